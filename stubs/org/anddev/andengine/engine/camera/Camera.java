/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Maps a point of a view of the given size to the camera (the camera fills the view). */
	public float[] convertSurfaceToSceneCoordinates(final float pX, final float pY, final int pSurfaceWidth, final int pSurfaceHeight) {
		return new float[] { this.mX + pX * this.mWidth / pSurfaceWidth, this.mY + pY * this.mHeight / pSurfaceHeight };
	}
}
