/*
 * Runs the game as an AndEngine activity, whose engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in that order, and each step must report
 * back through its callback before the next one runs. The options fix a landscape 640x384 camera.
 * The resource step loads every texture into atlases and registers each region in a
 * ResourceManager under a string key. The scene step gathers the shared engine objects into one
 * GameKeeper and shows the main menu. The populate step resets the saved level progress, and
 * onKeyDown uses the GameKeeper's state to decide what BACK does.
 */
package com.cs543.jutsu;

import android.content.Context;
import android.view.KeyEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class JutsuActivity extends BaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_START = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	/**
	 * Scene
	 */
	protected Scene mScene;
	/**
	 * These two fields are never assigned in this class.
	 */
	protected Scene mMainMenuScene;
	protected Scene mGameScene;

	
	/**
	 * Camera
	 */
	protected Camera mCamera;
	/**
	 * The camera size is the game's fixed logical resolution. It is copied into the GameKeeper,
	 * and LevelManager uses it to build the screen-edge boundaries.
	 */
	final int mCameraWidth = 640;
	final int mCameraHeight = 384;


	/**
	 * Stays null until onCreateScene runs, so onKeyDown checks it before touching any state.
	 */
	private GameKeeper gameKeeper;
	/**
	 * Created in onCreateResources and handed to the GameKeeper, so every texture lookup elsewhere
	 * goes through the keys registered below.
	 */
	private ResourceManager resourceManager;
	
	/**
	 * Textures
	 */
	private BitmapTextureAtlas mGameTextureAtlas;
	private TiledTextureRegion mBoxNinjaTextureRegion;
	private TiledTextureRegion mBoxTextureRegion;
	private TiledTextureRegion mHexagonFaceTextureRegion;

	private BitmapTextureAtlas mCloneNinjaTextureAtlas;
	private TiledTextureRegion mCircleNinjaTextureRegion;

	private BitmapTextureAtlas mStarTextureAtlas;
	protected ITextureRegion mOneStarTextureRegion;
	protected ITextureRegion mTwoStarTextureRegion;
	protected ITextureRegion mThreeStarTextureRegion;

	private BitmapTextureAtlas mMainMenuBGTextureAtlas;
	private ITextureRegion mMainMenuBGTextureRegion;

	private BitmapTextureAtlas mGamePauseBGTextureAtlas;
	private ITextureRegion mGamePauseBGTextureRegion;

	private BitmapTextureAtlas mGameOverMenuBGTextureAtlas;
	private ITextureRegion mGameOverMenuBGTextureRegion;

	private BitmapTextureAtlas mGameWonMenuBGTextureAtlas;
	private ITextureRegion mGameWonMenuBGTextureRegion;

	private BitmapTextureAtlas mMenuTextureAtlas;
	protected ITextureRegion mMenuStartTextureRegion;
	protected ITextureRegion mMenuRestartTextureRegion;
	protected ITextureRegion mMenuResumeTextureRegion;
	protected ITextureRegion mMenuNextTextureRegion;
	protected ITextureRegion mMenuMenuTextureRegion;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera starts at the origin, so world coordinates 0..640 by 0..384 are exactly what
		// is on screen.
		mCamera = new Camera(0, 0, mCameraWidth, mCameraHeight);

		// The first argument asks for full screen. RatioResolutionPolicy keeps the 640:384 (5:3)
		// aspect ratio on any device, adding borders rather than stretching the picture.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(mCameraWidth, mCameraHeight), mCamera);

		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception{
		/**
		 * Initialize ResourceManager
		 */
		resourceManager = new ResourceManager();
		
		/**
		 * Graphics
		 */
		/*General Game Graphics*/
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The 64x96 atlas holds three rows 32 px high, at y = 0, 32 and 64, one for each region
		// below. A two-column tiled strip spans the full 64 px width. Moving or enlarging an image
		// means resizing the atlas or changing these offsets, or the regions will overlap.
		this.mGameTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 96, TextureOptions.BILINEAR); 
		
		this.mBoxNinjaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this, "face_box_tiled.png", 0, 0, 2, 1);
		// These string keys are the only link to other classes. LevelManager fetches "box",
		// "gold", "boxninja" and "circleninja", so renaming a key here breaks those lookups.
		resourceManager.addTextureRegion("boxninja", mBoxNinjaTextureRegion);
		
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this, "box.png", 0, 32, 1, 1);
		resourceManager.addTextureRegion("box", mBoxTextureRegion);
		
		this.mHexagonFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mGameTextureAtlas, this, "face_hexagon_tiled.png", 0, 64, 2, 1);
		resourceManager.addTextureRegion("gold", mHexagonFaceTextureRegion);
		
		// The atlas is loaded only after all of its regions have been placed into it.
		this.mGameTextureAtlas.load();
		
		// The circle ninja gets its own 60x30 atlas. It is also a two-frame tiled strip at the
		// origin.
		this.mCloneNinjaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 60, 30, TextureOptions.BILINEAR); 
		this.mCircleNinjaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mCloneNinjaTextureAtlas, this, "face_circle_tiled.png", 0, 0, 2, 1); 
		resourceManager.addTextureRegion("circleninja", mCircleNinjaTextureRegion);
		this.mCloneNinjaTextureAtlas.load();
		
		/*Main Menu Graphics*/
		this.mMainMenuBGTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mMainMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMainMenuBGTextureAtlas, this, "bg.png", 0, 0);
		resourceManager.addTextureRegion("mainmenubg", mMainMenuBGTextureRegion);
		this.mMainMenuBGTextureAtlas.load();
		
		/*Pause Menu Graphics*/
		this.mGamePauseBGTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mGamePauseBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGamePauseBGTextureAtlas, this, "bg_pause.png", 0, 0);
		resourceManager.addTextureRegion("gamepausebg", mGamePauseBGTextureRegion);
		this.mGamePauseBGTextureAtlas.load();
		
		/*Game Over Menu Graphics*/
		this.mGameOverMenuBGTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mGameOverMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameOverMenuBGTextureAtlas, this, "bg_game_over.png", 0, 0);
		resourceManager.addTextureRegion("gameoverbg", mGameOverMenuBGTextureRegion);
		this.mGameOverMenuBGTextureAtlas.load();
		
		/*Game Won Menu Graphics*/
		this.mGameWonMenuBGTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR);
		this.mGameWonMenuBGTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mGameWonMenuBGTextureAtlas, this, "bg_won.png", 0, 0);
		resourceManager.addTextureRegion("gamewonbg", mGameWonMenuBGTextureRegion);
		this.mGameWonMenuBGTextureAtlas.load();
		
		/*Menu Graphics*/
		this.mMenuTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 200, 250, TextureOptions.BILINEAR);
		this.mMenuStartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu_start.png", 0, 0);
		resourceManager.addTextureRegion("mainmenustart", mMenuStartTextureRegion);
		this.mMenuRestartTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu_restart.png", 0, 50);
		resourceManager.addTextureRegion("gameovermenurestart", mMenuRestartTextureRegion);
		this.mMenuMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu_menu.png", 0, 100);
		resourceManager.addTextureRegion("gameovermenumenu", mMenuMenuTextureRegion);
		this.mMenuNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu_next.png", 0, 150);
		resourceManager.addTextureRegion("gamewonmenunext", mMenuNextTextureRegion);
		this.mMenuResumeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu_resume.png", 0, 200);
		resourceManager.addTextureRegion("gamepauseresumemenu", mMenuResumeTextureRegion);
		this.mMenuTextureAtlas.load();
		
		/*Stars*/
		this.mStarTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 300, 150, TextureOptions.BILINEAR);
		this.mOneStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStarTextureAtlas, this, "1star.png", 0, 0);
		resourceManager.addTextureRegion("star1", mOneStarTextureRegion);
		this.mTwoStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStarTextureAtlas, this, "2star.png", 0, 50);
		resourceManager.addTextureRegion("star2", mTwoStarTextureRegion);
		this.mThreeStarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStarTextureAtlas, this, "3star.png", 0, 100);
		resourceManager.addTextureRegion("star3", mThreeStarTextureRegion);
		this.mStarTextureAtlas.load();
		
		// The engine does not move on to onCreateScene until this is called.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// This local variable shadows the mScene field, so the field stays unset. Other code
		// reaches the root scene only through gameKeeper.mScene.
		Scene mScene = new Scene();
		
		//Initialize the game keeper for the entire project
		gameKeeper = new GameKeeper(this.getBaseContext());
		//Set up all the fields for gameKeeper
		gameKeeper.mScene = mScene;
		// Every field below must be filled before MainMenuScene is built, because the menu
		// receives only the GameKeeper.
		gameKeeper.mCamera = mCamera;
		gameKeeper.mResourceManager = resourceManager;
		gameKeeper.mVertexBufferObjectManager = this.getVertexBufferObjectManager();
		gameKeeper.mEngine = this.mEngine;
		gameKeeper.mAssetManager = this.getAssets();
		gameKeeper.mTextureManager = this.getTextureManager();
		gameKeeper.mCameraWidth = mCameraWidth;
		gameKeeper.mCameraHeight = mCameraHeight;
		//Create main menu
		MainMenuScene mainMenuScene = new MainMenuScene(gameKeeper);
		// The state must be MAIN_MENU while the menu is showing, because that is what makes BACK
		// finish the activity.
		gameKeeper.mState = Properties.STATES.MAIN_MENU;
		//Initialize game screen with the main menu
		mScene.setChildScene(mainMenuScene.getMainMenuScene(), false, true, true);

		// The root scene is returned to the engine. Menus and levels are later swapped in as its
		// child scenes.
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		/*This will reset the saved level progress. It will lock all the levels except the first one.*/

		String Filename="Userv5.inf";

		// Opening with MODE_PRIVATE truncates the file, so every launch overwrites any earlier
		// progress with the initial line.
		try {
			OutputStream outputStream = openFileOutput(Filename,Context.MODE_PRIVATE);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
			// Nine comma-separated entries, with the first set to "-1" and the rest "0".
			// LevelManager.writeUserInf later advances this marker one place after each win.
			outputStreamWriter.write("-1,0,0,0,0,0,0,0,0");
			outputStreamWriter.close();
			outputStream.close();
		} catch (FileNotFoundException e) {
			// A failed write is only logged and startup continues. writeUserInf returns early if
			// the file cannot be read later.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


		// Called even when the progress write failed, so the game still starts.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only BACK is handled here, once the scene exists; every other key, and BACK while loading,
		// goes to the superclass.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN && gameKeeper != null) {
			// Pause game and configure in-game menu
			if(gameKeeper.mState == Properties.STATES.GAME) {
				// The state is switched before the pause menu is built. This way a second BACK
				// press, or the game's own update code, no longer sees the GAME state.
				gameKeeper.mState = Properties.STATES.IN_GAME_MENU;
				GamePauseMenuScene gamePauseMenuScene = new GamePauseMenuScene(gameKeeper);
				// The pause menu replaces the current child scene of the shared root scene.
				gameKeeper.mScene.setChildScene(gamePauseMenuScene.getGamePauseMenuScene(), false, true, true);
			}
			// Exit game and return to Android OS
			else if(gameKeeper.mState == Properties.STATES.MAIN_MENU) {
				// Leaves the app only from the main menu. In every other state BACK does nothing
				// more than the return below.
				finish();
			}
			// Once the scene exists, BACK is always consumed, even in states where it has no
			// action, so the system never handles it on its own.
			return true;
		}
		else {
			// Any other key, and BACK pressed before onCreateScene runs, gets the default activity
			// behaviour.
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}
