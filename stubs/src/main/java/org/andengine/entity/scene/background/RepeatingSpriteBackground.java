package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's RepeatingSpriteBackground: a sprite of the camera's size whose region
 * is the asset image that it would repeat.
 */
public class RepeatingSpriteBackground extends SpriteBackground {
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetBitmapTextureAtlasSource pAssetBitmapTextureAtlasSource, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(new Sprite(0, 0, pCameraWidth, pCameraHeight, new TextureRegion(pAssetBitmapTextureAtlasSource.getTextureWidth(), pAssetBitmapTextureAtlasSource.getTextureHeight()), pVertexBufferObjectManager));
	}
}
