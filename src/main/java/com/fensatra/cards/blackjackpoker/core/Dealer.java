package com.fensatra.cards.blackjackpoker.core;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Preferences;
import com.fensatra.cards.blackjackpoker.Resources;
import com.fensatra.cards.blackjackpoker.constants.GameButton;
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
 * @category Contains information about the dealer.
 */
public class Dealer {

	// ===========================================================
	// Fields
	// ===========================================================

	/** Sprite of the card's back side. */
	private Sprite cardBack;

	/** The hand of cards that the dealer currently has. */
	private Hand hand;
	
	/** The sprite list that holds all the dealt cards. */
	private ArrayList<Sprite> cards;
	
	/** The handle of the game scene that the dealer interacts with. */
	private GameScene scene;
	
	/** Holds the reference to the card animation modifier. */
	private MoveModifier cardBackModifier;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Creates a new dealer object.
	 * 
	 * @param pScene the current game scene that the dealer is interacting with.
	 */
	public Dealer(GameScene pScene) {
		this.scene = pScene;
		this.hand = new Hand();
		this.cards = new ArrayList<Sprite>();
		// Index 52 is the card-back image, one past the 52 card faces at 0..51.
		this.cardBack = new Sprite(0, 0, Resources.cardsTextureRegion[52]);
		this.cardBack.setCullingEnabled(true);
		this.cardBack.setVisible(false);
		this.scene.attachChild(this.cardBack);
	}

	// ===========================================================
	// Public Methods
	// ===========================================================

	public void onPause() {
		// The animation is stopped first so its finish callback cannot deal or score after the
		// hand has been cleared.
		cardBack.unregisterEntityModifier(cardBackModifier);
		this.resetHand();
	}
	
	/**
	 * Gets the designated card's value.
	 * @param pIndex The index of the card inside the hand.
	 * 
	 * @return the designated card's value.
	 */
	public int getCardValue(int pIndex) {
		return this.hand.get(pIndex).getValue();
	}
	
	/**
	 * Gets the dealer's best hand value.
	 * 
	 * @return the dealer's best hand value.
	 */
	public int getHandValue() {
		return this.hand.getBestValue();
	}
	
	/**
	 * Gets the number of cards that the dealer has.
	 * 
	 * @return The number of cards that the dealer has.
	 */
	public int getCardCount() {
		return this.hand.size();
	}
	
	/**
	 * Checks whether the dealer has black jack or not.
	 * 
	 * @return whether the dealer has black jack or not.
	 */
	public boolean hasBlackJack() {
		return this.hand.size() == 2 && (this.hand.get(0).getValue() == 1 && this.hand.get(1).getValue() == 10
				|| this.hand.get(0).getValue() == 10 && this.hand.get(1).getValue() == 1);
	}

	/**
	 * Checks whether the dealer is busted or not.
	 * 
	 * @return whether the dealer is busted or not.
	 */
	public boolean isBusted() {
		return this.hand.getBestValue() > 21;
	}
	
