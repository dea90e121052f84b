package com.fensatra.cards.blackjackpoker.constants;

/**
 * @category Suits used for the standard playing card suit system.
 */

public class CardSuit {
	// ===========================================================
	// Constants
	// ===========================================================
	
	/** Integer representing the hearts suit. */
	public static final int HEARTS = 0;
	
	/** Integer representing the diamonds suit. */
	public static final int DIAMONDS = 1;
	
	/** Integer representing the clubs suit. */
	public static final int CLUBS = 2;
	
	/** Integer representing the spades suit. */
	public static final int SPADES = 3;
	
	// ===========================================================
	// Public Methods
	// ===========================================================
	
	/**
	 * Returns the symbol for a certain suit.
	 * 
	 * @param pSuit the desired suit.
	 * 
	 * @return the symbol for a certain suit.
	 */
	public static String getSuitSymbol(int pSuit) {
		String symbol = "";
		
		switch(pSuit) {
			case HEARTS:
				symbol = "H";
				break;
			case DIAMONDS:
				symbol = "D";
				break;
			case CLUBS:
				symbol = "C";
				break;
			// SPADES and every out-of-range value share this branch, so any int yields a symbol.
			default:
				symbol = "S";
				break;
		}
		
		return symbol;
	}
}
