/*
 * Exercises the table's rules by editing a live table's hands, texts and preferences directly,
 * instead of dealing, and calling the scene's methods. Hands are replaced in place, so the scene
 * and player see the new cards at once; balance and bet are set on the displayed texts, which the
 * scene reads its amounts from.
 */
package com.fensatra.cards.blackjackpoker;

import static com.fensatra.cards.blackjackpoker.constants.CardRank.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensatra.cards.blackjackpoker.constants.GameButton;
import com.fensatra.cards.blackjackpoker.constants.GameResult;
import com.fensatra.cards.blackjackpoker.constants.GameState;
import com.fensatra.cards.blackjackpoker.core.Hand;
import com.fensatra.cards.blackjackpoker.core.Player;
import com.fensatra.cards.blackjackpoker.screens.GameScene;
import com.fensatra.cards.blackjackpoker.ui.CurrencyText;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The table's rules and branches, on a table as the game builds it. */
public class TableRulesTest extends GameTestCase {

	/**
	 * Clears the hand and refills it with spades of the given ranks, since suits play no part.
	 */
	private static void give(Hand hand, int... ranks) {
		hand.clear();
		for (int rank : ranks) {
			hand.add(card(rank));
		}
	}

	/**
	 * Writes the amounts into the table's balance and bet texts, where the scene reads them.
	 */
	private void setTable(float balance, float bet) {
		((CurrencyText) field(table(), "balanceText")).setValue(balance);
		((CurrencyText) field(table(), "betText")).setValue(bet);
	}

	@Test
	public void adviceFollowsTheCardsOfTheHandInPlay() {
		GameScene scene = openTable();
		Hand player = scene.getPlayer().getHand(0);
		give(field(field(scene, "dealer"), "hand"), TEN);
		give(player, TEN, SIX);
		// 16 against a dealer's 10 gives R with two cards, but with three cards the same 16 gives
		// S, and 15 gives H.
		assertEquals(Strategy.R, scene.getAdvice());
		give(player, TEN, FOUR, TWO);
		assertEquals("16 against 10 stands past two cards", Strategy.S, scene.getAdvice());
		give(player, NINE, FOUR, TWO);
		assertEquals("15 against 10 hits past two cards", Strategy.H, scene.getAdvice());

		give(field(field(scene, "dealer"), "hand"), SIX);
		give(player, EIGHT, ACE);
		Hand second = new Hand();
		give(second, EIGHT, FIVE);
		List<Hand> hands = field(scene.getPlayer(), "hands");
		// A second hand is added and made current, so the advice must come from hand 1, 8+5, and
		// not from the soft 19 of hand 0.
		hands.add(second);
		scene.getPlayer().currentHand = 1;
		assertEquals("the second split hand is a hard 13", Strategy.S, scene.getAdvice());
	}

	@Test
	public void playerDecisionsFollowTheHandAndTheBalance() {
		Player player = openTable().getPlayer();
		// A balance of 100 exactly covers two stakes of 50, enough to double and split; at 99 it
		// does not.
		Preferences.currentBalance = 100;
		Preferences.currentBet = 50;
		give(player.getHand(0), EIGHT, EIGHT);
		assertTrue(player.canDouble(0) && player.canSplit(0) && player.canSurrender());
		give(player.getHand(0), KING, TEN);
		// King and ten share the value 10, and splitting goes by value.
		assertTrue("same value, not same rank", player.canSplit(0));
		give(player.getHand(0), EIGHT, NINE);
		assertFalse(player.canSplit(0));

		Preferences.currentBalance = 99;
		give(player.getHand(0), EIGHT, EIGHT);
		assertFalse("no second stake", player.canDouble(0) || player.canSplit(0));

		Preferences.currentBalance = 1000;
		// A third card rules out doubling, splitting and surrender alike.
		give(player.getHand(0), EIGHT, EIGHT, TWO);
		assertFalse(player.canDouble(0) || player.canSplit(0) || player.canSurrender());

		give(player.getHand(0), ACE, QUEEN);
		assertTrue(player.hasBlackJack(0));
		give(player.getHand(0), ACE, FIVE, FIVE);
		assertFalse("21 of three cards", player.hasBlackJack(0));
		// 10+5+6 is 21, not busted; 10+5+7 is 22, busted.
		give(player.getHand(0), TEN, FIVE, SIX);
		assertFalse(player.isBusted(0));
		give(player.getHand(0), TEN, FIVE, SEVEN);
		assertTrue(player.isBusted(0));
	}

