package com.fensatra.cards.blackjackpoker.core;

import com.fensatra.cards.blackjackpoker.constants.CardRank;
import com.fensatra.cards.blackjackpoker.constants.CardSuit;

/**
 * @category Contains information about a single card.
 */

public class Card {
	// ===========================================================
	// Fields
	// ===========================================================
	
	/** The card's rank. */
	private int rank;
	
	/** The card's suit. */
	private int suit;
	
	/** Flag that indicates whether the card is concealed from the opponent. */
	private boolean isConcealed;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	/**
	 * Creates a new card object.
	 * 
	 * @param pRank the card's rank.
	 * @param pSuit the card's suit.
	 */
	public Card(int pRank, int pSuit) {
		this.rank = pRank;
		this.suit = pSuit;
		this.isConcealed = false;
	}
	
	/**
	 * Creates a new card object.
	 * 
	 * @param pRank the card's rank.
	 * @param pSuit the card's suit.
	 * @param pIsConcealed the card's face side state.
	 */
	public Card(int pRank, int pSuit, boolean pIsConcealed) {
		this.rank = pRank;
		this.suit = pSuit;
		this.isConcealed = pIsConcealed;
	}
	
	// ===========================================================
	// Getters/Setters
	// ===========================================================

	/**
	 * Returns the card's rank.
	 * 
	 * @return the card's rank.
	 */
	public int getRank() {
		return this.rank;
	}
	
	/**
	 * Returns the card's suit.
	 * 
	 * @return the card's suit.
	 */
	public int getSuit() {
		return this.suit;
	}
	
	/**
	 * Returns the card's concealment status.
	 * 
	 * @return whether the card is concealed or not.
	 */
	public boolean isConcealed() {
		return this.isConcealed;
	}

	// ===========================================================
	// Public Methods
	// ===========================================================
	
	/**
	 * Conceals the card from the opponent's view.
	 */
	public void concealCard() {
		// Hand skips concealed cards when it sums a value, so concealing a card removes it from
		// the score until it is revealed.
		this.isConcealed = true;
	}
	
	/**
	 * Reveals the card to the opponent.
	 */
	public void revealCard() {
		this.isConcealed = false;
	}
	
	/**
	 * Returns whether the card is an Ace or not.
	 * 
	 * @return whether the card is an Ace or not.
	 */
	public boolean isAce() {
		return this.rank == CardRank.ACE;
	}
	
	/**
	 * Gets the card's texture index on the sprite sheet.
	 * 
	 * @return the card's texture index on the sprite sheet.
	 */
	public int getIndex() {
		// Cards are laid out in rows of 13 per suit, so valid cards map to 0..51. For example, the
		// King (12) of spades (3) is 3 * 13 + 12 = 51. Dealer uses index 52 for the card back.
		return this.suit * 13 + this.rank;
	}
	
	/**
	 * Gets the current card's value.
	 * 
	 * @return The current card's value.
	 */
	public int getValue() {
		// Ranks TEN to KING (9 to 12) are all worth 10, and ACE is worth 1. Hand.getBestValue
		// decides whether an ace counts as 11 instead.
		return this.rank > CardRank.NINE ? 10 : this.rank + 1;
	}
	
	// ===========================================================
	// Static Methods
	// ===========================================================

	/**
	 * Gets the name of the texture resource of the card.
	 * @param pRank The card's rank.
	 * @param pSuit The card's suit.
	 * 
	 * @return The name of the texture resource of the card.
	 */
	public static String getCardAssetName(int pRank, int pSuit) {
		// For example, ACE of HEARTS gives "card_AH.png" and TEN of CLUBS gives "card_TC.png".
		return "card_" + CardRank.getRankSymbol(pRank) + CardSuit.getSuitSymbol(pSuit) + ".png";
	}
}
