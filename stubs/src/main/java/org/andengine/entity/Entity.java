package org.andengine.entity;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Entity: position, scale, user data and children, drawn by nothing.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	private float mScale = 1;
	private Object mUserData;
	private boolean mDisposed;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScaleX() {
		return this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public boolean isDisposed() {
		return this.mDisposed;
	}

	public void dispose() {
		this.mDisposed = true;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		// The same entity can be added here twice, or while held by another parent; AndEngine's
		// Entity throws IllegalStateException for an entity that already has a parent.
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final IEntity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public void detachChildren() {
		this.mChildren.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
