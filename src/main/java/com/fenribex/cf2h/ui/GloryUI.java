/*
 * Achievement screen built from Rms.bytsGloryList, which holds three bytes per achievement, one
 * for each star level. init builds ten decorative medals drawn at fixed spots, using the black
 * image for achievements that have no stars yet. It also builds a paged grid of every achievement
 * and hands it to GloryList, which scrolls and paints the grid. Releasing a touch on the grid
 * while it is not auto-moving turns the point into a cell index. That index opens GloryExplainUI
 * with the matching info array and Glory.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.Glory;
import com.fenribex.cf2h.tool.GloryList;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class GloryUI extends UIbase {
	private Vector<Glory> vGloryList = null;
	private Vector<Glory> vGloryList1 = null;
	private GloryList gloryList = null;
	
	public GloryUI() {
		init();
	}
	
	/**
	 * True when all three star bytes of achievement _index are zero; for example, index 2 checks
	 * entries 6, 7 and 8.
	 */
	private boolean getGloryNone(int _index) {
		boolean _bln = true;
		for(byte i = 0;i < 3;i ++) {
			if(Rms.bytsGloryList[_index*3 + i] != 0) {
				_bln = false;
				break;
			}
		}
		return _bln;
	}
	
	public void init() {
		imgList = new Bitmap[2];
		imgList[0] = MyTool.createImage1(R.drawable.menu_achbeijing);
		imgList[1] = MyTool.createImage1(R.drawable.achievement_bg);
		
		// Decorative medals take slots 0 to 9 in this fixed order and always pass star level 0.
		vGloryList = new Vector<Glory>(10, 1);
		Glory _tempg = new Glory(getGloryNone(0)?R.drawable.medal_0_3_black:R.drawable.medal_0_3, 0, 188, 138);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(9)?R.drawable.medal_9_3_black:R.drawable.medal_9_3, 0, 204, 141);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(8)?R.drawable.medal_8_3_black:R.drawable.medal_8_3, 0, 222, 144);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(7)?R.drawable.medal_7_3_black:R.drawable.medal_7_3, 0, 241, 148);
		vGloryList.add(_tempg);
		
		_tempg = new Glory(getGloryNone(3)?R.drawable.medal_3_3_black:R.drawable.medal_3_3, 0, 404, 134);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(1)?R.drawable.medal_1_3_black:R.drawable.medal_1_3, 0, 402, 176);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(4)?R.drawable.medal_4_3_black:R.drawable.medal_4_3, 0, 382, 137);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(5)?R.drawable.medal_5_3_black:R.drawable.medal_5_3, 0, 361, 140);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(2)?R.drawable.medal_2_3_black:R.drawable.medal_2_3, 0, 350, 184);
		vGloryList.add(_tempg);
		_tempg = new Glory(getGloryNone(6)?R.drawable.medal_6_3_black:R.drawable.medal_6_3, 0, 347, 142);
		vGloryList.add(_tempg);
		
		gloryList = new GloryList(12, 167, 146, 140, false);
		// The grid origin and page width repeat the first three GloryList arguments, so the
		// laid-out medals match the list's area.
		setMedalList(12, 167, 146);
		gloryList.openAutoMove();
		gloryList.initPoint();
		gloryList.setPointXY(62, 295, (byte)3);
		addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 348, 274));
	}
	
	/**
	 * Places four medals per row 36 px apart and two rows per page 64 px apart. Each page is
	 * shifted right by _w1. For example, i=5 gives x=36, y=64 on page 0, and i=9 gives x=36, y=0
	 * on page 1, so it sits at _x1+36+146. intSumHeight ends up as the page count times _w1.
	 */
	public void setMedalList(int _x1, int _y1, int _w1) {
		int intItemHeight = _w1;
		int intSumHeight = 0;
		
		int _x = 0;
		int _page = 0;
		int _y = 0;
		int _size = Rms.bytsGloryList.length/3;
		vGloryList1 = new Vector<Glory>(_size, 1);
		for(byte i = 0;i < _size;i ++) {
			if(i != 0) {
				if(i % 4 == 0) {
					_x = 0;
					_y += 64;
					
					if(i % 8 == 0) {
						_page ++;
						_y = 0;
						
						intSumHeight += intItemHeight;
					}
				} else {
					_x += 36;
				}
			}
			
			int _temp = getMedalImgId(i);
			Glory _tempg = new Glory(_temp, getGloryHighest(i), _x1 + _x + _page * intItemHeight, _y1 + _y);
			vGloryList1.add(_tempg);
		}
		
		// The loop only adds a width at each page break, so the first page is counted here. With
		// 20 entries that gives 3*146 = 438.
		intSumHeight += intItemHeight;
		
		gloryList.setMedalList(intSumHeight, vGloryList1);
	}
	
	/**
	 * Scans from the top star down and returns the highest earned level from 1 to 3, or 0 if there
	 * is none; bytes {1,1,0} give 2.
	 */
	private byte getGloryHighest(int _index) {
		for(byte i = 2;i >= 0;i --) {
			if(Rms.bytsGloryList[_index*3 + i] != 0) {
				return (byte)(i+1);
			}
		}
		
		return 0;
	}
	
	/**
	 * Releases the list and every Glory in both vectors before dropping the references.
	 */
	public void clean() {
		super.clean();
		if(gloryList != null) {
			gloryList.clean();
			gloryList = null;
		}
		
		if(vGloryList != null) {
			for(Glory _glory:vGloryList) {
				_glory.clean();
			}
			vGloryList = null;
		}
		
		if(vGloryList1 != null) {
			for(Glory _glory:vGloryList1) {
				_glory.clean();
			}
			vGloryList1 = null;
		}
	}
	
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		//锚点3：水平垂直居中；锚点20：左上角对齐
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		MyGraphics.drawImage(g, imgList[1], 0, 155, 20);
		
		for(Glory glory:vGloryList) {
			glory.paint(g, 0);
		}
		
		gloryList.paintMedalList(g);
		
		drawButton2(g);
	}
	
	public void logic() {
		gloryList.logic();
	}
	
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
	}
	
	public void touchDownLogic() {
		// The list only gets the press when no button took it.
		if(touchDownButton() == null) {
			gloryList.touchDown();
		}
	}
	
	public void touchUpLogic() {
		String _name = touchUpButton();
		if(_name != null) {
			if(_name.equals("back")) {
				UIManager.getInstance().delUIList();
			}
		} else {
			// The returned index is used as the page number in the cell calculation below.
			byte _index = gloryList.touchUp();
			boolean _bln = gloryList.getIsAuto();
			
			// Hit-tests only when the list is not auto-moving and the release falls within the
			// list bounds shrunk by 4 px.
			if(!_bln && MyTool.touchUp(gloryList.getX(), gloryList.getY(), gloryList.getW()-4, gloryList.getH()-4)) {
				// The column is the x offset divided by a quarter of the width, and the row is the
				// y offset divided by half the height. Then index = row*4 + col + page*8, matching
				// setMedalList. For example, page 1, row 1, column 2 gives 4+2+8 = 14.
				byte _tempx = (byte)((MyTool.intTouchUpX - gloryList.getX() - MySurfaceView.view.shtScreenWidth)/(gloryList.getW()/4));
				byte _tempy = (byte)((MyTool.intTouchUpY - gloryList.getY())/(gloryList.getH()/2));
				byte _num = (byte)(_tempy*4+_tempx+_index*8);
				// Cells past the last achievement are ignored. The index selects both the info
				// array and the Glory shown.
				if(_num <= vGloryList1.size() - 1) {
					UIManager.getInstance().addUI(new GloryExplainUI((new int[]{R.array.gloryinfo_0,R.array.gloryinfo_1,
							R.array.gloryinfo_2,R.array.gloryinfo_3,R.array.gloryinfo_4,R.array.gloryinfo_5,
							R.array.gloryinfo_6,R.array.gloryinfo_7,R.array.gloryinfo_8,R.array.gloryinfo_9,
							R.array.gloryinfo_10,R.array.gloryinfo_11,R.array.gloryinfo_12,R.array.gloryinfo_13,
							R.array.gloryinfo_14,R.array.gloryinfo_15,R.array.gloryinfo_16,R.array.gloryinfo_17,
							R.array.gloryinfo_18,R.array.gloryinfo_19})[_num], vGloryList1.elementAt(_num)));
				}
			}
		}
	}
	
	public void touchClean() {
		
	}
	
	/**
	 * Maps indices 0 to 19 to their medal drawable; any other index gives -1.
	 */
	private int getMedalImgId(byte _index) {
		return (_index==0?R.drawable.medal_0:_index==9?R.drawable.medal_9:
			_index==8?R.drawable.medal_8:_index==7?R.drawable.medal_7:_index==3?R.drawable.medal_3:_index==1?
			R.drawable.medal_1:_index==4?R.drawable.medal_4:_index==5?R.drawable.medal_5:_index==2?
			R.drawable.medal_2:_index==6?R.drawable.medal_6:_index==10?R.drawable.medal_10:_index==11?R.drawable.medal_11:
			_index==12?R.drawable.medal_12:_index==13?R.drawable.medal_13:_index==14?R.drawable.medal_14:
			_index==15?R.drawable.medal_15:_index==16?R.drawable.medal_16:_index==17?R.drawable.medal_17:
			_index==18?R.drawable.medal_18:_index==19?R.drawable.medal_19:-1);
	}
}
