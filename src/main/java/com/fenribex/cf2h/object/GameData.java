/*
 * Holds the game's shared images and the short-array tables loaded with them, reached through a
 * static instance that the constructor sets. initPropList loads everything in one pass, calling
 * the loaders for the props, weapon light, map wave, banker and hit-effect groups, and
 * cleanPropList releases the same groups by recycling each Bitmap and nulling every field. The two
 * must run as a pair in that order: cleanup uses every field without a null check, so it needs a
 * prior load and fails if called a second time. clean then drops the shared instance.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;

import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

public class GameData {
	//自己
	private static GameData gd = null;
	
	/**
	 * Each construction replaces the shared instance, so getInstance returns whichever GameData
	 * was built last.
	 */
	public GameData(){
		gd = this;
	}
	
	public static GameData getInstance(){
		// Null until a GameData is constructed, and null again after clean runs on any instance,
		// because clean clears the shared field whichever object it points at.
		return gd;
	}
	
	/**
	 * Images are recycled before the shared reference is dropped, so nothing reached through
	 * getInstance outlives its bitmaps.
	 */
	public void clean(){
		cleanPropList();
		gd = null;
	}
	
	/**
	 * Four images in fixed slots 0 to 3, filled by initPropList; null before it runs and after
	 * cleanPropList.
	 */
	public Bitmap[] imgsPropList = null;//道具列表
	
	public void initPropList(){
		imgsPropList = new Bitmap[4];
		imgsPropList[0]	= MyTool.createImage1(R.drawable.yao);
		imgsPropList[1] = MyTool.createImage1(R.drawable.baoxian);
		imgsPropList[2]	= MyTool.createImage1(R.drawable.paodan);
		imgsPropList[3] = MyTool.createImage1(R.drawable.danyao);
		// Loading the prop list also loads every other group, so this one call prepares all the
		// fields that cleanPropList later releases.
		initWeaponLight();
		initMap();
		initBanker();
		initGunHitEffect();
	}
	
	public void cleanPropList(){
		// Every slot must hold a Bitmap here; a null array, from cleaning before loading or
		// cleaning twice, throws NullPointerException.
		for(Bitmap img:imgsPropList)
			img.recycle();
		imgsPropList = null;
		
		// The other groups are released here too, mirroring the loads in initPropList.
		cleanWeaponLight();
		cleanMap();
		cleanBanker();
		cleanGunHitEffect();
	}
	
	public Bitmap imgGunVerticalLight = null;// 普通枪轻语竖直特效;
	public Bitmap imgGunTiltLight = null;// 普通枪轻语斜线特效
	
	/**
	 * Both images are loaded and recycled as a pair, so cleanWeaponLight needs both fields set.
	 */
	public void initWeaponLight(){
		imgGunVerticalLight = MyTool.createImage1(R.drawable.zguneffect1);
		imgGunTiltLight = MyTool.createImage1(R.drawable.xguneffect);
	}
	
	public void cleanWeaponLight(){
		imgGunVerticalLight.recycle();
		imgGunVerticalLight = null;
		imgGunTiltLight.recycle();
		imgGunTiltLight = null;
	}
	public Bitmap imgMapWave = null;
	
	public void initMap(){
		imgMapWave = MyTool.createImage1(R.drawable.wavemove);
	}
	
	/**
	 * Needs initMap to have run, since recycle is called on the field directly.
	 */
	public void cleanMap(){
		imgMapWave.recycle();
		imgMapWave = null;
	}
	
	/**
	 * Unlike its neighbours this array has no initializer, but a field defaults to null, so it
	 * behaves the same way.
	 */
	public Bitmap[] imgBankerArrow;
	public Bitmap imgBankerGun = null;
	/**
	 * Each shts table goes with the Bitmap declared just above it, holds four short arrays, and is
	 * loaded and cleared with that image.
	 */
	public short[][] shtsBankerGun = null;
	public Bitmap imgBankerTank = null;
	public short[][] shtsBankerTank = null;
	public Bitmap imgBankerCannon = null;
	public short[][] shtsBankerCannon = null;
	
	/**
	 * Loads two arrow images and three banker images, each banker image followed by its four-slot
	 * table.
	 */
	public void initBanker(){
		imgBankerArrow = new Bitmap[2];
		imgBankerArrow[0] = MyTool.createImage1(R.drawable.bankerarrow_0);
		imgBankerArrow[1] = MyTool.createImage1(R.drawable.bankerarrow_1);
		imgBankerGun = MyTool.createImage1(R.drawable.banker0);
		// Slot 0 holds one group of eight values and slots 1 to 3 hold three, five and five
		// groups; only the slot 0 group lacks the 0x80, 0x40 pair in its third and fourth places.
		shtsBankerGun = new short[4][];
		shtsBankerGun[0] = new short[]{10,11, 123,67, 0,0, 123,67};
		shtsBankerGun[1] = new short[]{
				0,-1,0x80,0x40,249,0,102,45,
				0,0,0x80,0x40,234,99,102,46,
				0,-1,0x80,0x40,115,125,102,45
		};
		shtsBankerGun[2] = new short[]{
				0,0,0x80,0x40,352,0,116,53,
				-1,-2,0x80,0x40,124,38,117,51,
				-4,-12,0x80,0x40,0,68,116,41,
				-6,-20,0x80,0x40,117,90,116,34,
				-7,-21,0x80,0x40,218,146,117,34
		};
		shtsBankerGun[3] = new short[]{
			-11,-8,0x80,0x40,364,54,105,53,
			-10,-1,0x80,0x40,337,108,109,60,
			-8,-1,0x80,0x40,0,110,114,60,
			-3,-17,0x80,0x40,242,54,121,44,
			-2,-26,0x80,0x40,124,0,124,37
		};
		imgBankerTank = MyTool.createImage1(R.drawable.banker1);
		// Same layout as the gun table: one, three, five and five groups of eight.
		shtsBankerTank = new short[4][];
		shtsBankerTank[0] = new short[]{
			    -2,2,123,74,0,0,123,74
		};
		shtsBankerTank[1] = new short[]{
			    -12,-9,0x80,0x40,117,106,102,52,
			    -12,-9,0x80,0x40,349,0,102,52,
			    -12,-9,0x80,0x40,361,53,102,52
		};
		shtsBankerTank[2] = new short[]{
			    -4,-12,0x80,0x40,0,75,116,49,
			    -5,-16,0x80,0x40,230,98,117,45,
			    -8,-19,0x80,0x40,0,125,116,42,
			    -10,-23,0x80,0x40,220,144,116,39,
			    -11,-27,0x80,0x40,337,149,117,36
		};
		shtsBankerTank[3] = new short[]{-11,-10,0x80,0x40,124,54,105,51,
									-10,-9,0x80,0x40,239,0,109,52,
									-8,-8,0x80,0x40,124,0,114,53,
									-3,-17,0x80,0x40,239,53,121,44,
									-2,-21,0x80,0x40,348,106,124,42
		};
		imgBankerCannon = MyTool.createImage1(R.drawable.banker2);
		shtsBankerCannon = new short[4][];
		// Unlike the other two slot 0 groups, this one has nonzero fifth and sixth values, 357 and
		// 60.
		shtsBankerCannon[0] = new short[]{-2,11,123,84,357,60,
		   											123,84
		};
		shtsBankerCannon[1] = new short[]{
		                	   -12,0,0x80,0x40,0,145,102,61,
		                	   -12,0,0x80,0x40,0,83,102,61,
		                	   -12,0,0x80,0x40,103,122,102,61
		                   };
		shtsBankerCannon[2] = new short[]{
		                	   -4,-6,0x80,0x40,240,47,116,56,
		                	   -5,-12,0x80,0x40,232,104,117,50,
		                	   -8,-16,0x80,0x40,240,0,116,46,
		                	   -10,-20,0x80,0x40,0,40,116,42,
		                	   -11,-24,0x80,0x40,0,0,117,39
		                   };
		shtsBankerCannon[3] = new short[]{
	                	   -11,-2,0x80,0x40,357,0,105,59,
	                	   -10,-1,0x80,0x40,350,145,109,60,
	                	   -8,0,0x80,0x40,117,60,114,61,
	                	   -3,-2,0x80,0x40,118,0,121,59,
	                	   -2,-7,0x80,0x40,206,155,124,56
		};
	}
	
	/**
	 * Only the bitmaps are recycled, because recycle releases their pixel memory; the short tables
	 * are just dropped for the garbage collector.
	 */
	public void cleanBanker(){
		// Both arrow slots must be non-null, as the loop recycles each one without a check.
		for(Bitmap _img:imgBankerArrow)
			_img.recycle();
		imgBankerArrow = null;
		imgBankerGun.recycle();
		imgBankerGun = null;
		shtsBankerGun = null;
		imgBankerTank.recycle();
		imgBankerTank = null;
		shtsBankerTank = null;
		imgBankerCannon.recycle();
		imgBankerCannon = null;
		shtsBankerCannon = null;
	}
	
	/**
	 * Each Bitmap below is followed by the tables loaded with it in initGunHitEffect; imgBullet is
	 * loaded with four tables, every other image with one.
	 */
	public Bitmap imgBullet = null;
	public short[] shtsBullet = null;
	public short[] shtsBlood = null;
	public short[] shtsBulletbomb = null;
	public short[] shtsBulletWater = null;
	
	public Bitmap imgBigBomb = null;
	public short[] shtsBigBomb = null;
	
	public Bitmap imgBombWater = null;
	public short[] shtsBombWater = null;
	
	public Bitmap imgCannonry = null;
	public short[] shtsBulletCannonry = null;

	public Bitmap imgCannonLight = null;
	public short[] shtsCannonLight = null;

	public Bitmap imgCarBomb = null;
	public short[] shtsCarBomb = null;

	public Bitmap imgGunBomb = null;
	public short[] shtsGunBomb = null;

	public Bitmap imgCrater = null;
	public short[] shtsCrater = null;

	public Bitmap imgShell = null;
	public short[] shtsBombFly = null;

	public Bitmap imgBlaze = null;
	public short[] shtsBlaze = null;
	
	/**
	 * Loads ten bitmaps and thirteen short tables, each table's length a multiple of eight; for
	 * example, shtsBullet has 32 values, which is four groups.
	 */
	public void initGunHitEffect(){
		imgBullet = MyTool.createImage1(R.drawable.guneffect);
		shtsBullet = new short[]{
				-17,-31,0x40,0x40,221,46,29,33,
                -1,-19,0x40,0x40,184,0,57,45,
                0,-7,0x40,0x40,0,0,60,57,
                -6,-12,0x40,0x40,61,0,48,52
        };
		// Unlike shtsBullet, each group here carries its own third and fourth values, such as 17,
		// 17 in the first group and 24, 24 in the last.
		shtsBlood = new short[]{
				-8,-7,17,17,242,29,9,10,
                -5,-6,19,20,242,0,14,14,
                -1,-3,20,21,80,53,19,18,
                0,-1,24,24,110,51,24,23
        };
		shtsBulletbomb = new short[]{
				-2,-2,20,22,100,53,7,8,
                -1,0,21,23,135,51,9,11,
                -1,0,22,25,242,15,11,13
		};
		shtsBulletWater = new short[]{
				-9,-27,0x40,0x40,61,53,18,22,
                -2,-17,0x40,0x40,147,47,33,32,
                0,-10,0x40,0x40,184,46,36,40,
                0,-4,0x40,0x40,147,0,36,46,
                0,0,0x40,0x40,110,0,36,50
		};
		imgBigBomb = MyTool.createImage1(R.drawable.bomb);
		// In all eight groups the third and fourth values are zero, as they also are in the
		// single-group shtsCrater and shtsBombFly.
		shtsBigBomb = new short[]{
				-39,-83,0,0,206,0,22,19,
                -18,-45,0,0,192,206,61,57,
                -4,-26,0,0,103,206,88,76,
                0,-10,0,0,0,206,102,92,
                0,0,0,0,103,103,102,102,
                0,0,0,0,103,0,102,102,
                0,0,0,0,0,103,102,102,
                0,0,0,0,0,0,102,102
        };
		imgBombWater = MyTool.createImage1(R.drawable.bombwater);
		shtsBombWater = new short[]{
				-27,-51,0x80,0x80,115,0,65,65,
                -20,-11,0x80,0x80,114,182,79,105,
                -3,0,0x80,0x80,0,117,113,116,
                0,0,0x80,0x80,0,0,114,116,
                0,-1,0x80,0x80,115,66,127,115
        };
		imgCannonry = MyTool.createImage1(R.drawable.canongrand);
		// The longest table here: 19 groups, or 152 values, each with 0x100 in its third and
		// fourth places.
		shtsBulletCannonry = new short[]{
				-118,-185,0x100,0x100,947,166,15,48,
                -106,-126,0x100,0x100,770,166,43,107,
                -68,-45,0x100,0x100,814,166,132,188,
                -35,-23,0x100,0x100,0,771,211,215,
                -4,-23,0x100,0x100,257,257,231,228,
                0,-20,0x100,0x100,771,782,238,236,
                0,-6,0x100,0x100,771,531,241,250,
                0,0,0x100,0x100,0,0,255,256,
                0,0,0x100,0x100,0,514,254,256,
                0,0,0x100,0x100,257,510,256,256,
                0,-4,0x100,0x100,489,257,256,252,
                0,0,0x100,0x100,514,531,256,256,
                0,0,0x100,0x100,255,767,256,256,
                0,0,0x100,0x100,513,0,256,256,
                0,0,0x100,0x100,0,257,256,256,
                0,0,0x100,0x100,256,0,256,256,
                -5,-59,0x100,0x100,512,788,249,197,
                -4,-81,0x100,0x100,746,355,252,175,
                -3,-88,0x100,0x100,770,0,253,165
		};
		imgCannonLight = MyTool.createImage1(R.drawable.pjpao);
		shtsCannonLight = new short[]{
				-6,-9,0x40,0x40,65,56,53,49,
                0,0,0x40,0x40,0,0,64,64,
                -4,-6,0x40,0x40,65,0,60,55};
		imgCarBomb = MyTool.createImage1(R.drawable.cannonbomb);
		shtsCarBomb = new short[]{
				-18,-21,0x80,0x80,121,93,85,92,
                -8,-9,0x80,0x80,243,0,105,108,
                0,-24,0x80,0x80,349,103,120,90,
                -2,-23,0x80,0x80,121,0,121,92,
                -11,-15,0x80,0x80,349,0,97,102,
                -7,-5,0x80,0x80,0,98,109,92,
                -3,0,0x80,0x80,0,0,120,97
		};
		imgGunBomb = MyTool.createImage1(R.drawable.gunbomb);
		shtsGunBomb = new short[]{
				-5,-2,0x40,0x40,58,58,56,53,
                -5,-6,0x40,0x40,58,0,56,57,
                0,0,0x40,0x40,0,0,57,60
		};
		imgCrater = MyTool.createImage1(R.drawable.crater1);
		// A single group of eight, the shortest table in this method, like shtsBombFly below.
		shtsCrater = new short[]{
				0,0,0,0,0,0,0x80,94
		};
		// imgShell is paired with shtsBombFly rather than with a table named after it, and
		// cleanGunHitEffect releases the two together.
		imgShell = MyTool.createImage1(R.drawable.shell2_up);
		shtsBombFly = new short[]{
				0,0,0,0,0,0,0x40,0x40
		};
		imgBlaze = MyTool.createImage1(R.drawable.airsmoke);
		// Eight groups, each ending with 0x80 as its eighth value.
		shtsBlaze = new short[]{
				-4,0,0x80,0x80,200,129,94,0x80,
                0,0,0x80,0x80,0,129,100,0x80,
                -2,0,0x80,0x80,201,0,99,0x80,
                -3,0,0x80,0x80,101,0,99,0x80,
                -3,0,0x80,0x80,101,129,98,0x80,
                -6,0,0x80,0x80,295,129,92,0x80,
                0,0,0x80,0x80,0,0,100,0x80,
                -2,0,0x80,0x80,301,0,99,0x80};
	}
	
	/**
	 * Releases in the same order as the loads, and every Bitmap must still be loaded because each
	 * recycle call runs without a null check, so this fails if initGunHitEffect never ran.
	 */
	public void cleanGunHitEffect(){
		imgBullet.recycle();
		imgBullet = null;
		// The four tables loaded with imgBullet are dropped right after it, so none of them
		// outlives the image it came with.
		shtsBullet = null;
		shtsBlood = null;
		shtsBulletbomb = null;
		shtsBulletWater = null;
		imgBigBomb.recycle();
		imgBigBomb = null;
		shtsBigBomb = null;
		imgBombWater.recycle();
		imgBombWater = null;
		shtsBombWater = null;
		imgCannonry.recycle();
		imgCannonry = null;
		shtsBulletCannonry = null;
		imgCannonLight.recycle();
		imgCannonLight = null;
		shtsCannonLight = null;
		imgCarBomb.recycle();
		imgCarBomb = null;
		shtsCarBomb = null;
		imgGunBomb.recycle();
		imgGunBomb = null;
		shtsGunBomb = null;
		imgCrater.recycle();
		imgCrater = null;
		shtsCrater = null;
		imgShell.recycle();
		imgShell = null;
		shtsBombFly = null;
		imgBlaze.recycle();
		imgBlaze = null;
		shtsBlaze = null;
	}
}
