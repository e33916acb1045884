/*
 * Cannon weapon built from per-type tables. init picks the clip price, stat table, upgrade price
 * table and sound by bytGunType; initData copies the stat table into base and step fields; and
 * sumData derives the current power, attack speed and area plus the next prices. createImage loads
 * the sprite and its intsImage table separately, and paint draws an optional halo before the
 * weapon.
 */
package com.fenribex.cf2h.object;

import android.graphics.Canvas;

import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class CannonObject extends WeaponObject {
	private int[] intGoldData;
	
	public CannonObject(byte _gun) {
		bytWeaponType = MyTool.WEAPON_CANNON;

		bytGunType = _gun;
		init();
	}

	public void createImage() {
		switch (bytGunType) {
		case MyTool.CANNON_MORTAR:
			imgWeapon = MyTool.createImage1(R.drawable.cannon0);
			intsImage = new int[] { 202, 213, 0, 0, 86, 107, 198, 224, 87, 10, 89, 96, 201, 217, 87, 0, 87, 103 };
			break;
		case MyTool.CANNON_ANTITANK:
			imgWeapon = MyTool.createImage1(R.drawable.cannon1);
			intsImage = new int[] { 145, 197, 0, 0, 190, 123, 145, 215, 0, 124, 190, 105, 145, 211, 191, 117, 190, 109, 145, 204, 191, 0, 190, 116 };
			break;
		case MyTool.CANNON_88:
			imgWeapon = MyTool.createImage1(R.drawable.cannon2);
			intsImage = new int[] { 141, 166, 199, 0, 198, 154, 141, 177, 199, 155, 198, 143, 141, 175, 0, 151, 198, 145, 141, 170, 0, 0, 198, 150 };
			break;
		}
	}
	
	public void init() {
		setBulletClipNow(5);
		switch (bytGunType) {
		case MyTool.CANNON_MORTAR:
			intBulletClipBuy = 30;
			// intData is read by position: entries 0–3 feed power, 4–7 attack speed and 8–11 area,
			// each as base, step, buy price and buy step.
			intData = new int[] { 2000, 500, 3000, -1, 2000, 400, 2000, -1, 80, 20, 6000, -1  };
			// Three prices per stat: power at 0–2, attack speed at 3–5 and area at 6–8, indexed by
			// the stat's level plus that offset. For the mortar at power level 1, the next power
			// price is 6000.
			intGoldData = new int[] { 3000, 6000, 18000, 2000, 4000, 12000, 6000, 12000, 36000 };
			intSoundID = R.raw.cannon1;
			break;
		case MyTool.CANNON_ANTITANK:
			intBulletClipBuy = 50;
			intData = new int[] { 7500, 7500, 8000, -1, 3500, 750, 6000, -1, 10, 0, -2, -2 };
			intGoldData = new int[] { 8000, 16000, 48000, 6000, 12000, 36000, -2, -2, -2 };
			intSoundID = R.raw.cannon2;
			break;
		case MyTool.CANNON_88:
			intBulletClipBuy = 90;
			intData = new int[] { 7500, 7500, 10000, -1, 6000, 1200, 10000, -1, 120, 20, 15000, -1   };
			intGoldData = new int[] { 10000, 20000, 60000, 10000, 20000, 60000, 15000, 30000, 99999 };
			intSoundID = R.raw.cannon3;
			break;
		}
		initData();
		sumData();
		// shtsCannonLight holds eight shorts per bytLightIndex. Entries 0 and 1 of the chosen
		// record offset the halo from a point derived from the array's entries 2 and 3, and
		// entries 4–7 feed drawLight.
		intLightX = (MyTool.intPScreenWidth - GameData.getInstance().shtsCannonLight[2]) / 2 
				- GameData.getInstance().shtsCannonLight[bytLightIndex * 8 + 0]; // 有符号记录光环相对
		intLightY = GameData.getInstance().shtsCannonLight[3] / 2 
				+ GameData.getInstance().shtsCannonLight[bytLightIndex * 8 + 1];
	}

	public void initData() {
		setPowerBase((short)intData[0]);
		shtPowerStep = (short) intData[1];
		intPowerBuy = intData[2];
		shtPowerBuyStep = (short) intData[3];
		setAttackSpeedBase(intData[4]);
		fltAttackSpeedStep = intData[5];
		intAttackSpeedBuy = intData[6];
		shtAttackSpeedBuyStep = (short) intData[7];
		setAreaBase((short)intData[8]);
		shtAreaStep = (short) intData[9];
		intAreaBuy = intData[10];
		shtAreaBuyStep = (short) intData[11];
	}

	public void sumData() {
		sumPower();
		sumAttackSpeed();
		sumArea();
	}
	
	public void sumPower() {
		shtPower = (short) (getPowerBase() + getPowerLv() * shtPowerStep);
		intPowerBuy = intGoldData[getPowerLv()];
	}
	
	/**
	 * time: ms
	 */
	public short getAttackSpeed(int _lv) {
		// With the mortar's base 2000 and step 400, level 2 gives 1200 ms; Rms.blnRole cuts a
		// fifth, giving 960.
		short _temp = (short) (getAttackSpeedBase() - _lv * fltAttackSpeedStep);
		if(Rms.blnRole)
			_temp -= _temp * 0.2;
		return _temp;
	}

	public void sumAttackSpeed() {
		fltAttackSpeed = getAttackSpeed(getAttackSpeedLv());
		intAttackSpeedBuy = intGoldData[getAttackSpeedLv() + 3];
	}

	public short getArea(int _lv) {
		// With the mortar's base 80 and step 20, level 2 gives 120; Rms.blnRole adds a fifth,
		// giving 144.
		short _temp = (short) (getAreaBase() + shtAreaStep * _lv);
		if(Rms.blnRole)
			_temp += _temp * 0.2;
		return _temp;
	}

	/**
	 * 价格牵扯 范围 问题
	 */
	public void sumArea() {
		shtArea = getArea(getAreaLv());
		// From area level 3 on, no price is looked up, so intAreaBuy keeps its earlier value.
		if (getAreaLv() < 3)
			intAreaBuy = intGoldData[getAreaLv() + 6];
	}
	
	public void sumBulletClip() {}

	public short getAutoReload(int _lv) {
		return 0;
	}

	public void sumAutoReload() {}

	// 武器的绘画
	public void paint(Canvas g) {
		if (blnLightFream) // 绘画光环
			drawLight(g);
		drawWeapon(g);
	}

	/**
	 * 绘画光环效果
	 * 
	 */
	private void drawLight(Canvas g) {
		// Reads intsImage[1], which createImage fills, so createImage must run before a halo is
		// painted.
		MyGraphics.drawClipImageBase(g, GameData.getInstance().imgCannonLight, intLightX,
						intsImage[1] - intLightY,
						GameData.getInstance().shtsCannonLight[bytLightIndex * 8 + 4],
						GameData.getInstance().shtsCannonLight[bytLightIndex * 8 + 5],
						GameData.getInstance().shtsCannonLight[bytLightIndex * 8 + 6],
						GameData.getInstance().shtsCannonLight[bytLightIndex * 8 + 7],
						20, -1);
	}
}
