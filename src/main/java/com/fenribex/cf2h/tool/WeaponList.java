/*
 * Horizontal scroller of WeaponRect items that reuses TrundleList's scrolling and touch index
 * while drawing each item itself. Each add forces horizontal mode and adds _w to the total, and
 * the last _w serves as every item's width. touchUp makes the touched item the only chosen one,
 * and setChecked does the same for the checked flag.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Canvas;

import com.fenribex.cf2h.object.WeaponRect;

import java.util.Vector;

public class WeaponList extends TrundleList
{
	private Vector<WeaponRect> vWeaponList;
	
	public WeaponList(int _x,int _y,int _w,int _h,boolean _direction) 
	{
		super(_x, _y, _w, _h, _direction);
	}
	
	public void clean()
	{
		super.clean();
		vWeaponList=null;
	}
	
	public void addWeaponList(WeaponRect _weapon,int _w)
	{
		if(vWeaponList==null)
		{
			vWeaponList=new Vector<WeaponRect>(1,1);
		}
		vWeaponList.add(_weapon);
		
		blnShowDirection=false;
		
		intItemHeight=_w;
		intSumHeight+=intItemHeight;
		
		setMax();
	}
	
	public void paintWeaponList(Canvas g)
	{
		MyGraphics.setClip(g, intX, intY, intW, intH);

		int _size=0;
		if (vWeaponList!=null) {_size=vWeaponList.size();}

		for(int i=0;i<_size;i++)
		{
			vWeaponList.elementAt(i).paint(g, intX+intMoveX+intItemHeight*i, intY);
		}
		
		MyGraphics.setClip(g, 0, 0, MyTool.ScreenWidth, MyTool.ScreenHeight);
	}
	
	public byte touchUp()
	{
		// With no width set yet, 0 is returned and nothing is chosen.
		if(intItemHeight<=0) {  return 0;   }
		
		super.touchUp();
		
		setWeaponChoice(bytTouchIndex);
		
		return bytTouchIndex;
	}

	private void setWeaponChoice(byte _index)
	{
		// An index past the end leaves the current choice unchanged.
		if(_index<vWeaponList.size())
		{
			for(WeaponRect rect:vWeaponList)
			{
				rect.setChoice(false);
			}
			vWeaponList.elementAt(_index).setChoice(true);
		}
	}
	
	public boolean getIsChecked(byte _index)
	{
		return vWeaponList.elementAt(_index).getChecked();
	}
	public void setChecked(byte _index)
	{
		// Clearing every flag first leaves at most one item checked.
		for(WeaponRect rect:vWeaponList)
		{
			rect.setChecked(false);
		}
		vWeaponList.elementAt(_index).setChecked(true);
	}
	public boolean getIsHave(byte _index)
	{
		return vWeaponList.elementAt(_index).getIsHave();
	}
}
