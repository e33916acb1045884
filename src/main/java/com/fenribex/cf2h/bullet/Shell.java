/*
 * Draws a missile that rises and falls in place: logic1 lifts the drawn height offset intFlyY 20
 * per call to -200, sets the rotation flag, then lowers it 20 per call and reports done at -120.
 * Position and frame never change; only intFlyY and the rotation move.
 */
package com.fenribex.cf2h.bullet;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;

public class Shell extends BulletObject {
	// 导弹
	private boolean blnIsFly;
	private byte bytRotate;
	private int intFlyY;
	public Shell(int _x, int _y) {
		bytBulletType = 5;
		bytRotate = 0;
		blnIsFly = true;
		intPlaceX = _x;
		intPointX = _x;
		intPlaceX -= 32; 
		intPlaceY = _y;
		intPointY = _y;
		intPlaceY -= 64;
		
		bitImage = GameData.getInstance().imgShell;
		shtsImagePlace = GameData.getInstance().shtsBombFly;
		initZoom();
	}

	@Override
	public void paint(Canvas g) {
		int _index = bytFrameIndex / bytFreamIndex * 8;
		MyGraphics.drawClipImageRotate(g, bitImage, intDPlaceX - MapObject.intSceneX + shtsImagePlace[_index + 0], 
				intDPlaceY - MapObject.intSceneY + intFlyY + shtsImagePlace[_index + 1], 
				shtsImagePlace[_index + 4], shtsImagePlace[_index + 5], 
				shtsImagePlace[_index + 6], shtsImagePlace[_index + 7], 
				intDrawPlaceW, intDrawPlaceH, bytRotate, 20, -1);
	}

	@Override
	public boolean logic1() {
		boolean _bln = true;
		if (blnIsFly) {
			intFlyY -= 20;
			if (intFlyY <= -200) {
				blnIsFly = false;
				bytRotate = 1;
			}
		} else {
			// From -200 it takes four calls to reach -120, and the fifth returns true.
			if (intFlyY >= -120) {
				intFlyY = -120;
				// 下落结束
				return _bln;
			}
			intFlyY += 20;
		}
		// Returns false while the missile is moving; the true result comes only from the finished
		// branch.
		return !_bln;
	}

}
