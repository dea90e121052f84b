package com.fensatra.cards.blackjackpoker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fensatra.cards.blackjackpoker.constants.CardSuit;
import com.fensatra.cards.blackjackpoker.constants.GameState;
import com.fensatra.cards.blackjackpoker.constants.SceneType;
import com.fensatra.cards.blackjackpoker.core.Card;
import com.fensatra.cards.blackjackpoker.screens.GameScene;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches the game as a player starts it and plays it through touches on the render surface. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<BlackJack> controller;
	protected BlackJack activity;

	/** Starts BlackJack and waits for the menu that the loading timer shows. */
	protected BlackJack launch() {
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(BlackJack.class).setup();
		activity = controller.get();
		waitFor(() -> SceneManager.sceneType == SceneType.MENU_SCENE);
		settle();
		return activity;
	}

	@After
	public void stopGame() {
		if (controller != null) {
			// Each test tears down its activity, so the next launch builds a fresh one.
			controller.pause().stop().destroy();
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper while the engine and the game's timers run, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		// The limit is measured in wall-clock time, because the engine's threads run in real time.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The test fails only once the 15-second deadline has passed.
			assertTrue("timed out", System.currentTimeMillis() < end);
			SystemClock.sleep(10);
		}
	}

	/** Waits until what the update thread is doing now is done, and what it posted has run. */
	protected void settle() {
		java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
		// The update thread runs posted work in order, so when the flag is set, everything posted
		// before it has run.
		activity.runOnUpdateThread(() -> done.set(true));
		waitFor(done::get);
	}

	/** A tap at a point of the camera, sent to the render surface in the view's pixels. */
	protected void tap(float x, float y) {
		View view = activity.findViewById(R.id.surfaceView);
		// Camera coordinates are scaled to the view's size. For example, on a view twice the
		// camera's width, x 100 becomes pixel 200.
		float px = x * view.getWidth() / activity.cameraWidth, py = y * view.getHeight() / activity.cameraHeight;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make one tap.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Idling lets the handlers the touch posted to the main looper run.
		idle();
	}

	/** Clicks a dialog button; the dialog hands the click on through the main looper. */
	protected static void click(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** What the game has saved. */
	protected static android.content.SharedPreferences saved() {
		return context().getSharedPreferences("blackjack_prefs", Context.MODE_PRIVATE);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField only finds fields declared on the owner's own class, not on its
			// superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// The table

	protected GameScene table() {
		return (GameScene) activity.getEngine().getScene();
	}

	/** Menu button i: 0 play, 1 statistics, 2 settings, 3 more games. */
	protected void tapMenuButton(int i) {
		// Each menu button lies 77 below the one before. The +169 and +37 aim at the middle of the
		// button.
		tap(71 + 169, 280 + 77 * i + (activity.cameraHeight - 663) * 0.62f + 37);
	}

	protected GameScene openTable() {
		launch();
		return enterTable();
	}

	/** Play, from the menu. */
	protected GameScene enterTable() {
		tapMenuButton(0);
		// The wait includes the betting phase so that chip taps are accepted right away.
		waitFor(() -> SceneManager.sceneType == SceneType.GAME_SCENE && table().getGameState() == GameState.PLAYER_PLACING_BET);
		settle();
		return table();
	}

	/** A tap in the middle of a sprite or text. */
	protected void tapShape(RectangularShape shape) {
		tap(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	/** Chip 0, 1, 2: 5, 25, 100. */
	protected void tapChip(int i) {
		tapShape(((RectangularShape[]) field(table(), "chips"))[i]);
	}

	/** Play button i: 0 deal, 1 hit, 2 stand, 3 double, 4 split, 5 surrender. */
	protected void tapPlayButton(int i) {
		tapShape(((RectangularShape[]) field(table(), "buttons"))[i]);
	}

	protected boolean isButtonShown(int i) {
		return ((RectangularShape[]) field(table(), "buttons"))[i].isVisible();
	}

	protected float balance() {
		return ((com.fensatra.cards.blackjackpoker.ui.CurrencyText) field(table(), "balanceText")).getValue();
	}

	protected float bet() {
		return ((com.fensatra.cards.blackjackpoker.ui.CurrencyText) field(table(), "betText")).getValue();
	}

	/** Puts cards on top of the shoe: the first one given is dealt first. */
	protected void stackShoe(Card... cards) {
		List<Card> shoe = field(field(table(), "shoe"), "cards");
		// The shoe deals its last card first, so the cards are appended in reverse.
		for (int i = cards.length - 1; i >= 0; i--) {
			shoe.add(cards[i]);
		}
	}

	/** A card of the given rank (CardRank); its suit plays no part in the rules. */
	protected static Card card(int rank) {
		return new Card(rank, CardSuit.SPADES);
	}

	/** Bets with the 25 chip n times and deals; waits for the player's turn or the settled round. */
	protected void betAndDeal(int quarters, Card... cards) {
		for (int i = 0; i < quarters; i++) {
			tapChip(1);
		}
		stackShoe(cards);
		tapPlayButton(0);
		// This relies on the GameState constants being ordered, with every later phase above
		// WAITING_USER_ACTION.
		waitFor(() -> table().getGameState() >= GameState.WAITING_USER_ACTION);
	}
}
