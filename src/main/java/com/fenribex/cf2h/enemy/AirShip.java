/*
 * Implements an airship enemy that crosses the screen right to left, drops paratroopers, and on
 * death burns and falls into the water. The constructor sets HP and gold from map level and
 * difficulty. logic() moves the ship and advances the blaze and splash frame counters, and paint()
 * reads those counters to draw either the ship with its fire or the scaled splash. receiveAttack()
 * sets state 2 at half HP and state 3 at zero, and logic() treats state 3 as falling.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.ui.GameUI;

public class AirShip extends EnemyBase {
	private boolean blnIsBlaze = false;
	private boolean blnIsWater = false;
	private byte bytBlazeIndex;
	private byte bytWaterIndex;
	private int intBlazeX;
	private int intBlazeY;
	private int intWaterX;
	private int intWaterY;
	private byte bytParatrooper;
	private short shtParatrooperLine;

	public AirShip(int _x, int _y) {
		bytEnemyType = 2;
		setStateType((byte) 1);
		bytParatrooper = 6;
		fltPlaceX = fltDrawPlaceX = _x;
		// The ship spawns 203 px above the given y, and that draw y also becomes shtZoomLine.
		fltPlaceY = fltDrawPlaceY = _y - 203;
		shtZoomLine = (short) fltDrawPlaceY;
		fltXStep = 0.7f;
		int _hp = 0;
		// Beyond map level 30 difficulty is ignored, so level 31 gives 4000 + 8000 + 400 = 12400
		// HP. Otherwise HP grows every three levels: degree 0 at level 10 gives 4000 + 3 * 800 =
		// 6400. Any other degree leaves HP at 0.
		if (MyTool.player.shtMapLv > 30) {
			_hp = 4000;
			shtGold = 80;
			_hp += 8000;
			_hp += (MyTool.player.shtMapLv - 30) * 400;
		} else {
			if (Rms.bytDegree == 0) {
				shtGold = 80;
				_hp = 4000;
				_hp += (MyTool.player.shtMapLv / 3) * 800;
			} else if (Rms.bytDegree == 1) {
				shtGold = 120;
				_hp = 12000;
				_hp += (MyTool.player.shtMapLv / 3) * 2400;
			} else if (Rms.bytDegree == 2) {
				shtGold = 200;
				_hp = 60000;
				_hp += (MyTool.player.shtMapLv / 3) * 12000;
			}
		}
		initHp(_hp);
		// The drop line falls between 850 and about 800, so ships do not all release at the same
		// x.
		shtParatrooperLine = (short) (850 - MyTool.getRandom(50));
		shtExp = 60;
	}

	public void init() {

	}

	@Override
	public void paint(Canvas canvas) {
		if (blnIsWater) {
			canvas.save();
			// Shrinks the splash to 80% around its bottom centre, matching the 128-wide, 128-tall
			// placement used in logic().
			canvas.scale(0.8f, 0.8f, intWaterX - MapObject.intSceneX + 128 / 2,
					intWaterY - MapObject.intSceneY + 128);
			// Each splash frame takes eight shorts and is held for three ticks, so index 7 gives
			// frame 2, whose clip rectangle is read from entries 20 to 23.
			MyGraphics.drawClipImageBase(canvas, GameData.getInstance().imgBombWater, intWaterX - MapObject.intSceneX,
					intWaterY - MapObject.intSceneY,
					GameData.getInstance().shtsBombWater[bytWaterIndex / 3 * 8 + 4],
					GameData.getInstance().shtsBombWater[bytWaterIndex / 3 * 8 + 5],
					GameData.getInstance().shtsBombWater[bytWaterIndex / 3 * 8 + 6],
					GameData.getInstance().shtsBombWater[bytWaterIndex / 3 * 8 + 7], 20, -1);
			canvas.restore();
		} else {
			drawEnemy(canvas);
			drawHpBar(canvas);
			if (blnIsBlaze) {
				MyGraphics.drawClipImageBase(canvas, GameData.getInstance().imgBlaze, intBlazeX - MapObject.intSceneX,
						intBlazeY - MapObject.intSceneY,
						GameData.getInstance().shtsBlaze[bytBlazeIndex * 8 + 4],
						GameData.getInstance().shtsBlaze[bytBlazeIndex * 8 + 5],
						GameData.getInstance().shtsBlaze[bytBlazeIndex * 8 + 6],
						GameData.getInstance().shtsBlaze[bytBlazeIndex * 8 + 7], 20, -1);
			}
		}
	}

	@Override
	public void logic() {
		super.logic();
		if (getType() != 3) {
			fltDrawPlaceX -= fltXStep;
			// Reaching x 200 ends the pass with state 100, and no further drops happen.
			if (fltDrawPlaceX <= 200) {
				setStateType((byte) 100);
			} else {
				if (bytParatrooper > 0) {
					if (fltDrawPlaceX <= shtParatrooperLine) {
						// Drops one paratrooper (enemy type 50) from three quarters down the hull
						// at most every 2000 ms, six in all.
						if (MyTool.longTime - logAttackTime >= 2000) {
							logAttackTime = MyTool.longTime;
							bytParatrooper--;
							GameUI.getInstance().addEnemy((byte) 50, getX() + getW() / 2,
									getY() + getH() / 4 * 3);
						}
					}
				}
			}
		} else {
			// shot down: fall until hitting the water
			if (!blnIsWater) {
				onceFream(false);
				fltDrawPlaceX -= fltXStep;
				// The wreck sinks four times as fast as it drifts, 2.8 px per tick, until draw y
				// reaches 350. The splash is then centred under the hull and movement stops.
				fltDrawPlaceY += fltXStep * 4;
				if (fltDrawPlaceY >= 350) {
					blnIsWater = true;
					intWaterX = getX() + (getW() - 128) / 2;
					intWaterY = getY() + (getH() - 128);
				}
			}
		}
		setPlace();
		if (blnIsBlaze) {
			bytBlazeIndex++;
			if (bytBlazeIndex >= GameData.getInstance().shtsBlaze.length / 8)
				bytBlazeIndex = 0;
			// The fire is anchored to the ship's bottom edge using the frame offsets in entries 0
			// and 1 and its height in entry 7, so it follows the wreck as it falls.
			intBlazeX = (int) fltPlaceX - GameData.getInstance().shtsBlaze[bytBlazeIndex * 8];
			intBlazeY = (int) fltPlaceY + getH() - GameData.getInstance().shtsBlaze[bytBlazeIndex * 8 + 1]
					- GameData.getInstance().shtsBlaze[bytBlazeIndex * 8 + 7];
		}
		if (blnIsWater) {
			bytWaterIndex++;
			// State 100 is set once every splash frame has been shown for three ticks.
			if (bytWaterIndex / 3 >= GameData.getInstance().shtsBombWater.length / 8) {
				setStateType((byte) 100);
			}
		}
	}

	@Override
	public boolean receiveAttack(byte _type, int _hp) {
		boolean blnResult = true;
		if (getType() != 3) {
			// A return of -1 from attack() leaves HP untouched. Once the ship is in state 3,
			// further hits return false.
			int _tHp = attack(_hp);
			if (_tHp != -1) {
				intHP -= _tHp;
				if (intHP <= 0) {
					intHP = 0;
					setStateType((byte) 3);
					blnIsBlaze = true;
				} else if (intHP <= (intMaxHP / 2)) {
					if (getType() != 2)
						setStateType((byte) 2);
				}
			}
		} else
			blnResult = false;
		return blnResult;
	}

	@Override
	public void setAttackBanker(boolean _bln) {

	}
}
