/*
 * Builds a horizontal strip of medal icons from MyTool.vMedalInfo, read as pairs of bytes. The
 * first byte of each pair picks the medal drawable and the second is passed on to the Glory.
 * Medals are placed 36 px apart starting at intX, and the content length grows by 36 for each one.
 * paintMedalList clips to the viewport and paints each Glory shifted by intMoveX.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.Glory;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class MedalList extends TrundleList{
	//等级比赛进度卷动阵列
	private Vector<Glory> vGloryList ;
	
	/**************************************************************************/
	/**********************************构造函数********************************/	
	/**************************************************************************/
	public MedalList(int _x, int _y, int _w, int _h,boolean _direction){
		super(_x,_y,_w,_h,_direction);
		vGloryList = null;
	}
	
	/**************************************************************************/
	/*********************************清除资源*********************************/
	/**************************************************************************/
	public void clean() {
		super.clean();
		
		vGloryList = null;
	}
	
	/**************************************************************************/
	/*******************************设置等级比赛进度列表***********************/
	/**************************************************************************/
	public void setMedalList(){
		// 36 is also the horizontal spacing used when placing each Glory.
		intItemHeight = 36;
		// If vMedalInfo is null, vGloryList stays null and paintMedalList must not be called.
		if(MyTool.vMedalInfo != null){
			// An odd trailing element is ignored; for example, 7 entries yield 3 medals.
			int _size = MyTool.vMedalInfo.size()/2;
			vGloryList = new Vector<Glory>(_size,1);
			
			for(byte i = 0;i<_size;i++){
				Glory _tempg = new Glory(getMedalImgId(MyTool.vMedalInfo.elementAt(i*2).byteValue()),
										MyTool.vMedalInfo.elementAt(i*2+1).byteValue(),intX+i*36,intY);
				vGloryList.add(_tempg);
				// intSumHeight is added to here and never reset, so each call adds to the previous
				// total.
				intSumHeight += intItemHeight;
			}
			
			setMax();
		}
	}
	
	/**************************************************************************/
	/**********************************画勋章列表******************************/
	/**************************************************************************/
	public void paintMedalList(Canvas g){
		MyGraphics.setClip(g,intX,intY,intW,intH);
		
		int _size = vGloryList.size();
		for(byte i = 0;i<_size;i++){
			Glory _tempg = vGloryList.elementAt(i);
			_tempg.paint(g,intMoveX);
		}
		
		MyGraphics.setClip(g,0,0,MyTool.ScreenWidth,MyTool.ScreenHeight);
	}
	
	/**
	 * Maps the values 0 to 19 to medal_0 through medal_19; any other value yields -1.
	 */
	private int getMedalImgId(byte _index){
		return _index == 0?R.drawable.medal_0:(_index == 9?R.drawable.medal_9:(_index == 8?R.drawable.medal_8:
			(_index == 7?R.drawable.medal_7:(_index == 3?R.drawable.medal_3:
			(_index == 1?R.drawable.medal_1:(_index == 4?R.drawable.medal_4:(_index == 5?R.drawable.medal_5:
			(_index == 2?R.drawable.medal_2:(_index == 6?R.drawable.medal_6:
			(_index == 10?R.drawable.medal_10:(_index == 11?R.drawable.medal_11:
			(_index == 12?R.drawable.medal_12:(_index == 13?R.drawable.medal_13:
			(_index == 14?R.drawable.medal_14:(_index == 15?R.drawable.medal_15:
			(_index == 16?R.drawable.medal_16:(_index == 17?R.drawable.medal_17:
			(_index == 18?R.drawable.medal_18:(_index == 19?R.drawable.medal_19:-1)))))))))))))))))));
	}
}
