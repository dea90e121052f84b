/*
 * Text label that holds a float amount and shows it as currency; each setter stores the value and
 * then rewrites the text.
 */
package com.fensatra.cards.blackjackpoker.ui;

import java.text.DecimalFormat;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class CurrencyText extends ChangeableText {

	private float value;
	/**
	 * Prints with a "$ " prefix, thousands grouping and at most two decimals, so 1234.5 shows as
	 * "$ 1,234.5".
	 */
	private DecimalFormat formatter = new DecimalFormat("$ ###,###,###,###,###.##");
		
	public CurrencyText(float pX, float pY, Font pFont, String pText,
			float pValue) {		
		super(pX, pY, pFont, pText);
		setValue(pValue);
	}
	
	public float getValue() { return value; }
	
	public void addValue(float valueToAdd){
		value += valueToAdd;
		this.setText(formatter.format(value));
	}
	
	public void setValue(float newValue){
		value = newValue;
		this.setText(formatter.format(value));
	}
	
}
