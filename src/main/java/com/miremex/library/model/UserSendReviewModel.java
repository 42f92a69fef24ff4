/*
 * Plain data holder with five private fields and matching getters and setters, and no logic.
 * Unlike UserReceiveReviewModel, it has no NickName field.
 */
package com.miremex.library.model;

/**
 * A review this user wrote, with the info it is on.
 */
public class UserSendReviewModel {

	private int InfoID;
	private String InfoTitle;
	private String InfoImage;
	private String ReviewContent;
	/**
	 * ReviewTime keeps the raw text it was set with, and nothing here parses or formats it.
	 */
	private String ReviewTime;

	public int getInfoID() {
		return InfoID;
	}

	public void setInfoID(int InfoID) {
		this.InfoID = InfoID;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String InfoTitle) {
		this.InfoTitle = InfoTitle;
	}

	public String getInfoImage() {
		return InfoImage;
	}

	public void setInfoImage(String InfoImage) {
		this.InfoImage = InfoImage;
	}

	public String getReviewContent() {
		return ReviewContent;
	}

	public void setReviewContent(String ReviewContent) {
		this.ReviewContent = ReviewContent;
	}

	public String getReviewTime() {
		return ReviewTime;
	}

	public void setReviewTime(String ReviewTime) {
		this.ReviewTime = ReviewTime;
	}
}
