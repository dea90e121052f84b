package com.fensatra.cards.blackjackpoker;

import android.content.Intent;
import android.net.Uri;

import com.fensatra.cards.blackjackpoker.screens.GameScene;
import com.fensatra.cards.blackjackpoker.screens.MenuScene;
import com.fensatra.cards.blackjackpoker.screens.SettingsScene;
import com.fensatra.cards.blackjackpoker.screens.SplashScene;
import com.fensatra.cards.blackjackpoker.screens.StatisticsScene;

/**
 * Switches the engine between the scenes and tracks the current one in sceneType.
 */
public class SceneManager {

	private static MenuScene menuScene;
	private static GameScene gameScene;
	private static StatisticsScene statisticsScene;
	private static SettingsScene settingsScene;

	// 0 splash, 1 menu, 2 game, 3 statistics, 4 settings, 5 more games
	public static int sceneType;

	/**
	 * Must run before any set*Scene method except the splash ones, or those methods hit null
	 * fields.
	 */
	public static void createScenes() {
		menuScene = new MenuScene();
		gameScene = new GameScene();
		statisticsScene = new StatisticsScene();
		settingsScene = new SettingsScene();
	}

	public static SplashScene init() {
		SplashScene splashScene = new SplashScene();

		BlackJack.self.getEngine().setScene(splashScene);
		sceneType = 0;

		return splashScene;
	}

	public static void setSceneByID(int sceneID) {
		// Unknown ids do nothing and leave sceneType as it is.
		if(sceneID == 0) setSplashScene();
		else if(sceneID == 1) setMenuScene(false);
		else if(sceneID == 2) setGameScene();
		else if(sceneID == 3) setStatisticsScene();
		else if(sceneID == 4) setSettingsScene();
		else if(sceneID == 5) setMoreGamesScene();
	}

	public static void setSplashScene() {
		SplashScene splashScene = new SplashScene();
		BlackJack.self.getEngine().setScene(splashScene);
		sceneType = 0;
	}

	public static void setMenuScene(boolean showRateUs) {
		// Pauses the game only when leaving it, checked before sceneType is overwritten.
		if(sceneType == 2) {
			gameScene.onPause();
		}

		BlackJack.self.getEngine().setScene(menuScene);
		sceneType = 1;

		// The ad is built on the UI thread because engine callbacks may run on another thread.
		BlackJack.self.runOnUiThread(new Runnable() {
			public void run() {
				MenuAd.showFBInterstitial(BlackJack.self.getBaseContext());
			}
		});

                if (showRateUs) BlackJack.self.showRateDialogIfNeeded();
	}

	/**
	 * Calls onResume before the scene is shown, so its state is fresh on first draw.
	 */
	public static void setGameScene() {
		gameScene.onResume();

		BlackJack.self.getEngine().setScene(gameScene);
		sceneType = 2;
	}

	public static void setStatisticsScene() {
		statisticsScene.onResume();

		BlackJack.self.getEngine().setScene(statisticsScene);
		sceneType = 3;
	}

	public static void setSettingsScene() {
		settingsScene.onResume();

		BlackJack.self.getEngine().setScene(settingsScene);
		sceneType = 4;
	}

	public static void setMoreGamesScene() {
		new Intent(Intent.ACTION_VIEW, Uri.parse(BlackJack.self.getResources().getString(R.string.more_apps)));
		// Leaves the app rather than changing the engine scene, yet sceneType still records 5.
		BlackJack.self.startAppBrainMoreGames();
		sceneType = 5;
	}
}
