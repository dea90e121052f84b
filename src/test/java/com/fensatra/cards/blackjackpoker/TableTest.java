/*
 * Drives the blackjack table through whole rounds and checks the bet, balance, shown buttons and
 * saved statistics after each step. Each deal uses a scripted shoe whose cards go player, dealer,
 * player, dealer, then to whoever draws next, so TEN, NINE, SEVEN, SIX gives the player 17 against
 * a shown NINE with the SIX face down. Play buttons are addressed by index: 0 deal, 1 hit, 2
 * stand, 3 double, 4 split, 5 surrender. Balances start at 1000, and wherever a balance is checked
 * the stake is 50.
 */
package com.fensatra.cards.blackjackpoker;

import static com.fensatra.cards.blackjackpoker.constants.CardRank.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.fensatra.cards.blackjackpoker.constants.GameState;
import com.fensatra.cards.blackjackpoker.constants.SceneType;
import com.fensatra.cards.blackjackpoker.core.Dealer;
import com.fensatra.cards.blackjackpoker.core.Player;
import com.fensatra.cards.blackjackpoker.ui.CurrencyText;
import com.fensatra.cards.blackjackpoker.ui.NumberText;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Betting, the deal, hit, stand, double, split, surrender, advice and game over. */
public class TableTest extends GameTestCase {

	/**
	 * Must run before openTable so the table starts from this balance; commit writes
	 * synchronously, so the value is stored before the scene reads it.
	 */
	private void setSavedBalance(float balance) {
		saved().edit().putFloat("currentBalance", balance).commit();
	}

	/**
	 * A settled round returns to betting by itself later, so waiting for that state lets a test
	 * check the reset round, such as the split test's hand count going back to 1.
	 */
	private void waitForNextRound() {
		waitFor(() -> table().getGameState() == GameState.PLAYER_PLACING_BET);
		settle();
	}

	/**
	 * Chip 0, chip 1 and four of chip 2 reach 430, the limit, so one more chip 2 changes nothing;
	 * Preferences.currentBet follows the shown bet both when it is raised and when it is cleared.
	 */
	@Test
	public void chipsRaiseTheBetUpToTheLimitAndTappingTheBetClearsIt() {
		openTable();
		CurrencyText betText = field(table(), "betText");
		tapShape(betText);
		assertEquals("an empty bet stays empty", 0, bet(), 0);
		tapChip(0);
		tapChip(1);
		for (int i = 0; i < 4; i++) {
			tapChip(2);
		}
		assertEquals(430, bet(), 0);
		tapChip(2);
		assertEquals("past MAX_BET", 430, bet(), 0);
		assertEquals(430, Preferences.currentBet);

		tapShape(betText);
		assertEquals(0, bet(), 0);
		assertEquals(0, Preferences.currentBet);
	}

	@Test
	public void dealTakesTheBetAndDealsTwoCardsEachWithTheDealersSecondFaceDown() {
		openTable();
		// Deal with no stake leaves the table in the betting state.
		tapPlayButton(0);
		assertEquals("no bet, no deal", GameState.PLAYER_PLACING_BET, table().getGameState());
		betAndDeal(2, card(TEN), card(NINE), card(SEVEN), card(SIX));

		assertEquals(950, balance(), 0);
		Player player = table().getPlayer();
		Dealer dealer = field(table(), "dealer");
		assertEquals(2, player.getCardCount(0));
		assertEquals(2, dealer.getCardCount());
		assertEquals("the hidden card does not count", 9, dealer.getHandValue());
		assertEquals(17, ((NumberText[]) field(table(), "playerCount"))[0].getValue());
		assertEquals(9, ((NumberText) field(table(), "dealerCount")).getValue());
		// Split (4) stays hidden because TEN and SEVEN are not a pair, and deal (0) is gone once
		// the cards are out.
		assertTrue(isButtonShown(1) && isButtonShown(2) && isButtonShown(3) && isButtonShown(5));
		assertFalse(isButtonShown(0) || isButtonShown(4));
	}

