/*
 * Holds one share-for-coupon campaign's status and share content, using field names that start
 * with a capital; every getter and setter maps to the field of the same name, and the strings are
 * null until set.
 */
package com.miremex.bean.usercenter;

/**
 * 分享领券活动：IsShare为1进行中、2已结束、3未开始，其余是分享的图片、文字、链接和规则
 */
public class OrderSuccessShareCouponApp {

	/**
	 * The int status reads 0 until set, which is none of the values 1, 2 or 3 that the class
	 * comment lists, so an unset object matches no campaign state.
	 */
	private int IsShare;
	private String ImageUrl;
	private String ShareTitle;
	private String ShareContent;
	private String ShareDes;
	private String ShareLink;
	/**
	 * The link and the rule are separate strings and stay null independently of each other.
	 */
	private String ShareRule;
	/**
	 * The activity time is free text, not a parsed date.
	 */
	private String ActivityTime;

	public int getIsShare() {
		return IsShare;
	}

	public void setIsShare(int IsShare) {
		this.IsShare = IsShare;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String ImageUrl) {
		this.ImageUrl = ImageUrl;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String ShareTitle) {
		this.ShareTitle = ShareTitle;
	}

	public String getShareContent() {
		return ShareContent;
	}

	public void setShareContent(String ShareContent) {
		this.ShareContent = ShareContent;
	}

	public String getShareDes() {
		return ShareDes;
	}

	public void setShareDes(String ShareDes) {
		this.ShareDes = ShareDes;
	}

	public String getShareLink() {
		return ShareLink;
	}

	public void setShareLink(String ShareLink) {
		this.ShareLink = ShareLink;
	}

	public String getShareRule() {
		return ShareRule;
	}

	public void setShareRule(String ShareRule) {
		this.ShareRule = ShareRule;
	}

	public String getActivityTime() {
		return ActivityTime;
	}

	public void setActivityTime(String ActivityTime) {
		this.ActivityTime = ActivityTime;
	}
}
