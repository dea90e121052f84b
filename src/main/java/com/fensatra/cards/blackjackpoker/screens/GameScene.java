/*
 * Runs one blackjack table: it builds the sprites and touch areas, moves the table through
 * betting, dealing, playing and round-finished states, and pays out and records the result of each
 * round. gameState gates every touch handler and button press, and is shared with the dealer and
 * player objects, which get the scene and call back into it. The bet and balance shown on screen
 * are the money values themselves, and Preferences keeps copies that updateStatistics persists.
 * Delayed work goes through scheduleOnUpdateThread, so result messages, counter slides and the
 * next round start after fixed pauses. A round runs startBettingPhase, then DEAL,
 * startDealingPhase, startPlayingPhase, player actions, a result method, finishRound and
 * startNextRound.
 */
package com.fensatra.cards.blackjackpoker.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Preferences;
import com.fensatra.cards.blackjackpoker.Resources;
import com.fensatra.cards.blackjackpoker.SceneManager;
import com.fensatra.cards.blackjackpoker.Strategy;
import com.fensatra.cards.blackjackpoker.constants.GameButton;
import com.fensatra.cards.blackjackpoker.constants.GameResult;
import com.fensatra.cards.blackjackpoker.constants.GameState;
import com.fensatra.cards.blackjackpoker.core.Dealer;
import com.fensatra.cards.blackjackpoker.core.Player;
import com.fensatra.cards.blackjackpoker.core.Shoe;
import com.fensatra.cards.blackjackpoker.ui.ButtonSprite;
import com.fensatra.cards.blackjackpoker.ui.ChipSprite;
import com.fensatra.cards.blackjackpoker.ui.CurrencyText;
import com.fensatra.cards.blackjackpoker.ui.NumberText;

import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Blackjack table scene. gameState holds a GameState value, buttonPressed a GameButton value, and
 * gameResult a GameResult value, which also indexes the result message tiles.
 */
public class GameScene extends Scene
{
	/**
	 * Limits in dollars: DEAL starts a round only for a bet from 25 to 500 inclusive, and
	 * increaseBet never lets the bet go above 500.
	 */
	public static final float MIN_BET = 25, MAX_BET = 500;
	
	/**
	 * Plain ints compared against the GameState, GameResult and GameButton constants; gameResult
	 * is also read inside delayed tasks, so it must keep its value until they run.
	 */
	private int gameState, gameResult, buttonPressed;
	private Shoe shoe;
	private Dealer dealer;
	private Player player;
	/**
	 * Vertical slack above a 640-pixel layout plus a 60-pixel band, spread between the areas
	 * below. For example, a camera 800 high gives residue 100, dealerAreaY 92, playerAreaY 322 and
	 * buttonsAreaY 608.
	 */
	public float residue = BlackJack.self.cameraHeight - 640 - 60;
	public float dealerAreaY = 57 + residue * 0.35f;
	public float playerAreaY = 238 + residue * 0.84f;
	/**
	 * Math.abs keeps the buttons 187 pixels or more above the bottom edge even when residue is
	 * negative on a short screen.
	 */
	public float buttonsAreaY = BlackJack.self.cameraHeight - 187 - Math.abs(residue * 0.05f);
	private CurrencyText betText;
	private TiledSprite adviceButton, adviceMessage, gameResultMessage;
	private Sprite chipStack;
	private CurrencyText balanceText;
	private NumberText dealerCount;
	private NumberText[] playerCount;
	private ChipSprite[] chips;
	private ButtonSprite[] buttons;
	
