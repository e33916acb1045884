/*
 * Landing craft that sails toward the shore, unloads other enemies there, then fades away. It
 * cannot be damaged. State 1 moves it, state 2 unloads, and state 3 plays the leaving animation
 * before state 100 and zero HP. setArmoured queues heavy units before it lands.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.ui.GameUI;

import java.util.Vector;

/** 登陆艇 */
public class Landing extends EnemyBase {
    private byte bytSoldier, bytOfficer, bytSapper, bytGenerationIndex;
    private Vector<Byte> vArmoured;

    public Landing(int x, int y) {
        bytEnemyType = 3;
        setStateType((byte) 1);
        // Difficulty 2 uses 22500 HP, and every other difficulty uses 15000.
        int _hp = 15000;
        if (Rms.bytDegree == 2) {
            _hp = 22500;
        }
        initHp(_hp);

        if (Rms.bytDegree == 2) {
            bytSoldier = 16;
        } else if (Rms.bytDegree == 1) {
            bytSoldier = 20;
        } else if (MyTool.player.shtMapLv < 11) {
            bytSoldier = 6;
        } else {
            bytSoldier = 10;
        }
        if (MyTool.player.shtMapLv >= 5) {
            bytOfficer = 1;
        }
        if (MyTool.player.shtMapLv >= 7) {
            bytSapper = 2;
        }
        // With the zoom line at twice the attack line, the craft is drawn at 50% when its foot
        // reaches the attack line at the start. Lowering the line by 5 on each move makes it grow
        // faster as it approaches.
        shtZoomLine = (short) (MapObject.intAttackLine * 2);
        fltPlaceX = fltDrawPlaceX = x;
        fltPlaceY = fltDrawPlaceY = y - 25 ;
        setTerminal();
        fltYStep = 1.5f;
        initXStep();
    }

    public void setArmoured(byte bytType) {
        if (vArmoured == null) {
            // The queue is created on first use and set back to null once emptied. The spawn logic
            // tests for null to mean that no armour is left.
            vArmoured = new Vector<Byte>(1, 1);
        }
        vArmoured.add(bytType);
    }

    @Override
    public void paint(Canvas g) {
        drawEnemy(g);
    }

    @Override
    public void logic() {
        super.logic();
        if (bytFreamIndex >= 4) {
            bytFreamIndex = 0;
            if (getType() == 3) {
                if (onceFream(true)) {
                    setStateType((byte) 100);
                    intHP = 0;
                }
            } else if (getType() == 2) {
                // Spawns begin only after the landing animation has reached its last frame, and
                // then one unit comes every 1500 ms.
                if (onceFream(false)) {
                    if (MyTool.longTime - logAttackTime >= 1500) {
                        logAttackTime = MyTool.longTime;
                        byte bytEnemy = 0;

                        // 释放小兵
                        if (bytGenerationIndex < 2 && bytSoldier > 0) {
                            bytSoldier--;
                            bytGenerationIndex++;
                            bytEnemy = 1;
                        }
                        // 释放重型装备
                        else if (bytGenerationIndex < 3 && vArmoured != null) {
                            if (vArmoured != null && !vArmoured.isEmpty()) {
                                // Armoured units are taken from the end of the queue, so the last
                                // one added comes out first.
                                bytEnemy = vArmoured.elementAt(vArmoured.size() - 1).byteValue();
                                vArmoured.removeElementAt(vArmoured.size() - 1);
                                if (vArmoured.isEmpty()) {
                                    vArmoured = null;
                                }
                            }
                            bytGenerationIndex++;
                        }
                        // 释放官员或拆弹专家
                        else {
                            if (bytOfficer > 0) {
                                bytOfficer--;
                                bytEnemy = 30;
                            } else if (bytSapper > 0) {
                                bytSapper--;
                                bytEnemy = 20;
                            } else {
                                bytSoldier--;
                                bytEnemy = 1;
                            }
                            bytGenerationIndex = 0;
                        }
                        // The unit appears at a random X across the craft's width, three quarters
                        // of the way down its height.
                        GameUI.getInstance().addEnemy(bytEnemy, getX()
                                + MyTool.getRandom(getW()), getY() + getH() / 4
								* 3);

                        // When the stage goal is not annihilation and its remaining count is used
                        // up, the craft stops unloading and leaves at once.
                        if (GameUI.getInstance().enemyData.shtsStageCondition[0] != EnemyData.CONDITION_ANNIHILATE
                                && GameUI.getInstance().enemyData.shtsStageCondition[1] <= 0) {
                            setStateType((byte) 3);
                            return;
                        }
                        if (bytSoldier <= 0 && bytOfficer <= 0 && bytSapper <= 0 && vArmoured == null) {
                            setStateType((byte) 3);
                        }
                    }
                }
            } else {
                loopFream();
                fltDrawPlaceY += fltYStepTemp;
                shtZoomLine -= 5;

				// The craft switches to unloading once its vertical middle passes the shore line.
				if (fltDrawPlaceY + getH() / 2 > MapObject.intShoreLine && getType() == 1) {
					setStateType((byte) 2);
				}
				zoom();
            }
            setPlace();
        }
    }

    @Override
	public boolean receiveAttack(byte _bytType, int _hp) {
        return false;
    }

    @Override
    public void setAttackBanker(boolean _bln) {
    }
}
