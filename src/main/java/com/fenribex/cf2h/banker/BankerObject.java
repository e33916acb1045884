/*
 * Holds the shared state and behaviour of a placed soldier: position, level, health, gold costs,
 * attack timing and sprite frame data. Subclasses fill the stat tables in init, and setBanker must
 * then supply the image and frame table before paint, isTouch, isHit or showBullet, since each
 * reads shtsBanker. Frame tables pack eight shorts per frame, with anchor offsets at 0–1 and the
 * source clip at 4–7. The type selects a frame row (type minus one) and a state: 2 is alive and
 * able to attack, while 3 and 4 are dead states whose rows play through and stop.
 */
package com.fenribex.cf2h.banker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.bullet.Bullet;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.ui.GameUI;
import com.fenribex.sdkv1.R;

public abstract class BankerObject {
	// 士兵类型 
	protected byte bytType;
	// 士兵的等级
	protected byte bytLv;
	// 士兵图片 
	protected Bitmap imgBanker;
	// 士兵位置 
	public int intX, intY;
	// 士兵序列
	public byte bytBankerType;
	// 士兵帧索引
	protected byte bytIndex = 1;
	// 士兵图片帧数据 
	protected short[][] shtsBanker;
	// 攻击力 
	protected short[] shtsPower;
	// 升级金币 
	protected short[] shtsUpGold;
	// 建造金币 
	protected short shtBuildGold;
	// 保留金币 
	protected byte bytKeepGold;
	// 血量值
	protected short shtNowHp, shtMaxHp;
	// 初始血量参数
	protected short shtHpBase, shtHpUp;
	// 攻击区域 
	protected short shtArea, shtAreaUp;
	// 攻击速度
	protected short shtSpeed, shtSpeedUp;
	// 上一次攻击时间 
	public long logAttackTime;
	// 全图移动X 
	private int intDrawX;
	// 全图移动Y 
	private int intDrawY;
	// 血条数据 
	private int intHpX, intHpY, intHpBar, intHpBarW;
	// 是否被选中 
	protected boolean blnIsChoice;
	// 箭头索引 
	private byte bytArrowIndex, bytArrowY;
	// 是否已经死亡 
	public boolean blnIsDead;
	// 目标显示区域
	public int intW, intH;
	// 设置所有图片和方块数据 
	public void setBanker(Bitmap _img, short[][] _banker) {
		imgBanker = _img;
		shtsBanker = _banker;
		// The health bar is anchored to frame 0 of row 1 and computed only here, so it does not
		// follow later changes of intX or intY.
		intHpX = intX - shtsBanker[1][8];
		intHpY = intY - shtsBanker[1][9];
		// Full bar width is 80 pixels; underAttack and setHP rescale intHpBar against intHpBarW.
		intHpBar = 80;
		intHpBarW = 80;
	}

	public void paint(Canvas g, boolean _bln) {
		// When _bln is true, fixed images from rows 0 and 1 are drawn instead of the animated row
		// for the current type; the unselected image is frame 1 of row 1, at offset 8.
		if (_bln) {
			// 如果被选中 
			if (blnIsChoice) {
				// 画出士兵
				draw(g, (byte) 0, 0); 
				// 画出被选中状态的箭头 
				MyGraphics.drawImage(g, GameData.getInstance().imgBankerArrow[bytArrowIndex], intDrawX + 45, intDrawY + bytArrowY - 50, 20);
			} else {
				// 画出未选中状态 
				draw(g, (byte) 1, 8);
			}
		} else {
			// 画出士兵 
			draw(g, (byte) (bytType - 1), bytIndex * 8);
		}
		// 画血条 
		drawHpBar(g);
	}
	
