package com.fensatra.cards.blackjackpoker.core;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Preferences;
import com.fensatra.cards.blackjackpoker.Resources;
import com.fensatra.cards.blackjackpoker.constants.GameState;
import com.fensatra.cards.blackjackpoker.screens.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartOut;

/**
 * @category Contains information about the player.
 */
public class Player {

	// ===========================================================
	// Constants
	// ===========================================================

	/** Where the first card of a hand lies: in the centre, and aside after a split. */
	private static final float CENTRE_X = 180, LEFT_X = 0, RIGHT_X = 360;

	// ===========================================================
	// Fields
	// ===========================================================

	/** The index of the hand being played. */
	public int currentHand;

	/** Sprite of the card's back side. */
	private Sprite cardBack;

	/** The hands of cards that the player currently has; two after a split. */
	private ArrayList<Hand> hands;

	/** The sprites of the dealt cards, a list for each hand. */
	private ArrayList<ArrayList<Sprite>> cards;

	/** Where the first card of each hand lies. */
	private float[] handX;

	/** The handle of the game scene that the player interacts with. */
	private GameScene scene;

	/** Holds the reference to the card animation modifier. */
	private MoveModifier cardBackModifier;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Creates a new player object.
	 * 
	 * @param pScene the current game scene that the player is interacting with.
	 */
	public Player(GameScene pScene) {
		this.scene = pScene;
		this.hands = new ArrayList<Hand>();
		this.cards = new ArrayList<ArrayList<Sprite>>();
		// Two places are enough: canSplit only allows a split while there is one hand, so there
		// are never more than two hands.
		this.handX = new float[2];
		// This builds the first empty hand and sets handX[0]. It must run before any deal, because
		// dealNewCard reads hands, cards and handX at index currentHand.
		this.clearHands();
		this.cardBack = new Sprite(0, 0, Resources.cardsTextureRegion[52]);
		this.cardBack.setCullingEnabled(true);
		// The back sprite stays hidden until a deal starts, and it is hidden again when the deal
		// lands.
		this.cardBack.setVisible(false);
		this.scene.attachChild(this.cardBack);
	}

	// ===========================================================
	// Public Methods
	// ===========================================================

	public void onPause() {
		// The animation is stopped first so its finish callback cannot deal or score after the
		// hands have been cleared.
		cardBack.unregisterEntityModifier(cardBackModifier);
		this.resetHand();
	}

	public int getNumberOfHands() {
		return this.hands.size();
	}

	public Hand getHand(int pHand) {
		return this.hands.get(pHand);
	}

	public int getCardCount(int pHand) {
		return this.hands.get(pHand).size();
	}

	/**
	 * Gets the best value of a hand.
	 * 
	 * @param pHand the index of the hand.
	 * 
	 * @return the hand's best value.
	 */
	public int getHandValue(int pHand) {
		return this.hands.get(pHand).getBestValue();
	}

	public boolean hasUseableAce(int pHand) {
		return this.hands.get(pHand).hasUseableAce();
	}

	public boolean isBusted(int pHand) {
		return this.hands.get(pHand).getBestValue() > 21;
	}

	/**
	 * Checks whether a hand is a black jack: an ace and a ten-value card.
	 * 
	 * @param pHand the index of the hand.
	 * 
	 * @return whether the hand is a black jack or not.
	 */
	public boolean hasBlackJack(int pHand) {
		Hand hand = this.hands.get(pHand);
		// Only the two-card size is checked. An ace and a ten-value card in a split hand count as
		// a black jack too.
		return hand.size() == 2 && (hand.get(0).getValue() == 1 && hand.get(1).getValue() == 10
				|| hand.get(0).getValue() == 10 && hand.get(1).getValue() == 1);
	}

	public boolean isLastHand() {
		// With a single hand, index 0 is the last one.
		return this.currentHand == this.hands.size() - 1;
	}

