/*
 * Keeps the stack of open UIs. vUIList holds the instances and bytsUiList mirrors their bytUIState
 * values in the same order, so the two must change together. UMain tracks the top entry.
 * bytStartShowIndex marks where drawing starts: the top entry when it is full-screen, otherwise
 * the nearest full-screen UI below it. Each removal calls clean() on the UI it drops.
 */
package com.fenribex.cf2h.ui;

import java.util.Vector;

public class UIManager {

	private static UIManager uimanager;
	
	public Vector<UIbase> vUIList = null;	
	
	/** 用于快速记录所有保存在数组中的UIType */
	public byte[] bytsUiList = null;
	
	public UIbase UMain = null;
	//开始绘画的序号
	public byte bytStartShowIndex = 0;
	
	/**
	 * The constructor publishes itself as the instance that getInstance returns, so one must be
	 * created before any getInstance call.
	 */
	public UIManager(){
		uimanager = this;
	}
	
	public static UIManager getInstance(){
		return uimanager;
	}
	
	/**
	 * 添加UI
	 * @param _ui
	 */
	public void addUI(UIbase _ui){
		
		if(vUIList == null){
			vUIList = new Vector<UIbase>(1,1);
		}
		
		if(bytsUiList == null){
			bytsUiList = new byte[1];
			bytsUiList[0] = _ui.bytUIState;
		}else{
			// The type array grows by one on each add: [3, 7] plus a UI of type 9 becomes [3, 7,
			// 9].
			byte[] _temp = bytsUiList;
			bytsUiList = new byte[_temp.length + 1];
			System.arraycopy(_temp, 0, bytsUiList, 0, _temp.length);
			bytsUiList[_temp.length] = _ui.bytUIState;
		}
		
		vUIList.add(_ui);
		UMain = _ui;
		
		setStartShowIndex(UMain);
	}
	
	/**
	 * 设置开始绘画的序号：非全屏UI时向前搜索最近的全屏UI
	 */
	private void setStartShowIndex(UIbase _ui){
		UIbase _tempui;
		if(vUIList == null || vUIList.isEmpty()){
			return;
		}
		
		if(_ui.blnIsFull == false){//该UI非全屏
			// Scans from the top down, and the first full-screen UI found sets the index. If no UI
			// is full-screen, the previous index is kept.
			for(byte i = (byte) (vUIList.size() - 1); i >= 0; i--){
				_tempui = vUIList.elementAt(i);
				if(_tempui.blnIsFull){//向前搜索
					bytStartShowIndex = i;
					return;
				}
			}
		}else{
			// A full-screen top UI is drawn alone, starting at its own index.
			bytStartShowIndex = (byte) (bytsUiList.length - 1);
		}
	}
	
	
	/**
	 * Returns the top UI's type, or -1 when the stack is empty.
	 */
	public byte getEndUIType(){
		if(bytsUiList != null){
			return bytsUiList[bytsUiList.length - 1];
		}else{
			return -1;
		}
	}
	
	public void cleanUIList(){
		
		for(byte i = 0; i < vUIList.size(); i++){
			vUIList.elementAt(i).clean();
		}
		UMain = null;
		vUIList = null;
		bytsUiList = null;
		bytStartShowIndex = 0;
	}
	
	/**
	 * 删除最上实例ui
	 */
	public void delUIList(){		
		
		// Requires a non-empty stack, because the copy is one entry shorter than the current
		// array.
		byte[] _temp = bytsUiList;
		bytsUiList = new byte[_temp.length - 1];
		System.arraycopy(_temp, 0, bytsUiList, 0, _temp.length - 1);
		
		//最后的删除
		vUIList.elementAt(vUIList.size() - 1).clean();
		vUIList.remove(vUIList.size() - 1);
		// Removing the last UI resets every field to the same empty state that cleanUIList leaves.
		if(vUIList.isEmpty()){
			UMain = null;
			vUIList = null;
			bytsUiList = null;
			bytStartShowIndex = 0;
		}else{
			UMain = vUIList.elementAt(vUIList.size() - 1);
			setStartShowIndex(UMain);
		}
		System.gc();
	}
	
	/**
	 * 删除某一类type
	 */
	public void delUIList(byte _uiId){		
		
		boolean _blnId = false;
		// A type that is not on the stack leaves everything unchanged.
		for(byte i = 0; i < bytsUiList.length; i++){
			if(_uiId == bytsUiList[i]){
				_blnId = true;
			}			
		}
		if(!_blnId){
			return;
		}
		
		//整个只存在一个的情况，进行完全释放
		if(bytsUiList.length == 1){			
			vUIList.elementAt(vUIList.size() - 1).clean();
			vUIList.remove(vUIList.size() - 1);			
			UMain = null;
			vUIList = null;
			bytsUiList = null;
			bytStartShowIndex = 0;
			return;
		}
		
		byte _index = -1;
		byte _delIndex = -1;
		byte[] _temp = bytsUiList;
		bytsUiList = new byte[_temp.length - 1];
		// Every non-matching type is copied into the shorter array in order. _delIndex ends at the
		// topmost matching position, and only the UI there is cleaned and removed.
		for(byte j = 0; j < _temp.length; j++){
			if(_uiId != _temp[j]){
				_index++;
				bytsUiList[_index] = _temp[j];			
			}else{
				_delIndex = j;
			}
		}
		
		//有不为-1的情况
		if(_delIndex != -1){
			vUIList.elementAt(_delIndex).clean();
			vUIList.remove(_delIndex);
			UMain = vUIList.elementAt(vUIList.size() - 1);
			setStartShowIndex(UMain);
		}		
	}
}
