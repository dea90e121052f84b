/*
 * Builds the main menu: a full-screen background, a title image, and four buttons stacked
 * vertically, each switching to a scene ID when released. Layout is designed for 663 px of height.
 * Any extra camera height (residue) is split between the title's top offset and the buttons' top
 * offset. Each button shows tile 1 while pressed, goes back to tile 0 on release or when the
 * finger slides off, and navigates only on a release inside its bounds.
 */
package com.fensatra.cards.blackjackpoker.screens;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Resources;
import com.fensatra.cards.blackjackpoker.SceneManager;
import com.fensatra.cards.blackjackpoker.constants.SceneType;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	
	public MenuScene() {
		
		// Extra height beyond the 663 px layout. For example, an 800 px camera gives 137, placing
		// the title at y≈52 and the first button at 280+85=365.
		int residue = BlackJack.self.cameraHeight - 663;
		setBackground(new SpriteBackground(new Sprite(0,0,BlackJack.self.cameraWidth,BlackJack.self.cameraHeight,Resources.backgroundTextureRegion)));

		attachChild(new Sprite(58, residue*0.38F,Resources.bgTitleTextureRegion));
		
		final TiledSprite[] menuButtons = new TiledSprite[4];
		
		for (int i = 0; i<4; i++) {
			
			// Buttons map to the scene IDs from GAME_SCENE to MORE_GAMES_SCENE in order, so the
			// order of menuButtonsTextureRegion must match those IDs.
			final int index = i + SceneType.GAME_SCENE;
			
			menuButtons[i] = new TiledSprite(71,280+77*i+residue*0.62F,Resources.menuButtonsTextureRegion[i]) {
				@Override
				public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    // With touch-area binding enabled, events from a touch that began on this
                    // button keep coming here after the finger leaves it. Out-of-bounds
                    // coordinates then only reset the tile, so a release outside does not
                    // navigate.
                    if (pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth() && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight()) {
						if (pTouchEvent.isActionDown()) {
							setCurrentTileIndex(1);
							
						} else if (pTouchEvent.isActionUp()) {
							setCurrentTileIndex(0);
							SceneManager.setSceneByID(index);
						}
					} else {
                        setCurrentTileIndex(0);
                    }
					
					// Consuming every event keeps the binding on this button for the rest of the
					// gesture.
					return true;
				}
			};
			menuButtons[i].setCullingEnabled(true);
			attachChild(menuButtons[i]);
			registerTouchArea(menuButtons[i]);
		}
		
		this.setTouchAreaBindingEnabled(true);
	}	
}
