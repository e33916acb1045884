/*
 * Defines a sapper enemy whose constructor sets gold, experience and hit points from map level and
 * difficulty. Its logic runs after the base class logic: it fades the sapper in, moves it down to
 * the attack line, then raises blnHit every 3000 ms. receiveAttack moves it to dying state 3, and
 * logic then plays the death animation once and sets state 100.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;

/**敌人―工兵*/
public class Sapper extends EnemyBase 
{
	public Sapper(int px, int py)//px,py为屏幕上的位置
	{
		bytEnemyType=20;
		setStateType((byte) 1);
		
		int hp = 0;
		intAlpha=0;
		// Above map level 30 the difficulty is ignored and only the last assignment counts, so
		// level 35 gives 415 + 5 * 10 = 465 hit points.
		if (MyTool.player.shtMapLv > 30) {
			shtGold =5;
			hp = 65;
			hp += 350;
			hp = 415 + (MyTool.player.shtMapLv-30) * 10;
		} else if (Rms.bytDegree == 0) {
			shtGold =5;   //掉钱
			hp = 65;
			// Integer division raises hit points once every three levels, so level 10 gives 65 + 3
			// * 35 = 170.
			hp += MyTool.player.shtMapLv / 3 * 35;
			
		} else if (Rms.bytDegree == 1) {
			shtGold = 5+2;
			hp = 250;
			hp += MyTool.player.shtMapLv / 3 * 150;
			
		} else if (Rms.bytDegree == 2) {
			shtGold = 5+5;
			hp = 1500;
			hp += MyTool.player.shtMapLv / 3 * 500;
		}
		initHp(hp);
		shtExp = 10;

		fltPlaceX = fltDrawPlaceX = px;
		fltPlaceY = fltDrawPlaceY = py;
		setTerminal();//设置碰撞框大小
		fltYStep = 2f;

		initXStep();//初始化x的步进量用的。
		bytRoleIndex=2;		
	}
	
	public void paint(Canvas g)
	{
		drawEnemy(g);	
	}

	public void logic()
	{
		super.logic();
		// The rest of logic runs only once bytFreamIndex has reached 4, and resetting it makes the
		// next pass wait again.
		if (bytFreamIndex < 4)return;
		bytFreamIndex = 0;
		
		if(getType()==3)
		{
			if(onceFream(true))setStateType((byte) 100);	//只播放一次后死亡
		}
		else
		{
			loopFream();	//动画循环播放
			if(getType()==1)
			{
				//逐渐显示。	
				if(intAlpha<255)
				{
					intAlpha+=50;
					if(intAlpha>=255)intAlpha=255;
				}
				if (fltDrawPlaceY < MapObject.intAttackLine-MyTool.getRandom(50)){
					fltDrawPlaceY += fltYStepTemp;
					fltDrawPlaceX += fltXStepTemp;
					setXStep();
				}else{  //攻击
					setStateType((byte) 2);				
				}	
				zoom();
			}
			else //攻击
			{
				if(MyTool.longTime-logAttackTime >=3000)
				{
					logAttackTime = MyTool.longTime;
					blnHit=true;
				}
			}			
		}
		setPlace();
	}

	public boolean receiveAttack(byte bytType, int hp)
	{
		if (getType() == 3)return false;
		int value=attack(hp);
		if(value!=-1)
		{
			intHP -= value;
			if (intHP <= 0) {
				intHP = 0;
				setStateType((byte) 3);				
			}
		}
		return true;
	}
	
	public void setAttackBanker(boolean blnCopy)
	{
		if(blnCopy)
		{
			// Resetting the timer here delays the first hit by a full 3000 ms. Passing false
			// returns the sapper to walking state 1.
			logAttackTime=MyTool.longTime;
			blnAttackBanker = true;
			setAttack(true);
			setStateType((byte) 2);
		}else
		{
			blnAttackBanker = false;
			setAttack(false);
			setStateType((byte) 1);
		}
	}
}
