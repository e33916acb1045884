/*
 * Runs one level of the shooting game: logic advances a game clock each frame, spawns enemies from
 * the level's spawn table, updates enemies, allied units, effects, shells and pickups, and fires
 * the player's gun, cannon and called air strike, while paint draws the scene shifted by the
 * screen offset and then the HUD. Enemies sit in a map under increasing keys, and an int array of
 * those keys sets the order in which they are updated, hit-tested and drawn; addEnemy appends to
 * it, logic removes finished enemies and SortEnemy reorders it every frame. A level is prepared by
 * setData and then startGame, which nextGame, endlessGame and reGame wrap; ifPass watches the
 * stage goal and setPass awards medals, saves progress and opens the result screen. Touch handlers
 * mostly set the firing flags that the next logic call acts on.
 */
package com.fenribex.cf2h.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.flurry.android.FlurryAgent;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.SocialTestCase;
import com.fenribex.cf2h.banker.AntitankBanker;
import com.fenribex.cf2h.banker.BankerObject;
import com.fenribex.cf2h.banker.CannonBanker;
import com.fenribex.cf2h.banker.GunBanker;
import com.fenribex.cf2h.bullet.Bullet;
import com.fenribex.cf2h.bullet.BulletObject;
import com.fenribex.cf2h.bullet.Crater;
import com.fenribex.cf2h.bullet.Shell;
import com.fenribex.cf2h.enemy.AirShip;
import com.fenribex.cf2h.enemy.Amphibious;
import com.fenribex.cf2h.enemy.Armored;
import com.fenribex.cf2h.enemy.Bulldozer;
import com.fenribex.cf2h.enemy.EnemyBase;
import com.fenribex.cf2h.enemy.EnemyData;
import com.fenribex.cf2h.enemy.EnemyObject;
import com.fenribex.cf2h.enemy.Jeep;
import com.fenribex.cf2h.enemy.Landing;
import com.fenribex.cf2h.enemy.Officer;
import com.fenribex.cf2h.enemy.Sapper;
import com.fenribex.cf2h.enemy.Ship;
import com.fenribex.cf2h.enemy.Soldier;
import com.fenribex.cf2h.enemy.Tank;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.object.PlayerObject;
import com.fenribex.cf2h.object.PropObject;
import com.fenribex.cf2h.tool.Circle;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.tool.Teach;
import com.fenribex.sdkv1.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

@SuppressLint("UseSparseArrays")
public class GameUI extends UIbase{
	/**
	 * Set by the constructor, returned by getInstance and set back to null in clean, so
	 * getInstance gives null before a screen is built and after it is cleaned up.
	 */
	private static GameUI gameui;
	
	/**
	 * Reload ring drawn over the crosshair while the active weapon has blnAutoReload set; shootGun
	 * and shootCannon show it, and it is hidden once the gun refills or the cannon cooldown ends.
	 */
	private Circle circle;
	private Bitmap[] imgHelp;
	/**
	 * While true, logic and touchDownLogic do nothing and the next touch-up only dismisses the
	 * help images, so the game stays frozen behind the overlay.
	 */
	private boolean blnIsShowHelp;
	private boolean blnIsGun;				//是否显示机枪操作界面
	private boolean blnIsCannon;			//是否显示大炮操作界面
	/**
	 * Set by underAttack and cleared by paint right after it draws the red tint, so a hit tints a
	 * single frame.
	 */
	private boolean blnIsBruise;			//是否受伤
	private boolean blnIsInvincible;		//是否吃无敌药
	private boolean blnIsSecond;			//判断是否2秒内连续击中
	/**
	 * Set when a timed stage reaches zero; shootPhone then calls setPass 400 ms after the last
	 * bombing wave.
	 */
	private boolean blnIsOverBomb;			//判断核弹投放完毕
	/**
	 * Enabled by setData on levels 1 to 4 for the periodic air bombing in logic.
	 */
	private boolean blnIsCannons;			//是否有飞机轰炸
	private boolean blnCannonsSound;		//飞机轰炸的提前声音
	/**
	 * Set by produceEnemy once the kill counter in shtsStageCondition[1] reaches zero; ifPass then
	 * waits for the field to hold nothing but type 2 enemies before calling setPass.
	 */
	private boolean blnIsCondition;			//是否满足通关条件
	private boolean blnIsRank;				//是否显示升级提示
	/**
	 * True while the pending pickup amounts below still have something left for addPropItem to pay
	 * out.
	 */
	private boolean blnIsPropAdd;			//是否添加道具

	public MapObject map;
	private int intPlaneX;					//飞机X坐标
	private int intPlaneY;					//飞机Y坐标
	public Vector<BulletObject> vBulletList;
	private final byte PHONE_NONE = 0;		//无呼叫轰炸
	private final byte PHONE_FLY = 1;		//飞机飞行
	private final byte PHONE_BOMB = 2;		//扔炸弹
	/**
	 * Moves from PHONE_NONE to PHONE_FLY in initPlane, to PHONE_BOMB once the plane is off the
	 * left edge, and back to PHONE_NONE after the third bombing wave in shootPhone.
	 */
	private byte bytPhoneType;				//轰炸类型
	private byte bytPlanePeck;				//飞机俯冲次数
	private long logPlanePeck;				//飞机俯冲日志时间
	/**
	 * Crosshair spread in pixels, 0 to 10: one step wider per shot, one step narrower per frame
	 * while neither weapon fires, and reset to 0 when the fire button is released.
	 */
	private byte bytAimPointX;				//瞄准位置X坐标
	/**
	 * Wall-clock time of the previous logic call; 0 means none yet, so the first frame does not
	 * advance the game clock.
	 */
	private long logTimer;					//防止动画卡顿
	private long logCannonsTime;			//飞机轰炸日志时间
	private long logSecondTime;				//2秒时间
	/**
	 * Hits in a row on enemies reporting getIsBruise; a miss in getGunHit or a win in setMedal
	 * stores the best streak in Rms.shtContinuousHit and resets it.
	 */
	private byte bytContinuousHit;          //连续击中的次数
	/**
	 * Hits counted inside a 1000 ms window opened through blnIsSecond and logSecondTime; the best
	 * count goes to Rms.bytSecondHit.
	 */
	private byte bytSecondNum;				//2秒内击中的数量
	/**
	 * Next key for hEnemyList; enemList advances it after addEnemy stores an enemy, and startGame
	 * resets it to 0.
	 */
	private int intEnemyIndex;				//敌人索引
	public EnemyData enemyData;
	private long logStartTime;				//关卡开始的时间

	/**
	 * Keys into hEnemyList in update and draw order; null whenever no enemy is alive, so code
	 * reading it checks for null first.
	 */
	private int[] intsEnemyListIndex;	//敌人列表索引
	private HashMap<Integer, EnemyBase> hEnemyList;
	private Vector<BulletObject> vCraterList;
	private Vector<BulletObject> vShellList;
	private Vector<PropObject> vPropList;
	
	/**
	 * Left edge of the gun-bore gauge on the HUD, set in init 190 px from the right screen edge.
	 */
	private short shtGunboreX;
	/**
	 * Offset of the gauge ball from the bore, 0 to 70, proportional to the gun clip; dragging it
	 * to 50 or more reloads.
	 */
	private short shtGunEmbolusX;			//机枪球状X坐标

	/**
	 * Pickup amounts still owed to the player; logicPropList adds to them and addPropItem pays
	 * them out a little each frame.
	 */
	private short shtAddHp;					//增加生命
	private short shtAddInterphon;			//增加电话
	private short shtAddShell;				//增加炮弹
	private short shtAddBullet;				//增加机枪弹夹

	/**
	 * Rank-up animation: the new epaulet image travels from the screen centre toward the epaulet
	 * slot by the per-frame steps below, then replaces imgList[4].
	 */
	private Bitmap imgTempRank;
	private int intTempRankX;
	private int intTempRankY;
	private int intTempRankXStep;
	private int intTempRankYStep;
	/**
	 * Rank-up message, shown for 5000 ms of game clock from logRankInfoTime.
	 */
	private String strRankInfo;
	private long logRankInfoTime;
	
	private Teach teach;					//教学信息

	/**
	 * Start of the invincibility set by setInvincible; logic ends it after 10000 ms.
	 */
	private long logInvincibleTime;
	
	/**
	 * Registers this as the shared instance and starts the game clock at 1000000 ms, so any
	 * timestamp field still at 0 reads as long elapsed in the time checks.
	 */
	public GameUI() {
		gameui = this;
		MyTool.longTime = 1000000L;
		bytUIState = UIbase.UIBASE_GAME;
	}
	
	/**
	 * Returns null before construction and after clean.
	 */
	public static GameUI getInstance() {
		return gameui;
	}

	/**
	 * Button names are the strings touchDownLogic and touchUpLogic compare against, so renaming
	 * one here breaks its handler; the "gun" button also fires the cannon when the weapon mode is
	 * switched.
	 */
	public void addGameButton() {
		ButtonObject temp = new ButtonObject("gear", R.drawable.btn_caidan, R.drawable.btn_caidan, 30, 30,MySurfaceView.view.shtScreenWidth );
		addButton2(temp);
		
		temp = new ButtonObject("gun", R.drawable.fire, R.drawable.fire_2, MyTool.intPScreenWidth-68,260,MySurfaceView.view.shtScreenWidth);
		temp.noPlaySound();
		addButton2(temp);
		
		temp = new ButtonObject("cannon", R.drawable.swapweapon, R.drawable.swapweapon_2, 0,260,MySurfaceView.view.shtScreenWidth);
		temp.noPlaySound();
		addButton2(temp);
		temp = new ButtonObject("talkie", R.drawable.ui_talkie, R.drawable.ui_talkie_2, 0,80,MySurfaceView.view.shtScreenWidth);
		temp.noPlaySound();
		addButton2(temp);
		
		temp = new ButtonObject("yaoxiang", R.drawable.btn_medicalbuy, R.drawable.btn_medicalbuy_2, MyTool.intPScreenWidth-38,182,MySurfaceView.view.shtScreenWidth);
		addButton2(temp);
	}
	/**
	 * Builds the parts that outlive a level: the gauge position, EnemyData, the map and the reload
	 * ring. Must run before setData, which reads enemyData and map.
	 */
	@Override
	public void init() {
		shtGunboreX = (short) (MyTool.intPScreenWidth-190);
		enemyData = new EnemyData();
		
		map = new MapObject();
		map.setMapType();
		
		circle = new Circle();
	}
	public void initGameData() {
		// The new object is not kept here; the code reads it back through GameData.getInstance(),
		// as setLevel and addProp also do.
		new GameData();
		GameData.getInstance().initPropList();
	}
	public void playMusic() {
		map.startMusic();
	}
	
