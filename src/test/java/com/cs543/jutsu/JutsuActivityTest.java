/*
 * Checks what a fresh launch shows: a fixed landscape 640×384 camera, the loaded texture sizes,
 * and a main menu holding only the start item. It also checks that launching rewrites the progress
 * file to the first level, and that BACK is consumed both on the main menu and before the activity
 * has been set up.
 */
package com.cs543.jutsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Launching the game and leaving it from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class JutsuActivityTest extends JutsuHarness {

	@Test
	public void startShowsMainMenu() throws Exception {
		assertSame(ScreenOrientation.LANDSCAPE_FIXED, activity.getEngine().getEngineOptions().getScreenOrientation());
		Camera camera = activity.getEngine().getCamera();
		assertEquals(640, camera.getWidth(), 0);
		assertEquals(384, camera.getHeight(), 0);
		// Each entry is "name WxH". The name before the space looks up the region, and its size is
		// rebuilt in the same form, so a failing assert names the region that differs.
		String[] sizes = {"boxninja 32x32", "box 32x32", "gold 32x32", "circleninja 30x30", "mainmenubg 800x480",
				"gamepausebg 800x480", "gameoverbg 800x480", "gamewonbg 800x480", "mainmenustart 200x50",
				"gameovermenurestart 200x50", "gameovermenumenu 200x50", "gamewonmenunext 200x50",
				"gamepauseresumemenu 200x50", "star1 300x50", "star2 300x50", "star3 300x50"};
		for (String size : sizes) {
			String name = size.split(" ")[0];
			assertEquals(size, name + " " + (int) region(name).getWidth() + "x" + (int) region(name).getHeight());
		}
		assertEquals(Properties.STATES.MAIN_MENU, keeper.mState);
		assertEquals("mainmenubg", screen());
		MenuScene menu = (MenuScene) shown();
		assertEquals(1, menu.getMenuItemCount());
		assertSame(region("mainmenustart"), menu.getMenuItem(0).getTextureRegion());
		// After a single launch the file holds "-1" for level 1 and 0 for the rest.
		assertEquals("-1,0,0,0,0,0,0,0,0", progress());
		// Progress saved as two beaten levels with level 3 next is still reset by the next
		// launch(), which builds a new activity over the same files.
		saveProgress("1,1,-1,0,0,0,0,0,0");
		launch();
		assertEquals("-1,0,0,0,0,0,0,0,0", progress());
	}

	@Test
	public void backOnMainMenuFinishes() {
		assertTrue(back());
		assertTrue(activity.isFinishing());
		// BACK before the scene exists, while resources load, goes to the platform.
		JutsuActivity loading = Robolectric.buildActivity(JutsuActivity.class).get();
		assertTrue(loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}
}
