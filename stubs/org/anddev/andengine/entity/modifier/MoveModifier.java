/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity.modifier;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartOut;

/**
 * Moves its entity from one point to another over a duration. Its listeners hear of the start on
 * the first update and of the end once, when the entity stands at the end point.
 */
public class MoveModifier implements IModifier<IEntity> {

	private final float mDuration, mFromX, mToX, mFromY, mToY;
	private final EaseQuartOut mEaseFunction;
	private final CopyOnWriteArrayList<IModifierListener<IEntity>> mModifierListeners = new CopyOnWriteArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	/**
	 * mRemoveWhenFinished starts false in this stub, so a finished modifier stays registered
	 * unless it is set; in AndEngine modifiers start with it true.
	 */
	private boolean mStarted, mFinished, mRemoveWhenFinished;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final EaseQuartOut pEaseFunction) {
		this.mDuration = pDuration;
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	public boolean isRemoveWhenFinished() {
		return this.mRemoveWhenFinished;
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		this.mRemoveWhenFinished = pRemoveWhenFinished;
	}

	/** Moves the entity on; returns whether the modifier is finished. */
	public boolean onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return true;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		final float percentage = this.mSecondsElapsed >= this.mDuration ? 1
				: this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		final float y = Float.isNaN(this.mFromY) ? pEntity.getY() : this.mFromY + (this.mToY - this.mFromY) * percentage;
		pEntity.setPosition(this.mFromX + (this.mToX - this.mFromX) * percentage, y);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierFinished(this, pEntity);
			}
		}
		return this.mFinished;
	}
}
