package com.fensatra.cards.blackjackpoker.constants;

/**
 * @category Type of screens used in the game.
 */

public class SceneType {
	// ===========================================================
	// Constants
	// ===========================================================

	/** Integer representing the splash scene. */
	public static final int SPLASH_SCENE = 0;
	
	/** Integer representing the menu scene. */
	public static final int MENU_SCENE = 1;

	/** Integer representing the game scene. */
	public static final int GAME_SCENE = 2;
	
	/** Integer representing the statistics scene. */
	public static final int STATISTICS_SCENE = 3;
	
	/** Integer representing the settings scene. */
	public static final int SETTINGS_SCENE = 4;
	
	/** Integer representing the more games scene. */
	public static final int MORE_GAMES_SCENE = 5;
}
