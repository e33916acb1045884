/*
 * Detail popup for one achievement. The constructor loads a four-entry string array (title, then
 * one-, two- and three-star texts) and wraps each entry into lines with MyTool.getSubsection. It
 * also keeps the Glory to draw. paint draws the frame, the medal, one star and one marker per
 * earned star level, and the wrapped text blocks. The back key or the "back" button removes the
 * popup, and clean drops the text and Glory references.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.Glory;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class GloryExplainUI extends UIbase {
	private int intX;
	private int intY;
	
	private Vector<String> vGloryTitle;
	private byte bytTitleSize;
	
	private Vector<String> vGloryOneStar;
	private byte bytOneSize;
	
	private Vector<String> vGloryTwoStar;
	private byte bytTwoSize;
	
	private Vector<String> vGloryThreeStar;
	private byte bytThreeSize;
	
	private Glory glory;
	
	/**
	 * _infoID must name a string array with at least four entries. The title wraps at width 215
	 * and the three star texts at 240.
	 */
	public GloryExplainUI(int _infoID, Glory _glory) {
		blnIsFull = false;
		String[] _info = MySurfaceView.resources.getStringArray(_infoID);
		vGloryTitle = MyTool.getSubsection(_info[0], 215, "", 16);
		// Each line count is kept as a byte and used as a loop bound in paint.
		bytTitleSize = (byte)vGloryTitle.size();
		
		vGloryOneStar = MyTool.getSubsection(_info[1], 240, "", 16);
		bytOneSize = (byte)vGloryOneStar.size();
		
		vGloryTwoStar = MyTool.getSubsection(_info[2], 240, "", 16);
		bytTwoSize = (byte)vGloryTwoStar.size();
		
		vGloryThreeStar = MyTool.getSubsection(_info[3], 240, "", 16);
		bytThreeSize = (byte)vGloryThreeStar.size();
		
		glory = _glory;
		
		init();
	}
	
	public void init() {
		imgList = new Bitmap[4];
		imgList[0] = MyTool.createImage1(R.drawable.achievement_rim);
		imgList[1] = MyTool.createImage1(R.drawable.star01);
		imgList[2] = MyTool.createImage1(R.drawable.cancelling);
		imgList[3] = MyTool.createImage1(R.drawable.rewardword);
		// Centres the frame in 480x320, and all text and star positions below are offsets from
		// intX/intY.
		intX = (480 - imgList[0].getWidth())/2;
		intY = (320 - imgList[0].getHeight())/2;
		addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 184, 277));
	}
	
	public void clean() {
		super.clean();
		glory = null;
		vGloryTitle = null;
		vGloryOneStar = null;
		vGloryTwoStar = null;
		vGloryThreeStar = null;
	}
	
	public void paint(Canvas g) {
		MyGraphics.drawRGB(g, 80, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);

		//锚点20：左上角对齐
		MyGraphics.drawImage(g, imgList[0], intX, intY, 20);
		
		// The medal is placed at a fixed screen position, not relative to the frame.
		glory.paintXY(g, 62, 48);
		
		byte i = 0;
		// For star level n, draws n stars 23 px apart in the header and n markers 48 px apart down
		// the right side. For level 2, the stars go at intX+322 and +345 and the markers at
		// intY+110 and +158, next to the text blocks that start at +100 and +150.
		for(;i < glory.getStarLv();i ++) {
			MyGraphics.drawImage(g, imgList[1], intX + 322 + i*23, intY + 18, 20);
			MyGraphics.drawImage(g, imgList[2], intX + 375, intY + 110+i*48, 20);
		}
		
		MyGraphics.setColor(0xf8f8f7);
		// Title lines start at intY+25 and step 16 px per line.
		for(i = 0;i < bytTitleSize;i ++) {
			MyGraphics.drawString(g, vGloryTitle.elementAt(i), intX + 100, intY + 25 + i * 16, 20);
		}
		
		// This grey stays set for all three star-text blocks, which start at intY+100, +150 and
		// +200.
		MyGraphics.setColor(0xBEBEBE);
		for(i = 0;i < bytOneSize;i ++) {
			MyGraphics.drawString(g, vGloryOneStar.elementAt(i), intX + 70, intY + 100 + i * 16, 20);
		}
		
		for(i = 0;i < bytTwoSize;i ++) {
			MyGraphics.drawString(g, vGloryTwoStar.elementAt(i), intX + 70, intY + 150 + i * 16, 20);
		}
		
		for(i = 0;i < bytThreeSize;i ++) {
			MyGraphics.drawString(g, vGloryThreeStar.elementAt(i), intX + 70, intY + 200 + i * 16, 20);
		}
		
		drawButton2(g);
	}
	
	public void logic() {
		
	}
	
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
	}
	
	public void touchDownLogic() {
		touchDownButton();
	}
	
	/**
	 * Only "back" is handled; a release elsewhere does nothing.
	 */
	public void touchUpLogic() {
		String _name = touchUpButton();
		if(_name != null) {
			if(_name.equals("back")) {
				UIManager.getInstance().delUIList();
			}
		} 
	}
	
	public void touchClean() {
		
	}
}
