package com.fensatra.cards.blackjackpoker.constants;

/**
 * @category Possible gameplay states of an iteration in the GameScene.
 */

public class GameState {

	// ===========================================================
	// Constants
	// ===========================================================
	
	/** Value representing the moment when the game is starting. */
	public static final int INITIALIZING_GAME = 0;
	
	/** Value representing the moment when the player is placing the initial bet. */
	public static final int PLAYER_PLACING_BET = 1;
	
	/** Value representing the moment when cards are being dealt to the dealer. */
	public static final int DEALING_TO_DEALER = 2;
	
	/** Value representing the moment when cards are being dealt to the player. */
	public static final int DEALING_TO_PLAYER = 3;
	
	/** Value representing the moment when the user is deciding what to do. */
	public static final int WAITING_USER_ACTION = 4;

	/** Value representing the moment when the round is finished. */
	public static final int ROUND_FINISHED = 5;
}
