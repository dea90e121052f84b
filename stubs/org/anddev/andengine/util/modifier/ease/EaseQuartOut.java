/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.util.modifier.ease;

/** Fast at the start, slowing to the end: 1 - (1 - t)^4. */
public class EaseQuartOut {

	private static final EaseQuartOut INSTANCE = new EaseQuartOut();

	public static EaseQuartOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = 1 - pSecondsElapsed / pDuration;
		return 1 - t * t * t * t;
	}
}
