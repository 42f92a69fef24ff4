/*
 * Keeps one shared instance that stores three domain lists in ConfigUtil and rotates through them,
 * handing the picked entry to StaticDataUtil. The init methods save a list, and each change method
 * reads its list back, uses the entry at its static counter, then advances the counter and wraps
 * it to 0 at the list's end. changeApi and changeSoApi also set the flag that asks for the API
 * info to be checked again.
 */
package com.miremex.util;

import android.content.Context;

import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;

public class APIUtil {

	/**
	 * Next index into the api list. Only changeApi reads and advances this counter. It starts
	 * at 1, so the first switch moves to the second entry.
	 */
	private static int times = 1;
	/**
	 * Next index into the so api list, advanced only by changeSoApi; it starts at 1, like times.
	 */
	private static int sotimes = 1;
	/**
	 * Next index into the go api list. It starts at 1, like times.
	 */
	private static int gotimes = 1;

	private static APIUtil apiUtil = null;

	private ConfigUtil config;
    private Context context;

	private APIUtil(Context context) {
		 this.context=context;
		 config = new ConfigUtil(context);
	}


	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static APIUtil getApiUtil(Context context) {
		// 双检锁机制，既保证不重复创建对象，又解决多线程并发的问题
		if (apiUtil == null) {
			synchronized (APIUtil.class) {
				// 当第一次创建对象之后才会进入到这里
				if (apiUtil == null) {
					apiUtil = new APIUtil(context);
				}
			}
		}
		return apiUtil;

	}

	public void initApi(String api) {
		config.setApi(api);
	}

	public void initSoApi(String soapi){
		config.setSoApi(soapi);
	}

	public void changeSoApi() {
		try {
        String[] apiarray = config.getSoApi();
        // With three entries and the counter at 1, this picks index 1, then 2, then wraps to 0. A
        // one-entry list never switches, because 1 is not less than 1.
        if (apiarray != null && sotimes < apiarray.length) {
			StaticDataUtil.setMainSoDomain(apiarray[sotimes]);
			sotimes ++;
			if (sotimes == apiarray.length)
				sotimes = 0;
		}
		// Runs even when no entry was switched; any exception is printed and swallowed.
		config.setISshouldCheckApiInfo(true);
		}catch(Exception e){
				e.printStackTrace();
		}
	}

	public void changeApi() {
		try {
		String[] apiarray = config.getApi();
		if (apiarray != null && times < apiarray.length) {
			DebugUtil.i("changeApi",apiarray[times]);
			StaticDataUtil.setMainDomain(apiarray[times]);
			times ++;
			if (times == apiarray.length)
				times = 0;
		}
		config.setISshouldCheckApiInfo(true);
		}catch(Exception e){
				e.printStackTrace();
		}
	}

	public void initGoApi(String goapi){
		config.setGoApi(goapi);
	}


	/**
	 * Unlike the other two, this has no try/catch and does not set the check flag.
	 */
	public void changeGoApi(){
        String[] apiarray = config.getGoApi();
        if (apiarray != null && gotimes < apiarray.length ) {
			DebugUtil.i("changeGoApi",apiarray[gotimes]);
			StaticDataUtil.setMainGoDomain(apiarray[gotimes]);
			gotimes ++;
			if (gotimes == apiarray.length)
				gotimes = 0;
		}
	}
}
