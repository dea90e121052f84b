/*
 * Switches the game engine between screens and records the current one in sceneType. createScenes
 * builds one reusable instance each of the menu, game, statistics and settings scenes. The setters
 * then resume the target scene, hand it to the engine and update sceneType. The splash scene is
 * built new on each call instead. Leaving the game scene for the menu pauses it, and every menu
 * entry also asks for an interstitial ad on the UI thread. The menu, game, statistics and settings
 * setters use the cached scenes, so createScenes must run before any of them.
 */
package com.fensatra.cards.blackjackpoker;

import android.content.Intent;
import android.net.Uri;

import com.fensatra.cards.blackjackpoker.constants.SceneType;
import com.fensatra.cards.blackjackpoker.screens.GameScene;
import com.fensatra.cards.blackjackpoker.screens.MenuScene;
import com.fensatra.cards.blackjackpoker.screens.SettingsScene;
import com.fensatra.cards.blackjackpoker.screens.SplashScene;
import com.fensatra.cards.blackjackpoker.screens.StatisticsScene;

public class SceneManager {

	private static MenuScene menuScene;
	private static GameScene gameScene;
	private static StatisticsScene statisticsScene;
	private static SettingsScene settingsScene;

	// One of the SceneType values.
	public static int sceneType;

	public static void createScenes() {
		menuScene = new MenuScene();
		gameScene = new GameScene();
		statisticsScene = new StatisticsScene();
		settingsScene = new SettingsScene();
	}

	/**
	 * Used at startup, before createScenes. It returns the splash scene so the caller can hand it
	 * to the engine's loading path.
	 */
	public static SplashScene init() {
		SplashScene splashScene = new SplashScene();

		BlackJack.self.getEngine().setScene(splashScene);
		sceneType = SceneType.SPLASH_SCENE;

		return splashScene;
	}

	/**
	 * An id matching no SceneType constant is ignored and the current scene stays. Routing by id
	 * always calls the menu setter without the rate prompt.
	 */
	public static void setSceneByID(int sceneID) {
		if(sceneID == SceneType.SPLASH_SCENE) setSplashScene();
		else if(sceneID == SceneType.MENU_SCENE) setMenuScene(false);
		else if(sceneID == SceneType.GAME_SCENE) setGameScene();
		else if(sceneID == SceneType.STATISTICS_SCENE) setStatisticsScene();
		else if(sceneID == SceneType.SETTINGS_SCENE) setSettingsScene();
		else if(sceneID == SceneType.MORE_GAMES_SCENE) setMoreGamesScene();
	}

	public static void setSplashScene() {
		SplashScene splashScene = new SplashScene();
		BlackJack.self.getEngine().setScene(splashScene);
		sceneType = SceneType.SPLASH_SCENE;
	}

	/**
	 * The game scene is paused only when it is the scene being left, so a move from settings to
	 * the menu does not pause it.
	 */
	public static void setMenuScene(boolean showRateUs) {
		if(sceneType == SceneType.GAME_SCENE) {
			gameScene.onPause();
		}

		BlackJack.self.getEngine().setScene(menuScene);
		sceneType = SceneType.MENU_SCENE;

		// The ad request is posted to the Android UI thread instead of running on the thread that
		// called this method.
		BlackJack.self.runOnUiThread(new Runnable() {
			public void run() {
				MenuAd.showFBInterstitial(BlackJack.self.getBaseContext());
			}
		});

                // The rate dialog is considered only on the paths that pass true here.
                if (showRateUs) BlackJack.self.showRateDialogIfNeeded();
	}

	public static void setGameScene() {
		// The scene is resumed before it becomes active, so its state is restored before the
		// engine first draws it.
		gameScene.onResume();

		BlackJack.self.getEngine().setScene(gameScene);
		sceneType = SceneType.GAME_SCENE;
	}

	public static void setStatisticsScene() {
		statisticsScene.onResume();

		BlackJack.self.getEngine().setScene(statisticsScene);
		sceneType = SceneType.STATISTICS_SCENE;
	}

	public static void setSettingsScene() {
		settingsScene.onResume();

		BlackJack.self.getEngine().setScene(settingsScene);
		sceneType = SceneType.SETTINGS_SCENE;
	}

	public static void setMoreGamesScene() {
		new Intent(Intent.ACTION_VIEW, Uri.parse(BlackJack.self.getResources().getString(R.string.more_apps)));
		// Leaves the app rather than changing the engine scene, yet sceneType still records
		// MORE_GAMES_SCENE.
		BlackJack.self.startAppBrainMoreGames();
		sceneType = SceneType.MORE_GAMES_SCENE;
	}
}
