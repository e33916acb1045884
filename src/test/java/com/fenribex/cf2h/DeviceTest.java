/*
 * Drives CF2Activity and MySurfaceView through Game to check what the device feeds in. This covers
 * tilt, the clock that decides snow, the id that saves carry, item queries, and music across pause
 * and resume. Static flags in MyTool and Rms survive from one test to the next, so each test sets
 * the flags it reads before it launches.
 */
package com.fenribex.cf2h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import start.Game;

/** The device's joins through CF2Activity and MySurfaceView: tilt, snow, save check, items, music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTest {

	/** Where the battle view settles for a tilt at the sensitivity. */
	private static int sceneXAfterTilt(Game game, int sensitivity, float x, float y) {
		Rms.bytSensitivity = (byte) sensitivity;
		game.tilt(x, y);
		// Runs 2 s after the tilt so the battle view settles before its scroll is read.
		game.run(2000);
		return MapObject.intSceneX;
	}

	@Test
	public void tiltMovesTheBattleViewFurtherAtHigherSensitivity() {
		Game _game = LevelTest.newGame();
		LevelTest.playFirstLevel(_game);
		assertEquals("GameUI", _game.top());
		Rms.blnIsVertical = false;
		int _centre = sceneXAfterTilt(_game, 0, 5, 0);
		int _low = sceneXAfterTilt(_game, 0, 5, 3);
		// At sensitivity 0 the factor is 1, so a y of 3 gives fGravityY 3. At sensitivity 2 the
		// factor is 1 + 2 * 0.5 = 2, which gives 6, so the view moves further.
		int _high = sceneXAfterTilt(_game, 2, 5, 3);
		assertTrue(_centre < _low && _low < _high);
		int _sceneY = MapObject.intSceneY;
		Rms.blnIsVertical = true;
		// In vertical mode an x of 5 stays at 10 - 5 = 5, so intSceneY holds. An x of 7 gives 5 +
		// 2 * 2 = 9, which turns to 10 - 9 = 1, and intSceneY drops.
		sceneXAfterTilt(_game, 2, 5, 3);
		assertEquals(_sceneY, MapObject.intSceneY);
		sceneXAfterTilt(_game, 2, 7, 3);
		assertTrue(MapObject.intSceneY < _sceneY);
	}

	private static boolean framesDiffer(Game game) {
		// Copies the screen, runs one frame and compares the two, since Game draws every frame
		// into the same bitmap.
		Bitmap _before = game.screen().copy(Bitmap.Config.ARGB_8888, false);
		game.run(MyTool.RUN_SLEEP);
		return !_before.sameAs(game.screen());
	}

	@Test
	public void snowFallsOnTheMenuBeforeItsEndDateAndIsToggled() {
		Calendar _day = Calendar.getInstance();
		_day.set(2013, Calendar.FEBRUARY, 1, 12, 0);
		MyTool.blnIsSnow = false;
		// The Calendar above sets the device clock, and CF2Activity reads that clock into
		// MyTool.mNowDate as yyyyMMdd.
		Game _game = new Game("snow-device", _day.getTimeInMillis());
		_game.run(5500);
		assertEquals("MainMenuUI", _game.top());
		assertTrue(MyTool.blnIsSnow);
		assertTrue(framesDiffer(_game));
		// The tap at (37, 237) on the main menu turns snow on or off.
		_game.tap(37, 237);
		assertFalse(MyTool.blnIsSnow);
		assertFalse(framesDiffer(_game));
		_game.tap(37, 237);
		assertTrue(MyTool.blnIsSnow);
	}

	@Test
	public void noSnowAfterItsEndDate() {
		MyTool.blnIsSnow = false;
		Game _game = new Game();
		_game.run(5500);
		assertFalse(MyTool.blnIsSnow);
		_game.tap(37, 237);
		assertFalse(MyTool.blnIsSnow);
		assertFalse(framesDiffer(_game));
	}

	@Test
	public void aSaveFromAnotherDeviceEndsTheApp() {
		Game _game = new Game("device-a", System.currentTimeMillis());
		_game.run(5500);
		StartTest.tap(_game, "help");
		StartTest.tap(_game, "back");
		// A restart with the same id reads the save that device-a made, and the main menu comes
		// up.
		_game = _game.restart();
		_game.run(5500);
		assertEquals("MainMenuUI", _game.top());
		_game.controller.pause().stop().destroy();
		// A fresh launch with another id reads that same save, and after one frame the activity is
		// finishing.
		_game = new Game("device-b", System.currentTimeMillis());
		_game.run(MyTool.RUN_SLEEP);
		assertEquals("ended", _game.top());
	}

	@Test
	public void itemsAreAskedForOnceAtTheFirstNewGame() throws Exception {
		MyTool.blnIsFirst = false;
		Game _game = new Game();
		_game.run(5500);
		ShadowLog.clear();
		StartTest.tap(_game, "new");
		// The test waits in real time, not game time, for the 19 log lines, polling up to 100
		// times at 10 ms each.
		for (int i = 0; i < 100 && count("not owned") < 19; i++) {
			Thread.sleep(10);
		}
		assertEquals(19, count("not owned"));
		assertFalse(MyTool.blnIsGet);
	}

	private static int count(String text) {
		int _n = 0;
		for (ShadowLog.LogItem _item : ShadowLog.getLogsForTag("SocialTestCase")) {
			// Each log entry counts once, however often the text occurs in it.
			_n += _item.msg.contains(text) ? 1 : 0;
		}
		return _n;
	}

	@Test
	public void musicStopsAndResumesWithTheActivity() throws Exception {
		Rms.blnIsMusic = true;
		Game _game = new Game();
		_game.run(5500);
		assertTrue(StartTest.music().isPlaying());
		_game.controller.pause();
		assertFalse(StartTest.music().isPlaying());
		_game.controller.resume();
		assertTrue(StartTest.music().isPlaying());
		Rms.blnIsMusic = false;
		_game.controller.pause().resume();
		assertFalse(StartTest.music().isPlaying());
		// Turned back on for later tests, which read the same static flag.
		Rms.blnIsMusic = true;
	}
}
