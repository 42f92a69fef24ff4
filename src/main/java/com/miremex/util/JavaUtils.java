package com.miremex.util;

import java.util.regex.Pattern;

/**
 * Plain Java checks.
 */
public class JavaUtils {

	private static final Pattern HTTP_URL = Pattern.compile(
			"^(http|https)://[\\w-]+(\\.[\\w-]+)*(:\\d+)?(/[\\w\\-.,@?^=%&:/~+#!]*)?$",
			Pattern.CASE_INSENSITIVE);

	/**
	 * True for an http or https address with a host; null and anything else give false.
	 */
	public static boolean validateHttpUrl(String url) {
		// The address is trimmed, so spaces around it do not fail the check.
		return url != null && HTTP_URL.matcher(url.trim()).matches();
	}
}
