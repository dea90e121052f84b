/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity.modifier;

/** A linear move along x that leaves y as it is. */
public class MoveXModifier extends MoveModifier {

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, Float.NaN, Float.NaN, null);
	}
}
