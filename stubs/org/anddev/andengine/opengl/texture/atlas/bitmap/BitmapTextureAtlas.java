/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** A texture that regions are placed on. */
public class BitmapTextureAtlas {

	/**
	 * Size and options are ignored here; AndEngine throws IllegalArgumentException unless both
	 * sizes are powers of two.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
