/*
 * Checks the launch, the menu's scene switches, the back key on each scene, the rate dialog over
 * repeated launches and the ad fallbacks, all through the running activity. Launches within one
 * test share the saved preferences, so counters such as the launch count carry over between them,
 * and the latest dialog is read from Robolectric's shadow record.
 */
package com.fensatra.cards.blackjackpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.fensatra.cards.blackjackpoker.constants.SceneType;
import com.fensatra.cards.blackjackpoker.screens.MenuScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the menu, the back key, the rate dialog and the ads. */
public class StartAndMenuTest extends GameTestCase {

	/**
	 * The key goes straight to the activity, and the returned flag tells whether it consumed the
	 * press.
	 */
	private boolean pressBack() {
		boolean handled = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		return handled;
	}

	@Test
	public void startLoadsEverythingAndShowsTheMenu() {
		launch();
		assertTrue(activity.getEngine().getScene() instanceof MenuScene);
		// The back-of-card region, index 52, must be loaded, as must the sounds; a first launch
		// saves a count of 0 and the time of the first launch.
		assertEquals(120, Resources.cardsTextureRegion[52].getWidth());
		assertNotNull(Resources.chipRemovingSound);
		assertEquals(1000, Preferences.currentBalance, 0);
		assertEquals(0, saved().getInt("launchCount", -1));
		assertTrue(saved().getLong("timeFirstLaunch", 0) > 0);
	}

	@Test
	public void menuButtonsSwitchScenes() {
		launch();
		int[] scenes = { SceneType.GAME_SCENE, SceneType.STATISTICS_SCENE, SceneType.SETTINGS_SCENE, SceneType.MORE_GAMES_SCENE };
		for (int i = 0; i < 4; i++) {
			tapMenuButton(i);
			assertEquals(scenes[i], SceneManager.sceneType);
			// Each button is tried from the menu, so the scene is put back before the next tap.
			SceneManager.setMenuScene(false);
		}
	}

	@Test
	public void backKeyIsIgnoredOnSplashAsksOnMenuAndLeadsBackElsewhere() {
		launch();
		tapMenuButton(1);
		// Back from statistics is consumed and returns to the menu without asking.
		assertTrue(pressBack());
		assertEquals(SceneType.MENU_SCENE, SceneManager.sceneType);

		// On the splash the key changes nothing and no dialog appears.
		SceneManager.setSplashScene();
		pressBack();
		assertEquals(SceneType.SPLASH_SCENE, SceneManager.sceneType);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		SceneManager.setMenuScene(false);
		// On the menu it asks to exit: the negative button only dismisses the dialog, the positive
		// one finishes the activity.
		pressBack();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		pressBack();
		click(exit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateDialogComesOnTheThirdLaunchAndRatingGivesChips() {
		// Two launches show no dialog; the third, with the launch count carried in the saved
		// preferences, shows it, and rating opens the store and adds 250 to the 1000 balance.
		for (int i = 0; i < 2; i++) {
			launch();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			stopGame();
		}
		launch();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.fensatra.cards.blackjackpoker",
				shadowOf(activity).getNextStartedActivity().getData().toString());
		assertEquals(1250, saved().getFloat("currentBalance", 0), 0);
		assertFalse(saved().getBoolean("showRateDialog", true));
	}

	@Test
	public void rateDialogLaterCountsAgainAndNoThanksEndsIt() {
		// A saved count of 1 makes the next launch ask. Later resets the count to 0 and keeps
		// asking; No thanks stops it for good.
		saved().edit().putInt("launchCount", 1).commit();
		launch();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, saved().getInt("launchCount", -1));
		assertTrue(saved().getBoolean("showRateDialog", false));
		stopGame();

		saved().edit().putInt("launchCount", 1).commit();
		launch();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(saved().getBoolean("showRateDialog", true));
		stopGame();

		// The shadow still remembers the earlier dialog, so it is cleared before checking that
		// none comes.
		ShadowAlertDialog.reset();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * The banner ends holding only the AppLovin view. The first preload goes through each failing
	 * network until the AppLovin dialog exists; further preloads still leave no ad ready to show.
	 */
	@Test
	public void adsFallBackFromFacebookToAppLovinAndShowNothingWithoutFill() {
		launch();
		RelativeLayout banner = activity.findViewById(R.id.ad_banner_relative);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AppLovinAdView);

		assertNull(activity.appLovindialog);
		activity.handleAdPreLoading();
		idle();
		assertNotNull("Facebook's error cached Chartboost, whose failure made the AppLovin dialog", activity.appLovindialog);
		for (int i = 0; i < 4; i++) {
			activity.handleAdPreLoading();
		}
		idle();
		assertFalse(activity.appLovindialog.isAdReadyToDisplay());
	}
}
