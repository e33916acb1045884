package com.fenribex.sdk;

import android.graphics.Bitmap;

/**
 * Notifications pushed type
 * 
 */
public class NotificationObject {
	/**
	 * Date,Immediate,Marketing campaigns
	 */
	public byte mType;
	
	/**
	 * Application package name
	 */
	public String mPackageName;
	
	/**
	 * Application main(launcher) activity name
	 */
	public String mMainActivity;
	
	/**
	 * Notification title
	 */
	public String mTitle;
	
	/**
	 * Notification content
	 */
	public String mContent;
	
	/**
	 * Sending time
	 */
	public String mTime;
	
	/**
	 * Delay for dated notifications
	 */
	public int mDay;
	
	/**
	 * Advertisement url
	 */
	public String mUrl;
	
	/**
	 * Notification icon url
	 */
	public String mIconUrl;
	
	/**
	 * Notification icon(bitmap)
	 */
	public Bitmap mIcon;
	
	public NotificationObject()
	{
		mType = 0;
		mUrl = "";
		mIconUrl = "";
		mTitle = "";
		mContent = "";
		mIcon = null;
		mPackageName = "";
		mMainActivity = "";
		mTime = "";
	}
}
