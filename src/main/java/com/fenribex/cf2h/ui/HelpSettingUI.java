/*
 * Drives a settings screen that can switch to a scrolling enemy list or a help slideshow, with the
 * current state kept in bytState. setState swaps the loaded images, the region table and the
 * buttons for the chosen state, and paint, logic and the touch handlers all branch on that same
 * state. In settings, each shtsImage row holds a screen position at indexes 0 and 1 and a size at
 * 4 and 5, and the option rows come in pairs whose drawn member depends on the Rms flags. Leaving
 * through the back button or the back key saves the Rms settings and pops this UI.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.tool.TrundleList;
import com.fenribex.sdkv1.R;

public class HelpSettingUI extends UIbase {

	private Bitmap imgBackground;//背景
	private Bitmap imgForeground;//前景
	private TrundleList trundle;//滚动列表
	private final byte STATE_SETTING = 1;//设置
	private final byte STATE_ENEMY = 2;//敌人介绍
	private final byte STATE_HELP = 3;//游戏帮助
	private byte bytState;//状态
	/**
	 * Set once from the constructor; when false, the settings state shows only the back button, so
	 * the enemy and help states cannot be reached.
	 */
	private boolean blnIsHelp;//是否可以进入帮助
	
	public HelpSettingUI(boolean isHelp){
		super();
		bytUIState = UIbase.UIBASE_HELPSET;
		blnIsHelp = isHelp;
		init();
	}

	@Override
	public void init() {
		// Every new screen opens on the settings state.
		setState(STATE_SETTING);
	}

	/**
	 * 设置状态
	 * @param state常量
	 */
	public void setState(byte state){
		// Buttons are rebuilt for each state, so any state switch drops the previous state's
		// buttons.
		cleanButton2();
		switch (state) {
		case STATE_SETTING:
			// Bitmaps from an earlier visit are recycled before reloading, because returning from
			// the enemy or help state calls setState again.
			if(imgBackground != null) imgBackground.recycle();
			if(imgForeground != null) imgForeground.recycle();
			imgBackground = MyTool.createImage1(R.drawable.mene_beijing2);
			imgForeground = MyTool.createImage1(R.drawable.help);
			// Rows 0 and 1 are frame pieces; rows 2 to 19 form nine pairs, one pair per option
			// button, where both rows sit on almost the same spot but cut a different source
			// region (x 331 or 356 in imgForeground), so paint can show one look or the other.
			shtsImage = new short[][]{
					new short[]{66, 66, 0, 0, 330, 213},
					new short[]{156, 0, 331, 25, 331, 64},
					new short[]{216, 93, 331, 0, 24, 24},
					new short[]{215, 93, 356, 0, 25, 24},
					new short[]{282, 93, 331, 0, 24, 24},
					new short[]{281, 93, 356, 0, 25, 24},
					new short[]{216, 130, 331, 0, 24, 24},
					new short[]{215, 130, 356, 0, 25, 24},
					new short[]{282, 130, 331, 0, 24, 24},
					new short[]{281, 130, 356, 0, 25, 24},
					new short[]{216, 162, 331, 0, 24, 24},
					new short[]{215, 162, 356, 0, 25, 24},
					new short[]{282, 162, 331, 0, 24, 24},
					new short[]{281, 162, 356, 0, 25, 24},
					new short[]{186, 200, 331, 0, 25, 24},
					new short[]{185, 200, 356, 0, 25, 24},
					new short[]{253, 200, 331, 0, 25, 24},
					new short[]{252, 200, 356, 0, 25, 24},
					new short[]{321, 200, 331, 0, 25, 24},
					new short[]{320, 200, 356, 0, 25, 24},
			};
			if(blnIsHelp){
				addButton2(new ButtonObject("newsolider", R.drawable.btn_newsolider, R.drawable.btn_newsolider_2, 109, 240));
				addButton2(new ButtonObject("enemy", R.drawable.btn_enemy, R.drawable.btn_enemy_2, 277, 240));
			}
			addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 342, 278));
			break;
		case STATE_ENEMY:
			cleanImageList();
			imgList = new Bitmap[5];
			imgList[0] = MyTool.createImage1(R.drawable.mene_beijing2);
			imgList[1] = MyTool.createImage1(R.drawable.enemy_rim);
			imgList[2] = MyTool.createImage1(R.drawable.word_enemy);
			addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 342, 278));
			// The enemy list scrolls through the eleven word images set below.
			trundle = new TrundleList(14, 89, 455, 190, true);
			trundle.setImageList(new int[]{
					R.drawable.word_solider,
					R.drawable.word_off,
					R.drawable.word_para,
					R.drawable.word_eng,
					R.drawable.word_air,
					R.drawable.word_landing,
					R.drawable.word_jeep,
					R.drawable.word_armove,
					R.drawable.word_am,
					R.drawable.word_clean,
					R.drawable.word_main
			});
			break;
		case STATE_HELP:
			// The help list spans 480 by 321 and gets its auto move and point settings before its
			// four page images are loaded.
			trundle = new TrundleList(0, 0, 480, 321, false);
			trundle.openAutoMove();
			trundle.initPoint();
			trundle.setPointXY(210, 300, (byte)4);
			trundle.setImageList(new int[]{
					R.drawable.help_height,
					R.drawable.help_playing,
					R.drawable.help_weapon,
					R.drawable.help_game
			});
			addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 342, 278));
			break;
		}
		// bytState changes only after the state's resources are ready, so paint never meets a
		// state without its images.
		bytState = state;
	}

	@Override
	public void clean() {
		super.clean();
		if(imgBackground != null){
			imgBackground.recycle();
			imgBackground = null;
		}
		if(imgForeground != null){
			imgForeground.recycle();
			imgForeground = null;
		}
		if(shtsImage != null){
			shtsImage = null;
		}
		if(trundle != null){
			trundle.clean();
			trundle = null;
		}
	}

	@Override
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		switch (bytState) {
		case STATE_SETTING:
			MyGraphics.drawImage(g, imgBackground, 240, 160, 3);
			for(byte i=0;i<2;i++){
				drawImageRegion(g, imgForeground, shtsImage, i);//绘制边框
			}
			// For each on/off option exactly one row of each pair is drawn: with music on, the on
			// button uses row 3 (source x 356) and the off button row 4 (source x 331); with music
			// off it is rows 2 and 5, so the two buttons always show opposite looks.
			drawImageRegion(g, imgForeground, shtsImage, !Rms.blnIsMusic?2:3);//音乐
			drawImageRegion(g, imgForeground, shtsImage, Rms.blnIsMusic?4:5);
			drawImageRegion(g, imgForeground, shtsImage, !Rms.blnIsSound?6:7);
			drawImageRegion(g, imgForeground, shtsImage, Rms.blnIsSound?8:9);
			drawImageRegion(g, imgForeground, shtsImage, !Rms.blnIsVertical?10:11);
			drawImageRegion(g, imgForeground, shtsImage, Rms.blnIsVertical?12:13);
			// Sensitivity has three buttons and the selected level draws the odd row of its pair,
			// e.g. level 1 draws rows 14, 17 and 18.
			drawImageRegion(g, imgForeground, shtsImage, Rms.bytSensitivity==0?15:14);
			drawImageRegion(g, imgForeground, shtsImage, Rms.bytSensitivity==1?17:16);
			drawImageRegion(g, imgForeground, shtsImage, Rms.bytSensitivity==2?19:18);
			break;
		case STATE_ENEMY:
			MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
			MyGraphics.drawImage(g, imgList[1], 240, 76, 17);
			MyGraphics.drawImage(g, imgList[2], 157, 0, 20);
			trundle.paintList(g);
			break;
		case STATE_HELP:
			trundle.paintList(g);
			break;
		}
		drawButton2(g);
	}

	@Override
	public void logic() {
		// trundle is only built once a list state has been entered, so the settings state must not
		// tick it.
		if(bytState != STATE_SETTING){//除设置帮助
			trundle.logic();
		}
	}

	@Override
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);//播音效
		switch (bytState) {
		// The back key mirrors the back button: in settings it saves and closes, elsewhere it
		// returns to settings.
		case STATE_SETTING:
			Rms.saveSet();//保存设置数据
			Rms.saveSensitivity();
			UIManager.getInstance().delUIList();
			break;
		default:
			setState(STATE_SETTING);
			break;
		}
	}

	@Override
	public void touchDownLogic() {
		// Buttons take the press first; only a press that hits no button reaches the scroll list.
		if(touchDownButton() == null){
			if(bytState != STATE_SETTING){//除设置帮助
				trundle.touchDown();
			}
		}
	}

	@Override
	public void touchUpLogic() {
		String name = touchUpButton();
		switch (bytState) {
		case STATE_SETTING:
			if(name == null){
				// One row per pair is hit-tested, with a 5 pixel margin on every side; e.g. row 2
				// at (216,93) sized 24x24 reacts to releases in the 34x34 box starting at
				// (211,88).
				for(byte i=2;i<shtsImage.length;i+=2){
					if(MyTool.touchUp(shtsImage[i][0]-5, shtsImage[i][1]-5, shtsImage[i][4]+10, shtsImage[i][5]+10)){
						if(i>=2 && i<=19){
							if(i==2 || i==3)//开音乐
								{Rms.blnIsMusic = true;MusicManager.getInstance().playMediaPlayer();}
							if(i==4 || i==5)//关音乐
								{if(Rms.blnIsMusic){MusicManager.getInstance().stopMediaPlayer();};Rms.blnIsMusic = false;}
							if(i==6 || i==7)
								Rms.blnIsSound = true;
							if(i==8 || i==9)
								Rms.blnIsSound = false;
							if(i==10 || i==11)
								Rms.blnIsVertical = true;
							if(i==12 || i==13)
								Rms.blnIsVertical = false;
							if(i==14 || i==15)
								Rms.bytSensitivity = 0;
							if(i==16 || i==17)
								Rms.bytSensitivity = 1;
							if(i==18 || i==19)
								Rms.bytSensitivity = 2;
							// The click sound plays only when a release lands on an option box,
							// and the first matching box ends the search.
							MusicManager.getInstance().playSound(R.raw.beatsound);//播音效
						}
						break;
					}
				}
			}else if(name.equals("back")){
				Rms.saveSet();//保存设置数据
				Rms.saveSensitivity();
				UIManager.getInstance().delUIList();
			}else if(name.equals("enemy"))
				setState(STATE_ENEMY);
			else if(name.equals("newsolider"))
				setState(STATE_HELP);
			break;
		case STATE_ENEMY:
			if(name != null){
				if(name.equals("back"))
					setState(STATE_SETTING);
			}
			break;
		// In the help state a release away from the back button goes to the list; the enemy state
		// forwards no release to its list.
		case STATE_HELP:
			if(name != null){
				if(name.equals("back"))
					setState(STATE_SETTING);
			}else
				trundle.touchUp();
			break;
		}
	}

	@Override
	public void touchClean() {
	}

}
