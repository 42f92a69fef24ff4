/*
 * Describes one app to promote through public fields. The constructor sets every string to empty,
 * versionCode to 0 and appIcon to null.
 */
package com.miremex.bean.homeshow;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class AppPromotionInfo {
	private static final String TAG = "AppPromotionInfo";
	public AppPromotionInfo()
	{
		appName = "";
		appIntro="";
		iconName = "";
		downUrl = "";
		packageName = "";
		versionName = "";
		versionCode = 0;// 初始为0
		appIcon = null;
	}
	public String appName;
	public String appIntro;// APP功能简介
	public String iconName;
	public String downUrl;// APP下载地址
	public String packageName;
	public String versionName;
	public int versionCode;
	public Drawable appIcon;
	/**
	 * Writes four verbose log lines, each prefixed with appName. iconName, downUrl and appIcon are
	 * left out.
	 */
	public void print()
	{
		Log.v(TAG,appName +" Package:" + packageName);
		Log.v(TAG,appName +" versionName:" + versionName);
		Log.v(TAG,appName +" versionCode:" + versionCode);
		Log.v(TAG,appName +" appIntro:" + appIntro);
	}

}
