/*
 * Builds and releases the enemy setup for one stage. initData picks a fixed table for map levels 1
 * to 30, or one of seven random layouts above 30, and turns each row into an EnemyObject in
 * vEnemyData. It also sets shtsStageCondition, the task icon and zeroed counters. For each row it
 * calls createImage, which loads the bitmap and frame table for that type only while the matching
 * bitmap field is null. The soldier, officer and sapper sets load the same way, the last two gated
 * on the player's map level. cleanData recycles the bitmaps it handles and drops the references,
 * so the next initData reloads them.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Bitmap;

import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.Vector;

/**
 * Each instance carries one stage at a time in public mutable fields that callers read directly.
 * initData overwrites the schedule, condition and counters, and cleanData releases the assets. No
 * method here synchronizes, so callers on different threads need their own guarding.
 */
public class EnemyData {
	/**
	 * initData fills this with one EnemyObject per table row, in table order. It is null before
	 * the first initData and again after cleanData, so readers between stages must check for null.
	 */
	public Vector<EnemyObject> vEnemyData;// 怪物情报
	
	// 地图的过关条件
	public static final byte CONDITION_ANNIHILATE=-1;	//歼灭所有
	/**
	 * These codes are stored in shtsStageCondition[0]. The tables also put positive values there,
	 * so each code is matched by its exact value and not by its sign alone.
	 */
	public static final byte CONDITION_TIME=-2;		//存活多长时间
	public static final byte CONDITION_ROLE=-3;		//歼灭角色
	public static final byte CONDITION_CAR=-4;		//歼灭战车
	/**
	 * Every initData branch sets three entries. Element 0 is a CONDITION_* code or a positive
	 * number, and elements 1 and 2 are equal in every table. For example, level 10 gives
	 * {CONDITION_ROLE, 100, 100}, and annihilation stages give {-1, -1, -1}.
	 */
	public short[] shtsStageCondition;
		
	// 关卡时间
	public int intLvTime;
	// 当前时间
	public long logLvTime;
	
	
	// 数据
	public int intShootSum;		// 发射金币子弹数量
	public int intHitSum;		// 打中金币子弹数量
	// 击杀数量
	public int intKillSum;		// 击毁城墙数量
	public int intKillRole;		// 击杀角色数量
	public int intKillCar;		// 击毁战车数量
	public int intKillShip;		// 击毁战船数量
	public int intKillAir;		// 击落飞行器数量
	// 经验
	public int intExp;
	// 金币
	public int intGold;
	
	// 任务标题图标
	public Bitmap imgTaskIcon=null;
	// 飞艇
	public Bitmap imgAirship=null;
	/**
	 * These bitmaps load on demand in initData and createImage, and are reused while non-null.
	 * cleanData recycles them and sets them back to null.
	 */
	public Bitmap imgAmphibious=null;
	public Bitmap imgArmored=null;
	public Bitmap imgBulldozer=null;
	public Bitmap imgJeep=null;
	public Bitmap imgLanding=null;
	public Bitmap imgTank=null;
	public Bitmap imgShip=null;
	public Bitmap imgSoldier=null;
	public Bitmap imgOfficer=null;
	public Bitmap imgSapper=null;
	
	/**
	 * Each frame table is an array of frame sets, and set s holds groups of eight shorts. Group k
	 * occupies indices k*8 to k*8+7, so a set of length 24 holds three groups. A table is built in
	 * the same step that loads its bitmap, so a non-null bitmap means its table was filled in the
	 * same call.
	 */
	public short[][] shtsAirship=null;
	public short[][] shtsAmphibious=null;
	public short[][] shtsArmored=null;
	public short[][] shtsBulldozer=null;
	public short[][] shtsJeep=null;
	public short[][] shtsLanding=null;
	public short[][] shtsTank=null;
	public short[][] shtsShip=null;
	public short[][] shtsSoldier=null;
	public short[][] shtsOfficer=null;
	public short[][] shtsSapper=null;
	
	/**
	 * Frees per-stage resources. Every image it handles is recycled before its reference is
	 * dropped, so none of them can be drawn afterwards until initData or createImage loads it
	 * again.
	 */
	public void cleanData(){
		// Each bitmap is recycled only when non-null. Calling cleanData twice, or before any
		// initData, leaves fields that are already null untouched.
		if(this.imgAirship!=null){
			imgAirship.recycle();
			imgAirship=null;
		}
		if(this.imgAmphibious!=null){
			imgAmphibious.recycle();
			imgAmphibious=null;
		}
		if(this.imgArmored!=null){
			imgArmored.recycle();
			imgArmored=null;
		}
		if(this.imgBulldozer!=null){
			imgBulldozer.recycle();
			imgBulldozer=null;
		}
		if(this.imgJeep!=null){
			imgJeep.recycle();
			imgJeep=null;
		}
		if(this.imgLanding!=null){
			imgLanding.recycle();
			imgLanding=null;
		}
		if(this.imgTank!=null){
			imgTank.recycle();
			imgTank=null;
		}
		if(this.imgShip!=null){
			imgShip.recycle();
			imgShip=null;
		}
		if(this.imgOfficer!=null){
			imgOfficer.recycle();
			imgOfficer=null;
		}
		if(this.imgSapper!=null){
			imgSapper.recycle();
			imgSapper=null;
		}
		if(this.imgSoldier!=null){
			imgSoldier.recycle();
			imgSoldier=null;
		}
		
		// The frame tables are plain short arrays with no recycle step, so they are only dropped.
		// Assigning null to a field that is already null changes nothing, so the checks do not
		// alter the outcome.
		if(this.shtsAirship!=null){
			shtsAirship=null;
		}
		if(this.shtsAmphibious!=null){
			shtsAmphibious=null;
		}
		if(this.shtsArmored!=null){
			shtsArmored=null;
		}
		if(this.shtsBulldozer!=null){
			shtsBulldozer=null;
		}
		if(this.shtsJeep!=null){
			shtsJeep=null;
		}
		if(this.shtsLanding!=null){
			shtsLanding=null;
		}
		if(this.shtsTank!=null){
			shtsTank=null;
		}
		if(this.shtsShip!=null){
			shtsShip=null;
		}
		if(this.shtsOfficer!=null){
			shtsOfficer=null;
		}
		if(this.shtsSapper!=null){
			shtsSapper=null;
		}
		
		// Once this list is dropped, the stage has no enemy schedule until the next initData
		// creates a new Vector.
		if(vEnemyData!=null){
			vEnemyData=null;
		}
		
		// The task icon is released last. initData assigns a fresh icon only for levels whose
		// branch loads one.
		if(this.imgTaskIcon!=null){
			imgTaskIcon.recycle();
			imgTaskIcon=null;
		}
	}
	
