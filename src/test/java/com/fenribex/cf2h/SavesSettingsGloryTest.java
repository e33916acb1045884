/*
 * Drives the game through its Game harness, tapping buttons by name and checking which UI is on
 * top, to cover save slots, help and settings, and achievements. Rms statics outlive a Game inside
 * one JVM. They are reset before each test, and restart clears the save list and role again, so
 * the next start reads them back from the saved files. Reflective field access, role creation and
 * save padding are shared helpers. WeaponShopTest reuses field, and this class taps through
 * StartTest.tap.
 */
package com.fenribex.cf2h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenribex.cf2h.object.ArchiveObject;
import com.fenribex.cf2h.object.Buttons;
import com.fenribex.cf2h.object.Glory;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.ui.GameUI;
import com.fenribex.cf2h.ui.UIManager;
import com.fenribex.sdkv1.R;
import start.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

/** J9 save slots, J10 help and settings, J11 glory, through the start (Game). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavesSettingsGloryTest {

	/** What a fresh process holds; app statics outlive a Game here. */
	@Before
	public void freshStatics() {
		// A null save list and role id mark them as unread, so the next Game loads them from files
		// instead of reusing the previous test's memory.
		Rms.vArchive = null;
		Rms.strRoleFileId = null;
		// Music and sound on, horizontal layout and sensitivity 0 are the defaults that
		// emptySaveFilesLeaveTheDefaults expects to survive empty files.
		Rms.blnIsMusic = true;
		Rms.blnIsSound = true;
		Rms.blnIsVertical = false;
		Rms.bytSensitivity = 0;
	}

	/** Adds empty save rows till the list holds count. */
	private static void addSavesTill(int count) {
		// This needs vArchive to be non-null, so it is called only after a role exists; each added
		// row takes a fresh id from getRoleId, and a count at or below the size adds nothing.
		while (Rms.vArchive.size() < count) {
			ArchiveObject _ao = new ArchiveObject();
			_ao.intId = Rms.getRoleId();
			Rms.addRoleList(_ao);
		}
	}

	static Object field(Object owner, String name) throws Exception {
		// The search walks up the class chain because getDeclaredField sees only a class's own
		// fields, and many UI fields are declared in base classes.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field _f = c.getDeclaredField(name);
				// Private fields need setAccessible before get.
				_f.setAccessible(true);
				return _f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	static Game menu() {
		Game _game = new Game();
		// The logo stays up past 4000 ms and the menu is on top by 5500 ms, as StartTest checks,
		// so 5500 ms reaches the menu.
		_game.run(5500);
		assertEquals("MainMenuUI", _game.top());
		return _game;
	}

	/** Restarts as a new process would find the statics: the save list and chosen role unread. */
	static Game restart(Game game) {
		Rms.vArchive = null;
		Rms.strRoleFileId = null;
		// The same 5500 ms wait follows, so a restarted game is back on the main menu.
		Game _game = game.restart();
		_game.run(5500);
		return _game;
	}

	/** Archive "new", then a role card: a new role and its map choice. */
	static void newRole(Game game, String card) {
		StartTest.tap(game, "rms");
		StartTest.tap(game, "new");
		// The 600 ms run lets the role cards appear before one is tapped.
		game.run(600);
		StartTest.tap(game, card);
		assertEquals("MapChooseUI", game.top());
	}

	// ---------------------------------------------------------------- J9 save slots

	@Test
	public void archiveListsChoosesAndDeletesSavedRoles() throws Exception {
		Game _game = menu();
		newRole(_game, "mofei");
		// The first role's file id is kept so the role can be recognised after the restart.
		String _first = Rms.strRoleFileId;
		// what the game saves when a level is won: the role's progress, then the list entry
		MyTool.player.shtMapMaxLv = 8;
		Rms.saveRole(MyTool.player);
		Rms.amendRoleList();
		StartTest.tap(_game, "exit");
		newRole(_game, "wts");
		StartTest.tap(_game, "exit");

		_game = restart(_game);
		StartTest.tap(_game, "rms");
		assertEquals("Archive", _game.top());
		assertEquals(2, Rms.vArchive.size());
		// newest first: the second row is the first role
		_game.tap(240, 62 + 66 + 40);
		StartTest.tap(_game, "play");
		assertEquals("MapChooseUI", _game.top());
		assertEquals(_first, Rms.strRoleFileId);
		// The map progress written by saveRole is read back with the chosen role.
		assertEquals(8, MyTool.player.shtMapMaxLv);
		// Buttons.center throws if no "map2" button exists, so this asserts that map 2 is offered.
		Buttons.center(UIManager.getInstance().UMain, "map2");

		_game.back();
		StartTest.tap(_game, "rms");
		_game.tap(240, 62 + 66 + 40);
		// The first delete is cancelled with back and leaves both rows; the second is confirmed
		// with ok.
		StartTest.tap(_game, "delete");
		assertEquals("PopupUI", _game.top());
		StartTest.tap(_game, "back");
		assertEquals(2, Rms.vArchive.size());
		StartTest.tap(_game, "delete");
		StartTest.tap(_game, "ok");
		assertEquals("Archive", _game.top());
		assertEquals(1, Rms.vArchive.size());
		// Deleting a row also removes that role's file, named RMS_LOAD + RMS_ROLE + id.
		assertFalse(_game.activity.getFileStreamPath(Rms.RMS_LOAD + Rms.RMS_ROLE + _first).exists());
		_game = restart(_game);
		assertEquals(1, Rms.vArchive.size());
		assertEquals(1, Rms.vArchive.elementAt(0).bytHead);
	}

	@Test
	public void endlessSaveIsLabelledRightAlignedOnItsLine() {
		Game _game = menu();
		newRole(_game, "mofei");
		MyTool.player.shtMapInfiniteLv = 33;
		// Only the list entry is amended; the row's label comes from that entry.
		Rms.amendRoleList();
		StartTest.tap(_game, "exit");
		StartTest.tap(_game, "rms");
		// "Endless" ends at 16 + 453 / 3 * 2 = 318, in the row's text orange
		int _left = 0, _right = 0;
		// The scan covers the first row's 44 px band and x 268 to 367, on both sides of the
		// expected right edge at 318.
		for (int y = 62; y < 62 + 44; y++) {
			for (int x = 268; x < 368; x++) {
				int _c = _game.screen().getPixel(x, y);
				// The pixel must be near the text orange: red within 24 of 0xcc, green within 24
				// of 0x82, and blue under 40.
				if (Math.abs((_c >> 16 & 0xff) - 0xcc) < 24 && Math.abs((_c >> 8 & 0xff) - 0x82) < 24 && (_c & 0xff) < 40) {
					if (x < 318) _left++; else _right++;
				}
			}
		}
		// More than 20 orange pixels left of 318 and none right of it means the label ends exactly
		// there.
		assertTrue(_left > 20);
		assertEquals(0, _right);
	}

	@Test
	public void newStartsARoleUntilTheSlotLimit() throws Exception {
		Game _game = menu();
		newRole(_game, "wts");
		assertEquals(1, Rms.vArchive.size());
		// A new role's file id is its list row's intId written as a decimal string.
		assertEquals(Integer.toString(Rms.vArchive.elementAt(0).intId), Rms.strRoleFileId);
		assertFalse(Rms.blnRole);
		// Padding the list to 20 rows reaches the slot limit, so the next "new" must be refused
		// with the maxrms popup and leave 20 rows.
		addSavesTill(20);
		StartTest.tap(_game, "exit");
		StartTest.tap(_game, "rms");
		StartTest.tap(_game, "new");
		assertEquals("PopupUI", _game.top());
		assertEquals(_game.activity.getString(R.string.maxrms), field(UIManager.getInstance().UMain, "strInfo"));
		StartTest.tap(_game, "ok");
		assertEquals("Archive", _game.top());
		assertEquals(20, Rms.vArchive.size());
	}

	@Test
	public void continueGoesThroughDifficultyAndPlaysTheChosenOne() throws Exception {
		Game _game = menu();
		newRole(_game, "mofei");
		// what LevelsOverUI does when the last level is passed: the next difficulty opens
		Rms.bytMaxDegree++;
		Rms.amendRoleList();
		// The restart makes continue read the raised bytMaxDegree from the saved list.
		_game = restart(_game);
		StartTest.tap(_game, "continue");
		assertEquals("DifficultyUI", _game.top());
		StartTest.tap(_game, "hell");
		// "hell" leaves DifficultyUI on top, while "hard" moves on to map choice.
		assertEquals("DifficultyUI", _game.top());
		StartTest.tap(_game, "hard");
		assertEquals("MapChooseUI", _game.top());
		StartTest.tap(_game, "map1");
		_game.run(1500);
		StartTest.tap(_game, "action");
		assertEquals("GameUI", _game.top());
		// Playing after choosing "hard" sets bytDegree to 1.
		assertEquals(1, Rms.bytDegree);
	}

	// ---------------------------------------------------------------- J10 help and settings

	@Test
	public void settingsAreSavedAndReadBackAtTheNextStart() throws Exception {
		Game _game = menu();
		StartTest.tap(_game, "help");
		assertTrue(StartTest.music().isPlaying());
		// The taps hit the settings controls at fixed screen points; the first turns music off at
		// once.
		_game.tap(294, 105); // music off
		assertFalse(StartTest.music().isPlaying());
		_game.tap(294, 142); // sound off
		_game.tap(228, 174); // vertical on
		_game.tap(333, 212); // tilt speed high
		StartTest.tap(_game, "back");
		assertEquals("MainMenuUI", _game.top());

		// The statics are reset to their defaults before the restart, so the asserted values can
		// only come from the saved settings files.
		freshStatics();
		_game = restart(_game);
		assertFalse(Rms.blnIsMusic);
		assertFalse(Rms.blnIsSound);
		assertTrue(Rms.blnIsVertical);
		assertEquals(2, Rms.bytSensitivity);
		assertFalse(StartTest.music().isPlaying());
		_game.tilt(6, 0); // twice as far from the centre, then turned round
		// With sensitivity 2, a tilt of 6 on x gives fGravityX 3.
		assertEquals(3f, MyTool.fGravityX, 0.01f);

		StartTest.tap(_game, "help");
		_game.tap(228, 105); // music on
		// Turning music back on restarts the track without leaving the screen.
		assertTrue(StartTest.music().isPlaying());
	}

	@Test
	public void enemyListAndGuideScrollByDragging() throws Exception {
		Game _game = menu();
		StartTest.tap(_game, "help");
		StartTest.tap(_game, "enemy");
		Object _ui = UIManager.getInstance().UMain;
		// Dragging 100 px upward scrolls the enemy list, leaving intMoveY negative.
		_game.drag(240, 250, 240, 150);
		assertTrue((Integer) field(field(_ui, "trundle"), "intMoveY") < 0);
		StartTest.tap(_game, "back");
		StartTest.tap(_game, "newsolider");
		_game.drag(400, 160, 250, 160);
		_game.run(500);
		// After a 150 px leftward drag and 500 ms, the guide's offset settles at -480.
		assertEquals(-480, field(field(_ui, "trundle"), "intMoveX"));
	}

	// ---------------------------------------------------------------- J11 glory

	@Test
	public void gloryPagesAndExplainsAnAchievement() throws Exception {
		Game _game = menu();
		StartTest.tap(_game, "glory");
		assertEquals("GloryUI", _game.top());
		Object _list = field(UIManager.getInstance().UMain, "gloryList");
		_game.drag(140, 240, 90, 240);
		_game.run(500);
		// A 50 px leftward drag settles, after 500 ms, at an offset of -146 on the glory list.
		assertEquals(-146, field(_list, "intMoveX"));
		// page 2, second row, third medal: achievement 8 + 4 + 2
		_game.tap(12 + 2 * 36 + 10, 167 + 64 + 20);
		assertEquals("GloryExplainUI", _game.top());
		String _title = _game.activity.getResources().getStringArray(R.array.gloryinfo_14)[0];
		// The explain screen's first title must equal the first entry of that achievement's string
		// array.
		assertEquals(_title, ((List<?>) field(UIManager.getInstance().UMain, "vGloryTitle")).get(0));
		StartTest.tap(_game, "back");
		assertEquals("GloryUI", _game.top());
	}

	/** Plays level 1 of a new role to its end, air strikes clearing the beach; inLevel runs at its start. */
	static void passLevelOne(Game game, Runnable inLevel) {
		StartTest.tap(game, "new");
		game.run(600);
		StartTest.tap(game, "mofei");
		StartTest.tap(game, "map1");
		game.run(1500);
		StartTest.tap(game, "action");
		// After this tap GameUI must be on top; only then does inLevel run.
		game.tap(240, 160);
		assertEquals("GameUI", game.top());
		inLevel.run();
		// Twenty air strikes are granted, and each loop below calls one through the talkie button.
		MyTool.player.setPhoneNum(20);
		// The loop is capped at 60 rounds of 5 s; it stops as soon as GameUI leaves the top, and
		// it must end on LevelsOverUI.
		for (int t = 0; t < 60 && game.top().equals("GameUI"); t++) {
			StartTest.tap(game, "talkie");
			game.run(5000);
		}
		assertEquals("LevelsOverUI", game.top());
	}

	@Test
	public void anAchievementEarnedInALevelStaysMarkedAfterARestart() throws Exception {
		Game _game = menu();
		// Achievement entries are three bytes apart; byte 2 * 3 starts achievement 2, the
		// soldiers' medal, which is 0 on a fresh start.
		assertEquals(0, Rms.bytsGloryList[2 * 3]);
		// the soldiers killed in earlier play, as recordEnemy counts them: 5000 earn a medal
		passLevelOne(_game, () -> Rms.intKillRole = 5000);
		// The first medal reported for the level is achievement 2, and the level-over UI holds a
		// medal to show.
		assertEquals(2, MyTool.vMedalInfo.elementAt(0).intValue());
		assertNotNull(field(UIManager.getInstance().UMain, "medal"));

		// Wiping the in-memory list means the star shown after the restart must come from the
		// saved glory file.
		Rms.bytsGloryList = new byte[60];
		_game = restart(_game);
		StartTest.tap(_game, "glory");
		List<?> _medals = (List<?>) field(UIManager.getInstance().UMain, "vGloryList1");
		// Achievement 2 shows one star; its neighbour, achievement 3, is untouched.
		assertEquals(1, ((Glory) _medals.get(2)).getStarLv());
		assertEquals(0, ((Glory) _medals.get(3)).getStarLv());
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void aTapOnALowRowOfALongListChoosesThatRow() throws Exception {
		Game _game = menu();
		newRole(_game, "mofei");
		addSavesTill(8);
		StartTest.tap(_game, "exit");
		StartTest.tap(_game, "rms");
		// A 180 px upward drag scrolls the eight-row list; its offset is read after the list
		// settles.
		_game.drag(240, 240, 240, 60);
		_game.run(300);
		int _moveY = (Integer) field(field(UIManager.getInstance().UMain, "rmsList"), "intMoveY");
		// the bottom edge of row 6, drawn 66 px apart
		_game.tap(240, 62 + _moveY + 6 * 66 + 62);
		assertEquals((byte) 6, field(UIManager.getInstance().UMain, "bytArchiveIndex"));
	}

	@Test
	public void continueAfterDeletingTheChosenSaveTakesTheLastOneLeft() throws Exception {
		Game _game = menu();
		newRole(_game, "mofei");
		StartTest.tap(_game, "exit");
		newRole(_game, "wts");
		StartTest.tap(_game, "exit");
		StartTest.tap(_game, "rms");
		// Delete is tapped without choosing a row first, so it acts on whatever row the archive
		// has selected.
		StartTest.tap(_game, "delete");
		StartTest.tap(_game, "ok");
		StartTest.tap(_game, "back");
		StartTest.tap(_game, "continue");
		assertEquals("MapChooseUI", _game.top());
		// Continue still finds a role, the one left in the list, and opens its map choice.
		assertTrue(Rms.blnRole);
	}

	@Test
	public void theLastMedalComesWithEveryOtherOne() throws Exception {
		Game _game = menu();
		// every other medal already held at one star, the soldiers' one earned in this level
		passLevelOne(_game, () -> {
			// Achievements 0 to 18 are set to one star except achievement 2, which the 5000 kills
			// then earn during the level.
			for (int i = 0; i < 19; i++) {
				Rms.bytsGloryList[i * 3] = (byte) (i == 2 ? 0 : 1);
			}
			Rms.intKillRole = 5000;
		});
		// Achievement 19, at byte 57, is granted once all the other 19 are held.
		assertEquals(1, Rms.bytsGloryList[19 * 3]);
	}

	@Test
	public void emptySaveFilesLeaveTheDefaults() throws Exception {
		for (String _name : new String[] { Rms.RMS_SET, Rms.RMS_SENSITIVITY, Rms.RMS_RLIST, Rms.RMS_GLORY }) {
			// Zero-byte settings, sensitivity, role list and glory files make the start read empty
			// data.
			RuntimeEnvironment.getApplication().openFileOutput(Rms.RMS_LOAD + _name, 0).close();
		}
		Game _game = menu();
		assertTrue(Rms.blnIsMusic);
		assertEquals(0, Rms.bytSensitivity);
		// Buttons.center throws if it is missing, so this asserts the menu still offers "new".
		Buttons.center(UIManager.getInstance().UMain, "new");
		StartTest.tap(_game, "glory");
		assertEquals("GloryUI", _game.top());
	}
}
