/*
 * Plays levels 7, 13 and 16 through Game and checks the results by reading the game's static
 * state. Defenders are knocked down directly with underAttack and enemies are placed with
 * addEnemy, so each field starts known. Shots are found by scanning GameUI's bullet list frame by
 * frame.
 */
package com.fenribex.cf2h;

import static com.fenribex.cf2h.LevelTest.newGame;
import static com.fenribex.cf2h.LevelTest.openLevel;
import static com.fenribex.cf2h.LevelTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenribex.cf2h.banker.BankerObject;
import com.fenribex.cf2h.bullet.BulletObject;
import com.fenribex.cf2h.enemy.EnemyBase;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.ui.GameUI;
import start.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J8 defenders, and the enemies they and the player face, through the start (Game). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefenderTest {

	/** Taps the defender where the build map shows it. */
	static void tapDefender(Game game, BankerObject banker) {
		// Subtracting the scene's scroll turns map positions into screen positions, and the tap
		// lands 40 past the defender's intX and intY.
		game.tap(banker.intX + 40 - MapObject.intSceneX, banker.intY + 40 - MapObject.intSceneY);
	}

	/** The first shot of the given type that appears within ms, or null. */
	static BulletObject firstShot(Game game, int type, int ms) {
		// Checks after every frame, so a match is returned within one RUN_SLEEP of its appearing;
		// null means no shot of that type appeared within ms.
		for (int t = 0; t < ms; t += MyTool.RUN_SLEEP) {
			game.run(MyTool.RUN_SLEEP);
			for (BulletObject _b : GameUI.getInstance().vBulletList) {
				if (_b.bytBulletType == type) {
					return _b;
				}
			}
		}
		return null;
	}

	@Test
	public void fallenDefenderIsBoughtBackAndFights() {
		Game _game = newGame();
		openLevel(_game, 7);
		// level 7 brings the first defender and offers to show it
		assertEquals("PopupUI", _game.top());
		BankerObject _rifle = MyTool.player.bankerList[0];
		_rifle.underAttack(2000);
		tap(_game, "ok");
		assertEquals("MapBuildUI", _game.top());
		int _x = MapObject.intSceneX;
		// Dragging 100 to the left scrolls the scene by 200, twice the finger's travel, and the
		// drag back brings the defender into view again.
		_game.drag(300, 60, 200, 60);
		assertEquals(_x + 200, MapObject.intSceneX);
		_game.drag(200, 60, 300, 60);
		tapDefender(_game, _rifle);
		assertEquals("PopupBuildUI", _game.top());
		tap(_game, "build");
		assertEquals("BuyBankerUI", _game.top());
		tap(_game, "ok");
		assertEquals("MapBuildUI", _game.top());
		assertEquals(2, _rifle.getType());
		// Buying the defender back used the 1000 gold the player holds at level 7, leaving 0.
		assertEquals(0, MyTool.player.getGold());
		tap(_game, "back");
		tap(_game, "action");
		assertEquals("GameUI", _game.top());
		// nobody else shoots: the gold comes from what the defender kills
		long _last = _rifle.logAttackTime;
		// Runs at most 120 rounds of 500 ms, one minute of game clock, and stops at the first
		// gold.
		for (int i = 0; i < 120 && MyTool.player.getGold() == 0; i++) {
			_game.run(500);
		}
		assertTrue(_rifle.logAttackTime != _last);
		assertTrue(MyTool.player.getGold() > 0);
	}

	@Test
	public void upgradeIsRefusedWhenGoldIsShort() {
		Game _game = newGame();
		openLevel(_game, 7);
		tap(_game, "ok");
		BankerObject _rifle = MyTool.player.bankerList[0];
		tapDefender(_game, _rifle);
		tap(_game, "up");
		// With only 1000 gold, confirming the upgrade brings up the refusal popup and leaves the
		// level and the gold unchanged.
		assertEquals(1000, MyTool.player.getGold());
		tap(_game, "ok");
		assertEquals("PopupUI", _game.top());
		assertEquals(0, _rifle.getLv());
		assertEquals(1000, MyTool.player.getGold());
		tap(_game, "ok");
		assertEquals("BuyBankerUI", _game.top());
		// With 1500 gold the same confirm succeeds and spends all of it: 1500 - 1500 leaves 0.
		MyTool.player.setGold(1500);
		tap(_game, "ok");
		assertEquals(1, _rifle.getLv());
		assertEquals(0, MyTool.player.getGold());
		assertEquals("PopupBuildUI", _game.top());
	}

	@Test
	public void antitankHitMarkIsOnTheVehicle() {
		Game _game = newGame();
		openLevel(_game, 16);
		tap(_game, "back");
		tap(_game, "action");
		GameUI.getInstance().addEnemy((byte) 4, 600, 560);
		EnemyBase _jeep = null;
		for (EnemyBase _e : LevelTest.enemies().values()) {
			// Found by type, and if several type 4 enemies are on the field, the last one read is
			// kept.
			if (_e.getEnemyType() == 4) {
				_jeep = _e;
			}
		}
		BulletObject _mark = firstShot(_game, 9, 3000);
		assertTrue(_mark != null);
		// The type 9 mark must land within 40 units of the vehicle's centre on each axis.
		assertEquals(_jeep.getX() + _jeep.getW() / 2, _mark.intDPlaceX, 40);
		assertEquals(_jeep.getY() + _jeep.getH() / 2, _mark.intDPlaceY, 40);
	}

	@Test
	public void amphibiousVehicleFiresOnceAshore() {
		Game _game = newGame();
		openLevel(_game, 13);
		tap(_game, "action");
		// the defenders have fallen, so any shell fired comes from the enemy
		for (BankerObject _b : MyTool.player.bankerList) {
			if (_b != null) {
				_b.underAttack(5000);
			}
		}
		// Placed 15 above the shore line, and firstShot then waits up to 20 s for a type 14 shot.
		GameUI.getInstance().addEnemy((byte) 6, 700, MapObject.intShoreLine - 15);
		assertTrue(firstShot(_game, 14, 20000) != null);
	}
}
