/*
 * Shows a centred popup for one banker, with its icon, level, wrapped description and buttons that
 * depend on the banker's state. setBanker stores the banker and runs init. A button release either
 * closes the popup or stacks a BuyBankerUI in BUILD, REPAIR or UP mode for the same banker.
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

/**
 *	放置炮塔或kuangjia
 */

public class PopupBuildUI extends PopupUI {
	
	/**
	 * Set only through setBanker; init, paint and touchUpLogic all read it, so setBanker must run
	 * before any of them.
	 */
	private BankerObject banker;
	
	public PopupBuildUI(byte _state) {
		super(_state);
	}

	public void clean() {
		super.clean();
		banker = null;
	}

	/**
	 * The constructor does not call init, so this call is what builds the popup.
	 */
	public void setBanker(BankerObject _banker){
		bytUIState = UIbase.UIBASE_POPUP_BUILD;
		blnIsFull = false;
		banker = _banker;
		init();
	}
	
	public void init() {
		imgList = new Bitmap[2];
		imgList[0] = MyTool.createImage1(R.drawable.ui_kuangjia1);
		// Only types 0, 1 and 2 load an icon; any other value leaves imgList[1] null when paint
		// draws it.
		if (banker.bytBankerType == 0) {
			imgList[1] = MyTool.createImage1(R.drawable.banker0small);
		} else if (banker.bytBankerType == 1) {
			imgList[1] = MyTool.createImage1(R.drawable.banker1small);
		} else if (banker.bytBankerType == 2) {
			imgList[1] = MyTool.createImage1(R.drawable.banker2small);
		}
		
		setPlace();
		
		// When getType() is 2, build is replaced by repair (shown only while HP is not full) and
		// up (shown only while getIsUp() holds); every other type offers only build.
		if (banker.getType() != 2) {
			addButton2(new ButtonObject("build", R.drawable.btn_put, R.drawable.btn_put_2, intX + 45, intY+ intH - 38));
		}else {		
			if(!banker.getIsFullHp()){//未满血
				addButton2(new ButtonObject("repair", R.drawable.btn_weixiu, R.drawable.btn_weixiu_2, intX + 45, intY + intH- 38));	
			}		
			if(banker.getIsUp()){//kuangjia未到最大
				addButton2(new ButtonObject("up", R.drawable.btn_jinsheng, R.drawable.btn_jinsheng_2, intX + 140, intY + intH- 38));
			}
		}

		addButton2(new ButtonObject("back", R.drawable.btn_cancel, R.drawable.btn_cancel_2, intX + intW - 125, intY + intH - 38));

		//友情提示内容
		String[] bankerinfo = MySurfaceView.resources.getStringArray(R.array.bankerinfo);
		// The string array is indexed by bytBankerType, and the text wraps to the frame width less
		// 100 pixels, starting 80 pixels in from the frame's left edge.
		vInformation = MyTool.getSubsection(bankerinfo[banker.bytBankerType],intW-80-20,"",16);
		bankerinfo = null;
		
		intWordX = intX + 80;
		intWordY = intY + 15;
	}
	
	public void paint(Canvas g) {
		super.paint(g);		
		
		//画炮塔图标
		MyGraphics.drawImage(g, imgList[1], intX + 16, intY + 16, 20);
		
		//画炮塔等级
		if(!banker.blnIsDead){
			MyGraphics.setColor(0xFFCE08);
			// getLv() is shown one-based, so a level of 0 prints "Lv 1".
			MyGraphics.drawString(g, "Lv " + (banker.getLv() + 1), intX + 16, intY + 16 + 38, 20);
		}
	}

	public void logic() {
		
	}
	
	/**
	 * 控制
	 */
	
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
	}

	public void touchClean() {
	}

	public void touchDownLogic() {
		touchDownButton();
	}

	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("back")) {
				UIManager.getInstance().delUIList();
			} else if (_name.equals("build")) {				
				UIManager.getInstance().addUI(new BuyBankerUI(BuyBankerUI.BUILD, banker));				
			} else if (_name.equals("repair")) { //维修				
				UIManager.getInstance().addUI(new BuyBankerUI(BuyBankerUI.REPAIR, banker));
			} else if (_name.equals("up")) { //进升				
				UIManager.getInstance().addUI(new BuyBankerUI(BuyBankerUI.UP, banker));	
			}
		}
	}
}
