package com.miremex.library.model;

/**
 * A review this user wrote, with the info it is on.
 */
public class UserSendReviewModel {

	private int InfoID;
	private String InfoTitle;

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
}
