/*
 * Builds the settings screen. It has sound and advice checkboxes, five deck-count choices framed
 * by a movable selector sprite, a back button, a balance reset button and a rate button. Each
 * control writes one static field of Preferences and then saves only that key. Settings are loaded
 * once, when the scene is built. onResume re-syncs the checkbox tiles and the selector from
 * Preferences for when the scene is shown again. Extra camera height (residue) moves the settings
 * block down by 65% of it and the back button by 80%.
 */
package com.fensatra.cards.blackjackpoker.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Preferences;
import com.fensatra.cards.blackjackpoker.R;
import com.fensatra.cards.blackjackpoker.Resources;
import com.fensatra.cards.blackjackpoker.SceneManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class SettingsScene extends Scene {
	
	/**
	 * Field initializers run before the constructor body, so BlackJack.self and its camera height
	 * must already be set when this scene is created.
	 */
	private int residue = BlackJack.self.cameraHeight - 363 - 75;
	private TiledSprite soundCheckbox;
	private TiledSprite adviceCheckbox;
	private Sprite numDecksSelector;
	
	public SettingsScene() {
		
		float settingsYPosition = residue*0.65F;
		float buttonYPosition = 288+residue*0.8F;
		
		setBackground(new SpriteBackground(new Sprite(0,0,BlackJack.self.cameraWidth,BlackJack.self.cameraHeight,Resources.backgroundTextureRegion)));

        // Must precede the widgets below, because their initial tiles and the selector position
        // are read from Preferences.
        Preferences.loadSettings();
		
		soundCheckbox = new TiledSprite(50,settingsYPosition,Resources.checkboxTextureRegion[0]) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						// Tile 1 means checked. Only the release toggles, and with no bounds test,
						// so any release routed here flips the state and saves it.
						setCurrentTileIndex(getCurrentTileIndex() == 0 ? 1 : 0);
						Preferences.soundToggle = getCurrentTileIndex() == 1;
                        Preferences.savePreference(Preferences.SOUND_TOGGLE);
					}
					return true;
				}
		};
		soundCheckbox.setCurrentTileIndex(Preferences.soundToggle ? 1 : 0);
		soundCheckbox.setCullingEnabled(true);
		attachChild(soundCheckbox);
		registerTouchArea(soundCheckbox);
		
		attachChild(new Text(110,6+settingsYPosition,Resources.settingsTextFont[0], "Sound"));
		
		adviceCheckbox = new TiledSprite(50,60+settingsYPosition,Resources.checkboxTextureRegion[1]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					setCurrentTileIndex(getCurrentTileIndex() == 0 ? 1 : 0);
					Preferences.adviceToggle = getCurrentTileIndex() == 1;
                    Preferences.savePreference(Preferences.ADVICE_TOGGLE);
				}
				return true;	
			}	
		};
		adviceCheckbox.setCurrentTileIndex(Preferences.adviceToggle ? 1 : 0);
		adviceCheckbox.setCullingEnabled(true);
		attachChild(adviceCheckbox);
		registerTouchArea(adviceCheckbox);
		
		attachChild(new Text(110,66+settingsYPosition,Resources.settingsTextFont[1], "Advice"));
		attachChild(new Text(50,135+settingsYPosition,Resources.settingsTextFont[2], "Number of decks"));		
		
		// Maps the deck count to a slot through integer division: 1→0, 2→1, 4→2, 6→3, 8→4. For
		// example, 4 decks gives x=59+148=207. The selector sits 5 px left of and above the digit
		// sprites (64/195), framing them.
		numDecksSelector = new Sprite(59+74*(Preferences.numberOfDecks/2),190+settingsYPosition,Resources.numDecksSelectorTextureRegion);
		numDecksSelector.setCullingEnabled(true);
		attachChild(numDecksSelector);
		
		final Sprite[] numDecks = new Sprite[5];
		for (int i = 0; i < 5; i++) {
			// Copied into a final local so each anonymous sprite keeps its own slot number.
			final int index = i;
			numDecks[i] = new Sprite(64+i*74,195+settingsYPosition,Resources.numberOfDecksTextureRegion[i]) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionUp()) {
						numDecksSelector.setPosition(59+index*74, numDecksSelector.getY());
						// Inverse of the mapping used for the selector: slot 0→1 deck, otherwise
						// slot×2. For example, slot 3 gives 6 decks.
						Preferences.numberOfDecks = index==0 ? 1 : index * 2;
                        Preferences.savePreference(Preferences.NUMBER_OF_DECKS);

					}
					return true;
				}
			};
			numDecks[i].setCullingEnabled(true);
			attachChild(numDecks[i]);
			registerTouchArea(numDecks[i]);
		}
		
		// Tile 4 of the menu button regions is the back button image. A release inside its bounds
		// returns to the menu.
		TiledSprite backButton = new TiledSprite(71,buttonYPosition,Resources.menuButtonsTextureRegion[4]) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight()) {
					if (pTouchEvent.isActionDown()) {
						setCurrentTileIndex(1);
					} else if (pTouchEvent.isActionUp()) {
						setCurrentTileIndex(0);
						SceneManager.setMenuScene(false);
					}
				} else {
                    setCurrentTileIndex(0);
                }

                return true;
			}	
		};
		backButton.setCullingEnabled(true);
		attachChild(backButton);
		registerTouchArea(backButton);
		
		final TiledSprite resetButton = new TiledSprite(10,10,Resources.smallButtonsTextureRegion[0]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {
				if (pX >= 0 && pX <= getWidth() && pY >= 0 && pY <= getHeight()) {
					if (pSceneTouchEvent.isActionDown()) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()) {
						setCurrentTileIndex(0);
						// Resets only the balance to 1000 and saves that one key; the other
						// statistics are left as they are.
						Preferences.currentBalance = 1000F;
						Preferences.savePreference(Preferences.CURRENT_BALANCE);
					}
				} else {
                    setCurrentTileIndex(0);
                }

				return true;
			}
		};
		resetButton.setCullingEnabled(true);
		registerTouchArea(resetButton);
		attachChild(resetButton);
		
		TiledSprite rateButton = new TiledSprite(0,10,Resources.smallButtonsTextureRegion[1]) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX,	float pY) {
				if (pX >= 0 && pX <= getWidth() && pY >= 0 && pY <= getHeight()) {
					if (pSceneTouchEvent.isActionDown()) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()) {
						setCurrentTileIndex(0);
						
						// Opens the rate link with ACTION_VIEW. If no activity can handle it, the
						// exception is caught and the tap has no further effect.
						Uri uri = Uri.parse(BlackJack.self.getString(R.string.rate_url));
						try {
							BlackJack.self.startActivity(new Intent(Intent.ACTION_VIEW, uri)); 
						} catch (ActivityNotFoundException e) {
						}
					}
				} else {
                    setCurrentTileIndex(0);
                }

				return true;
			}
		};

		// The width is known only after the sprite is built, so it is created at x=0 and then
		// moved to keep a 10 px margin from the right edge.
		rateButton.setPosition(BlackJack.self.cameraWidth-rateButton.getWidth()-10,rateButton.getY());

		rateButton.setCullingEnabled(true);
		registerTouchArea(rateButton);
		attachChild(rateButton);

		// Lets each pressed button keep receiving its gesture's events, which its bounds check
		// relies on.
		this.setTouchAreaBindingEnabled(true);
	}
	
	public void onResume() {
		soundCheckbox.setCurrentTileIndex(Preferences.soundToggle ? 1 : 0);
		adviceCheckbox.setCurrentTileIndex(Preferences.adviceToggle ? 1 : 0);
		// Same slot formula and y offset as in the constructor, rebuilt from residue because the
		// local settingsYPosition is gone.
		numDecksSelector.setPosition(59+74*(Preferences.numberOfDecks/2),190+residue*0.65F);
	}
}
