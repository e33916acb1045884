/*
 * Dialog that sets Rms.bytDegree to 0, 1 or 2 from three stacked buttons and then opens the map
 * chooser on top. The constructor argument decides whether the third, hardest level is offered:
 * only the value 2 enables it.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

// 游戏难度选择
public class DifficultyUI extends UIbase {

	private int intW;
	private int intH;
	private int intX;
	private int intY;

	private boolean blnIsHell;// 是否进入地狱

	public DifficultyUI(byte _bytDegree) {
		bytUIState = UIbase.UIBASE_DIFFICULTY;
		blnIsFull = false;// 不占满屏幕
		blnIsHell = (_bytDegree == 2);
		init();
	}

	@Override
	public void init() {
		imgList = new Bitmap[2];
		imgList[0] = MyTool.createImage1(R.drawable.menukuang);
		imgList[1] = MyTool.createImage1(R.drawable.mapchoose);

		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();

		intX = 480 - intW;
		intX /= 2;

		intY = 320 - intH;
		intY /= 2;

		// Centres a 112x140 button block on the panel; the three buttons sit at vertical offsets
		// 0, 45 and 95.
		int _btnX = intX + (intW - 112) / 2;
		int _btnY = intY + (intH - 140) / 2;
		addButton2(new ButtonObject("noamal",
				R.drawable.btn_easy, R.drawable.btn_easy_2,
				_btnX, _btnY));
		addButton2(new ButtonObject("hard",
				R.drawable.btn_normal, R.drawable.btn_normal_2,
				_btnX, _btnY + 45));
		// Otherwise the third button uses its disabled image for both states and is added through
		// addButton2 with false.
		if (blnIsHell)
			addButton2(new ButtonObject("hell",
					R.drawable.btn_hard, R.drawable.btn_hard_2,
					_btnX, _btnY + 95));
		else
			addButton2(new ButtonObject("hell",
					R.drawable.btn_hard_3, R.drawable.btn_hard_3,
					_btnX, _btnY + 95), false);

	}

	// paint
	@Override
	public void paint(Canvas g) {
		MyGraphics.drawClipImageBase(g, imgList[1], 240,
				160, 0, 0, 480, 320,
				3, -1);
		MyGraphics.drawImage(g, imgList[0], intX, intY, 20);
		drawButton2(g);
	}

	// logic
	@Override
	public void logic() {
	}

	/**
	 * Empty, so the back key does nothing on this dialog.
	 */
	@Override
	public void upKeyLogic() {
	}

	@Override
	public void touchDownLogic() {
		touchDownButton();
	}

	@Override
	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("noamal"))
				Rms.bytDegree = 0;
			else if (_name.equals("hard"))
				Rms.bytDegree = 1;
			else if (_name.equals("hell"))
				Rms.bytDegree = 2;

			// Runs for any released button; this dialog is not removed before the map chooser is
			// added.
			UIManager.getInstance().addUI(new MapChooseUI());
		}
	}

	@Override
	public void touchClean() {
	}

}
