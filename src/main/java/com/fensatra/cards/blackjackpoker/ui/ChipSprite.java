/*
 * Round two-frame chip that raises its GameScene's bet by its value when a touch is released
 * inside the circle inscribed in its width, and shows frame 1 while pressed inside.
 */
package com.fensatra.cards.blackjackpoker.ui;

import com.fensatra.cards.blackjackpoker.screens.GameScene;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ChipSprite extends TiledSprite{

	private GameScene scene;
	private int value;
	
	public ChipSprite(GameScene pScene, float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, int pValue) {
		super(pX, pY, pTiledTextureRegion);
		scene = pScene;
		value = pValue;
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// The radius comes from the width alone, so on a chip taller than it is wide, touches near
		// the top and bottom edges fall outside the circle.
		if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth() / 2, getHeight() / 2, getWidth() / 2))
		{
			if(pSceneTouchEvent.isActionDown())
				setCurrentTileIndex(1);
			else if(pSceneTouchEvent.isActionUp())
			{
				setCurrentTileIndex(0);
				scene.increaseBet(value);
			}
		}
		else
		{
			setCurrentTileIndex(0);
		}
		// Returning true claims every touch, even one outside the circle.
		return true;

	}

	public boolean insideCircle(float x1, float y1, float x2, float y2, float r)
	{
	    return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) <= r;
	}
}
