/*
 * Dialog that sells three shells for the cannon at index intIndex of MyTool.player.vCannonList.
 * init and each successful purchase read the current shell count from that weapon and compute a
 * rank-discounted price, and paint shows the count, the price and the fixed amount 3. The dialog
 * stays open after buying so the player can buy again; cancel or the back key close it.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.WeaponObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.Vector;

// 购买炮弹弹窗
public class BuyShellUI extends UIbase {

	private int intW;
	private int intH;
	private int intX;
	private int intY;

	private int intWordX;
	private int intWordY;

	/**
	 * Must be a valid index into MyTool.player.vCannonList, which is read in init and again on
	 * every purchase.
	 */
	private int intIndex;

	private int intShellNum;
	private int intShellGold;

	private Vector<String> vInformation; // 文字

	public BuyShellUI(int _index) {
		bytUIState = UIbase.UIBASE_BUYSHELL;
		blnIsFull = false;// 不占满屏幕
		intIndex = _index;
		init();
	}

	@Override
	public void init() {
		imgList = new Bitmap[2];
		imgList[0] = MyTool.createImage1(R.drawable.wordmainbuttom);
		imgList[1] = MyTool.createImage1(R.drawable.number0);

		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();

		intX = 480 - intW;
		intX /= 2;

		intY = 320 - intH;
		intY /= 2;

		WeaponObject _wo = MyTool.player.vCannonList.elementAt(intIndex);
		intShellNum = _wo.getBulletClipNow();
		double d = _wo.intBulletClipBuy;
		// The base price intBulletClipBuy is halved at rank 4 and halved again at rank 5 or above,
		// with integer truncation: 100 gives 50 at rank 4 and 25 at rank 5.
		int _temp = (int) ((MyTool.player.bytRankLv >= 4 ? 0.5 : 1) * d);
		if (MyTool.player.bytRankLv >= 5)
			_temp /= 2;
		intShellGold = _temp;

		addButton2(new ButtonObject("back",
				R.drawable.btn_cancel,
				R.drawable.btn_cancel_2,
				intX + intW - 95, intY + intH - 42));
		addButton2(new ButtonObject("ok",
				R.drawable.btn_sure, R.drawable.btn_sure_2,
				intX + 15, intY + intH - 42));

		// 获取分割
		vInformation = MyTool.getSubsection(MySurfaceView.resources
				.getString(R.string.buyshell), intW - 40, "", 16);
		if (vInformation.size() == 1) {
			int _strW = MyGraphics.getStringWidth(vInformation.elementAt(0), 16);
			intWordX = intX + (intW - _strW) / 2;
			intWordY = intY + 20;
		} else {
			intWordX = intX + 20;
			intWordY = intY + 10;
		}
	}

	// 清理
	@Override
	public void clean() {
		super.clean();
		vInformation = null;
	}

	// paint
	@Override
	public void paint(Canvas g) {
		MyGraphics.drawImage(g, imgList[0], intX, intY, 20);
		int _size = vInformation.size();
		for (byte i = 0; i < _size; i++) {
			MyGraphics.drawString(g, vInformation.elementAt(i), intWordX,
					intWordY + 16 * i, 20);
		}
		// The constant 3 matches the amount added by addBulletClipNow in touchUpLogic.
		MyGraphics.drawNumber(g, imgList[1], 3, intWordX + 50, intWordY + 2);
		MyGraphics.drawNumber(g, imgList[1], intShellGold, intWordX + 110,
				intWordY + 2);
		MyGraphics.drawNumber(g, imgList[1], intShellNum, intWordX + 85,
				intWordY + 16 + 4);
		drawButton2(g);
	}

	// logic
	@Override
	public void logic() {
	}

	@Override
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
	}

	@Override
	public void touchDownLogic() {
		touchDownButton();
	}

	@Override
	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("back")) {
				UIManager.getInstance().delUIList();
			} else if (_name.equals("ok")) {
				// Charges the price currently shown, then raises the clip count of the same
				// weapon.
				if (MyTool.player.getIsGold(intShellGold)) {
					MyTool.player.reduceGold(intShellGold);
					WeaponObject _wo = MyTool.player.vCannonList
							.elementAt(intIndex);
					_wo.addBulletClipNow(3);

					// Refreshes count and price so the next paint and the next purchase use
					// current values.
					intShellNum = _wo.getBulletClipNow();
					double d = _wo.intBulletClipBuy;
					int _temp = (int) ((MyTool.player.bytRankLv >= 4 ? 0.5 : 1) * d);
					if (MyTool.player.bytRankLv >= 5)
						_temp /= 2;
					intShellGold = _temp;
				} else {
					UIManager.getInstance().addUI(
							new PopupUI(R.string.moneyinfo));
				}
			}
		}
	}

	@Override
	public void touchClean() {
	}

}
