package com.fenribex.sdk;

import android.graphics.Bitmap;

/**
 * Recommend games type
 */
public class GameObject {
	
	/**
	 * game Icon bitmap when button down
	 */
	public Bitmap mIconDown;
	
	/**
	 * game Icon bitmap when button up
	 */
	public Bitmap mIconUp;
	
	/**
	 * game url
	 */
	public String mUrl;
	
	/**
	 * Icon url when button down
	 */
	public String mIconDownUrl;
	
	/**
	 * Icon url when button up
	 */
	public String mIconUpUrl;
	
	/**
	 * Icon pos x
	 */
	public int mX;
	
	/**
	 * Icon pos y
	 */
	public int mY;
}