	/**
	 * The screen corner subtracts the frame anchor and the scene scroll, and is cached in
	 * intDrawX/intDrawY, which the arrow and showBullet reuse.
	 */
	private void draw(Canvas g, byte _type, int _index) {
		// 得到显示位置 
		intDrawX = intX - shtsBanker[_type][_index + 0] - MapObject.intSceneX;
		intDrawY = intY - shtsBanker[_type][_index + 1] - MapObject.intSceneY;
		// 画出图片
		MyGraphics.drawClipImageBase(g, imgBanker, intDrawX, intDrawY, shtsBanker[_type][_index + 4],
				shtsBanker[_type][_index + 5], shtsBanker[_type][_index + 6], 
				shtsBanker[_type][_index + 7], 20, -1);
	}
	
	private void drawHpBar(Canvas g) { 
		if (bytType == 2) {
			// 画血条 
			MyGraphics.setColor(65280); 
			MyGraphics.fillRect(g, intHpX + 15 - MapObject.intSceneX, intHpY - 10 - MapObject.intSceneY, intHpBar, 2);
		}
	}
	
	public void setChoice(boolean _bln) {
		blnIsChoice = _bln;
	}
	
	/**
	 * Hit-tests against the box of frame 0 in row 0, moved into screen coordinates by the scene
	 * scroll.
	 */
	public boolean isTouch() {
		return MyTool.touchUp(intX - shtsBanker[0][0] - MapObject.intSceneX, 
				intY - shtsBanker[0][1] - MapObject.intSceneY, 
				shtsBanker[0][6], shtsBanker[0][7]);
	}
	
	public boolean isRolloff(int _x, int _y, int _w, int _h) {
		return MyTool.getIsIntersect(intX, intY, 128, 5, _x, _y, _w, _h);
	}
	
	/**
	 * For a living soldier, an intW by intH box is centred on the current frame's width and set
	 * above intY; on overlap, frame 0, 1 or 2 is chosen by which third holds the incoming box's
	 * horizontal centre. Example: intW 150 and _tempx 100 split at 150 and 200, so a centre of 180
	 * selects frame 1.
	 */
	public boolean isHit(int _x, int _y, int _w, int _h) {
		boolean _bln = false;
		if (bytType == 2) {
			int _tempx = intX + (shtsBanker[bytType - 1][bytIndex * 8 + 2] - intW) / 2;
			if (MyTool.getIsIntersect(_tempx, intY - intH, intW, intH, _x, _y, _w, _h)) {
				if (_w / 2 + _x < _tempx + intW / 3) {
					bytIndex = 0;
				} else if (_w / 2 + _x > _tempx + intW / 3 * 2) {
					bytIndex = 2;
				} else {
					bytIndex = 1;
				}
				_bln = true;
			}
		}
		return _bln;
	}
	
	/**
	 * Resetting the frame index makes each new state's row start at its first frame.
	 */
	public void setType(byte _type) {
		bytType = _type;
		bytIndex = 0;
	}
	
	public byte getType() {
		return bytType;
	}
	
	public byte getLv() {
		return bytLv;
	}
	
	/**
	 * Speed and area are added onto their current values, while max health is rebuilt from base
	 * and level; setFullHp then refills and sets type 2. Antitank speed 10000 becomes 8500 at
	 * level 1, then 8500 + 2*(-1500) = 5500 at level 2.
	 */
	public void setLv(byte _lv) {
		// 设置等级 
		bytLv = _lv;
		// 得到加速度 
		shtSpeed += bytLv * shtSpeedUp;
		// 计算血量
		shtMaxHp = (short) (shtHpBase + bytLv * shtHpUp);
		// 计算攻击范围
		shtArea += bytLv * shtAreaUp;
		// 设置当前血量 
		setFullHp();
	}
	
	public short getArea() {
		return shtArea;
	}
	
	/**
	 * Levels run 0 to 2, matching the three power entries; getUpGold reads the two-entry upgrade
	 * table, valid only at levels 0 and 1.
	 */
	public boolean getIsUp() {
		return bytLv < 2;
	}
	
	public void upLv() {
		setLv((byte) (bytLv + 1));
	}
	
	/**
	 * Scales with missing health: keep gold 3, max 1500 and current 1000 give 500*3 = 1500,
	 * narrowed to short.
	 */
	public short getKeepGold() {
		// 返回保留金币 
		return (short) ((shtMaxHp - shtNowHp) * bytKeepGold);
	}
	
