package com.fensatra.cards.blackjackpoker.core;

import com.fensatra.cards.blackjackpoker.constants.CardRank;
import com.fensatra.cards.blackjackpoker.constants.CardSuit;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @category Contains the decks of cards that are dealt from.
 */
public class Shoe {

	// ===========================================================
	// Fields
	// ===========================================================

	/** The cards left in the shoe; the last one is dealt next. */
	private ArrayList<Card> cards;

	/** The number of decks the shoe is filled with. */
	private int numberOfDecks;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Creates a new, empty shoe.
	 */
	public Shoe() {
		// The shoe is empty until init. Calling dealCard then throws, because remove(-1) is out of
		// bounds.
		this.cards = new ArrayList<Card>();
	}

	// ===========================================================
	// Public Methods
	// ===========================================================

	/**
	 * Fills the shoe with new cards and shuffles them.
	 * 
	 * @param pNumberOfDecks the number of 52-card decks in the shoe.
	 */
	public void init(int pNumberOfDecks) {
		// The deck count is kept so shuffleDeckIfNeeded refills the shoe with the same number of
		// decks.
		this.numberOfDecks = pNumberOfDecks;
		// Any cards still left are thrown away before the refill.
		this.cards.clear();

		for (int i = 0; i < pNumberOfDecks; i++) {
			// This assumes the suit and rank constants run consecutively, giving 52 cards per
			// deck; 8 decks give 416.
			for (int suit = CardSuit.HEARTS; suit <= CardSuit.SPADES; suit++) {
				for (int rank = CardRank.ACE; rank <= CardRank.KING; rank++) {
					this.cards.add(new Card(rank, suit));
				}
			}
		}

		Collections.shuffle(this.cards);
	}

	/**
	 * Takes the next card out of the shoe.
	 * 
	 * @return the dealt card.
	 */
	public Card dealCard() {
		// Taking from the end avoids shifting the list. Cards appended last are dealt first.
		return this.cards.remove(this.cards.size() - 1);
	}

	/**
	 * Fills and shuffles the shoe anew once half of it is dealt. Half a shoe holds more cards than
	 * one round can take, so a round never runs out.
	 */
	public void shuffleDeckIfNeeded() {
		// For example, with 6 decks (312 cards) the shoe is refilled once fewer than 156 remain.
		// With 0 decks it is never refilled.
		if (this.cards.size() < this.numberOfDecks * 26) {
			this.init(this.numberOfDecks);
		}
	}
}
