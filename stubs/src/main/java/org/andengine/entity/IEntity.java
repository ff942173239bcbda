package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: something that can hold children and is updated each frame.
 */
public interface IEntity {
	public void attachChild(final IEntity pEntity);

	public void onUpdate(final float pSecondsElapsed);
}
