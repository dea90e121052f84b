/*
 * Shows one splash image centred on the camera, with no background or touch handling. The position
 * is set after construction because the size comes from the texture region.
 */
package com.fensatra.cards.blackjackpoker.screens;

import com.fensatra.cards.blackjackpoker.BlackJack;
import com.fensatra.cards.blackjackpoker.Resources;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class SplashScene extends Scene {
	
	public SplashScene() {
        Sprite splash = new Sprite(0,0,Resources.splashTextureRegion);
        splash.setPosition((BlackJack.self.cameraWidth-splash.getWidth())/2f,(BlackJack.self.cameraHeight-splash.getHeight())/2f);
        splash.setCullingEnabled(true);
		attachChild(splash);
	}
}
