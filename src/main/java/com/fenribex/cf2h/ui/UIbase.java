/*
 * Abstract base for one game screen: subclasses supply init, paint, logic and the touch and key
 * handlers, while this class keeps the screen's button list and its bitmap array. Buttons live in
 * vButton, which is created on the first add and set back to null when cleared or when a deletion
 * empties it, so each helper checks for null first. clean() recycles the bitmaps and then cleans
 * and drops every button.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;

import java.util.Vector;

public abstract class UIbase {
	
	/**
	 * LOGO界面
	 */
	public static final byte UIBASE_LOGO = 0;
	/**
	 * 菜单界面
	 */
	public static final byte UIBASE_MENU = 1;
	/**
	 * 游戏界面
	 */
	public static final byte UIBASE_GAME = 2;
	/**
	 * 游戏菜单界面
	 */
	public static final byte UIBASE_GAMEMENU = 3;
	/**
	 * 加载界面
	 */
	public static final byte UIBASE_LOADING = 5;
	/**
	 * 过关界面
	 */
	public static final byte UIBASE_LEVELSOVER = 6;
	/**
	 * 关卡对话框界面
	 */
	public static final byte UIBASE_LEVELSDIALOG = 7;
	/**
	 * 帮助设置界面
	 */
	public static final byte UIBASE_HELPSET = 8;
	/**
	 * 武器系统
	 */
	public static final byte UIBASE_WEAPON = 9;
	/**
	 * 武器强化界面
	 */
	public static final byte UIBASE_WEAPONUP = 10;
	/**
	 * 商店界面
	 */
	public static final byte UIBASE_SHOP = 11;
	/**
	 * 难度界面
	 */
	public static final byte UIBASE_DIFFICULTY = 12;
	/**
	 * 弹出框界面
	 */
	public static final byte UIBASE_POPUP = 14;
	/**
	 * 购买炮弹界面
	 */
	public static final byte UIBASE_BUYSHELL = 15;
	public static final byte UIBASE_BUYBANKER = 16;
	public static final byte UIBASE_POPUP_BUILD = 17;
	/**
	 * 地图选择界面
	 */
	public static final byte UIBASE_MAPCHOOSE = 18;
	/**
	 * 锁屏界面
	 */
	public static final byte UIBASE_LOCKSCREEN = 19;
	/**
	 * 界面类型
	 */
	public byte bytUIState;
	public short shtsImage[][]=null;
	public Bitmap imgList[] =null;
	public abstract void init();

	public abstract void paint(Canvas g);

	public abstract void logic();

	public abstract void touchDownLogic();
	public abstract void touchClean();

	public abstract void touchUpLogic();

	public abstract void upKeyLogic();
	

	
	public boolean blnIsFull = true;
	/**
	 * 按钮列表
	 */
	public Vector<ButtonObject> vButton;


	public void clean() {
		cleanImageList();
		cleanButton2();
	}
	
	
	/**
	 * 是否有此按钮
	 * @param _str 按钮名称
	 * @return 有返回ture 无返回false
	 */
	public boolean isButton2(String _str){
		if(vButton != null){
			for(ButtonObject _bo : vButton){
				if(_bo.getButtonName().equals(_str)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Removes every button with the given name and cleans each one. The index steps back after a
	 * removal so that the element which slid into that slot is still checked. If the list becomes
	 * empty, it is replaced by null. The return value is false in each case.
	 */
	public boolean delButton2(String _str){
		if(vButton != null){
			ButtonObject _bo ;
			int _size = vButton.size();
			for(byte i=0;i < _size;i++){
				_bo = vButton.elementAt(i);
				if(_bo.getButtonName().equals(_str)){
					_bo.clean();
					vButton.removeElementAt(i);
					_size--;
					i--;
					if(vButton.isEmpty()){
						vButton = null;
						return false;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 添加图片按钮
	 * @param _bo  图片按钮
	 */
	public void addButton2(ButtonObject _bo){
		if(vButton == null){
			// Starts with capacity 1 and grows by one element at a time.
			vButton = new Vector<ButtonObject>(1, 1);
		}
		vButton.add(_bo);
	}
	/**
	 * 添加图片按钮
	 * @param _bo 图片按钮
	 * @param _b 按钮的操作设置
	 */
	public void addButton2(ButtonObject _bo , boolean _b){
		if(vButton == null){
			vButton = new Vector<ButtonObject>(1, 1);
		}
		// The operate flag is set before the button joins the list.
		_bo.setOperate(_b);
		vButton.add(_bo);
	}
	/**
	 * 清除所有按钮
	 */
	public void cleanButton2(){
		if(vButton != null){
			for(ButtonObject _bo : vButton){
				_bo.clean();
			}
			vButton.removeAllElements();
			vButton = null;
		}
	}
	/**
	 * 绘图所有按钮
	 * @param g 画笔
	 */
	public void drawButton2(Canvas g){
		if(vButton != null){
			for(ButtonObject _bo : vButton){
				_bo.paint(g);
			}
		}
	}

	/**
	 * 按下是否触发按钮
	 * @return 按下的按钮名称，没有则为null
	 */
	public String touchDownButton(){
		String _buttonname = null;
		if(vButton != null){
			for(ButtonObject _bo : vButton){
				// Every button is reset to its up state before the hit test, so a button pressed
				// earlier does not stay highlighted. Only the first button whose touchDownLogic
				// reports a hit is named, and later buttons are not tested.
				_bo.setShowUp();
			}
			for(ButtonObject _bo : vButton){
				if(_bo.touchDownLogic()){
					_buttonname = _bo.getButtonName();
					break;
				}
			}
		}
		return _buttonname;
	}
	/**
	 * 弹起是否触发按钮
	 * @return 触发的按钮名称，没有则为null
	 */
	public String touchUpButton(){
		String _buttonname = null;
		if(vButton != null){
			for(ButtonObject _bo : vButton){
				// A button's touchUpLogic returns its name when the release triggers it and null
				// otherwise. The first non-null name ends the scan.
				_buttonname = _bo.touchUpLogic();
				if(_buttonname != null){
					break;
				}
			}
		}
		return _buttonname;
	}
	
	/********************图片绘制***************************/
	public void drawImageRegion(Canvas g,Bitmap _img,short[][] _sht,int _index){
		// Row _index of _sht supplies six values, passed in order to drawClipImageBase, with 20
		// and -1 as the last two arguments.
		MyGraphics.drawClipImageBase(g, _img, _sht[_index][0],_sht[_index][1], _sht[_index][2], _sht[_index][3], _sht[_index][4], _sht[_index][5], 20, -1);
	}
	/**
	 * 清除图片数组
	 */
	public void cleanImageList(){
		if(imgList != null){
			// Each non-null bitmap is recycled and its slot cleared before the array itself is
			// dropped, so a later init can assign a fresh array.
			for(int i=imgList.length -1;i >= 0 ;i--){
				if(imgList[i] != null){
					imgList[i].recycle();
					imgList[i] = null;
				}
			}
			imgList = null;
		}
	}


}
