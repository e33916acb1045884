/*
 * Builds a one-shot effect or projectile sprite whose type chooses the image, the frame table and
 * an offset that moves the given point to the sprite's corner; initZoom then scales it by its
 * height on screen. logic1 advances one frame per call and returns true when the row is finished,
 * except type 4, which reports done at once. paint draws the current frame, with type 10 drawn at
 * a fixed 40% scale around its own anchor instead of the depth-based size.
 */
package com.fenribex.cf2h.bullet;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;

public class Bullet extends BulletObject {
	
	public Bullet(byte _type, int _x, int _y) {
		bytBulletType = _type;
		intPlaceX = _x;
		intPointX = _x;
		intPlaceY = _y;
		intPointY = _y;
		init();
	}
	
	private void init() {
		// A type not listed leaves shtsImagePlace null, and initZoom then throws when it reads the
		// frame table.
		switch(bytBulletType) {
		case 0: // 子弹
			intPlaceX -= 29; 
			intPlaceY -= 60;
			bitImage = GameData.getInstance().imgBullet;
			shtsImagePlace = GameData.getInstance().shtsBullet;
			break;
		case 1: // 子弹
			intPlaceX -= 19; 
			intPlaceY -= 50;
			bitImage = GameData.getInstance().imgBullet;
			shtsImagePlace = GameData.getInstance().shtsBulletWater;
			break;
		case 9: // 反坦克炮
			intPlaceX -= 5; 
			intPlaceY -= 8;
			bitImage = GameData.getInstance().imgBullet;
			shtsImagePlace = GameData.getInstance().shtsBulletbomb;
			break;
		case 10: // 加农炮
			// 特殊子弹 
			intPlaceX -= 123; 
			// The lift depends on distance above the attack line: with intAttackLine 800, y 450
			// gets -170, y 550 gets -190 and y 650 gets -226.
			if (intPlaceY < MapObject.intAttackLine - 300) {
				// 如果为 最远
				intPlaceY -= 170;
			} else if (intPlaceY < MapObject.intAttackLine - 200) {
				// 如果为 中远
				intPlaceY -= 190;
			} else {
				// 如果为 最近
				intPlaceY -= 226;
			}
			bitImage = GameData.getInstance().imgCannonry;
			shtsImagePlace = GameData.getInstance().shtsBulletCannonry;
			break;
		case -6:
		case 6: // 大炮
			// 特殊子弹
			intPlaceX -= 51; 
			intPlaceY -= 102;
			bitImage = GameData.getInstance().imgBigBomb;
			shtsImagePlace = GameData.getInstance().shtsBigBomb;
			break;
		case 3: // 大炮2
			// 特殊子弹
			intPlaceX -= 62; 
			intPlaceY -= 64;
			// Type 3 holds each frame for three logic steps, since step counts are divided by
			// bytFreamIndex.
			bytFreamIndex = 3;
			bitImage = GameData.getInstance().imgBombWater;
			shtsImagePlace = GameData.getInstance().shtsBombWater;
			break;
		case 14: // 手枪
			// 特殊子弹
			intPlaceX -= 28; 
			intPlaceY -= 32;
			bitImage = GameData.getInstance().imgGunBomb;
			shtsImagePlace = GameData.getInstance().shtsGunBomb;
			break;
		case 4: // 血
			intPlaceX -= 12; 
			intPlaceY -= 23;
			// Blood starts on a random frame and never advances, because logic1 ends it straight
			// away.
			bytFrameIndex = (byte) MyTool.getRandom(4);
			bitImage = GameData.getInstance().imgBullet;
			shtsImagePlace = GameData.getInstance().shtsBlood;
			break;
		case 12: // 汽车子弹 
			intPlaceX -= 60; 
			intPlaceY -= 64;
			bitImage = GameData.getInstance().imgCarBomb;
			shtsImagePlace = GameData.getInstance().shtsCarBomb;
			break;
		}
		initZoom();
	}

	@Override
	public void paint(Canvas g) {
		// Frame number is the step count divided by the hold length, times eight shorts per frame.
		int _index = bytFrameIndex / bytFreamIndex * 8;
		if (bytBulletType == 10) {
			int _x = intPlaceX - MapObject.intSceneX;
			int _y = intPlaceY - MapObject.intSceneY;
			g.save();
			// Scales by 0.4 around a point 128 right and 226 below the corner; restore keeps later
			// draws unscaled.
			g.scale(0.4f, 0.4f, _x + 128, _y + 226);
			MyGraphics.drawClipImageRotate(g, bitImage, _x - shtsImagePlace[_index + 0],
					_y - shtsImagePlace[_index + 1],  
					shtsImagePlace[_index + 4], shtsImagePlace[_index + 5], 
					shtsImagePlace[_index + 6], shtsImagePlace[_index + 7], 
					shtsImagePlace[_index + 6], shtsImagePlace[_index + 7], 
					0, 20, -1);
			g.restore();
		} else {
			MyGraphics.drawClipImageRotate(g, bitImage, 
					intDPlaceX - MapObject.intSceneX, 
					intDPlaceY - MapObject.intSceneY, 
					shtsImagePlace[_index + 4], shtsImagePlace[_index + 5], 
					shtsImagePlace[_index + 6], shtsImagePlace[_index + 7], 
					intDrawPlaceW, intDrawPlaceH, 
					0, 20, -1);
		}
	}

	@Override
	public boolean logic1() {
		boolean _bln = true;
		if (bytBulletType == 4) {
			_bln = true;
		} else {
			// With 40 shorts (5 frames) and hold 3, steps run 0 to 12, and the call that finds
			// step 12 (frame 4) returns true.
			if (bytFrameIndex / bytFreamIndex < shtsImagePlace.length / 8 - 1) {
				// 动画未结束
				bytFrameIndex++;
				_bln = false;
				setZoom();
			}
		}
		return _bln;
	}
}
