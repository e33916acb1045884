package com.fenribex.cf2h.banker;

public class GunBanker extends BankerObject {
	// 机枪兵
	public GunBanker(byte _type, int _x, int _y) {
		// Type 0 makes showBullet play no sound. No attack area is set here.
		bytBankerType = 0;
		setType(_type);
		intX = _x;
		intY = _y;
		init();
	}

	@Override
	public void init() {
		// 伤害数据
		shtsPower = new short[] {200, 350, 550};
		// 升级金币
		shtsUpGold = new short[] { 1500, 3000 };
		// 建造金币
		shtBuildGold = 1000;
		// 保留金币
		bytKeepGold = 1;
		// 初始血量值 
		shtHpBase = 1000;
		// 升级血量 
		shtHpUp = 500;
		// 进行初始化 
		initHp();
		// 攻击速度
		shtSpeed = 2000;
		// 升级加速度
		shtSpeedUp = -500;
		// 显示区域
		intW = 150;
		intH = 150;
	}
}
