/*
 * Holds one collected share-order entry whose field names start with a capital; each getter and
 * setter maps to the field of the same name, and the ints read 0 until set.
 */
package com.miremex.bean.usercenter;

/**
 * 一条收藏的晒单：InfoID是晒单ID，PostUserID是发布者，InfoTitle和InfoImage是它的标题和图
 */
public class CollectionShareOrderBean {

	private int InfoID;
	private int PostUserID;
	/**
	 * UserID is stored apart from PostUserID, which the class comment names as the poster; nothing
	 * here links the two values.
	 */
	private int UserID;
	private String InfoTitle;
	private String InfoImage;

	public int getInfoID() {
		return InfoID;
	}

	public void setInfoID(int InfoID) {
		this.InfoID = InfoID;
	}

	public int getPostUserID() {
		return PostUserID;
	}

	public void setPostUserID(int PostUserID) {
		this.PostUserID = PostUserID;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int UserID) {
		this.UserID = UserID;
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
}
