/*
 * Base for guns and cannons. It keeps each weapon's upgrade data, its firing animation and a short
 * muzzle-light effect, while subclasses supply image loading, painting and the formulas that turn
 * upgrade levels into usable stats. Base values and levels are stored as decimal strings behind
 * getters that parse on read and adders that parse, add and write back; sumData runs the five
 * subclass calculations in turn. createImage must load the frame data before logic or drawWeapon
 * run during an animation, and cleanImage releases it. PlayerObject calls that pair when switching
 * weapons.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.tool.MyGraphics;

public abstract class WeaponObject {
	/**
	 * Six ints per animation frame, read in order by drawWeapon, so the frame count is length / 6.
	 */
	protected int[] intsImage;// 武器动画具体每帧参数
	protected boolean blnFream;// 开始或结束帧动画
	protected byte bytFreamIndex;// 武器帧动画序号
	protected byte bytLightIndex = 0;// 枪口光点动画序号
	public int intSoundID;
	protected Bitmap imgWeapon;// 枪械动画图片

	/**
	 * Gates firing together with fltAttackSpeed: PlayerObject allows another shot once
	 * MyTool.longTime minus this value reaches fltAttackSpeed.
	 */
	public long longWeaponStart;// 武器启动时间
	protected boolean blnLightFream = false;// 枪口光点

	protected int intLightX;// 枪口光点在枪上面的坐标
	protected int intLightY;
	public short shtAreaStep = 2;
	public boolean blnAutoReload;// 自动换弹
	protected int[] intData;// 数据存档
	public byte bytGunType;
	public byte bytWeaponType;
	public float fltAttackSpeed;
	public float fltAttackSpeedStep;
	public short shtBulletClipStep;// 子弹数量提升点
	public long longAutoReload;// 换弹样式和时间
	public short shtPowerStep;
	public int intPowerBuy ;
	public int intAttackSpeedBuy;
	public int intBulletClipBuy ;// 子弹数量需购买
	public int intAutoReloadBuy ;
	public int intAreaBuy ;
	public short shtAutoReloadStep;// 自动换弹提升点
	public short shtAutoReload;// 自动换弹时间
	
	protected short shtPowerBuyStep;// 攻击购买
	protected short shtAttackSpeedBuyStep;// 攻速购买
	protected short shtBulletClipBuyStep;// 子弹数量需购买
	protected short shtAutoReloadBuyStep;// 自动换子弹提升点
	protected short shtAreaBuyStep;// 攻击范围购买
	
	private String shtPowerBase = "0";// 攻击
	private String bytPowerLv = "0";
	private String fltAttackSpeedBase = "0";// 攻速
	private String bytAttackSpeedLv = "0";
	private String shtBulletClipBase = "0";// 子弹数量需购买
	private String bytBulletClipLv = "0";
	private String shtAutoReloadBase = "0";// 自动换子弹
	private String bytAutoReloadLv = "0";
	/**
	 * Area is the only base that starts at "1" instead of "0", matching the initial shtArea of 1.
	 */
	private String shtAreaBase = "1";// 攻击范围
	private String bytAreaLv = "0";
	public short shtArea = 1;
	public short shtPower;

	// ****************************** 数据模块 ******************************
	public short getPowerBase() {
		return (short) Integer.parseInt(shtPowerBase);
	}

	public void setPowerBase(short _power) {
		shtPowerBase = String.valueOf(_power);
	}

	public void setPowerLv(int _lv) {
		bytPowerLv = String.valueOf(_lv);

	}

	// 得到攻击等级
	public byte getPowerLv() {
		// Parsed as an int and then cast to byte, so a level above 127 wraps to a negative value;
		// the other byte and short getters truncate the same way.
		return (byte) Integer.parseInt(bytPowerLv);
	}

	public void addPowerLv(int _lv) {
		int _temp = Integer.parseInt(bytPowerLv);
		bytPowerLv =String.valueOf(_temp + _lv);
	}

	// 得到攻速

	public float getAttackSpeedBase() {
		// The base is parsed as an integer, so the float result never has a fractional part.
		return Integer.parseInt(fltAttackSpeedBase);
	}

	public void setAttackSpeedBase(int _power) {
		fltAttackSpeedBase = String.valueOf(_power);
	}

	public void setAttackSpeedLv(int _lv) {
		bytAttackSpeedLv = String.valueOf(_lv);
	}

	public byte getAttackSpeedLv() {
		return (byte) Integer.parseInt(bytAttackSpeedLv);
	}

	public void addAttackSpeedLv(int _lv) {
		int _temp = Integer.parseInt(bytAttackSpeedLv);
		bytAttackSpeedLv = String.valueOf(_temp + _lv);
		
	}

	public int getBulletClipBase() {
		return Integer.parseInt(shtBulletClipBase);
	}

	public void setBulletClipBase(int _power) {
		shtBulletClipBase = String.valueOf(_power);
	}

	public void setBulletClipLv(int _lv) {
		bytBulletClipLv = String.valueOf(_lv);
	}

	public byte getBulletClipLv() {
		return (byte) Integer.parseInt(bytBulletClipLv);
	}

	public void addBulletClipLv(int _lv) {
		int _temp = Integer.parseInt(bytBulletClipLv);
		bytBulletClipLv = String.valueOf(_temp + _lv);
		
	}

	/**
	 * intBulletClip and intBulletMaxClip have no initial value, so their setters must run before
	 * any get or add, because Integer.parseInt(null) throws NumberFormatException.
	 */
	public void setBulletClipNow(int _lv) {
		intBulletClip = String.valueOf(_lv);
	}

	public int getBulletClipNow() {
		return Integer.parseInt(intBulletClip);
	}
	public void addBulletClipNow(int _lv) {
		int _temp = Integer.parseInt(intBulletClip);
		intBulletClip = String.valueOf(_temp + _lv);
		
	}
	public void setBulletClipMax(int _lv) {
		intBulletMaxClip = String.valueOf(_lv);
	}

	public int getBulletClipMax() {
		return Integer.parseInt(intBulletMaxClip);
	}
	public void addBulletClipMax(int _lv) {
		int _temp = Integer.parseInt(intBulletMaxClip);
		intBulletMaxClip = String.valueOf(_temp + _lv);
		
	}
	private String intBulletClip;// 当前子弹数量
	private String intBulletMaxClip;

	public short getAutoReloadBase() {
		return (short) Integer.parseInt(shtAutoReloadBase);
	}

	public void setAutoReloadBase(int _power) {
		shtAutoReloadBase = String.valueOf(_power);
	}

	public void setAutoReloadLv(int _lv) {
		bytAutoReloadLv = String.valueOf(_lv);
	}

	public byte getAutoReloadLv() {
		return (byte) Integer.parseInt(bytAutoReloadLv);
	}

	public void addAutoReloadLv(int _lv) {
		int _temp = Integer.parseInt(bytAutoReloadLv);
		bytAutoReloadLv = String.valueOf(_temp + _lv);
		
	}

	public short getAreaBase() {
		return (short) Integer.parseInt(shtAreaBase);
	}

	public void setAreaBase(int _power) {
		shtAreaBase = String.valueOf(_power);
	}

	public void setAreaLv(int _lv) {
		bytAreaLv = String.valueOf(_lv);
	}

	public byte getAreaLv() {
		return (byte) Integer.parseInt(bytAreaLv);
	}

	public void addAreaLv(int _lv) {
		int _temp = Integer.parseInt(bytAreaLv);
		bytAreaLv = String.valueOf(_temp + _lv);
		
	}

	// ****************************** 基础方法模块(初始化等子类需要复写方法)
	// ******************************
	public abstract void init();

	// 初始化动画,据情况调用
	public abstract void createImage();

	// 绘制
	public abstract void paint(Canvas g);

	// 清理动画,据情况调用
	public void cleanImage() {
		if (imgWeapon != null) {
			// Recycling frees the pixels, and nulling the field makes a second call a no-op. With
			// intsImage also null, drawWeapon and logic must not run until createImage reloads
			// both.
			imgWeapon.recycle();
			imgWeapon = null;
		}
		intsImage = null;
	}

	// 绘制当前武器动画帧，每帧6个参数
	protected void drawWeapon(Canvas g) {
		// Passes the six values of the current frame in order, shifting only the first by the
		// screen width; this throws once cleanImage has cleared intsImage.
		MyGraphics.drawClipImageBase(g, imgWeapon, intsImage[bytFreamIndex * 6 + 0] + MySurfaceView.view.shtScreenWidth, intsImage[bytFreamIndex * 6 + 1], intsImage[bytFreamIndex * 6 + 2], intsImage[bytFreamIndex * 6 + 3],intsImage[bytFreamIndex * 6 + 4], intsImage[bytFreamIndex * 6 + 5], 20, -1);

	}

	// ****************************** 基础方法模块
	// ******************************

	public void logic() {
		// Advances one frame per call while playing, and after the last frame rewinds to 0 and
		// stops: 24 values give frames 0..3, and the call that reaches 4 ends playback.
		if (getFream()) {
			bytFreamIndex++;
			if (bytFreamIndex > intsImage.length / 6 - 1) {
				resetFream();
				endFream();
			}
		}
		// The muzzle light lasts three calls: the index goes 1, 2, 3, and at 3 it resets and
		// switches off.
		if (blnLightFream) {
			bytLightIndex++;
			if (bytLightIndex >= 3) {
				bytLightIndex = 0;
				blnLightFream = false;
			}
		}
	}

	// 重新设置动画
	public void resetFream() {
		bytFreamIndex = 0;
	}

	// 动画是否正在播放
	public boolean getFream() {
		return blnFream;
	}

	// 开始动画
	public void startFream() {
		// Only the light index is restarted; bytFreamIndex is left as is, so a call in the middle
		// of an animation continues from the current frame unless resetFream runs first.
		blnFream = true;
		blnLightFream = true;
		bytLightIndex = 0;
	}

	// 结束动画
	public void endFream() {
		blnFream = false;
	}

	// ****************************** 计算模块 ******************************
	// 计算数据
	public void sumData() {
		// Each of the five subclass calculations runs once per call, in this fixed order.
		sumPower();
		sumAttackSpeed();
		sumArea();
		sumBulletClip();
		sumAutoReload();

	}
	//计算攻击力点数
	public abstract void sumPower();

	// 计算攻速
	public abstract void sumAttackSpeed();

	public abstract void sumArea();

	public abstract void sumBulletClip();

	public abstract void sumAutoReload();

	public abstract short getAttackSpeed(int _lv);

	public abstract short getArea(int _lv);

	public abstract short getAutoReload(int _lv);

}
