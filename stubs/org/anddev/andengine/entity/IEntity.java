/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);
}