	public void createImage() {
		// Slots 13 and 14 stay null. Slot 4 holds the epaulet for the current rank and is swapped
		// in logic after a rank-up; slot 20 is the buy icon drawn when phones or medkits run out;
		// slot 21 is the arrow handed to enemies in produceEnemy.
		imgList = new Bitmap[22];
		
		imgList[0] = MyTool.createImage1(R.drawable.ui_rank);
		imgList[1] = MyTool.createImage1(R.drawable.ui_hp2);
		imgList[2] = MyTool.createImage1(R.drawable.ui_hp1);
		imgList[3] = MyTool.createImage1(R.drawable.ui_hp);
		imgList[4] = MyTool.createImage1(getEpauletId(MyTool.player.bytRankLv));
		imgList[5] = MyTool.createImage1(R.drawable.ui_yellow_hp0);
		imgList[6] = MyTool.createImage1(R.drawable.ui_numb11);
		imgList[7] = MyTool.createImage1(R.drawable.ui_paodang);
		imgList[8] = MyTool.createImage1(R.drawable.ui_paodang_2);
		imgList[9] = MyTool.createImage1(R.drawable.ui_danyao2);
		imgList[10] = MyTool.createImage1(R.drawable.ui_danyao);
		imgList[11] = MyTool.createImage1(R.drawable.qiangshuang);
		imgList[12] = MyTool.createImage1(R.drawable.ball);

		imgList[15] = MyTool.createImage1(R.drawable.shadow);
		imgList[16] = MyTool.createImage1(R.drawable.zhunxin);
		imgList[17] = MyTool.createImage1(R.drawable.zhunxin_2);
		imgList[18] = MyTool.createImage1(R.drawable.ui_maohao);
		
		imgList[19] = MyTool.createImage1(R.drawable.quan);
		imgList[20] = MyTool.createImage1(R.drawable.btn_boombuy);
		imgList[21] = MyTool.createImage1(R.drawable.arrow);
	}
	/**每个关卡进入都要重新设置的信息*/
	public void setData() {
		// Rerun for every level before startGame: replaces the bullet, crater and enemy
		// containers, loads the level's spawn table and unlocks allied units through setLevel.
		vBulletList = new Vector<BulletObject>();
		vCraterList = new Vector<BulletObject>(1, 1);
		
		hEnemyList = new HashMap<Integer, EnemyBase>();
		intsEnemyListIndex = null;
		bytPhoneType = PHONE_NONE;
		enemyData.initData(MyTool.player.shtMapLv);
		setLevel();

		// The help overlay appears only on level 1 when it is also the furthest level reached and
		// no higher difficulty has been played.
		if(MyTool.player.shtMapLv == 1 && MyTool.player.shtMapMaxLv == 1 && Rms.bytMaxDegree <= 0) {
			blnIsShowHelp = true;
			imgHelp = new Bitmap[2];
			imgHelp[0] = MyTool.createImage1(R.drawable.help1);
			imgHelp[1] = MyTool.createImage1(R.drawable.help2);
		}
		// Air bombing runs on levels 1 to 4; logCannonsTime is set to now so the first bomb falls
		// 4000 ms in, with its warning sound at 3000 ms.
		if(MyTool.player.shtMapLv <= 4) {
			blnIsCannons = true;
			blnCannonsSound = false;
			logCannonsTime = MyTool.longTime;
			
			// On a first visit to level 4 with the first gun still at power level 0, teach state 1
			// is set.
			if(Rms.bytMaxDegree <= 0 && MyTool.player.shtMapMaxLv <= 4 && MyTool.player.shtMapLv == 4) {
				if(MyTool.player.vGunList.elementAt(0).getPowerLv() == 0) {
					MyTool.bytTeachState = 1;
				}
			}
		} else {
			blnIsCannons = false;
		}
		
		// Puts the gauge ball where the gun clip carried over from the last level places it.
		setGunEmbolusX();
	}
	/**重玩无尽*/
	public void endlessGame() {
		// Jumps to the stored endless level before the usual reset sequence.
		MyTool.player.shtMapLv = MyTool.player.shtMapInfiniteLv;
		map.setMapType();
		setData();
		startGame();
		playMusic();
	}
	/**进入下一关*/
	public void nextGame() {
		// setPass leaves shtMapLv on the level just won, so it is raised here before reloading the
		// map and data.
		MyTool.player.shtMapLv ++;
		map.setMapType();
		setData();
		startGame();
		playMusic();
	}
	/**开始游戏*/
	public void startGame() {
		// Clears the medal queue, shows the level intro for levels 1 to 30 and restarts the level
		// timers. The branches reset Rms trackers that medals read later: level 1 zeroes damage
		// taken (checked on level 6), level 7 marks no shell fired yet (checked on 12), levels 13,
		// 19 and 25 mark no damage yet (checked on 18, 24 and 30), level 19 resets the win streak
		// and level 25 the stage-five kill count and fail flag.
		MyTool.vMedalInfo = null;
		if(MyTool.player.shtMapLv <= 30) {
			UIManager.getInstance().addUI(new LevelsDialogUI(MyTool.player.shtMapLv));
		}
		blnIsCondition = false;
		intEnemyIndex = 0;
		enemyData.logLvTime = MyTool.longTime;
		logStartTime = MyTool.longTime;
		if(MyTool.player.shtMapLv == 31) {
			Rms.longHoldHour = 0;
		} else if(MyTool.player.shtMapLv == 1) {
			Rms.intBruiseSum = 0;	
		} else if(MyTool.player.shtMapLv == 2) {
			teach = new Teach(R.string.positon, Teach.LEFT, 70, 100);
			teach.setVanishTime(4000);
			teach.setShowType((byte) 1);
		} else if(MyTool.player.shtMapLv == 7) {
			Rms.blnEmpireShell = true;
			ifBankerInfo((byte)7, (byte)0);
		} else if(MyTool.player.shtMapLv == 13) {
			Rms.blnIsBruise = true;
		} else if(MyTool.player.shtMapLv == 19) {
			Rms.shtWarriorMedal = 0;
			Rms.blnIsBruise = true;
			Rms.blnOmaha = false;
		} else if(MyTool.player.shtMapLv == 25) {
			Rms.blnIsBruise = true;
			Rms.blnDevilFail = false;
			Rms.intDevilEnemy = 0;
		}
		// Each call shows the allied-unit tip when the named level is first reached on the first
		// difficulty.
		ifBankerInfo((byte)12, (byte)1);
		ifBankerInfo((byte)16, (byte)2);
		ifBankerInfo((byte)20, (byte)3);
		ifBankerInfo((byte)27, (byte)4);
		playMusic();
					
	    // Firing flags are cleared so a button held as the previous level ended does not keep
	    // firing in the new one.
	    blnIsGun = false;
		blnIsCannon = false;
	}
	/**
	 * Shows the popup only when no higher difficulty has been played, the current level equals _lv
	 * and the furthest level reached is not beyond it.
	 */
	private void ifBankerInfo(byte _lv, byte _index) {
		if(Rms.bytMaxDegree <= 0 && MyTool.player.shtMapMaxLv <= _lv && MyTool.player.shtMapLv == _lv) {
			UIManager.getInstance().addUI(new PopupUI(R.string.bankerinfo, PopupUI.POPUP_BANKER_INFO));
		}
	}
	/**无路复活*/
	public void reGame() {
		// Rebuilds the player from the saved Rms records and restarts the current level; the level
		// number is held in _tempLv across the rebuild and written back after the loads.
		short _tempLv = MyTool.player.shtMapLv;
		MyTool.player = new PlayerObject();
		MyTool.player.initWeapon();
		Rms.loadRole();
		Rms.loadProp();
		Rms.loadWeapon();
		Rms.loadGlory();
		MyTool.player.shtMapLv = _tempLv;

		setData();
		startGame();
		playMusic();
	}
	
