/*
 * Drives the three in-level menus and the level order. Each test starts a level from the main
 * menu, plays it with the harness's moves, and picks menu items by the region they show. It then
 * checks the keeper's state and level number, the shown background and the progress file, in which
 * "-1" marks the next level and 1 each beaten one. The pause menu reuses the game-over menu's
 * restart and menu regions.
 */
package com.cs543.jutsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause, game-over and won menus, and the order of levels kept in the progress file. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends JutsuHarness {

	@Test
	public void backPausesAndResumeGoesOn() throws Exception {
		choose("mainmenustart");
		AnimatedSprite clone = send(0, -80);
		idle(2.5);
		assertTrue(back());
		assertEquals(Properties.STATES.IN_GAME_MENU, keeper.mState);
		assertEquals("gamepausebg", screen());
		// The countdown reads 27 after 2.5 s of play and still reads 27 after two paused seconds,
		// and the clone does not move until the resume.
		float y = clone.getY();
		idle(2);
		assertEquals("27", countdown().getText());
		assertEquals(y, clone.getY(), 0);
		choose("gamepauseresumemenu");
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals("game", screen());
		idle(1);
		assertEquals("26", countdown().getText());
		assertTrue(clone.getY() < y);
	}

	@Test
	public void pauseRestartPlaysTheLevelAfresh() throws Exception {
		choose("mainmenustart");
		send(80, 0);
		idle(5);
		back();
		Scene old = keeper.mScene;
		// Restart builds a new level scene; 0.1 s later the countdown reads 29 and no clone is
		// left.
		choose("gameovermenurestart");
		idle(0.1);
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals("game", screen());
		assertNotSame(old, keeper.mScene);
		assertEquals(1, keeper.mLevelNum);
		assertEquals("29", countdown().getText());
		assertTrue(sprites("circleninja").isEmpty());
	}

	@Test
	public void pauseMenuGoesToMainMenuAndStartPlaysAgain() throws Exception {
		choose("mainmenustart");
		back();
		choose("gameovermenumenu");
		assertEquals(Properties.STATES.MAIN_MENU, keeper.mState);
		assertEquals("mainmenubg", screen());
		// The HUD is emptied when leaving for the main menu, so the countdown is gone.
		assertEquals(0, keeper.mCamera.getHUD().getChildCount());
		choose("mainmenustart");
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals("game", screen());
		assertEquals(1, keeper.mLevelNum);
	}

	@Test
	public void gameOverMenuRestartsOrGoesToMainMenu() throws Exception {
		choose("mainmenustart");
		// 31 seconds is past the time limit, so the game-over menu is shown.
		idle(31);
		choose("gameovermenurestart");
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals(1, keeper.mLevelNum);
		idle(0.1);
		assertEquals("29", countdown().getText());
		idle(31);
		assertEquals("gameoverbg", screen());
		choose("gameovermenumenu");
		assertEquals(Properties.STATES.MAIN_MENU, keeper.mState);
		assertEquals("mainmenubg", screen());
	}

	@Test
	public void wonMenuNextRestartAndMenu() throws Exception {
		choose("mainmenustart");
		play("RU");
		// Restarting after a win puts the progress file back to level 1 next, so level 1 is played
		// again.
		choose("gameovermenurestart");
		assertEquals("-1,0,0,0,0,0,0,0,0", progress());
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals(1, keeper.mLevelNum);
		play("RU");
		choose("gamewonmenunext");
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals(2, keeper.mLevelNum);
		play("R L");
		choose("gameovermenumenu");
		assertEquals(Properties.STATES.MAIN_MENU, keeper.mState);
		assertEquals("mainmenubg", screen());
		// Start opens the level after the last one won, here level 3 after winning level 2.
		choose("mainmenustart");
		assertEquals(3, keeper.mLevelNum);
	}

	@Test
	public void backIsIgnoredInPauseGameOverAndWonMenus() throws Exception {
		choose("mainmenustart");
		back();
		Scene pause = shown();
		// BACK is reported as consumed yet leaves the pause menu in place.
		assertTrue(back());
		assertSame(pause, shown());
		assertEquals(Properties.STATES.IN_GAME_MENU, keeper.mState);
		choose("gameovermenurestart");
		idle(31);
		assertTrue(back());
		assertEquals("gameoverbg", screen());
		assertEquals(Properties.STATES.GAME_OVER_MENU, keeper.mState);
		choose("gameovermenurestart");
		play("RU");
		assertTrue(back());
		assertEquals("gamewonbg", screen());
		assertEquals(Properties.STATES.GAME_WON_MENU, keeper.mState);
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void nineLevelsArePlayedInOrderThenProgressStartsAgain() throws Exception {
		// One move string per level. After the ninth win the progress starts over, and next leads
		// back to level 1.
		String[] moves = {"RU", "R L", "U D", "LU", "DR", "UL R", "RD LU", "DL UR", "RU LD D"};
		String[] after = {"1,-1,0,0,0,0,0,0,0", "1,1,-1,0,0,0,0,0,0", "1,1,1,-1,0,0,0,0,0",
				"1,1,1,1,-1,0,0,0,0", "1,1,1,1,1,-1,0,0,0", "1,1,1,1,1,1,-1,0,0", "1,1,1,1,1,1,1,-1,0",
				"1,1,1,1,1,1,1,1,-1", "-1,0,0,0,0,0,0,0,0"};
		choose("mainmenustart");
		for (int level = 1; level <= 9; level++) {
			assertEquals(level, keeper.mLevelNum);
			play(moves[level - 1]);
			assertEquals(after[level - 1], progress());
			choose("gamewonmenunext");
		}
		assertEquals(1, keeper.mLevelNum);
	}

	@Test
	public void restartAfterTheLastLevelReplaysIt() throws Exception {
		// Seeded with level 9 next. Restart after the wrap-around win restores level 9, as restart
		// did for level 1 above.
		saveProgress("1,1,1,1,1,1,1,1,-1");
		choose("mainmenustart");
		assertEquals(9, keeper.mLevelNum);
		play("RU LD D");
		assertEquals("-1,0,0,0,0,0,0,0,0", progress());
		choose("gameovermenurestart");
		assertEquals("1,1,1,1,1,1,1,1,-1", progress());
		assertEquals(9, keeper.mLevelNum);
	}

	@Test
	public void withoutTheProgressFileAWinAndRestartReplayTheLevel() throws Exception {
		choose("mainmenustart");
		// The file is removed after the level has started, so only the win and the restart run
		// without it.
		activity.deleteFile("Userv5.inf");
		play("RU");
		assertEquals("gamewonbg", screen());
		choose("gameovermenurestart");
		assertEquals(Properties.STATES.GAME, keeper.mState);
		assertEquals("game", screen());
		assertEquals(1, keeper.mLevelNum);
	}
}