	/**
	 * Resets the stage counters and start time, then picks the enemy table and win condition for
	 * _maplv. Levels of 0 or below run as level 1, and levels above 30 use a random layout with a
	 * fixed time condition. It then makes sure every asset the stage needs is loaded. Assets from
	 * an earlier stage stay in place, so without cleanData in between, bitmaps for types absent
	 * from the new table remain in memory.
	 */
	public void initData(int _maplv) {
		// All score, kill, experience and gold counters restart at zero, so no result carries over
		// from the previous stage.
		this.intShootSum=0;
		this.intHitSum=0;
		// 击杀数量
		this.intKillSum=0;
		this.intKillRole=0;
		this.intKillCar=0;
		this.intKillShip=0;
		this.intKillAir=0;
		// 经验
		this.intExp=0;
		// 金币
		this.intGold=0;
		
		
		// The icon reference is cleared before the level branch runs. Levels 2, 3, 7, 20 and 28
		// load no icon, so they end with it null.
		this.imgTaskIcon=null;
		
		// 关卡累计时间
		this.intLvTime=0;
		// The start stamp is copied from the shared MyTool.longTime, so stage time is measured
		// from the value that field holds when initData runs.
		this.logLvTime=MyTool.longTime;
		
		
		
		// 生成敌人数据
		if(_maplv<=0){
			// Non-positive levels are clamped, so 0 or -5 both load the level 1 table.
			_maplv=1;
		}
		// Each row holds six ints, which the loop below reads in order into bytType, logTime,
		// bytRound, intRoundTime, bytNowNumber and bytMaxNumber, and intOnceTime.
		int[][] intsEnemyData;
		if(_maplv==1){
			intsEnemyData=new int[1][];
			// Traced through the loop, this row becomes type 1 and logTime 0. Its round of 2 is
			// stored as 1, intRoundTime is 4000, both counts are 10 and intOnceTime is 1500. Type
			// 1 matches no createImage branch, so nothing extra loads.
			intsEnemyData[0]=new int[]{1, 0, 2,  4000,   10, 1500}; 
			// Level 1 puts a positive value in the first slot rather than a CONDITION_* code, with
			// 20 in both trailing slots.
			shtsStageCondition=new short[]{1, 20, 20};
			
			// createImage1 is called here directly, not through createImage, so this icon loads
			// every time the branch runs.
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killso);
		}else if(_maplv==2){
			intsEnemyData=new int[1][];
			intsEnemyData[0]=new int[]{1, 0, 2,  4000,   35, 100}; 
			// Annihilation stages fill both trailing slots with -1. Level 2 loads no task icon, so
			// imgTaskIcon stays null after the reset above.
			shtsStageCondition=new short[]{EnemyData.CONDITION_ANNIHILATE, -1, -1};
		}else if(_maplv==3){
			intsEnemyData=new int[2][];
			intsEnemyData[0]=new int[]{1, 0, 3,  3500,   20, 1500}; 
			// This row's type 2 makes createImage fill imgAirship and shtsAirship, unless an
			// earlier stage already did.
			intsEnemyData[1]=new int[]{2, 10, 3,  25000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_ANNIHILATE, -1, -1};
		}else if(_maplv==4){
			intsEnemyData=new int[3][];
			// A round of -1 passes through unchanged, because the loop decrements only positive
			// rounds.
			intsEnemyData[0]=new int[]{1, 0,    -1,  30000,   17,  1500}; 
			// Type 3 first appears at level 4 in the fixed tables, so imgLanding and shtsLanding
			// load here if they are still null.
			intsEnemyData[1]=new int[]{3, 0,     3,  15000,    1, 0};
			intsEnemyData[2]=new int[]{2, 30000,-1,  30000,    1, 0};
			shtsStageCondition=new short[]{3, 3, 3};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killland);
		}else if(_maplv==5){
			intsEnemyData=new int[3][];
			intsEnemyData[0]=new int[]{1, 0,    -1,  30000,   17,  1500}; 
			intsEnemyData[1]=new int[]{2, 30000,-1,  30000,    1, 0};
			intsEnemyData[2]=new int[]{3, 15000,-1,  15000,    1, 0};
			shtsStageCondition=new short[]{30, 5, 5};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killofficer);
		}else if(_maplv==6){
			intsEnemyData=new int[3][];
			intsEnemyData[0]=new int[]{1, 0,    -1,  30000,   17,  1500}; 
			intsEnemyData[1]=new int[]{2, 30000,-1,  30000,    1, 0};
			intsEnemyData[2]=new int[]{3, 15000,-1,  15000,    1, 0};
			// Time stages put the same value in both trailing slots, here 120.
			shtsStageCondition=new short[]{CONDITION_TIME, 120, 120};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_time);
		}else if(_maplv==7){
			intsEnemyData=new int[3][];
			// Every row in level 7 has a positive round, so all three are stored one lower, as 2,
			// 2 and 4.
			intsEnemyData[0]=new int[]{1, 0,     3,  30000,   21,  1200}; 
			intsEnemyData[1]=new int[]{2, 15000, 3,  25000,    1, 0};
			intsEnemyData[2]=new int[]{3, 10000, 5,  15000,    1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_ANNIHILATE, -1, -1};
		}else if(_maplv==8){
			intsEnemyData=new int[4][];
			intsEnemyData[0]=new int[]{1, 0,    -1,  35000,   25,  1200}; 
			intsEnemyData[1]=new int[]{2, 15000,-1,  30000,    1, 0};
			intsEnemyData[2]=new int[]{3, 10000,-1,  15000,    1, 0};
			intsEnemyData[3]=new int[]{4, 16000,-1,  30000,    1, 0};
			// Type 4 first appears at level 8, so imgJeep and shtsJeep load here if they are still
			// null.
			shtsStageCondition=new short[]{4, 3, 3};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==9){
			intsEnemyData=new int[4][];
			intsEnemyData[0]=new int[]{1, 0,    -1,  35000,   25,  1200}; 
			intsEnemyData[1]=new int[]{2, 15000,-1,  30000,    1, 0};
			intsEnemyData[2]=new int[]{3, 10000,-1,  30000,    2, 0};
			intsEnemyData[3]=new int[]{4, 16000,-1,  30000,    1, 0};
			shtsStageCondition=new short[]{20, 12, 12};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killen);
		}else if(_maplv==10){
			intsEnemyData=new int[4][];
			intsEnemyData[0]=new int[]{1, 0,    -1,  35000,   25,  1200}; 
			intsEnemyData[1]=new int[]{2, 15000,-1,  30000,    1, 0};
			intsEnemyData[2]=new int[]{3, 10000,-1,  30000,    2, 0};
			intsEnemyData[3]=new int[]{4, 16000,-1,  60000,    2, 20000};
			shtsStageCondition=new short[]{CONDITION_ROLE, 100, 100};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killso);
		}else if(_maplv==11){
			intsEnemyData=new int[5][];
			// Type 5 first appears at level 11, so imgArmored and shtsArmored load here if they
			// are still null.
			intsEnemyData[0]=new int[]{1, 0,     -1,  35000,  20,  1500}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,   1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  85000,   3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  60000,   2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,   2, 15000};
			shtsStageCondition=new short[]{CONDITION_CAR, 10, 10};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==12){
			intsEnemyData=new int[5][];
			intsEnemyData[0]=new int[]{1, 0,     -1,  35000,  25,  1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  70000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  60000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 15000};
			shtsStageCondition=new short[]{CONDITION_TIME, 180, 180};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_time);
		}else if(_maplv==13){
			intsEnemyData=new int[6][];
			// In most levels from 13 on, the first row has round 1, which the loop stores as 0.
			// Its count of -1 keeps that value through the byte cast, so bytNowNumber and
			// bytMaxNumber both start at -1.
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  85000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 15000};
			// Type 6 first appears here, with a logTime of 80000, the largest in this level.
			// createImage fills imgAmphibious and shtsAmphibious for it.
			intsEnemyData[5]=new int[]{6, 80000,  1,  1000,   1, 0};
			shtsStageCondition=new short[]{6, 1, 1};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==14){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  85000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 15000};
			// Level 14 matches level 13 except for this type 6 row: logTime 37000, round 4 stored
			// as 3, and the condition {6, 4, 4}.
			intsEnemyData[5]=new int[]{6, 37000,  4,  15000,  1, 0};
			shtsStageCondition=new short[]{6, 4, 4};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==15){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  85000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  60000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 20000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  45000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_ROLE, 200, 200};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killso);
		}else if(_maplv==16){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  70000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  1, 0};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 15000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  40000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_CAR, 20, 20};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==17){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  25000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  70000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  1, 0};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 20000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  45000,  1, 0};
			shtsStageCondition=new short[]{2, 10, 10};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killair);
		}else if(_maplv==18){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  70000,  3, 20000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 20000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  40000,  1, 0};
			// 5*60 is a constant expression equal to 300, so it fits the short element without an
			// explicit cast. The same holds for 6*60 in level 24.
			shtsStageCondition=new short[]{EnemyData.CONDITION_TIME, 5*60, 5*60};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_time);
		}else if(_maplv==19){
			intsEnemyData=new int[7][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000,  1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  60000,  2, 20000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  40000,  1, 0};
			// Level 19 is the only fixed table with type 10, which fills imgShip and shtsShip. Its
			// round of 1 is stored as 0, and its intRoundTime is 0.
			intsEnemyData[6]=new int[]{10,100000, 1,  0,      1, 0};
			shtsStageCondition=new short[]{10, 1, 1};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killship);
		}else if(_maplv==20){
			intsEnemyData=new int[6][];
			// Levels 20 and 28 give every row a positive round, so each bytRound is stored one
			// lower. For example, 4 here becomes 3 and 6 becomes 5.
			intsEnemyData[0]=new int[]{1,  0,     4,  60000, 46,  1200}; 
			intsEnemyData[1]=new int[]{2, 10000,  6,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000,  4,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000,  3,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000,  3,  60000,  2, 20000};
			intsEnemyData[5]=new int[]{6, 37000,  3,  40000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_ANNIHILATE,-1,-1};
		}else if(_maplv==21){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  40000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_CAR, 25, 25};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==22){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  85000,  3, 20000};
			intsEnemyData[5]=new int[]{6, 37000, -1,  40000,  1, 0};
			shtsStageCondition=new short[]{30, 15, 15};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killofficer);
		}else if(_maplv==23){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1200}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  25000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			// Type 7 first appears in the fixed tables at level 23, so imgBulldozer and
			// shtsBulldozer load from this stage on, unless already set.
			intsEnemyData[5]=new int[]{7, 67000, -1,  40000,  1, 0};
			shtsStageCondition=new short[]{2, 15, 15};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killair);
		}else if(_maplv==24){
			intsEnemyData=new int[6][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1000}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  2, 20000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{7, 67000, -1,  35000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_TIME, 6*60, 6*60};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_time);
		}else if(_maplv==25){
			intsEnemyData=new int[7][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1000}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{7, 67000, -1,  60000,  2, 15000};
			// Type 9 first appears in the fixed tables at level 25 and fills imgTank and shtsTank.
			// Its round of 1 is stored as 0.
			intsEnemyData[6]=new int[]{9, 115000, 1,  1000,  1, 0};
			shtsStageCondition=new short[]{9, 1, 1};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmain);
		}else if(_maplv==26){
			intsEnemyData=new int[7][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1000}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{7, 67000, -1,  60000,  2, 15000};
			// Level 26 matches level 25 except for this type 9 row, where round -1 and
			// intRoundTime 40000 replace round 1 and 1000.
			intsEnemyData[6]=new int[]{9, 115000,-1,  40000,   1, 0};
			shtsStageCondition=new short[]{9, 5, 5};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmain);
		}else if(_maplv==27){
			intsEnemyData=new int[7][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1000}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{7, 67000, -1,  50000,  2, 15000};
			intsEnemyData[6]=new int[]{9, 115000,-1,  40000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_CAR, 30, 30};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==28){
			intsEnemyData=new int[7][];
			// The values 70 and 11 still fit a byte, so the loop's casts keep them exactly. A
			// value above 127 in column 0, 2 or 4 would wrap to a negative byte, so table edits
			// must stay in that range.
			intsEnemyData[0]=new int[]{1, 0,     5,  75000, 70,  1000}; 
			intsEnemyData[1]=new int[]{2, 10000, 11,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, 6,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, 5,  75000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, 4,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{7, 67000, 7,  40000,  2, 10000};
			intsEnemyData[6]=new int[]{9, 115000,6,  40000,   1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_ANNIHILATE,-1,-1};
		}else if(_maplv==29){
			intsEnemyData=new int[7][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1000}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  3, 20000};
			intsEnemyData[5]=new int[]{7, 67000, -1,  40000,  2, 10000};
			intsEnemyData[6]=new int[]{9, 115000,-1,  40000,  1, 0};
			shtsStageCondition=new short[]{EnemyData.CONDITION_CAR, 40, 40};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_killmech);
		}else if(_maplv==30){
			intsEnemyData=new int[7][];
			intsEnemyData[0]=new int[]{1, 0,     1,  1000,  -1, 1000}; 
			intsEnemyData[1]=new int[]{2, 10000, -1,  30000,  1, 0};
			intsEnemyData[2]=new int[]{3, 10000, -1,  55000,  3, 15000};
			intsEnemyData[3]=new int[]{4, 16000, -1,  75000,  3, 15000};
			intsEnemyData[4]=new int[]{5, 17000, -1,  90000,  4, 15000};
			intsEnemyData[5]=new int[]{7, 37000, -1,  30000,  2, 10000};
			intsEnemyData[6]=new int[]{9, 85000, -1,  30000,  1, 0};
			// The final fixed level uses the longest time condition, 480, in both trailing slots.
			shtsStageCondition=new short[]{EnemyData.CONDITION_TIME, 480, 480};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_time);
		}else{
			// Levels above 30 share this time condition of 300 and the time icon. Only the enemy
			// table varies between runs.
			shtsStageCondition=new short[]{EnemyData.CONDITION_TIME, 300, 300};
			this.imgTaskIcon=MyTool.createImage1(R.drawable.ui_time);
			// The random result is cast to byte before the comparisons. Any value outside 0 to 5
			// reaches the final else, so that layout also absorbs out-of-range results.
			byte _index=(byte)MyTool.getRandom(7);
			if(_index==0){
				intsEnemyData=new int[5][];
				// This layout has five rows and the others have six or seven, with the terminator
				// row counted in each.
				intsEnemyData[0]=new int[]{1, 0,     -1,  20000,   70,  200}; 
				intsEnemyData[1]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[2]=new int[]{3, 10000, -1,  50000,    3, 15000};
				intsEnemyData[3]=new int[]{5, 20000, -1,  30000,    2, 10000};
				// Each random layout ends with an all-zero row. Its type 0 matches no branch in
				// createImage, and its round 0 is not decremented.
				intsEnemyData[4]=new int[]{0,     0,  0,      0,    0,     0};
			}else if(_index==1){
				intsEnemyData=new int[6][];
				intsEnemyData[0]=new int[]{1, 0,     -1,  5000,    10,  500};
				intsEnemyData[1]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[2]=new int[]{4, 10000, -1,  25000,    3,  5000}; 
				intsEnemyData[3]=new int[]{5, 20000, -1,  30000,    3,  5000};
				intsEnemyData[4]=new int[]{6, 35000, -1,  30000,    1, 0};
				intsEnemyData[5]=new int[]{0,     0,  0,      0,    0,    0};
			}else if(_index==2){
				intsEnemyData=new int[6][];
				intsEnemyData[0]=new int[]{1, 0,     -1,  5000,    10,  500};
				intsEnemyData[1]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[2]=new int[]{3, 10000, -1,  50000,    4, 10000}; 
				intsEnemyData[3]=new int[]{4, 10000, -1,  25000,    3,  5000};
				intsEnemyData[4]=new int[]{6, 35000, -1,  30000,    1, 0};
				intsEnemyData[5]=new int[]{0,     0,  0,      0,    0,    0};
			}else if(_index==3){
				intsEnemyData=new int[6][];
				intsEnemyData[0]=new int[]{1, 0,     -1,  5000,    10,  500};
				intsEnemyData[1]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[2]=new int[]{3, 10000, -1,  50000,    4, 10000}; 
				intsEnemyData[3]=new int[]{5, 20000, -1,  30000,    3,  5000};
				intsEnemyData[4]=new int[]{6, 35000, -1,  35000,    2, 10000};
				intsEnemyData[5]=new int[]{0,     0,  0,      0,    0,    0};
			}else if(_index==4){
				intsEnemyData=new int[6][];
				intsEnemyData[0]=new int[]{1, 0,     -1,  8000,    10,  800};
				intsEnemyData[1]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[2]=new int[]{3, 10000, -1,  50000,    4, 10000}; 
				intsEnemyData[3]=new int[]{6, 20000, -1,  35000,    2,  5000};
				intsEnemyData[4]=new int[]{7, 35000, -1,  30000,    1, 0};
				intsEnemyData[5]=new int[]{0,     0,  0,      0,    0,    0};
			}else if(_index==5){
				intsEnemyData=new int[6][];
				intsEnemyData[0]=new int[]{1, 0,     -1,   8000,   10,  800};
				intsEnemyData[1]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[2]=new int[]{3, 10000, -1,  50000,    4, 10000}; 
				intsEnemyData[3]=new int[]{7, 20000, -1,  35000,    2,  5000};
				intsEnemyData[4]=new int[]{9, 35000, -1,  30000,    1, 0};
				intsEnemyData[5]=new int[]{0,     0,  0,      0,    0,    0};
			}else{
				intsEnemyData=new int[7][];
				// This is the only random layout with no type 1 row. Its first row is type 2, so
				// imgAirship is the first asset createImage loads for it.
				intsEnemyData[0]=new int[]{2, 15000, -1,  30000,    1, 0};
				intsEnemyData[1]=new int[]{3, 10000, -1,  50000,    6,  5000};
				intsEnemyData[2]=new int[]{5,     0, -1,  25000,    5,  3000};
				intsEnemyData[3]=new int[]{6,  7000, -1,  30000,    5,  3000};
				intsEnemyData[4]=new int[]{7, 18000, -1,  30000,    2, 10000}; 
				intsEnemyData[5]=new int[]{9, 55000, -1,  25000,    1, 0};
				intsEnemyData[6]=new int[]{0,     0,  0,      0,    0,    0};
			}
		}
		
		// A new Vector replaces the old list on every call, so no EnemyObject from the previous
		// stage stays reachable through this field.
		vEnemyData=new Vector<EnemyObject>();
		// A byte index is enough, because no table has more than seven rows. Every row, the
		// terminator included, becomes one EnemyObject added in table order.
		for (byte i = 0; i < intsEnemyData.length; i++) {
			EnemyObject _ea = new EnemyObject();
			// Casting to byte keeps values from -128 to 127 unchanged, and every type value in
			// these tables lies between 0 and 10.
			_ea.bytType = (byte)intsEnemyData[i][0];
			_ea.logTime = intsEnemyData[i][1];
			_ea.bytRound = (byte)intsEnemyData[i][2];
			// Only positive rounds drop by one: 3 becomes 2 and 1 becomes 0, while -1 and 0 are
			// stored as they are.
			if(_ea.bytRound>0){
				_ea.bytRound--;
			}
			_ea.intRoundTime=intsEnemyData[i][3];
			// The current and maximum counts start equal, for example 25 for level 8's first row.
			_ea.bytNowNumber = _ea.bytMaxNumber = (byte)intsEnemyData[i][4];
			_ea.intOnceTime=intsEnemyData[i][5];
			// createImage runs before add, so this type's assets are loaded by the time the object
			// joins the list. Repeated types skip loading, because createImage tests the bitmap
			// for null.
			createImage(_ea.bytType);
			vEnemyData.add(_ea);
		}
		
		
		// _sun is a scratch reference reused by every block below. Each block assigns a fresh
		// array before filling it, so no two frame sets share storage.
		short[] _sun;
		//采集兵
		if(MyTool.player.shtMapLv>=7 && this.imgSapper==null){
			// The gate reads MyTool.player.shtMapLv rather than _maplv, so it depends on the
			// player's level and not on the requested stage. Once loaded, the sapper set is reused
			// until cleanData recycles imgSapper.
			this.imgSapper=MyTool.createImage1(R.drawable.sapper); 
			// The sapper table has four frame sets of four groups each, or 32 shorts per set.
			short[][] _sprite=new short[4][];
			_sun = new short[32]; 
				 _sun[0*8+0] =-3;   _sun[0*8+1] =-9;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 // Each term multiplied by 0 evaluates to zero, so the stored value is the first
				 // addend, 175 here and 57 beside it.
				 _sun[0*8+4] =175+0*64; _sun[0*8+5] =57+0*46;  
				 _sun[0*8+6] =55;  _sun[0*8+7] =55;
				 
				 _sun[1*8+0] =-3;   _sun[1*8+1] =-8;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =156+0*64; _sun[1*8+5] =113+0*46;  
				 _sun[1*8+6] =55;  _sun[1*8+7] =56;
				 
				 _sun[2*8+0] =-3;   _sun[2*8+1] =-9;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =0+0*64; _sun[2*8+5] =164+0*46;  
				 _sun[2*8+6] =55;  _sun[2*8+7] =55;
				 
				 _sun[3*8+0] =-3;   _sun[3*8+1] =-8;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =176+0*64; _sun[3*8+5] =0+0*46;  
				 _sun[3*8+6] =55;  _sun[3*8+7] =56;
			 _sprite[0]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-3;   _sun[0*8+1] =-9;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =113+0*64; _sun[0*8+5] =170+0*46;  
				 _sun[0*8+6] =55;  _sun[0*8+7] =55;
				 
				 _sun[1*8+0] =-3;   _sun[1*8+1] =-9;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =169+0*64; _sun[1*8+5] =170+0*46;  
				 _sun[1*8+6] =55;  _sun[1*8+7] =55;
				 
				 _sun[2*8+0] =-3;   _sun[2*8+1] =-9;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =0+0*64; _sun[2*8+5] =51+0*46;  
				 _sun[2*8+6] =55;  _sun[2*8+7] =56;
				 
				 _sun[3*8+0] =-3;   _sun[3*8+1] =-9;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =0+0*64; _sun[3*8+5] =108+0*46;  
				 _sun[3*8+6] =55;  _sun[3*8+7] =55;
			 _sprite[1]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-3;   _sun[0*8+1] =-6;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =56+0*64; _sun[0*8+5] =168+0*46;  
				 _sun[0*8+6] =56;  _sun[0*8+7] =58;
				 
				 _sun[1*8+0] =-3;   _sun[1*8+1] =-13;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =115+0*64; _sun[1*8+5] =51+0*46;  
				 _sun[1*8+6] =59;  _sun[1*8+7] =51;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =-14;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =60+0*64; _sun[2*8+5] =0+0*46;  
				 _sun[2*8+6] =58;  _sun[2*8+7] =50;
				 
				 _sun[3*8+0] =-5;   _sun[3*8+1] =-14;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =0+0*64; _sun[3*8+5] =0+0*46;  
				 _sun[3*8+6] =59;  _sun[3*8+7] =50;
			 _sprite[2]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-7;   _sun[0*8+1] =0;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =106+0*64; _sun[0*8+5] =103+0*46;  
				 _sun[0*8+6] =49;  _sun[0*8+7] =64;
				 
				 _sun[1*8+0] =-6;   _sun[1*8+1] =0;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =56+0*64; _sun[1*8+5] =103+0*46;  
				 _sun[1*8+6] =49;  _sun[1*8+7] =64;
				 
				 _sun[2*8+0] =-1;   _sun[2*8+1] =-13;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =56+0*64; _sun[2*8+5] =51+0*46;  
				 _sun[2*8+6] =58;  _sun[2*8+7] =51;
				 
				 _sun[3*8+0] =-1;   _sun[3*8+1] =-14;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =119+0*64; _sun[3*8+5] =0+0*46;  
				 _sun[3*8+6] =56;  _sun[3*8+7] =50;
			 _sprite[3]=_sun;
			// shtsSapper is assigned only after all four sets are filled, so readers never see a
			// partly built table through this field.
			shtsSapper=_sprite;
		}
		
		
		//兵长
		if(MyTool.player.shtMapLv>=5 && this.imgOfficer==null){
			// The officer assets need a player map level of at least 5, two below the sapper
			// threshold of 7.
			this.imgOfficer=MyTool.createImage1(R.drawable.officer); 
			// The officer table has five frame sets of four groups each, or 32 shorts per set.
			short[][] _sprite=new short[5][];
			_sun = new short[32]; 
				 _sun[0*8+0] =0;   _sun[0*8+1] =-2;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =172+0*64; _sun[0*8+5] =65+0*46;  
				 _sun[0*8+6] =58;  _sun[0*8+7] =62;
				 
				 _sun[1*8+0] =0;   _sun[1*8+1] =-3;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =55+0*64; _sun[1*8+5] =128+0*46;  
				 _sun[1*8+6] =58;  _sun[1*8+7] =61;
				 
				 _sun[2*8+0] =0;   _sun[2*8+1] =-2;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =58+0*64; _sun[2*8+5] =0+0*46;  
				 _sun[2*8+6] =58;  _sun[2*8+7] =62;
				 
				 _sun[3*8+0] =0;   _sun[3*8+1] =-2;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =113+0*64; _sun[3*8+5] =65+0*46;  
				 _sun[3*8+6] =58;  _sun[3*8+7] =62;
			 _sprite[0]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =0;   _sun[0*8+1] =-10;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*64; _sun[0*8+5] =190+0*46;  
				 _sun[0*8+6] =58;  _sun[0*8+7] =54;
				 
				 _sun[1*8+0] =-4;   _sun[1*8+1] =-11;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =59+0*64; _sun[1*8+5] =190+0*46;  
				 _sun[1*8+6] =54;  _sun[1*8+7] =53;
				 
				 _sun[2*8+0] =-3;   _sun[2*8+1] =-10;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =114+0*64; _sun[2*8+5] =189+0*46;  
				 _sun[2*8+6] =58;  _sun[2*8+7] =54;
				 
				 _sun[3*8+0] =0;   _sun[3*8+1] =-7;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =173+0*64; _sun[3*8+5] =186+0*46;  
				 _sun[3*8+6] =58;  _sun[3*8+7] =57;
			 _sprite[1]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-4;   _sun[0*8+1] =0;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =172+0*64; _sun[0*8+5] =0+0*46;  
				 _sun[0*8+6] =54;  _sun[0*8+7] =64;
				 
				 _sun[1*8+0] =-4;   _sun[1*8+1] =0;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =117+0*64; _sun[1*8+5] =0+0*46;  
				 _sun[1*8+6] =54;  _sun[1*8+7] =64;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =0;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =58+0*64; _sun[2*8+5] =63+0*46;  
				 _sun[2*8+6] =54;  _sun[2*8+7] =64;
				 
				 _sun[3*8+0] =-4;   _sun[3*8+1] =0;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =0+0*64; _sun[3*8+5] =64+0*46;  
				 _sun[3*8+6] =54;  _sun[3*8+7] =64;
			 _sprite[2]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =0;   _sun[0*8+1] =-4;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =114+0*64; _sun[0*8+5] =128+0*46;  
				 _sun[0*8+6] =58;  _sun[0*8+7] =60;
				 
				 _sun[1*8+0] =-1;   _sun[1*8+1] =-1;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =0+0*64; _sun[1*8+5] =0+0*46;  
				 _sun[1*8+6] =57;  _sun[1*8+7] =63;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =-13;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =116+0*64; _sun[2*8+5] =244+0*46;  
				 _sun[2*8+6] =54;  _sun[2*8+7] =51;
				 
				 _sun[3*8+0] =-5;   _sun[3*8+1] =-14;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =0+0*64; _sun[3*8+5] =245+0*46;  
				 _sun[3*8+6] =52;  _sun[3*8+7] =50;
				 
			 _sprite[3]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-10;   _sun[0*8+1] =-6;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =173+0*64; _sun[0*8+5] =128+0*46;  
				 _sun[0*8+6] =41;  _sun[0*8+7] =57;
				 
				 _sun[1*8+0] =-10;   _sun[1*8+1] =-3;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =0+0*64; _sun[1*8+5] =129+0*46;  
				 _sun[1*8+6] =48;  _sun[1*8+7] =60;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =-13;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =171+0*64; _sun[2*8+5] =244+0*46;  
				 _sun[2*8+6] =54;  _sun[2*8+7] =51;
				 
				 _sun[3*8+0] =-2;   _sun[3*8+1] =-14;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =59+0*64; _sun[3*8+5] =244+0*46;  
				 _sun[3*8+6] =56;  _sun[3*8+7] =50;
				 
			 _sprite[4]=_sun;
			shtsOfficer=_sprite;
		}
		
		//散兵
		if(this.imgSoldier==null){
			// The soldier set has no level gate and loads for every stage while imgSoldier is
			// null.
			this.imgSoldier=MyTool.createImage1(R.drawable.sanbing); 
			// The soldier table has nine frame sets of different sizes: 8 shorts, or one group,
			// for set 0; 24 for sets 1 and 6; and 32 for the rest.
			short[][] _sprite=new short[9][];
			// With a length of 8, only indices 0 to 7 exist, so this set holds just the 0*8 group.
			_sun = new short[8]; 
				 _sun[0*8+0] =-18;   _sun[0*8+1] =-6;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 // The +0*42 term adds nothing, so the stored values are 428 and 0.
				 _sun[0*8+4] =428+0*64; _sun[0*8+5] =0+0*42;  
				 _sun[0*8+6] =29;  _sun[0*8+7] =54;
			 _sprite[0]=_sun;
			 
			 _sun = new short[24]; 
				 _sun[0*8+0] =-4;   _sun[0*8+1] =-4;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*64; _sun[0*8+5] =0+0*42;  
				 _sun[0*8+6] =54;  _sun[0*8+7] =60;
				 
				 _sun[1*8+0] =0;   _sun[1*8+1] =-6;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =112+0*64; _sun[1*8+5] =114+0*42;  
				 _sun[1*8+6] =58;  _sun[1*8+7] =58;
				 
				 _sun[2*8+0] =-2;   _sun[2*8+1] =-8;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =171+0*64; _sun[2*8+5] =0+0*42;  
				 _sun[2*8+6] =56;  _sun[2*8+7] =56;
				 
			 _sprite[1]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-19;   _sun[0*8+1] =-4;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =346+0*64; _sun[0*8+5] =0+0*42;  
				 _sun[0*8+6] =27;  _sun[0*8+7] =54;
				 
				 _sun[1*8+0] =-16;   _sun[1*8+1] =-6;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =171+0*64; _sun[1*8+5] =168+0*42;  
				 _sun[1*8+6] =43;  _sun[1*8+7] =49;
				 
				 _sun[2*8+0] =-7;   _sun[2*8+1] =-7;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =171+0*64; _sun[2*8+5] =114+0*42;  
				 _sun[2*8+6] =49;  _sun[2*8+7] =53;
				 
				 _sun[3*8+0] =-23;   _sun[3*8+1] =-17;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =221+0*64; _sun[3*8+5] =165+0*42;  
				 _sun[3*8+6] =25;  _sun[3*8+7] =42;
				 
			 _sprite[2]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-4;   _sun[0*8+1] =-10;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =228+0*64; _sun[0*8+5] =0+0*42;  
				 _sun[0*8+6] =54;  _sun[0*8+7] =54;
				 
				 _sun[1*8+0] =-4;   _sun[1*8+1] =-6;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =279+0*64; _sun[1*8+5] =111+0*42;  
				 _sun[1*8+6] =54;  _sun[1*8+7] =58;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =-10;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =406+0*64; _sun[2*8+5] =63+0*42;  
				 _sun[2*8+6] =54;  _sun[2*8+7] =54;
				 
				 _sun[3*8+0] =-3;   _sun[3*8+1] =-6;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =223+0*64; _sun[3*8+5] =106+0*42;  
				 _sun[3*8+6] =55;  _sun[3*8+7] =58;
				 
			 _sprite[3]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-3;   _sun[0*8+1] =-9;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*64; _sun[0*8+5] =61+0*42;  
				 _sun[0*8+6] =55;  _sun[0*8+7] =60;
				 
				 _sun[1*8+0] =-3;   _sun[1*8+1] =-8;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =110+0*64; _sun[1*8+5] =52+0*42;  
				 _sun[1*8+6] =55;  _sun[1*8+7] =61;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =-9;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =55+0*64; _sun[2*8+5] =0+0*42;  
				 _sun[2*8+6] =54;  _sun[2*8+7] =60;
				 
				 _sun[3*8+0] =-3;   _sun[3*8+1] =-8;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =56+0*64; _sun[3*8+5] =114+0*42;  
				 _sun[3*8+6] =55;  _sun[3*8+7] =61;
				 
			 _sprite[4]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-2;   _sun[0*8+1] =-9;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =349+0*64; _sun[0*8+5] =55+0*42;  
				 _sun[0*8+6] =56;  _sun[0*8+7] =55;
				 
				 _sun[1*8+0] =-2;   _sun[1*8+1] =-8;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =166+0*64; _sun[1*8+5] =57+0*42;  
				 _sun[1*8+6] =56;  _sun[1*8+7] =56;
				 
				 _sun[2*8+0] =-2;   _sun[2*8+1] =-9;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =292+0*64; _sun[2*8+5] =55+0*42;  
				 _sun[2*8+6] =56;  _sun[2*8+7] =55;
				 
				 _sun[3*8+0] =-2;   _sun[3*8+1] =-8;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =334+0*64; _sun[3*8+5] =111+0*42;  
				 _sun[3*8+6] =56;  _sun[3*8+7] =56;
			 _sprite[5]=_sun;
			 
			 _sun = new short[24]; 
				 _sun[0*8+0] =-4;   _sun[0*8+1] =-13;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =374+0*64; _sun[0*8+5] =0+0*42;  
				 _sun[0*8+6] =53;  _sun[0*8+7] =51;
				 
				 _sun[1*8+0] =-4;   _sun[1*8+1] =-13;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =56+0*64; _sun[1*8+5] =61+0*42;  
				 _sun[1*8+6] =53;  _sun[1*8+7] =51;
				 
				 _sun[2*8+0] =-4;   _sun[2*8+1] =-13;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =391+0*64; _sun[2*8+5] =118+0*42;  
				 _sun[2*8+6] =53;  _sun[2*8+7] =51;
				 
			 _sprite[6]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-4;   _sun[0*8+1] =-6;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*64; _sun[0*8+5] =122+0*42;  
				 _sun[0*8+6] =54;  _sun[0*8+7] =58;
				 
				 _sun[1*8+0] =0;   _sun[1*8+1] =-13;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =110+0*64; _sun[1*8+5] =0+0*42;  
				 _sun[1*8+6] =60;  _sun[1*8+7] =51;
				 
				 _sun[2*8+0] =0;   _sun[2*8+1] =-13;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =283+0*64; _sun[2*8+5] =0+0*42;  
				 _sun[2*8+6] =62;  _sun[2*8+7] =51;
				 
				 _sun[3*8+0] =-1;   _sun[3*8+1] =-14;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =228+0*64; _sun[3*8+5] =55+0*42;  
				 _sun[3*8+6] =63;  _sun[3*8+7] =50;
				 
			 _sprite[7]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-7;   _sun[0*8+1] =0;  
				 _sun[0*8+2] =64; _sun[0*8+3] =64;  
				 _sun[0*8+4] =461+0*64; _sun[0*8+5] =63+0*42;  
				 _sun[0*8+6] =49;  _sun[0*8+7] =64;
				 
				 _sun[1*8+0] =-2;   _sun[1*8+1] =-2;  
				 _sun[1*8+2] =64; _sun[1*8+3] =64;  
				 _sun[1*8+4] =458+0*64; _sun[1*8+5] =0+0*42;  
				 _sun[1*8+6] =53;  _sun[1*8+7] =62;
				 
				 _sun[2*8+0] =-2;   _sun[2*8+1] =-13;  
				 _sun[2*8+2] =64; _sun[2*8+3] =64;  
				 _sun[2*8+4] =247+0*64; _sun[2*8+5] =170+0*42;  
				 _sun[2*8+6] =56;  _sun[2*8+7] =51;
				 
				 _sun[3*8+0] =-2;   _sun[3*8+1] =-14;  
				 _sun[3*8+2] =64; _sun[3*8+3] =64;  
				 _sun[3*8+4] =334+0*64; _sun[3*8+5] =168+0*42;  
				 _sun[3*8+6] =55;  _sun[3*8+7] =50;
				 
			 _sprite[8]=_sun;
			// shtsSoldier is assigned after its last set is filled, so it and imgSoldier both
			// become non-null in the same call.
			shtsSoldier=_sprite;
		}
		
	}
	
	/**
	 * Loads the bitmap and frame table for one enemy type if they are not yet loaded. Type 2 fills
	 * the Airship fields, 3 Landing, 4 Jeep, 5 Armored, 6 Amphibious, 7 Bulldozer, 9 Tank and 10
	 * Ship. Type 1, the type 0 terminators and any other value load nothing. Each branch needs a
	 * distinct type, so at most one runs per call; a type whose bitmap is already set falls
	 * through the rest without effect.
	 */
	private void createImage(byte _type){
		short[] _sun;
		//飞艇
		if(_type==2 && this.imgAirship==null){
			// imgAirship is the only condition checked, so it serves as the loaded flag for both
			// the bitmap and shtsAirship.
			this.imgAirship=MyTool.createImage1(R.drawable.airship); 
			// The airship table has three frame sets of one, one and two groups, or 8, 8 and 16
			// shorts.
			short[][] _sprite=new short[3][];
			_sun = new short[8]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-5;  
				 _sun[0*8+2] =128; _sun[0*8+3] =64;  
				 // The +0*128 and +0*64 terms add zero, leaving 108 and 0.
				 _sun[0*8+4] =108+0*128; _sun[0*8+5] =0+0*64;  
				 _sun[0*8+6] =107; _sun[0*8+7] =45;
			 _sprite[0]=_sun;
			_sun = new short[8]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-5;  
				 _sun[0*8+2] =128; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =0+0*64;  
				 _sun[0*8+6] =107; _sun[0*8+7] =46;
			 _sprite[1]=_sun;
			_sun = new short[16]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =64;  
				 _sun[0*8+4] =108+0*128; _sun[0*8+5] =46+0*64;  
				 _sun[0*8+6] =102; _sun[0*8+7] =60;
				 
				 _sun[1*8+0] =-1; _sun[1*8+1] =-1;  
				 _sun[1*8+2] =128; _sun[1*8+3] =64;  
				 _sun[1*8+4] =0+0*128; _sun[1*8+5] =47+0*64;  
				 _sun[1*8+6] =103; _sun[1*8+7] =59;
			 _sprite[2]=_sun;
			this.shtsAirship=_sprite;
		}else
		//两栖登陆战车
		if(_type==6 && this.imgAmphibious==null){
			this.imgAmphibious=MyTool.createImage1(R.drawable.amphibious); 
			// The amphibious table has six frame sets of 3, 3, 5, 5, 4 and 3 groups, or 24, 24,
			// 40, 40, 32 and 24 shorts.
			short[][] _sprite=new short[6][];
			 _sun = new short[24]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =0+0*109; _sun[0*8+5] =0+0*107;  
				 _sun[0*8+6] =110; _sun[0*8+7] =107;
				 
				 _sun[1*8+0] =-1; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =215+0*109; _sun[1*8+5] =416+0*107;  
				 _sun[1*8+6] =108; _sun[1*8+7] =107;
				 
				 _sun[2*8+0] =-1; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =328+0*109; _sun[2*8+5] =107+0*107;  
				 _sun[2*8+6] =107; _sun[2*8+7] =107;
			 _sprite[0]=_sun;
			 
			_sun = new short[24]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =111+0*109; _sun[0*8+5] =0+0*107;  
				 _sun[0*8+6] =107; _sun[0*8+7] =107;
				 
				 _sun[1*8+0] =-1; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =219+0*109; _sun[1*8+5] =93+0*107;  
				 _sun[1*8+6] =108; _sun[1*8+7] =107;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =107+0*109; _sun[2*8+5] =108+0*107;  
				 _sun[2*8+6] =110; _sun[2*8+7] =107;
			 _sprite[1]=_sun;
			 
			 // This set has five groups, so indices 0 through 39 are all written.
			 _sun = new short[40]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =339+0*109; _sun[0*8+5] =309+0*107;  
				 _sun[0*8+6] =107; _sun[0*8+7] =89;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =-1;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =324+0*109; _sun[1*8+5] =488+0*107;  
				 _sun[1*8+6] =107; _sun[1*8+7] =88;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-1;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =0+0*109; _sun[2*8+5] =488+0*107;  
				 _sun[2*8+6] =107; _sun[2*8+7] =88;
				 
				 _sun[3*8+0] =-1; _sun[3*8+1] =-1;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =0+0*109; _sun[3*8+5] =399+0*107;  
				 _sun[3*8+6] =106; _sun[3*8+7] =88;
				 
				 _sun[4*8+0] =-1; _sun[4*8+1] =-1;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =108+0*109; _sun[4*8+5] =488+0*107;  
				 _sun[4*8+6] =106; _sun[4*8+7] =88;
			 _sprite[2]=_sun;
			 
			 _sun = new short[40]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =-1;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =106+0*109; _sun[0*8+5] =216+0*107;  
				 _sun[0*8+6] =106; _sun[0*8+7] =88;
				 
				 _sun[1*8+0] =-2; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =124+0*109; _sun[1*8+5] =309+0*107;  
				 _sun[1*8+6] =105; _sun[1*8+7] =89;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-1;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =107+0*109; _sun[2*8+5] =399+0*107;  
				 _sun[2*8+6] =107; _sun[2*8+7] =88;
				 
				 _sun[3*8+0] =-2; _sun[3*8+1] =-1;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =0+0*109; _sun[3*8+5] =216+0*107;  
				 _sun[3*8+6] =105; _sun[3*8+7] =88;
				 
				 _sun[4*8+0] =-1; _sun[4*8+1] =-1;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =339+0*109; _sun[4*8+5] =399+0*107;  
				 _sun[4*8+6] =106; _sun[4*8+7] =88;
				 
			 _sprite[3]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-3; _sun[0*8+1] =-2;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =219+0*109; _sun[0*8+5] =0+0*107;  
				 _sun[0*8+6] =120; _sun[0*8+7] =92;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =-1;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =0+0*109; _sun[1*8+5] =305+0*107;  
				 _sun[1*8+6] =123; _sun[1*8+7] =93;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-1;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =338+0*109; _sun[2*8+5] =215+0*107;  
				 _sun[2*8+6] =123; _sun[2*8+7] =93;
				 
				 _sun[3*8+0] =-4; _sun[3*8+1] =-1;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =218+0*109; _sun[3*8+5] =215+0*107;  
				 _sun[3*8+6] =119; _sun[3*8+7] =93;
				 
			 _sprite[4]=_sun;
			 
			 _sun = new short[24]; 
				 _sun[0*8+0] =-3; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =0+0*109; _sun[0*8+5] =108+0*107;  
				 _sun[0*8+6] =106; _sun[0*8+7] =107;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =230+0*109; _sun[1*8+5] =309+0*107;  
				 _sun[1*8+6] =108; _sun[1*8+7] =106;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =340+0*109; _sun[2*8+5] =0+0*107;  
				 _sun[2*8+6] =109; _sun[2*8+7] =106;
				 
			 _sprite[5]=_sun;
			this.shtsAmphibious=_sprite;
		}else
		//装甲车
		if(_type==5 && this.imgArmored==null){
			this.imgArmored=MyTool.createImage1(R.drawable.armored); 
			// The armored table has three frame sets of 5, 5 and 4 groups, or 40, 40 and 32
			// shorts.
			short[][] _sprite=new short[3][];
			_sun = new short[40]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =353+0*109; _sun[0*8+5] =112+0*107;  
				 _sun[0*8+6] =108; _sun[0*8+7] =112;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =0+0*109; _sun[1*8+5] =113+0*107;  
				 _sun[1*8+6] =108; _sun[1*8+7] =112;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-1;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =109+0*109; _sun[2*8+5] =319+0*107;  
				 _sun[2*8+6] =108; _sun[2*8+7] =111;
				 
				 _sun[3*8+0] =0; _sun[3*8+1] =-1;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =218+0*109; _sun[3*8+5] =0+0*107;  
				 _sun[3*8+6] =108; _sun[3*8+7] =111;
				 
				 _sun[4*8+0] =0; _sun[4*8+1] =-1;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =109+0*109; _sun[4*8+5] =0+0*107;  
				 _sun[4*8+6] =108; _sun[4*8+7] =111;
				 
			 _sprite[0]=_sun;
			_sun = new short[40]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-1;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =327+0*109; _sun[0*8+5] =0+0*107;  
				 _sun[0*8+6] =108; _sun[0*8+7] =111;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =0+0*109; _sun[1*8+5] =226+0*107;  
				 _sun[1*8+6] =108; _sun[1*8+7] =112;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-1;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =218+0*109; _sun[2*8+5] =321+0*107;  
				 _sun[2*8+6] =108; _sun[2*8+7] =111;
				 
				 _sun[3*8+0] =0; _sun[3*8+1] =0;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =353+0*109; _sun[3*8+5] =225+0*107;  
				 _sun[3*8+6] =108; _sun[3*8+7] =112;
				 
				 _sun[4*8+0] =0; _sun[4*8+1] =0;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =0+0*109; _sun[4*8+5] =0+0*107;  
				 _sun[4*8+6] =108; _sun[4*8+7] =112;
				 
			 _sprite[1]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-10;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =109+0*109; _sun[0*8+5] =112+0*107;  
				 _sun[0*8+6] =121; _sun[0*8+7] =105;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =-11;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =231+0*109; _sun[1*8+5] =216+0*107;  
				 _sun[1*8+6] =121; _sun[1*8+7] =104;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-12;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =231+0*109; _sun[2*8+5] =112+0*107;  
				 _sun[2*8+6] =121; _sun[2*8+7] =103;
				 
				 _sun[3*8+0] =0; _sun[3*8+1] =-15;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =109+0*109; _sun[3*8+5] =218+0*107;  
				 _sun[3*8+6] =121; _sun[3*8+7] =100;
				 
			 _sprite[2]=_sun;
			// shtsArmored is published after all three sets are built, the same order every branch
			// uses.
			this.shtsArmored=_sprite;
		}else
		//推土机
		if(_type==7 && this.imgBulldozer==null){
			this.imgBulldozer=MyTool.createImage1(R.drawable.bulldozer); 
			// The bulldozer table has three frame sets of 5, 5 and 4 groups, or 40, 40 and 32
			// shorts.
			short[][] _sprite=new short[3][];
			 _sun = new short[40]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =383+0*128; _sun[0*8+5] =0+0*64;  
				 _sun[0*8+6] =125; _sun[0*8+7] =97;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =128+0*128; _sun[1*8+5] =98+0*64;  
				 _sun[1*8+6] =126; _sun[1*8+7] =97;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =254+0*128; _sun[2*8+5] =198+0*64;  
				 _sun[2*8+6] =126; _sun[2*8+7] =97;
				 
				 _sun[3*8+0] =0; _sun[3*8+1] =0;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =381+0*128; _sun[3*8+5] =294+0*64;  
				 _sun[3*8+6] =126; _sun[3*8+7] =97;
				 
				 _sun[4*8+0] =-1; _sun[4*8+1] =0;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =128+0*128; _sun[4*8+5] =196+0*64;  
				 _sun[4*8+6] =125; _sun[4*8+7] =97;
				 
			 _sprite[0]=_sun;
			 
			_sun = new short[40]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =255+0*128; _sun[0*8+5] =100+0*64;  
				 _sun[0*8+6] =125; _sun[0*8+7] =97;
				 
				 _sun[1*8+0] =-1; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =383+0*128; _sun[1*8+5] =98+0*64;  
				 _sun[1*8+6] =125; _sun[1*8+7] =97;
				 
				 _sun[2*8+0] =-1; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =381+0*128; _sun[2*8+5] =196+0*64;  
				 _sun[2*8+6] =125; _sun[2*8+7] =97;
				 
				 _sun[3*8+0] =-1; _sun[3*8+1] =0;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =128+0*128; _sun[3*8+5] =294+0*64;  
				 _sun[3*8+6] =125; _sun[3*8+7] =97;
				 
				 _sun[4*8+0] =0; _sun[4*8+1] =0;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =128+0*128; _sun[4*8+5] =0+0*64;  
				 _sun[4*8+6] =126; _sun[4*8+7] =97;
				 
			 _sprite[1]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =255+0*128; _sun[0*8+5] =0+0*64;  
				 _sun[0*8+6] =127; _sun[0*8+7] =99;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =0+0*128; _sun[1*8+5] =197+0*64;  
				 _sun[1*8+6] =127; _sun[1*8+7] =99;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-2;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =0+0*128; _sun[2*8+5] =99+0*64;  
				 _sun[2*8+6] =127; _sun[2*8+7] =97;
				 
				 _sun[3*8+0] =0; _sun[3*8+1] =-1;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =0+0*128; _sun[3*8+5] =0+0*64;  
				 _sun[3*8+6] =127; _sun[3*8+7] =98;
				 
			 _sprite[2]=_sun;
			this.shtsBulldozer=_sprite;
		}else
		//吉普车
		if(_type==4 && this.imgJeep==null){
			this.imgJeep=MyTool.createImage1(R.drawable.jeep); 
			// The jeep table has two frame sets of 3 and 4 groups, or 24 and 32 shorts.
			short[][] _sprite=new short[2][];
			_sun = new short[24]; 
				 _sun[0*8+0] =-3; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =217+0*128; _sun[0*8+5] =90+0*64;  
				 _sun[0*8+6] =101; _sun[0*8+7] =87;
				 
				 _sun[1*8+0] =-3; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =115+0*128; _sun[1*8+5] =90+0*64;  
				 _sun[1*8+6] =101; _sun[1*8+7] =87;
				 
				 _sun[2*8+0] =-3; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =0+0*128; _sun[2*8+5] =92+0*64;  
				 _sun[2*8+6] =101; _sun[2*8+7] =87;
				 
			 _sprite[0]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =0+0*64;  
				 _sun[0*8+6] =114; _sun[0*8+7] =91;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =343+0*128; _sun[1*8+5] =0+0*64;  
				 _sun[1*8+6] =114; _sun[1*8+7] =91;
				 
				 _sun[2*8+0] =-1; _sun[2*8+1] =-2;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =229+0*128; _sun[2*8+5] =0+0*64;  
				 _sun[2*8+6] =113; _sun[2*8+7] =89;
				 
				 _sun[3*8+0] =-1; _sun[3*8+1] =-2;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =115+0*128; _sun[3*8+5] =0+0*64;  
				 _sun[3*8+6] =113; _sun[3*8+7] =89;
				 
			 _sprite[1]=_sun;
			this.shtsJeep=_sprite;
		}else
		//登陆艇
		if(_type==3 && this.imgLanding==null){
			this.imgLanding=MyTool.createImage1(R.drawable.landing); 
			// The landing table has three frame sets of 3, 2 and 1 groups. Here the
			// zero-multiplied terms use a different factor in each group, such as 95, 100, 101,
			// 109 and 98, and still add nothing.
			short[][] _sprite=new short[3][];
			_sun = new short[24]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =96+0*95; _sun[0*8+5] =0+0*108;  
				 _sun[0*8+6] =95; _sun[0*8+7] =108;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =402+0*100; _sun[1*8+5] =347+0*108;  
				 _sun[1*8+6] =100; _sun[1*8+7] =108;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =192+0*101; _sun[2*8+5] =0+0*108;  
				 _sun[2*8+6] =101; _sun[2*8+7] =108;
				 
			 _sprite[0]=_sun;
				 
			_sun = new short[16]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =401+0*109; _sun[0*8+5] =0+0*113;  
				 _sun[0*8+6] =109; _sun[0*8+7] =113;
				 
				 _sun[1*8+0] =-1; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =202+0*98; _sun[1*8+5] =232+0*125;  
				 _sun[1*8+6] =98; _sun[1*8+7] =125;
				 
			 _sprite[1]=_sun;
			 
			 // Set 2's single group holds the same eight values as the second group of set 1.
			 _sun = new short[8]; 
				 _sun[0*8+0] =-1; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =202+0*98; _sun[0*8+5] =232+0*125;  
				 _sun[0*8+6] =98; _sun[0*8+7] =125;
			 _sprite[2]=_sun;
			this.shtsLanding=_sprite;
		}else
		//坦克
		if(_type==9 && this.imgTank==null){
			this.imgTank=MyTool.createImage1(R.drawable.tank); 
			// The tank table has three frame sets of 5, 5 and 4 groups, or 40, 40 and 32 shorts.
			short[][] _sprite=new short[3][];
			_sun = new short[40]; 
				 _sun[0*8+0] =-2; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =100+0*64;  
				 _sun[0*8+6] =118; _sun[0*8+7] =99;
				 
				 _sun[1*8+0] =-1; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =238+0*128; _sun[1*8+5] =100+0*64;  
				 _sun[1*8+6] =119; _sun[1*8+7] =99;
				 
				 _sun[2*8+0] =-2; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =238+0*128; _sun[2*8+5] =0+0*64;  
				 _sun[2*8+6] =118; _sun[2*8+7] =99;
				 
				 _sun[3*8+0] =-2; _sun[3*8+1] =0;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =357+0*128; _sun[3*8+5] =0+0*64;  
				 _sun[3*8+6] =118; _sun[3*8+7] =99;
				 
				 _sun[4*8+0] =-2; _sun[4*8+1] =0;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =0+0*128; _sun[4*8+5] =0+0*64;  
				 _sun[4*8+6] =118; _sun[4*8+7] =99;
				 
			 _sprite[0]=_sun;
			 
			 _sun = new short[40]; 
				 _sun[0*8+0] =-2; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =119+0*128; _sun[0*8+5] =100+0*64;  
				 _sun[0*8+6] =118; _sun[0*8+7] =99;
				 
				 _sun[1*8+0] =-3; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =118+0*128; _sun[1*8+5] =300+0*64;  
				 _sun[1*8+6] =117; _sun[1*8+7] =99;
				 
				 _sun[2*8+0] =-2; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =358+0*128; _sun[2*8+5] =100+0*64;  
				 _sun[2*8+6] =118; _sun[2*8+7] =99;
				 
				 _sun[3*8+0] =-3; _sun[3*8+1] =0;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =118+0*128; _sun[3*8+5] =200+0*64;  
				 _sun[3*8+6] =117; _sun[3*8+7] =99;
				 
				 _sun[4*8+0] =-2; _sun[4*8+1] =0;  
				 _sun[4*8+2] =128; _sun[4*8+3] =128;  
				 _sun[4*8+4] =119+0*128; _sun[4*8+5] =0+0*64;  
				 _sun[4*8+6] =118; _sun[4*8+7] =99;
				 
			 _sprite[1]=_sun;
			 
			 _sun = new short[32]; 
				 _sun[0*8+0] =-3; _sun[0*8+1] =0;  
				 _sun[0*8+2] =128; _sun[0*8+3] =128;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =200+0*64;  
				 _sun[0*8+6] =117; _sun[0*8+7] =99;
				 
				 _sun[1*8+0] =-3; _sun[1*8+1] =0;  
				 _sun[1*8+2] =128; _sun[1*8+3] =128;  
				 _sun[1*8+4] =354+0*128; _sun[1*8+5] =200+0*64;  
				 _sun[1*8+6] =117; _sun[1*8+7] =99;
				 
				 _sun[2*8+0] =-3; _sun[2*8+1] =0;  
				 _sun[2*8+2] =128; _sun[2*8+3] =128;  
				 _sun[2*8+4] =0+0*128; _sun[2*8+5] =300+0*64;  
				 _sun[2*8+6] =117; _sun[2*8+7] =99;
				 
				 _sun[3*8+0] =-3; _sun[3*8+1] =0;  
				 _sun[3*8+2] =128; _sun[3*8+3] =128;  
				 _sun[3*8+4] =236+0*128; _sun[3*8+5] =200+0*64;  
				 _sun[3*8+6] =117; _sun[3*8+7] =99;
				 
			 _sprite[2]=_sun;
			this.shtsTank=_sprite;
		}else
		//战船
		if(_type==10 && this.imgShip==null){
			this.imgShip=MyTool.createImage1(R.drawable.ship); 
			// The ship table has three frame sets of 3, 3 and 5 groups. Every group stores 128 as
			// its third value and 64 as its fourth.
			short[][] _sprite=new short[3][];
			_sun = new short[24]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-6;  
				 _sun[0*8+2] =128; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =130+0*64;  
				 _sun[0*8+6] =128; _sun[0*8+7] =42;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =-6;  
				 _sun[1*8+2] =128; _sun[1*8+3] =64;  
				 _sun[1*8+4] =0+0*128; _sun[1*8+5] =346+0*64;  
				 _sun[1*8+6] =128; _sun[1*8+7] =44;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-6;  
				 _sun[2*8+2] =128; _sun[2*8+3] =64;  
				 _sun[2*8+4] =0+0*128; _sun[2*8+5] =43+0*64;  
				 _sun[2*8+6] =128; _sun[2*8+7] =43;
				 
			 _sprite[0]=_sun;
			 
			 _sun = new short[24]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-7;  
				 _sun[0*8+2] =128; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =221+0*64;  
				 _sun[0*8+6] =128; _sun[0*8+7] =41;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =-7;  
				 _sun[1*8+2] =128; _sun[1*8+3] =64;  
				 _sun[1*8+4] =0+0*128; _sun[1*8+5] =391+0*64;  
				 _sun[1*8+6] =128; _sun[1*8+7] =43;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-7;  
				 _sun[2*8+2] =128; _sun[2*8+3] =64;  
				 _sun[2*8+4] =0+0*128; _sun[2*8+5] =87+0*64;  
				 _sun[2*8+6] =128; _sun[2*8+7] =42;
				 
			 _sprite[1]=_sun;
			 
			 _sun = new short[40]; 
				 _sun[0*8+0] =0; _sun[0*8+1] =-18;  
				 _sun[0*8+2] =128; _sun[0*8+3] =64;  
				 _sun[0*8+4] =0+0*128; _sun[0*8+5] =435+0*64;  
				 _sun[0*8+6] =128; _sun[0*8+7] =32;
				 
				 _sun[1*8+0] =0; _sun[1*8+1] =-4;  
				 _sun[1*8+2] =128; _sun[1*8+3] =64;  
				 _sun[1*8+4] =0+0*128; _sun[1*8+5] =263+0*64;  
				 _sun[1*8+6] =128; _sun[1*8+7] =45;
				 
				 _sun[2*8+0] =0; _sun[2*8+1] =-12;  
				 _sun[2*8+2] =128; _sun[2*8+3] =64;  
				 _sun[2*8+4] =0+0*128; _sun[2*8+5] =309+0*64;  
				 _sun[2*8+6] =128; _sun[2*8+7] =36;
				 
				 _sun[3*8+0] =0; _sun[3*8+1] =-8;  
				 _sun[3*8+2] =128; _sun[3*8+3] =64;  
				 _sun[3*8+4] =0+0*128; _sun[3*8+5] =0+0*64;  
				 _sun[3*8+6] =128; _sun[3*8+7] =42;
				 
				 _sun[4*8+0] =0; _sun[4*8+1] =-2;  
				 _sun[4*8+2] =128; _sun[4*8+3] =64;  
				 _sun[4*8+4] =0+0*128; _sun[4*8+5] =173+0*64;  
				 _sun[4*8+6] =128; _sun[4*8+7] =47;
				 
			 _sprite[2]=_sun;
			// This is the last branch. A type 10 call with imgShip already set ends here with
			// nothing loaded.
			this.shtsShip=_sprite;
		}
	}
}
