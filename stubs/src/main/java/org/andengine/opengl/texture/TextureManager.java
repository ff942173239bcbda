package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureManager. Nothing is uploaded to a GPU here, so it holds nothing.
 */
public class TextureManager {
}
