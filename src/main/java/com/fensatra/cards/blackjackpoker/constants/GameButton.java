package com.fensatra.cards.blackjackpoker.constants;

/**
 * @category Type of buttons used for gameplay.
 */
public class GameButton {

	// ===========================================================
	// Constants
	// ===========================================================
		
	/** Value indicating that the player hasn't chosen an action yet. */
	public static final int NONE = -1;
	
	/** Value representing the Deal button. */
	public static final int DEAL = 0;
	
	/** Value representing the Hit button. */
	public static final int HIT = 1;
	
	/** Value representing the Stand button. */
	public static final int STAND = 2;
	
	/** Value representing the Double button. */
	public static final int DOUBLE = 3;
	
	/** Value representing the Split button. */
	public static final int SPLIT = 4;
	
	/** Value representing the Surrender button. */
	public static final int SURRENDER = 5;
}
