/*
 * Plain holder of one comment: its id; the writer's id, nickname and head image; the nickname it
 * replies to; its text; and its time. Getters and setters copy values in and out without checks.
 */
package com.miremex.ui.shareorder.model;

/**
 * A comment on a share order; CiteNickname names the user it answers, if any.
 */
public class ShareOrderCommentInfo {

	private int ReviewID;
	private int UserID;
	private String Nickname;
	private String UserHeadImage;
	/**
	 * This field is null unless set, so readers must handle null for a comment that replies to no
	 * one.
	 */
	private String CiteNickname;
	private String ReviewContent;
	/**
	 * The time is a string as received; nothing here parses or formats it.
	 */
	private String ReviewTime;

	public int getReviewID() {
		return ReviewID;
	}

	public void setReviewID(int ReviewID) {
		this.ReviewID = ReviewID;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int UserID) {
		this.UserID = UserID;
	}

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String Nickname) {
		this.Nickname = Nickname;
	}

	public String getUserHeadImage() {
		return UserHeadImage;
	}

	public void setUserHeadImage(String UserHeadImage) {
		this.UserHeadImage = UserHeadImage;
	}

	public String getCiteNickname() {
		return CiteNickname;
	}

	public void setCiteNickname(String CiteNickname) {
		this.CiteNickname = CiteNickname;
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
