/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity.scene;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root of what is shown. A touch goes to the registered areas that contain it, the last
 * registered first, until one handles it; invisible areas get touches too. With binding on, the
 * area that handled the down event gets the rest of the gesture, wherever it goes.
 */
public class Scene extends Entity {

	private final CopyOnWriteArrayList<RectangularShape> mTouchAreas = new CopyOnWriteArrayList<RectangularShape>();
	private SpriteBackground mBackground;
	private boolean mTouchAreaBindingEnabled;
	private RectangularShape mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final SpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final RectangularShape pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final RectangularShape bound = this.mBoundTouchArea;
		// Only an up frees the bound area, one for all pointers; AndEngine binds each pointer and
		// frees it on up or cancel.
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp()) {
				this.mBoundTouchArea = null;
			}
			return bound.onAreaTouched(pSceneTouchEvent, x - bound.getX(), y - bound.getY());
		}
		this.mBoundTouchArea = null;
		final RectangularShape[] areas = this.mTouchAreas.toArray(new RectangularShape[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final RectangularShape area = areas[i];
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}
}
