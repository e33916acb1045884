/*
 * Officer enemy that fades in, walks toward the attack line and shoots. While walking, every 5 s
 * it stops for a burst of four shots, then walks again. At the line it stays in the attack state
 * and fires every 2.5 s. State 1 is walking, state 3 is attacking, and states 4 and 5 are the two
 * death animations.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;

/** 官员 */
public class Officer extends EnemyBase {
    private boolean blnAttackNum;
    private byte bytAttackNum;

    public Officer(int x, int y) {
        bytEnemyType = 30;
        intAlpha = 0;
        setStateType((byte) 1);
        int _hp = 0;
        if (MyTool.player.shtMapLv > 30) {
            _hp = 500;
            shtGold = 15;
            _hp += 100 * (30 / 3);
			// When the map level is above 30, the final assignment wins: 1500 + 50·(level - 30).
			_hp = (1500 + 50 * (MyTool.player.shtMapLv - 30));
		}
        else if (Rms.bytDegree == 0) {
            _hp = 500;
            shtGold = 15;
            // Example: difficulty 0 at map level 9 gives 500 + 100·3 = 800 HP.
            _hp += (100 * (MyTool.player.shtMapLv / 3));
        } else if (Rms.bytDegree == 1) {
            _hp = 1500;
            shtGold = 25;
            _hp += (600 * (MyTool.player.shtMapLv / 3));
        } else if (Rms.bytDegree == 2) {
            _hp = 7500;
            shtGold = 25;
            _hp += (2500 * (MyTool.player.shtMapLv / 3));
		}
		initHp(_hp);

        shtExp = 30;
        fltPlaceX = fltDrawPlaceX = x;
        fltPlaceY = fltDrawPlaceY = y;
        setTerminal();
        fltYStep = 2f;
        initXStep();
        // Each image frame is shown for two logic steps.
        bytRoleIndex = 2;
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

            if (getType() == 4 || getType() == 5) {
                if (onceFream(true))
                    setStateType((byte) 100);
            } else {
                // The officer spawns invisible and gains 50 alpha per step, so it is fully shown
                // after six steps.
                if (intAlpha < 255) {
                    intAlpha += 50;
                    if (intAlpha >= 255)
                        intAlpha = 255;
                }

                loopFream();
                if (getType() == 3) {
                    // blnAttackNum marks a burst started while walking. Its four shots come 3000
                    // ms apart, and then setAttackBanker(false) returns the officer to walking.
                    if (blnAttackNum) {
                        if (MyTool.longTime - logAttackTime >= 3000) {
                            logAttackTime = MyTool.longTime;
                            bytAttackNum++;
                            showBullet((byte) 9, getW() / 2 - 2,
                                    getH() / 4);
                            // A burst shot sets blnHit when getRandom(100) returns 5 or less, and
                            // a shot from the line uses 6 or less.
                            if (MyTool.getRandom(100) <= 5) {
                                blnHit = true;
                            }
                            if (bytAttackNum >= 4) {
                                bytAttackNum = 0;
                                blnAttackNum = false;
                                setAttackBanker(false);
                            }
                        }
                    } else {
                        if (MyTool.longTime - logAttackTime >= 2500) {
                            logAttackTime = MyTool.longTime;
                            showBullet((byte) 9, getW() / 4, getH() / 2);
                            if (MyTool.getRandom(100) <= 6) {
                                blnHit = true;
                            }
                        }
                    }
                }
                else {
                    if (fltDrawPlaceY < MapObject.intAttackLine
                            - MyTool.getRandom(50)) {
						fltDrawPlaceY += fltYStepTemp;
						fltDrawPlaceX += fltXStepTemp;
						setXStep();
						// 大海岛冒险
						if (!Rms.blnOmaha) {
							// Groups map levels in sixes. Levels 19 to 24 give group 4, which sets
							// Rms.blnOmaha.
							int _jieduan = (MyTool.player.shtMapLv - 1) / 6 + 1;
							if (_jieduan == 4) {
								Rms.blnOmaha = true;
							}
						}
						// After 5000 ms of walking, the officer switches to the attack state for a
						// burst.
						if (MyTool.longTime - logAttackTime >=5000) {
							logAttackTime = MyTool.longTime;
							blnAttackNum = true;
							setAttackBanker(true);
						}
						zoom();
					} else {
						// Reaching the line puts the officer into state 3 with blnAttackNum false,
						// so from then on it fires on the 2500 ms timer.
						setAttackBanker(true);
					}
                }
            }
            setPlace();
        }
    }

    @Override
	public boolean receiveAttack(byte _bytType, int _hp) {
        boolean _blnIsKill = false;
        if (getType() != 4 && getType() != 5) {
			_hp = attack(_hp);
            if (_hp != -1) {
				intHP -= _hp;
                if (intHP <= 0) {
					intHP = 0;
                    // A kill by bullet type 11, 6 or -6 plays death state 5, and any other kill
                    // plays state 4.
                    if (_bytType == 11 || _bytType == 6
                            || _bytType == -6) {
                        setStateType((byte) 5);
                    } else {
                        setStateType((byte) 4);
                    }
				}
			}
			// Returns true for any hit outside the death states, even one fully absorbed by
			// armour.
			_blnIsKill = true;
		}
		return _blnIsKill;
	}

	@Override
	public void setAttackBanker(boolean _bln) {
		if (_bln) {
			blnAttackBanker = true;
			setAttack(true);
			// Every switch restarts the animation, because both setAttack and setStateType reset
			// bytFrameIndex.
			setStateType((byte) 3);
		} else {
			blnAttackBanker = false;
			setAttack(false);
			setStateType((byte) 1);
		}
	}
}
