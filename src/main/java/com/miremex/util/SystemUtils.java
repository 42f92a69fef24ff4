package com.miremex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 系统信息
 */
public class SystemUtils {

	/**
	 * Whether a service of this app with the given class is running.
	 */
	public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, so a match is not cut off by a limit.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				// Full class names are compared, so a class with the same simple name in another
				// package does not match.
				if (serviceClass.getName().equals(info.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * "" when the package info cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			// Flags 0 fetch no extra package data; only versionName is needed.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
