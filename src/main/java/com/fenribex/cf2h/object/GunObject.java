/*
 * Sets up one gun-type weapon: the constructor records the gun type and calls init, which picks
 * that type's stats table into intData. initData unpacks the table into base values, upgrade steps
 * and price fields, and sumData then turns the current upgrade levels into live stats and prices.
 * initData must run before any sum method, because those methods read the fields it fills.
 * createImage separately loads the sprite sheet and its frame rectangles, and paint draws muzzle
 * flashes when blnLightFream is set before drawing the weapon.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class GunObject extends WeaponObject {
	/**
	 * Price bases for upgrades; each current price is this base plus the upgrade level times the
	 * matching buy step.
	 */
	private int intPowerBuyBase;
	private int intAttackSpeedBuyBase; 
	private int intAreaBuyBase;
	private int intBulletClipBuyBase;
	private int intAutoReloadBuyBase;	
	public GunObject(byte _gun){
		bytWeaponType = MyTool.WEAPON_GUN;
		bytGunType = _gun;
		init();
	}
	public void createImage(){
		switch(bytGunType){
		case MyTool.GUN_LMG:
			imgWeapon = MyTool.createImage1(R.drawable.gun1);
			intsImage = new int[]{								
					149, 213, 0, 108, 138, 107,
					149, 213, 0, 0, 138, 107,
					148, 217, 0, 325, 139, 103,
					149, 212, 0, 216, 138, 108
			};	
			break;
		case MyTool.GUN_HMG:
			imgWeapon = MyTool.createImage1(R.drawable.gun2);
			intsImage = new int[]{								
					178, 210, 0, 0, 141, 110,
					178, 210, 0, 328, 139, 110,
					177, 213, 0, 111, 144, 107,
					179, 212, 0, 219, 139, 108
			};				
			break;
		case MyTool.GUN_GATLIN:
			imgWeapon = MyTool.createImage1(R.drawable.gun3);
			intsImage = new int[]{								
					165, 214, 160, 0, 159, 106,
					167, 215, 0, 107, 156, 105,
					167, 214, 320, 0, 156, 106,
					165, 214, 0, 0, 159, 106
			};	
			break;
		case MyTool.GUN_TWINMACHINE:
			imgWeapon = MyTool.createImage1(R.drawable.gun4);
			setAreaBase(2);
			intsImage = new int[]{								
					124, 207, 0, 0, 232, 113,
					122, 211, 233, 111, 236, 109,
					114, 210, 233, 0, 252, 110,
					124, 207, 0, 0, 232, 113
			};		
			break;
		}
	}
	public void init(){
		bytFreamIndex = 0;
		switch(bytGunType){
		case MyTool.GUN_LMG:
			// initData reads these fifteen values in order: four each for power, bullet clip and
			// attack speed (base, step, buy base, buy step), then the auto reload buy step, area
			// buy base and area buy step.
			intData = new int[]{
				75,			20,			300,		200,
				40,			15,			300,		200,
				166,		11,			200,		150,
				2000,		3000,		1500						
			};			
			intSoundID = R.raw.gun2;
		break;
		case MyTool.GUN_HMG:			
			intData = new int[]{
				160,		30,			1500,		700,
				70,			30,			1200,		600,
				142,		8,			800,		350,
				8000,		10000,		5000						
			};			
			intSoundID = R.raw.gun3;
			break;
		case MyTool.GUN_GATLIN:			
			intData = new int[]{
				290,		35,			5000,		1500,
				90,			35,			4000,		1200,
				125,		14,			2500,		750,
				25000,		25000,		15000				
			};			
			intSoundID = R.raw.gun4;
			break;
		case MyTool.GUN_TWINMACHINE:
			// Only the twin machine gun sets an area base here, before initData runs.
			setAreaBase(2);
			intData = new int[]{
				350,		100,		15000,		6000,
				220,		60,			8000,		5000,
				125,		14,			6500,		3000,
				80000,		80000,		19999				
			};			
			intSoundID = R.raw.gun5;
			break;
		}
		initData();
		sumData();
	}
	public void paint(Canvas g){
		if(blnLightFream){
			// These types put the flash 40 above intsImage[1]; the default case uses 30.
			intLightY = intsImage[1] - 40;
			switch(bytGunType){
			case MyTool.GUN_HMG:
				intLightX = (MyTool.intPScreenWidth - 26) / 2;
				drawLight1(g, GameData.getInstance().imgGunVerticalLight, intLightX, (byte) 0);
				drawWeapon(g);
				return;
			case MyTool.GUN_GATLIN:	
				intLightX = (MyTool.intPScreenWidth - 26) / 2;
				drawLight1(g, GameData.getInstance().imgGunVerticalLight, intLightX, (byte) 0);
				drawWeapon(g);	
				return;
			// The twin machine gun skips the vertical flash and falls through to the two tilted
			// flashes only, while type 3 draws both.
			case MyTool.GUN_TWINMACHINE:
				break;				
			case MyTool.GUN_TWINMACHINE3:				
				intLightX = (MyTool.intPScreenWidth - 26) / 2;
				drawLight1(g, GameData.getInstance().imgGunVerticalLight, intLightX, (byte) 0);
				break;
			default:
				intLightY = intsImage[1] - 30;
				intLightX = (MyTool.intPScreenWidth - 26) / 2;
				drawLight1(g, GameData.getInstance().imgGunVerticalLight, intLightX, (byte) 0);
				drawWeapon(g);
				return;
			}
			// tilted flashes on both sides of the muzzle, the left one mirrored
			intLightX = (MyTool.intPScreenWidth / 2) - 37;
			drawLight1(g, GameData.getInstance().imgGunTiltLight, intLightX, (byte) 16);
			intLightX = (MyTool.intPScreenWidth / 2) + 10;
			drawLight1(g, GameData.getInstance().imgGunTiltLight, intLightX, (byte) 0);
		}
		drawWeapon(g);
	}
	protected void drawLight1(Canvas g, Bitmap _img, int _x, byte _rotate){
		// Clips one 27x50 frame from a horizontal strip at x = bytLightIndex * 27, so index 2
		// reads from x 54.
		MyGraphics.drawClipImageRotate(g, _img, _x, intLightY, bytLightIndex * 27, 0, 27, 50, 27, 50, _rotate, 20, -1);
	}
	
	public void initData(){
		setPowerBase((short)intData[0]);
		shtPowerStep = (short)intData[1];
		intPowerBuyBase = intData[2];
		shtPowerBuyStep = (short)intData[3];
		setBulletClipBase((short)intData[4]);
		shtBulletClipStep = (short)intData[5];
		intBulletClipBuyBase = intData[6];
		shtBulletClipBuyStep = (short)intData[7];
		setAttackSpeedBase(intData[8]);
		fltAttackSpeedStep = intData[9];
		intAttackSpeedBuyBase = intData[10];
		shtAttackSpeedBuyStep = (short)intData[11];
		// The auto reload base, step and price base are the same for every gun; only its buy step
		// comes from intData[12].
		setAutoReloadBase(3000);		
		shtAutoReloadStep = 2000;
		intAutoReloadBuyBase = 3000;
		shtAutoReloadBuyStep = (short)intData[12];
		intAreaBuyBase = intData[13];
		shtAreaBuyStep = (short)intData[14];		
	}
	public void sumData(){		
		sumPower();
		sumAttackSpeed();
		sumArea();		
		sumBulletClip();
		sumAutoReload();				
	}
	public void sumPower() {
		// For example, an HMG at power level 2 gets 160 + 2*30 = 220 power and costs 1500 + 2*700
		// = 2900.
		shtPower = (short)(getPowerBase() + getPowerLv() * shtPowerStep);
		intPowerBuy = intPowerBuyBase + getPowerLv() * shtPowerBuyStep;
	}
	public void sumAttackSpeed(){
		// Higher levels lower the value: an LMG at level 3 gives 166 - 3*11 = 133.
		fltAttackSpeed = (short)(getAttackSpeedBase() - (getAttackSpeedLv() * fltAttackSpeedStep));
		intAttackSpeedBuy = intAttackSpeedBuyBase + getAttackSpeedLv() * shtAttackSpeedBuyStep;
	}
	public void sumArea(){
		shtArea = (short)(getAreaBase() + (getAreaLv() * shtAreaStep));
		intAreaBuy = intAreaBuyBase + (getAreaLv() * shtAreaBuyStep);			
	}
	public void sumBulletClip(){
		// Current and max ammo both start at base + level * step; when Rms.blnRole is false the
		// current count gets 20% more, so an LMG at level 2 has a max of 70 but holds 70 + 14 =
		// 84.
		int _temp = getBulletClipBase() + getBulletClipLv() * shtBulletClipStep;
		setBulletClipNow(_temp);
		setBulletClipMax(_temp);
		if(!Rms.blnRole){
			addBulletClipNow((int)(_temp * 0.20));
		}
		intBulletClipBuy = intBulletClipBuyBase + getBulletClipLv() * shtBulletClipBuyStep;
	}
	public short getAutoReload(int _lv){
		// At level 1 this gives 3000 - 2000 = 1000, and when Rms.blnRole is false a further 20% is
		// removed, leaving 800.
		short _temp = (short)(getAutoReloadBase() - shtAutoReloadStep * _lv);
		if(!Rms.blnRole){
			_temp -= _temp * 0.20;
		}
		return _temp;
	}
	public void sumAutoReload(){
		shtAutoReload = getAutoReload(getAutoReloadLv());
		intAutoReloadBuy = intAutoReloadBuyBase + getAutoReloadLv() * shtAutoReloadBuyStep;	
	}
	/**
	 * Returns 0 for every level; the live value comes from sumAttackSpeed.
	 */
	public short getAttackSpeed(int _lv) {
		return 0;
	}
	public short getArea(int _lv) {
		return 0;
	}
}
