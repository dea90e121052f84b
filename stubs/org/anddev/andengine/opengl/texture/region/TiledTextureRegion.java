/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.opengl.texture.region;

/** A region split into columns x rows tiles of equal size. */
public class TiledTextureRegion extends TextureRegion {

	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.getHeight() / this.mTileRows;
	}
}
