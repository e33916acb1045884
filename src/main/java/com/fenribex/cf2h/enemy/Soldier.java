/*
 * Defines foot soldiers of two kinds. Type 50 lands from the water in state 1, plays a one-shot
 * animation in state 2 and then walks in state 5. Other types start walking in state 6. Walkers
 * stop near the attack line and fire in state 7, and die through states 8 or 9, while a type 50
 * killed in state 1 goes to state 3, fading an overlay sprite and sometimes dropping a prop.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.ui.GameUI;

/**敌人－当兵的*/
public class Soldier extends EnemyBase
{	
	private int intAlpha1;
	
	public Soldier(byte bytType, int px, int py)//px,py为屏幕上的位置
	{
		bytEnemyType = bytType;	
		intAlpha = 0;
		if(bytEnemyType == 50){
			setStateType((byte) 1);
			shtZoomLine = 460;
		}else{
			setStateType((byte) 6);
		}
		int hp = 0;
		// Above level 30 other types keep only the last assignment, so level 40 gives 415 + 10 *
		// 10 = 515, while type 50 always gets 50.
		if (MyTool.player.shtMapLv > 30) {
			shtGold = 5;
			if (bytEnemyType != 50) {
				hp = 65;
				if (MyTool.player.shtMapLv > 30) {
					hp += 350;
					hp = 415 + (MyTool.player.shtMapLv-30) * 10;
				}
			} else {
				hp = 50;
			}
		} else if (Rms.bytDegree == 0) {
			shtGold = 5; 
			if (bytEnemyType != 50) {
				hp = 65;
				hp += MyTool.player.shtMapLv / 3 * 35;
				
			} else {
				hp = 50;
	
			}
		} else if (Rms.bytDegree == 1) {
			shtGold = 5 + 2;
			if (bytEnemyType != 50) {
				hp = 250;
				hp += MyTool.player.shtMapLv / 3 * 150;
				
			} else {
				hp = 50;
   
			}
		} else if (Rms.bytDegree == 2) {
			shtGold = 5 + 5;
			if (bytEnemyType != 50) {
				hp = 1500;
				hp += MyTool.player.shtMapLv / 3 * 600;
			} else {
				hp = 50;
		
			}
		}
		initHp(hp);
		shtExp = 5;

		fltPlaceX = fltDrawPlaceX = px;
		fltPlaceY = fltDrawPlaceY = py;
		fltYStep = 2f;
		setTerminal();//设置碰撞框大小
		initXStep();//初始化x的步进量用的。
		intAlpha1 = 0;		
	}
	
