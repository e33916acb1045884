/*
 * Spreads the setup of a new GameUI over successive logic ticks, so the loading bar can be redrawn
 * between steps. Each call to logic runs the work tied to the current bytStep and then advances
 * it; steps with no branch are pauses. Later steps depend on the instance created at step 2. At
 * step 17 the loader removes itself, installs the prepared GameUI and starts the game.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

/**
 * 读条界面
 */

public class LoadingUI extends UIbase {
	private GameUI gameui;

	private int intBarBackX;

	/**
	 * Number of logic ticks done so far, which is also the number of icons paint draws on the bar.
	 */
	private byte bytStep;

	public LoadingUI() {
		super();
		bytUIState = UIbase.UIBASE_LOADING;
		init();
	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#init()
	 */
	public void init() {
		imgList = new Bitmap[3];
		imgList[0] = MyTool.createImage1(R.drawable.loading);
		imgList[1] = MyTool.createImage1(R.drawable.loadingbb);
		imgList[2] = MyTool.createImage1(R.drawable.ui_danyao);
		
		// Centres the bar on a 480-pixel-wide screen.
		intBarBackX = (480 - imgList[1].getWidth()) / 2;

	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#paint(android.graphics.Canvas)
	 */
	public void paint(Canvas _g) {
		MySurfaceView.view.drawFullBack();
		MyGraphics.drawImage(_g, imgList[0], 240, 160, 3);
		int _x=intBarBackX;
		MyGraphics.drawImage(_g, imgList[1], _x, 240, 20);
		for (int i = 0; i <bytStep; i++) {
			// Icons advance 10 pixels per step, starting 5 pixels inside the bar; e.g. after 4
			// ticks they sit at offsets 5, 15, 25 and 35.
			MyGraphics.drawImage(_g, imgList[2], _x + 5 + i*10, 244, 20);
		}
	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#upKeyLogic()
	 */
	public void upKeyLogic() {
		
	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#logic()
	 */
	public void logic() {
		if (bytStep == 0) {
			// The first tick removes the menu screen and stops its music before any loading
			// starts.
			UIManager.getInstance().delUIList(UIbase.UIBASE_MENU);
			MusicManager.getInstance().stopMediaPlayer();
		 }else if (bytStep == 2) {
			gameui = new GameUI();
		} else if (bytStep == 3) {
			gameui.initGameData();
		} else if (bytStep == 4) {
			MyTool.player.initWeapon();
		} else if (bytStep == 5) {
			
		} else if (bytStep == 7) {
			// Saved weapons and props are loaded only when continuing a game, and only after
			// initWeapon has run at step 4.
			if(MyTool.blnIsContinue)
			{
				Rms.loadWeapon();
				Rms.loadProp();
			}
		} else if (bytStep == 8) {
			MyTool.player.setRank();
			Rms.loadYQR();
		} else if (bytStep == 9) {
			gameui.init();
		}else if (bytStep == 11) {
			gameui.addGameButton();
		} else if (bytStep == 13) {
			gameui.createImage();
		} else if (bytStep == 15) {
			gameui.setData();
		} else if (bytStep == 16) {
			
		} else if (bytStep == 17) {
			UIManager.getInstance().delUIList();
			UIManager.getInstance().addUI(gameui);
			GameUI.getInstance().startGame();
		}
		bytStep++;
	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#touchClean()
	 */
	public void touchClean() {

	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#touchDownLogic()
	 */
	public void touchDownLogic() {

	}

	/* (non-Javadoc)
	 * @see com.fenribex.cf2h.ui.UIbase#touchUpLogic()
	 */
	public void touchUpLogic() {

	}

}
