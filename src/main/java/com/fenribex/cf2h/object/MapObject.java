/*
 * Builds and animates a scrolling map backdrop. setMapType picks one of five layouts from the
 * player's map level, loads two bitmaps and a table of clip rectangles, and centres the view.
 * paint and paintTop draw every layer offset by the shared scene position: paint does the back
 * layer, wave strip, right strip, ocean piece and planes, and paintTop does the clouds and side
 * pieces. logicTouchKey and logicGravity move that position and clamp it through rectifyScene.
 * logicGravity also calls logicEfficiency, which advances clouds, the ocean bob, wave frames and
 * plane spawning; all of these need setMapType to have run first.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.enemy.Plane;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class MapObject {

	/**
	 * Top-left corner of the view in map pixels. Every draw subtracts it, and rectifyScene keeps
	 * it inside the map.
	 */
	public static int intSceneX;
	public static int intSceneY;

	// clip data in groups of 8 ints per image
	private int[] intsMapImageData;
	/**
	 * Set by setMapType to 1504 by 1024 for every layout.
	 */
	public static int intMapWidth, intMapHeight;

	/**
	 * Reset to these values on each map change; some layouts then lower intShoreLine.
	 */
	public static int intAttackLine = 820;
	public static int intShoreLine = 405;
	public static int intHorizon = 365;

	/**
	 * Ping-pong counter that picks the wave strip frame; blnWave set means it is counting down.
	 */
	private byte bytWaveIndex;
	private boolean blnWave;

	/**
	 * The ocean piece is drawn at fltOceanX and at intShoreLine plus fltOceanY. blnOcean set means
	 * it is rising, and bytOceanTime counts the ticks it holds at the top.
	 */
	private float fltOceanX;
	private float fltOceanY;
	private boolean blnOcean;
	private byte bytOceanTime;

	/**
	 * imgMap is the 1024-wide back layer. imgMapL is the sheet that every table clip and every
	 * Plane is cut from.
	 */
	private Bitmap imgMap, imgMapL;

	/**
	 * Bounding boxes of the two side pieces, used by paintTop to decide whether to draw them.
	 */
	private int intMapLeftX, intMapLeftY, intMapLW, intMapLH;
	private int intMapRightX, intMapRightY, intMapRW, intMapRH;

	private int intCloud1X, intCloud1Y, intCloud2X, intCloud2Y;

	/**
	 * shtAddTime is the delay before the next plane, measured from longTime.
	 */
	private Vector<Plane> vPlane;
	private short shtAddTime;
	private long longTime;

	/**
	 * -1 means no layout is loaded, so the next setMapType always reloads.
	 */
	public byte bytMapType = -1;

	/**
	 * After clean, paint and logicEfficiency need setMapType first, since vPlane is null until
	 * then.
	 */
	public void clean() {
		delMapContent();
		vPlane = null;
	}

	public void delMapContent() {
		intsMapImageData = null;
		bytMapType = -1;
		// Recycling frees the bitmap memory; nulling the field stops a second recycle on a later
		// call.
		if (imgMap != null) {
			imgMap.recycle();
			imgMap = null;
		}
		if (imgMapL != null) {
			imgMapL.recycle();
			imgMapL = null;
		}
		System.gc();
	}

	public void setMapType() {
		// Six levels share one layout: levels 1 to 6 give 0, 7 to 12 give 1, and 25 gives 4. Java
		// division truncates toward zero, so level 0 also gives 0.
		byte _type = (byte)((MyTool.player.shtMapLv - 1) / 6);
		// The same layout is already loaded, so the bitmaps, table and planes are kept.
		if (bytMapType == _type) {
			return;
		}
		// The branches below subtract from intShoreLine and fltOceanX, so both go back to their
		// base values first. Otherwise switching maps would stack the offsets, for example 405 -
		// 18 - 5.
		intAttackLine = 820;
		intShoreLine = 405;
		intHorizon = 365;
		bytMapType = _type;
		if (imgMap != null) {
			imgMap.recycle();
			imgMap = null;
		}
		if (imgMapL != null) {
			imgMapL.recycle();
			imgMapL = null;
		}
		System.gc();
		fltOceanX = 500;

		if (_type == 0) {//第一张地图
			// Thirteen groups of eight ints; unset slots stay 0. This class reads slots 4 to 7 of
			// a group as the clip x, y, width and height in imgMapL. Groups 0 to 6 are used for
			// planes, and groups 7 to 12 for the fixed pieces. Slots 2 and 3 are read only for
			// groups 9 and 10, as the side pieces' size.
			int[] _data = new int[104];
			_data[0 * 8 + 2] = 74;
			_data[0 * 8 + 3] = 19;
			_data[0 * 8 + 4] = 922;
			_data[0 * 8 + 5] = 566;
			_data[0 * 8 + 6] = 60;
			_data[0 * 8 + 7] = 19;
			_data[1 * 8 + 2] = 49;
			_data[1 * 8 + 3] = 17;
			_data[1 * 8 + 4] = 922;
			_data[1 * 8 + 5] = 606;
			_data[1 * 8 + 6] = 47;
			_data[1 * 8 + 7] = 15;
			_data[2 * 8 + 2] = 63;
			_data[2 * 8 + 3] = 15;
			_data[2 * 8 + 4] = 970;
			_data[2 * 8 + 5] = 606;
			_data[2 * 8 + 6] = 46;
			_data[2 * 8 + 7] = 15;
			_data[3 * 8 + 2] = 87;
			_data[3 * 8 + 3] = 36;
			_data[3 * 8 + 4] = 922;
			_data[3 * 8 + 5] = 586;
			_data[3 * 8 + 6] = 60;
			_data[3 * 8 + 7] = 19;
			_data[4 * 8 + 2] = 47;
			_data[4 * 8 + 3] = 16;
			_data[4 * 8 + 4] = 983;
			_data[4 * 8 + 5] = 566;
			_data[4 * 8 + 6] = 38;
			_data[4 * 8 + 7] = 10;
			_data[5 * 8 + 0] = -26;
			_data[5 * 8 + 2] = 236;
			_data[5 * 8 + 3] = 84;
			_data[5 * 8 + 4] = 724;
			_data[5 * 8 + 5] = 566;
			_data[5 * 8 + 6] = 197;
			_data[5 * 8 + 7] = 84;
			_data[6 * 8 + 0] = -16;
			_data[6 * 8 + 1] = -13;
			_data[6 * 8 + 2] = 59;
			_data[6 * 8 + 3] = 24;
			_data[6 * 8 + 4] = 994;
			_data[6 * 8 + 5] = 323;
			_data[6 * 8 + 6] = 28;
			_data[6 * 8 + 7] = 11;
			_data[7 * 8 + 0] = -18;
			_data[7 * 8 + 1] = -18;
			_data[7 * 8 + 2] = 249;
			_data[7 * 8 + 3] = 111;
			_data[7 * 8 + 4] = 724;
			_data[7 * 8 + 5] = 651;
			_data[7 * 8 + 6] = 212;
			_data[7 * 8 + 7] = 75;
			_data[8 * 8 + 0] = -68;
			_data[8 * 8 + 1] = -29;
			_data[8 * 8 + 2] = 358;
			_data[8 * 8 + 3] = 159;
			_data[8 * 8 + 4] = 481;
			_data[8 * 8 + 5] = 566;
			_data[8 * 8 + 6] = 242;
			_data[8 * 8 + 7] = 105;
			_data[9 * 8 + 2] = 512;
			_data[9 * 8 + 3] = 242;
			_data[9 * 8 + 4] = 481;
			_data[9 * 8 + 5] = 323;
			_data[9 * 8 + 6] = 512;
			_data[9 * 8 + 7] = 242;
			_data[10 * 8 + 2] = 521;
			_data[10 * 8 + 3] = 322;
			_data[10 * 8 + 4] = 481;
			_data[10 * 8 + 6] = 521;
			_data[10 * 8 + 7] = 322;
			_data[11 * 8 + 0] = -51;
			_data[11 * 8 + 1] = -55;
			_data[11 * 8 + 2] = 704;
			_data[11 * 8 + 3] = 163;
			_data[11 * 8 + 4] = 481;
			_data[11 * 8 + 5] = 727;
			_data[11 * 8 + 6] = 509;
			_data[11 * 8 + 7] = 42;
			_data[12 * 8 + 2] = 480;
			_data[12 * 8 + 3] = 1024;
			_data[12 * 8 + 6] = 480;
			_data[12 * 8 + 7] = 1024;

			intsMapImageData = _data;
			imgMap = MyTool.createImage3(R.drawable.sceneleft0);
			imgMapL = MyTool.createImage3(R.drawable.scene0);
			intMapLeftY = 158;
			intMapRightY = 78;
		}

		else if (_type == 1) {
			int[] _data = new int[104];
			_data[0 * 8 + 2] = 74;
			_data[0 * 8 + 3] = 19;
			_data[0 * 8 + 4] = 921;
			_data[0 * 8 + 5] = 764;
			_data[0 * 8 + 6] = 60;
			_data[0 * 8 + 7] = 19;
			_data[1 * 8 + 2] = 49;
			_data[1 * 8 + 3] = 17;
			_data[1 * 8 + 4] = 976;
			_data[1 * 8 + 5] = 661;
			_data[1 * 8 + 6] = 47;
			_data[1 * 8 + 7] = 15;
			_data[2 * 8 + 2] = 63;
			_data[2 * 8 + 3] = 15;
			_data[2 * 8 + 4] = 976;
			_data[2 * 8 + 5] = 677;
			_data[2 * 8 + 6] = 46;
			_data[2 * 8 + 7] = 15;
			_data[3 * 8 + 2] = 87;
			_data[3 * 8 + 3] = 36;
			_data[3 * 8 + 4] = 921;
			_data[3 * 8 + 5] = 784;
			_data[3 * 8 + 6] = 60;
			_data[3 * 8 + 7] = 19;
			_data[4 * 8 + 2] = 47;
			_data[4 * 8 + 3] = 16;
			_data[4 * 8 + 4] = 976;
			_data[4 * 8 + 5] = 705;
			_data[4 * 8 + 6] = 38;
			_data[4 * 8 + 7] = 10;
			_data[5 * 8 + 0] = -26;
			_data[5 * 8 + 2] = 236;
			_data[5 * 8 + 3] = 84;
			_data[5 * 8 + 4] = 481;
			_data[5 * 8 + 5] = 858;
			_data[5 * 8 + 6] = 197;
			_data[5 * 8 + 7] = 84;
			_data[6 * 8 + 0] = -16;
			_data[6 * 8 + 1] = -13;
			_data[6 * 8 + 2] = 59;
			_data[6 * 8 + 3] = 24;
			_data[6 * 8 + 4] = 976;
			_data[6 * 8 + 5] = 693;
			_data[6 * 8 + 6] = 28;
			_data[6 * 8 + 7] = 11;
			_data[7 * 8 + 0] = -34;
			_data[7 * 8 + 2] = 500;
			_data[7 * 8 + 3] = 93;
			_data[7 * 8 + 4] = 481;
			_data[7 * 8 + 5] = 764;
			_data[7 * 8 + 6] = 439;
			_data[7 * 8 + 7] = 93;
			_data[8 * 8 + 2] = 500;
			_data[8 * 8 + 3] = 104;
			_data[8 * 8 + 4] = 481;
			_data[8 * 8 + 5] = 661;
			_data[8 * 8 + 6] = 494;
			_data[8 * 8 + 7] = 102;
			_data[9 * 8 + 2] = 526;
			_data[9 * 8 + 3] = 326;
			_data[9 * 8 + 4] = 481;
			_data[9 * 8 + 5] = 334;
			_data[9 * 8 + 6] = 526;
			_data[9 * 8 + 7] = 326;
			_data[10 * 8 + 2] = 522;
			_data[10 * 8 + 3] = 333;
			_data[10 * 8 + 4] = 481;
			_data[10 * 8 + 6] = 522;
			_data[10 * 8 + 7] = 333;
			_data[11 * 8 + 0] = -36;
			_data[11 * 8 + 1] = -36;
			_data[11 * 8 + 2] = 563;
			_data[11 * 8 + 3] = 52;
			_data[11 * 8 + 4] = 481;
			_data[11 * 8 + 5] = 943;
			_data[11 * 8 + 6] = 527;
			_data[11 * 8 + 7] = 52;
			_data[12 * 8 + 2] = 480;
			_data[12 * 8 + 3] = 1024;
			_data[12 * 8 + 6] = 480;
			_data[12 * 8 + 7] = 1024;

			intsMapImageData = _data;
			imgMap = MyTool.createImage3(R.drawable.sceneleft1);
			imgMapL = MyTool.createImage3(R.drawable.scene1);
			intMapLeftY = 84;
			intMapRightY = 70;
			// The ocean piece sits higher on this map: 405 - 18 = 387.
			intShoreLine -= 18;
		}

		else if (_type == 2) {
			int[] _data = new int[104];
			_data[0 * 8 + 2] = 74;
			_data[0 * 8 + 3] = 19;
			_data[0 * 8 + 4] = 931;
			_data[0 * 8 + 5] = 48;
			_data[0 * 8 + 6] = 60;
			_data[0 * 8 + 7] = 19;
			_data[1 * 8 + 2] = 49;
			_data[1 * 8 + 3] = 17;
			_data[1 * 8 + 4] = 953;
			_data[1 * 8 + 5] = 32;
			_data[1 * 8 + 6] = 47;
			_data[1 * 8 + 7] = 15;
			_data[2 * 8 + 2] = 63;
			_data[2 * 8 + 3] = 15;
			_data[2 * 8 + 4] = 906;
			_data[2 * 8 + 5] = 20;
			_data[2 * 8 + 6] = 46;
			_data[2 * 8 + 7] = 15;
			_data[3 * 8 + 2] = 87;
			_data[3 * 8 + 3] = 36;
			_data[3 * 8 + 4] = 945;
			_data[3 * 8 + 6] = 60;
			_data[3 * 8 + 7] = 19;
			_data[4 * 8 + 2] = 47;
			_data[4 * 8 + 3] = 16;
			_data[4 * 8 + 4] = 906;
			_data[4 * 8 + 6] = 38;
			_data[4 * 8 + 7] = 10;
			_data[5 * 8 + 0] = -35;
			_data[5 * 8 + 1] = -4;
			_data[5 * 8 + 2] = 226;
			_data[5 * 8 + 3] = 84;
			_data[5 * 8 + 4] = 714;
			_data[5 * 8 + 6] = 191;
			_data[5 * 8 + 7] = 66;
			_data[6 * 8 + 0] = -16;
			_data[6 * 8 + 1] = -13;
			_data[6 * 8 + 2] = 59;
			_data[6 * 8 + 3] = 24;
			_data[6 * 8 + 4] = 953;
			_data[6 * 8 + 5] = 20;
			_data[6 * 8 + 6] = 28;
			_data[6 * 8 + 7] = 11;
			_data[7 * 8 + 0] = -11;
			_data[7 * 8 + 1] = -8;
			_data[7 * 8 + 2] = 281;
			_data[7 * 8 + 3] = 96;
			_data[7 * 8 + 4] = 481;
			_data[7 * 8 + 6] = 232;
			_data[7 * 8 + 7] = 78;
			_data[8 * 8 + 1] = -11;
			_data[8 * 8 + 2] = 216;
			_data[8 * 8 + 3] = 83;
			_data[8 * 8 + 4] = 714;
			_data[8 * 8 + 5] = 67;
			_data[8 * 8 + 6] = 216;
			_data[8 * 8 + 7] = 72;
			_data[9 * 8 + 2] = 537;
			_data[9 * 8 + 3] = 396;
			_data[9 * 8 + 4] = 481;
			_data[9 * 8 + 5] = 140;
			_data[9 * 8 + 6] = 537;
			_data[9 * 8 + 7] = 396;
			_data[10 * 8 + 2] = 532;
			_data[10 * 8 + 3] = 346;
			_data[10 * 8 + 4] = 481;
			_data[10 * 8 + 5] = 537;
			_data[10 * 8 + 6] = 532;
			_data[10 * 8 + 7] = 346;
			_data[11 * 8 + 2] = 550;
			_data[11 * 8 + 3] = 55;
			_data[11 * 8 + 4] = 481;
			_data[11 * 8 + 5] = 884;
			_data[11 * 8 + 6] = 534;
			_data[11 * 8 + 7] = 41;
			_data[12 * 8 + 2] = 480;
			_data[12 * 8 + 3] = 1024;
			_data[12 * 8 + 6] = 480;
			_data[12 * 8 + 7] = 1024;

			intsMapImageData = _data;
			imgMap = MyTool.createImage3(R.drawable.sceneleft2);
			imgMapL = MyTool.createImage3(R.drawable.scene2);
			intMapLeftY = 5;
			intMapRightY = 54;
			intShoreLine -= 5;
		}

		else if (_type == 3) {
			int[] _data = new int[104];
			_data[0 * 8 + 2] = 74;
			_data[0 * 8 + 3] = 19;
			_data[0 * 8 + 4] = 898;
			_data[0 * 8 + 5] = 563;
			_data[0 * 8 + 6] = 60;
			_data[0 * 8 + 7] = 19;
			_data[1 * 8 + 2] = 49;
			_data[1 * 8 + 3] = 17;
			_data[1 * 8 + 4] = 898;
			_data[1 * 8 + 5] = 583;
			_data[1 * 8 + 6] = 47;
			_data[1 * 8 + 7] = 15;
			_data[2 * 8 + 2] = 63;
			_data[2 * 8 + 3] = 15;
			_data[2 * 8 + 4] = 946;
			_data[2 * 8 + 5] = 583;
			_data[2 * 8 + 6] = 46;
			_data[2 * 8 + 7] = 15;
			_data[3 * 8 + 2] = 87;
			_data[3 * 8 + 3] = 36;
			_data[3 * 8 + 4] = 959;
			_data[3 * 8 + 5] = 563;
			_data[3 * 8 + 6] = 60;
			_data[3 * 8 + 7] = 19;
			_data[4 * 8 + 2] = 47;
			_data[4 * 8 + 3] = 16;
			_data[4 * 8 + 4] = 898;
			_data[4 * 8 + 5] = 599;
			_data[4 * 8 + 6] = 38;
			_data[4 * 8 + 7] = 10;
			_data[5 * 8 + 0] = -63;
			_data[5 * 8 + 1] = -16;
			_data[5 * 8 + 2] = 286;
			_data[5 * 8 + 3] = 100;
			_data[5 * 8 + 4] = 481;
			_data[5 * 8 + 5] = 907;
			_data[5 * 8 + 6] = 191;
			_data[5 * 8 + 7] = 64;
			_data[6 * 8 + 0] = -16;
			_data[6 * 8 + 1] = -13;
			_data[6 * 8 + 2] = 59;
			_data[6 * 8 + 3] = 24;
			_data[6 * 8 + 4] = 994;
			_data[6 * 8 + 6] = 28;
			_data[6 * 8 + 7] = 11;
			_data[7 * 8 + 0] = -16;
			_data[7 * 8 + 1] = -23;
			_data[7 * 8 + 2] = 458;
			_data[7 * 8 + 3] = 165;
			_data[7 * 8 + 4] = 481;
			_data[7 * 8 + 5] = 563;
			_data[7 * 8 + 6] = 416;
			_data[7 * 8 + 7] = 133;
			_data[8 * 8 + 0] = -17;
			_data[8 * 8 + 1] = -13;
			_data[8 * 8 + 2] = 451;
			_data[8 * 8 + 3] = 106;
			_data[8 * 8 + 4] = 481;
			_data[8 * 8 + 5] = 813;
			_data[8 * 8 + 6] = 434;
			_data[8 * 8 + 7] = 93;
			_data[9 * 8 + 2] = 512;
			_data[9 * 8 + 3] = 322;
			_data[9 * 8 + 4] = 481;
			_data[9 * 8 + 6] = 512;
			_data[9 * 8 + 7] = 322;
			_data[10 * 8 + 2] = 519;
			_data[10 * 8 + 3] = 239;
			_data[10 * 8 + 4] = 481;
			_data[10 * 8 + 5] = 323;
			_data[10 * 8 + 6] = 519;
			_data[10 * 8 + 7] = 239;
			_data[11 * 8 + 1] = -8;
			_data[11 * 8 + 2] = 534;
			_data[11 * 8 + 3] = 52;
			_data[11 * 8 + 4] = 481;
			_data[11 * 8 + 5] = 972;
			_data[11 * 8 + 6] = 534;
			_data[11 * 8 + 7] = 44;
			_data[12 * 8 + 2] = 480;
			_data[12 * 8 + 3] = 1024;
			_data[12 * 8 + 6] = 480;
			_data[12 * 8 + 7] = 1024;

			intsMapImageData = _data;
			imgMap = MyTool.createImage3(R.drawable.sceneleft3);
			imgMapL = MyTool.createImage3(R.drawable.scene3);
			intMapLeftY = 82;
			intMapRightY = 163;
			fltOceanX -= 20;
			intShoreLine -= 10;
		}

		else if (_type >= 4) {
			// Taken for every type of 4 or more, that is map level 25 and up.
			int[] _data = new int[104];
			_data[0 * 8 + 2] = 74;
			_data[0 * 8 + 3] = 19;
			_data[0 * 8 + 4] = 842;
			_data[0 * 8 + 5] = 483;
			_data[0 * 8 + 6] = 60;
			_data[0 * 8 + 7] = 19;
			_data[1 * 8 + 2] = 49;
			_data[1 * 8 + 3] = 17;
			_data[1 * 8 + 4] = 964;
			_data[1 * 8 + 5] = 483;
			_data[1 * 8 + 6] = 47;
			_data[1 * 8 + 7] = 15;
			_data[2 * 8 + 2] = 63;
			_data[2 * 8 + 3] = 15;
			_data[2 * 8 + 4] = 964;
			_data[2 * 8 + 5] = 499;
			_data[2 * 8 + 6] = 46;
			_data[2 * 8 + 7] = 15;
			_data[3 * 8 + 2] = 87;
			_data[3 * 8 + 3] = 36;
			_data[3 * 8 + 4] = 903;
			_data[3 * 8 + 5] = 483;
			_data[3 * 8 + 6] = 60;
			_data[3 * 8 + 7] = 19;
			_data[4 * 8 + 2] = 47;
			_data[4 * 8 + 3] = 16;
			_data[4 * 8 + 4] = 842;
			_data[4 * 8 + 5] = 503;
			_data[4 * 8 + 6] = 38;
			_data[4 * 8 + 7] = 10;
			_data[5 * 8 + 0] = -34;
			_data[5 * 8 + 1] = -13;
			_data[5 * 8 + 2] = 253;
			_data[5 * 8 + 3] = 96;
			_data[5 * 8 + 4] = 481;
			_data[5 * 8 + 5] = 841;
			_data[5 * 8 + 6] = 219;
			_data[5 * 8 + 7] = 56;
			_data[6 * 8 + 0] = -16;
			_data[6 * 8 + 1] = -13;
			_data[6 * 8 + 2] = 59;
			_data[6 * 8 + 3] = 24;
			_data[6 * 8 + 4] = 989;
			_data[6 * 8 + 6] = 28;
			_data[6 * 8 + 7] = 11;
			_data[7 * 8 + 1] = -7;
			_data[7 * 8 + 2] = 500;
			_data[7 * 8 + 3] = 184;
			_data[7 * 8 + 4] = 481;
			_data[7 * 8 + 5] = 663;
			_data[7 * 8 + 6] = 456;
			_data[7 * 8 + 7] = 177;
			_data[8 * 8 + 0] = -13;
			_data[8 * 8 + 2] = 373;
			_data[8 * 8 + 3] = 179;
			_data[8 * 8 + 4] = 481;
			_data[8 * 8 + 5] = 483;
			_data[8 * 8 + 6] = 360;
			_data[8 * 8 + 7] = 179;
			_data[9 * 8 + 2] = 507;
			_data[9 * 8 + 3] = 262;
			_data[9 * 8 + 4] = 481;
			_data[9 * 8 + 6] = 507;
			_data[9 * 8 + 7] = 262;
			_data[10 * 8 + 2] = 517;
			_data[10 * 8 + 3] = 219;
			_data[10 * 8 + 4] = 481;
			_data[10 * 8 + 5] = 263;
			_data[10 * 8 + 6] = 517;
			_data[10 * 8 + 7] = 219;
			_data[11 * 8 + 0] = -24;
			_data[11 * 8 + 1] = -24;
			_data[11 * 8 + 2] = 564;
			_data[11 * 8 + 3] = 63;
			_data[11 * 8 + 4] = 481;
			_data[11 * 8 + 5] = 898;
			_data[11 * 8 + 6] = 534;
			_data[11 * 8 + 7] = 53;
			_data[12 * 8 + 2] = 480;
			_data[12 * 8 + 3] = 1024;
			_data[12 * 8 + 6] = 480;
			_data[12 * 8 + 7] = 1024;

			intsMapImageData = _data;
			imgMap = MyTool.createImage3(R.drawable.sceneleft4);
			imgMapL = MyTool.createImage3(R.drawable.scene4);
			intMapLeftY = 143;
			intMapRightY = 185;
			fltOceanX -= 20;
			intShoreLine -= 10;
		}

		// The width is the 1024-wide imgMap plus the 480-wide strip from group 12, which is drawn
		// at x = 1024.
		intMapWidth = 1024 + 480;
		intMapHeight = 1024;
		intMapLW = intsMapImageData[9 * 8 + 2];
		intMapLeftX = 0;
		intMapLH = intsMapImageData[9 * 8 + 3];
		intMapRW = intsMapImageData[10 * 8 + 2];
		// The right piece lies flush with the right edge; for layout 0 this gives 1504 - 521 =
		// 983.
		intMapRightX = intMapWidth - intMapRW;
		intMapRH = intsMapImageData[10 * 8 + 3];

		initScenePlace();

		// A new vector drops planes created with the previous, now recycled, imgMapL.
		vPlane = new Vector<Plane>(1, 1);
		intCloud1Y = 50 + MyTool.getRandom(50);
		intCloud2Y = 50 + MyTool.getRandom(50);
		// addPlane reads vPlane and intsMapImageData, so it must come after both are set.
		addPlane();

		fltOceanY = 0;
	}

	public void addPlane() {
		// The delay is 2000 plus a random part, in the units of MyTool.longTime. It is compared in
		// logicEfficiency.
		shtAddTime = (short)(2000 + MyTool.getRandom(2000));
		// The type is also the table group: type 3 reads ints 28 to 31, which on layout 0 is a
		// clip at 922, 586 of size 60 by 19.
		byte _planeType = (byte)MyTool.getRandom(7);
		Plane p = new Plane(_planeType, imgMapL);
		p.setClip(
			intsMapImageData[4 + _planeType * 8], intsMapImageData[4 + _planeType * 8 + 1],
			intsMapImageData[4 + _planeType * 8 + 2], intsMapImageData[4 + _planeType * 8 + 3]
		);
		vPlane.add(p);
		// Stamping the time restarts the countdown, so planes arrive one per interval instead of
		// every tick once the delay has passed.
		longTime = MyTool.longTime;
	}

	public void startMusic() {
		MusicManager.getInstance().addMediaPlayer(R.raw.gamebg, true);
		MusicManager.getInstance().playMediaPlayer();
	}

	private void initScenePlace() {
		// Centres the view: with a screen 800 wide, (1504 - 800) / 2 = 352.
		intSceneX = (intMapWidth - MyTool.intPScreenWidth) / 2;
		intSceneY = (intMapHeight - MyTool.ScreenHeight) / 2;
	}

	public void paint(Canvas g) {
		// Later draws cover earlier ones, so this order sets the layering.
		MyGraphics.drawImage(g, imgMap, -intSceneX, -intSceneY, 20);

		// The frame row is bytWaveIndex / 6 * 60: index 13 gives 13 / 6 = 2, so source y is 120.
		// Indices 0 to 23 give rows 0 to 180. The strip sits 5 above intHorizon, which is 360 by
		// default.
		MyGraphics.drawClipImageBase(g,
			GameData.getInstance().imgMapWave, (int)fltOceanX - intSceneX,
			intHorizon - 5 - intSceneY, 0, bytWaveIndex / 6 * 60, 500, 60, 20, -1
		);
		// Group 12 is the 480 by 1024 strip that fills map x 1024 to 1503.
		drawImage(g, 1024 - intSceneX, 0 - intSceneY, (byte)96);
		// The ocean piece (group 11) bobs with fltOceanY. On layout 0 at rest it is at 500, 405.
		drawImage(g, (int)fltOceanX - intSceneX, intShoreLine + (int)fltOceanY - intSceneY, (byte)88);

		// Throws if clean ran and setMapType has not rebuilt vPlane.
		if (!vPlane.isEmpty()) {
			for (Plane p : vPlane) {
				p.paint(g);
			}
		}
	}

	public void paintTop(Canvas g) {
		// Clouds (groups 7 and 8) are drawn in a separate call from paint, so anything the caller
		// draws between the two calls appears under them.
		drawImage(g, intCloud1X - intSceneX, intCloud1Y - intSceneY, (byte)56);
		drawImage(g, intCloud2X - intSceneX, intCloud2Y - intSceneY, (byte)64);

		// The side pieces (groups 9 and 10) are drawn only when their box meets the view box. The
		// clouds skip this test.
		if (MyTool.getIsIntersect(intMapLeftX, intMapLeftY, intMapLW, intMapLH, intSceneX, intSceneY, MyTool.intPScreenWidth, MyTool.intPScreenHeight)) {
			drawImage(g, intMapLeftX - intSceneX, intMapLeftY - intSceneY, (byte)72);
		}
		if (MyTool.getIsIntersect(intMapRightX, intMapRightY, intMapRW, intMapRH, intSceneX, intSceneY, MyTool.intPScreenWidth, MyTool.intPScreenHeight)) {
			drawImage(g, intMapRightX - intSceneX, intMapRightY - intSceneY, (byte)80);
		}
	}

	private void drawImage(Canvas g, int _x, int _y, byte _index) {
		// _index is the group start (group * 8). Slots 4 to 7 give the clip, and its width and
		// height are passed twice.
		MyGraphics.drawClipImage(g, imgMapL, _x, _y, intsMapImageData[_index + 4], intsMapImageData[_index + 5],
			intsMapImageData[_index + 6], intsMapImageData[_index + 7], intsMapImageData[_index + 6], intsMapImageData[_index + 7],
			20, -1
		);
	}

	public void logicTouchKey(int _x, int _y) {
		// _x and _y are offsets added to the current position. Unlike logicGravity, this does not
		// advance any animation.
		intSceneX += _x;
		intSceneY += _y;
		rectifyScene();
	}

	public void logicGravity() {
		// ease the scene toward the position given by the gravity sensor
		float _xx = (intMapWidth - MyTool.intPScreenWidth) / 2 + (MyTool.fGravityY * (intMapWidth / 2)) / 10;
		// There is no centring term here, so zero tilt aims at the top edge. With ScreenHeight 480
		// and fGravityX 5 the target is 5 * 544 / 10 = 272.
		float _yy = (MyTool.fGravityX * (intMapHeight - MyTool.ScreenHeight)) / 10;
		if (_xx != intSceneX) {
			// Each call closes an eighth of the gap, and the float result is truncated back to
			// int. From 352 toward 728 the step is -47, giving 399. At 393 toward 400 the step is
			// -0.875, and 393.875 truncates back to 393.
			intSceneX -= (intSceneX - _xx) / 8;
		}
		if (_yy != intSceneY) {
			intSceneY -= (intSceneY - _yy) / 8;
		}
		rectifyScene();
		// Animations advance on the gravity path, not on logicTouchKey.
		logicEfficiency();
	}

	public void logicEfficiency() {
		// Clouds drift 1 pixel per tick to the left. A cloud at the default x of 0 wraps to
		// intMapWidth on the first tick, with a new y.
		intCloud1X--;
		if (intCloud1X <= 0) {
			intCloud1X = intMapWidth;
			intCloud1Y = 50 + MyTool.getRandom(50);
		}
		intCloud2X--;
		if (intCloud2X <= 0) {
			intCloud2X = intMapWidth;
			intCloud2Y = 50 + MyTool.getRandom(50);
		}
		// Rising from 4 to -9 at 0.5 per tick takes 26 ticks. The piece then holds 20 ticks,
		// counting the arrival tick, and sinks back at 0.25 per tick over 52 ticks.
		if (blnOcean) {
			fltOceanY -= 0.5;
			if (fltOceanY <= -9) {
				fltOceanY = -9;
				bytOceanTime++;
				if (bytOceanTime >= 20) {
					bytOceanTime = 0;
					blnOcean = false;
				}
			}
		} else {
			fltOceanY += 0.25;
			if (fltOceanY >= 4) {
				fltOceanY = 4;
				blnOcean = true;
			}
		}

		if (!vPlane.isEmpty()) {
			// Walking backwards means removeElementAt shifts only elements already visited. Planes
			// whose logic() returns true are removed.
			for (short i = (short)(vPlane.size() - 1); i >= 0; i--) {
				Plane p = vPlane.elementAt(i);
				if (p.logic()) {
					vPlane.removeElementAt(i);
				}
			}
		}
		// Spawns at most one plane per tick once the random delay has elapsed.
		if (MyTool.longTime - longTime >= shtAddTime) {
			addPlane();
		}

		// The index climbs to 23 and then falls to 1, so after the first climb it stays between 1
		// and 23.
		if (!blnWave) {
			bytWaveIndex++;
			if (bytWaveIndex >= 23) {
				blnWave = true;
			}
		} else {
			bytWaveIndex--;
			if (bytWaveIndex <= 1) {
				blnWave = false;
			}
		}
	}

	/**
	 * -intSceneX >= 0 means intSceneX <= 0. The second test means intSceneX >= intMapWidth -
	 * screen width. The vertical limits use the fixed ScreenHeight rather than intPScreenHeight.
	 */
	private void rectifyScene() {
		if (-intSceneX >= 0) {
			intSceneX = 0;
		} else if (-intSceneX <= MyTool.intPScreenWidth - intMapWidth) {
			intSceneX = intMapWidth - MyTool.intPScreenWidth;
		}

		// The same clamp vertically: with ScreenHeight 480 the range is 0 to 544.
		if (-intSceneY >= 0) {
			intSceneY = 0;
		} else if (-intSceneY <= MyTool.ScreenHeight - intMapHeight) {
			intSceneY = intMapHeight - MyTool.ScreenHeight;
		}
	}

}
