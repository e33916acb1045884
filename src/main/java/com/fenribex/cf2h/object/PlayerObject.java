/*
 * Holds one player's state: the gun and cannon rosters with the currently shown weapon of each,
 * money, experience, rank, two item counts, hit points and level progress. The constructor sets
 * starting money and hit points. initWeapon must then build both rosters before setShowGun,
 * setShowCannon or the fire-readiness checks are used, because those read the lists and the
 * current weapons. Money, experience, the two item counts and hit points are kept as decimal
 * strings: each getter parses the string, and each adder parses, adds and writes it back.
 */
package com.fenribex.cf2h.object;

import com.fenribex.cf2h.banker.BankerObject;
import com.fenribex.cf2h.tool.MyTool;

import java.util.Vector;

public class PlayerObject {
	public Vector<WeaponObject> vGunList;// 手枪列表，用于玩家自由武器切换
	public Vector<WeaponObject> vCannonList;// 火炮列表，用于玩家自由武器切换
	public WeaponObject woGun;// 当前手枪
	public WeaponObject woCannon;// 当前火炮
	//所有的老板类型
	public BankerObject[] bankerList;
	/**
	 * Position in vGunList read by setShowGun; after initWeapon it must lie in 0..3, or elementAt
	 * throws.
	 */
	public byte bytGunIndex;// 选中使用的手抢
	public byte bytCannonIndex;// 选中使用的大炮
	public boolean blnHaveGatlin;// 是否选择了机枪
	public boolean blnHaveTwinmachine;

	private String intMoney = "0";// 钱
	private String intExp = "0";// 经验值
	private String intInterphoneNum = "0"; // 对讲机数量
	private String intToolNum = "0";// 工具数量
	public byte bytRankLv = 1;// 等级

	public short shtMapMaxLv = 1;// 玩家最大打到关卡
	public short shtMapLv = 1;// 用于战斗，用来记录战斗时当前关卡
	public short shtMapInfiniteLv;// 作战无限关卡地图数

	
	private String shtMaxHP;// 生命
	private String shtNowHP;
	public boolean blnShowWeaponType;
	public byte bytExpMultiple = 1;// 经验加倍值



	// ****************************** 基本方法 ******************************
	public PlayerObject() {
		
		// Starting state is 1000 money and 30 of 30 hit points; experience and both item counts
		// keep the "0" from their field initializers.
		intMoney = "1000";
		shtMaxHP = "30";
		shtNowHP = "30";
		shtMapInfiniteLv = 30;

	}

	// 初始化
	public void initWeapon() {
		// Four guns and three cannons are added in a fixed order, so bytGunIndex 0..3 and
		// bytCannonIndex 0..2 pick them by position.
		vGunList = new Vector<WeaponObject>(1, 1);
		GunObject e1 = new GunObject(MyTool.GUN_LMG);
		GunObject e2 = new GunObject(MyTool.GUN_HMG);
		GunObject e3 = new GunObject(MyTool.GUN_GATLIN);
		GunObject e4 = new GunObject(MyTool.GUN_TWINMACHINE);
		vGunList.add(e1);
		vGunList.add(e2);
		vGunList.add(e3);
		vGunList.add(e4);
		//初始火炮
		vCannonList = new Vector<WeaponObject>(1, 1);
		CannonObject ce1 = new CannonObject(MyTool.CANNON_MORTAR);
		CannonObject ce2 = new CannonObject(MyTool.CANNON_ANTITANK);
		CannonObject ce3 = new CannonObject(MyTool.CANNON_88);
	
		vCannonList.add(ce1);
		vCannonList.add(ce2);
		vCannonList.add(ce3);

		//默认使用枪械
		setShowGun();
		// Both selections need the lists built above; bankerList is then created with five null
		// slots.
		setShowCannon();
		//老板清单
		bankerList = new BankerObject[5];

	}

	// 更换手枪
	public void setShowGun() {
		// Releasing the old weapon's image first keeps only the selected gun's animation loaded;
		// on the first call woGun is null, so nothing is released.
		if (woGun != null) {
			woGun.cleanImage();
		}
		woGun = vGunList.elementAt(bytGunIndex);
		woGun.createImage();
	}

	// 更换大炮
	public void setShowCannon() {
		if (woCannon != null) {
			woCannon.cleanImage();
		}
		woCannon = vCannonList.elementAt(bytCannonIndex);
		woCannon.createImage();
	}

	// ****************************** 武器模块 ******************************
	// 是否能攻击

	public boolean getIsCanGun() {
		// Ready once the time since the weapon last started reaches its attack interval: for
		// example, longTime 1500, start 1000 and interval 400 give 500 >= 400, so true. It throws
		// if called before initWeapon has set woGun.
		return MyTool.longTime - woGun.longWeaponStart >= woGun.fltAttackSpeed;
	}

