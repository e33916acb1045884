/*
 * Shows the player's map with its banker units so that one can be selected and its build popup
 * opened. The constructor preselects the unit at the given index and moves the scene near it.
 * paint draws the map shifted one screen width to the left, then the units, the gold amount, the
 * rank insignia and the back button. Dragging scrolls the map, and touching a unit selects it and
 * pushes a PopupBuildUI bound to that unit.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

//地图建造UI
public class MapBuildUI extends UIbase {
	
	private byte bytChooseIndex;//放置暗哨的当前选择
	//构造函数
	public MapBuildUI(byte _index) {
		bytUIState = 11;
		init();
		// If that slot is empty, bytChooseIndex stays 0 and no unit starts selected.
		if (MyTool.player.bankerList[_index] != null) {
			bytChooseIndex = _index;
			MyTool.player.bankerList[_index].setChoice(true);
			// For example, with a unit at intX 500 and intPScreenWidth 480, intSceneX becomes 500
			// - 240 + 40 = 300, and intSceneY becomes the unit's intY minus 140.
			MapObject.intSceneX = MyTool.player.bankerList[_index].intX
					- MyTool.intPScreenWidth / 2 + 40;
			MapObject.intSceneY = MyTool.player.bankerList[_index].intY - 160
					+ 20;
		}
	}

	public void init() {
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(getEpauletId(MyTool.player.bytRankLv));

		addButton2(new ButtonObject("back",R.drawable.btn_bfanhui,R.drawable.btn_bfanhui_2,MyTool.intPScreenWidth-130,MyTool.intPScreenHeight-63));
	}

	private int getEpauletId(byte _epaulet) {// 获取军衔
		int[] _idList = new int[]{
			R.drawable.ui_junxian1,
			R.drawable.ui_junxian2,
			R.drawable.ui_junxian3,
			R.drawable.ui_junxian4,
			R.drawable.ui_junxian5,
			R.drawable.ui_junxian6,
			R.drawable.ui_junxian7,
			R.drawable.ui_junxian8,
			R.drawable.ui_junxian9,
			R.drawable.ui_junxian10,
		};
		// _idList has 10 entries, so bytRankLv must be between 0 and 9.
		return _idList[_epaulet];
	}

	public void paint(Canvas g) {

		// This shift is undone by the opposite translate at the end of paint, and the two calls
		// must stay paired.
		g.translate(-MySurfaceView.view.shtScreenWidth, 0);
		GameUI.getInstance().map.paint(g);
		//绘制小兵
		for (byte i = 0; i < MyTool.player.bankerList.length; i++) {
			if (MyTool.player.bankerList[i] != null) {
				MyTool.player.bankerList[i].paint(g, true);
			}
		}

		// 金钱
		MyGraphics.drawBigMoneyNumber(g, MyTool.player.getGold(),
				MyTool.intPScreenWidth / 2 + 70, 15);

		// 军衔
		MyGraphics.drawImage(g, imgList[0], MyTool.intPScreenWidth - 50, 15,
				20);

		drawButton2(g);
		g.translate(MySurfaceView.view.shtScreenWidth, 0);
	}

	public void logic() {
		GameUI.getInstance().map.logicEfficiency();
		for (byte i = 0; i < MyTool.player.bankerList.length; i++) {
			if (MyTool.player.bankerList[i] != null) {
				MyTool.player.bankerList[i].logic();
			}
		}
	}

	/**
	 * The back key only deselects the current unit. Unlike the back button, it does not remove
	 * this screen.
	 */
	public void upKeyLogic() {
		if (MyTool.player.bankerList != null) {
			MusicManager.getInstance().playSound(R.raw.beatsound);
			if (MyTool.player.bankerList[bytChooseIndex] != null) MyTool.player.bankerList[bytChooseIndex].setChoice(false);
		}
	}

	public void touchDownLogic() {

		// A touch on a button does not scroll the map.
		if (touchDownButton() != null) {
			return;
		} else {

			// The map scrolls by twice the opposite of the drag since the last event, so a 10 px
			// drag right gives logicTouchKey(-20, ...). The down point is then moved to the
			// current point, so the next event measures only the new movement.
			int _tempx = MyTool.intTouchMoveX - MyTool.intTouchDownX;
			int _tempy = MyTool.intTouchMoveY - MyTool.intTouchDownY;
			GameUI.getInstance().map.logicTouchKey((-_tempx * 2),
					(-_tempy * 2));
			MyTool.intTouchDownX = MyTool.intTouchMoveX;
			MyTool.intTouchDownY = MyTool.intTouchMoveY;
		}

	}

	public void touchUpLogic() {

		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("back")) {
				if (MyTool.player.bankerList != null) {
					if (MyTool.player.bankerList[bytChooseIndex] != null) MyTool.player.bankerList[bytChooseIndex].setChoice(false);
					UIManager.getInstance().delUIList();
				}
			}
		} else {
			if (MyTool.player.bankerList != null) {
				// Each unit that reports a touch becomes the selected unit, and a popup for it is
				// pushed.
				for (byte i = 0; i < MyTool.player.bankerList.length; i++) {
					if (MyTool.player.bankerList[i] != null
							&& MyTool.player.bankerList[i].isTouch()) {
						if (bytChooseIndex != i) {
							if (MyTool.player.bankerList[bytChooseIndex] != null) MyTool.player.bankerList[bytChooseIndex]
									.setChoice(false);
							bytChooseIndex = i;
							MyTool.player.bankerList[bytChooseIndex]
									.setChoice(true);
						}
						PopupBuildUI _pbu = new PopupBuildUI(PopupUI.POPUP_BANKER);
						_pbu.setBanker(MyTool.player.bankerList[i]);
						UIManager.getInstance().addUI(_pbu);
					}
				}
			}
		}
	}

	public void touchClean() {

	}

}
