package com.miremex.bean.homeshow;

/**
 * The mall a commodity comes from, as nested in the home-show and special lists ("mall").
 */
public class MallBean {
	/**
	 * Both fields stay null until set, and no default is filled in.
	 */
	private String strMallName;
	private String strMallUrl;

	public String getStrMallName() {
		return strMallName;
	}

	public void setStrMallName(String strMallName) {
		this.strMallName = strMallName;
	}

	public String getStrMallUrl() {
		return strMallUrl;
	}

	public void setStrMallUrl(String strMallUrl) {
		this.strMallUrl = strMallUrl;
	}
}
