/*
 * Moves one collected item. After spawning at a hit point it blinks in place; then each logic call
 * pulls it toward a fixed on-screen target chosen by its type, and logic returns true when it
 * arrives. Positions are world coordinates: the scene offset is added to targets and subtracted
 * when drawing.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;

public class PropObject {
	public byte bytType;// 道具类型
	private short bytSpeedX;// x轴加速度
	private short bytSpeedY;// y轴加速度
	private byte bytState = 0;// 0是爆开状态 1是吸取状态
	private byte bytFreamIndex;// 爆开动画帧
	private int intPlaceX;// 当前位置
	private int intPlaceY;
	private int intPlaceEndX;// 结束爆开需要运行到的坐标
	private int intPlaceEndY;
	private Bitmap imgProp;// 道具图片缓存

	public void clean() {
		imgProp = null;
	}

	// 构造方法，在攻击爆炸点
	public PropObject(byte _type, Bitmap _img,  int _x, int _y) {
		bytType = _type;
		imgProp = _img;
		intPlaceX = _x;
		intPlaceY = _y;
		switch (bytType) {
		case 0:
			intPlaceEndX = MyTool.intPScreenWidth - 30;
			intPlaceEndY = 90;
			break;
		case 1:
			intPlaceEndX = 40;
			intPlaceEndY = 80;
			break;
		default:
			intPlaceEndX = 110;
			intPlaceEndY = 245;
			break;
		}

	}

	// ******************************** 逻辑模块 ********************************
	// 闪烁绘制
	public void paint(Canvas g) {
		// Drawn when frame/4 is even, so frames 0-3 are shown, 4-7 hidden, and so on; in the pull
		// state the index stays 0, so the item is always drawn.
		if (bytFreamIndex / 4 % 2 == 0) {
			MyGraphics.drawImage(g, imgProp, intPlaceX-MapObject.intSceneX, intPlaceY-MapObject.intSceneY, 20);
		}
	}

	// 逻辑，到达目标位置时返回true
	public boolean logic() {
		if (bytState == 0) {// 爆开状态
			bytFreamIndex++;
			// The burst lasts 21 calls: the index climbs to 21, then resets to 0 and the pull
			// state begins.
			if(bytFreamIndex>20){
				bytFreamIndex=0;
				bytState = 1;
			}
			
		} else {// 吸取状态
			// Each call covers a third of the remaining distance, so an item 90 pixels away moves
			// 30, then 20; arrival is tested against a 40 by 40 box centred on the target.
			bytSpeedX = (short) ((intPlaceEndX + MapObject.intSceneX - intPlaceX) / 3);
			bytSpeedY = (short) ((intPlaceEndY + MapObject.intSceneY - intPlaceY) / 3);
			intPlaceX += bytSpeedX;
			intPlaceY += bytSpeedY;
			if (MyTool.getIsIntersect(intPlaceX, intPlaceY, 20, 20, intPlaceEndX + MapObject.intSceneX - 20, intPlaceEndY + MapObject.intSceneY - 20, 40, 40)) {
				return true;
			}
		}
		return false;
	}
}
