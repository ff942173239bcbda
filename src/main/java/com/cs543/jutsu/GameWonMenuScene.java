/*
 * Builds the level-complete screen: next, restart and main-menu sprite items over a background,
 * plus a star sprite chosen by starNum, all wrapped in a plain Scene. Next and restart both start
 * a GameScene; next loads the first level still marked "0" in the save file, while restart first
 * rolls the marker back one entry so the same level is played again. Main menu shows a
 * MainMenuScene. Each handled click also updates the state in GameKeeper and nulls the wrapper
 * field, so the getter returns null afterwards.
 */
package com.cs543.jutsu;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameWonMenuScene implements MenuScene.IOnMenuItemClickListener {
    protected static final int MENU_MENU = 2;
    protected static final int MENU_NEXT = 0;
    protected static final int MENU_RESTART = 1;
    private GameKeeper gameKeeper;
    private Scene mGameWonMenuScene;

    public GameWonMenuScene(GameKeeper gameKeeper, int starNum) {
        this.gameKeeper = gameKeeper;
        MenuScene mMenu = new MenuScene(this.gameKeeper.mCamera);
        // The IDs given here are what onMenuItemClicked switches on. Items stack in the order they
        // are added.
        SpriteMenuItem nextMenuItem = new SpriteMenuItem(MENU_NEXT, this.gameKeeper.mResourceManager.getTextureRegion("gamewonmenunext"), this.gameKeeper.mVertexBufferObjectManager);
        // Alpha blending keeps the item's transparent edges see-through over the background.
        nextMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(nextMenuItem);
        SpriteMenuItem restartMenuItem = new SpriteMenuItem(MENU_RESTART, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenurestart"), this.gameKeeper.mVertexBufferObjectManager);
        restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(restartMenuItem);
        SpriteMenuItem MenuMenuItem = new SpriteMenuItem(MENU_MENU, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenumenu"), this.gameKeeper.mVertexBufferObjectManager);
        MenuMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(MenuMenuItem);
        // Offset down by 10% of the camera height, e.g. 128 pixels on a 1280-pixel camera.
        mMenu.setPosition(0.0f, (float) (0.1d * this.gameKeeper.mCameraHeight));
        mMenu.buildAnimations();
        mMenu.setBackground(new SpriteBackground(new Sprite(0.0f, 0.0f, this.gameKeeper.mResourceManager.getTextureRegion("gamewonbg"), this.gameKeeper.mVertexBufferObjectManager)));
        mMenu.setOnMenuItemClickListener(this);
        this.mGameWonMenuScene = new Scene();
        // Draw stays non-modal so the wrapper still draws; update and touch go only to the menu.
        this.mGameWonMenuScene.setChildScene(mMenu, false, true, true);
        ITextureRegion starScoreRegion = null;
        // Only 1, 2 and 3 pick a star image; the sprite below reads the chosen region's size.
        switch (starNum) {
            case 1:
                starScoreRegion = this.gameKeeper.mResourceManager.getTextureRegion("star1");
                break;
            case 2:
                starScoreRegion = this.gameKeeper.mResourceManager.getTextureRegion("star2");
                break;
            case 3:
                starScoreRegion = this.gameKeeper.mResourceManager.getTextureRegion("star3");
                break;
        }
        // Centres the stars horizontally: a 480-pixel camera and a 200-pixel region give x = 240 -
        // 100 = 140. cameraWidth / 2 is integer division, so an odd width rounds down. y is 14% of
        // the camera height.
        Sprite starScore = new Sprite((this.gameKeeper.mCameraWidth / 2) - (starScoreRegion.getWidth() / 2.0f), (float) (0.14d * this.gameKeeper.mCameraHeight), starScoreRegion.getWidth(), starScoreRegion.getHeight(), starScoreRegion, this.gameKeeper.mVertexBufferObjectManager);
        // Attached to the menu rather than the wrapper, so the sprite's coordinates are in the
        // menu's space and move with the menu's offset.
        mMenu.attachChild(starScore);
    }

    public Scene getGameWonMenuScene() {
        return this.mGameWonMenuScene;
    }

    public void setGameWonMenuScene(Scene mGameWonMenuScene) {
        this.mGameWonMenuScene = mGameWonMenuScene;
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case MENU_NEXT:
                this.gameKeeper.mState = Properties.STATES.GAME;
                // No level number is passed: the constructor reads the save file and starts the
                // first level still marked "0".
                GameScene mGameScene = new GameScene(this.gameKeeper);
                this.gameKeeper.mState = Properties.STATES.GAME;
                this.mGameWonMenuScene.detachChildren();
                this.mGameWonMenuScene.setChildScene(mGameScene.getGameScene(), false, true, true);
                this.mGameWonMenuScene = null;
                return true;
            case MENU_RESTART:
                this.gameKeeper.mState = Properties.STATES.GAME;
                // The two-argument constructor rolls progress back one level before loading, so
                // the level just won is replayed.
                GameScene mGameSceneNew = new GameScene(this.gameKeeper, true);
                this.gameKeeper.mState = Properties.STATES.GAME;
                this.mGameWonMenuScene.detachChildren();
                this.mGameWonMenuScene.setChildScene(mGameSceneNew.getGameScene(), false, true, true);
                this.mGameWonMenuScene = null;
                return true;
            case MENU_MENU:
                this.gameKeeper.mState = Properties.STATES.MAIN_MENU;
                MainMenuScene mMainMenuScene = new MainMenuScene(this.gameKeeper);
                this.mGameWonMenuScene.detachChildren();
                this.mGameWonMenuScene.setChildScene(mMainMenuScene.getMainMenuScene(), false, true, true);
                this.mGameWonMenuScene = null;
                // Also clears the entities of the scene the keeper holds in mScene, so they do not
                // linger behind the main menu.
                this.gameKeeper.mScene.detachChildren();
                return true;
            default:
                return false;
        }
    }
}
