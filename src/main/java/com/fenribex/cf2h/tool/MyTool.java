/*
 * Shared static toolkit for the game. It holds screen sizes, drawing anchor and rotation flags,
 * enemy, weapon and animation-frame codes, and mutable global game and touch state. Its methods
 * load bitmaps from raw resources, either as stored or by restoring a stripped 16-byte header
 * before decoding. Others test rectangle overlap and touch hits, return bounded random numbers,
 * wrap text into lines by width measured through MyGraphics, and send purchase outcomes to Flurry
 * as analytics events. All state sits in public static fields, so every caller shares one copy,
 * and the touch helpers read coordinates that must already be stored in the intTouch fields.
 */
package com.fenribex.cf2h.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.object.PlayerObject;
import com.fenribex.sdkv1.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class MyTool {
	//正常分辨率
	public static final int ScreenWidth=480;
	public static final int ScreenHeight=320;
	//实际获取分辨率
	public static int intPScreenWidth;
	public static int intPScreenHeight;
		
	/* Button events */
	public static final byte BUTTON_UP = (byte)0;///< Button up event
	public static final byte BUTTON_DOWN = (byte)1;///< Button down event
	public static final byte BUTTON_NO = (byte)2;///< Button release event

	public static final short RUN_SLEEP = (short)30;///< Run wait millisecond
	/** 
	* Transform state
	* - @a ROTATE_NONE       : Keep original image
	* - @a ROTATE_MIRROR     : Mirror
	* - @a ROTATE_ROT90      : Rotate 90 degrees
	* - @a ROTATE_MIRROR_ROT90   : First mirror, then rotate 90 degrees.
	* - @a ROTATE_ROT180         : Rotate 180 degrees.
	* - @a ROTATE_MIRROR_ROT180  : First mirror, th rotate 180 degrees.
	* - @a ROTATE_ROT270         : Rotate 270 degrees.
	* - @a ROTATE_MIRROR_ROT270  : First mirror, then rotate 270 degrees.
	*/
	public static final byte ROTATE_NONE = (byte)0;		///<  NONE 
	/**
	 * The mirror flag sits in the low bit, so each MIRROR_ variant is its base rotation plus 1;
	 * the rotations themselves use 2, 4 and 8.
	 */
	public static final byte ROTATE_MIRROR = (byte)1;				///<  Y-axis
	public static final byte ROTATE_ROT90 = (byte)2;        		///<  90
	public static final byte ROTATE_MIRROR_ROT90 = (byte)3;		///<  90
	public static final byte ROTATE_ROT180 = (byte)4;				///<  180
	public static final byte ROTATE_MIRROR_ROT180 = (byte)5;		///<  Y-axis
	public static final byte ROTATE_ROT270 = (byte)8;				///<  270
	public static final byte ROTATE_MIRROR_ROT270 = (byte)9;		///<  Y-axis
	public static final byte ROTATE_MIRROR_180 = (byte) 16; /// < Mirror

	/* Anchor flags */
	public static final byte CANVAS_LEFT = (1 << 2);
	public static final byte CANVAS_RIGHT = (1 << 3);
	public static final byte CANVAS_TOP = (1 << 4);
	public static final byte CANVAS_BOTTOM = (1 << 5);
	public static final byte CANVAS_HCENTER = (1 << 0);
	public static final byte CANVAS_VCENTER = (1 << 1);

	/**
	* Left/Top corner is (0, 0)
	*/
	public static final byte M_LT = (byte) (CANVAS_LEFT | CANVAS_TOP);

	public static final byte M_HT = (byte) (CANVAS_HCENTER | CANVAS_TOP);

	public static final byte M_RT = (byte) (CANVAS_RIGHT | CANVAS_TOP);

	public static final byte M_HV = (byte) (CANVAS_HCENTER | CANVAS_VCENTER);

	public static final byte M_LB = (byte) (CANVAS_LEFT | CANVAS_BOTTOM);

	public static final byte M_HB = (byte) (CANVAS_HCENTER | CANVAS_BOTTOM);
	
	//文字的大小
	public static final byte FONT_SIZE12 = 12;
	public static final byte FONT_SIZE14 = 14;
	public static final byte FONT_SIZE16 = 16;
	public static final byte FONT_SIZE18 = 18;
	public static final byte FONT_SIZE20 = 20;
	
	//敌人
	public static final byte ENEMY_SOLDIER  = (byte) 1;// 普通兵
	public static final byte ENEMY_AIRSHIP = (byte) 2;// 飞机
	public static final byte ENEMY_LANDING = (byte) 3;// 登陆艇
	public static final byte ENEMY_JEEP = (byte) 4;// 吉普
	public static final byte ENEMY_ARMORED = (byte) 5;// 装甲
	public static final byte ENEMY_AMPHIBIOUS = (byte) 6;// 两栖装甲
	public static final byte ENEMY_BULLDOZER = (byte) 7;// 推土机
	public static final byte ENEMY_SHIP = (byte) 10;// 兵船
	public static final byte ENEMY_TANK = (byte) 9; //坦克
	public static final byte ENEMY_OFFICER = (byte) 30;// 军官
	public static final byte ENEMY_SAPPER = (byte) 20;//工程兵
	public static final byte ENEMY_VANISH = (byte) 100;//消失
	public static final byte  ENEMY_PARATROOPER  =  (byte) 50;// 空降
	
	/** Armored image frame sub-position */
	public static final byte ARMORED_MOVE = 1;
	public static final byte ARMORED_HURT = 2;
	public static final byte ARMORED_DEAD = 3;

	/** Banker image frame sub-position */
	public static final byte BANKER_ANTITANK = 1;
	/**
	 * BANKER_CANNON and BANKER_TYPE_FIRE share the value 2, so a frame index of 2 matches both
	 * names.
	 */
	public static final byte BANKER_CANNON = 2;
	public static final byte BANKER_GUN = 0;
	public static final byte BANKER_TYPE_DEAD1 = 3;
	public static final byte BANKER_TYPE_DEAD2 = 4;
	public static final byte BANKER_TYPE_FIRE = 2;

	/** Jeep image frame sub-position */
	public static final byte JEEP_MOVE = 1;
	public static final byte JEEP_DEAD = 2;

	/** Sapper image frame sub-position */
	public static final byte SAPPER_MOVE = 1;
	public static final byte SAPPER_WORK = 2;
	public static final byte SAPPER_DEAD = 3;

	/** Soldier image frame sub-position */
	public static final byte SOLDIER_DESCEND = 1;
	public static final byte SOLDIER_LAND = 2;
	public static final byte SOLDIER_DESCEND_DEAD = 3;

	public static final byte SOLDIER_RUN1 = 5;
	public static final byte SOLDIER_RUN2 = 6;
	public static final byte SOLDIER_SHOOT = 7;
	public static final byte SOLDIER_DIE0 = 8;
	public static final byte SOLDIER_DIE1 = 9;

	/** Landing image frame sub-position */
	public static final byte LANDING_OPEN = 2;
	public static final byte LANDING_OVER = 3;
	public static final byte LANDING_WATER_MOVE = 1;

	/** Bulldozer image frame sub-position */
	public static final byte BULLDOZER_MOVE = 1;
	public static final byte BULLDOZER_HURT = 2;
	public static final byte BULLDOZER_DEAD = 3;

	/** Airship image frame sub-position */
	public static final byte AIRSHIP_FLY= 1;
	public static final byte AIRSHIP_BRUISE= 2;
	public static final byte AIRSHIP_DROP = 3;
	
	/** ship */
    public static final byte SHIP_RUN = 1;
    public static final byte SHIP_HURT = 2;
    public static final byte SHIP_DROP = 3;

	/** Officer frame sub-position */
	public static final byte OFFICER_RUN = 1;
	public static final byte OFFICER_SHOOT = 3;
	public static final byte OFFICER_DIE0 = 4;
	public static final byte OFFICER_DIE1= 5;
	
	/** tank */
	public static final byte TANK_MOVE = 1;
	public static final byte TANK_HURT = 2;
	public static final byte TANK_DEAD = 3;
	public static final byte TANK_FLY  = 4;
	
	//  AmphibiousVehicle - frame sub-position
	public static final byte  AMPHIBIOUS_WATERMOVE = 1;
	public static final byte  AMPHIBIOUS_WATERHURT = 2;
	public static final byte  AMPHIBIOUS_MOVE  = 3;
	public static final byte  AMPHIBIOUS_HURT = 4;
	public static final byte  AMPHIBIOUS_DEAD  = 5;
	public static final byte  AMPHIBIOUS_WATERDEAD = 6;
	

	//武器
	public static final byte WEAPON_GUN = 0;// 枪
	public static final byte WEAPON_CANNON  = 1; // 炮
	
	//炸弹
	public static final byte BULLET_BULLET                   = (byte) 0x00;
	public static final byte BULLET_BULLET_WATER             = (byte) 0x01;
	public static final byte BULLET_CRATER_WATER             = (byte) 0x03;
	public static final byte BULLET_BLOOD                    = (byte) 0x04;              	//Object.血
	public static final byte BULLET_CRATERFLY                = (byte) 0x05;              	//Object.空中陨石
	public static final byte BULLET_HONGZHA_LAND             = (byte) 0x06;          //Object.近地轰炸
	/**
	 * This is the negative of BULLET_HONGZHA_LAND, which lets a sign check tell the two apart
	 * while the absolute value stays the same.
	 */
	public static final byte BULLET_HONGZHA_LAND1            = (byte)-0x06;          //Object.近地轰炸1
	public static final byte BULLET_CANNONRY                 = (byte) 0x0A;               //Object.地炮
	public static final byte BULLET_CRATER                   = (byte) 0x0B;              //Object.地陨
	public static final byte BULLET_CAR_BLAZE          = (byte) 0x0C;         //Object.车尾火
	public static final byte BULLET_BOMB       = (byte) 0x09;               //Object.炸弹
	public static final byte BULLET_GUN_BLAZE          = (byte) 0x0E;         //Object.枪火
	
	//武器的属性
	public static final byte GUN_LMG = (byte) 10;// （10）轻机枪
	public static final byte GUN_HMG = (byte) 11;// （11）重机枪
	public static final byte GUN_GATLIN = (byte) 12;// （12）转轮机枪
	public static final byte GUN_TWINMACHINE = (byte) 13;// （13）双联机枪
	public static final byte GUN_TWINMACHINE3 = (byte) 14;// （14）双联机枪
	public static final byte CANNON_MORTAR = (byte) 20;// （20）迫击加农炮
	public static final byte CANNON_ANTITANK = (byte) 21;// （21）反坦克加农炮
	public static final byte CANNON_88 = (byte) 22;// （22）88加农炮
	
	// Props - Information definition
	public static final byte PROP_HP = (byte) 0;// (0) Recovery HP
	public static final byte PROP_BX = (byte) 1;
	public static final byte PROP_PD = (byte) 2;
	public static final byte PROP_ZD = (byte) 3;
	
	
	public static PlayerObject  player=null;
	public static final byte TEACH_NONE = (byte) 0x0;
	public static final byte TEACH_WEAPON = (byte) 0x1;
	
	/**
	 * Starts at 0, which equals TEACH_NONE.
	 */
	public static byte bytTeachState = (byte) 0;  // 指点状态
	
	public static boolean blnIsPause=false;
	public static boolean blnIsFirst=false;//是否第1次进入游戏
	public static boolean blnIsBack=false;//当点击中的返回时,置true
	public static boolean blnIsGet=false;
	
	public static Bitmap imgGold = null;
	public static short[][] shtsUGold = null;
	public static Bitmap imgBigNumber = null;
	public static Bitmap imgGloryStar = null;
	public static boolean blnIsLock=false;
	public static boolean blnIsSnow=false;
	public static int mNowDate=0;
	public static int mSnowDate=20130301;
	public static boolean blnCloseLockScreen=false;
	public static Vector<Byte> vMedalInfo;
	
	//渠道号
	public static String strAffcode="00000000";
	public static String strChannel="000";
	
	private static byte confusionKeyA = 120;
	private static byte confusionKeyB = 100;

	/**
	 * XORs every byte in place with both keys and returns the same array, so the caller's array is
	 * changed; applying it twice gives back the original bytes.
	 */
	public static byte[] getConfusion(byte[] _byte){
		for (int i = 0; i < _byte.length; i++) {
			_byte[i]= (byte) (_byte[i]^confusionKeyA^confusionKeyB);
		}
		return _byte;
	}
	
	/*
	 * 加载去掉了PNG文件头的图片：先补回16字节的文件头再解码
	 */
	public static Bitmap createImage1(int imgName) {
		Bitmap tmpBitmap = null;
		try {
			// The resource must begin with a 4-byte big-endian length, which readLength consumes
			// before the body is read.
			InputStream is =MySurfaceView.resources.openRawResource(imgName);

			byte[] HEAD = { (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d,0x0a, 0x1a, 0x0a,0x00, 0x00, 0x00,
											0x0d,0x49, 0x48, 0x44, 0x52 };
			// The buffer holds the header followed by the body, so a stored length of 1000 gives
			// an array of 1016 bytes.
			int length=MyTool.readLength(is)+HEAD.length;
			
			byte[] data = new byte[length];
			for (int i = 0; i < HEAD.length; i++) {
				data[i]=HEAD[i];
			}
			// Reads the body directly after the 16 header bytes copied above.
			is.read(data,HEAD.length,length-HEAD.length);
			
			is.close();
			
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDither = false;
			opts.inPurgeable = true;
			opts.inTempStorage = new byte[12 * 1024];
			// Returns null if an IOException occurs; the decoder may also return null for bytes it
			// cannot decode.
			tmpBitmap = BitmapFactory.decodeByteArray(data,0, data.length,opts);
			data = null;
			HEAD = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return tmpBitmap;
	}
	
	/**
	 * Combines four bytes, most significant first; the bytes 0, 0, 1, 0 give 256. On an
	 * IOException it returns whatever was built so far, starting from 0.
	 */
	private static int readLength(InputStream is) {
		int length=0;
		try {
			length=(is.read()<<24&0xff000000)
			+(is.read()<<16&0x00ff0000)
			+(is.read()<<8&0x0000ff00)
			+(is.read()<<0&0x000000ff);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return length;
	}
	
	/**
	 * Unlike createImage1, it decodes the resource exactly as stored and reads it through the
	 * activity's resources rather than MySurfaceView.resources.
	 */
	public static Bitmap createImage3(int _imgid) {
	        Bitmap tmpBitmap = null;
	        try {
		            InputStream is = CF2Activity.cfactivity.getResources().openRawResource(_imgid);
		            BitmapFactory.Options opts = new BitmapFactory.Options();
		            opts.inDither = false;  //是否抖动
		            opts.inPurgeable = true;  //系统是否自动回收
		            opts.inTempStorage = new byte[12 * 1024];  //临时存储区
		            tmpBitmap = BitmapFactory.decodeStream(is, null, opts);  //创建图片
		            is.close();
        	} 
	        catch (IOException ex) {
	            ex.printStackTrace();
	        }
        	return tmpBitmap;
    }
	
	/** 根据给定的条件，是否进行触摸事件 */
	public static boolean getIsTouch(int _rx, int _ry, int _rw, int _rh,
			int _tx, int _ty) {
		// The rectangle's x is measured from the right edge of the screen: with shtScreenWidth
		// 480, an _rx of -60 tests from column 420. The touch point is treated as a 1x1 rectangle.
		_rx=MySurfaceView.view.shtScreenWidth+_rx;
		return getIsIntersect(_rx, _ry, _rw, _rh, _tx, _ty, 1, 1);
	}
	
	/** 根据给定的条件，两区域是否相交 */
	public static boolean getIsIntersect(int _rx, int _ry, int _rw, int _rh,
			int _tx, int _ty, int _tw, int _th) {
		// All comparisons are strict, so rectangles that only share an edge do not intersect: x 0
		// with width 10 against a point at x 10 gives 0+10 > 10, which is false.
		if (_rx + _rw > _tx && _rx < _tx + _tw && _ry + _rh > _ty
				&& _ry < _ty + _th) {
			return true;
		} else {
			return false;
		}
	}
	
	/** 触摸按下 */
	public static boolean touchDown(int _x, int _y, int _w, int _h) {
		// Like touchMove, it tests against intTouchMoveX and intTouchMoveY.
		return getIsTouch(_x, _y, _w, _h, intTouchMoveX, intTouchMoveY);
	}

	/** 触摸移动 */
	public static boolean touchMove(int _x, int _y, int _w, int _h) {
		return getIsTouch(_x, _y, _w, _h, intTouchMoveX, intTouchMoveY);
	}

	/** 触摸抬起 */
	public static boolean touchUp(int _x, int _y, int _w, int _h) {
		// Uses the coordinates stored when the finger was lifted.
		return getIsTouch(_x, _y, _w, _h, intTouchUpX, intTouchUpY);
	}
	
	/**
	 * One touch state shared by the whole program; the touchDown, touchMove and touchUp helpers
	 * only read these values.
	 */
	public static boolean blnIsTouchDown = false;
	public static boolean blnIsTouchMove = false;
	public static boolean blnIsTouchUp = false;
	public static int intTouchDownX = 0;
	public static int intTouchDownY = 0;
	public static int intTouchMoveX = 0;
	public static int intTouchMoveY = 0;
	public static int intTouchUpX = 0;
	public static int intTouchUpY = 0;
	public static byte bytFrameIndex = 0;
	public static long longTime=0;
	public static float fGravityX = 0;
	public static float fGravityY = 0;
	public static float fGravityX1 = 0;
	public static float fGravityY1 = 0;
	public static boolean blnIsContinue=false;
	
	public static int getRandom(int max) {
		// Masking clears the sign bit, so a negative nextInt still gives a remainder in 0 to
		// max-1. Any max of zero or less returns 0 instead of throwing.
		return max > 0 ? (m_pRandom.nextInt() & 0x7FFFFFFF) % max : 0;
	}
	/**
	 * Created during static initialization, so it is ready before getRandom is first called even
	 * though it is declared after it.
	 */
	private static Random m_pRandom = new Random();
	
	/**
	 * strSplit断行处的标志
	 * 
	 * Subsection
	 */
	public static Vector<String> getSubsection(String strSource,int width, String strSplit,int _fsize) {
		// Takes text from the front of temp one line at a time until temp is empty. Any exception
		// ends the loop and returns the lines already built.
		Vector<String> vector = new Vector<String>();
		String temp = strSource;
		// Holds the previous line's length, which becomes the starting guess for the next line's
		// break search.
		int LastLength = 1;
		try {
			while (!temp.equals("")) {
				int i;
				// A newline is used as the break only when the text before it fits. A wider prefix
				// is treated as if there were no newline. A newline at index 0 gives i = 0, which
				// adds an empty line.
				if ((i = temp.indexOf("\n")) > 0 && MyGraphics.getStringWidth(temp.substring(0, i),_fsize) >= width) { 
					i = -1;
				}
				if (i == -1) {
					int step;
					// A remainder shorter than the previous line is taken whole without being
					// measured.
					if (LastLength > temp.length()) {
						i = temp.length();
					} 
					else {
						i = LastLength;
						// The search steps downward from the guess if the guess is already too
						// wide, and upward otherwise. It stops at the longest prefix that fits
						// before the next character would overflow.
						if (MyGraphics.getStringWidth(temp.substring(0, i),_fsize) > width) {
							step = -1;
						} 
						else {
							step = 1;
						}
						
						// When the guess already equals the remaining length, no search is needed.
						if(i < temp.length()){
							do {
								if (MyGraphics.getStringWidth(temp.substring(0, i),_fsize) <= width &&
								   	MyGraphics.getStringWidth(temp.substring(0, i + 1),_fsize) > width) {
									break;
								}
								i += step;
							} while (i != temp.length());
						}
					}
					
					if (!strSplit.equals("")) {
						int j = i;
						if(i<temp.length()){
							// 向前查找断行标志，找不到时保持原位置
							boolean found = false;
							// Moves the break back to just after the nearest character that
							// appears in strSplit. If none is found, the width-based break is
							// kept.
							do {
								if (strSplit.indexOf(temp.substring(i-1, i)) != -1) {
									found = true;
									break;
								}
							} 
							while (--i != 0);
							if (!found) {
								i = j;
							}
						}
					}
				}

				LastLength = i;
				vector.addElement(temp.substring(0, i));// 当前行字符串

				// After a line is cut, a single leading newline is dropped so it does not start
				// the next line.
				if(i == temp.length()) {
					temp = "";
				} 
				else {
					temp = temp.substring(i);
					if (temp.substring(0, 1).equals("\n")) {
						temp = temp.substring(1);
					}
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return vector;
	}
	
    public static final String ID_LOGIN = "Start";
    public static final String ID_LEVEL = "Lv";
    private static final String ID_BUY_STATE = "Buy State";
    private static final String ID_BUY_PU = "Buy PU";
    private static final String ID_BUY_OK_OK = "ok";
    private static final String ID_BUY_ERROR = "err";
    private static final String ID_BUY_RATIO = "ratio";
    private static final String ID_BUY_LEVEL = "level";
    private static final String ID_BUY_CANCEL = "cancel";
    public static void openURL(String strURL) {
		// The URL opens through a VIEW intent started from the shared activity, so it is handled
		// by whichever app on the device accepts it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strURL));
		CF2Activity.cfactivity.startActivity(intent);
	}
    public static final byte B_BUY_OK = 10;
    public static final byte B_BUY_ERROR = 11;
    public static final byte B_BUY_CANCEL = 12;
    public static final byte B_BUY_RATIO = 13;

	/** 上传购买info */
	public static void uploadBuyPU(int _buyId, int gold, int level) {
		// Sends two parameters under the "Buy PU" event. For a name "X_01", gold 500, level 12 and
		// Rms.bytDegree 2, it sends ok = "X_500" and level = "Lv2_12".
		Map<String, String> map = new HashMap<String, String>();
		String _event;
		String name = getPropName(_buyId);
		StringBuffer _sb = new StringBuffer(name.replaceAll("_01", ""));
		_sb.append("_");
		_sb.append(gold);
		_event = _sb.toString();
		map.put(ID_BUY_OK_OK, _event);
		_sb = new StringBuffer(ID_LEVEL);
		// Rms.bytDegree is inserted only for levels up to 30, so level 31 gives "Lv_31".
		if (level <= 30) {
			_sb.append(Rms.bytDegree);
		}
		_sb.append("_");
		_sb.append(level);
		_event = _sb.toString();
		map.put(ID_BUY_LEVEL, _event);
		FlurryAgent.logEvent(ID_BUY_PU, map);
	}

	/** 上传购买info */
	public static void uploadBuyState(byte _type, int _buyId, int gold) {
		Map<String, String> map = new HashMap<String, String>();
		String _event;
		// Any type other than B_BUY_OK and B_BUY_ERROR, including B_BUY_RATIO, is reported as
		// cancel.
		if (_type == B_BUY_OK)
			_event = ID_BUY_OK_OK;
		else if (_type == B_BUY_ERROR)
			_event = ID_BUY_ERROR;
		else
			_event = ID_BUY_CANCEL;
		String name = getPropName(_buyId);
		map.clear();
		// Only errors and cancels carry the item name and gold, keyed by the outcome. Every call
		// reports the outcome under "ratio".
		if (_type != B_BUY_OK) {
			StringBuffer _sb = new StringBuffer(name.replaceAll("_01", ""));
			_sb.append("_");
			_sb.append(gold);
			map.put(_event, _sb.toString());
		}
		map.put(ID_BUY_RATIO, _event);
		FlurryAgent.logEvent(ID_BUY_STATE, map);
	}
	/**
	 * Three purchase ids are mapped to different string resources for reporting. Every other id is
	 * looked up as a string resource directly, so _buyId must be a string resource id.
	 */
	private static String getPropName(int _buyId) {
		String name;
		if (_buyId == R.string.jijiubao) {
			name = MySurfaceView.resources.getString(R.string.jjb);
		} 
		else if (_buyId == R.string.jiatelin) {
			name = MySurfaceView.resources.getString(R.string.jtljq);
		} 
		else if (_buyId == R.string.shuanglian) {
			name = MySurfaceView.resources.getString(R.string.sljq);
		} 
		else {
			name = MySurfaceView.resources.getString(_buyId);
		}
		return name;
	}
}
