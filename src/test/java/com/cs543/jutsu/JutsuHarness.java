/*
 * Plays the game under Robolectric as a player would. launch() runs before each test, builds a
 * set-up activity, and takes its private gameKeeper by reflection; every other helper reads
 * through activity or keeper, so a test that calls launch() again works on the new pair from then
 * on. Input helpers dispatch touches and BACK to the activity, and idle() moves the main looper's
 * clock so posted engine frames run. The query helpers walk the engine's scene chain, the keeper's
 * level scene and its texture regions by identity to tell what is on screen. The progress helpers
 * read and write the private file Userv5.inf.
 */
package com.cs543.jutsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Launches the game and plays it as a player would: touches and BACK sent to the activity, time
 * passed on the main looper, and what shows read from the engine's scenes.
 */
public abstract class JutsuHarness {
	protected JutsuActivity activity;
	/**
	 * Replaced on each launch(); helpers read its mState, mScene, mLevelNum, mCamera and
	 * mResourceManager.
	 */
	protected GameKeeper keeper;

	@Before
	public void launch() throws Exception {
		// setup() takes the activity through create, start and resume before it is returned.
		activity = Robolectric.buildActivity(JutsuActivity.class).setup().get();
		keeper = field(activity, "gameKeeper");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	void touch(int action, float x, float y) {
		// Both times are 0. The x and y given here arrive at the scene unchanged, so tests use
		// camera coordinates with 320,192 as the centre.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Only a down and an up are sent, with no moves between; a tap is a swipe to the same point.
	 */
	void swipe(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	boolean back() {
		// Only ACTION_DOWN is sent. The result is whether the activity consumed it.
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	void idle(double seconds) {
		// The fraction of a millisecond is cut off, so idle(0.048) runs the looper for 48 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	ITextureRegion region(String name) {
		return keeper.mResourceManager.getTextureRegion(name);
	}

	Scene shown() {
		// A menu set as a child of the level scene is returned instead of the level scene itself.
		Scene scene = activity.getEngine().getScene();
		while (scene.getChildScene() != null) {
			scene = scene.getChildScene();
		}
		return scene;
	}

	/** "game" while a level plays, else the resource name of the shown menu's background. */
	String screen() throws Exception {
		if (shown() == keeper.mScene) {
			return "game";
		}
		// The shown background's region is matched by identity against the private name map. For
		// example, the game-over menu gives "gameoverbg"; a region missing from the map gives
		// null.
		Map<String, ITextureRegion> regions = field(keeper.mResourceManager, "textureRegions");
		for (Map.Entry<String, ITextureRegion> entry : regions.entrySet()) {
			if (entry.getValue() == shown().getBackground().getSprite().getTextureRegion()) {
				return entry.getKey();
			}
		}
		return null;
	}

	/** Touches the shown menu's item that shows the named region. */
	void choose(String name) {
		// Throws ClassCastException if the innermost scene is not a menu.
		MenuScene menu = (MenuScene) shown();
		for (int i = 0; i < menu.getMenuItemCount(); i++) {
			SpriteMenuItem item = menu.getMenuItem(i);
			if (item.getTextureRegion() == region(name)) {
				// Item positions are relative to the menu, so the menu's position is added before
				// taking the item's centre.
				float x = menu.getX() + item.getX() + item.getWidth() / 2;
				float y = menu.getY() + item.getY() + item.getHeight() / 2;
				swipe(x, y, x, y);
				return;
			}
		}
		fail("no menu item " + name);
	}

	ArrayList<Sprite> sprites(String name) {
		ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		// Every child of the level scene is cast to Sprite. Regions are compared by identity, so
		// "box" never matches a "boxninja" sprite.
		for (int i = 0; i < keeper.mScene.getChildCount(); i++) {
			Sprite sprite = (Sprite) keeper.mScene.getChildByIndex(i);
			if (sprite.getTextureRegion() == region(name)) {
				sprites.add(sprite);
			}
		}
		return sprites;
	}

	Text countdown() {
		// The countdown is taken to be the HUD's first child; an empty HUD throws
		// IndexOutOfBoundsException.
		return (Text) keeper.mCamera.getHUD().getChildByIndex(0);
	}

	/** Releases a touch on the main ninja at this offset from the camera's centre. */
	AnimatedSprite send(float dx, float dy) {
		// The press starts at the camera centre, where the 32×32 ninja at 304,176 sits. The last
		// clone in child order is returned; a release that makes no clone returns an older one if
		// any exist, else null.
		swipe(320, 192, 320 + dx, 192 + dy);
		ArrayList<Sprite> clones = sprites("circleninja");
		return clones.isEmpty() ? null : (AnimatedSprite) clones.get(clones.size() - 1);
	}

	void steer(Sprite clone, float dx, float dy) {
		// The press lands at the centre of the 30×30 clone, but the release is offset from its
		// corner. For example, steer(clone, 0, -60) releases 15 left of and 75 above the centre,
		// which is still mostly up.
		swipe(clone.getX() + 15, clone.getY() + 15, clone.getX() + dx, clone.getY() + dy);
	}

	void waitUntilStopped(Sprite clone) {
		float x;
		float y;
		// Samples, waits 0.1 s and compares again. It returns after the first step in which the
		// clone did not move, and loops for as long as it keeps moving.
		do {
			x = clone.getX();
			y = clone.getY();
			idle(0.1);
		} while (x != clone.getX() || y != clone.getY());
	}

	static float[] offset(char direction) {
		// Maps R to 60,0, L to -60,0, U to 0,-60 and D to 0,60, with y growing downward; any other
		// character gives 0,0.
		return new float[] {"LR".indexOf(direction) < 0 ? 0 : direction == 'R' ? 60 : -60,
				"UD".indexOf(direction) < 0 ? 0 : direction == 'D' ? 60 : -60};
	}

	/**
	 * Plays moves such as "RU L": a clone sent right and steered up once it stops, then one sent
	 * left; then waits for the won menu.
	 */
	void play(String moves) {
		// A token's first character sends a clone and an optional second steers it; later
		// characters are ignored. A double space gives an empty token, which throws at charAt(0),
		// and the next clone is sent without waiting for a steered one to stop.
		for (String move : moves.split(" ")) {
			float[] sent = offset(move.charAt(0));
			AnimatedSprite clone = send(sent[0], sent[1]);
			if (move.length() > 1) {
				float[] steered = offset(move.charAt(1));
				waitUntilStopped(clone);
				steer(clone, steered[0], steered[1]);
			}
		}
		waitForWin();
	}

	void waitForWin() {
		// Waits at most 300 steps of 0.1 s, 30 simulated seconds, and stops early once the state
		// leaves GAME, so a game over fails the assert below.
		for (int i = 0; i < 300 && keeper.mState == Properties.STATES.GAME; i++) {
			idle(0.1);
		}
		assertEquals(Properties.STATES.GAME_WON_MENU, keeper.mState);
	}

	String progress() throws Exception {
		// Throws FileNotFoundException when the file is absent.
		FileInputStream in = activity.openFileInput("Userv5.inf");
		return GameScene.readInStream(in);
	}

	void saveProgress(String progress) throws Exception {
		// MODE_PRIVATE replaces any earlier contents rather than appending.
		OutputStreamWriter writer = new OutputStreamWriter(activity.openFileOutput("Userv5.inf", Context.MODE_PRIVATE));
		writer.write(progress);
		writer.close();
	}
}
