package com.fenribex.cf2h.banker;

public class CannonBanker extends BankerObject {
	// 加农炮兵
	public CannonBanker(byte _type, int _x, int _y) {
		bytBankerType = 2;
		setType(_type);
		intX = _x;
		intY = _y;
		init();
	}

	@Override
	public void init() {
		// 伤害
		shtsPower = new short[] {3000, 5000, 8000};
		// 升级金币
		shtsUpGold = new short[] { 7500, 15000 };
		// 建造金币
		shtBuildGold = 5000;
		// 保留金币
		bytKeepGold = 5;
		// 初始血量值 
		shtHpBase = 1000;
		// 升级血量 
		shtHpUp = 500;
		// 进行初始化 
		initHp();
		// 攻击速度
		shtSpeed = 15000;
		// 升级加速度
		shtSpeedUp = -2500;
		// 攻击区域
		shtArea = 50;
		// Area grows on top of itself: setLv(1) gives 75, then setLv(2) gives 125. Speed goes
		// 15000, 12500, then 7500.
		shtAreaUp = 25;
		// 显示区域
		intW = 300;
		intH = 350;
	}
}