	/**
	 * A hand of two cards may be doubled when the saved balance covers a second stake.
	 */
	public boolean canDouble(int pHand) {
		// For example, a bet of 50 needs a balance of at least 100; a balance of 99 refuses the
		// double.
		return this.hands.get(pHand).size() == 2 && Preferences.currentBalance >= 2 * Preferences.currentBet;
	}

	/**
	 * A pair of the same value may be split once, when the saved balance covers a second stake.
	 */
	public boolean canSplit(int pHand) {
		Hand hand = this.hands.get(pHand);
		// Values are compared, not ranks, so a king and a ten may be split. The size check allows
		// only one split per round.
		return this.hands.size() == 1 && hand.size() == 2 && hand.get(0).getValue() == hand.get(1).getValue()
				&& Preferences.currentBalance >= 2 * Preferences.currentBet;
	}

	/**
	 * Surrender is only offered as the first decision of the round.
	 */
	public boolean canSurrender() {
		// Unlike double and split, this does not look at the balance.
		return this.hands.size() == 1 && this.hands.get(0).size() == 2;
	}

	/**
	 * Dispenses a new card to the current hand.
	 * 
	 * @param pCard the card that the player receives.
	 */
	public void dealNewCard(final Card pCard) {
		// The hand and its sprite list are captured now because the finish callback runs later. By
		// then playNextHand may have moved currentHand on, and without the capture the card would
		// land in the wrong hand.
		final int handIndex = this.currentHand;
		final Hand hand = this.hands.get(handIndex);
		final ArrayList<Sprite> handCards = this.cards.get(handIndex);

		// The back sprite travels from the deck to the next place of the hand, and the cards
		// already held move 10 to the left, as the dealer's do.
		cardBackModifier = new MoveModifier(.8f, 330, getCardX(handIndex, hand.size(), hand.size() + 1),
				30, scene.playerAreaY + 32,
				EaseQuartOut.getInstance());
		cardBackModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			// Shows the dealt card and decides how the round continues
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				scene.setGameState(GameState.DEALING_TO_PLAYER);
				// A high Z index keeps the travelling back drawn above the cards already on the
				// table. sortChildren applies it.
				cardBack.setZIndex(100);
				scene.sortChildren();

				if(Preferences.soundToggle) {
					Resources.cardDealingSound.play();
				}
			}

			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The scene's children are changed on the next update pass rather than inside the
				// modifier's finish.
				BlackJack.self.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Initialized the sprite that will represent the card
						Sprite cardFace = new Sprite(cardBack.getX(), cardBack.getY(),
								Resources.cardsTextureRegion[pCard.getIndex()]);
						cardFace.setCullingEnabled(true);
						scene.attachChild(cardFace);
						handCards.add(cardFace);

						// We hide the card back sprite
						cardBack.setVisible(false);

