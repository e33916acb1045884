/*
 * Defines an armoured tank enemy with a hit point bar that moves down toward the attack line.
 * While it is more than 350 pixels short of that line, it fires bullet type 14 at most once every
 * 5000 ms. Damage sets state 2 at half health when the tank is in state 1, and dying state 3 at
 * zero with an explosion and a sound. States 3 and 4 play their animation once and then set state
 * 100.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

/**敌人―坦克*/
public class Tank extends EnemyBase 
{
	public Tank(int px, int py)//px,py为屏幕上的位置
	{
		bytEnemyType=9;
		setStateType((byte) 1);
		int hp = 0;
		if (MyTool.player.shtMapLv > 30) {
			shtGold = 200;   //掉钱
			shtArmor = 350;   //护甲
			hp = 35000; //生命值
			// Above level 30 the difficulty is ignored, so level 32 gives 35000 + 2 * 1500 = 38000
			// hit points.
			hp += (MyTool.player.shtMapLv-30) * 1500;
		} else if (Rms.bytDegree == 0) {
			shtGold = 200;   //掉钱
			shtArmor = 350;   //护甲
			hp = 35000; //生命值
		} else if (Rms.bytDegree == 1) {
			shtGold = 300;
			shtArmor = 750;
			hp = 70000;
		} else if (Rms.bytDegree == 2) {
			shtGold = 300;
			shtArmor = 999;
			hp = 105000;
		}
		initHp(hp);
		shtExp = 150;

		shtZoomLine = 1300;
		fltPlaceX = fltDrawPlaceX = px;
		fltPlaceY = fltDrawPlaceY = py;
		fltYStep = 3f;
		setTerminal();//设置碰撞框大小
		initXStep();//初始化x的步进量用的。
	}
	
	public int getH() {
		// This returns half the drawn height, so the bullet offsets of getH()/2 land a quarter of
		// the way down.
		return intDrawPlaceH / 2;
	}
	
	public void paint(Canvas g)
	{
		drawEnemy(g);		
		drawHpBar(g);
	}

	public void logic()
	{	
		super.logic();
		if (bytFreamIndex < 4)return;
		bytFreamIndex = 0;
		if(getType()==3)
		{
			if(onceFream(false))setStateType((byte) 100);	//只播放一次后死亡
		}else if(getType()==4)
		{
			if(onceFream(true))setStateType((byte) 100);	//只播放一次后死亡
		}
		else
		{
			loopFream();
			// The zoom is updated only while the tank is still moving, and once it reaches the
			// randomised line the tank stands still.
			if (fltDrawPlaceY < MapObject.intAttackLine - MyTool.getRandom(50)) {
				fltDrawPlaceY += fltYStepTemp;
				fltDrawPlaceX += fltXStepTemp;
				setXStep();
				zoom();
			}
			// Firing is limited to the far part of the approach; from 350 pixels short of the line
			// onward the tank no longer shoots.
			if (fltDrawPlaceY < MapObject.intAttackLine - 350) {
				if(MyTool.longTime - logAttackTime >= 5000){
					logAttackTime = MyTool.longTime;
					showBullet((byte) 14, getW()/2, getH()/2);
					if(MyTool.getRandom(100)<=20){
						blnHit=true;
					}				
				}
			}			
			
		}
		setPlace();
	}

	public boolean receiveAttack(byte bytType, int hp)
	{
		if (getType() == 3 || getType() == 4)return false;
		int value=attack(hp);
		if(value!=-1)
		{
			intHP -= value;
			if (intHP <= 0) {
				intHP = 0;
				setStateType((byte) 3);
				this.showBullet((byte) 12, getW()/2, getH()/2);
				MusicManager.getInstance().playSound(R.raw.tankboom);
			}
			// This check runs after the death check, but a tank just killed is already in state 3,
			// so it stays there.
			if (intHP <= intMaxHP / 2) {
				if(getType()==1){
					this.setStateType((byte) 2);
				}
			}
		}
		return true;
	}
	
	public void setAttackBanker(boolean blnCopy)
	{
	}
}
