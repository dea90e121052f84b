/*
 * Keeps the game's statistics and settings in static fields and copies them to and from one
 * private Android preferences file named "blackjack_prefs". The load methods fill the fields from
 * stored values or defaults, and the save methods write them back in one synchronous commit.
 * savePreference writes a single field chosen by an integer constant. Every method reaches the
 * file through BlackJack.self, so that instance must exist before any load or save call.
 * Statistics and settings share the same file but have separate load and save methods, so loading
 * one group leaves the other group's fields as they were.
 */
package com.fensatra.cards.blackjackpoker;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	//called preference and corresponding integer value
	public static final int CURRENT_BET = 0;
	public static final int TOTAL_BET = 1;
	public static final int TOTAL_PROFIT = 2;
	public static final int CURRENT_BALANCE = 3;
	public static final int MAXIMAL_BALANCE = 4;
	public static final int GAMES_WON = 5;
	public static final int GAMES_LOST = 6;
	public static final int GAMES_PUSHED = 7;
	public static final int PLAYER_BLACKJACKS = 8;
	public static final int DEALER_BLACKJACKS = 9;
	public static final int SOUND_TOGGLE = 10;
	public static final int ADVICE_TOGGLE = 11;
	public static final int NUMBER_OF_DECKS = 12;
        /**
         * savePreference has no case for this value, so passing it commits an empty edit;
         * saveSettings is what stores showRateDialog.
         */
        public static final int SHOW_RATE_DIALOG = 13;
	
	//statistics
	public static int currentBet;
	public static float totalBet;
	public static float totalProfit;
	public static float currentBalance;
	public static float maximalBalance;
	public static int gamesWon;
	public static int gamesLost;
	public static int gamesPushed;
	public static int playerBlackjacks;
	public static int dealerBlackjacks;
	
	//settings
	public static boolean soundToggle;
	public static boolean adviceToggle;
	public static int numberOfDecks;
	public static boolean showRateDialog;
	public static int launchCount;
	public static long timeFirstLaunch;

	
	//preferences
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor prefsEditor;
	
	/**
	 * Guarded against zero games: with no games played the result is 0 instead of a float division
	 * by zero. With totalBet 300 over 3 games the result is 100.
	 */
	public static float getAverageBet() {
		return getGamesPlayed() == 0 ? 0 : totalBet / getGamesPlayed();
	}
	
	public static float getAverageProfit() {
		return getGamesPlayed() == 0 ? 0 : totalProfit / getGamesPlayed();
	}
	
	/**
	 * Pushes count as games played, so they lower the averages even though they add no profit.
	 */
	public static int getGamesPlayed() {
		return (gamesWon + gamesLost + gamesPushed);
	}
	
	/**
	 * Missing keys fall back to zero counters and a starting balance of 1000, with maximalBalance
	 * also 1000 so the peak is never below the opening balance.
	 */
	public static void loadStatistics() {
		prefs = BlackJack.self.getSharedPreferences("blackjack_prefs", Context.MODE_PRIVATE);
		
		currentBet = prefs.getInt("currentBet", 0);
		totalBet = prefs.getFloat("totalBet", 0.0f);
		totalProfit = prefs.getFloat("totalProfit", 0.0f);
		currentBalance = prefs.getFloat("currentBalance", 1000.0f);
		maximalBalance = prefs.getFloat("maximalBalance", 1000.0f);
		gamesWon = prefs.getInt("gamesWon", 0);
		gamesLost = prefs.getInt("gamesLost", 0);
		gamesPushed = prefs.getInt("gamesPushed", 0);
		playerBlackjacks = prefs.getInt("playerBlackjacks", 0);
		dealerBlackjacks = prefs.getInt("dealerBlackjacks", 0);
	}
	
	/**
	 * All ten statistics go into one editor and one commit(), which writes synchronously, so the
	 * stored set stays consistent with itself.
	 */
	public static void saveStatistics() {
		prefs = BlackJack.self.getSharedPreferences("blackjack_prefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		prefsEditor.putInt("currentBet", currentBet);
		prefsEditor.putFloat("totalBet", totalBet);
		prefsEditor.putFloat("totalProfit", totalProfit);
		prefsEditor.putFloat("currentBalance", currentBalance);
		prefsEditor.putFloat("maximalBalance", maximalBalance);
		prefsEditor.putInt("gamesWon", gamesWon);
		prefsEditor.putInt("gamesLost", gamesLost);
		prefsEditor.putInt("gamesPushed", gamesPushed);
		prefsEditor.putInt("playerBlackjacks", playerBlackjacks);
		prefsEditor.putInt("dealerBlackjacks", dealerBlackjacks);
		
		prefsEditor.commit();
	}
	
	/**
	 * Until saveSettings runs once, launchCount reads -1 and timeFirstLaunch reads 0, and sound,
	 * advice and the rate dialog all default to on with one deck.
	 */
	public static void loadSettings() {
		prefs = BlackJack.self.getSharedPreferences("blackjack_prefs", Context.MODE_PRIVATE);
		
		soundToggle = prefs.getBoolean("soundToggle", true);
		adviceToggle = prefs.getBoolean("adviceToggle", true);
		numberOfDecks = prefs.getInt("numberOfDecks", 1);
                showRateDialog = prefs.getBoolean("showRateDialog", true);
                launchCount = prefs.getInt("launchCount", -1);
                timeFirstLaunch = prefs.getLong("timeFirstLaunch", 0);
	}
	
	/**
	 * Writes all six settings, including the launch counter and first-launch time, in a single
	 * commit.
	 */
	public static void saveSettings() {
		prefs = BlackJack.self.getSharedPreferences("blackjack_prefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		prefsEditor.putBoolean("soundToggle", soundToggle);
		prefsEditor.putBoolean("adviceToggle", adviceToggle);
		prefsEditor.putInt("numberOfDecks", numberOfDecks);
                prefsEditor.putBoolean("showRateDialog", showRateDialog);
                prefsEditor.putInt("launchCount", launchCount);
                prefsEditor.putLong("timeFirstLaunch", timeFirstLaunch);
		
		prefsEditor.commit();
	}
	
	/**
	 * Only the chosen key is written. A value matching no case still reaches commit() with nothing
	 * staged.
	 */
	public static void savePreference(int whichPref) {
		prefs = BlackJack.self.getSharedPreferences("blackjack_prefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();	
		
		switch (whichPref) {
			case CURRENT_BET:
				prefsEditor.putInt("currentBet", currentBet);
				break;
			case TOTAL_BET:
				prefsEditor.putFloat("totalBet", totalBet);
				break;
			case TOTAL_PROFIT:
				prefsEditor.putFloat("totalProfit", totalProfit);
				break;
			case CURRENT_BALANCE:
				prefsEditor.putFloat("currentBalance", currentBalance);
				break;
			case MAXIMAL_BALANCE:
				prefsEditor.putFloat("maximalBalance", maximalBalance);
				break;
			case GAMES_WON:
				prefsEditor.putInt("gamesWon", gamesWon);
				break;
			case GAMES_LOST:
				prefsEditor.putInt("gamesLost", gamesLost);
				break;
			case GAMES_PUSHED:
				prefsEditor.putInt("gamesPushed", gamesPushed);
				break;
			case PLAYER_BLACKJACKS:
				prefsEditor.putInt("playerBlackjacks", playerBlackjacks);
				break;
			case DEALER_BLACKJACKS:
				prefsEditor.putInt("dealerBlackjacks", dealerBlackjacks);
				break;
			case SOUND_TOGGLE:
				prefsEditor.putBoolean("soundToggle", soundToggle);
				break;
			case ADVICE_TOGGLE:
				prefsEditor.putBoolean("adviceToggle", adviceToggle);
				break;
			case NUMBER_OF_DECKS:
				prefsEditor.putInt("numberOfDecks", numberOfDecks);
				break;
		}
		
		prefsEditor.commit();
	}
}
