package com.miremex.ui.shareorder.model;

/**
 * A user's share-order counts: likes got (GCount), share orders, users followed
 * (FansCount), fans (BeFansCount) and the circle count (AreCount). IsFUserID is the viewer's id when the
 * viewer follows this user.
 */
public class UserSocialBasicInfo {

	/**
	 * The counts are plain ints with no range check, and an unset count reads as 0.
	 */
	private int GCount;
	private int SSCount;
	private int FansCount;
	private int BeFansCount;
	private int AreCount;
	/**
	 * Stays null until set, so test for null before comparing it with the viewer's id.
	 */
	private String IsFUserID;

	public int getGCount() {
		return GCount;
	}

	public void setGCount(int GCount) {
		this.GCount = GCount;
	}

	public int getSSCount() {
		return SSCount;
	}

	public void setSSCount(int SSCount) {
		this.SSCount = SSCount;
	}

	public int getFansCount() {
		return FansCount;
	}

	public void setFansCount(int FansCount) {
		this.FansCount = FansCount;
	}

	public int getBeFansCount() {
		return BeFansCount;
	}

	public void setBeFansCount(int BeFansCount) {
		this.BeFansCount = BeFansCount;
	}

	public int getAreCount() {
		return AreCount;
	}

	public void setAreCount(int AreCount) {
		this.AreCount = AreCount;
	}

	public String getIsFUserID() {
		return IsFUserID;
	}

	public void setIsFUserID(String IsFUserID) {
		this.IsFUserID = IsFUserID;
	}
}
