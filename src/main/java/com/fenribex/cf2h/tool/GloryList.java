/*
 * Pages horizontally through a caller-supplied vector of Glory items. setMedalList sets the page
 * width to the viewport width intW, takes the total content width and stores the vector.
 * paintMedalList clips to the viewport, lets each Glory paint itself at the current horizontal
 * offset, and then calls the inherited drawPoint. getIsAuto reports whether the offset lies
 * between page boundaries.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.Glory;

import java.util.Vector;

public class GloryList extends TrundleList{
	//等级比赛进度卷动阵列
	private Vector<Glory> vGloryList;
	
	/**************************************************************************/
	/**********************************构造函数********************************/	
	/**************************************************************************/
	public GloryList(int _x, int _y, int _w, int _h,boolean _direction){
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
	
	public int getX(){
		return intX;
	}
	
	public int getY(){
		return intY;
	}
	
	public int getW(){
		return intW;
	}
	
	public int getH(){
		return intH;
	}
	
	/**************************************************************************/
	/*******************************设置等级比赛进度列表***********************/
	/**************************************************************************/
	public void setMedalList(int _w,Vector<Glory> _gloryList){
		// Each item spans one full viewport width, so scrolling moves a page at a time.
		intItemHeight = intW;
		intSumHeight = _w;
		// The vector is kept as given. paintMedalList dereferences it, so setMedalList must run
		// before the first paint.
		vGloryList = _gloryList;
		setMax();
	}
	
	/**************************************************************************/
	/**********************************画荣誉列表******************************/
	/**************************************************************************/
	public void paintMedalList(Canvas g){
		MyGraphics.setClip(g,intX,intY,intW,intH);
		
		int _size = vGloryList.size();
		for(byte i = 0;i<_size;i++){
			Glory _tempg = vGloryList.elementAt(i);
			_tempg.paint(g,intMoveX);
		}
		
		drawPoint(g);
		
		MyGraphics.setClip(g,0,0,MyTool.ScreenWidth,MyTool.ScreenHeight);
	}
	
	public boolean getIsAuto(){
		// Example: with intW 300, an offset of -450 gives 450 % 300 = 150, which returns true
		// (between pages); -600 gives 0, which returns false.
		return (-intMoveX)%intW != 0;
	}
}
