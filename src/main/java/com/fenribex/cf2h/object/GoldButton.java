/*
 * Button that also paints a price beside its image unless locked; the digit image must be supplied
 * through setImage.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.tool.MyGraphics;

public class GoldButton extends ButtonObject {
	private boolean blnIsLock;
	private Bitmap imgGold;
	private int intGold;
	
	public GoldButton(String _str, Bitmap _upid, Bitmap _downid, int _x, int _y) {
		super(_str, _upid, _downid, _x, _y);
	}
	
	public GoldButton(String _str, int _upid, int _downid, int _x, int _y) {
		super(_str, _upid, _downid, _x, _y);
	}

	public void setGold(int _gold) {
		intGold = _gold;
		// Prices of zero or below are stored as 1.
		if(intGold <= 0) 
			intGold = 1;
	}
	
	public void setLock(boolean _lock) {
		blnIsLock = _lock;
	}
	
	public void setImage(Bitmap _image) {
		imgGold = _image;
	}
	
	public void paint(Canvas g) {
		super.paint(g);
		if(!blnIsLock)
			MyGraphics.drawSmartNumber(g, imgGold, intGold, 
					intX + 50, intY + 10, 16, 8);
	}

	public int getGold() {
		return intGold;
	}
}
