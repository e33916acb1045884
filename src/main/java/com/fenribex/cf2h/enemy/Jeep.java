/*
 * Jeep enemy that drives from its spawn point toward the attack line, stops there and fires at
 * intervals, and plays a one-shot destruction animation when its HP runs out. It acts on every
 * fourth tick. It never calls setAttackBanker.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

/** 吉普车 */
public class Jeep extends EnemyBase {
	public Jeep(int x, int y) {
		bytEnemyType = 4;
		setStateType((byte) 1);

		int _hp = 0;
        if (MyTool.player.shtMapLv > 30) {
            shtGold = 25;
            _hp = 1500;
            // When the map level is above 30, the HP used is the final assignment: 4000 +
            // 150·(level - 30). Level 35 gives 4750.
            _hp += 250 * (30 / 3);
            _hp = (4000 + 150 * (MyTool.player.shtMapLv - 30));
        }
        else if (Rms.bytDegree == 0) {
            shtGold = 25;
            _hp = 1500;
            // Example: difficulty 0 at map level 9 gives 1500 + 250·3 = 2250 HP.
            _hp += (250 * (MyTool.player.shtMapLv / 3));
        } else if (Rms.bytDegree == 1) {
            shtGold = 40;
            _hp = 4500;
            _hp += (1500 * (MyTool.player.shtMapLv / 3));
        } else if (Rms.bytDegree == 2) {
            shtGold = 40;
            _hp = 22500;
            _hp += (7500 * (MyTool.player.shtMapLv / 3));
        }
        initHp(_hp);

        shtExp = 40;
		shtZoomLine = 1300;
		fltPlaceX = fltDrawPlaceX = x;
		fltPlaceY = fltDrawPlaceY = y;
		setTerminal();
		fltYStep = 3f;
		initXStep();
	}

	@Override
	public void paint(Canvas g) {
		drawEnemy(g);
		drawHpBar(g);
	}

	@Override
	public void logic() {
		super.logic();
		if (bytFreamIndex >= 4) {
			bytFreamIndex = 0;
			// State 2 is the destruction animation. It fades out, then state 100 ends drawing and
			// positioning.
			if (getType() == 2) {
				if (onceFream(true))
					setStateType((byte) 100);
			} else {
				if (!blnIsAttack) {
					loopFream();
					fltDrawPlaceY += fltYStepTemp;
					fltDrawPlaceX += fltXStepTemp;
					setXStep();

					// The stop point is jittered by up to 50 px above the attack line, so jeeps do
					// not line up exactly.
					if (fltDrawPlaceY > MapObject.intAttackLine
							- MyTool.getRandom(50)) {
						setAttack(true);
					}
					zoom();
				} else {
					// Fires every 1500 ms and sets blnHit when getRandom(100) returns 10 or less.
					if (MyTool.longTime - logAttackTime >= 1500) {
						logAttackTime = MyTool.longTime;
						showBullet((byte) 9, getW() / 2 - 4 ,
								getH() / 2 - 7);
						if (MyTool.getRandom(100) <= 10) {
							blnHit = true;
						}
					}
				}
			}
			setPlace();
		}
	}

    @Override
	public boolean receiveAttack(byte _bytType, int _hp) {
        boolean _blnIsKill = false;
        // Returns true for any hit outside state 2, even one fully absorbed by armour.
        if (getType() != 2) {
			_hp = attack(_hp);
            if (_hp != -1) {
				intHP -= _hp;
                if (intHP <= 0) {
					intHP = 0;
					setStateType((byte) 2);
					showBullet((byte) 12, getW() / 2, getH() / 2);
                    MusicManager.getInstance().playSound(R.raw.tankboom);
				}
			}
			_blnIsKill = true;
		}
		return _blnIsKill;
	}

	@Override
	public void setAttackBanker(boolean _bln) {
	}
}
