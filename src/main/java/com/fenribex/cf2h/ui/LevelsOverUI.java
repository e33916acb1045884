/*
 * Shows the end-of-level screen for a loss, a win or a full pass, chosen by the byte given to the
 * constructor. init picks the background, title art, music and buttons for that outcome, loads a
 * medal description when MyTool.vMedalInfo is set, and computes the hit percentage. paint then
 * draws the kill counts, percentage, experience and gold from GameUI's enemyData onto a panel. A
 * touch release on a button leads to the next game, a retry, a harder difficulty, endless play or
 * the map screen; a release that hits no button picks a medal, whose description replaces the text
 * block.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MedalList;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

import java.util.Vector;

/**
 * 关卡结束界面
 */

public class LevelsOverUI extends UIbase {
	public static final byte LEVELS_OVER = 0;//关卡失败

	public static final byte LEVELS_WIN = 1;//关卡胜利

	public static final byte LEVELS_PASS = 2;//关卡通过

	/**
	 * One of LEVELS_OVER, LEVELS_WIN or LEVELS_PASS; init treats any value other than LEVELS_OVER
	 * and LEVELS_WIN as a pass.
	 */
	private byte bytState; //结束状态
	
	private int intX;

	private int intY;
	
	private int intW;

	private int intH;

	/**
	 * Hits as a whole percentage of shots, truncated; 0 when nothing was fired.
	 */
	private byte bytRatio; //得分率

	private MedalList medal;

	private Vector<String> vInfo;

	/**
	 * Set only for a win or pass while the player's bytRankLv is below 1; paint draws the banner
	 * only when this is non-null.
	 */
	private String strSafeguardInfo;

	public LevelsOverUI(byte _state) {
		super();
		bytUIState = UIbase.UIBASE_LEVELSOVER;
		bytState = _state;
		init();
	}

	public void init() {
		// Slots: 0 background, 1 title art, 2 stats panel, 3 number sheet, 4 medal header, which
		// stays empty on a loss.
		imgList = new Bitmap[5];
		imgList[2] = MyTool.createImage1(R.drawable.ui_bankuangjia);
		intW = imgList[2].getWidth();
		intH = imgList[2].getHeight();

		intX = 250;
		// Centres the panel on a 320-pixel-high screen and lowers it 6 pixels, with buttons 30
		// pixels above its bottom edge; e.g. a 260-pixel panel gives intY 36 and buttons at y 266.
		intY = (320 - intH) / 2 + 6;
		int _buttonY = intY + intH - 30;
		if (bytState == LEVELS_OVER) {
			MusicManager.getInstance().addMediaPlayer(R.raw.lose, true);
			imgList[0] = MyTool.createImage1(R.drawable.losebg);
			imgList[1] = MyTool.createImage1(R.drawable.ui_losekuangjia);
			addButton2(new ButtonObject("retreat", R.drawable.btn_loseretreat,
					R.drawable.btn_loseretreat_2, 100, _buttonY));// 撤退
			// (intW - 112) / 2 centres a 112-pixel-wide button over the panel; the continue
			// buttons below use the same offset.
			addButton2(new ButtonObject("start", R.drawable.btn_banback3,
					R.drawable.btn_banback3, intX + (intW - 112) / 2,
					_buttonY));// 再来
		} else {
			// vMedalInfo is read as (id, level) pairs, and the first pair is shown until the
			// player taps another medal.
			if (MyTool.vMedalInfo != null)
			{
				imgList[4] = MyTool.createImage1(R.drawable.menu_achrank);
				medal = new MedalList(42, 38, 164, 144, false);
				medal.setMedalList();
				getGloryInfo(MyTool.vMedalInfo.elementAt(0).byteValue(),
						MyTool.vMedalInfo.elementAt(1).byteValue());
			}

			MusicManager.getInstance().addMediaPlayer(R.raw.win, true);
			if (bytState == LEVELS_WIN) {
				imgList[0] = MyTool.createImage1(R.drawable.winbg);
				imgList[1] = MyTool.createImage1(R.drawable.bankuangjia);
				addButton2(new ButtonObject("wcontinue", R.drawable.btn_back,
						R.drawable.btn_back_2, intX + (intW - 112) / 2,
						_buttonY));

			} else//LEVELS_PASS
			{
				imgList[0] = MyTool.createImage1(R.drawable.passbg);
				imgList[1] = MyTool.createImage1(R.drawable.tongguan);
				addButton2(new ButtonObject("pcontinue", R.drawable.btn_back,
						R.drawable.btn_back_2, intX + (intW - 112) / 2,
						_buttonY));
			}

		}
		if (bytState != LEVELS_OVER) {
			if (MyTool.player.bytRankLv < 1) {
				strSafeguardInfo = MySurfaceView.resources.getString(R.string.safeguard);
			}
		}
		imgList[3] = MyTool.createImage1(R.drawable.number1);
		// The guard avoids dividing by zero; e.g. 37 hits from 50 shots gives 3700 / 50 = 74.
		if (GameUI.getInstance().enemyData.intShootSum <= 0)
			bytRatio = 0;
		else
			bytRatio = (byte) ((GameUI.getInstance().enemyData.intHitSum * 100) / GameUI.getInstance().enemyData.intShootSum);
		// Starts whichever track was queued above, the lose or the win music.
		MusicManager.getInstance().playMediaPlayer();
	}

