package com.miremex.library.model;

/**
 * A review of an info, or a review being written (CiteReviewID is the review it answers, 0 for
 * none). ReviewFloor is the floor label the list adds, not sent by the server.
 */
public class ReviewModel {

	/**
	 * An answer's CiteReviewID refers to this id.
	 */
	private int ReviewID;
	private String ReviewContent;
	private int IsGood;
	private int IsBad;
	private int CiteReviewID;
	private String NickName;
	private String UserHeadImage;
	/**
	 * ModelUtil.formatReviewModel rewrites this in place to "yyyy-MM-dd HH:mm". After that it
	 * holds the shown form, not the server's.
	 */
	private String ReviewTime;
	/**
	 * Null until the list fills it in.
	 */
	private String ReviewFloor;

	public int getReviewID() {
		return ReviewID;
	}

	public void setReviewID(int ReviewID) {
		this.ReviewID = ReviewID;
	}

	public String getReviewContent() {
		return ReviewContent;
	}

	public void setReviewContent(String ReviewContent) {
		this.ReviewContent = ReviewContent;
	}

	public int getIsGood() {
		return IsGood;
	}

	public void setIsGood(int IsGood) {
		this.IsGood = IsGood;
	}

	public int getIsBad() {
		return IsBad;
	}

	public void setIsBad(int IsBad) {
		this.IsBad = IsBad;
	}

	public int getCiteReviewID() {
		return CiteReviewID;
	}

	public void setCiteReviewID(int CiteReviewID) {
		this.CiteReviewID = CiteReviewID;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
	}

	public String getUserHeadImage() {
		return UserHeadImage;
	}

	public void setUserHeadImage(String UserHeadImage) {
		this.UserHeadImage = UserHeadImage;
	}

	public String getReviewTime() {
		return ReviewTime;
	}

	public void setReviewTime(String ReviewTime) {
		this.ReviewTime = ReviewTime;
	}

	public String getReviewFloor() {
		return ReviewFloor;
	}

	public void setReviewFloor(String ReviewFloor) {
		this.ReviewFloor = ReviewFloor;
	}
}
