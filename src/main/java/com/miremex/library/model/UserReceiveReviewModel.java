/*
 * Plain data holder with six private fields and matching getters and setters, and no logic.
 */
package com.miremex.library.model;

/**
 * A review another user wrote on an info this user reviewed.
 */
public class UserReceiveReviewModel {

	/**
	 * InfoID defaults to 0 when never set.
	 */
	private int InfoID;
	private String InfoTitle;
	private String InfoImage;
	private String NickName;
	private String ReviewContent;
	/**
	 * ReviewTime is kept as the server's raw text and is not formatted here. Unlike ReviewModel,
	 * whose times ModelUtil rewrites, it must be formatted before it is shown.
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

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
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
