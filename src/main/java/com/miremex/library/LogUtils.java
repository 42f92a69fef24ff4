package com.miremex.library;

import android.util.Log;

/**
 * Logging tagged with the calling class, method and line. Debug messages are written only while
 * allowD is set; errors always.
 */
public class LogUtils {

	/**
	 * Public and mutable. Debug output stays off until this is set to true.
	 */
	public static boolean allowD = false;

	/**
	 * Must be called directly from d or e. Any extra call level would shift the frame and tag the
	 * wrong caller.
	 */
	private static String generateTag() {
		// [0] generateTag, [1] d or e, [2] the caller
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		String className = caller.getClassName();
		// "a.b.Foo" becomes "Foo". A name with no dot is kept whole, since lastIndexOf gives -1.
		className = className.substring(className.lastIndexOf('.') + 1);
		return className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
	}

	public static void d(String content) {
		// Checked before generateTag, so a disabled call skips the stack walk.
		if (!allowD)
			return;
		Log.d(generateTag(), String.valueOf(content));
	}

	public static void e(String content) {
		Log.e(generateTag(), String.valueOf(content));
	}
}
