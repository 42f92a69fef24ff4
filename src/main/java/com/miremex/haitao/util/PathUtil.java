/*
 * Builds storage paths: getSDPath gives the external storage root when mounted, else the data
 * directory, always with a trailing separator, and getSplashImagePath appends miremex, ht and
 * splash folders.
 */
package com.miremex.haitao.util;

import android.os.Environment;

import java.io.File;

public  class PathUtil {
	public static String getSDPath(){
		boolean sdCardExist = Environment.getExternalStorageState()
		.equals(Environment.MEDIA_MOUNTED);  //判断sd卡是否存在
		File sdDir=null;
		if   (sdCardExist)   
		{                               
		  sdDir = Environment.getExternalStorageDirectory();//获取根目录
		}
		else
		{
			sdDir = Environment.getDataDirectory();	
		}
		return   sdDir.toString()+File.separator;
	}
	
	public static String getSplashImagePath(){
		return	getSDPath()+File.separator+"miremex"+File.separator+"ht"+File.separator+"splash"+File.separator;
		
	}
}
