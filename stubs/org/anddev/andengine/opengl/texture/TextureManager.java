/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Nothing is drawn, so a texture has nothing to upload. */
public class TextureManager {

	public void loadTexture(final BitmapTextureAtlas pTextureAtlas) {
	}
}
