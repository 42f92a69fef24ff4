package com.miremex.library;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the parameter out of a link: the first part of the text that the pattern matches.
 */
public class RedirectUtil {

	/**
	 * "" when the pattern finds nothing.
	 */
	public static String GetParamFromUrl(String regExp, String url) {
		if (regExp == null || url == null) {
			return "";
		}
		// An invalid regExp throws PatternSyntaxException. group() is the whole first match, not a
		// capture group.
		Matcher matcher = Pattern.compile(regExp).matcher(url);
		if (matcher.find()) {
			return matcher.group();
		}
		return "";
	}
}
