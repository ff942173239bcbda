/*
 * Builds the pause screen: resume, restart and main-menu sprite items over a background, wrapped
 * in a plain Scene that callers display. Resume leaves the screen with back(), returning to
 * whatever scene this wrapper was set on as a child. Restart and main menu instead put a new
 * GameScene or MainMenuScene under the wrapper. Every handled click sets the state in GameKeeper
 * first and ends by nulling the wrapper field, so the getter returns null afterwards.
 */
package com.cs543.jutsu;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;

public class GamePauseMenuScene implements MenuScene.IOnMenuItemClickListener {
    protected static final int MENU_MENU = 2;
    protected static final int MENU_RESTART = 1;
    protected static final int MENU_RESUME = 0;
    private GameKeeper gameKeeper;
    private Scene mGamePauseMenuScene;

    public GamePauseMenuScene(GameKeeper gameKeeper) {
        this.gameKeeper = gameKeeper;
        MenuScene mMenu = new MenuScene(this.gameKeeper.mCamera);
        // The IDs given here are what onMenuItemClicked switches on. Items stack in the order they
        // are added.
        SpriteMenuItem resumeMenuItem = new SpriteMenuItem(MENU_RESUME, this.gameKeeper.mResourceManager.getTextureRegion("gamepauseresumemenu"), this.gameKeeper.mVertexBufferObjectManager);
        // Alpha blending lets the item's transparent pixels show the pause background.
        resumeMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(resumeMenuItem);
        SpriteMenuItem restartMenuItem = new SpriteMenuItem(MENU_RESTART, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenurestart"), this.gameKeeper.mVertexBufferObjectManager);
        restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(restartMenuItem);
        SpriteMenuItem MenuMenuItem = new SpriteMenuItem(MENU_MENU, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenumenu"), this.gameKeeper.mVertexBufferObjectManager);
        MenuMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(MenuMenuItem);
        // Same offset as the other menus: a tenth of the camera height, e.g. 48 pixels for a
        // 480-pixel camera.
        mMenu.setPosition(0.0f, (float) (0.1d * this.gameKeeper.mCameraHeight));
        mMenu.buildAnimations();
        mMenu.setBackground(new SpriteBackground(new Sprite(0.0f, 0.0f, this.gameKeeper.mResourceManager.getTextureRegion("gamepausebg"), this.gameKeeper.mVertexBufferObjectManager)));
        mMenu.setOnMenuItemClickListener(this);
        this.mGamePauseMenuScene = new Scene();
        // Non-modal draw keeps the wrapper drawn; modal update and touch send both only to the
        // menu.
        this.mGamePauseMenuScene.setChildScene(mMenu, false, true, true);
    }

    public Scene getGamePauseMenuScene() {
        return this.mGamePauseMenuScene;
    }

    public void setGamePauseMenuScene(Scene mGamePauseMenuScene) {
        this.mGamePauseMenuScene = mGamePauseMenuScene;
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case MENU_RESUME:
                this.gameKeeper.mState = Properties.STATES.GAME;
                // back() clears the child menu and, if this wrapper was shown as another scene's
                // child, clears it from that parent too, so the paused scene underneath shows and
                // handles input again.
                this.mGamePauseMenuScene.back();
                this.mGamePauseMenuScene.detachChildren();
                this.mGamePauseMenuScene = null;
                return true;
            case MENU_RESTART:
                this.gameKeeper.mState = Properties.STATES.GAME;
                // Restart goes through the plain constructor, which loads the first level still
                // marked "0" in the save file.
                GameScene mGameScene = new GameScene(this.gameKeeper);
                this.mGamePauseMenuScene.detachChildren();
                this.mGamePauseMenuScene.setChildScene(mGameScene.getGameScene(), false, true, true);
                this.mGamePauseMenuScene = null;
                return true;
            case MENU_MENU:
                // A fresh empty HUD replaces any HUD the level put on the camera, which would
                // otherwise stay drawn over the main menu.
                this.gameKeeper.mCamera.setHUD(new HUD());
                this.gameKeeper.mState = Properties.STATES.MAIN_MENU;
                MainMenuScene mMainMenuScene = new MainMenuScene(this.gameKeeper);
                this.mGamePauseMenuScene.detachChildren();
                this.mGamePauseMenuScene.setChildScene(mMainMenuScene.getMainMenuScene(), false, true, true);
                this.mGamePauseMenuScene = null;
                this.gameKeeper.mScene.detachChildren();
                return true;
            default:
                return false;
        }
    }
}
