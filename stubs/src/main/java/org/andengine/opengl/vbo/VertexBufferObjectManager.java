package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager. Nothing is drawn here, so it holds nothing.
 */
public class VertexBufferObjectManager {
}
