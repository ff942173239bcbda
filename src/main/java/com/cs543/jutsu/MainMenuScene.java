/*
 * Builds the start screen: a menu scene holding one start sprite item over a sprite background,
 * mounted as the child of a plain outer Scene that callers fetch with getMainMenuScene. Clicking
 * the start item creates a GameScene, sets the keeper's state to GAME and mounts the game scene as
 * the new child of that same outer scene.
 */
package com.cs543.jutsu;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;

public class MainMenuScene implements IOnMenuItemClickListener{
	private GameKeeper gameKeeper;
	protected static final int MENU_START = 0;

	private Scene mMainMenuScene;


	
	public MainMenuScene(GameKeeper gameKeeper)
	{
		this.gameKeeper = gameKeeper;
		
		final MenuScene mMenu = new MenuScene(this.gameKeeper.mCamera);

		final SpriteMenuItem startMenuItem = new SpriteMenuItem(MENU_START, this.gameKeeper.mResourceManager.getTextureRegion("mainmenustart"), this.gameKeeper.mVertexBufferObjectManager);
		startMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mMenu.addMenuItem(startMenuItem);
		// Shifts the menu down by a tenth of the camera height; a 480-pixel-high camera gives y =
		// 48.
		mMenu.setPosition(0, (float)(0.1*this.gameKeeper.mCameraHeight));

		// Runs after the start item is added, so the item layout includes it.
		mMenu.buildAnimations();
		mMenu.setBackground(new SpriteBackground(new Sprite(0, 0, this.gameKeeper.mResourceManager.getTextureRegion("mainmenubg"), this.gameKeeper.mVertexBufferObjectManager)));

		mMenu.setOnMenuItemClickListener(this);
		
		mMainMenuScene = new Scene();
		// Arguments are modal draw off, modal update on, modal touch on: the outer scene still
		// draws but does not update or take touches while the menu is shown.
		mMainMenuScene.setChildScene(mMenu, false, true, true);
		
	}

	public Scene getMainMenuScene() {
		return mMainMenuScene;
	}

	public void setMainMenuScene(Scene mMainMenuScene) {
		this.mMainMenuScene = mMainMenuScene;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
		case MENU_START:
			GameScene gameScene = new GameScene(gameKeeper);

			gameKeeper.mState = Properties.STATES.GAME;
			mMainMenuScene.detachChildren();
			mMainMenuScene.setChildScene(gameScene.getGameScene(), false, true, true);
			// From here on getMainMenuScene returns null.
			mMainMenuScene = null;
			return true;
		// Other ids return false so the click is reported as not handled.
		default:
			return false;
		}	
	}
}
