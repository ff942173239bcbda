package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for AndEngine's BaseGameActivity, with no render surface. On create it makes the engine
 * from the game's options and runs the game's resources, scene and population in that order; the
 * engine runs frames while the activity is resumed and gets the touches that reach it.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.run(() -> this.onCreateResources(() -> this.run(() -> this.onCreateScene(pScene -> {
			this.mEngine.setScene(pScene);
			this.run(() -> this.onPopulateScene(pScene, () -> { }));
		}))));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		this.mEngine.stop();
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine.onTouch(pMotionEvent) || super.onTouchEvent(pMotionEvent);
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	private interface Step {
		public void run() throws Exception;
	}

	private void run(final Step pStep) {
		try {
			pStep.run();
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}
}
