package com.miremex.library;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Reversible encoding of the values kept in the preferences: Base64 of the UTF-8 bytes.
 */
public class BaseUtil {

	public static String enCode(String value) {
		if (value == null) {
			// A null value is stored as "", which deCode turns back into "". Null and empty cannot
			// be told apart afterwards.
			return "";
		}
		try {
			return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Gives "" for an empty value or one that is not Base64.
	 */
	public static String deCode(String value) {
		if (value == null || value.length() == 0) {
			return "";
		}
		try {
			return new String(Base64.decode(value, Base64.NO_WRAP), "UTF-8");
		} catch (IllegalArgumentException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
