/*
 * Implements an armored carrier that advances to a point about 250 px short of the attack line,
 * unloads six foot soldiers, then plays out its remaining frames and hands off to state 100. HP
 * and armor follow map level and difficulty as in the other vehicles. logic() works only when the
 * frame counter reaches 4. receiveAttack() moves state 1 to 2 at half HP, and to state 3 at zero,
 * which plays once and then also ends in state 100.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.ui.GameUI;
import com.fenribex.sdkv1.R;

public class Armored extends EnemyBase {
	private byte bytSoldier;

	public Armored(int _x, int _y) {
		bytEnemyType = 5;
		setStateType((byte) 1);
		int _hp = 0;
		if (MyTool.player.shtMapLv > 30) {
			shtGold = 40;
			_hp = 3700;
			shtArmor = 100;
			shtArmor += 175;
			_hp += (MyTool.player.shtMapLv - 30) * 400;
		} else {
			if (Rms.bytDegree == 0) {
				shtGold = 40;
				_hp = 3700;
				shtArmor = 100;
				// Armor rises every six levels, so degree 1 at level 18 gives 200 + 3 * 75 = 425.
				// Degree 2 fixes armor at 999.
				shtArmor += (MyTool.player.shtMapLv / 6) * 35;

			} else if (Rms.bytDegree == 1) {
				shtGold = 60;
				_hp = 7500;
				shtArmor = 200;
				shtArmor += (MyTool.player.shtMapLv / 6) * 75;
			} else if (Rms.bytDegree == 2) {
				shtGold = 60;
				_hp = 11250;
				shtArmor = 999;
			}
		}
		initHp(_hp);
		bytSoldier = 6;
		shtExp = 60;
		shtZoomLine = 1300;
		fltPlaceX = fltDrawPlaceX = _x;
		fltPlaceY = fltDrawPlaceY = _y;
		setTerminal();
		fltYStep = 2.5f;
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
			if (getType() == 3) {
				if (onceFream(true))
					setStateType((byte) 100);
			} else {
				if (!blnIsAttack) {
					loopFream();
					fltDrawPlaceY += fltYStepTemp;
					fltDrawPlaceX += fltXStepTemp;
					setXStep();
					// The carrier stops about 250 to 300 px before the attack line, earlier than
					// Bulldozer and Amphibious, which stop near the line itself.
					if (fltDrawPlaceY > MapObject.intAttackLine - 250 - MyTool.getRandom(50)) {
						setAttack(true);
					}
					zoom();
				} else {
					// unload soldiers, then leave once all are out
					if (bytSoldier > 0) {
						// Each soldier (enemy type 1) appears at a random x across the hull, three
						// quarters down, at most every 1500 ms.
						if (MyTool.longTime - logAttackTime >= 1500) {
							logAttackTime = MyTool.longTime;
							bytSoldier--;
							GameUI.getInstance().addEnemy((byte) 1, getX() + MyTool.getRandom(getW()),
									getY() + getH() / 4 * 3);
						}
					} else if (onceFream(true))
						setStateType((byte) 100);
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
