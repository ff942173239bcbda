/*
 * Plays level 1 through the harness and checks what the tests expect: the layout, a clone's path
 * to a wall and its pulse, steering, gold, the countdown, stars and the progress file. Positions
 * follow from the 640×384 camera: the 32×32 ninja at 304,176 and a new 30×30 clone at 305,177 both
 * centre on 320,192. One test builds a level with no file behind it.
 */
package com.cs543.jutsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a level: clones, walls, gold, the countdown, winning and losing. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends JutsuHarness {

	@Test
	public void startShowsLevelOne() throws Exception {
		choose("mainmenustart");
		idle(0.5);
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals("game", screen());
		assertEquals(1, keeper.mLevelNum);
		assertEquals(1, sprites("box").size());
		assertEquals(1, sprites("gold").size());
		Sprite ninja = sprites("boxninja").get(0);
		assertEquals(304, ninja.getX(), 0);
		assertEquals(176, ninja.getY(), 0);
		assertEquals("29", countdown().getText());
		assertSame(Color.WHITE, countdown().getColor());
		// The countdown is centred on x 320, half the camera width.
		assertEquals(320 - countdown().getWidth() / 2, countdown().getX(), 0);
		assertTrue(countdown().getWidth() > 0);
	}

	@Test
	public void cloneSentRightStopsAtWallPulsesAndGoes() {
		choose("mainmenustart");
		AnimatedSprite clone = send(80, 0);
		assertEquals(305, clone.getX(), 0);
		idle(1);
		assertTrue(clone.getX() > 350);
		assertEquals(177, clone.getY(), 0);
		waitUntilStopped(clone);
		// The clone's 30-pixel width stops one pixel short of x 500.
		assertEquals(500 - 30 - 1, clone.getX(), 0);
		float scale = clone.getScaleX();
		// 48 ms later the scale has changed, so a stopped clone pulses. Three seconds on, it is
		// detached and disposed.
		idle(0.048);
		assertNotEquals(scale, clone.getScaleX(), 0);
		idle(3);
		assertTrue(sprites("circleninja").isEmpty());
		assertTrue(clone.isDisposed());
	}

	@Test
	public void steeredCloneTakesGoldAndWinsWithThreeStars() throws Exception {
		choose("mainmenustart");
		AnimatedSprite clone = send(80, 0);
		waitUntilStopped(clone);
		assertNotEquals(1, clone.getScaleX(), 0);
		steer(clone, 0, -60);
		// Steering resets the pulse to full scale, and the clone keeps its x of 469 while it goes
		// up.
		assertEquals(1, clone.getScaleX(), 0);
		idle(0.5);
		assertEquals(469, clone.getX(), 0);
		assertTrue(clone.getY() < 177 - 25);
		waitForWin();
		assertEquals("gamewonbg", screen());
		assertEquals(3, stars());
		assertEquals(0, keeper.mCamera.getHUD().getChildCount());
		assertEquals("1,-1,0,0,0,0,0,0,0", progress());
		Scene level = keeper.mScene;
		// A second after the win, the progress and the level scene are unchanged, so the win is
		// handled once.
		idle(1);
		assertEquals("1,-1,0,0,0,0,0,0,0", progress());
		assertSame(level, keeper.mScene);
	}

	@Test
	public void timeRunningOutShowsGameOver() throws Exception {
		choose("mainmenustart");
		// 24.5 s in, the countdown shows 5 in red.
		idle(24.5);
		assertEquals("5", countdown().getText());
		assertSame(Color.RED, countdown().getColor());
		idle(6);
		assertEquals(Properties.STATES.GAME_OVER_MENU, keeper.mState);
		assertEquals("gameoverbg", screen());
		assertEquals(0, keeper.mCamera.getHUD().getChildCount());
		assertEquals("-1,0,0,0,0,0,0,0,0", progress());
	}

	/** Which way a clone goes for a release at an offset from the centre; steering is the same rule. */
	@Test
	public void releaseOffsetPicksTheDominantAxis() {
		choose("mainmenustart");
		// Each row holds the release offset and the one-pixel step expected after a single 16 ms
		// frame. Equal offsets resolve as the second row shows: 10,10 gives right, 10,-10 up,
		// -10,-10 left and -10,10 down.
		float[][] cases = {
				{30, -10, 1, 0}, {10, -30, 0, -1}, {-30, 10, -1, 0}, {10, 30, 0, 1},
				{10, 10, 1, 0}, {10, -10, 0, -1}, {-10, -10, -1, 0}, {-10, 10, 0, 1},
				{0, -50, 0, -1}};
		for (float[] c : cases) {
			AnimatedSprite clone = send(c[0], c[1]);
			idle(0.016);
			assertEquals("x for " + c[0] + "," + c[1], 305 + c[2], clone.getX(), 0);
			assertEquals("y for " + c[0] + "," + c[1], 177 + c[3], clone.getY(), 0);
			// Removes the clone from the level scene before the next case is sent.
			keeper.mScene.detachChild(clone);
		}
	}

	@Test
	public void noCloneForCentreOrFarTouchAndAtMostNine() {
		choose("mainmenustart");
		// A release at the ninja's centre makes no clone, and a swipe started away from the ninja
		// makes none either.
		assertNull(send(0, 0));
		swipe(100, 100, 200, 100);
		assertTrue(sprites("circleninja").isEmpty());
		// Ten sends leave nine clones.
		for (int i = 0; i < 10; i++) {
			send(0, 80);
		}
		assertEquals(9, sprites("circleninja").size());
	}

	@Test
	public void starsGradeTheSecondsLeft() throws Exception {
		choose("mainmenustart");
		// With no wait the same moves earn three stars; 10 s first gives two, and 18 s after a
		// fresh launch() gives one.
		idle(10);
		play("RU");
		assertEquals(2, stars());
		launch();
		choose("mainmenustart");
		idle(18);
		play("RU");
		assertEquals(1, stars());
	}

	@Test
	public void missingLevelFileLeavesOnlyTheNinja() {
		keeper.mScene = new Scene();
		// There is no level file for 10, so the scene ends up with the ninja alone.
		new LevelManager(10, keeper);
		assertEquals(1, keeper.mScene.getChildCount());
		assertEquals(1, sprites("boxninja").size());
	}

	int stars() {
		// Returns the number in the first star region found among the shown menu's children, or 0
		// if there is none.
		Scene menu = shown();
		for (int i = 0; i < menu.getChildCount(); i++) {
			for (int n = 1; n <= 3; n++) {
				if (((Sprite) menu.getChildByIndex(i)).getTextureRegion() == region("star" + n)) {
					return n;
				}
			}
		}
		return 0;
	}
}
