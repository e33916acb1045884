package com.fenribex.cf2h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenribex.cf2h.enemy.EnemyBase;
import com.fenribex.cf2h.object.Buttons;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.ui.GameUI;
import com.fenribex.cf2h.ui.UIManager;
import com.ralnevan.android.bank.Debit;
import start.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J2 new game, J3 a level played through, J4 losing, J5 pause menu, through the start (Game). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTest {
	static void tap(Game game, String button) {
		StartTest.tap(game, button);
	}

	static boolean has(String button) {
		return UIManager.getInstance().UMain.isButton2(button);
	}

	/** From the launcher: new game, the first role; ends on the map choice. */
	static Game newGame() {
		Game _game = new Game();
		_game.run(5500);
		tap(_game, "new");
		_game.run(500);
		tap(_game, "mofei");
		return _game;
	}

	/** From the map choice: the first map's level 1 started, its help overlay closed. */
	static void playFirstLevel(Game game) {
		tap(game, "map1");
		game.run(1500);
		tap(game, "action");
		game.tap(240, 160);
	}

	/** From the map choice: level lv is open in the save (as winning lv - 1 leaves it), continue to its map. */
	/** Lets the enemy win: the player is left 1 HP and the battle runs till another screen comes up. */
	private static void runAtOneHpTillTheBattleEnds(Game game) {
		MyTool.player.setNowHp(1);
		for (int i = 0; i < 240 && game.top().equals("GameUI"); i++) {
			game.run(500);
		}
	}

	static void openLevel(Game game, int lv) {
		MyTool.player.shtMapMaxLv = (short) lv;
		Rms.saveRole(MyTool.player);
		tap(game, "exit");
		tap(game, "continue");
		tap(game, "map" + ((lv - 1) / 6 + 1));
		game.run(1500);
	}

	/** The enemies on the field. */
	@SuppressWarnings("unchecked")
	static Map<Integer, EnemyBase> enemies() {
		try {
			Field _field = GameUI.class.getDeclaredField("hEnemyList");
			_field.setAccessible(true);
			return (Map<Integer, EnemyBase>) _field.get(GameUI.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Holds fire for a moment, as a thumb on the button would. */
	static void holdFire(Game game) {
		int[] _fire = Buttons.center(UIManager.getInstance().UMain, "gun");
		game.drag(_fire[0], _fire[1], _fire[0], _fire[1]);
	}

	@Test
	public void newGameBriefsTheFirstLevel() throws Exception {
		Game _game = newGame();
		assertEquals("MapChooseUI", _game.top());
		assertTrue(Rms.blnRole);
		tap(_game, "map1");
		assertEquals("LoadingUI", _game.top());
		_game.run(1500);
		assertEquals("LevelsDialogUI", _game.top());
		assertEquals(1, MyTool.player.shtMapLv);
		assertTrue(has("weapon") && has("positon") && has("shop") && has("action"));
		// the goal line is drawn in the goal's orange
		int _goal = 0;
		for (int y = 60; y < 240; y++) {
			for (int x = 80; x < 400; x++) {
				int _c = _game.screen().getPixel(x, y);
				if ((_c >> 16 & 0xff) > 0xc0 && (_c >> 8 & 0xff) > 0x70 && (_c >> 8 & 0xff) < 0xb0 && (_c & 0xff) < 0x40) {
					_goal++;
				}
			}
		}
		assertTrue(_goal > 20);
		// the entries that start with the long markers are the goal and the tip, not the story
		Object _brief = UIManager.getInstance().UMain;
		assertTrue(((List<?>) SavesSettingsGloryTest.field(_brief, "vInformation")).get(0).toString().startsWith("The enemy"));
		assertTrue(((List<?>) SavesSettingsGloryTest.field(_brief, "vPrompt")).get(0).toString().startsWith("NOTICE:"));
		tap(_game, "action");
		assertEquals("GameUI", _game.top());
	}

	@Test
	public void mapCleanedThenSetAgainForTheSameLevelIsLoaded() {
		Game _game = newGame();
		playFirstLevel(_game);
		GameUI.getInstance().map.clean();
		GameUI.getInstance().map.setMapType();
		_game.run(500);
		assertEquals("GameUI", _game.top());
	}

	@Test
	public void levelPlayedThroughIsSavedAndTheNextOpens() {
		Game _game = newGame();
		playFirstLevel(_game);
		Rms.bytSensitivity = 0;
		Rms.blnIsVertical = false;
		holdFire(_game);
		int _clip = MyTool.player.woGun.getBulletClipNow();
		assertTrue(_clip < MyTool.player.woGun.getBulletClipMax());
		// the reload lever, dragged from its knob to the right
		int _knob = MyTool.intPScreenWidth - 185 + _clip * 70 / MyTool.player.woGun.getBulletClipMax();
		_game.drag(_knob, 297, MyTool.intPScreenWidth - 110, 297);
		assertEquals(MyTool.player.woGun.getBulletClipMax(), MyTool.player.woGun.getBulletClipNow());
		tap(_game, "cannon");
		int _shells = MyTool.player.woCannon.getBulletClipNow();
		holdFire(_game);
		assertEquals(_shells - 1, MyTool.player.woCannon.getBulletClipNow());
		tap(_game, "cannon");
		// tilt the crosshair onto the nearest soldier and shoot until the goal is met
		for (int i = 0; i < 300 && _game.top().equals("GameUI"); i++) {
			EnemyBase _near = null;
			for (EnemyBase _e : enemies().values()) {
				if (_e.getHp() > 0 && (_near == null || _e.getY() > _near.getY())) {
					_near = _e;
				}
			}
			if (_near != null) {
				_game.tilt((_near.getY() + _near.getH() / 2 - 160) / 70.4f,
						(_near.getX() + _near.getW() / 2 - 240 - 512) / 75.2f);
			}
			holdFire(_game);
		}
		assertEquals("LevelsOverUI", _game.top());
		assertTrue(has("wcontinue"));
		assertEquals(20, GameUI.getInstance().enemyData.intKillRole);
		assertEquals(1100, MyTool.player.getGold());
		assertEquals(100, MyTool.player.getExpNum());
		// the level's score went to the leaderboard
		assertTrue(ShadowLog.getLogsForTag("SocialTestCase").stream().anyMatch(_l -> _l.msg.equals("score 100")));
		// saved: after a restart, continue and the first map bring level 2
		_game = _game.restart();
		_game.run(5500);
		tap(_game, "continue");
		tap(_game, "map1");
		_game.run(1500);
		assertEquals("LevelsDialogUI", _game.top());
		assertEquals(2, MyTool.player.shtMapLv);
		assertEquals(1100, MyTool.player.getGold());
	}

	@Test
	public void losingOffersReviveThenGameOverThenTheMenu() {
		Game _game = newGame();
		playFirstLevel(_game);
		runAtOneHpTillTheBattleEnds(_game);
		assertEquals("PopupUI", _game.top());
		assertEquals(0, MyTool.player.getNowHp());
		tap(_game, "ok");
		_game.run(100);
		// the store answers unpaid: its error, then the offer again
		assertEquals("PopupUI", _game.top());
		assertFalse(has("back"));
		tap(_game, "ok");
		assertTrue(has("back"));
		tap(_game, "back");
		assertEquals("GameOverUI", _game.top());
		_game.run(500);
		_game.tap(240, 160);
		assertEquals("LevelsOverUI", _game.top());
		assertEquals(0, MyTool.player.getNowHp());
		tap(_game, "retreat");
		assertEquals("MapChooseUI", _game.top());
		tap(_game, "exit");
		assertEquals("MainMenuUI", _game.top());
	}

	@Test
	public void losingALevelOfTheFifthStageRulesOutItsKillMedal() {
		Game _game = newGame();
		openLevel(_game, 25);
		tap(_game, "action");
		assertFalse(Rms.blnDevilFail);
		runAtOneHpTillTheBattleEnds(_game);
		// no revive: the game over screen, then the level's result
		_game.back();
		_game.run(500);
		_game.back();
		assertEquals("LevelsOverUI", _game.top());
		assertTrue(Rms.blnDevilFail);
	}

	@Test
	public void pauseMenuStopsTheClockAndEachItemOpens() throws Exception {
		Rms.blnIsMusic = true;
		Game _game = newGame();
		playFirstLevel(_game);
		_game.run(1000);
		tap(_game, "gear");
		assertEquals("GameMenuUI", _game.top());
		assertFalse(StartTest.music().isPlaying());
		long _clock = MyTool.longTime;
		_game.run(3000);
		assertEquals(_clock, MyTool.longTime);
		tap(_game, "resume");
		assertEquals("GameUI", _game.top());
		assertTrue(StartTest.music().isPlaying());
		_game.run(300);
		assertTrue(MyTool.longTime > _clock + 200);
		tap(_game, "gear");
		String[][] _items = { { "weapon", "WeaponSystemUI" }, { "shop", "ShopDialogUI" }, { "option", "HelpSettingUI" } };
		for (String[] _item : _items) {
			tap(_game, _item[0]);
			assertEquals(_item[1], _game.top());
			_game.back();
			assertEquals("GameMenuUI", _game.top());
		}
		tap(_game, "menu");
		assertEquals("PopupUI", _game.top());
		tap(_game, "ok");
		assertEquals("MainMenuUI", _game.top());
		assertTrue(has("continue"));
	}

	@Test
	public void deployIsRefusedOnALevelWithoutDefenders() {
		Game _game = newGame();
		// level 7 is open, but level 1 is played again: it has no defenders to deploy
		MyTool.player.shtMapMaxLv = 7;
		Rms.saveRole(MyTool.player);
		tap(_game, "exit");
		tap(_game, "continue");
		tap(_game, "map1");
		_game.run(1500);
		assertEquals(1, MyTool.player.shtMapLv);
		tap(_game, "positon");
		assertEquals("PopupUI", _game.top());
		tap(_game, "ok");
		assertEquals("LevelsDialogUI", _game.top());
	}

	@Test
	public void medkitOnlyWhenHurtAndAirStrikeClearsTheBeachForNoGold() {
		Game _game = newGame();
		playFirstLevel(_game);
		tap(_game, "yaoxiang");
		assertEquals("ShopDialogUI", _game.top());
		_game.back();
		MyTool.player.setToolNum(1);
		tap(_game, "yaoxiang");
		assertEquals(1, MyTool.player.getToolNum());
		MyTool.player.setNowHp(10);
		tap(_game, "yaoxiang");
		assertEquals(0, MyTool.player.getToolNum());
		assertEquals(MyTool.player.getMaxHp(), MyTool.player.getNowHp());
		_game.run(6000);
		int _onField = enemies().size();
		assertTrue(_onField > 0);
		MyTool.player.setPhoneNum(1);
		tap(_game, "talkie");
		assertEquals(0, MyTool.player.getPhoneNum());
		_game.run(5000);
		// all on the beach fell to the goal, but bombs pay no gold and record no kill
		assertTrue(GameUI.getInstance().enemyData.shtsStageCondition[1] <= 20 - _onField);
		assertEquals(0, GameUI.getInstance().enemyData.intKillRole);
		assertEquals(1000, MyTool.player.getGold());
	}

	/** The store, paying. */
	@Implements(Debit.class)
	public static class PaidDebit {
		@Implementation
		protected static void createTransaction(ArrayList<Debit.BillingItem> items, String comment,
				Debit.OnProcessTransactionWithDialogComplete listener) {
			listener.onSuccess(new Debit.Transaction("t"));
		}

		@Implementation
		protected static void openTransaction(String id, Debit.OnProcessTransactionComplete listener) {
			listener.onSuccess(new Debit.Transaction(id));
		}

		@Implementation
		protected static void closeTransaction(String id, Debit.OnProcessTransactionComplete listener) {
			listener.onSuccess(new Debit.Transaction(id));
		}
	}

	@Test
	@Config(shadows = PaidDebit.class)
	public void paidReviveRestoresHealthAndTheLevelGoesOn() {
		Game _game = newGame();
		playFirstLevel(_game);
		runAtOneHpTillTheBattleEnds(_game);
		assertEquals("PopupUI", _game.top());
		tap(_game, "ok");
		_game.run(100);
		assertEquals("GameUI", _game.top());
		assertEquals(MyTool.player.getMaxHp(), MyTool.player.getNowHp());
	}
}
