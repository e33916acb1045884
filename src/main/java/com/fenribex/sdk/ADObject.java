package com.fenribex.sdk;

import android.graphics.Bitmap;

/**
 * Ad type
 * @ClassName ADObject
 */
public class ADObject {
	/**
	 * ad img bitmap
	 */
	public Bitmap mImage;

	/**
	 * ad url
	 */
	public String mUrl;

	/**
	 * ad img url
	 */
	public String mImageUrl;

	/**
	 * ad pos x
	 */
	public int mX;

	/**
	 * ad pos y
	 */
	public int mY;

	/**
	 * close flag
	 */
	public boolean mClose;
}