	/**
	 * 根据类型，第几个勋章，获取描述信息。
	 * 
	 * @param _id
	 * @param _lv
	 */
	private void getGloryInfo(int _id, int _lv) {
		// _id indexes these 20 arrays, so it must lie in 0..19, and _lv must be a valid index in
		// the chosen array; the entry is split into lines of the 16-pixel font no wider than 164
		// pixels.
		int[] id = { R.array.gloryinfo_0, R.array.gloryinfo_1,
				R.array.gloryinfo_2, R.array.gloryinfo_3, R.array.gloryinfo_4,
				R.array.gloryinfo_5, R.array.gloryinfo_6, R.array.gloryinfo_7,
				R.array.gloryinfo_8, R.array.gloryinfo_9, R.array.gloryinfo_10,
				R.array.gloryinfo_11, R.array.gloryinfo_12,
				R.array.gloryinfo_13, R.array.gloryinfo_14,
				R.array.gloryinfo_15, R.array.gloryinfo_16,
				R.array.gloryinfo_17, R.array.gloryinfo_18,
				R.array.gloryinfo_19 };
		vInfo = MyTool.getSubsection("" + (MySurfaceView.resources
				.getStringArray(id[_id]))[_lv], 164, "", 16);
	}

	public void clean() {
		super.clean();
		// Dropping the medal list and text makes any later paint or touch skip the medal branches.
		if (medal != null) {
			medal.clean();
			medal = null;
		}
		vInfo = null;
		strSafeguardInfo = null;
	}

	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		MyGraphics.drawImage(g, imgList[2], intX, intY, 20);
		// Each stat is drawn at a fixed offset from the panel's top-left corner, using the number
		// sheet in slot 3.
		MyGraphics.drawNumber(g, imgList[3],
				GameUI.getInstance().enemyData.intKillRole,
				intX + 55, intY + 70);
		MyGraphics.drawNumber(g, imgList[3],
				GameUI.getInstance().enemyData.intKillCar,
				intX + 150, intY + 70);
		MyGraphics.drawNumber(g, imgList[3],
				GameUI.getInstance().enemyData.intKillShip,
				intX + 120, intY + 105);
		MyGraphics.drawNumber(g, imgList[3],
				GameUI.getInstance().enemyData.intKillAir,
				intX + 120, intY + 145);
		MyGraphics.drawNumber(g, imgList[3], bytRatio, intX + 110, intY + 178);
		MyGraphics.drawNumber(g, imgList[3],
				GameUI.getInstance().enemyData.intExp,
				intX + 60, intY + 208);
		MyGraphics.drawNumber(g, imgList[3],
				GameUI.getInstance().enemyData.intGold,
				intX + 60, intY + 238);

