/*
 * Touchable image button whose look is chosen by bytShowType: 0 paints the up image, 1 the down
 * image, and any other value the image set by setButtonNo. The caller feeds touch down and move
 * through touchDownLogic to highlight the button, and touch up through touchUpLogic, which returns
 * the button name on a hit. Type 2 or setOperate(false) makes both report no hit.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

public class ButtonObject {
	private Bitmap imgButton_up, imgButton_down, imgButton_no;
	private String strButtonId = null;
	protected int intX, intY, intW, intH;
	private byte bytShowType;
	private boolean blnIsOperate = true; // 控制Button是否启动
	private boolean blnIsSound = true; // 控制Button是否播放声音
	/**
	 * Shifts the hit box left of the drawn position by this many pixels; the drawn image does not
	 * move.
	 */
	private int intSkewingWidth; // 按钮触摸区域的X坐标偏移

	public ButtonObject(String _str, int _upid, int _downid, int _x, int _y) {
		strButtonId = _str;
		imgButton_up = MyTool.createImage1(_upid);
		// A down ID of -1 loads no pressed image.
		if (_downid != -1)
			imgButton_down = MyTool.createImage1(_downid);
		intX = _x;
		intY = _y;
		getBitmapWH();
	}

	public ButtonObject(String _str, int _upid, int _downid, int _x, int _y,
			int _skewing) {
		strButtonId = _str;
		imgButton_up = MyTool.createImage1(_upid);
		if (_downid != -1)
			imgButton_down = MyTool.createImage1(_downid);
		intX = _x;
		intY = _y;
		intSkewingWidth = _skewing;
		getBitmapWH();
	}

	public ButtonObject(String _str, Bitmap _img, int _x, int _y) {
		strButtonId = _str;
		imgButton_up = _img;
		intX = _x;
		intY = _y;
		// This form never measures the bitmap, so the hit box stays 0 by 0, and it disables touch,
		// so the button serves as a static picture.
		setOperate(false);
	}

	public ButtonObject(String _str, Bitmap _uimg, Bitmap _dimg, int _x, int _y) {
		strButtonId = _str;
		imgButton_down = _dimg;
		imgButton_up = _uimg;
		intX = _x;
		intY = _y;
		getBitmapWH();
	}

	public ButtonObject(String _str, Bitmap[] _img, int _x, int _y) {
		strButtonId = _str;
		imgButton_up = _img[0];
		if (_img.length > 1)
			imgButton_down = _img[1];
		intX = _x;
		intY = _y;
		getBitmapWH();
	}

	private void getBitmapWH() {
		intW = imgButton_up.getWidth();
		intH = imgButton_up.getHeight();
	}

	public void clean() {
		if (imgButton_up != null) {
			imgButton_up = null;
		}
		if (imgButton_down != null) {
			imgButton_down = null;
		}
		if (imgButton_no != null) {
			imgButton_no = null;
		}
		strButtonId = null;
	}

	public String getButtonName() {
		if (strButtonId == null)
			return "";
		else
			return strButtonId;
	}

	public void setButtonNo(int _imgid) {
		imgButton_no = MyTool.createImage1(_imgid);
	}

	public void setOperate(boolean _bln) {
		blnIsOperate = _bln;
	}

	public void setShowType(byte _type) {
		bytShowType = _type;
	}

	public void paint(Canvas g) {
		if (bytShowType == 0)
			MyGraphics.drawImage(g, imgButton_up, intX, intY, 20);
		else if (bytShowType == 1)
			MyGraphics.drawImage(g, imgButton_down, intX, intY, 20);
		else
			MyGraphics.drawImage(g, imgButton_no, intX, intY, 20);
	}

	/**
	 * 设置弹起
	 */
	public void setShowUp() {
		if (bytShowType == 1)
			bytShowType = 0;
	}

	/**
	 * 不播放按钮声音的开关
	 */
	public void noPlaySound() {
		blnIsSound = false;
	}

	/**
	 * 判断按压是否在按钮上
	 * 
	 */
	public boolean touchDownLogic() {
		if (bytShowType != 2 && blnIsOperate)
			if (MyTool.getIsTouch(intX - intSkewingWidth, intY, intW,
							intH, MyTool.intTouchMoveX,
							MyTool.intTouchMoveY)) {
				// Pressing switches to the down look, and dragging off resets it to up, so the
				// highlight follows the finger.
				bytShowType = 1;
				return true;
			} else {
				bytShowType = 0;
				return false;
			}
		else
			return false;
	}

	/**
	 * 抬起时判断是否在按钮范围内
	 * 
	 * @return 在范围内返回按钮名称，否则返回null
	 */
	public String touchUpLogic() {
		if (bytShowType != 2 && blnIsOperate) {
			// The pressed look is cleared on any release, inside or outside the box.
			bytShowType = 0;
			if (MyTool.getIsTouch(intX - intSkewingWidth, intY, intW,
							intH, MyTool.intTouchUpX,
							MyTool.intTouchUpY)) {
				if(blnIsSound) // 播放按钮音效
					MusicManager.getInstance().playSound(R.raw.beatsound);
				return strButtonId;
			}
			return null;
		}
		return null;
	}
}
