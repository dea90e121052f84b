/*
 * Checks the card rules without any scene: card index, value and asset name, a hand's best value
 * with aces and concealed cards, the strategy tables with their -1 answer out of range, and how
 * the shoe is filled and refilled. The shoe's contents are read by reflection on its private cards
 * list.
 */
package com.fensatra.cards.blackjackpoker.core;

import static com.fensatra.cards.blackjackpoker.constants.CardRank.*;
import static com.fensatra.cards.blackjackpoker.constants.CardSuit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensatra.cards.blackjackpoker.Strategy;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/** The card rules: cards, hands, the shoe and the strategy tables. */
public class CardRulesTest {

	private static Hand hand(Card... cards) {
		Hand hand = new Hand();
		for (Card card : cards) {
			hand.add(card);
		}
		return hand;
	}

	/**
	 * Uses CLUBS for every card, since these tests only vary the rank.
	 */
	private static Card card(int rank) {
		return new Card(rank, CLUBS);
	}

	/**
	 * ACE of HEARTS is index 0 and KING of SPADES is index 51, the two ends of the 52-card range;
	 * face cards count 10.
	 */
	@Test
	public void cardIndexValueAndAssetName() {
		assertEquals(0, new Card(ACE, HEARTS).getIndex());
		assertEquals(51, new Card(KING, SPADES).getIndex());
		assertEquals(1, card(ACE).getValue());
		assertEquals(9, card(NINE).getValue());
		assertEquals(10, card(TEN).getValue());
		assertEquals(10, card(KING).getValue());
		assertEquals("card_AH.png", Card.getCardAssetName(ACE, HEARTS));
		assertEquals("card_TC.png", Card.getCardAssetName(TEN, CLUBS));
		assertEquals("card_2D.png", Card.getCardAssetName(TWO, DIAMONDS));
		assertEquals("card_KS.png", Card.getCardAssetName(KING, SPADES));
	}

	/**
	 * ACE, ACE, NINE counts 1+1+9=11 and then adds 10 for 21, while three aces and a KING stay at
	 * 13 because 10 more would make 23; ACE, KING, FIVE is hard 16 for the same reason.
	 */
	@Test
	public void handBestValueCountsOneAceAsElevenWhenItFits() {
		assertEquals(17, hand(card(TEN), card(SEVEN)).getBestValue());
		assertFalse(hand(card(TEN), card(SEVEN)).hasUseableAce());

		assertEquals("soft 17", 17, hand(card(ACE), card(SIX)).getBestValue());
		assertTrue(hand(card(ACE), card(SIX)).hasUseableAce());

		assertEquals(21, hand(card(ACE), card(ACE), card(NINE)).getBestValue());
		assertEquals(13, hand(card(ACE), card(ACE), card(ACE), card(KING)).getBestValue());
		assertFalse(hand(card(ACE), card(ACE), card(ACE), card(KING)).hasUseableAce());

		assertEquals("hard 16", 16, hand(card(ACE), card(KING), card(FIVE)).getBestValue());
		assertFalse(hand(card(ACE), card(KING), card(FIVE)).hasUseableAce());
	}

	@Test
	public void concealedCardsDoNotCount() {
		Card hidden = card(KING);
		hidden.concealCard();
		Hand hand = hand(card(ACE), hidden);
		assertEquals(11, hand.getBestValue());
		hidden.revealCard();
		assertEquals(21, hand.getBestValue());
	}

	@Test
	public void strategyTablesAndTheirOutOfRangeAnswers() {
		// An ACE counts 1 here, so (1, 10) is a pair of aces against a ten.
		assertEquals(Strategy.P, Strategy.getPairHandAdvice(1, 10));
		assertEquals(Strategy.S, Strategy.getPairHandAdvice(10, 6));
		assertEquals(Strategy.D, Strategy.getPairHandAdvice(5, 9));
		assertEquals(Strategy.D, Strategy.getSoftHandAdvice(7, 6));
		assertEquals(Strategy.S, Strategy.getSoftHandAdvice(8, 10));
		assertEquals(Strategy.R, Strategy.getHardHandAdvice(16, 10));
		assertEquals(Strategy.D, Strategy.getHardHandAdvice(11, 10));
		assertEquals(Strategy.H, Strategy.getHardHandAdvice(12, 2));
		assertEquals(Strategy.S, Strategy.getHardHandAdvice(21, 1));

		// The bounds checked: pair arguments of 0 or 11, soft totals of 1 or 10, hard totals of 4
		// or 22 and a dealer card of 11 all give -1.
		int[][] outOfRange = { { 0, 5 }, { 11, 5 }, { 5, 0 }, { 5, 11 } };
		for (int[] args : outOfRange) {
			assertEquals(-1, Strategy.getPairHandAdvice(args[0], args[1]));
		}
		assertEquals(-1, Strategy.getSoftHandAdvice(1, 5));
		assertEquals(-1, Strategy.getSoftHandAdvice(10, 5));
		assertEquals(-1, Strategy.getHardHandAdvice(4, 5));
		assertEquals(-1, Strategy.getHardHandAdvice(22, 5));
		assertEquals(-1, Strategy.getHardHandAdvice(16, 11));
	}

	/**
	 * Field.get returns the shoe's list itself, so its size drops as cards are dealt.
	 */
	@SuppressWarnings("unchecked")
	private static List<Card> cardsLeft(Shoe shoe) throws ReflectiveOperationException {
		Field cards = Shoe.class.getDeclaredField("cards");
		cards.setAccessible(true);
		return (List<Card>) cards.get(shoe);
	}

	/**
	 * For each deck count, each of the 52 indexes appears once per deck, so 8 decks hold 416
	 * cards.
	 */
	@Test
	public void shoeHoldsEveryCardOfEachDeck() throws ReflectiveOperationException {
		for (int decks : new int[] { 1, 2, 4, 6, 8 }) {
			Shoe shoe = new Shoe();
			shoe.init(decks);
			assertEquals(decks * 52, cardsLeft(shoe).size());
			int[] perIndex = new int[52];
			for (Card card : cardsLeft(shoe)) {
				perIndex[card.getIndex()]++;
			}
			for (int count : perIndex) {
				assertEquals(decks, count);
			}
		}
	}

	/**
	 * Two decks hold 104 cards; after 52 deals exactly half remain and nothing refills, but the
	 * 53rd deal leaves 51, below half, so shuffleDeckIfNeeded restores all 104.
	 */
	@Test
	public void shoeIsFilledAnewOnlyOnceHalfIsDealt() throws ReflectiveOperationException {
		Shoe shoe = new Shoe();
		shoe.init(2);
		for (int i = 0; i < 52; i++) {
			shoe.dealCard();
		}
		shoe.shuffleDeckIfNeeded();
		assertEquals(52, cardsLeft(shoe).size());
		shoe.dealCard();
		shoe.shuffleDeckIfNeeded();
		assertEquals(104, cardsLeft(shoe).size());
	}
}