	@Test
	public void blackjackIsPaidThreeToTwoAtOnce() {
		openTable();
		// Player ACE and KING is a natural against NINE and SIX; the 50 comes back with 75 more at
		// 3:2, so 950 becomes 1075.
		betAndDeal(2, card(ACE), card(NINE), card(KING), card(SIX));
		waitFor(() -> saved().getInt("playerBlackjacks", 0) == 1);
		assertEquals(1075, balance(), 0);
		assertEquals(1, saved().getInt("gamesWon", 0));
		waitForNextRound();
	}

	@Test
	public void twoBlackjacksPushAndTheDealersAloneWins() {
		openTable();
		// Both hands are an ACE with a ten card, so the stake comes back and the balance stays at
		// 1000.
		betAndDeal(2, card(ACE), card(ACE), card(KING), card(QUEEN));
		waitFor(() -> saved().getInt("gamesPushed", 0) == 1);
		assertEquals(1000, balance(), 0);
		waitForNextRound();

		// Player TEN and NINE make 19, the dealer's ACE and hidden JACK are a natural, and the 50
		// is lost without the player acting.
		betAndDeal(0, card(TEN), card(ACE), card(NINE), card(JACK));
		waitFor(() -> saved().getInt("dealerBlackjacks", 0) == 1);
		assertEquals(950, balance(), 0);
		assertEquals(0, saved().getInt("playerBlackjacks", 0));
		waitForNextRound();
	}

	@Test
	public void hitDealsACardAndABustLosesTheRound() {
		openTable();
		// Player 16 (TEN, SIX) hits the KING for 26; the bust loses at once, and the saved balance
		// shows the loss too.
		betAndDeal(2, card(TEN), card(NINE), card(SIX), card(SEVEN), card(KING));
		tapPlayButton(1);
		waitFor(() -> saved().getInt("gamesLost", 0) == 1);
		assertEquals(3, table().getPlayer().getCardCount(0));
		assertEquals(950, balance(), 0);
		assertEquals(950, saved().getFloat("currentBalance", 0), 0);
		waitForNextRound();
	}

	@Test
	public void standLetsTheDealerDrawTo17AndPaysTheWin() {
		openTable();
		// Player 19 stands; the dealer's 16 (TEN, SIX) draws the KING for 26, a third card and a
		// bust, so the win pays 50 for 1050.
		betAndDeal(2, card(TEN), card(TEN), card(NINE), card(SIX), card(KING));
		tapPlayButton(2);
		waitFor(() -> saved().getInt("gamesWon", 0) == 1);
		Dealer dealer = field(table(), "dealer");
		assertEquals(3, dealer.getCardCount());
		assertTrue(dealer.isBusted());
		assertEquals(1050, balance(), 0);
		waitForNextRound();
		assertTrue(isButtonShown(0));
	}

	@Test
	public void doubleTakesASecondStakeDealsOneCardAndPaysDouble() {
		openTable();
		// Player 11 (FIVE, SIX) doubles into the NINE for 20, and the dealer's 16 draws the TWO
		// for 18; stakes of 100 win 100, so the balance reaches 1100.
		betAndDeal(2, card(FIVE), card(TEN), card(SIX), card(SIX), card(NINE), card(TWO));
		tapPlayButton(3);
		waitFor(() -> saved().getInt("gamesWon", 0) == 1);
		assertEquals(3, table().getPlayer().getCardCount(0));
		assertEquals(1100, balance(), 0);
		assertEquals("the bet shows single again", 50, bet(), 0);
		waitForNextRound();
	}