	/**
	 * Settings and statistics are loaded first, because the bet and balance texts below start from
	 * Preferences.currentBet and Preferences.currentBalance.
	 */
	public GameScene()
	{
		Preferences.loadSettings();
		Preferences.loadStatistics();
		
		setBackground(new SpriteBackground(new Sprite(0, 0, BlackJack.self.cameraWidth, BlackJack.self.cameraHeight, Resources.backgroundTextureRegion)));
		
		attachChild(new Sprite(347, 0, Resources.bgDeckTextureRegion));
		attachChild(new Sprite(33, dealerAreaY + 59, Resources.bgRulesTextureRegion));
		attachChild(new Sprite(146.5f, playerAreaY + 92, Resources.bgBetplaceTextureRegion));
		
		gameState = GameState.INITIALIZING_GAME;
		gameResult = GameResult.STILL_PLAYING;
		buttonPressed = GameButton.NONE;
		shoe = new Shoe();
		shoe.init(Preferences.numberOfDecks);
		dealer = new Dealer(this);
		player = new Player(this);
		
		// The character string lists every glyph the text may show, so the font has them ready for
		// any later value.
		betText = new CurrencyText(0, 0, Resources.betValueFont, "$ 0123456789", Preferences.currentBet)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Tapping the bet while a bet is being placed clears it to zero and saves that; on
				// an empty bet it only plays the empty-chip sound. Returning true marks the touch
				// as handled in every state.
				if (gameState == GameState.PLAYER_PLACING_BET)
					if (pSceneTouchEvent.isActionUp())
						if (getValue() != 0)
						{
							setValue(0);
							// (480 - width) / 2 centres the text on the 480-wide layout; it is
							// recomputed after every value change, since the width follows the
							// digits.
							setPosition((480 - getWidth()) / 2, getY());
							if (Preferences.soundToggle)
								Resources.chipRemovingSound.play();
							Preferences.currentBet = (int)getValue();
							Preferences.savePreference(Preferences.CURRENT_BET);
						}
						else
							if (Preferences.soundToggle)
								Resources.chipEmptySound.play();
				return true;
			}
		};
		betText.setPosition((480 - betText.getWidth()) / 2, 215 + playerAreaY);
		betText.setCullingEnabled(true);
		attachChild(betText);
		registerTouchArea(betText);
		
		// The advice button is round, so a touch counts only inside the circle drawn in its
		// bounds. Tile 1 shows it pressed, and moving off the circle resets it to tile 0.
		adviceButton = new TiledSprite(13, 12, Resources.adviceButtonTextureRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth() / 2, getHeight() / 2, getWidth() / 2))
				{
					if (pSceneTouchEvent.isActionDown())
						setCurrentTileIndex(1);
					else if (pSceneTouchEvent.isActionUp())
					{
						setCurrentTileIndex(0);
						if (gameState == GameState.WAITING_USER_ACTION)
							showAdvice();
					}
				}
				else
					setCurrentTileIndex(0);
				return true;
			}
		};
		adviceButton.setCullingEnabled(true);
		attachChild(adviceButton);
		registerTouchArea(adviceButton);
		
		chipStack = new Sprite(0, 0, Resources.bgChipStackTextureRegion);
		chipStack.setCullingEnabled(true);
		attachChild(chipStack);
		
		balanceText = new CurrencyText(0, 0, Resources.balanceValueFont, "$ 123.456.789,00", Preferences.currentBalance);
		balanceText.setCullingEnabled(true);
		attachChild(balanceText);
		
		// Called only after adviceButton, chipStack and balanceText exist, since it moves all
		// three.
		adjustTopBar();
		
		dealerCount = new NumberText(0, dealerAreaY, Resources.dealerCountFont, "1234567890", 0);
		dealerCount.setPosition((480 - dealerCount.getWidth()) / 2, dealerCount.getY());
		dealerCount.setCullingEnabled(true);
		attachChild(dealerCount);
		
		playerCount = new NumberText[2];
		for (int i = 0; i < 2; i++)
		{
			playerCount[i] = new NumberText(0, playerAreaY, Resources.playerCountFont, "1234567890", 0);
			playerCount[i].setPosition((480 - playerCount[i].getWidth()) / 2, playerCount[i].getY());
			playerCount[i].setCullingEnabled(true);
			attachChild(playerCount[i]);
		}
		
		// The third constructor argument is the chip's dollar value: 5, 25 and 100.
		chips = new ChipSprite[3];
		chips[0] = new ChipSprite(this, 30, 2+buttonsAreaY, Resources.chipsTextureRegion[0], 5);
		chips[1] = new ChipSprite(this, 125, 12+buttonsAreaY, Resources.chipsTextureRegion[1], 25);
		chips[2] = new ChipSprite(this, 220, 15+buttonsAreaY, Resources.chipsTextureRegion[2], 100);
		for (int i = 0; i < 3; i++)
		{
			chips[i].setCullingEnabled(true);
			chips[i].setVisible(false);
			attachChild(chips[i]);
		}
		
		buttons = new ButtonSprite[6];
		buttons[0] = new ButtonSprite(this, 350, 5+buttonsAreaY, Resources.playButtonsTextureRegion[0], GameButton.DEAL);
		buttons[1] = new ButtonSprite(this, 25, buttonsAreaY, Resources.playButtonsTextureRegion[1], GameButton.HIT);
		buttons[2] = new ButtonSprite(this, 135, 17+buttonsAreaY, Resources.playButtonsTextureRegion[2], GameButton.STAND);
		buttons[3] = new ButtonSprite(this, 245, 17+buttonsAreaY, Resources.playButtonsTextureRegion[3], GameButton.DOUBLE);
		buttons[4] = new ButtonSprite(this, 355, buttonsAreaY, Resources.playButtonsTextureRegion[4], GameButton.SPLIT);
		buttons[5] = new ButtonSprite(this, 20, 115+playerAreaY, Resources.playButtonsTextureRegion[5], GameButton.SURRENDER);
		
		// DEAL starts hidden and unregistered, so the first startBettingPhase, through
		// showPlayButton, registers it exactly once.
		buttons[0].setCullingEnabled(true);
		buttons[0].setVisible(false);
		attachChild(buttons[0]);
		
		// Buttons 1 to 5 are registered while visible here; startBettingPhase then hides and
		// unregisters them through showPlayButton, keeping visibility and registration in step.
		for (int i = 1; i < 6; i++)
		{
			buttons[i].setCullingEnabled(true);
			attachChild(buttons[i]);
			registerTouchArea(buttons[i]);
		}
		
		adviceMessage = new TiledSprite(3, 60, Resources.adviceMessageTextureRegion);
		adviceMessage.setCullingEnabled(true);
		adviceMessage.setVisible(false);
		attachChild(adviceMessage);
		
		// The result banner moves down by 59.5 percent of residue, between the dealer and player
		// offsets.
		gameResultMessage = new TiledSprite(0, 207 + residue * 59.5f / 100, Resources.gameResultTextureRegion);
		gameResultMessage.setCullingEnabled(true);
		gameResultMessage.setVisible(false);
		attachChild(gameResultMessage);
		
		// AndEngine's touch binding keeps move and up events going to the area that got the down
		// event, which the press and release tile swaps depend on.
		setTouchAreaBindingEnabled(true);
		startBettingPhase();
	}
	
	public int getGameState()
	{
		return gameState;
	}
	
	public void setGameState(int state)
	{
		gameState = state;
	}
	
	public void setGameResult(int result)
	{
		gameResult = result;
	}
	
	public int getButtonPressed()
	{
		return buttonPressed;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	/**
	 * Stops the table sounds and passes the pause on to the dealer and player.
	 */
	public void onPause()
	{
		dealer.onPause();
		player.onPause();
		
		Resources.chipEmptySound.stop();
		Resources.cardDealingSound.stop();
		Resources.chipStackingSound.stop();
		Resources.chipRemovingSound.stop();
	}
	
	/**
	 * Rebuilds the shoe with the reloaded deck count and clears both hands, so the round in
	 * progress when the scene paused is dropped and betting starts again from the stored bet and
	 * balance.
	 */
	public void onResume()
	{
		Preferences.loadSettings();
		Preferences.loadStatistics();
		shoe = new Shoe();
		shoe.init(Preferences.numberOfDecks);
		dealer.resetHand();
		player.resetHand();
		
		adjustTopBar();
		
		betText.setValue(Preferences.currentBet);
		betText.setPosition((480 - betText.getWidth()) / 2, betText.getY());
		balanceText.setValue(Preferences.currentBalance);
		
		startBettingPhase();
	}
	
	/**
	 * Shows or hides the advice button and its touch area together, and shifts the balance and
	 * chip stack right by 47 and 47 pixels when the button is there. The visibility check stops
	 * the same area from being registered twice.
	 */
	public void adjustTopBar()
	{
		if (Preferences.adviceToggle)
		{
			if (!adviceButton.isVisible())
			{
				adviceButton.setVisible(true);
				registerTouchArea(adviceButton);
			}
			balanceText.setPosition(98, 18);
			chipStack.setPosition(62, 16);
		}
		else
		{
			if (adviceButton.isVisible())
			{
				adviceButton.setVisible(false);
				unregisterTouchArea(adviceButton);
			}
			balanceText.setPosition(51, 18);
			chipStack.setPosition(15, 16);
		}
	}
	
	/**
	 * Each chip is shown and registered only if hidden, so repeat calls never register a chip
	 * twice.
	 */
	public void showChipButtons()
	{
		for (int i = 0; i < 3; i++)
			if (!chips[i].isVisible())
			{
				chips[i].setVisible(true);
				registerTouchArea(chips[i]);
			}
	}
	
	public void hideChipButtons()
	{
		for (int i = 0; i < 3; i++)
			if (chips[i].isVisible())
			{
				chips[i].setVisible(false);
				unregisterTouchArea(chips[i]);
			}
	}
	
	/**
	 * buttonID indexes buttons directly, so each GameButton constant passed here selects its array
	 * slot. The visibility check makes repeat calls with the same flag do nothing.
	 */
	public void showPlayButton(int buttonID, boolean visible)
	{
		if (visible && !buttons[buttonID].isVisible())
		{
			buttons[buttonID].setVisible(true);
			registerTouchArea(buttons[buttonID]);
		}
		else if (!visible && buttons[buttonID].isVisible())
		{
			buttons[buttonID].setVisible(false);
			unregisterTouchArea(buttons[buttonID]);
		}
	}
	
	/**
	 * With one hand, playerCount[0] shows hand 0. After a split it shows the hand being played,
	 * while playerCount[1] holds the first hand's total, set in playNextHand.
	 */
	public void updateCounters()
	{
		dealerCount.setValue(dealer.getHandValue());
		dealerCount.setPosition((480 - dealerCount.getWidth()) / 2, dealerCount.getY());
		
		if (player.getNumberOfHands() == 1)
		{
			playerCount[0].setValue(player.getHandValue(0));
			playerCount[0].setPosition(240 - playerCount[0].getWidth() / 2, playerCount[0].getY());
		}
		else
		{
			playerCount[0].setValue(player.getHandValue(player.currentHand));
			playerCount[0].setPosition(240 - playerCount[0].getWidth() / 2, playerCount[0].getY());
		}
	}
	
	/**
	 * Rejects a chip that would take the bet over MAX_BET or above the balance, since the bet is
	 * taken from the balance at deal. With a bet of 475, a 25 chip makes 500 and is accepted, but
	 * a 100 chip is refused.
	 */
	public void increaseBet(int valueToAdd)
	{
		if (gameState == GameState.PLAYER_PLACING_BET)
			if (betText.getValue() + valueToAdd <= MAX_BET && balanceText.getValue() >= betText.getValue() + valueToAdd)
			{
				betText.addValue(valueToAdd);
				betText.setPosition(240 - betText.getWidth() / 2, betText.getY());
				if (Preferences.soundToggle)
					Resources.chipStackingSound.play();
				Preferences.currentBet = (int)betText.getValue();
				Preferences.savePreference(Preferences.CURRENT_BET);
			}
			else
				if (Preferences.soundToggle)
					Resources.chipEmptySound.play();
	}
	
	public void dealToDealer()
	{
		dealer.dealNewCard(shoe.dealCard());
	}
	
	public void dealToPlayer()
	{
		player.dealNewCard(shoe.dealCard());
	}
	
	/**
	 * Resets the round state and lets the shoe reshuffle before the next deal.
	 */
	public void startBettingPhase()
	{
		gameState = GameState.PLAYER_PLACING_BET;
		gameResult = GameResult.STILL_PLAYING;
		buttonPressed = GameButton.NONE;
		shoe.shuffleDeckIfNeeded();
		
		showChipButtons();
		
		showPlayButton(GameButton.DEAL, true);
		for (int i = 1; i < 6; i++)
			showPlayButton(i, false);

		dealerCount.setVisible(false);
		playerCount[0].setVisible(false);
		playerCount[1].setVisible(false);
		gameResultMessage.setVisible(false);
		
		// Lowers a saved bet to what the balance can cover. With a bet of 100 and a balance of 60
		// the bet becomes 60; if that is under MIN_BET, DEAL does nothing.
		if (betText.getValue() > balanceText.getValue())
		{
			betText.setValue(balanceText.getValue());
			betText.setPosition(240 - betText.getWidth() / 2, betText.getY());
		}
	}
	
	/**
	 * The stake leaves the balance here, so payouts later add the stake back along with any
	 * winnings. Only the player's first card is dealt by this method.
	 */
	public void startDealingPhase()
	{
		balanceText.addValue(-betText.getValue());
		showPlayButton(GameButton.DEAL, false);
		hideChipButtons();
		dealToPlayer();
	}
	
	/**
	 * DOUBLE, SPLIT and SURRENDER appear only when the player object allows them for the first
	 * hand; checkBlackJack then either ends the round or opens it to user actions.
	 */
	public void startPlayingPhase()
	{
		buttonPressed = GameButton.NONE;
		
		showPlayButton(GameButton.HIT, true);
		showPlayButton(GameButton.STAND, true);
		if (player.canDouble(0))
			showPlayButton(GameButton.DOUBLE, true);
		if (player.canSplit(0))
			showPlayButton(GameButton.SPLIT, true);
		if (player.canSurrender())
			showPlayButton(GameButton.SURRENDER, true);
		
		dealerCount.setVisible(true);
		playerCount[0].setVisible(true);
		updateCounters();
		checkBlackJack();
	}
	
	/**
	 * Sets ROUND_FINISHED at once, so later button presses and the advice button are ignored while
	 * the result waits to appear.
	 */
	public void finishRound()
	{
		// While the result is STILL_PLAYING no outcome is decided yet, and nothing is shown or paid.
		if (gameResult != GameResult.STILL_PLAYING)
		{
			gameState = GameState.ROUND_FINISHED;
			TimerTask display = new TimerTask()
			{
				@Override
				public void run()
				{
					// Runs on the engine's update thread through scheduleOnUpdateThread. The 50 ms
					// delay lets the current call return before the message appears and payment is
					// made.
					gameResultMessage.setCurrentTileIndex(gameResult);
					gameResultMessage.setVisible(true);
					gameResultMessage.setZIndex(110);
					if (gameResult == GameResult.PLAYER_BUSTED)
						BlackJack.self.handleAdPreLoading();
					sortChildren();
					addRoundEarnings();
				}
			};
			scheduleOnUpdateThread(display, 50);
		}
	}
	
	/**
	 * Runs the task after the delay on a timer of its own. The task changes the scene, so it is
	 * handed on to the engine's update thread, as the dealer and player do; the timer ends with it.
	 */
	private void scheduleOnUpdateThread(final TimerTask task, long delay)
	{
		final Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				timer.cancel();
				BlackJack.self.runOnUpdateThread(task);
			}
		}, delay);
	}
	
	/**
	 * After 3 seconds the table is reset for betting, but only if the round is still finished, so
	 * a surrender or resume in the meantime is not restarted twice.
	 */
	public void startNextRound()
	{
		TimerTask nextRound = new TimerTask()
		{
			@Override
			public void run()
			{
				if (gameState == GameState.ROUND_FINISHED)
				{
					dealer.resetHand();
					player.resetHand();
					startBettingPhase();
				}
			}
		};
		scheduleOnUpdateThread(nextRound, 3000);
	}
	
	/**
	 * buttonPressed is stored before any check and stays set, since checkPlayerBusted and
	 * addRoundEarnings later test it for DOUBLE.
	 */
	public void onPlayButtonPressed(int button)
	{
		buttonPressed = button;
		// Each of the first two conditions ends in an empty statement, so DEAL outside betting and
		// any other button outside WAITING_USER_ACTION fall through with no effect.
		if (buttonPressed == GameButton.DEAL && gameState != GameState.PLAYER_PLACING_BET);
		else if (buttonPressed != GameButton.DEAL && gameState != GameState.WAITING_USER_ACTION);
		else
			if (buttonPressed == GameButton.DEAL)
			{
				if (betText.getValue() >= MIN_BET && betText.getValue() <= MAX_BET)
					startDealingPhase();
			}
			else if (buttonPressed == GameButton.HIT)
			{
				for (int i = 1; i < 6; i++)
					showPlayButton(i, false);
				dealToPlayer();
			}
			else if (buttonPressed == GameButton.STAND)
			{
				for (int i = 1; i < 6; i++)
					showPlayButton(i, false);
				if (!player.isLastHand())
					playNextHand();
				else
					dealer.playTurn(false);
			}
			else if (buttonPressed == GameButton.DOUBLE)
			{
				for (int i = 1; i < 6; i++)
					showPlayButton(i, false);
				balanceText.addValue(-betText.getValue());
				betText.addValue(betText.getValue());
				dealToPlayer();
			}
			else if (buttonPressed == GameButton.SPLIT)
			{
				for (int i = 1; i < 6; i++)
					showPlayButton(i, false);
				onSplit();
			}
			else if (buttonPressed == GameButton.SURRENDER)
				onSurrender();
	}
	
	/**
	 * Takes a second stake equal to the bet for the new hand, and shows the first card's value as
	 * the count before the player splits the hand.
	 */
	public void onSplit()
	{
		balanceText.addValue(-betText.getValue());
		playerCount[0].setValue(player.getHand(0).get(0).getValue());
		playerCount[0].setPosition(240 - playerCount[0].getWidth() / 2, playerCount[0].getY());
		player.splitHand();
	}
	
	/**
	 * Refunds half the stake, which was taken at deal: with a bet of 50, 25 comes back. Betting
	 * then starts at once without finishRound.
	 */
	public void onSurrender()
	{
		balanceText.addValue(betText.getValue() / 2);
		dealer.resetHand();
		player.resetHand();
		startBettingPhase();
	}
	
	/**
	 * Runs only on the unsplit opening hand; with no blackjack the player may act.
	 */
	public void checkBlackJack()
	{
		if (player.getNumberOfHands() == 1)
			if (player.hasBlackJack(0) || dealer.hasBlackJack())
			{
				for (int i = 1; i < 6; i++)
					showPlayButton(i, false);
				// Both blackjacks count as a push and dealer blackjack beats player blackjack. The
				// dealer always finishes the turn so the hidden card is shown.
				if (player.hasBlackJack(0) && dealer.hasBlackJack())
					gameResult = GameResult.PUSH;
				else if (dealer.hasBlackJack())
					gameResult = GameResult.DEALER_GOT_BLACKJACK;
				else if (player.hasBlackJack(0))
					gameResult = GameResult.PLAYER_GOT_BLACKJACK;
				dealer.playTurn(false);
				finishRound();
				startNextRound();
			}
			else
				gameState = GameState.WAITING_USER_ACTION;
	}
	
	/**
	 * After a bust, a single hand ends the round, the last split hand settles both hands, and an
	 * earlier split hand moves play on. A doubled single hand that did not bust goes to the
	 * dealer, since doubling takes one card; otherwise HIT and STAND come back.
	 */
	public void checkPlayerBusted()
	{
		if (player.isBusted(player.currentHand))
		{
			if (player.getNumberOfHands() == 1)
			{
				gameResult = GameResult.PLAYER_BUSTED;
				dealer.playTurn(true);
				finishRound();
				startNextRound();
			}
			else if (player.isLastHand())
				calculateResultAfterSplit();
			else
				playNextHand();
		}
		else
			if (player.getNumberOfHands() == 1 && buttonPressed == GameButton.DOUBLE)
				dealer.playTurn(false);
			else
			{
				showPlayButton(GameButton.HIT, true);
				showPlayButton(GameButton.STAND, true);
			}
		// playerCount[0] is made visible on every path, since it can be hidden by playNextHand.
		playerCount[0].setVisible(true);
	}
	
	/**
	 * Compares only the current hand with the dealer and closes the round only on the last hand.
	 */
	public void calculateResult()
	{
		if (dealer.isBusted())
			setGameResult(GameResult.DEALER_BUSTED);
		else if (player.getHandValue(player.currentHand) > dealer.getHandValue())
			setGameResult(GameResult.PLAYER_WON);
		else if (player.getHandValue(player.currentHand) < dealer.getHandValue())
			setGameResult(GameResult.DEALER_WON);
		else
			setGameResult(GameResult.PUSH);
		if (player.isLastHand())
		{
			finishRound();
			startNextRound();
		}
	}
	
	/**
	 * Settles both split hands, each with a stake equal to betText. If both bust the dealer only
	 * reveals the hole card; if the dealer busts, each surviving hand gets twice its stake back.
	 */
	public void calculateResultAfterSplit()
	{
		if (player.isBusted(0) && player.isBusted(1))
		{
			setGameResult(GameResult.PLAYER_BUSTED);
			dealer.revealCard();
			finishRound();
			startNextRound();
		}
		else if (dealer.isBusted())
		{
			setGameResult(GameResult.DEALER_BUSTED);
			gameState = GameState.ROUND_FINISHED;
			TimerTask display = new TimerTask()
			{
				@Override
				public void run()
				{
					gameResultMessage.setCurrentTileIndex(gameResult);
					gameResultMessage.setVisible(true);
					gameResultMessage.setZIndex(110);
					sortChildren();
					// Pays each hand that did not bust. With a bet of 50 and one hand bust, 100
					// comes back.
					if (!player.isBusted(1))
						balanceText.addValue(betText.getValue() * 2);
					if (!player.isBusted(0))
						balanceText.addValue(betText.getValue() * 2);
					updateStatistics();
				}
			};
			scheduleOnUpdateThread(display, 50);
			startNextRound();
		}
		else
		{
			gameState = GameState.ROUND_FINISHED;
			
			TimerTask display = new TimerTask()
			{
				@Override
				public void run()
				{
					if (player.isBusted(1))
						gameResult = GameResult.PLAYER_BUSTED;
					else if (player.getHandValue(1) > dealer.getHandValue())
						gameResult = GameResult.PLAYER_WON;
					else if (player.getHandValue(1) < dealer.getHandValue())
						gameResult = GameResult.DEALER_WON;
					else
						gameResult = GameResult.PUSH;
					gameResultMessage.setCurrentTileIndex(gameResult);
					gameResultMessage.setVisible(true);
					gameResultMessage.setZIndex(110);
					sortChildren();
					// Hand 0 is paid by its own total; hand 1 by gameResult in addRoundEarnings.
					if (!player.isBusted(0) && player.getHandValue(0) > dealer.getHandValue())
						balanceText.addValue(betText.getValue() * 2);
					else if (!player.isBusted(0) && player.getHandValue(0) == dealer.getHandValue())
						balanceText.addValue(betText.getValue());
					addRoundEarnings();
				}
			};
			scheduleOnUpdateThread(display, 50);
			startNextRound();
			
			// Three seconds after the result, the banner is hidden and the player returns to the
			// previous hand. After another 200 ms, the first hand's count slides to the centre and
			// the second hand's count slides to x 420.
			TimerTask bringSecondHandToCenter = new TimerTask()
			{
				@Override
				public void run()
				{
					gameResultMessage.setVisible(false);
					player.returnToPreviousHand();
					TimerTask bringSecondHandToCenter2 = new TimerTask()
					{
						public void run()
						{
							MoveXModifier countMoveModifier = new MoveXModifier(0.6f, playerCount[1].getX(), 240 - playerCount[1].getWidth() / 2);
							countMoveModifier.setRemoveWhenFinished(true);
							playerCount[1].registerEntityModifier(countMoveModifier);
							
							MoveXModifier count2MoveModifier = new MoveXModifier(0.6f, playerCount[0].getX(), 420 - playerCount[0].getWidth() / 2);
							count2MoveModifier.setRemoveWhenFinished(true);
							playerCount[0].registerEntityModifier(count2MoveModifier);
						}
					};
					scheduleOnUpdateThread(bringSecondHandToCenter2, 200);
				}
			};
			scheduleOnUpdateThread(bringSecondHandToCenter, 3000);
		}
	}
	
	/**
	 * Moves play to the next split hand. The finished hand's total is copied into playerCount[1],
	 * which then slides left to centre on x 50, while playerCount[0] is hidden until it shows the
	 * new hand.
	 */
	public void playNextHand()
	{
		player.playNextHand();
		
		playerCount[1].setValue(playerCount[0].getValue());
		playerCount[1].setPosition(playerCount[0]);
		playerCount[1].setVisible(true);
		playerCount[0].setVisible(false);
		TimerTask bringFirstHandToCenter = new TimerTask()
		{
			public void run()
			{
				MoveXModifier countMoveModifier = new MoveXModifier(0.6f, playerCount[1].getX(), 50 - playerCount[1].getWidth() / 2);
				countMoveModifier.setRemoveWhenFinished(true);
				playerCount[1].registerEntityModifier(countMoveModifier);
			}
		};
		scheduleOnUpdateThread(bringFirstHandToCenter, 200);
	}
	
	/**
	 * Adds the payout to the balance, from which the stake was already taken: with a bet of 50, a
	 * win or dealer bust adds 100, a blackjack adds 125 and a push adds 50; a loss adds nothing.
	 */
	public void addRoundEarnings()
	{
		if (gameResult == GameResult.PLAYER_WON || gameResult == GameResult.DEALER_BUSTED)
			balanceText.addValue(betText.getValue() * 2);
		else if (gameResult == GameResult.PLAYER_GOT_BLACKJACK)
			balanceText.addValue(betText.getValue() * 2.5f);
		else if (gameResult == GameResult.PUSH)
			balanceText.addValue(betText.getValue());
		// A double doubled betText for the round, so halving it here restores the bet used for the
		// next round.
		if (buttonPressed == GameButton.DOUBLE)
		{
			betText.setValue(betText.getValue() / 2);
			betText.setPosition((BlackJack.self.cameraWidth - betText.getWidth()) / 2, betText.getY());
		}
		updateStatistics();
	}
	
	/**
	 * Chooses the pair, soft or hard table from the player's hand and the dealer's first card. For
	 * a soft hand the ace's 11 is taken off, so a soft 18 is looked up as 7.
	 */
	public int getAdvice()
	{
		int advice;
		if (player.canSplit(0))
			advice = Strategy.getPairHandAdvice(player.getHand(player.currentHand).get(0).getValue(), dealer.getCardValue(0));
		else if (player.hasUseableAce(player.currentHand))
			advice = Strategy.getSoftHandAdvice(player.getHandValue(player.currentHand) - 11, dealer.getCardValue(0));
		else
		{
			advice = Strategy.getHardHandAdvice(player.getHandValue(player.currentHand), dealer.getCardValue(0));
			// Surrender is possible only with two cards. With more cards it becomes stand for 16
			// against 10, and hit otherwise.
			if (advice == Strategy.R && player.getCardCount(player.currentHand) != 2)
				if (player.getHandValue(player.currentHand) == 16 && dealer.getCardValue(0) == 10)
					advice = Strategy.S;
				else advice = Strategy.H;
		}
		return advice;
	}
	
	/**
	 * A result of -1 shows nothing; any other advice value is the message tile index, and the
	 * message hides after 2 seconds.
	 */
	public void showAdvice()
	{
		int advice = getAdvice();
		if (advice != -1)
		{
			adviceMessage.setCurrentTileIndex(advice);
			adviceMessage.setVisible(true);
			adviceMessage.setZIndex(90);
			sortChildren();
			TimerTask hide = new TimerTask()
			{
				@Override
				public void run()
				{
					adviceMessage.setVisible(false);
				}
			};
			scheduleOnUpdateThread(hide, 2000);
		}
	}
	
	/**
	 * Copies the on-screen bet and balance into Preferences and counts wins, losses, pushes and
	 * blackjacks from gameResult.
	 */
	public void updateStatistics()
	{
		Preferences.currentBet = (int)betText.getValue();
		Preferences.totalBet += (int)betText.getValue();
		// Profit is the change since the stored balance. With a stored 1000 and a bet of 50 that
		// wins, the balance is 1050, so 50 is added.
		Preferences.totalProfit += balanceText.getValue() - Preferences.currentBalance;
		Preferences.currentBalance = balanceText.getValue();
		
		if (Preferences.maximalBalance < Preferences.currentBalance)
			Preferences.maximalBalance = Preferences.currentBalance;
		
		switch (gameResult)
		{
			case GameResult.PLAYER_WON:
				Preferences.gamesWon++;
				break;
			case GameResult.DEALER_WON:
				Preferences.gamesLost++;
				break;
			case GameResult.PLAYER_BUSTED:
				Preferences.gamesLost++;
				break;
			case GameResult.DEALER_BUSTED:
				Preferences.gamesWon++;
				break;
			case GameResult.PLAYER_GOT_BLACKJACK:
				Preferences.gamesWon++;
				Preferences.playerBlackjacks++;
				break;
			case GameResult.DEALER_GOT_BLACKJACK:
				Preferences.gamesLost++;
				Preferences.dealerBlackjacks++;
				break;
			case GameResult.PUSH:
				Preferences.gamesPushed++;
				break;
			default:
				break;
		}
		Preferences.saveStatistics();
		
		// At zero or below, no bet can be placed, so the game-over dialog appears.
		if (balanceText.getValue() <= 0)
		{
			showGameOverDialog();
			BlackJack.self.handleAdPreLoading();
		}
	}
	
	/**
	 * The dialog cannot be cancelled, so the only way out is its button, which opens the menu
	 * scene.
	 */
	public void showGameOverDialog()
	{
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BlackJack.self);
		dialogBuilder.setTitle("You Busted");
		dialogBuilder.setMessage("Please reset money from settings");
		dialogBuilder.setPositiveButton("Main Menu", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				SceneManager.setMenuScene(false);
			}
		});
		// The dialog must be created and shown on the UI thread, since this method may be called
		// from the engine's update thread.
		BlackJack.self.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				final AlertDialog dialog = dialogBuilder.create();
				dialog.setCancelable(false);
				dialog.show();
			}
		});
	}
	
	/**
	 * Euclidean distance test, with the edge counted as inside. For a 60-pixel button the centre
	 * is (30, 30) and the radius 30; a touch at (55, 50) is 32 away and falls outside.
	 */
	public boolean insideCircle(float x1, float y1, float x2, float y2, float r)
	{
		if (Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) <= r)
			return true;
		return false;
	}
}
