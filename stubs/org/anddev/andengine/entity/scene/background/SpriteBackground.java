/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

/** A sprite drawn behind the scene. */
public class SpriteBackground {

	/**
	 * Kept but never drawn here; AndEngine draws this sprite behind the scene.
	 */
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