	public short getUpGold() {
		return shtsUpGold[bytLv];
	}
	
	public short getBuildGold() {
		return shtBuildGold;
	}
	
	/**
	 * logAttackTime is not updated here, so this stays true until something resets it.
	 */
	public boolean getIsAttack() {
		// 如果时间到了 
		return bytType == 2 && 
				MyTool.longTime - logAttackTime >= shtSpeed;
	}
	
	public short getPower() {
		return shtsPower[bytLv];
	}
	
	/**
	 * A kill by 1000 or more damage switches to type 4 instead of 3. Otherwise the bar is scaled:
	 * 600 of 1000 health gives 600*80/1000 = 48 pixels.
	 */
	public void underAttack(int _hp) {
		// 减血
		shtNowHp -= _hp;
		if (shtNowHp <= 0) {
			// 如果血量为零 
			shtNowHp = 0;
			blnIsDead = true;
			if (_hp >= 1000) {
				// 切换图片 
				setType((byte) 4);
			} else {
				// 切换图片 
				setType((byte) 3);
			}
			// 设置血条 
			intHpBar = 0;
		} else {
			// 设置血条 
			intHpBar = shtNowHp * intHpBarW / shtMaxHp;
		}
	}
	
	/**
	 * Only the extremes act: at or above max refills and revives as type 2, at or below zero kills
	 * as type 3; values between leave health unchanged.
	 */
	public void setHP(short _hp) {
		if (_hp >= shtMaxHp) {
			shtNowHp = shtMaxHp;
			blnIsDead = false;
			setType((byte) 2);
			intHpBar = shtNowHp * intHpBarW / shtMaxHp;
		} else if (_hp <= 0) {
			shtNowHp = 0;
			blnIsDead = true;
			setType((byte) 3);
			intHpBar = 0;
		}
	}
	
	public short getHP() {
		return shtNowHp;
	}
	
	public void setFullHp() {
		setHP(shtMaxHp);
	}
	
	public boolean getIsFullHp() {
		return bytType == 3 || bytType == 4 || shtNowHp == shtMaxHp;
	}
	
	/**
	 * Dead rows advance one frame per call and stop on the last: a row of 24 shorts holds 3
	 * frames, so the index stops at 2.
	 */
	public void logic() {
		// 帧动画逻辑 
		if ((bytType == 3 || bytType == 4) && 
				bytIndex < shtsBanker[bytType - 1].length / 8 - 1) {
			bytIndex++;
		}
		// 如果被选中 
		if (blnIsChoice) {
			// 箭头动画 
			bytArrowIndex++;
			// The arrow alternates between two images and bobs through offsets 0 to 10.
			if (bytArrowIndex > 1) {
				bytArrowIndex = 0;
			}
			bytArrowY++;
			if (bytArrowY > 10) {
				bytArrowY = 0;
			}
		}
	}
	
	/**
	 * 利用军衔等级计算血量值 
	 */
	protected void initHp() {
		short _hp = (short) (shtHpBase + bytLv * shtHpUp);
		if (MyTool.player.bytRankLv >= 7) {
			_hp += _hp * 0.3;
		} else if (MyTool.player.bytRankLv >= 3) {
			_hp += _hp * 0.2;
		}
		shtNowHp = _hp;
		shtMaxHp = _hp;
	}
	
	/**
	 * 发出子弹对象 
	 * @param _type	子弹类型
	 */
	public void showBullet(byte _type) {
		// Only soldiers with a nonzero banker type play the sound; GunBanker uses 0. The spawn
		// point reuses the corner cached by the last draw.
		if (bytBankerType != 0) {
			// 播放声音 
			MusicManager.getInstance().playSound(R.raw.tankboom);
		}
		// 加入子弹 
		GameUI.getInstance().vBulletList.add(new Bullet(_type, 
				intDrawX + MapObject.intSceneX + 
				shtsBanker[bytType - 1][bytIndex * 8 + 6] / 2, 
				intDrawY - 10 + MapObject.intSceneY));
	}

	public abstract void init();

}