	@Test
	public void roundEarningsPayTheStakeBackWithTheWin() throws InterruptedException {
		GameScene scene = openTable();
		int[] results = { GameResult.PLAYER_WON, GameResult.DEALER_BUSTED, GameResult.PLAYER_GOT_BLACKJACK,
				GameResult.PUSH, GameResult.DEALER_WON };
		// Amounts paid on a bet of 100, stake included: a win or a dealer bust 200, a black jack
		// 250, a push 100, a loss nothing.
		float[] paid = { 200, 200, 250, 100, 0 };
		for (int i = 0; i < results.length; i++) {
			setTable(1000, 100);
			scene.setGameResult(results[i]);
			scene.addRoundEarnings();
			assertEquals("result " + results[i], 1000 + paid[i], balance(), 0);
		}

		setTable(1000, 200);
		// After pressing double on a bet of 200, a win leaves 1400 and the bet text back at 100.
		scene.onPlayButtonPressed(GameButton.DOUBLE);
		scene.setGameResult(GameResult.PLAYER_WON);
		scene.addRoundEarnings();
		assertEquals(1400, balance(), 0);
		assertEquals("a doubled bet is halved back", 100, bet(), 0);

		setTable(1000, 100);
		scene.setGameResult(GameResult.PLAYER_WON);
		// Holding the engine's lock keeps the update thread from running, so finishRound's payout
		// must wait; once the lock is released, settle lets it pay 200.
		synchronized (activity.getEngine()) {
			scene.finishRound();
			Thread.sleep(300);
			assertEquals("nothing is paid while the engine updates the scene", 1000, balance(), 0);
		}
		settle();
		assertEquals(1200, balance(), 0);
	}

	@Test
	public void statisticsCountEachResultAndTheProfit() {
		GameScene scene = openTable();
		// Four results of 50 each give a total bet of 200; the player's win and black jack count
		// as wins, the dealer's black jack as a loss. The last balance of 1175 against the
		// starting 1000 gives a profit of 175, which is also the highest balance, and 175 over 4
		// games is 43.75.
		setTable(1100, 50);
		scene.setGameResult(GameResult.PLAYER_WON);
		scene.updateStatistics();
		setTable(1050, 50);
		scene.setGameResult(GameResult.DEALER_GOT_BLACKJACK);
		scene.updateStatistics();
		setTable(1050, 50);
		scene.setGameResult(GameResult.PUSH);
		scene.updateStatistics();
		setTable(1175, 50);
		scene.setGameResult(GameResult.PLAYER_GOT_BLACKJACK);
		scene.updateStatistics();

		assertEquals(2, saved().getInt("gamesWon", 0));
		assertEquals(1, saved().getInt("gamesLost", 0));
		assertEquals(1, saved().getInt("gamesPushed", 0));
		assertEquals(1, saved().getInt("playerBlackjacks", 0));
		assertEquals(1, saved().getInt("dealerBlackjacks", 0));
		assertEquals(200, saved().getFloat("totalBet", 0), 0);
		assertEquals(175, saved().getFloat("totalProfit", 0), 0);
		assertEquals(1175, saved().getFloat("maximalBalance", 0), 0);
		assertEquals(43.75f, Preferences.getAverageProfit(), 0);
	}

	@Test
	public void averagesAreZeroWithNoGames() {
		// With no games played both averages are 0 whatever the totals hold, so neither divides by
		// zero.
		Preferences.gamesWon = Preferences.gamesLost = Preferences.gamesPushed = 0;
		Preferences.totalBet = 100;
		Preferences.totalProfit = -40;
		assertEquals(0, Preferences.getAverageBet(), 0);
		assertEquals(0, Preferences.getAverageProfit(), 0);
	}

	@Test
	public void betsStayWithinMaxBetAndTheBalance() {
		GameScene scene = openTable();
		// From 480, adding 25 is refused while 5 is accepted, so the cap lies between 485 and 505.
		setTable(1000, 480);
		scene.increaseBet(25);
		assertEquals(480, bet(), 0);
		scene.increaseBet(5);
		assertEquals(485, bet(), 0);

		// With a balance of 100, 90+25 is refused and 90+5 accepted.
		setTable(100, 90);
		scene.increaseBet(25);
		assertEquals(90, bet(), 0);
		scene.increaseBet(5);
		assertEquals(95, bet(), 0);

		scene.setGameState(GameState.WAITING_USER_ACTION);
		scene.increaseBet(5);
		assertEquals("no betting outside the betting phase", 95, bet(), 0);

		// A saved bet above the balance is cut down to the balance when betting starts.
		setTable(60, 200);
		scene.startBettingPhase();
		assertEquals("a bet is lowered to the balance", 60, bet(), 0);
	}

	@Test
	public void deckSlotsMapToDeckCountsBothWays() {
		launch();
		tapMenuButton(2);
		// Slots 0 to 4 pick 1, 2, 4, 6 and 8 decks. Reopening the screen places the selector at
		// 59+74 per slot, so the saved count maps back to the slot.
		int[] decks = { 1, 2, 4, 6, 8 };
		float settingsY = (activity.cameraHeight - 363 - 75) * 0.65f;
		for (int slot = 0; slot < 5; slot++) {
			tap(64 + slot * 74 + 28, 195 + settingsY + 28);
			assertEquals(decks[slot], Preferences.numberOfDecks);
			SceneManager.setSettingsScene();
			assertEquals(59 + 74 * slot, ((Sprite) field(activity.getEngine().getScene(), "numDecksSelector")).getX(), 0);
		}
	}
}