	public void paint(Canvas g)
	{
		drawEnemy(g);	
		// In states 1 and 3 an extra 62 by 92 clip is drawn 24 pixels left of and 87 pixels above
		// the soldier, faded by intAlpha1.
		if(getType()==1 || getType() == 3){
        	drawEnemy(g,-24,-87);
        	
        }
	}
	private void drawEnemy(Canvas g,int x,int y)
	{
		int intDrawX=(int)fltPlaceX+x-MapObject.intSceneX;
		int intDrawY=(int)fltPlaceY+y-MapObject.intSceneY;
		g.save();
		// The clip is scaled about its bottom centre, so it shrinks toward that point, and restore
		// keeps the scale from affecting later drawing.
		g.scale(0.7f, 0.7f, intDrawX+31, intDrawY + 92);
		MyGraphics.drawClipImage(g,bitmap, intDrawX, intDrawY, 
				445,128, 
				62,92, 62, 92, 20,intAlpha1);
		g.restore();
	}
	public void logic()
	{
		super.logic();
		if (bytFreamIndex < 4)return;
		bytFreamIndex = 0;	
		if(getType()==5||getType()==6)
		{
			loopFream();
			if(intAlpha<255)
			{
				intAlpha+=50;
				if(intAlpha>=255)intAlpha=255;
			}
			// The soldier moves until 100 pixels short of the attack line, then with the x step
			// reversed until it reaches the line minus getRandom(50).
			if (fltDrawPlaceY < MapObject.intAttackLine-100){
				fltDrawPlaceY += fltYStepTemp;
				fltDrawPlaceX += fltXStepTemp;		
				setXStep();
			}else{
				if (fltDrawPlaceY >= MapObject.intAttackLine-MyTool.getRandom(50)) {
						setAttack(true);
						// The level expression equals 4 only for levels 19 to 24, for example (19
						// - 1) / 6 + 1 = 4.
						if(!Rms.blnOmaha&&((MyTool.player.shtMapLv-1)/6+1==4)){
							Rms.blnOmaha = true;
						}
						setStateType((byte) 7);
				}else{
					fltDrawPlaceY +=fltYStepTemp;
					fltDrawPlaceX -=fltXStepTemp;
				}						
			}
			zoom();	
		}else if(getType()==7)
		{
			loopFream();
			//射击频率
			if(MyTool.longTime-logAttackTime >=2250)
			{
				logAttackTime = MyTool.longTime;
				this.showBullet((byte) 9,getW()/2-4,getH() - 2 );
				// Each shot, 2250 ms apart, raises a hit only on a low roll, or always while
				// blnAttackBanker is set.
				if(MyTool.getRandom(100)<=5||blnAttackBanker){
					blnHit=true;
				}
			}
			zoom();
		}else if(getType()==8||getType()==9)
		{
			if(onceFream(true))setStateType((byte) 100);	//只播放一次后死亡		
		}else if(bytEnemyType==50)
		{
			if(getType()==1)
			{
				//逐渐显示。		
				if(intAlpha<255)
				{
					intAlpha+=50;
					if(intAlpha>=255)intAlpha=255;
					intAlpha1 = intAlpha;
				}

				// Once the bottom of the drawn box reaches the shore line, the soldier snaps 15
				// pixels above it, shifts 4 pixels right and enters state 2.
				if (fltDrawPlaceY + intDrawPlaceH < MapObject.intShoreLine)//没登陆完
				{
					fltDrawPlaceY += fltYStepTemp;
				}else{  //登陆完了
					shtZoomLine = 900;	
					fltDrawPlaceX += 4;						
					fltDrawPlaceY = MapObject.intShoreLine-15;
					setStateType((byte) 2);
					zoom();
				}	
			}
			else if(getType() == 2){
				if(onceFream(false))
				{
					setStateType((byte) 5);
					// The draw position is copied into the logical one first, so walking starts
					// where the landing ended.
					fltPlaceX = fltDrawPlaceX;
					fltPlaceY = fltDrawPlaceY;
					setTerminal();
					setXStep();
				}
				zoom();
			} else {
				// Returning here skips setPlace while the overlay fades and the death animation
				// plays.
				intAlpha1 -= 50;
				if(intAlpha1 <= 0)
					intAlpha1 = 0;
				if(onceFream(true))
					setStateType((byte) 100);	// 只播放一次后死亡
				return;
			}
		}
		setPlace();
	}

	public boolean receiveAttack(byte bytAttackType, int hp)
	{
		if (getType() == 3|| getType() == 8|| getType() == 9) return false;
		if(bytEnemyType == 50 &&( getType() == 1 || getType() == 2 ) )
		{
			//登陆过程中这几种攻击打不到小兵
			if(bytAttackType==11 || bytAttackType==6||bytAttackType==-6)
			{

				return false;
			}
		}
		int value=attack(hp);		
		if(value!=-1)
		{
			intHP -= value;
			if (intHP <= 0) {
				intHP = 0;
				if (getType() == 1) {
					setStateType((byte) 3);
					// A prop drops only when the first roll gives 1; a second roll then picks type
					// 1 for 10, 2 for 8 or 9, 0 for 5 to 7, and 3 below that.
					byte temp = (byte) (MyTool.getRandom(10) + 1);
					if (temp == 1) {
						temp = (byte) (MyTool.getRandom(10) + 1);
						byte type = 0;
						if (temp == 10) {
							type = 1;
						} else if (temp >= 8) {
							type = 2;
						} else if (temp >= 5) {
							type = 0;
						} else {
							type = 3;
						}
						GameUI.getInstance().addProp(type, getX(), getY());
					}
				} else {
					// Attack types 11, 6 and -6 give death state 9; all other types give state 8.
					if(bytAttackType==11 || bytAttackType==6||bytAttackType==-6){
						this.setStateType((byte) 9);
					}else{
						setStateType((byte) 8);
					}
					
				}
			}
		}

		return true;
	}	
	
	public void setAttackBanker(boolean blnCopy)
	{
		if(blnCopy)
		{
			blnAttackBanker = true;
			setAttack(true);
			setStateType((byte) 7);
		}else
		{
			blnAttackBanker = false;
			setAttack(false);
			if(bytEnemyType == 50){
				setStateType((byte) 5);
			}else{
				setStateType((byte) 6);
			}
		}
	}
}
