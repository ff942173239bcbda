package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITextureRegion: the size of a piece of a texture.
 */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
