/*
 * Pause menu shown over the running game. It draws a translucent black layer, then a centred frame
 * with five buttons stacked 39 px apart. Presses and releases go through the base class button
 * handling, and the name of the released button chooses what happens next. Some choices push
 * another screen with addUI and leave this menu in place. Resume, or the back key, removes the
 * menu with delUIList and restarts the game's music through GameUI.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

public class GameMenuUI extends UIbase {
	/**
	 * Frame size and top-left position, worked out once in init on the 480x320 layout.
	 */
	private int intW;
	private int intH;
	private int intX;
	private int intY;
	
	public GameMenuUI() {
		bytUIState = UIbase.UIBASE_GAMEMENU;
		blnIsFull = false;
		init();
	}
	
	public void init() {
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(R.drawable.ui_midkuangjia);
		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();
		// Centres the frame; for example, a 300 px wide image gives intX = (480-300)/2 = 90.
		intX = (480 - intW)/2;
		intY = (320 - intH)/2;
		
		// Centres a 112 px wide, 195 px tall button block inside the frame, raised 3 px. The five
		// buttons then start at _btnY, +39, +78, +117 and +156.
		int _btnX = intX +(intW - 112)/2;
		int _btnY = intY +(intH - 195)/2 -3;
		addButton2(new ButtonObject("resume", R.drawable.btn_back, R.drawable.btn_back_2, _btnX, _btnY));
		addButton2(new ButtonObject("weapon", R.drawable.btn_back3, R.drawable.btn_back3_2, _btnX, _btnY+39));
		addButton2(new ButtonObject("shop", R.drawable.btn_shop, R.drawable.btn_shop_2, _btnX, _btnY+78));
		addButton2(new ButtonObject("option", R.drawable.btn_set, R.drawable.btn_set_2, _btnX, _btnY+117));
		addButton2(new ButtonObject("menu", R.drawable.btn_retreat, R.drawable.btn_retreat_2, _btnX, _btnY+156));
	}
	
	public void paint(Canvas g) {
		// Covers the whole physical screen at level 80 before the frame is drawn at the layout
		// midpoint (240,160).
		MyGraphics.drawRGB(g, 80, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
		
		//锚点3：水平垂直居中
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		
		drawButton2(g);
	}
	
	public void logic() {
		
	}
	
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		// The back key does the same as the "resume" button.
		UIManager.getInstance().delUIList();
		//恢复已经停止了的音乐
		GameUI gameUI = GameUI.getInstance();
		gameUI.playMusic();
	}
	
	public void touchDownLogic() {
		touchDownButton();
	}
	
	public void touchUpLogic() {
		// Null means the release did not land on a button, so nothing happens.
		String _name = touchUpButton();
		if(_name != null) {
			if(_name.equals("resume")) {
				UIManager.getInstance().delUIList();
				//恢复已经停止了的音乐
				GameUI gameUI = GameUI.getInstance();
				gameUI.playMusic();
			} else if(_name.equals("weapon")) {
				UIManager.getInstance().addUI(new WeaponSystemUI());
			} else if(_name.equals("option")) {
				UIManager.getInstance().addUI(new HelpSettingUI(false));
			} else if(_name.equals("menu")) {
				// The back-to-menu choice only opens a confirmation popup, and that popup is
				// initialised here before it is added.
				PopupUI _pu = new PopupUI(R.string.backmenu, PopupUI.POPUP_BACK_MENU);
				_pu.init();
				UIManager.getInstance().addUI(_pu);
			} else if(_name.equals("shop")) {
				UIManager.getInstance().addUI(new ShopDialogUI(ShopDialogUI.SHOP_EXP));
			} else if(_name.equals("up")) {
				UIManager.getInstance().delUIList();
				GameUI.getInstance().nextGame();
			} else if(_name.equals("dwon")) {
				// Lowers the map level by 2 before nextGame runs; for example, 5 becomes 3.
				MyTool.player.shtMapLv -= 2;
				UIManager.getInstance().delUIList();
				GameUI.getInstance().nextGame();
			} else if(_name.equals("ok")) {
				UIManager.getInstance().delUIList();
				//重置
				GameUI.getInstance().reGame();
			}
		}
	}
	
	public void touchClean() {
		
	}
}
