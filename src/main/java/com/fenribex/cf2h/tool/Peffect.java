/*
 * Keeps a fixed set of snowflakes in parallel arrays of position, speed and size, and moves and
 * draws them once per frame. Call setScreenSize first, then setIntensity, which sets the count,
 * then initSnow, which fills the arrays. setPeffect must run before paint.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Falling snow over the whole screen. LogoUI sets it up; the game loop moves and draws it while
 * MyTool.blnIsSnow is set.
 */
public class Peffect {
	private static Peffect peffect;

	private int intWidth;
	private int intHeight;
	//水平漂移方向：-1向左，1向右，0垂直下落
	private int intDirection;
	//雪花数量
	private int intCount;
	private float[] fX;
	private float[] fY;
	private float[] fSpeed;
	private float[] fSize;
	private Paint paint;

	public static Peffect getInstance() {
		if (peffect == null) {
			peffect = new Peffect();
		}
		return peffect;
	}

	public void setScreenSize(int _w, int _h) {
		intWidth = _w;
		intHeight = _h;
	}

	/** 雪花的画笔：白色、半透明 */
	public void setPeffect() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAlpha(220);
		paint.setAntiAlias(true);
	}

	public void setDirection(int _direction) {
		intDirection = _direction;
	}

	/** 雪花数量随屏幕面积而定：480x320约100片 */
	public void setIntensity() {
		// Uses integer division: a 480 by 320 screen gives 153600 / 1500 = 102 flakes, and an area
		// under 1500 gives none.
		intCount = intWidth * intHeight / 1500;
	}

	public void initSnow() {
		fX = new float[intCount];
		fY = new float[intCount];
		fSpeed = new float[intCount];
		fSize = new float[intCount];
		for (int i = 0; i < intCount; i++) {
			// Flakes start scattered over the whole screen, not only along the top.
			fX[i] = MyTool.getRandom(intWidth);
			fY[i] = MyTool.getRandom(intHeight);
			newFlake(i);
		}
	}

	private void newFlake(int _i) {
		fSpeed[_i] = 1 + MyTool.getRandom(30) / 10f;
		fSize[_i] = 1 + MyTool.getRandom(20) / 10f;
	}

	/** 每帧下落，出屏后从顶部重新落下 */
	public void logic() {
		for (int i = 0; i < intCount; i++) {
			fY[i] += fSpeed[i];
			// Sideways drift is a third of the fall speed, so a flake falling 3 a frame with
			// direction 1 moves 1 to the right.
			fX[i] += intDirection * fSpeed[i] / 3;
			if (fY[i] > intHeight || fX[i] < 0 || fX[i] > intWidth) {
				fY[i] = 0;
				fX[i] = MyTool.getRandom(intWidth);
				newFlake(i);
			}
		}
	}

	public void paint(Canvas g) {
		for (int i = 0; i < intCount; i++) {
			g.drawCircle(fX[i], fY[i], fSize[i], paint);
		}
	}
}
