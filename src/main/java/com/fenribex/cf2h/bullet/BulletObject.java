/*
 * Base state for sprites placed in map coordinates: a frame table, an anchor point and a
 * depth-based scale. initZoom sets the scale percent from the y position against a reference of
 * 820. setZoom recomputes frame size, scaled size and the draw corner for the current frame, and
 * Bullet calls it again after each frame change.
 */
package com.fenribex.cf2h.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class BulletObject {
	// 子弹类型 
	public byte bytBulletType;
	// 每一帧持续时间 
	protected byte bytFreamIndex = 1;
	// 帧索引 
	byte bytFrameIndex;
	// 子弹图片 
	Bitmap bitImage;
	// 子弹图片帧数据 
	short[] shtsImagePlace;
	// 子弹位置 (左上角) 
	protected int intPlaceX, intPlaceY;
	// 子弹血量 
	public int intHP;
	// 子弹理论位置 (他发出时的位置)
	protected int intPointX, intPointY;
	// 目标位置 
	protected int intPlaceAimX, intPlaceAimY;
	// 子弹的宽、高 
	protected int intPlaceW, intPlaceH;
	// 子弹图片位置 (绘图) 
	public int intDPlaceX, intDPlaceY;
	// 绘制长度 
	public int intDrawPlaceW, intDrawPlaceH;
	// 绘出大小百分比 
	protected int intDrawPlace;
	// 默认Y坐标 
	int intYY = 820;
	
	public void clean() {
		if (bitImage != null) {
			bitImage = null;
		}
		shtsImagePlace = null;
	}
	
	public void initZoom() {
		// The percentage is fixed at construction: y 410 gives 410*100/820 = 50.
		intDrawPlace = intPlaceY * 100 / intYY;
		setZoom();
	}
	
	public void setAim(int _x, int _y) {
		// 设置目标位置 
		intPlaceAimX = _x;
		intPlaceAimY = _y;
	}
	
	public void setZoom() {
		// 得到宽度、高度 
		intPlaceW = shtsImagePlace[bytFrameIndex / bytFreamIndex * 8 + 6];
		intPlaceH = shtsImagePlace[bytFrameIndex / bytFreamIndex * 8 + 7];
		// 得到缩放尺寸 
		intDrawPlaceW = intPlaceW * intDrawPlace / 100;
		intDrawPlaceH = intPlaceH * intDrawPlace / 100;
		// 如果是大炮 
		if (bytBulletType == 6) {
			intDrawPlaceW *= 3;
			intDrawPlaceH *= 3;
		}
		// 得到图片显示位置 
		intDPlaceX = intPlaceX - shtsImagePlace[bytFrameIndex / bytFreamIndex * 8 + 0] + 
				(intPlaceW - intDrawPlaceW) / 2;
		intDPlaceY = intPlaceY - shtsImagePlace[bytFrameIndex / bytFreamIndex * 8 + 1] + 
				(intPlaceH - intDrawPlaceH);
	}
	
	public abstract void paint(Canvas g);
	public abstract boolean logic1();

}