	public boolean getIsCanCannon() {
		return MyTool.longTime - woCannon.longWeaponStart >= woCannon.fltAttackSpeed;

	}

	// ****************************** 游戏货币 ******************************
	// 设置游戏内货币
	public void setGold(int _gold) {
		intMoney = String.valueOf(_gold);
	}

	// 得到游戏内货币
	public int getGold() {
		return Integer.parseInt(intMoney);
	}

	// 是否有足够钱用
	public boolean getIsGold(int _gold) {
		return _gold <= Integer.parseInt(intMoney);
	}

	// 增加游戏货币数量
	public void addGold(int _gold) {
		// There is no upper clamp, so a sum past Integer.MAX_VALUE wraps to a negative number
		// before it is stored.
		int _money = Integer.parseInt(intMoney);
		intMoney = String.valueOf(_money+_gold);
	}

	// 减少游戏货币数量
	public void reduceGold(int _gold) {
		int _money = Integer.parseInt(intMoney);
		// For example, 300 money minus 500 stores "0" rather than -200.
		_money -= _gold;
		//如果钱少与0，直接为0
		if (_money<0) {
			intMoney = "0";
		} else {
			intMoney = String.valueOf(_money);
		}
		
	}

	// ****************************** 等级经验模块 ******************************
	// 设置玩家等级，返回等级是否变化
	public boolean setRank() {
		// Rank is recomputed from scratch against descending experience thresholds, so lowering
		// experience can lower the rank, and anything below 5000 gives 0. Returns true only when
		// the rank differs from the value before the call.
		boolean blnNew = true;
		byte bytOldRankLv =  bytRankLv;
		if (getExpNum() >= 2000000) {
			bytRankLv = 9;
		} else if (getExpNum() >= 1300000) {
			bytRankLv = 8;
		} else if (getExpNum() >= 900000) {
			bytRankLv = 7;
		} else if (getExpNum() >= 600000) {
			bytRankLv = 6;
		} else if (getExpNum() >= 350000) {
			bytRankLv = 5;
		} else if (getExpNum() >= 180000) {
			bytRankLv = 4;
		} else if (getExpNum() >= 80000) {
			bytRankLv = 3;
		} else if (getExpNum() >= 25000) {
			// Entering rank 2 from any other rank grants 5 tools: rank 1 with 30000 experience
			// becomes 2, adds 5 tools and makes setRank return true. Staying at 2 grants nothing.
			if (bytRankLv!=2) {
				addToolNum(5);
			}
			bytRankLv = 2;
		} else if (getExpNum() >= 5000) {
			// Entering rank 1 grants 3 interphones the same way; because the field starts at 1, a
			// first setRank call that already sees 5000..24999 experience grants none.
			if (bytRankLv!=1) {
				addPhoneNum(3);
			}
			bytRankLv = 1;
		} else {
			bytRankLv = 0;
		}
		if (bytOldRankLv==bytRankLv) {
			blnNew = false;
		}
		return blnNew;
	}

	//添加对讲机
	public void addPhoneNum(int _num) {
		int _tempnum = Integer.parseInt(intInterphoneNum);
		intInterphoneNum = String.valueOf(_tempnum+_num);
	}
	//得到对讲机
	public int getPhoneNum() {
		return Integer.parseInt(intInterphoneNum);
	}
	//设置对讲机数量  
	public void setPhoneNum(int _num) {
		intInterphoneNum = String.valueOf(_num);
	}
	// 添加工具
	public void addToolNum(int _num) {
		int _tempnum = Integer.parseInt(intToolNum);
		intToolNum = String.valueOf(_tempnum+_num);
	}
	//得到工具
	public int getToolNum() {
		return Integer.parseInt(intToolNum);
	}
	//设置工具数量
	public void setToolNum(int _num) {
		intToolNum = String.valueOf(_num);
	}
	// 添加经验
	public void addExpNum(int _num) {
		int _tempnum = Integer.parseInt(intExp);
		intExp = String.valueOf(_tempnum+_num);
	}
	//得到经验值
	public int getExpNum() {
		return Integer.parseInt(intExp);
	}
	public void setExpNum(int _num) {
		intExp = String.valueOf(_num);
	}
	
	// ****************************** 生命值模块 ******************************

	public short getNowHp() {
		// Parsed as an int and then cast to short, so values outside -32768..32767 wrap; addNowHp
		// applies no bound against the maximum.
		return (short)Integer.parseInt(shtNowHP) ;
	}
	public void setNowHp(int _now) {
		shtNowHP = String.valueOf(_now);
	}
	public void addNowHp(int _now) {
		int _tempnum = Integer.parseInt(shtNowHP);
		shtNowHP = String.valueOf(_tempnum+_now);
	}
	public short getMaxHp() {
		return (short)Integer.parseInt(shtMaxHP) ;
	}
	public void setMaxHp(int _max) {
		shtMaxHP = String.valueOf(_max);
	}

}
