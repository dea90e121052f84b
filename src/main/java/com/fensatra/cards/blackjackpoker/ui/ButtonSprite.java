/*
 * Round two-frame button that passes its value to its GameScene when a touch is released inside
 * the circle inscribed in its width; a press inside shows frame 1, and a release or a touch
 * outside shows frame 0.
 */
package com.fensatra.cards.blackjackpoker.ui;

import com.fensatra.cards.blackjackpoker.screens.GameScene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ButtonSprite extends TiledSprite{

	private GameScene scene;
	private int value;
	
	public ButtonSprite(GameScene pScene, float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, int pValue) {
		super(pX, pY, pTiledTextureRegion);
		scene = pScene;
		value = pValue;
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// On a 100 by 100 sprite, a touch at (90, 90) lies about 56.6 from the centre (50, 50),
		// beyond radius 50, so it counts as outside.
		if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth() / 2, getHeight() / 2, getWidth() / 2))
		{
			if(pSceneTouchEvent.isActionDown())
				setCurrentTileIndex(1);
			else if(pSceneTouchEvent.isActionUp())
			{
				setCurrentTileIndex(0);
				scene.onPlayButtonPressed(value);
			}
		}
		else
		{
			setCurrentTileIndex(0);
		}
		return true;

	}

	public boolean insideCircle(float x1, float y1, float x2, float y2, float r)
	{
	    return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) <= r;
	}
}
