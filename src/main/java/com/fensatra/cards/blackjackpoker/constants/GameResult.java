package com.fensatra.cards.blackjackpoker.constants;

/**
 * @category Possible outcomes of each round.
 */
public class GameResult {

	// ===========================================================
	// Constants
	// ===========================================================
	
	/** Value representing still not knowing the final result. */
	public static final int STILL_PLAYING = -1;
	
	/** Value representing the player winning. */
	public static final int PLAYER_WON = 0;
	
	/** Value representing the dealer winning. */
	public static final int DEALER_WON = 1;
	
	/** Value representing the player busting. */
	public static final int PLAYER_BUSTED = 2;
	
	/** Value representing the dealer busting. */
	public static final int DEALER_BUSTED = 3;
	
	/** Value representing the player getting black jack. */
	public static final int PLAYER_GOT_BLACKJACK = 4;
	
	/** Value representing the dealer getting black jack. */
	public static final int DEALER_GOT_BLACKJACK = 5;
	
	/** Value representing no winner in the round. */
	public static final int PUSH = 6;
}
