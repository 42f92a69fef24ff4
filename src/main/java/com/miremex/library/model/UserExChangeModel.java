/*
 * Plain data holder for one exchanged coupon, with seven String fields and matching getters and
 * setters. With no logic, every value comes back exactly as it was set.
 */
package com.miremex.library.model;

/**
 * A coupon the user has exchanged: its gift, mall, code and password (empty when none).
 */
public class UserExChangeModel {

	/**
	 * GiftID is text, not a number, so compare it with equals rather than ==.
	 */
	private String GiftID;
	private String MallUrl;
	/**
	 * The code and password are null when never set, which differs from the empty text a coupon
	 * without them carries.
	 */
	private String CouponCode;
	private String CouponPwd;
	private String GiftName;
	private String GiftImage;
	/**
	 * EndTime is kept as raw text, and nothing here parses or formats it.
	 */
	private String EndTime;

	public String getGiftID() {
		return GiftID;
	}

	public void setGiftID(String GiftID) {
		this.GiftID = GiftID;
	}

	public String getMallUrl() {
		return MallUrl;
	}

	public void setMallUrl(String MallUrl) {
		this.MallUrl = MallUrl;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String CouponCode) {
		this.CouponCode = CouponCode;
	}

	public String getCouponPwd() {
		return CouponPwd;
	}

	public void setCouponPwd(String CouponPwd) {
		this.CouponPwd = CouponPwd;
	}

	public String getGiftName() {
		return GiftName;
	}

	public void setGiftName(String GiftName) {
		this.GiftName = GiftName;
	}

	public String getGiftImage() {
		return GiftImage;
	}

	public void setGiftImage(String GiftImage) {
		this.GiftImage = GiftImage;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}
}
