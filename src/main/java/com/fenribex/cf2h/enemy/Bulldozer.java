/*
 * Implements a bulldozer enemy that advances toward the attack line, shells from range and
 * explodes when HP runs out. The constructor scales HP and armor by map level and difficulty.
 * logic() acts only when the frame counter reaches 4. receiveAttack() moves state 1 to 2 at half
 * HP, and to state 3 at zero, which plays once and ends in state 100.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class Bulldozer extends EnemyBase {

	public Bulldozer(int _x, int _y) {
		bytEnemyType = 7;
		setStateType((byte) 1);
		int _hp = 0;
		if (MyTool.player.shtMapLv > 30) {
			_hp = 22000;
			shtGold = 120;
			shtArmor = 200;
			shtArmor += 425;
			// Above level 30, level 36 gives 22000 + 6 * 900 = 27400 HP with armor 625.
			_hp += (MyTool.player.shtMapLv - 30) * 900;
		} else {
			if (Rms.bytDegree == 0) {
				shtGold = 120;
				_hp = 22000;
				shtArmor = 200;
				shtArmor += (MyTool.player.shtMapLv / 6) * 85;
			} else if (Rms.bytDegree == 1) {
				shtGold = 180;
				_hp = 45000;
				shtArmor = 425;
				shtArmor += (MyTool.player.shtMapLv / 6) * 175;
			} else if (Rms.bytDegree == 2) {
				shtGold = 180;
				_hp = 67500;
				shtArmor = 999;
			}
		}
		initHp(_hp);
		shtExp = 100;
		shtZoomLine = 1300;
		fltPlaceX = fltDrawPlaceX = _x;
		fltPlaceY = fltDrawPlaceY = _y;
		setTerminal();
		fltYStep = 2.5f;
		initXStep();
	}

	@Override
	public int getH() {
		return intDrawPlaceH / 2;
	}

	@Override
	public void paint(Canvas canvas) {
		drawEnemy(canvas);
		drawHpBar(canvas);
	}

	@Override
	public void logic() {
		super.logic();
		if (bytFreamIndex >= 4) {
			bytFreamIndex = 0;
			if (getType() == 3) {
				if (onceFream(true))
					setStateType((byte) 100);
			} else {
				if (!blnIsAttack) {
					loopFream();
					fltDrawPlaceY += fltYStepTemp;
					fltDrawPlaceX += fltXStepTemp;
					setXStep();
					// The bulldozer stops at a random point up to about 50 px before the attack
					// line.
					if (fltDrawPlaceY > MapObject.intAttackLine - MyTool.getRandom(50)) {
						setAttack(true);
					}
					zoom();
				}
				// It fires only while more than 350 px above the attack line, so shelling stops as
				// it closes in. The check runs whether or not it has stopped.
				if (fltDrawPlaceY < MapObject.intAttackLine - 350) {
					if (MyTool.longTime - logAttackTime >= 5000) {
						logAttackTime = MyTool.longTime;
						// The bullet leaves from the top centre, unlike the amphibious unit's
						// centre.
						showBullet((byte) 14, getW() / 2, 0);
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
		if (getType() != 3) {
			int _tHp = attack(_hp);
			if (_tHp != -1) {
				intHP -= _tHp;
				if (intHP <= 0) {
					intHP = 0;
					// Dead units return false for later hits.
					setStateType((byte) 3);
					showBullet((byte) 12, getW() / 2, getH() / 2);
					MusicManager.getInstance().playSound(R.raw.tankboom);
				} else if (intHP <= (intMaxHP / 2)) {
					if (getType() == 1)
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