	/**
	 * After this enemyData, map, circle and the lists are null and getInstance returns null, so no
	 * logic or paint call may follow.
	 */
	@Override
	public void clean() {
		super.clean();
		
		enemyData.cleanData();
		enemyData = null;
		
		map.delMapContent();
		map = null;
		
		vCraterList = null;
		vBulletList = null;
		if(vShellList != null) vShellList = null;
		if(vPropList != null) vPropList = null;
		intsEnemyListIndex = null;
		hEnemyList = null;
		
		circle.clean();
		circle = null;
		
		GameData.getInstance().clean();
		gameui = null;
	}
	/**
	 * Draws back to front in scene space shifted left by shtScreenWidth: map, craters, allied
	 * units, enemies in intsEnemyListIndex order, the map's top layer, pickups, the strike plane,
	 * bullets and shells, the hit tint, the HUD and the tutorial text. The final translate undoes
	 * the first.
	 */
	@Override
	public void paint(Canvas g) {
		g.translate(-MySurfaceView.view.shtScreenWidth, 0);
		map.paint(g);
		
		//弹坑
		if(!vCraterList.isEmpty()) {
			for(BulletObject _crater : vCraterList) {
				_crater.paint(g);
			}
		}
		
		//军官
		for(byte i = 0;i < MyTool.player.bankerList.length;i ++) {
			if(MyTool.player.bankerList[i] != null) {
				MyTool.player.bankerList[i].paint(g, false);
			}
		}
		
		//敌人
		if(intsEnemyListIndex != null) {
			// Enemies are drawn with the view's draw filter inside save/restore so the filter does
			// not carry over to later layers.
			g.save();
			g.setDrawFilter(MySurfaceView.view.pfdf);
			for(int i:intsEnemyListIndex) {
				hEnemyList.get(i).paint(g);
			}
			
			g.restore();
		}
		
		map.paintTop(g);
		
		//道具
		if(vPropList != null) {
			for(PropObject p:vPropList) {
				p.paint(g);
			}
		}
		
		//呼叫轰炸的飞机
		if(bytPhoneType == PHONE_FLY) {
			// The plane is kept in map coordinates and shifted by the scene scroll here; it is
			// drawn at double size around a point inside its image.
			int _tempx = intPlaneX - MapObject.intSceneX;
			int _tempy = intPlaneY - MapObject.intSceneY;

			g.save();
			g.scale(2f, 2f, _tempx+64, _tempy+43);
			MyGraphics.drawImage(g, imgList[15], _tempx, _tempy, 20);
			g.restore();
		}
		
		//子弹
		if(!vBulletList.isEmpty()) {

			g.save();
			g.setDrawFilter(MySurfaceView.view.pfdf);
			for(BulletObject _bullet:vBulletList) {
				_bullet.paint(g);
			}
			g.restore();
		}
		//炮弹
		if(vShellList != null) {
			for(BulletObject _bullet:vShellList) {
				_bullet.paint(g);
			}
		}
		
		if(blnIsBruise) {
			MyGraphics.drawRGB(g, 80, 0xff0000, MySurfaceView.view.shtScreenWidth, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
			blnIsBruise = false;
		}

		drawTop(g);
		
		if(teach != null) {
			teach.paint(g);
		}
		
		g.translate(MySurfaceView.view.shtScreenWidth, 0);
	}
	/**绘制顶部UI*/
	private void drawTop(Canvas g) {
		// Shows either the gun HUD or the cannon HUD depending on blnShowWeaponType, then the
		// stage goal, rank, level, gold, health and button counters.
		if(!MyTool.player.blnShowWeaponType) {
			MyTool.player.woGun.paint(g);
			MyGraphics.drawBigNumber(g, MyTool.player.woGun.getBulletClipNow(), 100, 258);
			MyGraphics.drawImage(g, imgList[9], 80, 278, 20);
			if(MyTool.player.woGun.getBulletClipNow() > 0) {
				int _temp = MyTool.player.woGun.getBulletClipNow();
				if(MyTool.player.woGun.getBulletClipNow() > MyTool.player.woGun.getBulletClipMax()) _temp = MyTool.player.woGun.getBulletClipMax();
				// Turns the clip into 1 to 5 bullet marks: 30 rounds out of 100 gives 30*4/100+1 =
				// 2 marks and a full clip 5; the clip is capped at the maximum first so extra
				// pickup ammo adds no marks.
				int _index = _temp*4/MyTool.player.woGun.getBulletClipMax()+1;
				for(byte i = 0;i < _index;i ++) {
					MyGraphics.drawImage(g, imgList[10], i*10 + 85, 282, 20);
				}
			}
			
			MyGraphics.drawImage(g, imgList[11], shtGunboreX, 295, 20);
			MyGraphics.drawImage(g, imgList[12], shtGunboreX + 5 + shtGunEmbolusX, 275, 20);
			
			// While reloading, the alternate crosshair image and the reload ring are shown.
			if(MyTool.player.woGun.blnAutoReload) {
				drawAimPoint(g, imgList[17]);
				circle.paint(g);
			} else {
				drawAimPoint(g, imgList[16]);
			}
		} else {
			MyTool.player.woCannon.paint(g);
			MyGraphics.drawBigNumber(g, MyTool.player.woCannon.getBulletClipNow(), 110, 245);
			MyGraphics.drawImage(g, imgList[7], 100, 265, 20);
			MyGraphics.drawImage(g, imgList[8], 100, 265, 20);
			if(MyTool.player.woCannon.blnAutoReload) {
				drawAimPoint(g, imgList[17]);
				circle.paint(g);
			} else {
				drawAimPoint(g, imgList[16]);
			}
		}
		
		//任务
		if(enemyData.imgTaskIcon != null) {
			MyGraphics.drawImage(g, enemyData.imgTaskIcon, 75, 21, 3);
		}
		
		// Stage goal in shtsStageCondition: [0] == -2 is a countdown with [1] seconds left, drawn
		// as minutes:seconds, so 125 becomes 2 and 5; -1 has no counter; any other value is a kill
		// target with [1] still to go out of [2], drawn as done/total.
		if(enemyData.shtsStageCondition[0] == -2) {
			int _m = enemyData.shtsStageCondition[1]/60;
			int _s;
			if(_m != 0) {
				_s = enemyData.shtsStageCondition[1]-_m*60;
			} else {
				_s = enemyData.shtsStageCondition[1];
			}
			
			MyGraphics.drawBigNumber_Right(g, _m, 2, 136, 15);
			MyGraphics.drawImage(g, imgList[18], 152, 13, 24);
			MyGraphics.drawBigNumber_Right(g, _s, 2, 184, 15);
		} else if(enemyData.shtsStageCondition[0] != -1) {
			int _temp = 2;
			// Targets above 99 get three digits; the total's x moves with the width, 184 for two
			// digits and 200 for three.
			if(enemyData.shtsStageCondition[2] > 99) {
				_temp = 3;
			}
			MyGraphics.drawBigNumber_Right(g, enemyData.shtsStageCondition[2] - enemyData.shtsStageCondition[1], _temp, 136, 15);
			MyGraphics.drawImage(g, imgList[6], 152, 15, 24);
			MyGraphics.drawBigNumber_Right(g, enemyData.shtsStageCondition[2], _temp, (_temp+1)*16 + 136, 15);
		}
		MyGraphics.drawImage(g, imgList[4], MyTool.intPScreenWidth-50, 15, 20);
		if(blnIsRank) {
			g.save();
			g.scale(1.5f, 1.5f, intTempRankX, intTempRankY);
			MyGraphics.drawImage(g, imgTempRank, intTempRankX, intTempRankY, 3);
			g.restore();
		}
		if(strRankInfo != null) {
			MyGraphics.setFont(18);
			MyGraphics.setColor(0xffffffff);
			MyGraphics.drawString(g, strRankInfo, MyTool.intPScreenWidth/2, 106, 3);
			MyGraphics.setFont(16);
		}
		MyGraphics.drawImage(g, imgList[0], MyTool.intPScreenWidth/2-30, 15, 20);
		
		int _lv = 0;
		// Levels past 30 are endless levels and are shown counting from 1 again, so level 31 shows
		// 1.
		if(MyTool.player.shtMapLv > 30) {
			_lv = MyTool.player.shtMapLv-30;
		} else {
			_lv = MyTool.player.shtMapLv;
		}
		MyGraphics.drawBigNumber(g, _lv, MyTool.intPScreenWidth/2+10, 15);
		
		MyGraphics.drawBigMoneyNumber(g, MyTool.player.getGold(), MyTool.intPScreenWidth/2+70, 15);
		//血
		short _hpLen = (short) (MyTool.player.getNowHp()*102/MyTool.player.getMaxHp());
		if(blnIsInvincible) {
			MyGraphics.drawImage(g, imgList[5], MyTool.intPScreenWidth-30-11, 59, 20);
		}
		MyGraphics.drawImage(g, imgList[1], MyTool.intPScreenWidth-30, 70, 20);
		MyGraphics.drawClipImageRotate(g, imgList[_hpLen >= 50 ? 2:3], MyTool.intPScreenWidth-30+4, 176 - _hpLen, 0, 102 - _hpLen, 8, _hpLen, 8, _hpLen, 0, 20, 0xffffffff);	
			
		//战术按钮、齿轮按钮
		drawButton2(g);
		// With no phones left the buy icon replaces the count; the medkit counter below works the
		// same way.
		if(MyTool.player.getPhoneNum() > 0) {
			MyGraphics.drawBigNumber(g, MyTool.player.getPhoneNum(), 38, 140);
		} else {
			MyGraphics.drawImage(g, imgList[20], 8, 140, 20);
		}

		//药箱
		if(MyTool.player.getToolNum() <= 0) {
			MyGraphics.drawImage(g, imgList[20], MyTool.intPScreenWidth-36, 204, 20);
		} else {
			MyGraphics.drawBigNumber_Right(g, MyTool.player.getToolNum(), 1, MyTool.intPScreenWidth-36, 204);
		}

		if(blnIsShowHelp) {
			// The first help image is drawn as two 240 by 320 halves, one anchored at the left
			// edge and one at the right, with the second image centred over them.
			MyGraphics.drawClipImageBase(g, imgHelp[0], 0, 0, 0, 0, 240, 320, 20, 0xffffffff);
			MyGraphics.drawClipImageBase(g, imgHelp[0], MyTool.intPScreenWidth, 0, 240, 0, 240, 320, 24, 0xffffffff);
			MyGraphics.drawImage(g, imgHelp[1], MyTool.intPScreenWidth/2, 160, 3);
		}
	}
	/**
	 * Draws four crosshair marks left of, above, right of and below the screen centre, each pushed
	 * outward by bytAimPointX pixels so the sight spreads while firing.
	 */
	private void drawAimPoint(Canvas g, Bitmap _img) {
		MyGraphics.drawClipImageRotate(g, _img, MyTool.intPScreenWidth/2-30-bytAimPointX, 158, 0, 0, 26, 5, 26, 5, 0, 20, 0xffffffff);
		MyGraphics.drawClipImageRotate(g, _img, MyTool.intPScreenWidth/2-2, 130-bytAimPointX, 0, 0, 26, 5, 26, 5, 2, 20, 0xffffffff);
		MyGraphics.drawClipImageRotate(g, _img, MyTool.intPScreenWidth/2+4+bytAimPointX, 158, 0, 0, 26, 5, 26, 5, 4, 20, 0xffffffff);
		MyGraphics.drawClipImageRotate(g, _img, MyTool.intPScreenWidth/2-2, 164+bytAimPointX, 0, 0, 26, 5, 26, 5, 8, 20, 0xffffffff);
	}
	
	/**
	 * One game frame, skipped while help shows. The game clock gains the real time since the last
	 * frame when it is under 100 ms and 30 ms otherwise, so a 5 s stall moves the game only 30 ms.
	 * Then the stage check and allied units run before enemies, enemies are resolved before
	 * spawning and sorting, and projectiles, pickups, weapons and the air strike come last.
	 */
	@Override
	public void logic() {
		if(!blnIsShowHelp) {
			if(logTimer != 0) {
				long _temp = System.currentTimeMillis()-logTimer;
				if(_temp < 100) {
					MyTool.longTime += _temp;
				} else {//假设损失了一帧
					MyTool.longTime += 30;
				}
			}
			logTimer = System.currentTimeMillis();
			
			map.logicGravity();
			
			if(teach != null) {
				if(teach.logic()) {
					teach.clean();
					teach = null;
				}
			}
			if(blnIsInvincible) {
				if(MyTool.longTime-logInvincibleTime >= 10000) {
					blnIsInvincible = false;
				}
			}
			ifPass();
			logicBanker();
			
			if(blnIsRank) {
				intTempRankX += intTempRankXStep;
				intTempRankY -= intTempRankYStep;
				// The rank image moves until it reaches the epaulet slot, then replaces the old
				// image, which is recycled first.
				if(intTempRankX >= MyTool.intPScreenWidth-50) {
					blnIsRank = false;
					imgList[4].recycle();
					imgList[4] = null;
					imgList[4] = imgTempRank;
					imgTempRank = null;
				}
			}
			if(strRankInfo != null) {
				if(MyTool.longTime-logRankInfoTime >= 5000) {
					strRankInfo = null;
				}
			}
			if(intsEnemyListIndex != null) {
				// _size and i are stepped back when an element is removed, so the loop next visits
				// the element that slid into slot i.
				short _size = (short) (intsEnemyListIndex.length);
				EnemyBase _eo;
				for(short i = 0;i < _size;i ++) {
					_eo = hEnemyList.get(intsEnemyListIndex[i]);
					_eo.logic();
					
					// getType() == 100 marks an enemy due for removal. Rewards go only to enemies
					// at 0 HP not killed by the air strike (getIsBomb), while the stage counter
					// below counts every removed enemy of a matching type.
					if(_eo.getType() == 100) {
						if(_eo.getHp() <= 0 && !_eo.getIsBomb()) {
							MyTool.player.addGold(_eo.getGold());
							MyTool.player.addExpNum(_eo.getExp());
							// On a 480-wide screen the new rank image starts at (240, 160) and
							// moves (480-50+17-240)/20 = 10 px right and (160-23)/20 = 6 px up per
							// frame. Reaching rank 9 also unlocks the twin machine gun.
							if(MyTool.player.setRank()) {
								blnIsRank = true;
								imgTempRank = MyTool.createImage1(getEpauletId(MyTool.player.bytRankLv));
								
								StringBuffer _sb = new StringBuffer();
								_sb.append(MySurfaceView.resources.getString(R.string.rankgain));
								_sb.append(MySurfaceView.resources.getStringArray(R.array.rank)[MyTool.player.bytRankLv]);
								_sb.append(MySurfaceView.resources.getString(R.string.rankname));
								strRankInfo = _sb.toString();
								if(MyTool.player.bytRankLv >= 9 && !MyTool.player.blnHaveTwinmachine) {
									MyTool.player.blnHaveTwinmachine = true;
								}
								logRankInfoTime = MyTool.longTime;
								
								intTempRankX = MyTool.intPScreenWidth/2;
								intTempRankY = 160;
								intTempRankXStep = (MyTool.intPScreenWidth-50+17-intTempRankX)/20;
								intTempRankYStep = (intTempRankY-23)/20;
							}
							
							enemyData.intGold += _eo.getGold();
							enemyData.intExp += _eo.getExp();
							recordEnemy(_eo);
						}
						// [0] picks which enemies count: one exact type, -3 for types 50, 1, 20
						// and 30, or -4 for types 4, 5, 6, 7 and 9; [1] stops at 0.
						if(enemyData.shtsStageCondition[0] == _eo.getEnemyType()) {
							if(enemyData.shtsStageCondition[1] > 0) enemyData.shtsStageCondition[1] --;
						} else if(enemyData.shtsStageCondition[0] == -3) {
							if(_eo.getEnemyType() == 50 || _eo.getEnemyType() == 1 
									|| _eo.getEnemyType() == 20 || _eo.getEnemyType() == 30) {
								if(enemyData.shtsStageCondition[1] > 0) enemyData.shtsStageCondition[1] --;
							}
						} else if(enemyData.shtsStageCondition[0] == -4) {
							if(_eo.getEnemyType() == 4 || _eo.getEnemyType() == 5 
									|| _eo.getEnemyType() == 6 || _eo.getEnemyType() == 7
									|| _eo.getEnemyType() == 9) {
								if(enemyData.shtsStageCondition[1] > 0) enemyData.shtsStageCondition[1] --;
							}
						}
						hEnemyList.remove(intsEnemyListIndex[i]);
						// Copies the key array without slot i; removing the last enemy sets it to
						// null and clears the map, which ends the loop.
						if(_size > 1) {
							int[] _temp = intsEnemyListIndex;
							intsEnemyListIndex = new int[_temp.length-1];
							short j = 0;
							for(j = 0;j < i; j++) {
								intsEnemyListIndex[j] = _temp[j];
							}
							for(j = (short) (i + 1);j < _temp.length; j++) {
								intsEnemyListIndex[j - 1] = _temp[j];
							}
						} else {
							intsEnemyListIndex = null;
						}
						_size -= 1;
						i -= 1;
						if(intsEnemyListIndex == null || hEnemyList.isEmpty()) {
							intsEnemyListIndex = null;
							hEnemyList.clear();
							break;
						}
					} else if(_eo.getIsHit() && !_eo.blnAttackBanker) {
						_eo.resetHit();
						if(_eo.getEnemyType() != 20) {
							underAttack((byte) (_eo.getEnemyType() == 9 ? 2:1));
						}						
					}
				}
			}
			produceEnemy();
			SortEnemy();
			
			logicBulletList();
			logicCraterList();
			logicShellList();
			logicPropList();
			
			if(blnIsCannons) {
				// A bomb falls every 4000 ms inside a screen-wide band centred on the map, at y
				// from 405; the warning sound plays once, at 3000 ms.
				if(MyTool.longTime-logCannonsTime >= 3000+1000) {
					logCannonsTime = MyTool.longTime;
					int _x = (MapObject.intMapWidth-MyTool.intPScreenWidth)/2 + MyTool.getRandom(MyTool.intPScreenWidth);
					int _y = MyTool.getRandom(415)+405;
					addBulletCannons(_x, _y);
					blnCannonsSound = false;
				} else if(!blnCannonsSound && MyTool.longTime-logCannonsTime>=3000) {
					blnCannonsSound = true;
					MusicManager.getInstance().playSound(R.raw.airattacksound);
				}
			}
			
			addPropItem();
			shootGun();
			shootCannon();
			circle.setAngle();
			
			// Only the active weapon runs its logic; the cannon's reload state ends once
			// fltAttackSpeed ms have passed since its last shot, which also hides the ring.
			if(!MyTool.player.blnShowWeaponType) {
				MyTool.player.woGun.logic();				
			} else {
				MyTool.player.woCannon.logic();
				if(MyTool.player.woCannon.blnAutoReload && MyTool.longTime-MyTool.player.woCannon.longWeaponStart>=MyTool.player.woCannon.fltAttackSpeed) {
					MyTool.player.woCannon.blnAutoReload = false;
					circle.setShow(false);
				}		
			}
			shootPhone();
		}
	}
	/**
	 * The back key stops the music and opens GameMenuUI over the game.
	 */
	@Override
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		MusicManager.getInstance().stopMediaPlayer();
		UIManager.getInstance().addUI(new GameMenuUI());
	}
	/**
	 * Every touch-down first drops both firing flags; holding the "gun" button sets the flag for
	 * the current weapon mode, read each frame by shootGun or shootCannon. Touch coordinates are
	 * unshifted, so the gauge box subtracts shtScreenWidth to match paint. Off the buttons, with
	 * the clip not full, dragging on the 80 by 45 gauge moves the ball forward or up to 8 px back,
	 * and reaching 50 reloads.
	 */
	@Override
	public void touchDownLogic() {
		if(!blnIsShowHelp) {
			blnIsGun = false;
			blnIsCannon = false;
			String _name = touchDownButton();
			if(_name != null) {
				if(_name.equals("gun")) {
					if(!MyTool.player.blnShowWeaponType) blnIsGun = true;
					else blnIsCannon = true;
				}	
			} else {
				if(MyTool.player.woGun.getBulletClipNow() < MyTool.player.woGun.getBulletClipMax() && MyTool.touchMove(shtGunboreX + 5-MySurfaceView.view.shtScreenWidth, 275, 80, 45)) {
					short _tempx = (short) (MyTool.intTouchMoveX - (shtGunboreX + 5-MySurfaceView.view.shtScreenWidth));
					if(_tempx+8 >= shtGunEmbolusX) {
						shtGunEmbolusX = _tempx;
						if(shtGunEmbolusX >= 50) {
							MusicManager.getInstance().playSound(R.raw.changebulletsound);
							changeBullet();
						}
					}
				}	
			}
		}
	}
	/**
	 * The first touch-up while help shows only closes it. Otherwise "gun" release stops firing and
	 * resets spread, "cannon" flips the weapon mode, "talkie" spends a phone to call the plane
	 * when no strike is running or opens the shop at tab 1, and "yaoxiang" spends a medkit for
	 * full HP only when HP is below maximum, or opens the shop at tab 2 when none are left.
	 */
	@Override
	public void touchUpLogic() {
		if(blnIsShowHelp) {
			blnIsShowHelp = false;
			imgHelp = null;
		} else {
			blnIsGun = false;
			blnIsCannon = false;
			String _name = touchUpButton();
			if(_name != null) {
				if(_name.equals("gear")) {
					MusicManager.getInstance().stopMediaPlayer();
					UIManager.getInstance().addUI(new GameMenuUI());
				} else if(_name.equals("gun")) {
					if(!MyTool.player.blnShowWeaponType) {
						blnIsGun = false;	
						if(!MyTool.player.woGun.blnAutoReload) {
							MusicManager.getInstance().playSound(R.raw.bulletfalling);
						}
					} else blnIsCannon = false;
					bytAimPointX = 0;
				} else if(_name.equals("cannon")) {
					MyTool.player.blnShowWeaponType = MyTool.player.blnShowWeaponType ? false:true;
				} else if(_name.equals("talkie")) {
					if(this.bytPhoneType == PHONE_NONE) {
						if(MyTool.player.getPhoneNum() > 0) {
							initPlane();
							MyTool.player.addPhoneNum(-1);
						} else {
							ShopDialogUI _sd = new ShopDialogUI(ShopDialogUI.SHOP_TOOL);
							_sd.setNowIndex((byte) 1);
							UIManager.getInstance().addUI(_sd);
						}
					}
				} else if(_name.equals("yaoxiang")) {
					if(MyTool.player.getToolNum() > 0) {
						if(MyTool.player.getNowHp() < MyTool.player.getMaxHp()) {
							MyTool.player.addToolNum(-1);
							MyTool.player.setNowHp(MyTool.player.getMaxHp());
						}
					} else {
						ShopDialogUI _sd = new ShopDialogUI(ShopDialogUI.SHOP_TOOL);
						_sd.setNowIndex((byte) 2);
						UIManager.getInstance().addUI(_sd);
					}
				}
			}
		}
	}
	/**
	 * Stops both weapons when the touch is cancelled.
	 */
	@Override
	public void touchClean() {
		blnIsGun = false;
		blnIsCannon = false;
		return;
	}
	
