/*
 * Writes messages to android.util.Log under a caller's tag or the fixed TAG, but only while DEBUG
 * is true. The flag starts false and is shared by every caller.
 */
package com.miremex.library;

import android.util.Log;

/**
 * Logging through android.util.Log, written only while the debug flag is on.
 */
public class DebugUtil {

	private static final String TAG = "DebugUtil";

	private static boolean DEBUG = false;

	public static void setDebug(boolean debug) {
		DEBUG = debug;
	}

	public static boolean isDEBUG() {
		return DEBUG;
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		// String.valueOf writes a null message as the text "null".
		if (DEBUG)
			Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (DEBUG)
			Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (DEBUG)
			Log.e(tag, String.valueOf(msg));
	}
}
