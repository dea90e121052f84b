/* Stand-in of the GLES1 AndEngine (org.anddev.andengine), not the engine itself: it draws nothing. */
package org.anddev.andengine.entity;

import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;

/**
 * A node of the scene graph: position, visibility, z-index, children and entity modifiers. The
 * lists are copy-on-write, since the game's own timer threads change them while the update
 * thread runs.
 */
public class Entity implements IEntity {

	private final CopyOnWriteArrayList<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final CopyOnWriteArrayList<MoveModifier> mEntityModifiers = new CopyOnWriteArrayList<MoveModifier>();
	protected float mX, mY;
	private boolean mVisible = true;
	private int mZIndex;

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/** Culling only spares drawing what is off the camera; nothing is drawn here. */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public void sortChildren() {
		this.mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerEntityModifier(final MoveModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final MoveModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	/** Runs this entity's modifiers, then its children's. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final MoveModifier modifier : this.mEntityModifiers) {
			if (modifier.onUpdate(pSecondsElapsed, this) && modifier.isRemoveWhenFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : this.mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