	@Test
	public void splitPlaysBothHandsWithTheirOwnStakeAndSecondCard() {
		openTable();
		// Player EIGHT, EIGHT against the dealer's 17 (TEN, SEVEN); the THREE goes to the first
		// split hand (11) and the TEN to the second (18).
		betAndDeal(2, card(EIGHT), card(TEN), card(EIGHT), card(SEVEN), card(THREE), card(TEN));
		assertTrue(isButtonShown(4));
		tapPlayButton(4);
		waitFor(() -> isButtonShown(2));
		Player player = table().getPlayer();
		// Two stakes of 50 are out, so 1000 becomes 900.
		assertEquals(900, balance(), 0);
		assertEquals(2, player.getNumberOfHands());
		assertEquals(11, player.getHandValue(0));

		// Standing on hand 0 moves play to hand 1, and its stand button shows again.
		tapPlayButton(2);
		waitFor(() -> isButtonShown(2));
		assertEquals(1, player.currentHand);
		assertEquals(18, player.getHandValue(1));

		tapPlayButton(2);
		waitFor(() -> table().getGameState() == GameState.ROUND_FINISHED);
		waitForNextRound();
		assertEquals(1, player.getNumberOfHands());
		assertEquals("11 loses and 18 wins against 17", 1000, balance(), 0);
		assertEquals("the round counts once", 1, saved().getInt("gamesWon", 0));
		assertEquals(50, saved().getFloat("totalBet", 0), 0);
	}

	@Test
	public void splitAgainstABustedDealerPaysBothHandsAndSavesTheRound() {
		openTable();
		// Player NINE, NINE against 16 (SIX, TEN); each split hand takes a TEN for 19, and the
		// dealer's last TEN busts him at 26, so 900 plus two wins of 100 gives 1100.
		betAndDeal(2, card(NINE), card(SIX), card(NINE), card(TEN), card(TEN), card(TEN), card(TEN));
		tapPlayButton(4);
		waitFor(() -> isButtonShown(2));
		tapPlayButton(2);
		// The stand button also shows between hands, so the wait additionally checks that play is
		// on hand 1.
		waitFor(() -> isButtonShown(2) && table().getPlayer().currentHand == 1);
		tapPlayButton(2);
		waitFor(() -> saved().getInt("gamesWon", 0) == 1);
		assertEquals(1100, balance(), 0);
		assertEquals(1100, saved().getFloat("currentBalance", 0), 0);
		waitForNextRound();
	}

	@Test
	public void surrenderGivesHalfTheStakeBack() {
		openTable();
		// Player 16 against a shown TEN; surrendering returns 25 of the 50, so 950 becomes 975,
		// and betting resumes with no wait.
		betAndDeal(2, card(TEN), card(TEN), card(SIX), card(EIGHT));
		tapPlayButton(5);
		assertEquals(975, balance(), 0);
		assertEquals(GameState.PLAYER_PLACING_BET, table().getGameState());
		assertTrue(isButtonShown(0));
	}

	@Test
	public void adviceButtonShowsTheStrategyTile() {
		openTable();
		// Player 16 against the dealer's shown TEN, the case that CardRulesTest expects to return
		// Strategy.R.
		betAndDeal(2, card(TEN), card(TEN), card(SIX), card(SEVEN));
		tapShape(field(table(), "adviceButton"));
		TiledSprite advice = field(table(), "adviceMessage");
		assertTrue(advice.isVisible());
		assertEquals("16 against 10: surrender", 4, advice.getCurrentTileIndex());
	}

	@Test
	public void anEmptyBalanceEndsTheGameWithTheBustedDialog() {
		setSavedBalance(25);
		openTable();
		// With 25 saved, the hit busts player 16 with the KING and leaves nothing to bet; the
		// dialog's positive button returns to the menu scene.
		betAndDeal(1, card(TEN), card(NINE), card(SIX), card(SEVEN), card(KING));
		tapPlayButton(1);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog busted = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You Busted", shadowOf(busted).getTitle().toString());
		click(busted, AlertDialog.BUTTON_POSITIVE);
		assertEquals(SceneType.MENU_SCENE, SceneManager.sceneType);
	}
}
