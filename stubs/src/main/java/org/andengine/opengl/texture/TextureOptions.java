package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: filtering only matters when drawing.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
