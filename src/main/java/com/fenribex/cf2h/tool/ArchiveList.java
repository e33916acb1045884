/*
 * Keeps a vertically scrolling list of saved-game entries on top of TrundleList. addArchiveList
 * appends an entry and grows the total content height. delArchiveList removes one entry, shrinks
 * that height, moves the cursor up and may start an automatic scroll that logic() then plays back
 * 6 px per call. paintArchive draws the last-added entry at the top, with a focus highlight and at
 * least three row slots. touchUp keeps the selected row inside the list.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.object.ArchiveObject;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class ArchiveList extends TrundleList{
	//存放进档的游戏列表向量
	private Vector<ArchiveObject> vArchiveList;
	//是否要自动向上滚动
	private boolean blnIsAuto;
	
	/**************************************************************************/
	/**********************************构造函数********************************/	
	/**************************************************************************/
	public ArchiveList(int _x, int _y, int _w, int _h,boolean _direction){
		super(_x,_y,_w,_h,_direction);
	}

	/**************************************************************************/
	/*********************************清除资源*********************************/
	/**************************************************************************/
	public void clean() {
		super.clean();
		vArchiveList = null;
	}

	/**************************************************************************/
	/******************************加载进档列表图片****************************/
	/**************************************************************************/
	public void setArchiveImage(Bitmap _imgb,Bitmap _imgf){
		// paintArchive uses ArchiveObject.bytHead directly as an index into this array, which is
		// why the two head images sit at 0 and 1.
		imgPoint = new Bitmap[4];
		//0表示默认男头像
		imgPoint[0] = MyTool.createImage1(R.drawable.headm);
		//1表示默认女头像
		imgPoint[1] = MyTool.createImage1(R.drawable.headf);
		//2表示进档列表单元背景
		imgPoint[2] = _imgb;
		//3表示焦点图片背景
		imgPoint[3] = _imgf;
		
		//加载进档列表字符串
		strsName = MySurfaceView.resources.getStringArray(R.array.name);
	}
	
	/**************************************************************************/
	/****************************添加存档进档列表******************************/
	/**************************************************************************/
	public void addArchiveList(ArchiveObject _archive,int _h){
		if(vArchiveList == null){
			vArchiveList = new Vector<ArchiveObject>(1,1);
		}
		
		vArchiveList.add(_archive);
		blnShowDirection = true;
		// Rows are drawn 66 px apart, and touchUp finds the touched row by this pitch.
		intItemHeight = 66;
		// The total grows by the caller's _h, but delArchiveList shrinks it by intItemHeight (66),
		// so the two stay in step only when _h is 66.
		intSumHeight += _h;
		
		setMax();
		setScroll();
	}

	/**************************************************************************/
	/*****************************删除选中的进档列表***************************/
	/**************************************************************************/
	public void delArchiveList(int _id) {
		if(vArchiveList != null){
			// Vector.removeElementAt throws if _id is outside 0..size-1.
			vArchiveList.removeElementAt(_id);
			if(vArchiveList.isEmpty()){
				vArchiveList = null;
				intSumHeight = 0;
			}else{
				intSumHeight -= intItemHeight;
				// Example: intH 198, total 264 after deletion, intMoveY -120 gives 120+198 = 318 >
				// 264, so auto-scroll starts and logic() needs 9 steps of 6 px to reach -66.
				if((-intMoveY+intH)>intSumHeight){
					blnIsAuto = true;
				}
			}
			
			// A cursor already on row 0 stays there.
			if(bytTouchIndex >0){
				//删除后，光标向上移动一个单元
				bytTouchIndex--;
			}

			
			setMax();
			// The scroll bar is dropped once all rows fit in the viewport.
			if(scroll != null && intSumHeight <= intH){
				scroll = null;
			}
		}
		
		setScroll();
	}

	/**************************************************************************/
	/*******************************画进档列表页面*****************************/
	/**************************************************************************/
	public void paintArchive(Canvas g){
		MyGraphics.setClip(g,intX,intY,intW,intH);
		byte _index = 0;
		if(vArchiveList != null){
			//调整字符串画笔颜色
			MyGraphics.setColor(0xcc8204);
			
			// The loop runs from the last element to the first, so the newest entry is drawn at
			// the top. With 3 entries, element 2 lands at offset 0 and element 0 at offset 132.
			byte _size = (byte) (vArchiveList.size()-1);
			//画进档列表单元
			for(byte i = _size;i>=0;i--){
				_index++;
				int _tempy = intMoveY+intY+(_size-i)*66;
				ArchiveObject _ao = vArchiveList.elementAt(i);
				
				//画列表长条背景
				MyGraphics.drawImage(g,imgPoint[2],intX,_tempy,20);
				
				if(_ao != null){
					//画头像
					MyGraphics.drawImage(g,imgPoint[_ao.bytHead],intX+3,_tempy+3,20);
					//画进档文件的保存日期
					MyGraphics.drawString(g,_ao.strTime,intX+2+70,_tempy+30,20);
					
					//画关卡模式的进档
					if(_ao.shtEndlessLv > 30){
						//画进档类型
						MyGraphics.drawString(g,strsName[5],intX+intW/3*2,_tempy+10,24);
						//画关卡类型
						MyGraphics.drawString(g,strsName[6]+(_ao.shtEndlessLv-30)+strsName[7],intX+intW/3*2,_tempy+30,24);
					}
					
					//画进档难度
					MyGraphics.drawString(g,strsName[0]+strsName[2+_ao.bytDifficulty],intX+72,_tempy+10,20);
					//画进档时的等级
					MyGraphics.drawString(g,strsName[6]+_ao.shtLv+strsName[8],intX+160,_tempy+10,20);
				}
			}
			
			// The highlight is placed by screen row, counted from the top of the reversed drawing
			// order.
			MyGraphics.drawImage(g,imgPoint[3],intX,intMoveY+intY+bytTouchIndex*66,20);
			
			if(scroll != null){
				scroll.paint(g);
			}
		}
		
		// Pads the view to three row backgrounds. With one entry, blank rows are drawn at offsets
		// 66 and 132.
		if(_index<3){
			for(byte i = _index;i<3;i++){
				int _tempy = intMoveY+intY+i*66;
				//画列表长条背景
				MyGraphics.drawImage(g,imgPoint[2],intX,_tempy,20);
			}
		}
		
		// Restores the full-screen clip so later drawing is not confined to the list.
		MyGraphics.setClip(g,0,0,MyTool.ScreenWidth,MyTool.ScreenHeight);
	}
	
	/**************************************************************************/
	/*****************************移动进档列表********************************/
	/**************************************************************************/
	public void logic(){
		super.logic();
		
		// Moves the content down by 6 px per call.
		if(blnIsAuto){
			intMoveY += 6;
			// Stops at the top, or as soon as the content's bottom reaches the viewport's bottom.
			if(intMoveY >= 0){
				intMoveY = 0;
				blnIsAuto = false;
			}else if((-intMoveY+intH)<=intSumHeight){
				blnIsAuto = false;
			}
		}
	}
	
	/**************************************************************************/
	/*******************************触摸松开事件*******************************/
	/**************************************************************************/
	public byte touchUp() {
		super.touchUp();
		
		// With 2 entries and a touched row of 4, the index is clamped to 1. A null list leaves the
		// index unclamped.
		if(vArchiveList != null && bytTouchIndex>vArchiveList.size()-1){
			//索引超出列表范围时，限制为最后一项
			bytTouchIndex = (byte) (vArchiveList.size()-1);
		}
		return bytTouchIndex;
	}
}
