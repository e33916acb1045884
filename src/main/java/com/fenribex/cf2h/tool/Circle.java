/*
 * Shows a rotating loading ring with a prompt line. The constructor loads the ring image centred
 * on the screen along with the prompt string. setShow switches it on or off and resets the angle.
 * setAngle advances the rotation 4 degrees per call while shown, and paint draws the text and the
 * rotated image.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.sdkv1.R;

public class Circle {
	//是否要自动旋转
	private boolean blnIsShow;
	//图片圆形
	private Bitmap imgCircle;
	private int intCircleW,intCircleH,intCircleX,intCircleY;
	//图片的旋转角度
	private short shtCircleAngle;
	//提示信息
	private String strInfo;
	
	//构造函数
	public Circle(){
		//加载进度条图片
		imgCircle = MyTool.createImage1(R.drawable.quan);
		
		intCircleW = imgCircle.getWidth();
		intCircleH = imgCircle.getHeight();
		// Centring uses the intPScreen dimensions, not ScreenWidth/ScreenHeight.
		intCircleX = (MyTool.intPScreenWidth-intCircleW)/2;
		intCircleY = (MyTool.intPScreenHeight-intCircleH)/2;
		
		
		//加载圈的提示字符串
		strInfo = MySurfaceView.resources.getString(R.string.zhuangdan);
	}
	
	//清除资源
	public void clean(){
		if(imgCircle != null){
			imgCircle.recycle();
			imgCircle = null;
		}
		strInfo = null;
	}
	
	//是否显示圈圈
	public void setShow(boolean _show){
		blnIsShow = _show;
		shtCircleAngle = 0;
	}
	
	/**************************************************************************/	
	/********************************设置旋转角度******************************/
	/**************************************************************************/	
	public void setAngle(){
		if(blnIsShow){
			// Canvas.rotate takes degrees, so one full turn takes 90 calls.
			shtCircleAngle += 4;
		}
	}
	
	/**************************************************************************/	
	/********************************画旋转的圆形******************************/
	/**************************************************************************/	
	public void paint(Canvas g){
		if(blnIsShow){
			//画提示信息
			MyGraphics.setColor(0x000000);
			MyGraphics.drawString(g,strInfo,MyTool.intPScreenWidth/2,106,3);
			
			// save/restore limits the rotation to the ring image, so later drawing on the canvas
			// is not rotated.
			g.save();
			g.rotate(shtCircleAngle,intCircleX+intCircleW/2,intCircleY+intCircleH/2);
			//画进度圆形
			MyGraphics.drawImage(g,imgCircle,intCircleX,intCircleY,20);
			g.restore();
		}
	}
}
