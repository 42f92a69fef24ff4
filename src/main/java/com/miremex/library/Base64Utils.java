package com.miremex.library;

import android.util.Base64;

/**
 * Base64 text of binary data, on one line, as the image uploads send it.
 */
public class Base64Utils {

	public static String encode(byte[] data) {
		// NO_WRAP gives a single line with no line breaks.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
