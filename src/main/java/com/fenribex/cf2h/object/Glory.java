/*
 * Medal image with a centred row of overlapping stars drawn from the shared MyTool.imgGloryStar.
 * The constructor computes the star spacing once, and both paint methods reuse it.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;

public class Glory {
	private Bitmap imgGlory;
	private int intGloryX,
			intGloryY,
			intStarX,
			intStarY,
			intStarW;
	private byte bytStarLv;
	
	public Glory(int _gloryid, int _star, int _x, int _y) {
		imgGlory = MyTool.createImage1(_gloryid);
		bytStarLv = (byte)_star;
		intGloryX = _x;
		intGloryY = _y;
		if(bytStarLv > 0) {
			intStarW = MyTool.imgGloryStar.getWidth() - 4;
			// Stars overlap by 4 pixels and the row is centred on the medal. For example, a
			// 100-pixel medal with 24-pixel stars and 3 stars gives spacing 20 and a start of
			// (100-60)/2-2 = 18.
			intStarX = (imgGlory.getWidth() - intStarW * bytStarLv) / 2 - 2;
			intStarY = intGloryY - 1;
		}
	}
	
	public void clean() {
		if(imgGlory != null) {
			imgGlory.recycle();
			imgGlory = null;
		}
	}
	
	public byte getStarLv() {
		return bytStarLv;
	}
	
	public void paint(Canvas g, int _x) {
		MyGraphics.drawImage(g, imgGlory, intGloryX + _x, intGloryY, 20);
		if(bytStarLv > 0)
			for(byte i=0; i<bytStarLv; i++) 
				MyGraphics.drawImage(g, MyTool.imgGloryStar, intGloryX + intStarX + _x + intStarW * i, intStarY, 20);
	}
	
	public void paintXY(Canvas g, int _x, int _y) {
		MyGraphics.drawImage(g, imgGlory, _x, _y, 20);
		if(bytStarLv > 0)
			for(byte i=0; i<bytStarLv; i++) 
				MyGraphics.drawImage(g, MyTool.imgGloryStar, intStarX + _x + intStarW * i, _y, 20);
	}
}
