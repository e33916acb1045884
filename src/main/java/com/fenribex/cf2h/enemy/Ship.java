/*
 * Defines a warship enemy with a hit point bar that appears 200 pixels left of the map's right
 * edge and slides left one step per active tick until it passes a random anchor. Damage moves it
 * to state 2 at half health and to dying state 3 at zero, with an explosion and a sound. logic
 * then plays the death animation once and sets state 100.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

/**敌人―军舰船*/
public class Ship extends EnemyBase 
{
	private int intAnchorPlace;
	
	public Ship(int py)//py为屏幕上的位置
	{
		bytEnemyType=10;
		setStateType((byte) 1);
		// The anchor x is 590 plus getRandom(250), and movement stops once the draw x falls below
		// it.
		intAnchorPlace=MyTool.getRandom(250)+590;
		int hp = 0;
		if (Rms.bytDegree == 0) {
			shtGold = 600;   //掉钱
			hp = 100000;
			
		} else if (Rms.bytDegree == 1) {
			shtGold = 1000;
			hp = 200000;
			
		} else if (Rms.bytDegree == 2) {
			shtGold =1000;
			hp = 300000;
		}
		initHp(hp);
		shtExp = 100;

		shtZoomLine = 500;
		fltPlaceX = fltDrawPlaceX = MapObject.intMapWidth-200;
		fltPlaceY = fltDrawPlaceY = py - 34;
		setTerminal();//设置碰撞框大小
		fltYStep = 1f;
		setXStep();
    	fltXStep = 1f;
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
		if(getType()!=3)
		{
			loopFream();
			if (fltDrawPlaceX >= intAnchorPlace) {
				fltDrawPlaceX -= fltXStep;
			}
			zoom();
		}else if(onceFream(true))setStateType((byte) 100);	//只播放一次后死亡		
		setPlace();
	}

	public boolean receiveAttack(byte bytType, int hp)
	{
		if (getType() == 3)return false;
		int value=attack(hp);
		if(value!=-1){
			intHP -= value;
			if (intHP <= 0) {
				intHP = 0;
				setStateType((byte) 3);
				this.showBullet((byte) 12, getW()/2, getH()/2);
				MusicManager.getInstance().playSound(R.raw.tankboom);
			}else if(intHP<=intMaxHP/2&&getType()!=2){
				this.setStateType((byte) 2);
			}
		}
		return true;
	}
	
	public void setAttackBanker(boolean blnCopy)
	{
	}
}