	/**
	 * Dispenses a new card to the dealer.
	 * 
	 * @param pCard the card that the dealer receives.
	 */
	public void dealNewCard(final Card pCard) {

		// If it's the second card we deal 
		// we set it as initially concealed
		if (this.hand.size() == 1) {
			// The dealer's second card is dealt face down, so it counts toward neither the hand
			// value nor blackjack until revealCard runs.
			pCard.concealCard();
		}

		// If the player is busted on both split hands we exit.
		if (scene.getPlayer().getNumberOfHands() == 2
				&& scene.getPlayer().isBusted(0)
				&& scene.getPlayer().isBusted(1)) {
			// This return happens before the card is added to the hand, so the card is dropped and
			// no animation starts.
			return;
		}

		// The back sprite travels from the deck at (330, 30) to x = 180 + 10 * cards already held.
		// Each earlier card shifts 10 left in the loop below, keeping the hand roughly centred.
		cardBackModifier = new MoveModifier(.8f, 330, 180 + (this.hand.size() * 10),
				30, scene.dealerAreaY + 32,
				EaseQuartOut.getInstance());
		cardBackModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			// Shows the dealt card and decides how the round continues
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				scene.setGameState(GameState.DEALING_TO_DEALER);
				cardBack.setZIndex(100);
				scene.sortChildren();
				
				if(Preferences.soundToggle) {
					Resources.cardDealingSound.play();
				}
			}

			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (!pCard.isConcealed()) {
					// Sprites are attached on the update thread rather than directly inside the
					// modifier callback.
					BlackJack.self.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							// Initialized the sprite that will represent the card
							Sprite cardFace = new Sprite(cardBack.getX(), cardBack.getY(), 
									Resources.cardsTextureRegion[pCard.getIndex()]);
							cardFace.setCullingEnabled(true);
							scene.attachChild(cardFace);
							cards.add(cardFace);
							
							// We hide the card back sprite
							cardBack.setVisible(false);
							
							// hand.add runs right after the animation is registered, so by the
							// time the animation finishes the size already includes this card. A
							// size of 1 is the first deal, and 2 completes the opening deal.
							if (hand.size() < 2) {
								scene.dealToPlayer();
							} else if (hand.size() == 2) {
								scene.startPlayingPhase();
							} else {
								// Updates the dealer and player score text
								scene.updateCounters();
								
								// If the dealer's value is too low...
								// ...give another card to the dealer
								if (getHandValue() < 17) {
									scene.dealToDealer();
								} else {
									if (scene.getPlayer().getNumberOfHands() == 1) {
										scene.calculateResult();
									} else {
										scene.calculateResultAfterSplit();
									}
								}
							}
						}
					});
				} else {
					// A concealed card gets no face sprite; its back stays visible. Only the
					// opening-deal flow continues, and scoring waits for the reveal.
					if (hand.size() < 2) {
						scene.dealToPlayer();
					} else if (hand.size() == 2) {
						scene.startPlayingPhase();
					}
				}
			}
		});
		cardBackModifier.setRemoveWhenFinished(true);
		
		// We move the card back to the deck position
		cardBack.setPosition(330, 30);
		cardBack.setVisible(true);
		cardBack.registerEntityModifier(cardBackModifier);

		// We add the card to the dealer's hand
		this.hand.add(pCard);
		
		// We move the dealer's hand to the left
		for(int i = 0; i < cards.size(); i++) {
			MoveXModifier moveHandModifier = new MoveXModifier(.3f, cards.get(i).getX(), cards.get(i).getX() - 10);
			moveHandModifier.setRemoveWhenFinished(true);
			cards.get(i).registerEntityModifier(moveHandModifier);
		}
	}
	
	/**
	 * Plays the dealer's turn.
	 * 
	 * @param pIsPlayerBusted the player's busted status.
	 */
	public void playTurn(final boolean pIsPlayerBusted) {
		// We check if we have two cards and also whether we have the second card concealed
		// If we don't have two cards we just skip to avoid errors
		// We also don't want to perform this action more than once
		if (this.hand.size() == 2 && this.hand.get(1).isConcealed()) {
			// This block runs only while the second card is still face down, so repeated calls do
			// nothing.
			scene.setGameState(GameState.DEALING_TO_DEALER);
			
			if(pIsPlayerBusted) {
				revealCard();
			} else if(scene.getButtonPressed() == GameButton.DOUBLE) {
				// When the player doubles, the card is revealed and play continues immediately
				// instead of being deferred to the update thread.
				revealCard();
				
				if (this.getHandValue() < 17) {
					scene.dealToDealer();
				} else {
					scene.calculateResult();	
				}
			} else {				
				BlackJack.self.runOnUpdateThread(new Runnable() {
					public void run() {
						revealCard();

						// On this path the dealer draws or scores only if the player stood. For
						// any other button the card is just revealed.
						if (scene.getButtonPressed() == GameButton.STAND) {
							if (getHandValue() < 17) {
								scene.dealToDealer();
							} else {
								if(scene.getPlayer().getNumberOfHands() == 1) { // We don't have split hands going
									scene.calculateResult();	
								} else {
									scene.calculateResultAfterSplit();
								}
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Reveals the second card that was so far face down.
	 */
	public void revealCard() {
		// The concealed check makes repeated reveals a no-op, so no duplicate face sprites are
		// created.
		if(this.hand.size() == 2 && this.hand.get(1).isConcealed()) {
			this.hand.get(1).revealCard();

			// The face sprite is placed where the back sprite came to rest, then the back is
			// hidden.
			Sprite card = new Sprite(cardBack.getX(), cardBack.getY(),
					Resources.cardsTextureRegion[this.hand.get(1).getIndex()]);
			card.setCullingEnabled(true);
			this.cards.add(card);
			scene.attachChild(card);
			
			cardBack.setVisible(false);

			// We update the dealer's score
			scene.updateCounters();
		}
	}
	
	/**
	 * Resets the dealer's hand.
	 */
	public void resetHand() {
		// The hand is also cleared inside this deferred runnable, so hand.size() still reports the
		// old cards until the update thread runs it.
		BlackJack.self.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// We hide the card back
				cardBack.setVisible(false);
				
				// Clears the screen from dealt cards
				for(int i = 0; i < cards.size(); i++) {
					scene.detachChild(cards.get(i));
				}
				
				// Clean up and reset for the new round
				cards.clear();
				hand.clear();
			}
		});
	}
}
