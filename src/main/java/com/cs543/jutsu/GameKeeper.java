/*
 * Holds the engine, camera, managers, context, level number and game state that the menu and game
 * scenes take in their constructors, so they read and replace shared state through one object.
 * Only the context is set here; the other fields start null or zero until assigned.
 */
package com.cs543.jutsu;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameKeeper {
    public AssetManager mAssetManager;
    public Camera mCamera;
    public int mCameraHeight;
    public int mCameraWidth;
    public Context mContext;
    public Engine mEngine;
    public int mLevelNum;
    public Scene mScene;
    public Properties.STATES mState;
    public TextureManager mTextureManager;
    public VertexBufferObjectManager mVertexBufferObjectManager;
    public ResourceManager mResourceManager = null;

    public GameKeeper(Context context) {
        this.mContext = context;
    }
}
