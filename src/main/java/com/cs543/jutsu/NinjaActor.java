/*
 * Holds the state of one clone ninja: its vectors, texture region and animated sprite, plus a
 * standing flag, a scale-pulse direction and a timer. It has no behaviour of its own.
 * NinjaController reads and writes these fields each frame. It moves the sprite itself and never
 * updates the position vector, so that vector keeps the spawn point.
 */
package com.cs543.jutsu;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class NinjaActor {
	private Vector2 position;
	private Vector2 velocity;
	private AnimatedSprite ninjaSprite;
	private ITiledTextureRegion tiledTextureRegion;
	private boolean isStanding;
	/**
	 * Starts false, so a newly stopped clone shrinks first when it pulses.
	 */
	private boolean isScalingUp;
	/**
	 * Seconds the clone has spent stopped; compared against the controller's standing limit.
	 */
	private float collapseTime;
	
	
	public NinjaActor(Vector2 position, Vector2 velocity, ITiledTextureRegion pTiledTextureRegion) {
		this.position = position;
		this.velocity = velocity;
		this.tiledTextureRegion = pTiledTextureRegion;
		// A clone starts out moving; its sprite is null until setNinjaSprite is called.
		isStanding = false;
		collapseTime = 0;
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector2 velocity) {
		this.velocity = velocity;
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return tiledTextureRegion;
	}

	public void setTiledTextureRegion(ITiledTextureRegion tiledTextureRegion) {
		this.tiledTextureRegion = tiledTextureRegion;
	}

	public AnimatedSprite getNinjaSprite() {
		return ninjaSprite;
	}

	public void setNinjaSprite(AnimatedSprite ninjaSprite) {
		this.ninjaSprite = ninjaSprite;
	}

	public boolean isStanding() {
		return isStanding;
	}

	public void setStanding(boolean isStanding) {
		this.isStanding = isStanding;
	}

	public boolean isScalingUp() {
		return isScalingUp;
	}

	public void setScalingUp(boolean isScalingUp) {
		this.isScalingUp = isScalingUp;
	}

	public float getCollapseTime() {
		return collapseTime;
	}

	public void setCollapseTime(float collapseTime) {
		this.collapseTime = collapseTime;
	}
}
