package com.miremex.library.model;

/**
 * Detail of a coupon gift: its instructions and the mall it is used at.
 */
public class QuanModel {

	private String GiftContent;
	/**
	 * The mall is given the same way as in UserExChangeModel.
	 */
	private String MallUrl;

	public String getGiftContent() {
		return GiftContent;
	}

	public void setGiftContent(String GiftContent) {
		this.GiftContent = GiftContent;
	}

	public String getMallUrl() {
		return MallUrl;
	}

	public void setMallUrl(String MallUrl) {
		this.MallUrl = MallUrl;
	}
}
