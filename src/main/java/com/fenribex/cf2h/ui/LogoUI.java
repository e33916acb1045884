/*
 * Shows a logo on a white background for a timed interval, then hands over to the main menu.
 * setState loads the state's image and saved settings and restarts the clock. On each tick, logic
 * checks the elapsed time. When the interval is over, it registers the sound effects and shared
 * images once, replaces itself with MainMenuUI and starts the background music. It also sets up
 * the snow effect when MyTool.mNowDate is below MyTool.mSnowDate.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Peffect;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class LogoUI extends UIbase {
	public static final byte STATE_SPLOGO = 1;

	public static final byte STATE_CPLOGO = 2;

	/**
	 * Milliseconds the current state stays on screen before logic moves on.
	 */
	private int intTimer;

	private byte bytLogoState;

	/**
	 * Time of the last setState call; logic measures the interval from this.
	 */
	private long longOldTime;

	/**
	 * Guards the one-time registration of sounds and shared images, so a repeated tick does not
	 * add them twice.
	 */
	private boolean blnLoadMusic;

	public LogoUI() {
		super();
		bytUIState = UIbase.UIBASE_LOGO;
		init();
	}

	public void init() {
		MyGraphics.setFont(16);
		setState(STATE_CPLOGO);
	}

	/**
	 * setstate() 设置状 态
	 */
	public void setState(byte _state) {
		switch (_state) {
		case STATE_CPLOGO:
			imgList = new Bitmap[1];
			imgList[0] = MyTool.createImage1(R.drawable.logo);
			// Saved settings and sensitivity are loaded while the logo is showing, before the menu
			// exists.
			Rms.loadSet();
			Rms.loadSensitivity();
			intTimer = 5000;
			break;
		default:
			break;
		}
		// Set for every state, including unhandled ones, so each state gets its full interval.
		longOldTime = System.currentTimeMillis();
		bytLogoState = _state;
	}

	/**
	 * 绘制画面
	 */
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		switch (bytLogoState) {
		case STATE_CPLOGO:
			g.drawColor(Color.WHITE);
			MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
			break;
		default:
			break;
		}
	}

	/**
	 * logic() 更新动态
	 */
	public void logic() {
		// E.g. with intTimer at 5000, a tick 4999 ms after setState does nothing, and the first
		// tick at or after 5000 ms acts.
		if (System.currentTimeMillis() - longOldTime >= intTimer) {
			if (bytLogoState == STATE_SPLOGO) {
				setState(STATE_CPLOGO);
			} else if (bytLogoState == STATE_CPLOGO) {
				if (!blnLoadMusic) {
					MusicManager.getInstance().addSound(R.raw.beatsound);
					MusicManager.getInstance().addSound(R.raw.addhp);
					MusicManager.getInstance().addSound(R.raw.airattackbomsound);
					MusicManager.getInstance().addSound(R.raw.airattacksound);
					MusicManager.getInstance().addSound(R.raw.boom);
					MusicManager.getInstance().addSound(R.raw.bulletfalling);
					MusicManager.getInstance().addSound(R.raw.call);
					MusicManager.getInstance().addSound(R.raw.cannon1);
					MusicManager.getInstance().addSound(R.raw.cannon2);
					MusicManager.getInstance().addSound(R.raw.cannon3);
					MusicManager.getInstance().addSound(R.raw.cannon4);
					MusicManager.getInstance().addSound(R.raw.change);
					MusicManager.getInstance().addSound(R.raw.changebulletsound);
					MusicManager.getInstance().addSound(R.raw.gun2);
					MusicManager.getInstance().addSound(R.raw.gun3);
					MusicManager.getInstance().addSound(R.raw.gun4);
					MusicManager.getInstance().addSound(R.raw.gun5);
					MusicManager.getInstance().addSound(R.raw.lose);
					MusicManager.getInstance().addSound(R.raw.loseclick);
					MusicManager.getInstance().addSound(R.raw.playerbehit);
					MusicManager.getInstance().addSound(R.raw.tankboom);
					MyTool.imgGold = MyTool.createImage1(R.drawable.ui_huangjin);
					MyTool.imgBigNumber = MyTool.createImage1(R.drawable.number2);
					MyTool.imgGloryStar = MyTool.createImage1(R.drawable.star);
					blnLoadMusic = true;
				}
				UIManager.getInstance().delUIList();
				UIManager.getInstance().addUI(new MainMenuUI());
				MusicManager.getInstance().addMediaPlayer(R.raw.m_bg, true);
				MusicManager.getInstance().playMediaPlayer();
				if (MyTool.mNowDate < MyTool.mSnowDate) {
					// The snow covers the full screen width and a height of 320, with direction
					// -1, and MyTool.blnIsSnow records that the effect is active.
					Peffect.getInstance().setScreenSize(MyTool.intPScreenWidth, 320);
					Peffect.getInstance().setPeffect();
					Peffect.getInstance().setDirection(-1);
					Peffect.getInstance().setIntensity();
					Peffect.getInstance().initSnow();
					MyTool.blnIsSnow = true;
				}
			}
		}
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
