/*
 * Confirmation dialog for building, upgrading or repairing a BankerObject, selected by the BUILD,
 * UP or REPAIR type given to the constructor. init centres the panel on a 480x320 layout, reads
 * the matching cost from the banker into intGold and wraps the matching prompt text. paint draws a
 * screen-wide overlay, the panel, the text, the cost and two buttons. On ok the player's gold is
 * checked and reduced, the banker is changed, and this dialog and in some cases the
 * UIBASE_POPUP_BUILD popup are removed; too little gold opens a money popup instead.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.banker.BankerObject;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.Vector;

// 建造、升级、维修确认弹窗
public class BuyBankerUI extends UIbase {

	public static final byte BUILD = 0;
	public static final byte UP = 1;
	public static final byte REPAIR = 2;

	private int intW;
	private int intH;
	private int intX;
	private int intY;

	private int intWordX;
	private int intWordY;

	private BankerObject banker;

	private byte bytType;

	private int intGold;

	private Vector<String> vInformation;

	public BuyBankerUI(byte _type, BankerObject _banker) {
		bytUIState = UIbase.UIBASE_BUYBANKER;
		blnIsFull = false;
		bytType = _type;
		banker = _banker;
		init();
	}

	@Override
	public void init() {
		imgList = new Bitmap[2];
		imgList[0] = MyTool.createImage1(R.drawable.wordmainbuttom);
		imgList[1] = MyTool.createImage1(R.drawable.number1);

		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();

		// Centres the panel: for a 300-pixel-wide image, intX = (480 - 300) / 2 = 90.
		intX = 480 - intW;
		intX /= 2;

		intY = 320 - intH;
		intY /= 2;
		addButton2(new ButtonObject("back",
				R.drawable.btn_cancel,
				R.drawable.btn_cancel_2, intX + intW - 95, intY + intH - 42));
		addButton2(new ButtonObject("ok",
				R.drawable.btn_sure, R.drawable.btn_sure_2,
				intX + 15, intY + intH - 42));

		// Stays 0 if the type is none of the three constants, and intGold then stays 0 too.
		int _infoid = 0;
		if (bytType == BUILD) {
			_infoid = R.string.buildgold;
			intGold = banker.getBuildGold();
		} else if (bytType == UP) {
			_infoid = R.string.upgold;
			intGold = banker.getUpGold();
		} else if (bytType == REPAIR) {
			_infoid = R.string.servicegold;
			intGold = banker.getKeepGold();
		}
		// 获取分割
		vInformation = MyTool.getSubsection(MySurfaceView.resources
				.getString(_infoid), intW - 40, "", 16);
		// A single line is centred horizontally: with intW 300 and a 200-pixel line, intWordX =
		// intX + 50; longer text starts at a fixed left margin of 20.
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
		MyGraphics.drawRGB(g, 80, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
		MyGraphics.drawImage(g, imgList[0], intX, intY, 20);
		int _size = vInformation.size();
		for (byte i = 0; i < _size; i++) {
			MyGraphics.drawString(g, vInformation.elementAt(i), intWordX,
					intWordY + 16 * i, 20);
		}
		// The cost number is drawn at a fixed offset to the right of the first text line.
		MyGraphics.drawNumber(g, imgList[1], intGold, intWordX + 65,
				intWordY + 2);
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
				// Each branch reads the cost from the banker again at click time rather than using
				// intGold.
				if (bytType == BUILD) {
					if (MyTool.player.getIsGold(banker.getBuildGold())) {
						MyTool.player.reduceGold(banker.getBuildGold());
						// Building sets the banker to type 2 at level 0, then closes this dialog
						// and the build popup beneath it.
						banker.setType((byte) 2);
						banker.setLv((byte) 0);
						UIManager.getInstance().delUIList();
						UIManager.getInstance().delUIList(UIbase.UIBASE_POPUP_BUILD);
					} else {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.moneyinfo));
					}
				} else if (bytType == UP) {
					if (MyTool.player.getIsGold(banker.getUpGold())) {
						MyTool.player.reduceGold(banker.getUpGold());
						banker.upLv();
						// The build popup stays open only while getIsUp still reports that another
						// upgrade is possible.
						if (banker != null && !banker.getIsUp()) {
							UIManager.getInstance().delUIList(UIbase.UIBASE_POPUP_BUILD);
						}
						UIManager.getInstance().delUIList();

					} else {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.moneyinfo));
					}
				} else if (bytType == REPAIR) {
					// A banker already at full HP is not charged; a noservice popup is shown
					// instead.
					if (!banker.getIsFullHp()) {
						if (MyTool.player.getIsGold(banker.getKeepGold())) {
							MyTool.player.reduceGold(banker.getKeepGold());
							banker.setFullHp();
							UIManager.getInstance().delUIList();
							UIManager.getInstance().delUIList(UIbase.UIBASE_POPUP_BUILD);
						} else {
							UIManager.getInstance().addUI(
									new PopupUI(R.string.moneyinfo));
						}
					} else {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.noservice));
					}
				}
			}
		}
	}

	@Override
	public void touchClean() {
	}

}
