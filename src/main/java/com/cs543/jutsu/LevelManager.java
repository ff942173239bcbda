/*
 * Builds and runs one level: it loads the level's walls and gold from an XML asset, keeps a
 * countdown on a HUD, and each frame checks for a loss or a win. The constructor runs in a fixed
 * order: it takes the shared textures and loads a font, adds four invisible edge walls to
 * collisionList, parses the level file, then builds the NinjaController over that list and the
 * countdown text. The owner forwards frame ticks to onUpdate, which counts down the time, updates
 * the ninja, and removes gold touched by any clone. Either running out of time or collecting all
 * gold swaps in a result menu, and a win also advances the progress file that JutsuActivity resets
 * at launch.
 */
package com.cs543.jutsu;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.SAXUtils;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class LevelManager {

	//---------------------------------------------
	// CONSTANTS
	//---------------------------------------------

	private static final String TAG_ENTITY = "entity";
	/**
	 * These are the attribute names read from each entity element of the level XML. All of them
	 * are required.
	 */
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_WIDTH = "width";
	private static final String TAG_ENTITY_ATTRIBUTE_HEIGHT = "height";
	private static final String TAG_ENTITY_ATTRIBUTE_TIME = "time";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";

	/**
	 * These are declared as Object but hold String literals, so type.equals(...) compares strings
	 * as intended.
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL = "wall";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GOLD = "gold";

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private int levelNum;
	private GameKeeper gameKeeper;
	private TiledTextureRegion mBoxFaceTextureRegion;
	private TiledTextureRegion mHexagonFaceTextureRegion;
	private BitmapFont bitmapFont;
	private Text countdownText;
	/**
	 * The seconds that have passed since the gold list became empty. A win fires once this reaches
	 * 0.2.
	 */
	private float endTime;

	/**
	 * Gold sprites still on the field. Each one is removed when a clone touches it, and the level
	 * is won once the list is empty.
	 */
	private ArrayList<Sprite> goldList;
	/**
	 * The walls and edge boundaries that NinjaController receives at construction.
	 */
	private ArrayList<Sprite> collisionList;
	private NinjaController ninjaCtlr;

	/**
	 * The seconds left, set from the level element's time attribute, so it is a whole number at
	 * the start.
	 */
	private float time;

	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------

	public LevelManager(int pLevelNum, GameKeeper pGameKeeper){
		this.levelNum = pLevelNum;
		this.gameKeeper = pGameKeeper;
		
		goldList = new ArrayList<Sprite>();
		collisionList = new ArrayList<Sprite>();
		// This order matters: createBoundary and the wall loader use the box region set by
		// createResources, and the countdown text below reads the time that loadLevel sets.
		createResources();
		createBoundary();
		loadLevel();

		// Add ninja controller to game
		ninjaCtlr = new NinjaController((TiledTextureRegion)gameKeeper.mResourceManager.getTextureRegion("boxninja"), (TiledTextureRegion)gameKeeper.mResourceManager.getTextureRegion("circleninja"), collisionList, this.gameKeeper);
	
		// In GAME, output countdown to screen
		countdownText = new Text(gameKeeper.mCameraWidth / 2, 0, this.bitmapFont, String.valueOf(time), new TextOptions(HorizontalAlign.CENTER), gameKeeper.mVertexBufferObjectManager);
		// A fresh HUD replaces the camera's current one. Both end paths swap in an empty HUD to
		// hide the countdown.
		HUD hud = new HUD();
		hud.attachChild(countdownText);
		gameKeeper.mCamera.setHUD(hud);
	}

	private void createBoundary(){
		// Four 1 px strips lie just outside the 640x384 view: the ground at y = 384, the roof at y
		// = -1, the left edge at x = -1 and the right edge at x = 640. They go only into
		// collisionList and are not attached to any scene here, so they are never drawn.
		Sprite groundSprite = new Sprite(0, gameKeeper.mCameraHeight, gameKeeper.mCameraWidth, 1, this.mBoxFaceTextureRegion, gameKeeper.mVertexBufferObjectManager);
		collisionList.add(groundSprite);

		Sprite roofSprite = new Sprite(0, -1, gameKeeper.mCameraWidth, 1, this.mBoxFaceTextureRegion, gameKeeper.mVertexBufferObjectManager);
		collisionList.add(roofSprite);

		Sprite leftSprite = new Sprite(-1, 0, 1, gameKeeper.mCameraHeight, this.mBoxFaceTextureRegion, gameKeeper.mVertexBufferObjectManager);
		collisionList.add(leftSprite);

		Sprite rightSprite = new Sprite(gameKeeper.mCameraWidth, 0, 1, gameKeeper.mCameraHeight, this.mBoxFaceTextureRegion, gameKeeper.mVertexBufferObjectManager);
		collisionList.add(rightSprite);
	}

	// Fetches the level texture regions and loads the countdown font

	public void createResources(){
		
		// The casts match JutsuActivity, which registers "box" and "gold" as tiled regions.
		this.mBoxFaceTextureRegion = (TiledTextureRegion)gameKeeper.mResourceManager.getTextureRegion("box");
		this.mHexagonFaceTextureRegion = (TiledTextureRegion)gameKeeper.mResourceManager.getTextureRegion("gold");

		// A new font is created and loaded every time a LevelManager is constructed.
		this.bitmapFont = new BitmapFont(gameKeeper.mTextureManager, gameKeeper.mAssetManager, "font/BitmapFont.fnt");
		this.bitmapFont.load();
	}

	// Function uses level XMLs to draw world

	private void loadLevel() {
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");
		levelLoader.registerEntityLoader("level", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// The integer time attribute is stored in the float countdown. A level file
				// without it throws during loading.
				time = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TIME);

				// The shared root scene is returned as the entity for the level element.
				return gameKeeper.mScene;
			}
		});

		levelLoader.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_WIDTH);
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_HEIGHT);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);

				final VertexBufferObjectManager vertexBufferObjectManager = gameKeeper.mVertexBufferObjectManager;

				final Sprite sprite;
				if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WALL)) {
					// Walls are added to collisionList, which NinjaController receives.
					sprite = new Sprite(x, y, width, height, mBoxFaceTextureRegion, vertexBufferObjectManager);
					collisionList.add(sprite);
				} else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_GOLD)) {
					sprite = new Sprite(x, y, width, height, mHexagonFaceTextureRegion, vertexBufferObjectManager);
					// Gold is tracked separately, and only goldList decides the win.
					goldList.add(sprite);
				} else {
					// Any type other than wall or gold aborts loading of the level.
					throw new IllegalArgumentException();
				}
				return sprite;
			}
		});

		try {
			// The asset path is built from the level number. For example, level 3 reads
			// level/lvl3.lvl.
			levelLoader.loadLevelFromAsset(gameKeeper.mAssetManager, "lvl" + this.levelNum + ".lvl");
		} catch (final IOException e) {
			// An IOException is only logged. The level then has only the edge walls and a time of
			// 0.
			Debug.e(e);
		}
	}
	
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		this.ninjaCtlr.onTouchEvent(pScene, pSceneTouchEvent);
		// Always reports the touch as handled, whatever the ninja controller does with it.
		return true;
	}
	
	public void onUpdate(float pSecondsElapsed) {
		// In GAME, update countdownText
		countdownUpdate(pSecondsElapsed);
		//NinjaController Updates its components
		ninjaCtlr.onUpdate(pSecondsElapsed);
		// Update gold state
		goldUpdate(pSecondsElapsed);		
	}
	
	private void goldUpdate(float pSecondsElapsed){
		// Every clone is checked against every remaining gold sprite. A touched sprite is detached
		// from the scene and dropped from the list.
		for(int i=0; i<ninjaCtlr.getClones().size(); i++){
			for(int j=0; j<goldList.size(); j++){
				if(goldList.get(j).collidesWith(ninjaCtlr.getClones().get(i).getNinjaSprite())){
					gameKeeper.mScene.detachChild(goldList.get(j));
					goldList.remove(goldList.get(j));
				}
			}
		}

		// Once all gold is gone, the time in endTime accumulates until it reaches 0.2 s, so the
		// last pickup shows for a moment before the menu appears.
		if(goldList.size()==0){
			endTime = endTime + pSecondsElapsed;
			if(endTime >=.2f){
				int starNum;
				
				// Stars depend on the seconds left at that moment. For example, 14.3 s left gives
				// 2 stars, 20.0 s gives 3 and 9.9 s gives 1.
				if(time >= 20)
					starNum = 3;
				else if(time>=10)
					starNum=2;
				else
					starNum=1;
				
				gameKeeper.mState = Properties.STATES.GAME_WON_MENU;
				// Progress is written before the won menu is built.
				writeUserInf();				
				GameWonMenuScene gameWonMenuScene = new GameWonMenuScene(gameKeeper,starNum);
				gameKeeper.mScene.setChildScene(gameWonMenuScene.getGameWonMenuScene(), false, true, true);
				gameKeeper.mCamera.setHUD(new HUD());
				ninjaCtlr.dispose();
				// The HUD is cleared and the controller disposed, then all children are detached
				// from the root scene, leaving the won menu as the only child scene.
				gameKeeper.mScene.detachChildren();
			}
		}
	}
	
	
	/**
	 * Reads the whole progress line, changes the first "0" to "-1" and the entry just before it to
	 * "1", and writes the line back. It does not use levelNum or starNum.
	 */
	public void writeUserInf(){
		String Filename = "Userv5.inf";
		String line = null;
		try{
		FileInputStream fin = gameKeeper.mContext.openFileInput(Filename);
		line = readInStream(fin);
		fin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// With no readable progress file there is nothing to advance.
		if (line == null) {
			// Also reached when readInStream fails and returns null.
			return;
		}

		
		String split[] = line.split(",");
		boolean last = true;
		// For example, "-1,0,0,0,0,0,0,0,0" finds its first "0" at index 1, which gives
		// "1,-1,0,0,0,0,0,0,0".
		for(int i=0;i<split.length;i++){
			if (split[i].equals("0")){
				//unlock level file and break
				split[i-1] = "1";
				split[i]= "-1";
				last = false;
				break;
			}
		}
		
		// With no "0" left in the line, progress starts over from the initial line.
		if(last){
			line = "-1,0,0,0,0,0,0,0,0";
		}
		else{
			line = "";
			// Joins the entries with commas again, with no comma after the last one.
			for(int i=0;i<split.length;i++){
				line = line + split[i];
				if(i != split.length-1){
					line = line + ",";
				}
			}
		}

		try {
			// MODE_PRIVATE truncates the file, so the joined line fully replaces the old contents.
			OutputStream output = gameKeeper.mContext.openFileOutput(Filename, Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(output);
			osw.write(line);
			osw.close();
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the stream to its end in 1024-byte chunks and closes it. It returns the text, or null
	 * if any read fails.
	 */
	public static String readInStream(FileInputStream inputStream) {
		String result = null;
		try{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ( (length = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, length);
			}
			baos.close();
			inputStream.close();
			// Decodes the bytes with the platform default charset.
			result =  baos.toString();
		}catch(IOException e){
		    Log.i("FileTest", e.getMessage());
		}
		return result;
	}
	
	private void countdownUpdate(float pSecondsElapsed){
		// The subtraction happens only while time is still non-negative. This means the frame that
		// pushes time below zero still shows "0", and the game-over branch runs on the next frame.
		if(time >= 0){
			time -= pSecondsElapsed;
			// The cast truncates toward zero, so 5.9 s shows "5" and -0.006 s shows "0".
			countdownText.setText(String.valueOf((int)this.time));
			countdownText.setColor(Color.WHITE);
			// Re-centres the text every frame because its width changes with the digits. For
			// example, a 40 px wide text is placed at 320 - 20 = 300.
			countdownText.setPosition(gameKeeper.mCameraWidth / 2 - countdownText.getWidth() / 2, countdownText.getY());

			// Turns red from 6 s left. Because the white above is set first, the colour is decided
			// again each frame.
			if(time <= 6){
				countdownText.setColor(Color.RED);
			}
		} else{
			// Time is up. This runs the same cleanup as a win, but shows the game-over menu and
			// does not touch the progress file.
			gameKeeper.mState = Properties.STATES.GAME_OVER_MENU;
			GameOverMenuScene gameOverMenuScene = new GameOverMenuScene(gameKeeper);
			gameKeeper.mScene.setChildScene(gameOverMenuScene.getGameOverMenuScene(), false, true, true);
			gameKeeper.mCamera.setHUD(new HUD());
			ninjaCtlr.dispose();
			gameKeeper.mScene.detachChildren();
		}
	}
}
