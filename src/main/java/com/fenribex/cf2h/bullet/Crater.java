/*
 * Draws a crater mark at a fixed offset from the given point, using its single frame with depth
 * scaling. Each logic1 call lowers alpha by 2, and the call that takes it to 0 or below clamps it
 * and returns true, which from 255 is the 128th call.
 */
package com.fenribex.cf2h.bullet;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;

public class Crater extends BulletObject {
	// 弹坑
	private int intAlpha = 255;
	public Crater(int _x, int _y) {
		bytBulletType = 11;
		intPlaceX = _x;
		intPlaceX -= 58; 
		intPointX = intPlaceX;
		intPlaceY = _y;
		intPlaceY -= 10;
		intPointY = intPlaceY;
		bitImage = GameData.getInstance().imgCrater;
		shtsImagePlace = GameData.getInstance().shtsCrater;
		initZoom();
	}

	@Override
	public void paint(Canvas g) {
		int _index = bytFrameIndex / bytFreamIndex * 8;
		// The frame offsets that setZoom subtracted are added back, so only the centring shift
		// moves the crater from intPlaceX/Y.
		MyGraphics.drawClipImageRotate(g, bitImage, intDPlaceX - MapObject.intSceneX + shtsImagePlace[_index + 0], 
				intDPlaceY - MapObject.intSceneY + shtsImagePlace[_index + 1], 
				shtsImagePlace[_index + 4], shtsImagePlace[_index + 5], 
				shtsImagePlace[_index + 6], shtsImagePlace[_index + 7], 
				intDrawPlaceW, intDrawPlaceH, 0, 20, intAlpha);
	}

	@Override
	public boolean logic1() {
		boolean _bln = false;
		// 透明度变化 
		intAlpha -= 2;
		if (intAlpha <= 0) {
			intAlpha = 0;
			_bln = true;
		}
		return _bln;
	}
}
