/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
