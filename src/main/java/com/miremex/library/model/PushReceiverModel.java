package com.miremex.library.model;

/**
 * Extra data of a push notification: an info to open, an address to open, or a push type
 * with its parameter (an order id for the order pushes).
 */
public class PushReceiverModel {

	private int infoid;
	private int pushType;
	private String redirectUrl;
	/**
	 * The parameter is kept as text, even when it carries an order id.
	 */
	private String pushParam;

	public int getInfoid() {
		return infoid;
	}

	public void setInfoid(int infoid) {
		this.infoid = infoid;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public String getPushParam() {
		return pushParam;
	}

	public void setPushParam(String pushParam) {
		this.pushParam = pushParam;
	}
}
