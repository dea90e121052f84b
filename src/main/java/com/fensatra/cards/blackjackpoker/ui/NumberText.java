/*
 * Text label that holds an int and shows it as plain decimal digits.
 */
package com.fensatra.cards.blackjackpoker.ui;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class NumberText extends ChangeableText{

	private int value;

	public NumberText(float pX, float pY, Font pFont, String pText,
			int pValue) {
		super(pX, pY, pFont, pText);
		// The caption passed in is replaced at once by the digits of the starting value.
		setValue(pValue);
	}
	
	public int getValue() { return value; }

	public void setValue(int newValue){
		value = newValue;
		this.setText(String.valueOf(value));
	}
}
