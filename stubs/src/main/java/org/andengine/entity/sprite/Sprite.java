package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite: a rectangle with the region it would draw. It draws nothing.
 */
public class Sprite extends Entity {
	private final float mWidth;
	private final float mHeight;
	private final ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureRegion = pTextureRegion;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** Blending only matters when drawing, which the stand-in does not do. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/**
	 * Compares unrotated, unscaled local boxes; AndEngine tests scene-space corners, so rotation,
	 * scale and parent transforms count there, not here.
	 */
	public boolean collidesWith(final Sprite pOtherSprite) {
		return this.mX < pOtherSprite.mX + pOtherSprite.mWidth && pOtherSprite.mX < this.mX + this.mWidth
				&& this.mY < pOtherSprite.mY + pOtherSprite.mHeight && pOtherSprite.mY < this.mY + this.mHeight;
	}
}
