/*
 * Role selection screen: a background, two role buttons and a title button, with a black overlay
 * that fades out over the first frames. Choosing a role creates a save record with the next role
 * id, copies its fields into the Rms globals, adds it to the role list, and then replaces this
 * screen with MapChooseUI.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.object.ArchiveObject;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class RoleChooseUI extends UIbase{
	
	/**
	 * Overlay strength. It starts at 255 and drops by 15 on each logic() call, so 17 calls bring
	 * it to 0. Touches are ignored until it is exactly 0.
	 */
	private int intLucencyColor;
	
	public RoleChooseUI(){
		bytUIState = 18;
		init();
	}

	public void init() {
		intLucencyColor = 255;
		
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(R.drawable.mene_beijing2);
		
		addButton2(new ButtonObject("mofei", R.drawable.btn_part2, R.drawable.btn_part2_2, 18, 31));
		addButton2(new ButtonObject("wts", R.drawable.btn_part1, R.drawable.btn_part1_2, 257, 31));		
		// Passed false as a second argument, unlike the two role buttons.
		addButton2(new ButtonObject("title", R.drawable.parthead, -1, 157, -2), false);
	}

	public void paint(Canvas g) {
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		drawButton2(g);
		
		//画透明效果
		if(intLucencyColor > 0){
			MyGraphics.drawRGB(g, intLucencyColor, 0, 0, 0, MyTool.intPScreenWidth, 320);
		}
	}

	public void logic() {
		intLucencyColor -= 15;
		if(intLucencyColor <= 0){
			intLucencyColor = 0;
		}
	}

	public void upKeyLogic() {
		
	}

	public void touchClean() {
		
	}

	public void touchDownLogic() {
		if(intLucencyColor == 0){
			touchDownButton();
		}
	}

	public void touchUpLogic() {
		if(intLucencyColor == 0){
			String _name = touchUpButton();
			if(_name != null){
				ArchiveObject _ao = new ArchiveObject();
				_ao.intId = Rms.getRoleId();
				if(_name.equals("mofei")){
					_ao.bytHead = 0;//魔菲
				}else if(_name.equals("wts")){
					_ao.bytHead = 1;//唯唐僧
				}
				Rms.strRoleFileId = String.valueOf(_ao.intId);
				// bytHead 0 (mofei) sets blnRole true; wts sets bytHead to 1, which gives false.
				Rms.blnRole = (_ao.bytHead == 0) ? true : false;
				// Both degree fields take the new record's difficulty.
				Rms.bytDegree = _ao.bytDifficulty;//同时更新主菜单难度
				Rms.bytMaxDegree = _ao.bytDifficulty;
				Rms.addRoleList(_ao);
				
				UIManager.getInstance().delUIList();
				UIManager.getInstance().addUI(new MapChooseUI());
			}
		}
	}

}
