package com.cs543.jutsu;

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
    private Scene mGameOverMenuScene;

    /**
     * starNum must be 1, 2 or 3. Any other value leaves no star region, and the sprite built below
     * throws a NullPointerException.
     */
    public GameWonMenuScene(GameKeeper gameKeeper, int starNum) {
        this.gameKeeper = gameKeeper;
        MenuScene mMenu = new MenuScene(this.gameKeeper.mCamera);
        // IDs 0, 1 and 2 are what onMenuItemClicked switches on. Items stack in the order they are
        // added.
        SpriteMenuItem nextMenuItem = new SpriteMenuItem(0, this.gameKeeper.mResourceManager.getTextureRegion("gamewonmenunext"), this.gameKeeper.mVertexBufferObjectManager);
        nextMenuItem.setBlendFunction(770, 771);
        mMenu.addMenuItem(nextMenuItem);
        SpriteMenuItem restartMenuItem = new SpriteMenuItem(1, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenurestart"), this.gameKeeper.mVertexBufferObjectManager);
        restartMenuItem.setBlendFunction(770, 771);
        mMenu.addMenuItem(restartMenuItem);
        SpriteMenuItem MenuMenuItem = new SpriteMenuItem(2, this.gameKeeper.mResourceManager.getTextureRegion("gameovermenumenu"), this.gameKeeper.mVertexBufferObjectManager);
        MenuMenuItem.setBlendFunction(770, 771);
        mMenu.addMenuItem(MenuMenuItem);
        mMenu.setPosition(0.0f, (float) (0.1d * this.gameKeeper.mCameraHeight));
        mMenu.buildAnimations();
        mMenu.setBackground(new SpriteBackground(new Sprite(0.0f, 0.0f, this.gameKeeper.mResourceManager.getTextureRegion("gamewonbg"), this.gameKeeper.mVertexBufferObjectManager)));
        mMenu.setOnMenuItemClickListener(this);
        this.mGameOverMenuScene = new Scene();
        // The holder scene keeps drawing but gets no updates or touches while the menu is its
        // child.
        this.mGameOverMenuScene.setChildScene(mMenu, false, true, true);
        ITextureRegion starScoreRegion = null;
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
        // Centred horizontally at 14% of camera height. A 480 px wide camera and a 200 px region
        // give x = 240 - 100 = 140.
        Sprite starScore = new Sprite(((this.gameKeeper.mCameraWidth / 2) - (starScoreRegion.getWidth() / 2.0f)) - 0.0f, (float) (0.14d * this.gameKeeper.mCameraHeight), starScoreRegion.getWidth(), starScoreRegion.getHeight(), starScoreRegion, this.gameKeeper.mVertexBufferObjectManager);
        // Attached to the menu scene so the stars draw over its background.
        mMenu.attachChild(starScore);
    }

    public Scene getGameOverMenuScene() {
        return this.mGameOverMenuScene;
    }

    public void setGameOverMenuScene(Scene mGameOverMenuScene) {
        this.mGameOverMenuScene = mGameOverMenuScene;
    }

    @Override // org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
            case 0:
                this.gameKeeper.mState = Properties.STATES.GAME;
                // Next does a plain load, which picks the first "0" entry in the progress file.
                GameScene mGameScene = new GameScene(this.gameKeeper);
                this.gameKeeper.mState = Properties.STATES.GAME;
                // Every case does the same swap: the menu is dropped, the new scene is attached,
                // and the field is cleared so the getter returns null afterwards.
                this.mGameOverMenuScene.detachChildren();
                this.mGameOverMenuScene.setChildScene(mGameScene.getGameScene(), false, true, true);
                this.mGameOverMenuScene = null;
                return true;
            case 1:
                this.gameKeeper.mState = Properties.STATES.GAME;
                // Restart rolls progress back one entry before loading, so it reloads the level
                // before the one Next would pick.
                GameScene mGameSceneNew = new GameScene(this.gameKeeper, true);
                this.gameKeeper.mState = Properties.STATES.GAME;
                this.mGameOverMenuScene.detachChildren();
                this.mGameOverMenuScene.setChildScene(mGameSceneNew.getGameScene(), false, true, true);
                this.mGameOverMenuScene = null;
                return true;
            case 2:
                this.gameKeeper.mState = Properties.STATES.MAIN_MENU;
                MainMenuScene mMainMenuScene = new MainMenuScene(this.gameKeeper);
                this.mGameOverMenuScene.detachChildren();
                this.mGameOverMenuScene.setChildScene(mMainMenuScene.getMainMenuScene(), false, true, true);
                this.mGameOverMenuScene = null;
                this.gameKeeper.mScene.detachChildren();
                return true;
            default:
                return false;
        }
    }
}
