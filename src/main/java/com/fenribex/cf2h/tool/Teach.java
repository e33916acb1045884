/*
 * Shows a tutorial hint: a bobbing arrow at a given point plus a background box of wrapped text.
 * The constructor places the box from the arrow point through setBGPlace. Each frame logic moves
 * the arrow and checks the countdown set by setVanishTime, and paint draws the arrow, the box or
 * both according to setShowType. clean recycles both bitmaps, so paint must not run after it.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class Teach {
	public static final byte LEFT = 1;
	public static final byte DOWN = 2;

	private Bitmap imgTeach = MyTool.createImage1(R.drawable.pic_bootstrap);
	private Bitmap imgArrows = MyTool.createImage1(R.drawable.arrow);
	private byte bytDirectionType;

	private int intTeachW, intTeachH;
	private int intTeachX, intTeachY;
	private int intWordX, intWordY;

	private int intX, intY;// 箭头XY
	private int intArrowsX, intArrowsY;// 箭头

	private Vector<String> vInfo;
	private boolean blnIsUpDown;

	private byte bytRotate;// 图片旋转类型

	private int intVanishTime;// 消失倒计时
	private long longVanishTime;// 开始倒计时
	private boolean blnIsVanish;
	private byte bytShowType;// 显示类型0全显1只显示箭头2只显示框

	/**
	 * The text wraps to the box width minus 28, which leaves 14 px on each side to match intWordX,
	 * using a line height of 16.
	 */
	public Teach(int _info, byte _type, int _x, int _y) {
		bytDirectionType = _type;
		intArrowsX = _x;
		intArrowsY = _y;

		intTeachW = imgTeach.getWidth();
		intTeachH = imgTeach.getHeight();
		// setBGPlace uses intTeachW and intTeachH, so the sizes are read first.
		setBGPlace();
		vInfo = MyTool.getSubsection(
				MySurfaceView.resources.getString(_info), intTeachW - 28, "",
				16);
	}

	/**
	 * For LEFT the box sits 50 px right of the arrow point, centred on it vertically; e.g. a box
	 * 130 high with arrow y 100 gives box y 100 - 50 = 50. For DOWN the arrow point is raised 37
	 * px and the box goes above it; each call subtracts those 37 again.
	 */
	public void setBGPlace() {
		if (bytDirectionType == LEFT) {
			intTeachX = (intArrowsX + 50);
			intTeachY = (intArrowsY - (intTeachH - 30) / 2);
			bytRotate = (byte) 2;
		} else if (bytDirectionType == DOWN) {
			intArrowsY -= 37;
			intTeachX = (intArrowsX - (intTeachW - 30) / 2);
			intTeachY = (intArrowsY - intTeachH);
			bytRotate = (byte) 0;
		}

		intWordX = (intTeachX + 14);
		intWordY = (intTeachY + 12);
	}

	public void setVanishTime(int _time) {
		blnIsVanish = true;
		intVanishTime = _time;
		// logic measures elapsed milliseconds from this moment against _time.
		longVanishTime = System.currentTimeMillis();
	}

	public void setShowType(byte _type) {
		bytShowType = _type;
	}

	public void clean() {
		vInfo = null;
		if (imgArrows != null) {
			imgArrows.recycle();
			imgArrows = null;
		}
		if (imgTeach != null) {
			imgTeach.recycle();
			imgTeach = null;
		}
	}

	/**
	 * The arrow offset swings between -20 and 1 for LEFT and between 0 and 20 for DOWN. Returns
	 * true once, when the vanish countdown (in ms) runs out.
	 */
	public boolean logic() {
		if (bytDirectionType == LEFT) {
			if (blnIsUpDown) {
				intX++;
				if (intX > 0) {
					blnIsUpDown = false;
				}
			} else {
				intX--;
				if (intX <= -20) {
					blnIsUpDown = true;
				}
			}
		} else if (bytDirectionType == DOWN) {
			if (blnIsUpDown) {
				intY--;
				if (intY <= 0) {
					blnIsUpDown = false;
				}
			} else {
				intY++;
				if (intY >= 20) {
					blnIsUpDown = true;
				}
			}
		}

		if (blnIsVanish) {
			if (System.currentTimeMillis() - longVanishTime >= intVanishTime) {
				// Clearing the flag makes later calls return false until setVanishTime is called
				// again.
				blnIsVanish = false;
				return true;
			}
		}
		return false;
	}

	public void paint(Canvas g) {
		// Type 2 hides the arrow and type 1 hides the box; any other value draws both.
		if (bytShowType != 2) {
			MyGraphics.drawClipImageRotate(g, imgArrows, intArrowsX
					+ intX, intArrowsY + intY, 0, 0, 29, 37, 29, 37, bytRotate,
					20, -1);
		}

		if (bytShowType != 1) {
			MyGraphics.drawImage(g, imgTeach, intTeachX, intTeachY,
					20);
			MyGraphics.setColor(0x739A72);
			// Lines step down 16 px, the same height used when wrapping.
			for (byte i = 0; i < vInfo.size(); i++) {
				MyGraphics.drawString(g, vInfo.elementAt(i),
						intWordX, intWordY + i * 16,
						20);
			}
		}

	}
}
