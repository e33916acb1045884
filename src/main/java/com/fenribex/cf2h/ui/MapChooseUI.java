/*
 * Shows the world map where the player chooses a sea area to play. init replaces MyTool.player
 * with a new PlayerObject and loads the role, props and glory data. It then adds the map buttons
 * that are unlocked, based on difficulty and on shtMapMaxLv, counting six levels per map.
 * shtsImage rows are regions of the mapchoose image drawn by index: rows 0 to 5 always, row
 * bytMenuMapChose + 6 for the pressed map, and route rows from 11 up to but not including
 * bytMapIndex. Touch down records the pressed map. Touch up then sets the starting level and
 * replaces the UI list with a LoadingUI.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.PlayerObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

public class MapChooseUI extends UIbase {

	/**
	 * Holds the pressed map, where 0 to 4 are the five maps, 5 is the "mapmore" entry and -1 means
	 * none.
	 */
	private byte bytMenuMapChose;

	/**
	 * Exclusive upper bound on the route rows drawn from row 11. The value 26 draws every route
	 * row.
	 */
	private byte bytMapIndex;// 地图
	
	

	public MapChooseUI() {
		bytUIState = UIbase.UIBASE_MAPCHOOSE;
		init();
	}

	public void init() {
		bytMenuMapChose = -1;
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(R.drawable.mapchoose);
		// 图片数据
	
	//数量6
		shtsImage = new short[][] { { 0, 0, 0, 0, 480, 320 }, { 94, 140, 365, 355, 50, 28 },//0.黄海//6
				{ 182, 165, 484, 11, 21, 9 }, { 207, 177, 465, 355, 37, 15 }, //1.天津 2.上海 //2
				{ 276, 202, 365, 321, 69, 33 }, { 336, 218, 0, 321, 72, 52 },//3.台湾//6
				{ 94, 140, 416, 355, 48, 28 }, { 182, 165, 484, 21, 20, 9 },//4.南海
				{ 206, 177, 258, 361, 35, 15 }, { 276, 202, 435, 321, 68, 33 },//7.太平洋
				{ 335, 218, 73, 321, 71, 51 },
				// 地图选择路线
				{ 115, 152, 484, 0, 14, 10 }, { 121, 95, 481, 0, 2, 44 },
				{ 121, 112, 481, 0, 2, 44 }, { 186, 164, 484, 0, 14, 10 },
				{ 192, 123, 481, 0, 2, 44 }, { 192, 94, 481, 0, 2, 44 },
				{ 217, 181, 484, 0, 14, 10 }, { 223, 141, 481, 0, 2, 44 },
				{ 324, 218, 484, 0, 14, 10 }, { 330, 177, 481, 0, 2, 44 },
				{ 330, 94, 481, 0, 2, 44 }, { 330, 138, 481, 0, 2, 44 },
				{ 368, 237, 484, 0, 14, 10 }, { 374, 196, 481, 0, 2, 44 },
				{ 374, 152, 481, 0, 2, 44 }, };
		MyTool.player = new PlayerObject();
		Rms.loadRole();
		Rms.loadProp();
		Rms.loadGlory();
		// Below the highest difficulty reached, all five maps, the mapmore button and every route
		// are shown.
		if (Rms.bytDegree < Rms.bytMaxDegree) {
			addButton2(new ButtonObject("map1",R.drawable.btnsea_1,R.drawable.btnsea_1_2,24,73));
			addButton2(new ButtonObject("map2",R.drawable.btnsea_2,R.drawable.btnsea_2_2,176,71));
			addButton2(new ButtonObject("map3",R.drawable.btnsea_3,R.drawable.btnsea_3_2,207,129));
			addButton2(new ButtonObject("map4",R.drawable.btnsea_4,R.drawable.btnsea_4_2,316,72));
			addButton2(new ButtonObject("map5",R.drawable.btnsea_5,R.drawable.btnsea_5_2,358,129));
			addButton2(new ButtonObject("mapmore",R.drawable.btn_6,R.drawable.btn_6_2,184,230));
			bytMapIndex=	26;
		}else {
			// Map n appears once shtMapMaxLv exceeds 6(n-1). It uses btn_Na art while it is the
			// current frontier (up to 6n) and btnsea art once it is passed. For example,
			// shtMapMaxLv 14 shows map1 and map2 as passed and map3 as the frontier, with
			// bytMapIndex 19.
			if (MyTool.player.shtMapMaxLv <= 6) {
				addButton2(new ButtonObject("map1",R.drawable.btn_1a,R.drawable.btn_1a_2,24,73));
			}else {
				addButton2(new ButtonObject("map1",R.drawable.btnsea_1,R.drawable.btnsea_1_2,24,73));
				
			}
			bytMapIndex=	14;
			if (MyTool.player.shtMapMaxLv >6) {
				bytMapIndex=	17;
				if (MyTool.player.shtMapMaxLv <= 12) {
					//2
					addButton2(new ButtonObject("map2",R.drawable.btn_2a,R.drawable.btn_2a_2,176,71));	
				}else {
					addButton2(new ButtonObject("map2",R.drawable.btnsea_2,R.drawable.btnsea_2_2,176,71));
				}
			}
			if (MyTool.player.shtMapMaxLv > 12) {
				bytMapIndex=	19;
				if (MyTool.player.shtMapMaxLv <= 18) {
					//3
					addButton2(new ButtonObject("map3",R.drawable.btn_3a,R.drawable.btn_3a_2,207,129));	
				}else {
					addButton2(new ButtonObject("map3",R.drawable.btnsea_3,R.drawable.btnsea_3_2,207,129));	
				}
			}
			if (MyTool.player.shtMapMaxLv > 18) {
				bytMapIndex=	23;
				if (MyTool.player.shtMapMaxLv <= 24) {
					//4
					addButton2(new ButtonObject("map4",R.drawable.btn_4a,R.drawable.btn_4a_2,316,72));					
				}else {
					addButton2(new ButtonObject("map4",R.drawable.btnsea_4,R.drawable.btnsea_4_2,316,72));	
				}
			}
			if (MyTool.player.shtMapMaxLv > 24) {
				bytMapIndex=	26;
				// 5
				if (MyTool.player.shtMapMaxLv <=30) {
					addButton2(new ButtonObject("map5", R.drawable.btn_5a, R.drawable.btn_5a_2, 358, 129));					
				}else {
					addButton2(new ButtonObject("map5", R.drawable.btnsea_5, R.drawable.btnsea_5_2, 358, 129));	
				}
			}
			
			// In this branch the mapmore entry appears only when the difficulty is above 0.
			if (Rms.bytDegree > 0) {
				addButton2(new ButtonObject("mapmore", R.drawable.btn_6,
						R.drawable.btn_6_2, 184, 230));
			}
		}
		// 退出
		addButton2(new ButtonObject("exit", R.drawable.btn_retreat,
				R.drawable.btn_retreat_2, 184, 277));
		addButton2(new ButtonObject("title",R.drawable.ui_guanka,-1,156,-1),false);

	}

	/**
	 * Also releases the region table that init builds.
	 */
	public void clean() {
		super.clean();
		if (shtsImage != null) {
			shtsImage = null;
		}
	}

	public void paint(Canvas g) {

		MySurfaceView.view.drawFullBack();

		for(byte i =0;i<6; i++){
			drawImageRegion(g, imgList[0], shtsImage, i);
		}
		if (bytMenuMapChose != -1) {
			drawImageRegion(g, imgList[0], shtsImage, bytMenuMapChose + 6);
		}
		
		//已解锁的路线
		for(byte i =11;i<bytMapIndex; i++){
			drawImageRegion(g, imgList[0], shtsImage, i);
		}
		drawButton2(g);
	}

	public void logic() {
	}

	/**
	 * The back key pushes a new main menu.
	 */
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().addUI(new MainMenuUI());
	}

	public void touchDownLogic() {
		// Cleared on every touch down, so the highlight follows only the button under the finger.
		bytMenuMapChose = -1;
		String _name = touchDownButton();
		if (_name != null) {
			touchMapLogic(_name);
		}
	}

	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("exit")) {
				UIManager.getInstance().addUI(new MainMenuUI());
			}else {
				touchMapLogic(_name);
			}
			if (bytMenuMapChose != -1) {
				if (bytMenuMapChose < 5) {
					// _jd is the map that holds the furthest level, for example (14 - 1) / 6 = 2,
					// which is map3. On that map at max difficulty play resumes at shtMapMaxLv.
					// Otherwise it starts at the map's first level, chosen * 6 + 1, so map2 starts
					// at 7.
					int _jd = (MyTool.player.shtMapMaxLv - 1) / 6;// 最高进度所在地图
					if (Rms.bytDegree >= Rms.bytMaxDegree
							&& bytMenuMapChose == _jd) {
						MyTool.player.shtMapLv = MyTool.player.shtMapMaxLv;
					} else {
						MyTool.player.shtMapLv = (short) (bytMenuMapChose * 6 + 1);
					}
				} else {
					// The mapmore entry starts at the player's stored infinite-mode level.
					MyTool.player.shtMapLv = MyTool.player.shtMapInfiniteLv;
				}
				UIManager.getInstance().delUIList();
				UIManager.getInstance().addUI(new LoadingUI());
			}
			// Reset so that a later touch up with no map pressed loads nothing.
			bytMenuMapChose = -1;
		}
	}

	public void touchClean() {

	}

	/**
	 * Any name other than the six map names, including "exit", clears the selection to -1.
	 */
	private void touchMapLogic(String _button){
		
		if (_button.equals("map1")) {
			bytMenuMapChose = 0;
		} else if (_button.equals("map2")) {
			bytMenuMapChose = 1;
		} else if (_button.equals("map3")) {
			bytMenuMapChose = 2;
		} else if (_button.equals("map4")) {
			bytMenuMapChose = 3;
		} else if (_button.equals("map5")) {
			bytMenuMapChose =4;
		} else if (_button.equals("mapmore")) {
			bytMenuMapChose = 5;
		}else {
			bytMenuMapChose = -1;
		}
	}

}
