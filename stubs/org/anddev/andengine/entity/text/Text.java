/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** A line of text, as wide as its font measures it. */
public class Text extends RectangularShape {

	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		// One line high whatever the text; AndEngine splits the text on line breaks.
		super(pX, pY, 0, pFont.getLineHeight());
		this.mFont = pFont;
		this.updateText(pText);
	}

	public String getText() {
		return this.mText;
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		this.mWidth = this.mFont.getStringWidth(pText);
	}
}
