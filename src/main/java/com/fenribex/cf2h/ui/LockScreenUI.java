/*
 * Shows a string resource as a message box over a dimmed screen, without covering the whole view
 * because blnIsFull is false. The constructor reads the text before init, which wraps it to the
 * panel width and decides where the lines start.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class LockScreenUI extends UIbase {

	private String strInfo;

	private Vector<String> vInformation;

	private int intW;

	private int intH;

	private int intX;

	private int intY;

	private int intWordX;

	private int intWordY;

	public LockScreenUI(int _id) {
		super();
		bytUIState = UIbase.UIBASE_LOCKSCREEN;
		blnIsFull = false;
		// Must be set before init runs, because init splits this text into lines.
		strInfo=MySurfaceView.resources.getString(_id);
		init();
	}

	public void clean() {
		super.clean();
	}

	public void init() {
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(R.drawable.wordmainbuttom);
		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();
		intX=(480-intW) / 2;
		intY=(320 - intH) / 2;
		vInformation = MyTool.getSubsection(strInfo, intW - 40, "", 16);
		// A single line is centred in the panel; several lines start 20 pixels from its left edge,
		// each 16 pixels below the one before.
		if (vInformation.size() == 1) {
			int _strW = MyGraphics.getStringWidth(vInformation.elementAt(0), 16);
			intWordX = intX + (intW - _strW) / 2;
			intWordY = intY + 20;
		} else {
			intWordX = intX + 20;
			intWordY = intY + 10;
		}
	}

	public void paint(Canvas g) {
		MyGraphics.drawRGB(g, 80, 0, 0, 0, MyTool.intPScreenWidth,
				MyTool.intPScreenHeight);
		MyGraphics.drawImage(g, imgList[0], intX,intY, 20);
		MyGraphics.setColor(0x739a72);
		MyGraphics.setFont(16);
		int _size = vInformation.size();
		for (int i = 0; i < _size; i++) {
			MyGraphics.drawString(g, vInformation.elementAt(i), intWordX,
					intWordY + i * 16 , 20);
		}
		drawButton2(g);
	}

	public void logic() {

	}

	public void upKeyLogic() {

	}
	public void touchDownLogic() {
	}

	public void touchUpLogic() {
	}
	public void touchClean() {

	}
}
