/*
 * Aircraft that crosses the map horizontally, moving each step by a speed looked up from its type.
 * Types 0 to 4 fly level and may drop one bullet once. Higher types start mid-map and climb. logic
 * returns true once the plane leaves the map, so the caller can remove it. setClip must be called
 * before paint, because the clip rectangle starts at zero size.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.bullet.Bullet;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.ui.GameUI;

/** 飞机 */
public class Plane {
	private byte bytPlaneRotate, bytPlaneType, bytLaunchType, bytPlaneOrientations, bytPlaneStep;
	private int intPlaneX, intPlaneY;

	private Bitmap imgPlane;

	private int intClipX, intClipY, intClipW, intClipH;

	public Plane(byte _index, Bitmap _img) {
		bytPlaneType = _index;
		imgPlane = _img;
		bytPlaneStep = getPlaneStep(bytPlaneType);
		bytPlaneRotate = 0;
		intPlaneX = MapObject.intMapWidth;
		// Orientation 0 starts at the left edge, rotated by 16, and flies right. Otherwise the
		// plane starts at the right edge and flies left.
		bytPlaneOrientations = (byte) MyTool.getRandom(2);
		if (bytPlaneOrientations == 0) {
			bytPlaneRotate = 16;
			intPlaneX = 0;
		}
		if (bytPlaneType <= 4) {
			int _py = MyTool.getRandom(152);
			intPlaneY = _py + 100;
			// A level plane flies at y 100 plus a random offset, and it will drop a bullet only
			// when that offset is below 10.
			bytLaunchType = _py < 10 ? (byte) 1 : 0;
		} else {
			// Climbing types start somewhere in the middle half of the map width. Type 5 starts
			// 200 to 219 high and the others start 200 to 301 high, assuming getRandom(n) returns
			// 0 to n-1.
			intPlaneX = (MapObject.intMapWidth / 4)
					+ MyTool.getRandom(MapObject.intMapWidth / 2);
			if (bytPlaneType == 5) {
				intPlaneY = MyTool.getRandom(20) + 200;
			} else {
				intPlaneY = MyTool.getRandom(102) + 200;
			}
		}
	}

	/** 设片段 */
	public void setClip(int _nx, int _ny, int _nw, int _nh) {
		intClipX = _nx;
		intClipY = _ny;
		intClipW = _nw;
		intClipH = _nh;
	}

	/** 画飞机 */
	public void paint(Canvas g) {
        MyGraphics.drawClipImageRotate(g, imgPlane, (intPlaneX - MapObject.intSceneX), (intPlaneY - MapObject.intSceneY), intClipX, intClipY, intClipW, intClipH, intClipW, intClipH, bytPlaneRotate, 20, -1);
	}

	/**
	 * 飞机动作逻辑
	 * @return if true remove
	 */
    public boolean logic() {
        if (bytPlaneOrientations == 0) {
            intPlaneX += bytPlaneStep;
        } else {
            intPlaneX -= bytPlaneStep;
        }

        if (bytPlaneType >= 5) {
            intPlaneY -= bytPlaneStep;
        }
        else if (bytLaunchType > 0 && intPlaneX > 700 && intPlaneX < 800) {
            if (MyTool.getRandom(20) < 5) {
                GameUI.getInstance().vBulletList.add(new Bullet((byte) 3, intPlaneX, MyTool.getRandom(30) + 320));
                bytLaunchType = 0;
            }
        }
        // The plane is removed once it passes either map edge, or once a climbing plane rises
        // above y -90.
        return intPlaneX > MapObject.intMapWidth || intPlaneX < 0 || intPlaneY < -90;
    }

	/** 获取飞机移动的速度 */
	private byte getPlaneStep(byte _index) {
		byte[] _bytPlaneStep = { 3, 2, 2, 3, 1, 4, 2 };
		// The speed table holds seven entries, indexed directly by plane type.
		return _bytPlaneStep[_index];
	}
}
