package com.miremex.library.model;

/**
 * A rule that maps a site address to a screen: RegExpForUrl matches the whole address,
 * RegExpForParam takes the parameter out of it and Type picks the screen.
 */
public class RegExpModel {

	private String RegExpForUrl;
	/**
	 * RedirectUtil.GetParamFromUrl returns the whole first match. A pattern passed there must
	 * match only the parameter.
	 */
	private String RegExpForParam;
	private int Type;

	public String getRegExpForUrl() {
		return RegExpForUrl;
	}

	public void setRegExpForUrl(String RegExpForUrl) {
		this.RegExpForUrl = RegExpForUrl;
	}

	public String getRegExpForParam() {
		return RegExpForParam;
	}

	public void setRegExpForParam(String RegExpForParam) {
		this.RegExpForParam = RegExpForParam;
	}

	public int getType() {
		return Type;
	}

	public void setType(int Type) {
		this.Type = Type;
	}
}
