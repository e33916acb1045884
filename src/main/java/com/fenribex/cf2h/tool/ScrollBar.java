package com.fenribex.cf2h.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Scroll thumb drawn at an offset proportional to progress, either vertically or horizontally.
 */
public class ScrollBar {
	private boolean blnShowDirection = false;
	private Bitmap imgScrollBar = null;// 滚动条图片
	final byte bytClipH = 7;
	private int intX = 0;// 滚动条打印Ｘ位置
	private int intY = 0;// 滚动条打印Ｙ位置
	private int intH = 0;// 滚动条可移动区域长度
	private int intMove = 0;// 滚动条已移动位置
	byte bytDownH = 0;
	byte bytUpH = 0;
	byte bytOffsetY = 0;
	short shtMNum = 0;

	public ScrollBar(int _imgid, boolean _direction, int _x, int _y, int _h) {
		imgScrollBar = MyTool.createImage1(_imgid);
		blnShowDirection = _direction;
		intX = _x;
		intY = _y;
		// Subtracting the thumb's length along the track keeps the thumb inside it: _h 200 with a
		// 20-pixel thumb gives 180 of travel.
		intH = _h - (_direction ? imgScrollBar.getHeight() : imgScrollBar.getWidth());
	}

	public void setContent(int _now, int _length) {
		// Multiplying first keeps precision: travel 180, _now 3, _length 10 gives 54. _length must
		// not be 0.
		intMove = intH * _now / _length;
	}
	
	public void cleanRes(){
		if(imgScrollBar!=null){
			imgScrollBar.recycle();
			imgScrollBar=null;
		}
	}

	/** 打印滚动滑块 */
	public void paint(Canvas g) {
		// true moves the thumb along y, false along x.
		if (blnShowDirection) {
			MyGraphics.drawImage(g, imgScrollBar, intX, (intY + intMove), MyTool.M_LT);
		} else {
			MyGraphics.drawImage(g, imgScrollBar, intX + intMove, intY, MyTool.M_LT);
		}
	}
}