						// During the opening deal the dealer gets the next card; otherwise the
						// player acts again, unless the hand is busted or doubled.
						if (hands.size() == 1 && hand.size() <= 2) {
							scene.dealToDealer();
						} else {
							scene.setGameState(GameState.WAITING_USER_ACTION);
							scene.updateCounters();
							scene.checkPlayerBusted();
						}
					}
				});
			}
		});
		// Removing the finished modifier lets the same back sprite take a new one for the next
		// deal.
		cardBackModifier.setRemoveWhenFinished(true);

		// We move the card back to the deck position
		cardBack.setPosition(330, 30);
		cardBack.setVisible(true);
		cardBack.registerEntityModifier(cardBackModifier);

		// We add the card to the player's hand
		hand.add(pCard);

		// We move the hand's cards to their new places
		for (int i = 0; i < handCards.size(); i++) {
			MoveXModifier moveHandModifier = new MoveXModifier(.3f, handCards.get(i).getX(), getCardX(handIndex, i, hand.size()));
			moveHandModifier.setRemoveWhenFinished(true);
			handCards.get(i).registerEntityModifier(moveHandModifier);
		}
	}

	/**
	 * Splits a pair: the second card becomes a hand of its own aside to the right, and the first
	 * hand gets its second card and is played first.
	 */
	public void splitHand() {
		Hand second = new Hand();
		// The hands and cards lists must stay parallel by index, so the second card and its sprite
		// move together.
		second.add(this.hands.get(0).remove(1));
		this.hands.add(second);

		ArrayList<Sprite> secondCards = new ArrayList<Sprite>();
		secondCards.add(this.cards.get(0).remove(1));
		this.cards.add(secondCards);
		// A single card at RIGHT_X lies at getCardX(1, 0, 1) = 360.
		this.slideHand(1, RIGHT_X);

		// currentHand is still 0, so the first hand gets the next card.
		scene.dealToPlayer();
	}

	/**
	 * Moves on to the next hand: the finished one slides to the left side, the next one comes to
	 * the centre and gets its second card.
	 */
	public void playNextHand() {
		this.currentHand++;
		// handX[0] becomes 0, and the finished hand's cards slide there.
		this.slideHand(this.currentHand - 1, LEFT_X);
		// The card dealt next moves the hand's first card to the centre.
		this.handX[this.currentHand] = CENTRE_X;

		scene.dealToPlayer();
	}

	/**
	 * After a split round, brings the first hand back to the centre and the second to the right.
	 */
	public void returnToPreviousHand() {
		// Called from a timer thread: the sprites are moved on the update thread, where a reset
		// may already have cleared the hands.
		BlackJack.self.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				currentHand = 0;
				// This uses the current size of cards: after a reset there is one hand, and it is
				// only centred.
				for (int i = 0; i < cards.size(); i++) {
					slideHand(i, i == 0 ? CENTRE_X : RIGHT_X);
				}
			}
		});
	}

	/**
	 * Resets the player's hands.
	 */
	public void resetHand() {
		// The clearing runs on the update thread, like the deal callbacks, so it does not overlap
		// their use of the hands.
		BlackJack.self.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// We hide the card back
				cardBack.setVisible(false);

				// Clears the screen from dealt cards
				for (ArrayList<Sprite> handCards : cards) {
					for (int i = 0; i < handCards.size(); i++) {
						// Only the face sprites are detached; the back sprite stays attached for
						// the next round.
						scene.detachChild(handCards.get(i));
					}
				}

				// Clean up and reset for the new round
				clearHands();
			}
		});
	}

	// ===========================================================
	// Private Methods
	// ===========================================================

	/** Back to one empty hand in the centre. */
	private void clearHands() {
		this.hands.clear();
		this.hands.add(new Hand());
		// The cards list is rebuilt together with hands so the two stay parallel. handX[1] is left
		// as it was; slideHand sets it before it is used.
		this.cards.clear();
		this.cards.add(new ArrayList<Sprite>());
		this.handX[0] = CENTRE_X;
		this.currentHand = 0;
	}

	/** The place of a card in a hand of pCount cards, fanned 20 apart around the hand's place. */
	private float getCardX(int pHand, int pIndex, int pCount) {
		// The hand's cards are centred on handX. For example, with three cards at 180 they lie at
		// 160, 180 and 200.
		return this.handX[pHand] - 10 * (pCount - 1) + 20 * pIndex;
	}

	/** Slides the cards of a hand to a new place. */
	private void slideHand(int pHand, float pX) {
		// handX is updated first because getCardX reads it for the new positions.
		this.handX[pHand] = pX;
		ArrayList<Sprite> handCards = this.cards.get(pHand);
		for (int i = 0; i < handCards.size(); i++) {
			MoveXModifier moveHandModifier = new MoveXModifier(.6f, handCards.get(i).getX(), getCardX(pHand, i, handCards.size()));
			moveHandModifier.setRemoveWhenFinished(true);
			handCards.get(i).registerEntityModifier(moveHandModifier);
		}
	}
}