	/**根据军衔取得icon
	 * @param _epaulet 军衔
	 * @return 对应肩章icon*/
	private int getEpauletId(byte _epaulet) {
		// _epaulet must be 0 to 9; each rank maps to the image at the same position.
		int[] _ids = {R.drawable.ui_junxian1,R.drawable.ui_junxian2,R.drawable.ui_junxian3,R.drawable.ui_junxian4,
				R.drawable.ui_junxian5,R.drawable.ui_junxian6,R.drawable.ui_junxian7,R.drawable.ui_junxian8,
				R.drawable.ui_junxian9,R.drawable.ui_junxian10
		};
		return _ids[_epaulet];
	}
	/**设置球的位置*/
	private void setGunEmbolusX() {
		// Scales the capped clip to the 0 to 70 gauge range: 45 of 90 rounds gives 35. Needs a
		// clip maximum above 0.
		int _clip = MyTool.player.woGun.getBulletClipNow();
		if(MyTool.player.woGun.getBulletClipNow() > MyTool.player.woGun.getBulletClipMax()) {
			_clip = MyTool.player.woGun.getBulletClipMax();
		}
		shtGunEmbolusX = (short) (_clip*70/MyTool.player.woGun.getBulletClipMax()); 
	}
	/**换弹*/
	private void changeBullet() {
		MyTool.player.woGun.setBulletClipNow(MyTool.player.woGun.getBulletClipMax());
		setGunEmbolusX();
	}
	/**添加炸弹*/
	private void addBulletCannons(int _x, int _y) {
		// The crater is appended last, so callers needing its area read the last element of
		// vCraterList right after this call.
		MusicManager.getInstance().playSound(R.raw.boom);
		vBulletList.add(new Bullet((byte) 10, _x, _y));
		vCraterList.add(new Crater(_x, _y));
	}
	/**发射子弹*/
	private void shootGun() {
		// Fires only while held, not reloading, with rounds left and fltAttackSpeed ms since the
		// last shot. Each shot sends shtArea pellets: the first one, two or three (plain, twin,
		// twin3 guns) go to the screen centre, the rest land at random within 40 px of it. Below
		// rank 8 each pellet costs a round; from rank 8 only the first does. An empty clip starts
		// the automatic reload.
		if(blnIsGun) {
			if(!MyTool.player.woGun.blnAutoReload && MyTool.player.woGun.getBulletClipNow() > 0) {
				if(MyTool.longTime-MyTool.player.woGun.longWeaponStart >= MyTool.player.woGun.fltAttackSpeed) {
					MyTool.player.woGun.longWeaponStart = MyTool.longTime;
					
					MusicManager.getInstance().playSound(MyTool.player.woGun.intSoundID);
					
					if(bytAimPointX < 10) {
						bytAimPointX += 1;
					}
					byte _index = 0;
					if(MyTool.player.woGun.bytGunType == MyTool.GUN_TWINMACHINE) {
						_index = 1;
					} else if(MyTool.player.woGun.bytGunType == MyTool.GUN_TWINMACHINE3) {
						_index = 2;
					}
					MyTool.player.woGun.startFream();
					for(byte i = 0;i < MyTool.player.woGun.shtArea;i ++) {
						enemyData.intShootSum ++;
						if(i <= _index) {
							getGunHit(MyTool.intPScreenWidth/2, 160);
						} else {
							getGunHit(MyTool.intPScreenWidth/2-20+MyTool.getRandom(40), MyTool.getRandom(40)+140);
						}
						
						if(MyTool.player.bytRankLv < 8 || i == 0){
							MyTool.player.woGun.addBulletClipNow(-1);
						}

						if(MyTool.player.woGun.getBulletClipNow() <= 0) {
							MyTool.player.woGun.addBulletClipNow(0);
							MyTool.player.woGun.longAutoReload = MyTool.longTime;
							MyTool.player.woGun.blnAutoReload = true;
							if(circle != null) circle.setShow(true);
							break;
						}
					}
					setGunEmbolusX();
				}
			}
		} else {
			// Spread shrinks only when the cannon is not firing either, since both weapons share
			// bytAimPointX.
			if(bytAimPointX > 0 && !blnIsCannon) {
				bytAimPointX -= 1;
			}
		}
		
		//机枪弹药补充
		if(MyTool.player.woGun.blnAutoReload && MyTool.longTime-MyTool.player.woGun.longAutoReload >= MyTool.player.woGun.shtAutoReload/5) {
			MusicManager.getInstance().playSound(R.raw.changebulletsound);
			MyTool.player.woGun.longAutoReload = MyTool.longTime;
			MyTool.player.woGun.addBulletClipNow(MyTool.player.woGun.getBulletClipMax()/5);
			if(MyTool.player.woGun.getBulletClipNow() >= MyTool.player.woGun.getBulletClipMax()) {
				MyTool.player.woGun.setBulletClipNow(MyTool.player.woGun.getBulletClipMax());
				MyTool.player.woGun.blnAutoReload = false;
				circle.setShow(false);
			}
			setGunEmbolusX();
		}
	}
	/**机枪获取点击数据*/
	private void getGunHit(int _x, int _y) {	
		// Tests enemies in list order and stops at the first that lies under the point and accepts
		// the hit, so a pellet damages one enemy at most. The point is in screen space and is
		// moved by the scene scroll.
		if(intsEnemyListIndex != null) {
			short _size = (short) (intsEnemyListIndex.length);
			EnemyBase _eo;
			for(short i = 0;i < _size;i ++) {
				_eo = hEnemyList.get(intsEnemyListIndex[i]);	
				if(_eo.ifHit(MapObject.intSceneX+_x, MapObject.intSceneY+_y, 1, 1)) {
					if(_eo.receiveAttack((byte) 0, MyTool.player.woGun.shtPower)) {
						enemyData.intHitSum ++;
						if(_eo.getEnemyType() == 4 || _eo.getEnemyType() == 5
								|| _eo.getEnemyType() == 6 || _eo.getEnemyType() == 7
								|| _eo.getEnemyType() == 9) {
							vBulletList.add(new Bullet((byte) 9, MapObject.intSceneX+_x, MapObject.intSceneY+_y));
						} else {
							vBulletList.add(new Bullet((byte) 4, MapObject.intSceneX+_x, MapObject.intSceneY+_y));
						}
							
						if(_eo.getIsBruise()) {
							bytContinuousHit ++;
						}
						// The first hit opens a 1000 ms window and hits inside it add to the
						// count; the first hit after it stores the best count and closes the
						// window without being counted.
						if(!blnIsSecond) {
							blnIsSecond = true;
							logSecondTime = MyTool.longTime;
							bytSecondNum = 1;
						} else if(MyTool.longTime-logSecondTime <= 1000) {
							bytSecondNum ++;
						} else {
							if(bytSecondNum > Rms.bytSecondHit) {
								Rms.bytSecondHit = bytSecondNum;
							}
							blnIsSecond = false;
						}						
						
						return;
					}
				}
			}
		}
		
		// A miss ends the hit streak and leaves one splash below the shore line or another between
		// horizon and shore; above the horizon nothing is drawn.
		if(bytContinuousHit > Rms.shtContinuousHit) {
			Rms.shtContinuousHit = bytContinuousHit;
		}
		bytContinuousHit = 0;
		if(MapObject.intSceneY + _y > MapObject.intShoreLine) {
			vBulletList.add(new Bullet((byte) 0, MapObject.intSceneX+_x, MapObject.intSceneY+_y));
		} else if(MapObject.intSceneY + _y > MapObject.intHorizon) {
			vBulletList.add(new Bullet((byte) 1, MapObject.intSceneX+_x, MapObject.intSceneY+_y));
		}
	}
	/**发射炮弹*/
	private void shootCannon() {
		// A shot also sets blnAutoReload, used as the cannon's cooldown and cleared in logic. The
		// mortar launches a Shell that lands later in logicShellList; other cannons hit the screen
		// centre at once, only where scene y is past 365, with one effect up to 440 and another
		// beyond. At y 400 the first sits at 400+20-27-(800-420)/10 = 355. Firing clears
		// Rms.blnEmpireShell, the level 12 medal condition.
		if(blnIsCannon) {
			if(MyTool.player.woCannon.getBulletClipNow() > 0) {
				if(MyTool.longTime-MyTool.player.woCannon.longWeaponStart >= MyTool.player.woCannon.fltAttackSpeed) {
					MusicManager.getInstance().playSound(MyTool.player.woCannon.intSoundID);
					MyTool.player.woCannon.longWeaponStart = MyTool.longTime;
					MyTool.player.woCannon.blnAutoReload = true;
					if(circle != null) circle.setShow(true);
					
					if(bytAimPointX < 10) {
						bytAimPointX += 1;
					}
					MyTool.player.woCannon.startFream();
					MyTool.player.woCannon.addBulletClipNow(-1);
					Rms.intShellNum ++;
					if(MyTool.player.woCannon.bytGunType == MyTool.CANNON_MORTAR) {
						if(vShellList == null) vShellList = new Vector<BulletObject>(1, 1);
						vShellList.add(new Shell(MyTool.intPScreenWidth/2+MapObject.intSceneX, MapObject.intSceneY + 220));
					} else {
						int _y = MapObject.intSceneY + 160;
						if(_y > 365) {
							int _x = MyTool.intPScreenWidth/2+MapObject.intSceneX;
							if(_y <= 440) {
								Bullet _b = new Bullet((byte) 3, _x, _y+20-27-(800-(_y+20))/10);
								vBulletList.add(_b);
							} else {
								vBulletList.add(new Bullet((byte) -6, _x, _y));
							}
							getCannonHit(_x-20, _y-20, 40, 40, MyTool.player.woCannon.shtPower, MyTool.player.woCannon.shtArea);
						}
					}
					if(Rms.blnEmpireShell) {
						Rms.blnEmpireShell = false;
					}
				}
			} else {
				// An empty clip is pinned at 0 and the firing frame reset.
				MyTool.player.woCannon.setBulletClipNow(0);
				MyTool.player.woCannon.resetFream();
			}
		} else {
			if(bytAimPointX > 0 && !blnIsGun) {
				bytAimPointX -= 1;
			}
		}
	}
	/**大炮造成伤害*/
	private void getCannonHit(int _x, int _y, int _w, int _h, short _power, int _scope) {
		// Shrinks the blast square with depth: DrawPlace is y as a percentage of 800 and the side
		// is that share of _scope, centred in the given box. For y 600 and scope 80, DrawPlace is
		// 75 and the side 60, so a 40 px box at x gets the square at x-10. Every overlapping enemy
		// takes the damage.
		if(intsEnemyListIndex != null) {
			int _size = intsEnemyListIndex.length;
			EnemyBase _eo;
			int DrawPlace = _y*100/800;
			int _tw = _scope*DrawPlace/100;
			int _tx = _x+(_w-_tw)/2;
			int _ty = _y+(_h-_tw)/2;
			for(short i = 0;i < _size;i ++) {
				_eo = hEnemyList.get(intsEnemyListIndex[i]);
				if(_eo.ifHit(_tx, _ty, _tw, _tw)) {
					_eo.receiveAttack((byte) 11, _power);
				}
			}
		}
	}
	/**设置飞机位置*/
	private void initPlane() {
		// The plane enters at the right edge of the map, halfway down.
		intPlaneX = MapObject.intMapWidth;
		intPlaneY = MapObject.intMapHeight / 2;
		MusicManager.getInstance().playSound(R.raw.call);
		bytPhoneType = PHONE_FLY;
	}
	/**飞机飞行*/
	private void shootPhone() {
		// The plane moves 30 px left per frame; past x -128 bombing starts. Every 200 ms a wave of
		// 20 explosions lands at random spots inside the map margins; bytPlanePeck counts 1, 2, 3,
		// and on the third the state returns to none and getPhoneHit applies the damage, so three
		// waves fall.
		if(bytPhoneType != PHONE_NONE) {
			if(bytPhoneType == PHONE_FLY) {
				intPlaneX -= 30;
				if(intPlaneX <= -128) {
					bytPhoneType = PHONE_BOMB;
					bytPlanePeck = 0;
					logPlanePeck = MyTool.longTime;
					MusicManager.getInstance().playSound(R.raw.airattackbomsound);
				}
			} else if(bytPhoneType == PHONE_BOMB) {
				if(MyTool.longTime-logPlanePeck >= 200) {
					logPlanePeck = MyTool.longTime;
					bytPlanePeck++;
					if(bytPlanePeck > 2) {
						bytPhoneType = PHONE_NONE;
						getPhoneHit();
					}
					for(byte i = 0;i < 20;i ++) {
						int _x = MyTool.getRandom(MapObject.intMapWidth-480)+240;
						int _y = MyTool.getRandom(380)+450;
						vBulletList.add(new Bullet((byte) 6, _x, _y));
					}
				}
			}
		} else if(blnIsOverBomb) {
			if(MyTool.longTime-logPlanePeck >= 400) {
				logPlanePeck = MyTool.longTime;
				blnIsOverBomb = false;
				setPass();
			}
		}
	}
	/**轰炸造成伤害*/
	private void getPhoneHit() {
		// Types 2, 3 and 10 (AirShip, Landing and Ship in addEnemy) are spared; the rest take
		// 999999 damage and are marked as bombed, which denies their reward in logic.
		if(intsEnemyListIndex != null) {
			int _size = intsEnemyListIndex.length;
			EnemyBase _eo;
			for(short i = 0;i < _size;i ++) {
				_eo = hEnemyList.get(intsEnemyListIndex[i]);
				if(_eo.getEnemyType() != 2 && _eo.getEnemyType() != 3
						&& _eo.getEnemyType() != 10) {
					_eo.receiveAttack((byte) 6, 999999);
					_eo.setIsBomb();
				}
			}
		}
	}
	/**敌人生产器*/
	private void produceEnemy() {
		// With at most two enemies left and either the kill target met or the spawn table used up,
		// enemies lower than 100 px above the attack line get the arrow marker.
		if(intsEnemyListIndex != null && intsEnemyListIndex.length <= 2) {
			boolean _bln = false;
			if(!blnIsCondition) {
				byte i = 0;
				for(;i < enemyData.vEnemyData.size();i ++) {
					EnemyObject _ea1 = enemyData.vEnemyData.elementAt(i);
					if(_ea1.bytRound != 0 || _ea1.bytNowNumber != 0) {
						break;
					}
				}
				if(i >= enemyData.vEnemyData.size()) {
					_bln = true;
				}
			} else {
				_bln = true;
			}
			if(_bln) {
				for(int _index : intsEnemyListIndex) {
					EnemyBase _eb = hEnemyList.get(_index);
					if(_eb.getY() > MapObject.intAttackLine-100) {
						_eb.setShowA(imgList[21]);
					}
				}
			}
		}
		// Spawning stops at 100 enemies and once a kill target is met. Only entries of types 1, 2,
		// 3, 6 and 10 spawn here; other vehicles come aboard landing craft. An entry acts once per
		// intOnceTime ms: an empty batch waits intRoundTime from the round start, then refills to
		// bytMaxNumber and uses a round; otherwise one enemy spawns. -1 means no limit. With max 3
		// and 2 rounds, three enemies arrive intOnceTime apart, then a pause, then three more.
		if(intsEnemyListIndex == null || intsEnemyListIndex.length < 100) {
			if(enemyData.shtsStageCondition[0] != -1 && enemyData.shtsStageCondition[1] <= 0) {
				blnIsCondition = true;
			} else {
				EnemyObject _ea;
				for(byte i = 0;i < enemyData.vEnemyData.size();i ++) {
					_ea = enemyData.vEnemyData.elementAt(i);
					if(_ea.bytType == 1 || _ea.bytType == 2 || _ea.bytType == 3
							|| _ea.bytType == 6 || _ea.bytType == 10) {
						if(MyTool.longTime-_ea.logTime >= _ea.intOnceTime) {
							if(_ea.bytRound != 0 || _ea.bytNowNumber != 0) {
								_ea.logTime = MyTool.longTime;
								if(_ea.bytNowNumber <= 0 && _ea.bytNowNumber != -1) {
									if(MyTool.longTime-_ea.longRoundTime >= _ea.intRoundTime) {
										_ea.longRoundTime = MyTool.longTime;
										_ea.bytNowNumber = _ea.bytMaxNumber;
										if(_ea.bytRound != -1) _ea.bytRound --;
									}
								} else {
									if(_ea.bytNowNumber != -1) _ea.bytNowNumber --;
									
									if(_ea.bytType != 2) {
										// Ground and sea units appear at random x from 590 on the
										// shore line less 15; airships start 100 px from the right
										// map edge.
										addEnemy(_ea.bytType, MyTool.getRandom(300) + 590, MapObject.intShoreLine - 15);
									} else {
										addEnemy(_ea.bytType, MapObject.intMapWidth - 100, MapObject.intShoreLine - 15);
									}
									
									if(_ea.longRoundTime == 0) _ea.longRoundTime = MyTool.longTime;
								}
							}
						}
					}
				}
			}
		}
	}
	/**添加敌人
	 * @param _enemy 敌人类型
	 * @param _y 敌人y坐标*/
	public void addEnemy(byte _enemy, int _x, int _y) {
		// _enemy must be one of the listed types; the new enemy shares EnemyData's images and is
		// stored under intEnemyIndex, which enemList then appends and advances.
		switch(_enemy) {
		case 1:
			Soldier soldier1 = new Soldier((byte) 1, _x, _y);
			soldier1.setImage(enemyData.imgSoldier, enemyData.shtsSoldier);
			hEnemyList.put(intEnemyIndex, soldier1);
			break;
		case 20:
			Sapper sapper = new Sapper(_x, _y);
			sapper.setImage(enemyData.imgSapper, enemyData.shtsSapper);
			hEnemyList.put(intEnemyIndex, sapper);
			break;
		case 30:
			Officer officer = new Officer(_x, _y);
			officer.setImage(enemyData.imgOfficer, enemyData.shtsOfficer);
			hEnemyList.put(intEnemyIndex, officer);
			break;
		case 4:
			Jeep jeep = new Jeep(_x, _y);
			jeep.setImage(enemyData.imgJeep, enemyData.shtsJeep);
			hEnemyList.put(intEnemyIndex, jeep);
			break;
		case 5:
			Armored armored = new Armored(_x, _y);
			armored.setImage(enemyData.imgArmored, enemyData.shtsArmored);
			hEnemyList.put(intEnemyIndex, armored);
			break;
		case 6:
			Amphibious amphibious = new Amphibious(_x, _y);
			amphibious.setImage(enemyData.imgAmphibious, enemyData.shtsAmphibious);
			hEnemyList.put(intEnemyIndex, amphibious);
			break;
		case 7:
			Bulldozer bulldozer = new Bulldozer(_x, _y);
			bulldozer.setImage(enemyData.imgBulldozer, enemyData.shtsBulldozer);
			hEnemyList.put(intEnemyIndex, bulldozer);
			break;
		case 9:
			Tank tank = new Tank(_x, _y);
			tank.setImage(enemyData.imgTank, enemyData.shtsTank);
			hEnemyList.put(intEnemyIndex, tank);
			break;
		case 2:
			AirShip aship = new AirShip(_x, _y);
			aship.setImage(enemyData.imgAirship, enemyData.shtsAirship);
			hEnemyList.put(intEnemyIndex, aship);
			break;
		case 10:
			Ship ship = new Ship(_y);
			ship.setImage(enemyData.imgShip, enemyData.shtsShip);
			hEnemyList.put(intEnemyIndex, ship);
			break;
		case 3:
			Landing land = new Landing(_x, _y);
			land.setImage(enemyData.imgLanding, enemyData.shtsLanding);
			// Loads the landing craft: walks the vehicle entries (types 4 to 9) from the end,
			// takes one unit from each limited entry, refilling from a round or removing an entry
			// with nothing left, and hands each type to setArmoured. Walking backward keeps
			// removeElementAt from shifting entries not yet visited.
			for(short i = (short)(enemyData.vEnemyData.size()-1);i >= 0;i --) {
				EnemyObject _eo = enemyData.vEnemyData.elementAt(i);
				if(_eo.bytType >= 4 && _eo.bytType <= 9) {
					if(_eo.bytRound != -1 && _eo.bytNowNumber != -1) {
						if(_eo.bytNowNumber > 0) {
							_eo.bytNowNumber --;
						} else {
							if(_eo.bytRound <= 0) {
								enemyData.vEnemyData.removeElementAt(i);
								continue;
							}
							_eo.bytRound --;
							_eo.bytNowNumber = _eo.bytMaxNumber;
							_eo.bytNowNumber --;
						}						
					}								
					land.setArmoured(_eo.bytType);
				}
			}
			hEnemyList.put(intEnemyIndex, land);
			break;
		case 50:
			Soldier soldier = new Soldier((byte) 50, _x, _y);
			soldier.setImage(enemyData.imgSoldier, enemyData.shtsSoldier);
			hEnemyList.put(intEnemyIndex, soldier);
			break;
		}
		enemList();
	}
	/**记录所有敌人列表*/
	private void enemList() {
		// The first key gets a one-slot array; later keys extend a copy by one.
		if(intsEnemyListIndex == null) {
			intsEnemyListIndex = new int[]{intEnemyIndex+1};
			intsEnemyListIndex[0] = intEnemyIndex;
		} else {
			int[] _temp = intsEnemyListIndex;
			intsEnemyListIndex = new int[_temp.length+1];
			System.arraycopy(_temp, 0, intsEnemyListIndex, 0, _temp.length);
			intsEnemyListIndex[_temp.length] = intEnemyIndex;
		}
		intEnemyIndex++; 
		
		// The thresholds match tier flags 48 to 50 of bytsGloryList, which are medal 16 in
		// setMedal; while a tier is still open, the largest number of type 1 soldiers on the field
		// is kept in Rms.intNumSoldier.
		if((intsEnemyListIndex.length >= 60 && Rms.bytsGloryList[48] == 0)||
				(intsEnemyListIndex.length >= 80 && Rms.bytsGloryList[49] == 0) || 
				(intsEnemyListIndex.length >= 100 && Rms.bytsGloryList[50] == 0)) {
			int _soldierSum = 0;
			int _size = intsEnemyListIndex.length;
			EnemyBase _eo;
			for(short i = 0;i < _size;i ++) {
				_eo = hEnemyList.get(intsEnemyListIndex[i]);	
				if(_eo.getEnemyType() == 1) _soldierSum ++;
			}
			if(_soldierSum > Rms.intNumSoldier) {
				Rms.intNumSoldier = _soldierSum;
			}
		}
	}
	/**添加道具
	 * @param _type 道具类型
	 * @param _x 道具x坐标
	 * @param _y 道具y坐标*/
	public void addProp(byte _type, int _x, int _y) {
		PropObject _po = new PropObject(_type, GameData.getInstance().imgsPropList[_type], _x, _y);
		if(vPropList == null) vPropList = new Vector<PropObject>(1, 1);
		// New pickups go to the front of the list.
		vPropList.add(0, _po);
	}
	/**敌人攻击玩家
	 * @param _hp 掉血数量*/
	private void underAttack(byte _hp) {
		// Sound and tint happen even when invincible, but HP is lost only otherwise. Damage on
		// levels 1 to 6 builds the level 6 medal total, and any damage clears the no-damage flag.
		// At 0 HP the revive popup opens.
		MusicManager.getInstance().playSound(R.raw.playerbehit);
		blnIsBruise = true;
		if(!blnIsInvincible) {
			if(MyTool.player.shtMapLv <= 6) Rms.intBruiseSum += _hp;
			
			MyTool.player.addNowHp(-_hp);
			if(Rms.blnIsBruise) {
				Rms.blnIsBruise = false;
			}
			if(MyTool.player.getNowHp() <= 0) {
				MyTool.player.setNowHp(0);
				UIManager.getInstance().addUI(new PopupUI(R.string.revive, (byte) 4));
			}
		}
	}
	/**游戏失败*/
	public void gameOver() {
		// Resets the win streak, raises the fail count up to 10, discards this level's gold and
		// experience totals, saves medals and shows the defeat screen.
		Rms.shtWarriorMedal = 0;
		// Failing any level from 25 to 30 rules out the stage 5 kill medal.
		if(((MyTool.player.shtMapLv-1)/6+1) == 5) {
			Rms.blnDevilFail = true;
		}
		if(Rms.shtContinuousFail < 10) {
			Rms.shtContinuousFail ++;
		}
		enemyData.intExp = 0;
		enemyData.intGold = 0;
		Rms.saveGlory();
		UIManager.getInstance().addUI(new LevelsOverUI(LevelsOverUI.LEVELS_OVER));
	}
	/**军官逻辑*/
	private void logicBanker() {
		// Per allied unit: run its logic, then visit living enemies from the last, skipping types
		// 2, 3 and 10. Contact is checked first; when the unit is ready to fire, type 0 fights
		// infantry and type 4, type 1 fights vehicles, and other units shell the enemy.
		EnemyBase _eo;
		for(byte k = 0;k < MyTool.player.bankerList.length;k++){//军官
			if(MyTool.player.bankerList[k] != null) {
				MyTool.player.bankerList[k].logic();
				if(intsEnemyListIndex != null) {
					for(short i = (short) (intsEnemyListIndex.length-1);i >= 0;i --) {	
						_eo = hEnemyList.get(intsEnemyListIndex[i]);
						if(_eo.getHp() == 0 || _eo.getEnemyType() == 3 
								|| _eo.getEnemyType() == 2 || _eo.getEnemyType() == 10) continue;
						
						//碾压
						rolloff(MyTool.player.bankerList[k], _eo);
						
						if(MyTool.player.bankerList[k].getIsAttack()) {//发射
							if(MyTool.player.bankerList[k].bytBankerType == 0) {//步枪兵
								if(_eo.getEnemyType() == 1 || _eo.getEnemyType() == 30 
										|| _eo.getEnemyType() == 50 || _eo.getEnemyType() == 4) {
									if(MyTool.player.bankerList[k].isHit(_eo.getX(), _eo.getY(), _eo.getW(), _eo.getH())) {
										MyTool.player.bankerList[k].logAttackTime = MyTool.longTime;
										MyTool.player.bankerList[k].showBullet((byte) 14);
										_eo.receiveAttack((byte) 0, MyTool.player.bankerList[k].getPower());
										
										vBulletList.add(new Bullet((byte) 4, _eo.getX()+_eo.getW()/2, _eo.getY()+_eo.getH()/2));
									}
								}
							} else if(MyTool.player.bankerList[k].bytBankerType == 1) {//反坦克兵
								if(_eo.getEnemyType() == 4 || _eo.getEnemyType() == 5
										|| _eo.getEnemyType() == 6 || _eo.getEnemyType() == 7
										|| _eo.getEnemyType() == 9) {//地面战车
									if(MyTool.player.bankerList[k].isHit(_eo.getX(), _eo.getY(), _eo.getW(), _eo.getH())) {
										MyTool.player.bankerList[k].logAttackTime = MyTool.longTime;
										MyTool.player.bankerList[k].showBullet((byte) 14);
										_eo.receiveAttack((byte) 0, MyTool.player.bankerList[k].getPower());
										
										vBulletList.add(new Bullet((byte) 9, _eo.getX()+_eo.getW()/2,
												_eo.getY()+_eo.getH()/2));
									}
								}
							} else {//大炮
								if(MyTool.player.bankerList[k].isHit(_eo.getX(), _eo.getY(), _eo.getW(), _eo.getH())) {
									MyTool.player.bankerList[k].logAttackTime = MyTool.longTime;
									MyTool.player.bankerList[k].showBullet((byte) 14);
									addBulletCannons(_eo.getX()-10, _eo.getY()-10);
									
									// The crater just added by addBulletCannons is the last
									// element; its area widened by 30 px on every side is the
									// splash.
									Crater _c = (Crater) vCraterList.elementAt(vCraterList.size()-1);
									getCannonHit(_c.intDPlaceX-30, _c.intDPlaceY-30, _c.intDrawPlaceW+60, _c.intDrawPlaceH+60,
											MyTool.player.bankerList[k].getPower(), MyTool.player.bankerList[k].getArea());
								}
							}
						}
					}
				}
			}
		}
	}
	/**碾压效果*/
	private boolean rolloff(BankerObject _bo, EnemyBase _eo) {
		// The contact box is the enemy's width, 10 px tall, 30 px below its drawn y. A dead unit
		// releases the enemy from attacking it. A living unit makes infantry types attack it,
		// losing 500 per sapper (type 20) hit and 100 per other hit; other enemy types in contact
		// deal 1000 per frame. Returns true on contact.
		boolean _bln = false;
		if(_bo.isRolloff(_eo.getX(), (int)_eo.fltDrawPlaceY+30, _eo.getW(), 10)) {
			if(_bo.blnIsDead) {
				if(_eo.getIsAttack()) {
					_eo.setAttackBanker(false);
				}
			} else {
				if(_eo.getEnemyType() == 1 || _eo.getEnemyType() == 50
						|| _eo.getEnemyType() == 30 || _eo.getEnemyType() == 20) {
					if(!_eo.getIsAttack()) {
						_eo.setAttackBanker(true);
					}
					if(_eo.getIsHit()) {
						_eo.resetHit();
						if(_eo.getEnemyType() == 20) {
							_bo.underAttack(500);
						} else {
							_bo.underAttack(100);
						}
					}
				} else {
					_bo.underAttack(1000);
				}
			}
			_bln = true;
		}
		return _bln;
	}
	/**记录敌人死亡数*/
	private void recordEnemy(EnemyBase _eo) {
		// Adds to per-level and lifetime kill counts by category; kills on levels 25 to 30 also
		// build the stage-five total.
		enemyData.intKillSum ++;
		if(((MyTool.player.shtMapLv-1)/6+1) == 5) {
			Rms.intDevilEnemy ++;
		}
		switch(_eo.getEnemyType()) {
		case 1:
		case 20:
		case 30:
		case 50:
			enemyData.intKillRole ++;
			Rms.intKillRole ++;
			break;
		case 2:
			enemyData.intKillAir ++;
			Rms.intKillAirShip ++;
			break;
		case 10:
			enemyData.intKillShip ++;
			break;
		case 4:
		case 5:
			enemyData.intKillCar ++;
			Rms.intKillChariot ++;
			break;
		case 6:
		case 7:
		case 9:
			enemyData.intKillCar ++;
			Rms.intKillTank ++;
			Rms.intKillChariot ++;
			break;
		}
	}
	/**是否通过关卡*/
	private void ifPass() {
		// Three pass rules by shtsStageCondition[0]. -1: pass once no spawn entry has units or
		// rounds left (-1 entries do not block) and the field is empty. -2: [1] counts down from
		// [2] seconds of accumulated game time, so 90 and 30500 ms give 60; at 0 the air strike is
		// called and blnIsOverBomb makes shootPhone call setPass. Otherwise pass once the target
		// is met and only type 2 enemies remain.
		if(enemyData.shtsStageCondition[0] == -1) {
			for(EnemyObject _e : enemyData.vEnemyData) {
				if(_e.bytRound > 0 || _e.bytNowNumber > 0) {
					return;
				}
			}
			if(intsEnemyListIndex == null) {//判断过关
				setPass();
			}
		} else if(enemyData.shtsStageCondition[0] == -2) {
			if(enemyData.logLvTime != 0 && enemyData.shtsStageCondition[1] != 0) {
				enemyData.intLvTime += MyTool.longTime - enemyData.logLvTime; 
				enemyData.logLvTime = MyTool.longTime;
				enemyData.shtsStageCondition[1] = (short) (enemyData.shtsStageCondition[2] - (enemyData.intLvTime/1000));
				if(enemyData.shtsStageCondition[1] <= 0) {
					enemyData.shtsStageCondition[1] = 0;
					blnIsOverBomb = true;
					initPlane();
				}
			}
		} else {
			if(blnIsCondition) {
				if(intsEnemyListIndex != null) {
					EnemyBase _eb;						
					for(int i = 0;i < intsEnemyListIndex.length;i ++) {
						_eb = hEnemyList.get(intsEnemyListIndex[i]);
						if(_eb.getEnemyType() != 2) {//判断还存在敌人
							return;
						}
					}
				}
				blnIsCondition = false;
				setPass();
			}
		}
	}
	/**记录过关后信息*/
	private void setPass() {
		// Raises the win streak, sends the experience score and awards medals. On level 30 with a
		// difficulty below 2, the furthest level resets to 1 when the current difficulty is at
		// least the highest, and the first difficulty sets the endless start to 31. shtMapLv is
		// raised while progress is saved, so saves and the analytics event hold the next level,
		// then lowered back to the level just won.
		Rms.shtWarriorMedal ++;
		SocialTestCase.testSendScore(MyTool.player.getExpNum());
		setMedal();
		if(MyTool.player.shtMapLv == 30) {
			if(Rms.bytMaxDegree < 2) {
				if(Rms.bytDegree >= Rms.bytMaxDegree) {
					MyTool.player.shtMapMaxLv = 1;
				}
				if(Rms.bytMaxDegree <= 0) {
					MyTool.player.shtMapInfiniteLv = (short) (MyTool.player.shtMapLv+1);
				}
			}
			UIManager.getInstance().addUI(new LevelsOverUI(LevelsOverUI.LEVELS_PASS));
		} else {
			UIManager.getInstance().addUI(new LevelsOverUI(LevelsOverUI.LEVELS_WIN));
		}
		// Rank 0 players get full health after a win.
		if(MyTool.player.bytRankLv < 1) {
			MyTool.player.setNowHp(MyTool.player.getMaxHp());
		}		
		MyTool.player.shtMapLv++;
		uploadLevel(MyTool.player.shtMapLv);
		
		// Clearing level 1 for the first time on the first difficulty gives three phones.
		if(Rms.bytMaxDegree <= 0 && MyTool.player.shtMapMaxLv < 2 && MyTool.player.shtMapLv==2) {
			MyTool.player.addPhoneNum(3);
		}
		
		if(MyTool.player.shtMapLv > 30) {
			// Past 30 the endless start follows the player; otherwise the furthest level rises,
			// unlocking the Gatling gun from 22.
			MyTool.player.shtMapInfiniteLv = MyTool.player.shtMapLv;
		} else if(MyTool.player.shtMapLv > MyTool.player.shtMapMaxLv) {
			MyTool.player.shtMapMaxLv = MyTool.player.shtMapLv;
			if(MyTool.player.shtMapMaxLv >= 22 && !MyTool.player.blnHaveGatlin) {
				MyTool.player.blnHaveGatlin = true;
			}
		}
		Rms.saveRole(MyTool.player);
		Rms.saveProp(MyTool.player);
		Rms.saveWeapon(MyTool.player);
		Rms.amendRoleList();
		MyTool.player.shtMapLv --;
	}
	/**设置军官开启*/
	private void setLevel() {
		// Fills empty allied slots as levels unlock them: slot 0 at 7, 1 at 12, 2 at 16, 3 at 20
		// and 4 at 27, or all at once on a higher difficulty; the Gatling gun unlocks at 22.
		// Positions are x, y pairs in the banker array, and filled slots are kept across levels.
		if(Rms.bytMaxDegree > 0 || MyTool.player.shtMapLv >= 7) {
			int[] banker = new int[]{502, 590, 952, 590, 602, 670, 842, 670, 722, 750};
			if(MyTool.player.bankerList[0] == null) {
				GunBanker _gb = new GunBanker((byte) 2, banker[0], banker[1]);
				_gb.setBanker(GameData.getInstance().imgBankerGun, GameData.getInstance().shtsBankerGun);
				MyTool.player.bankerList[0] = _gb;	
			}
			
			if((Rms.bytMaxDegree > 0 || MyTool.player.shtMapLv >= 12) && MyTool.player.bankerList[1] == null) {
				GunBanker _gb = new GunBanker((byte) 2, banker[2], banker[3]);
				_gb.setBanker(GameData.getInstance().imgBankerGun, GameData.getInstance().shtsBankerGun);
				MyTool.player.bankerList[1] = _gb;
			}
			if((Rms.bytMaxDegree > 0 || MyTool.player.shtMapLv >= 16) && MyTool.player.bankerList[2] == null) {
				AntitankBanker _ab = new AntitankBanker((byte) 2, banker[4], banker[5]);
				_ab.setBanker(GameData.getInstance().imgBankerTank, GameData.getInstance().shtsBankerTank);
				MyTool.player.bankerList[2] = _ab;
			}
			if((Rms.bytMaxDegree > 0 || MyTool.player.shtMapLv >= 20) && MyTool.player.bankerList[3] == null) {
				AntitankBanker _ab = new AntitankBanker((byte) 2, banker[6], banker[7]);
				_ab.setBanker(GameData.getInstance().imgBankerTank, GameData.getInstance().shtsBankerTank);
				MyTool.player.bankerList[3] = _ab;
			}
			if((Rms.bytMaxDegree > 0 || MyTool.player.shtMapLv >= 22) && !MyTool.player.blnHaveGatlin) {
				MyTool.player.blnHaveGatlin = true;
			}
			if((Rms.bytMaxDegree > 0 || MyTool.player.shtMapLv >= 27) && MyTool.player.bankerList[4] == null) {
				CannonBanker _cb = new CannonBanker((byte) 2, banker[8], banker[9]);
				_cb.setBanker(GameData.getInstance().imgBankerCannon, GameData.getInstance().shtsBankerCannon);
				MyTool.player.bankerList[4] = _cb;							
			}
		}
	}
	/**设置勋章*/
	private void setMedal() {
		// _jieduan is the six-level stage: levels 1 to 6 give 1, 25 to 30 give 5, endless levels 6
		// and up. Stage medals are checked on their last level, tiered by difficulty; medal 4 on
		// level 6 needs damage taken of at least two-thirds of max HP, so 60 for a max of 90.
		int _jieduan = (MyTool.player.shtMapLv-1)/6+1;
		if(_jieduan == 1) {//第一阶段
			if(MyTool.player.shtMapLv == 6) {//殊死一搏
				if(Rms.intBruiseSum >= MyTool.player.getMaxHp()/3*2) {
					if(Rms.bytDegree == 0) {
						addMedalList(4, 1);
					} else if(Rms.bytDegree == 1) {
						addMedalList(4, 2);
					} else if(Rms.bytDegree == 2) {
						addMedalList(4, 3);
					}
				}
			}
		} else if(_jieduan == 2) {//第二阶段
			if(MyTool.player.shtMapLv == 12) {//海上壁虎
				if(Rms.blnEmpireShell) {
					if(Rms.bytDegree == 0) {
						addMedalList(9, 1);
					} else if(Rms.bytDegree == 1) {
						addMedalList(9, 2);
					} else if(Rms.bytDegree == 2) {
						addMedalList(9, 3);
					}
				}
			}
		} else if(_jieduan == 3) {//第三阶段
			if(MyTool.player.shtMapLv == 18) {//滑坡突击
				if(Rms.blnIsBruise) {
					addMedalList(14, 1);
				}
			}
		} else if(_jieduan == 4){//第四阶段
			if(MyTool.player.shtMapLv == 24) {//强渡大河
				if(Rms.bytDegree == 0) {
					// Six wins in a row means levels 19 to 24 all passed without a loss, since
					// startGame zeroes the count at level 19 and gameOver zeroes it on a loss.
					if(Rms.shtWarriorMedal >= 6) addMedalList(5, 1);
					if(!Rms.blnOmaha) addMedalList(12, 1);
				} else if(Rms.bytDegree == 1) {
					if(Rms.shtWarriorMedal >= 6) addMedalList(5, 2);
					if(!Rms.blnOmaha) addMedalList(12, 2);
				} else if(Rms.bytDegree == 2) {
					if(Rms.shtWarriorMedal >= 6) addMedalList(5, 3);
					if(!Rms.blnOmaha) addMedalList(12, 3);
				}
				if(Rms.blnIsBruise) {
					addMedalList(14, 2);
				}
			}
		} else if(_jieduan == 5){//第五阶段
			// Accuracy is enemy hits per 100 pellets fired: 850 hits out of 1000 gives 85, tier 2.
			byte _hit = 0;
			if(enemyData.intShootSum > 0) {
				_hit = (byte) (enemyData.intHitSum*100/enemyData.intShootSum);
			}
			if(_hit >= 90) {
				addMedalList(18, 3);
			} else if(_hit >= 80) {
				addMedalList(18, 2);
			} else if(_hit >= 70) {
				addMedalList(18, 1);
			}
			
			if(!Rms.blnDevilFail) {
				if(Rms.intDevilEnemy >= 8000) {
					addMedalList(7, 3);
				} else if(Rms.intDevilEnemy >= 6000) {
					addMedalList(7, 2);
				} else if(Rms.intDevilEnemy >= 4000) {
					addMedalList(7, 1);
				}
			}
			if(MyTool.player.shtMapLv == 30) {
				if(Rms.bytDegree == 0) {
					// Medal 0 needs a zero fail count; medal 17 comes with finishing level 30.
					if(Rms.shtContinuousFail <= 0) addMedalList(0, 1);
					addMedalList(17, 1);
				} else if(Rms.bytDegree == 1) {
					if(Rms.shtContinuousFail <= 0) addMedalList(0, 2);
					addMedalList(17, 2);
				} else if(Rms.bytDegree == 2) {
					if(Rms.shtContinuousFail <= 0) addMedalList(0, 3);
					addMedalList(17, 3);
				}
				if(Rms.blnIsBruise) {
					addMedalList(14, 3);
				}
			}
		} else if(_jieduan > 5){//最后
			// Endless play adds this level's game time; whole hours decide the tier.
			Rms.longHoldHour += MyTool.longTime-logStartTime;
			int _time = (int) (Rms.longHoldHour/1000/60/60);//时
			if(_time >= 3) {
				addMedalList(8, 3);
			} else if(_time >= 2) {
				addMedalList(8, 2);
			} else if(_time >= 1) {
				addMedalList(8, 1);
			}
		}
		
		// The counters below are checked after every win; each chain tests the highest tier first,
		// so only the top tier reached is offered to addMedalList.
		if(Rms.bytSecondHit >= 5) {
			if(Rms.bytSecondHit >= 15) {
				addMedalList(11, 3);
			} else if(Rms.bytSecondHit >= 10) {
				addMedalList(11, 2);
			} else {
				addMedalList(11, 1);
			}
		}
		// The best one-second hit count starts over after each win.
		Rms.bytSecondHit = 0;
		
		if(Rms.intKillTank >= 1000) {
			addMedalList(1, 3);
		} else if(Rms.intKillTank >= 400) {
			addMedalList(1, 2);
		} else if(Rms.intKillTank >= 100) {
			addMedalList(1, 1);
		}

		if(Rms.intKillRole >= 50000) {
			addMedalList(2, 3);
		} else if(Rms.intKillRole >= 20000) {
			addMedalList(2, 2);
		} else if(Rms.intKillRole >= 5000) {
			addMedalList(2, 1);
		}
		if(Rms.intKillChariot >= 4000) {
			addMedalList(3, 3);
		} else if(Rms.intKillChariot >= 1500) {
			addMedalList(3, 2);
		} else if(Rms.intKillChariot >= 400) {
			addMedalList(3, 1);
		}
		if(Rms.intKillAirShip >= 2000) {
			addMedalList(6, 3);
		} else if(Rms.intKillAirShip >= 800) {
			addMedalList(6, 2);
		} else if(Rms.intKillAirShip >= 200) {
			addMedalList(6, 1);
		}

		if(bytContinuousHit > Rms.shtContinuousHit) {
			Rms.shtContinuousHit = bytContinuousHit;
		}
		bytContinuousHit = 0;
		if(Rms.shtContinuousHit >= 100) {
			addMedalList(10, 3);
		} else if(Rms.shtContinuousHit >= 50) {
			addMedalList(10, 2);
		} else if(Rms.shtContinuousHit >= 20) {
			addMedalList(10, 1);
		}
		
		if(Rms.shtContinuousFail >= 7) {
			addMedalList(13, 3);
		} else if(Rms.shtContinuousFail >= 5) {
			addMedalList(13, 2);
		} else if(Rms.shtContinuousFail >= 3) {
			addMedalList(13, 1);
		}
		
		if(Rms.intShellNum >= 5000) {
			addMedalList(15, 3);
		} else if(Rms.intShellNum >= 2000) {
			addMedalList(15, 2);
		} else if(Rms.intShellNum >= 500) {
			addMedalList(15, 1);
		}
		
		if(Rms.intNumSoldier >= 100) {
			addMedalList(16, 3);
		} else if(Rms.intNumSoldier >= 80) {
			addMedalList(16, 2);
		} else if(Rms.intNumSoldier >= 60) {
			addMedalList(16, 1);
		}
		
		byte _star1 = 0;
		byte _star2 = 0;
		byte _star3 = 0;
		// bytsGloryList holds three tier flags per medal. Medal 19 is awarded when every other
		// medal has its tier-1 flag set, and likewise for tiers 2 and 3.
		for(byte i = 0;i < Rms.bytsGloryList.length/3 - 1;i ++) {
			if(Rms.bytsGloryList[i*3 + 0] != 0) _star1 ++;
			if(Rms.bytsGloryList[i*3 + 1] != 0) _star2 ++;
			if(Rms.bytsGloryList[i*3 + 2] != 0) _star3 ++;
		}
		if(_star1 >= Rms.bytsGloryList.length/3 - 1) {
			addMedalList(19, 1);
		} else if(_star2 >= Rms.bytsGloryList.length/3 - 1) {
			addMedalList(19, 2);
		} else if(_star3 >= Rms.bytsGloryList.length/3 - 1) {
			addMedalList(19, 3);
		}
		
		Rms.saveGlory();
	}
	/**敌人列表排序*/
	private void SortEnemy() {
		// Orders enemies by bottom edge so lower ones are drawn later and appear in front: slot i
		// takes any later enemy whose bottom is above the current holder's. A type 50 enemy in
		// state 1 or 3 counts as 100 px lower for its first comparison, so it is drawn over
		// enemies up to 100 px below it.
		if(intsEnemyListIndex != null) {
			int _length = intsEnemyListIndex.length;
			if(_length > 1) {
				EnemyBase _eo1,_eo2;
				for(short i = 0;i < _length-1;i ++) {
					_eo1 = hEnemyList.get(intsEnemyListIndex[i]);
					if(_eo1.getEnemyType() == 50 && (_eo1.getType() == 1 || _eo1.getType() == 3)) {
						int _py = _eo1.getH()+100;
						int _tempY = _eo1.getY()+_py;
						
						for(short j = (short) (i + 1); j < _length; j ++) {
							_eo2 = hEnemyList.get(intsEnemyListIndex[j]);
							if(_tempY > _eo2.getY()+_eo2.getH()) {
								int _temp = intsEnemyListIndex[i];
								intsEnemyListIndex[i] = intsEnemyListIndex[j];
								intsEnemyListIndex[j] = _temp;
								
								_eo2 = hEnemyList.get(intsEnemyListIndex[i]);
								_tempY = _eo2.getY()+_eo2.getH();
							}
						}
					} else {
						int _tempY = _eo1.getY()+_eo1.getH();
						for(short j = (short) (i + 1); j < _length; j ++) {
							_eo2 = hEnemyList.get(intsEnemyListIndex[j]);
							if(_tempY > _eo2.getY()+_eo2.getH()) {
								int _temp = intsEnemyListIndex[i];
								intsEnemyListIndex[i] = intsEnemyListIndex[j];
								intsEnemyListIndex[j] = _temp;
								
								_eo2 = hEnemyList.get(intsEnemyListIndex[i]);
								_tempY = _eo2.getY()+_eo2.getH();
							}
						}
					}
				}
			}
		}
	}
	/**处理子弹列表*/
	private void logicBulletList() {
		// Walks from the end so remove does not skip an element; logic1 returning true means the
		// effect has finished.
		if(!vBulletList.isEmpty()) {
			int _size = vBulletList.size()-1;
			BulletObject _eo;
			for(int i = _size;i >= 0;i --) {
				_eo = vBulletList.get(i);
				if(_eo.logic1()) {
					vBulletList.remove(i);
					if(vBulletList.isEmpty()) break;
				}
			}
		}
	}
	/**处理弹坑列表*/
	private void logicCraterList() {
		if(!vCraterList.isEmpty()) {
			int _size = vCraterList.size()-1;
			BulletObject _eo;
			for(int i = _size;i >= 0;i --) {
				_eo = vCraterList.get(i);
				if(_eo.logic1()) {
					vCraterList.remove(i);
					if(vCraterList.isEmpty()) break;
				}		
			}
		}
	}
	/**处理炮弹列表*/
	private void logicShellList() {
		// A shell landing between y 400 and 440 gives a small burst and damage box; past 440 it
		// makes an explosion and crater and damages the crater area; a shell landing higher just
		// disappears. x moves right by 30% of the depth percentage: at y 500 depth is 62, x gains
		// 18 and y becomes 500+20-57-(1000-520)/10 = 415. The list returns to null when empty.
		if(vShellList != null) {
			int _size = vShellList.size()-1;
			BulletObject _eo;
			int DrawPlace;
			for(int i = _size;i >= 0;i --) {
				_eo = vShellList.get(i);
				DrawPlace = _eo.intDPlaceY*100/800;
				if(_eo.logic1()) {
					int _x = _eo.intDPlaceX+DrawPlace*30/100;
					int _y;
					if(_eo.intDPlaceY > 400 && _eo.intDPlaceY <= 440) {
						_y = _eo.intDPlaceY + 20 - 57 - (900 - (_eo.intDPlaceY + 20))/10;
						Bullet _b = new Bullet((byte) 3, _x, _y);
						vBulletList.add(_b);
						getCannonHit(_b.intDPlaceX+_b.intDrawPlaceW, _b.intDPlaceY+_b.intDrawPlaceH*2, _b.intDrawPlaceW, _b.intDrawPlaceH, MyTool.player.woCannon.shtPower, MyTool.player.woCannon.shtArea);
					} else if(_eo.intDPlaceY > 440){
						_y = _eo.intDPlaceY + 20 - 57 - (1000 - (_eo.intDPlaceY + 20))/10;
						addBulletCannons(_x, _y);
						Crater _c = (Crater) vCraterList.elementAt(vCraterList.size()-1);
						getCannonHit(_c.intDPlaceX, _c.intDPlaceY, _c.intDrawPlaceW, _c.intDrawPlaceH,
								MyTool.player.woCannon.shtPower, MyTool.player.woCannon.shtArea);
					}
					vShellList.remove(i);					
					if(vShellList.isEmpty()) {
						vShellList = null;
						break;
					}
				}		
			}
		}
	}
	/**处理道具列表*/
	private void logicPropList() {
		// Finished pickups add to the pending amounts: HP 1, phone 1, shells 2, bullets 150.
		if(vPropList != null) {
			int _size = vPropList.size()-1;
			PropObject _po;
			for(int i = _size;i >= 0;i --) {
				_po = vPropList.elementAt(i);
				if(_po.logic()) {
					blnIsPropAdd = true;
					if(_po.bytType == 0) {
						shtAddHp ++;
					} else if(_po.bytType == 1) {
						shtAddInterphon ++;
					} else if(_po.bytType == 2) {
						shtAddShell += 2;
					} else if(_po.bytType == 3) {
						shtAddBullet += 150;
					}
					_po.clean();
					vPropList.removeElementAt(i);
					if(vPropList.isEmpty()) {
						vPropList = null;
						break;
					}
				}
			}
		}
	}
	/**增加道具*/
	private void addPropItem() {
		// Pays out one HP, phone and shell per frame and 50 bullets per frame, so 150 bullets take
		// three frames; HP stops at max and the gun clip at 999, where leftover bullets are
		// dropped.
		if(blnIsPropAdd) {
			if(shtAddHp > 0) {
				shtAddHp --;
				MyTool.player.addNowHp(1);
				if(MyTool.player.getNowHp() > MyTool.player.getMaxHp()) {
					MyTool.player.setNowHp(MyTool.player.getMaxHp());
				}
			}
			if(shtAddInterphon > 0) {
				shtAddInterphon --;
				MyTool.player.addPhoneNum(1);
			}
			if(shtAddShell > 0) {
				shtAddShell --;
				MyTool.player.woCannon.addBulletClipNow(1);
			}
			if(shtAddBullet > 0) {
				if(MyTool.player.woGun.getBulletClipNow() < 999) {
					shtAddBullet -= 50;
					MyTool.player.woGun.addBulletClipNow(50);
					if(MyTool.player.woGun.getBulletClipNow() >= 999) {
						MyTool.player.woGun.setBulletClipNow(999);
					}
				} else {
					shtAddBullet = 0;
				}
			}
			if(shtAddHp == 0 && shtAddInterphon == 0 && shtAddShell == 0 && shtAddBullet == 0) {
				blnIsPropAdd = false;
			}
		}
	}
	/**添加勋章列表*/
	private void addMedalList(int _medal, int _lv) {
		// Does nothing when this tier or a higher one is already set. Otherwise sets it, rewrites
		// set lower flags to 1 while unset ones stay 0, saves, and queues the medal number and
		// tier as a pair in MyTool.vMedalInfo for display.
		for(byte i = (byte) (_lv-1);i < 3;i ++) {
			if(Rms.bytsGloryList[_medal*3+i] != 0) {
				return;
			}
		}
		Rms.bytsGloryList[_medal*3+(_lv-1)] = 1;
		for(int i = _lv-1;i >= 0;i --) {
			if(Rms.bytsGloryList[_medal*3+i] != 0) Rms.bytsGloryList[_medal*3+i] = 1;
		}
		Rms.saveYQR();
		if(MyTool.vMedalInfo == null) MyTool.vMedalInfo = new Vector<Byte>(2, 2);
		MyTool.vMedalInfo.add((byte) _medal);
		MyTool.vMedalInfo.add((byte) _lv);
	}
	/**
	 * Damage skips HP for 10000 ms of game clock from now.
	 */
	public void setInvincible() {
		blnIsInvincible = true;
		logInvincibleTime = MyTool.longTime;
	}
	/**上传关卡信息*/
	private void uploadLevel(int _level) {
		// Sends an analytics event named "Lv" for the level about to start: on the first
		// difficulty up to level 18 the value looks like "Lv0_5"; otherwise stage openings (levels
		// 7, 13 and so on while shtMapLv is at most 32) and level 2 send stage values like
		// "Lv1_map2"; other levels send nothing.
		StringBuffer _sb = new StringBuffer("Lv");
		_sb.append(Rms.bytDegree);
		_sb.append("_");
		if(Rms.bytDegree <= 0 && _level <= 18) {
			_sb.append(_level);
		} else if((MyTool.player.shtMapLv <= 32 && (_level % 6) == 1) || _level == 2) {
			_sb.append("map");
			int _jieduan = (_level-1)/6+1;
			_sb.append(_jieduan);
		} else {
			return;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("level", _sb.toString());
		FlurryAgent.logEvent("Lv", map);
	}
}
