package com.fensatra.cards.blackjackpoker.constants;

/**
 * @category Constants used for card ranking system.
 */

public class CardRank {

	// ===========================================================
	// Constants
	// ===========================================================

	/** Integer representing the Ace card rank. */
	public static final int ACE = 0;
	
	/** Integer representing the Two card rank. */
	public static final int TWO = 1;
	
	/** Integer representing the Three card rank. */
	public static final int THREE = 2;
	
	/** Integer representing the Four card rank. */
	public static final int FOUR = 3;
	
	/** Integer representing the Five card rank. */
	public static final int FIVE = 4;
	
	/** Integer representing the Six card rank. */
	public static final int SIX = 5;
	
	/** Integer representing the Seven card rank. */
	public static final int SEVEN = 6;
	
	/** Integer representing the Eight card rank. */
	public static final int EIGHT = 7;
	
	/** Integer representing the Nine card rank. */
	public static final int NINE = 8;
	
	/** Integer representing the Ten card rank. */
	public static final int TEN = 9;
	
	/** Integer representing the Jack card rank. */
	public static final int JACK = 10;
	
	/** Integer representing the Queen card rank. */
	public static final int QUEEN = 11;
	
	/** Integer representing the King card rank. */
	public static final int KING = 12;
		
	// ===========================================================
	// Public Methods
	// ===========================================================

	/**
	 * Returns the symbol for a certain card rank.
	 * 
	 * @param pRank the desired card rank.
	 * 
	 * @return the symbol for a certain card rank.
	 */
	public static String getRankSymbol(int pRank) {
		// Any rank without its own case falls through to the default branch, so every int produces
		// a symbol.
		String symbol = "";
		
		switch(pRank) {
			// TEN has its own case so the symbol stays a single character, "T" rather than "10".
			case TEN:
				symbol = "T";
				break;
			case ACE: 
				symbol = "A";
				break;
			case JACK:
				symbol = "J";
				break;
			case QUEEN:
				symbol = "Q";
				break;
			case KING:
				symbol = "K";
				break;
			default:
				// Ranks are zero-based, so adding one gives the printed number: TWO (1) becomes
				// "2" and NINE (8) becomes "9". An out-of-range value such as 13 becomes "14".
				symbol = String.valueOf((pRank + 1));
				break;
		}
		
		return symbol;
	}
}
