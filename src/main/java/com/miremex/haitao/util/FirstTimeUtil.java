/*
 * Keeps two one-shot flags in the private preferences file firsttime: whether this is the first
 * run and whether the buy-icon tip should show. Each reads true until its setter stores false, and
 * commit writes synchronously before returning.
 */
package com.miremex.haitao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class FirstTimeUtil {
	SharedPreferences sp ;
	public FirstTimeUtil(Context context) {
		sp = context.getSharedPreferences("firsttime", Context.MODE_PRIVATE); 
	}
	public void setIsFristTimeRun(boolean value){
		Editor editor=sp.edit();
		editor.putBoolean("firsttimerun131", value);//更新版本的时候要看看是不是需要更新首次运行提示版本号
		editor.commit();
	}
	public boolean isFirstTimeRun(){
		return sp.getBoolean("firsttimerun131", true);
	}
	
	public void setIsFristTimeShowBuyiconTips(boolean value){
		Editor editor=sp.edit();
		editor.putBoolean("FristTimeShowBuyiconTips", value);
		editor.commit();
	}
	
	public boolean isFirstTimeShowBuyiconTips(){
		return sp.getBoolean("FristTimeShowBuyiconTips", true);
	}
}
