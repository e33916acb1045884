/*
 * Loss overlay that fades in a red tint behind the "you lose" image. Each logic() call raises
 * intLucencyColor by 2, up to a cap of 100. The back key and touch release are ignored until the
 * value reaches 10, which takes five logic calls. After that, either one removes the overlay and
 * calls GameUI.gameOver().
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

public class GameOverUI extends UIbase {
	private int intLucencyColor;
	
	public GameOverUI() {
		bytUIState = 18;
		blnIsFull = false;
		init();
	}
	
	public void init() {
		intLucencyColor = 0;
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(R.drawable.ui_youlose);
	}
	
	public void paint(Canvas g) {
		MyGraphics.drawRGB(g, intLucencyColor, 0xff0000, 0, 0, MyTool.intPScreenWidth, 320);
		//锚点3：水平垂直居中
		MyGraphics.drawImage(g, imgList[0], 240, 106, 3);
	}
	
	public void logic() {
		// Stops at 100, which is reached after 50 calls.
		intLucencyColor += 2;
		if(intLucencyColor >= 100) {
			intLucencyColor = 100;
		}
	}
	
	public void upKeyLogic() {
		if(intLucencyColor >= 10) {
			MusicManager.getInstance().playSound(R.raw.beatsound);
			UIManager.getInstance().delUIList();
			
			GameUI.getInstance().gameOver();
		}
	}
	
	public void touchDownLogic() {
		
	}
	
	public void touchUpLogic() {
		if(intLucencyColor >= 10) {
			UIManager.getInstance().delUIList();
			
			GameUI.getInstance().gameOver();
		}
	}
	
	public void touchClean() {
		
	}
}