		// Title art is centred as if it were 136 pixels wide and pinned to the top of the screen.
		MyGraphics.drawImage(g, imgList[1], intX + (intW - 136) / 2, 0, 20);

		if (strSafeguardInfo != null) {
			MyGraphics.setFont(18);
			MyGraphics.setColor(0xffce08);
			MyGraphics.drawRGB(g, 80, 0, MySurfaceView.view.shtScreenWidth,
					278, 250, 22);
			MyGraphics.drawString(g, strSafeguardInfo, 20, 278, 20);
			MyGraphics.setFont(16);
		}
		if (medal != null) {
			MyGraphics.drawImage(g, imgList[4], 20, 20, 20);
			medal.paintMedalList(g);
			MyGraphics.setColor(0xffce08);
			// Depends on vInfo being set whenever medal exists; lines start at y 115 and are 16
			// pixels apart.
			for (byte i = 0; i < vInfo.size(); i++) {
				MyGraphics.drawString(g, vInfo.elementAt(i), 42, 100 + 15 + i
						* 16, 20);
			}
		}
		drawButton2(g);
	}

	public void upKeyLogic() {

	}

	public void logic() {

	}

	public void touchClean() {

	}

	public void touchDownLogic() {
		// A button hit takes the touch, so the medal list only receives touches that miss every
		// button.
		if (touchDownButton() == null) {
			if (medal != null)
				medal.touchDown();
		}
	}

	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("wcontinue")) {
				UIManager.getInstance().delUIList();
				GameUI.getInstance().nextGame();
			} else if (_name.equals("pcontinue")) {
				// A pass on the highest unlocked difficulty, while that is below 2, unlocks the
				// next difficulty and opens the difficulty screen for it; any other pass continues
				// into endless play.
				if (Rms.bytDegree >= Rms.bytMaxDegree
						&& Rms.bytMaxDegree < 2) {
					UIManager.getInstance().cleanUIList();
					Rms.bytMaxDegree++;
					Rms.amendRoleList();
					UIManager.getInstance().addUI(
							new DifficultyUI(Rms.bytMaxDegree));
					MusicManager.getInstance().addMediaPlayer(
							R.raw.m_bg, true);
					MusicManager.getInstance().playMediaPlayer();
				} else {
					
					UIManager.getInstance().delUIList();
					GameUI.getInstance().endlessGame();
				}
			} else if (_name.equals("start")) {
				UIManager.getInstance().delUIList();
				GameUI.getInstance().reGame();
			} else if (_name.equals("retreat")) {
				// Retreat discards the UI list and stops the loss music, then returns to map
				// selection with the background track.
				UIManager.getInstance().cleanUIList();
				MusicManager.getInstance().stopMediaPlayer();
				UIManager.getInstance().addUI(new MapChooseUI());

				MusicManager.getInstance().addMediaPlayer(R.raw.m_bg, true);
				MusicManager.getInstance().playMediaPlayer();
			} else if (_name.equals("wb")) {
			}
		} else if (medal != null) {
			byte _index = medal.touchUp();
			// Accepts only indexes of complete pairs: with 6 entries in vMedalInfo, indexes 0 to 2
			// are valid, and index 2 reads elements 4 and 5.
			if (_index >= 0 && _index <= (MyTool.vMedalInfo.size() / 2) - 1) {
				getGloryInfo(
						MyTool.vMedalInfo.elementAt(_index * 2).byteValue(),
						MyTool.vMedalInfo.elementAt(_index * 2 + 1).byteValue());
			}
		}
	}
}
