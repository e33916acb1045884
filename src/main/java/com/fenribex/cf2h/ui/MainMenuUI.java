/*
 * Builds and runs the game's main menu screen. setState loads the saved role list and honor data,
 * picks a default saved role when needed, loads the background and logo (plus snow toggle images
 * while MyTool.mNowDate is before MyTool.mSnowDate) and registers four buttons. Touches go first
 * to the FenriBex ad bar and launch button when they are enabled, and only then to the menu
 * buttons. touchButtonLogic pushes the next screen, and the new, continue and archive buttons also
 * call updateInventory. That call logs one Flurry "Start" event and starts a thread that requests
 * each listed item in turn.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.SocialTestCase;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ArchiveObject;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdk.FenriBex;
import com.fenribex.sdkv1.R;

import java.util.HashMap;
import java.util.Map;

public class MainMenuUI extends UIbase {
	//开始UI

	private int intIndex;

	
	public MainMenuUI() {
		bytUIState = UIbase.UIBASE_MENU;
		init();
	}

	public void init() {
		setState();
	}

	/**
	 * Drops the images and buttons of the previous state so setState can rebuild them from
	 * scratch.
	 */
	private void cleanStateRes(){
		cleanImageList();
		cleanButton2();
	}

	public void setState() {
		
		cleanStateRes();
		//加载存档
		Rms.loadRoleList();
		Rms.loadGlory();
		// If no saved role is selected (none yet, or its save was deleted), default to the last
		// archive entry. A non-null vArchive must therefore hold at least one entry.
		if ((Rms.strRoleFileId == null || Rms.getRoleList() == null) && Rms.vArchive != null) {
			ArchiveObject _ao = Rms.vArchive.elementAt(Rms.vArchive.size() - 1);
			Rms.strRoleFileId = String.valueOf(_ao.intId);
			Rms.blnRole = _ao.bytHead == 0 ? true : false;
			Rms.bytMaxDegree = _ao.bytDifficulty;
		}
		// Cleared on each rebuild; only the continue button sets it back to true.
		MyTool.blnIsContinue = false;
		// paint and touchUpLogic repeat this same date test, so imgList[2] and imgList[3] are only
		// indexed when this branch has created them.
		if (MyTool.mNowDate < MyTool.mSnowDate) {
			imgList = new Bitmap[4];
			imgList[0] = MyTool.createImage1(R.drawable.menu_caidan);//背景
			imgList[1] = MyTool.createImage1(R.drawable.menu_logo);//logo

			imgList[2] = MyTool.createImage1(R.drawable.snow_on);
			imgList[3] = MyTool.createImage1(R.drawable.snow_off);
		} else {
			imgList = new Bitmap[2];
			// 底图
			imgList[0] = MyTool.createImage1(R.drawable.menu_caidan);//背景
			imgList[1] = MyTool.createImage1(R.drawable.menu_logo);//logo
		}
		// The slot at x 354 holds either continue or new, and touchButtonLogic handles both names.
		if(Rms.blnIsGameLoad){
			addButton2(new ButtonObject("continue",R.drawable.btn_back,R.drawable.btn_back_2,354,265));//继续游戏
		}else {
			addButton2(new ButtonObject("new",R.drawable.btn_pattern,R.drawable.btn_pattern_2,354,265));//新游戏
		}
		
		//存档
		
		addButton2(new ButtonObject("rms",R.drawable.btn_archive,R.drawable.btn_archive_2,246,265));
	
		//帮助
		
		addButton2(new ButtonObject("help",R.drawable.btn_help,R.drawable.btn_help_2,121,265));
		//光荣榜
		
		addButton2(new ButtonObject("glory",R.drawable.btn_honor,R.drawable.btn_honor_2,14,265));

	}

	public void paint(Canvas g) {
		//背景
		MySurfaceView.view.drawFullBack();
		// 底图
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		
		//logo
		MyGraphics.drawImage(g, imgList[1], 260, 22, 20);
		
		//雪花背景
		if (MyTool.mNowDate < MyTool.mSnowDate) {
			
			// Index 2 is drawn while snow is on and index 3 while it is off.
			MyGraphics.drawImage(g, imgList[MyTool.blnIsSnow ? 2 : 3], 20, 220, 20);
		}
		
		//按键
		drawButton2(g);

		// =========================
		// for off line launch game button
		// =========================
		if (FenriBex.ON_GAME_BUTTON) {
			// The FenriBex elements are drawn after the menu buttons so they appear on top of
			// them.
			FenriBex.drawButton(g, 410, 200);
		}

		// =========================
		// for bar
		// =========================
		if (FenriBex.ON_AD_BAR) {
			FenriBex.drawBar(g);
		}
	}

	public void logic() {
	}

	/**
	 * The back key does not exit directly; it opens a confirmation popup.
	 */
	public void upKeyLogic() {
		// 退出游戏确认
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().addUI(
				new PopupUI(R.string.exitgame, PopupUI.POPUP_EXIT_GAME));
	}

	public void touchDownLogic() {

		// A touch that lands on the bar or the launch button returns early, so no menu button
		// reacts to it.
		if (FenriBex.ON_AD_BAR
				&& FenriBex.keyDownBar(MyTool.intTouchMoveX,
						MyTool.intTouchMoveY, MySurfaceView.view.shtScreenWidth,
						0)) {
			return;
		}

		if (FenriBex.ON_GAME_BUTTON
				&& FenriBex.keyDownButton(MyTool.intTouchMoveX,
						MyTool.intTouchMoveY,
						MySurfaceView.view.shtScreenWidth, 0)) {
			return;
		}

		touchDownButton();
	}

	public void touchUpLogic() {
		if (FenriBex.ON_AD_BAR
				&& FenriBex.keyUpBar(MyTool.intTouchUpX, MyTool.intTouchUpY,
						MySurfaceView.view.shtScreenWidth, 0)) {
			return;
		}

		if (FenriBex.ON_GAME_BUTTON
				&& FenriBex.keyUpButton(MyTool.intTouchUpX, MyTool.intTouchUpY,
						MySurfaceView.view.shtScreenWidth, 0)) {
			return;
		}
		
		// A null result means the finger lifted off every button. In that case the 55x55 snow
		// toggle area at (10,210) is tested instead, and only during the snow period.
		String _name = touchUpButton();
		if (_name != null) {
			touchButtonLogic(_name);
		}else {
			if(MyTool.mNowDate < MyTool.mSnowDate && MyTool.touchUp(10, 210, 55,55 ))
				MyTool.blnIsSnow= !MyTool.blnIsSnow;
				
		}
	}

	private void touchButtonLogic(String _button) {
		Log.i("touchButtonUp", _button);
		if (_button.equals("new")) {
			UIManager.getInstance().addUI(new RoleChooseUI());
			updateInventory();
		}else if (_button.equals("continue")){
			MyTool.blnIsContinue = true;
			// A saved role with difficulty above 0 goes through DifficultyUI first. Difficulty 0
			// is copied into Rms.bytDegree and the player goes straight to MapChooseUI. With no
			// saved role no screen is pushed, but updateInventory still runs.
			ArchiveObject _ao =Rms.getRoleList();
			//调整难度
			if(_ao !=null){
				if(_ao.bytDifficulty>0){
					UIManager.getInstance().addUI(new DifficultyUI(_ao.bytDifficulty));
				}else {
					Rms.bytDegree = _ao.bytDifficulty;
					UIManager.getInstance().addUI(new MapChooseUI());
				}
			}
			updateInventory();
			
		} else if (_button.equals("rms")) {// 存档
			// The archive screen replaces the UI list, while the other buttons stack their screen
			// on top of the menu.
			UIManager.getInstance().delUIList();
			UIManager.getInstance().addUI(new Archive());
			updateInventory();
		} else if (_button.equals("help")) {
			UIManager.getInstance().addUI(new HelpSettingUI(true));
		}else if (_button.equals("glory")) {
			UIManager.getInstance().addUI(new GloryUI());
		} else if (_button.equals("exit")) {
			CF2Activity.cfactivity.exitApp();
		}
	}

	public void touchClean() {

	}
	
	/**
	 * This runs only while MyTool.blnIsFirst is false. It sets the flag at once, so later presses
	 * do nothing.
	 */
	private void updateInventory(){
		//首次进入时统计启动并逐个领取道具
		if (!MyTool.blnIsFirst) {
			MyTool.blnIsFirst = true;
			Map<String, String> map = new HashMap<String, String>();
			// The event value is the affiliate code and channel joined by an underscore, for
			// example "A1" and "web" give "A1_web".
			map.put("login", new StringBuilder(String.valueOf(MyTool.strAffcode))
					.append("_").append(MyTool.strChannel).toString());
			FlurryAgent.logEvent("Start", map);

			intIndex = 0;
			Thread _thread = new Thread(new getItemThread());
			_thread.start();
		}
	}

	class getItemThread implements Runnable {
		final int[] _item = { R.string.exp_2, R.string.exp_3, R.string.exp_4,
				R.string.gold, R.string.hongzha, R.string.jijiubao,
				R.string.xiaolibao, R.string.zhonglibao, R.string.dalibao,
				R.string.jiatelin, R.string.shuanglian, R.string.gun01_up,
				R.string.gun02_up, R.string.gun03_up, R.string.gun04_up,
				R.string.cannon01_up, R.string.cannon02_up,
				R.string.cannon03_up, R.string.fuhuo };

		@Override
		public void run() {
			// The loop polls MyTool.blnIsGet and asks for the next item only when the flag is
			// false, setting it true first. It returns after the 19th and last entry, so indices 0
			// to 18 are each passed to testGetItem once.
			while (true) {
				if (!MyTool.blnIsGet) {
					MyTool.blnIsGet = true;
					SocialTestCase.testGetItem(_item[intIndex], intIndex);
					intIndex++;
					if (intIndex >= _item.length) {
						return;
					}
				}
			}
		}

	}
}
