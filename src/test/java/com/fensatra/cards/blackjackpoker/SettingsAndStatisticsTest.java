/*
 * Drives the menu's statistics and settings screens and the activity's options menu through real
 * taps, then checks what is shown, what is saved and what the table uses afterwards. Several tests
 * seed the saved preferences before launch so the screens start from known figures; a value
 * written and then reopened proves the screen is rebuilt from the saved state each time.
 */
package com.fensatra.cards.blackjackpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.Window;

import com.fensatra.cards.blackjackpoker.constants.SceneType;

import java.util.List;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Statistics, settings and the options menu. */
public class SettingsAndStatisticsTest extends GameTestCase {

	/**
	 * The settings controls move down with spare camera height, so every tap on that screen adds
	 * this offset to keep hitting the same control on any screen size.
	 */
	private float settingsY() {
		return (activity.cameraHeight - 363 - 75) * 0.65f;
	}

	/**
	 * Slots lie 74 apart from x 64; the test below shows slot 4 selecting 8 decks.
	 */
	private void tapDeckSlot(int slot) {
		tap(64 + slot * 74 + 28, 195 + settingsY() + 28);
	}

	@Test
	public void statisticsShowTheSavedFiguresAndBackLeadsToTheMenu() {
		// The seeded figures give 5 games (3 won, 1 lost, 1 pushed), so the last shown value,
		// 10.0, is the profit of 50 spread over those 5 games.
		saved().edit().putInt("gamesWon", 3).putInt("gamesLost", 1).putInt("gamesPushed", 1).putInt("playerBlackjacks", 2)
				.putFloat("currentBalance", 1234.5f).putFloat("maximalBalance", 2000).putFloat("totalBet", 250)
				.putFloat("totalProfit", 50).commit();
		launch();
		tapMenuButton(1);
		assertEquals(SceneType.STATISTICS_SCENE, SceneManager.sceneType);
		ChangeableText[] stats = field(activity.getEngine().getScene(), "stats");
		String[] expected = { "5", "3", "1", "1", "2", "0", "1234.5", "2000.0", "50.0", "10.0" };
		for (int i = 0; i < 10; i++) {
			assertEquals(expected[i], stats[i].getText());
		}
		// The back button sits lower on taller cameras, like the menu buttons.
		tap(71 + 169, 500 + (activity.cameraHeight - 650) * 0.7f + 37);
		assertEquals(SceneType.MENU_SCENE, SceneManager.sceneType);

		// Changing the figure while away and reopening checks that the texts are refreshed on each
		// visit, and that a two-digit value fits where one digit stood; 13 won plus 1 lost and 1
		// pushed gives the 15 total.
		Preferences.gamesWon = 13;
		tapMenuButton(1);
		assertEquals("a value longer than the first one", "13", stats[1].getText());
		assertEquals("15", stats[0].getText());
	}

	@Test
	public void settingsAreSavedAndUsedByTheTable() {
		launch();
		tapMenuButton(2);
		// The first two taps toggle sound and advice off, and slot 4 picks 8 decks; each change
		// must already be in the saved preferences.
		tap(50 + 22, settingsY() + 22);
		tap(50 + 22, 60 + settingsY() + 22);
		tapDeckSlot(4);
		assertFalse(saved().getBoolean("soundToggle", true));
		assertFalse(saved().getBoolean("adviceToggle", true));
		assertEquals(8, saved().getInt("numberOfDecks", 1));

		tap(71 + 169, 288 + (activity.cameraHeight - 438) * 0.8f + 37);
		assertEquals(SceneType.MENU_SCENE, SceneManager.sceneType);
		enterTable();
		// The table builds its shoe from the saved deck count, so a fresh table holds 8 full decks
		// of 52.
		List<?> shoe = field(field(table(), "shoe"), "cards");
		assertEquals(8 * 52, shoe.size());
		assertFalse(((org.anddev.andengine.entity.Entity) field(table(), "adviceButton")).isVisible());
	}

	@Test
	public void resetRestoresTheBalanceAndRateOpensTheStore() {
		// A balance of 0 is saved so the reset button, top left, visibly restores 1000; the rate
		// button, top right, must start the store's page.
		saved().edit().putFloat("currentBalance", 0).commit();
		launch();
		tapMenuButton(2);
		tap(10 + 60, 10 + 32);
		assertEquals(1000, saved().getFloat("currentBalance", 0), 0);
		tap(activity.cameraWidth - 10 - 60, 10 + 32);
		assertEquals("market://details?id=com.fensatra.cards.blackjackpoker",
				shadowOf(activity).getNextStartedActivity().getData().toString());
	}

	/** Opens the options menu through the window, as the action bar's overflow does. */
	private Menu openOptionsMenu() {
		// The menu is invalidated first so the deposit item is rebuilt from the current balance
		// rather than reused.
		activity.invalidateOptionsMenu();
		activity.openOptionsMenu();
		idle();
		return shadowOf(activity).getOptionsMenu();
	}

	private void choose(int id) {
		// The window reports whether an item handled the action, so an absent or ignored item
		// fails here.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
		idle();
	}

	@Test
	public void optionsMenuDepositsUnder1000AndShowsHelpAndAbout() {
		// At 400 the deposit item is offered; choosing it adds 1000, and at 1400 the item is gone
		// and the amount survives a restart.
		saved().edit().putFloat("currentBalance", 400).commit();
		launch();
		assertNotNull(activity.getActionBar());
		assertNotNull(openOptionsMenu().findItem(R.string.menu_deposit));
		choose(R.string.menu_deposit);
		assertNull("no deposit at 1000 or more", openOptionsMenu().findItem(R.string.menu_deposit));

		enterTable();
		assertEquals(1400, balance(), 0);
		stopGame();
		launch();
		assertEquals("kept over a restart", 1400, Preferences.currentBalance, 0);

		openOptionsMenu();
		choose(R.string.menu_help);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Help", shadowOf(help).getTitle().toString());
		assertTrue(shadowOf(help).getMessage().toString().contains("3:2"));
		choose(R.string.menu_about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Blackjack 1.0", shadowOf(about).getMessage().toString());
	}
}
