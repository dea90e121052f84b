/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.opengl.font;

/** Nothing is drawn, so a font has no glyphs to upload. */
public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
