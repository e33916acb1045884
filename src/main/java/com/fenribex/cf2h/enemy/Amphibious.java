/*
 * Implements an amphibious enemy that advances over water, switches to land states after crossing
 * the shore line, fires periodically on land, and explodes when HP runs out. The constructor
 * scales HP and armor by map level and difficulty. logic() acts only when the frame counter
 * reaches 4, moving by the per-tick steps, checking the attack and shore lines and zooming.
 * receiveAttack() moves water state 1 to 2 and land state 3 to 4 at half HP, and to state 5 at
 * zero.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class Amphibious extends EnemyBase {

	public Amphibious(int _x, int _y) {
		bytEnemyType = 6;
		setStateType((byte) 1);
		int _hp = 0;
		if (MyTool.player.shtMapLv > 30) {
			_hp = 10000;
			shtArmor = 130;
			shtGold = 80;
			// Above level 30, armor is fixed at 455 and HP rises 450 per level. At degree 0, level
			// 12 gives armor 130 + 2 * 65 = 260.
			shtArmor += 325;
			_hp += (MyTool.player.shtMapLv - 30) * 450;
		} else {
			if (Rms.bytDegree == 0) {
				shtGold = 80;
				_hp = 10000;
				shtArmor = 130;
				shtArmor += (MyTool.player.shtMapLv / 6) * 65;
			} else if (Rms.bytDegree == 1) {
				shtGold = 120;
				_hp = 20000;
				shtArmor = 300;
				shtArmor += (MyTool.player.shtMapLv / 6) * 125;
			} else if (Rms.bytDegree == 2) {
				shtGold = 120;
				_hp = 30000;
				shtArmor = 999;
			}
		}
		initHp(_hp);
		shtExp = 100;
		shtZoomLine = 1300;
		fltPlaceX = fltDrawPlaceX = _x;
		// The unit is raised 30 px. getH() reports half the drawn height, which the shore test and
		// the bullet origin use.
		fltPlaceY = fltDrawPlaceY = _y - 30;
		setTerminal();
		fltYStep = 1.5f;
		initXStep();
	}

	@Override
	public void paint(Canvas canvas) {
		drawEnemy(canvas);
		drawHpBar(canvas);
	}

	@Override
	public int getH() {
		return intDrawPlaceH / 2;
	}

	@Override
	public void logic() {
		super.logic();
		if (bytFreamIndex >= 4) {
			bytFreamIndex = 0;
			if (getType() == 5 || getType() == 6) {
				if (onceFream(true))
					setStateType((byte) 100);
			} else {
				if (!blnIsAttack) {
					loopFream();
					fltDrawPlaceY += fltYStepTemp;
					fltDrawPlaceX += fltXStepTemp;
					setXStep();
					// The random subtraction staggers where units stop. Stopping takes priority
					// over the shore check in the same tick.
					if (fltDrawPlaceY > MapObject.intAttackLine - MyTool.getRandom(50)) {
						setAttack(true);
					} else {
						// reached the shore: switch to land movement
						if (fltDrawPlaceY + getH() / 2 > MapObject.intShoreLine) {
							setStateType((byte) 3);
							// Land speed is 2.5 instead of the 1.5 used on water.
							fltYStep = 2.5f;
						}
					}
					zoom();
				}
				if (getType() == 3 || getType() == 4) {
					// Only on land, the unit fires a type 14 bullet from its centre every 5000 ms,
					// with roughly a one-in-five chance of setting blnHit.
					if (MyTool.longTime - logAttackTime >= 5000) {
						logAttackTime = MyTool.longTime;
						showBullet((byte) 14, getW() / 2, getH() / 2);
						if (MyTool.getRandom(100) <= 20)
							blnHit = true;
					}
				}
			}
			setPlace();
		}
	}

	@Override
	public boolean receiveAttack(byte _type, int _hp) {
		boolean blnResult = true;
		if (getType() != 5) {
			int _tHp = attack(_hp);
			if (_tHp != -1) {
				intHP -= _tHp;
				if (intHP <= 0) {
					intHP = 0;
					// Death fires bullet type 12 from the centre and plays the explosion sound.
					// State 5 then ignores hits.
					setStateType((byte) 5);
					showBullet((byte) 12, getW() / 2, getH() / 2);
					MusicManager.getInstance().playSound(R.raw.tankboom);
				} else if (intHP <= (intMaxHP / 2)) {
					if (getType() == 1)
						setStateType((byte) 2);
					else if (getType() == 3)
						setStateType((byte) 4);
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
