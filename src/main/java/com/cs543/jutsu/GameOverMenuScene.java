/*
 * Builds the game-over screen: a menu with restart and main-menu sprite items over a background
 * sprite, wrapped in a plain Scene that callers display through the getter. A click replaces the
 * wrapper's content with a new GameScene or MainMenuScene and updates the shared GameKeeper state.
 * After either click the wrapper field is set to null, so the getter returns null from then on.
 */
package com.cs543.jutsu;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;

public class GameOverMenuScene implements MenuScene.IOnMenuItemClickListener {
    protected static final int MENU_MENU = 1;
    protected static final int MENU_RESTART = 0;
    private GameKeeper gameKeeper;
    private Scene mGameOverMenuScene;

    public GameOverMenuScene(GameKeeper gameKeeper) {
        this.gameKeeper = gameKeeper;
        MenuScene mMenu = new MenuScene(this.gameKeeper.mCamera);
        // The IDs given here are what onMenuItemClicked switches on. Items stack in the order they
        // are added.
        SpriteMenuItem restartMenuItem = new SpriteMenuItem(MENU_RESTART, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenurestart"), this.gameKeeper.mVertexBufferObjectManager);
        // Standard alpha blending, so transparent pixels of the item texture let the background
        // show through.
        restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(restartMenuItem);
        SpriteMenuItem MenuMenuItem = new SpriteMenuItem(MENU_MENU, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenumenu"), this.gameKeeper.mVertexBufferObjectManager);
        MenuMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        mMenu.addMenuItem(MenuMenuItem);
        // Shifts the whole menu down by a tenth of the screen, e.g. 80 pixels on an 800-pixel-high
        // camera.
        mMenu.setPosition(0.0f, (float) (0.1d * this.gameKeeper.mCameraHeight));
        // Lays out the items and their animations, so it must come after every item has been
        // added.
        mMenu.buildAnimations();
        mMenu.setBackground(new SpriteBackground(new Sprite(0.0f, 0.0f, this.gameKeeper.mResourceManager.getTextureRegion("gameoverbg"), this.gameKeeper.mVertexBufferObjectManager)));
        mMenu.setOnMenuItemClickListener(this);
        this.mGameOverMenuScene = new Scene();
        // The false lets the wrapper keep drawing under the child; the two trues stop the
        // wrapper's own updates and touch handling while the menu is shown.
        this.mGameOverMenuScene.setChildScene(mMenu, false, true, true);
    }

    public Scene getGameOverMenuScene() {
        return this.mGameOverMenuScene;
    }

    public void setGameOverMenuScene(Scene mGameOverMenuScene) {
        this.mGameOverMenuScene = mGameOverMenuScene;
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case MENU_RESTART:
                // The GameScene constructor reads saved progress, so the level started is the
                // first one still marked "0" in the file, not a number kept here.
                this.gameKeeper.mState = Properties.STATES.GAME;
                GameScene mGameScene = new GameScene(this.gameKeeper);
                this.gameKeeper.mState = Properties.STATES.GAME;
                // The old menu is detached before the new scene is set as child, so only the new
                // scene remains under the wrapper.
                this.mGameOverMenuScene.detachChildren();
                this.mGameOverMenuScene.setChildScene(mGameScene.getGameScene(), false, true, true);
                this.mGameOverMenuScene = null;
                return true;
            case MENU_MENU:
                this.gameKeeper.mState = Properties.STATES.MAIN_MENU;
                MainMenuScene mMainMenuScene = new MainMenuScene(this.gameKeeper);
                this.mGameOverMenuScene.detachChildren();
                this.mGameOverMenuScene.setChildScene(mMainMenuScene.getMainMenuScene(), false, true, true);
                this.mGameOverMenuScene = null;
                // Also clears the entities of whatever scene the keeper holds in mScene, so they
                // do not linger once the main menu shows.
                this.gameKeeper.mScene.detachChildren();
                return true;
            default:
                return false;
        }
    }
}
