/*
 * Defines the antitank soldier: it marks itself as banker type 1, stores its state type and map
 * position, then init fills fixed damage, gold, health, speed and display tables.
 */
package com.fenribex.cf2h.banker;

public class AntitankBanker extends BankerObject {
	// 反坦克炮兵 
	public AntitankBanker(byte _type, int _x, int _y) {
		bytBankerType = 1;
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
		shtsUpGold = new short[] {4500, 9000};
		// 建造金币 
		shtBuildGold = 3000;
		// 保留金币 
		bytKeepGold = 3;
		// 初始血量值 
		shtHpBase = 1000;
		// 升级血量 
		shtHpUp = 500;
		// 进行初始化 
		initHp();
		// 攻击速度 
		shtSpeed = 10000;
		// 升级加速度 
		shtSpeedUp = -1500;
		// 显示区域
		intW = 200;
		intH = 200;
	}
}
