/*
 * Holds a list of follow records. Each FollowUserInfo pairs a fan's id, nickname and head image
 * with the same three values for the followed user, held in the Be fields.
 */
package com.miremex.ui.shareorder.model;

import java.util.List;

/**
 * A follow or fans list.
 */
public class FollowUserListInfo {

	/**
	 * Nothing initialises this field, so getInfolist returns null until setInfolist is called.
	 */
	private List<FollowUserInfo> infolist;

	public List<FollowUserInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<FollowUserInfo> infolist) {
		this.infolist = infolist;
	}

	/**
	 * One follow: the fan (UserID) and the user followed (BeUserID).
	 */
	public static class FollowUserInfo {

		private int UserID;
		private String Nickname;
		private String HeadImage;
		/**
		 * BeUserID, BeNickname and BeHeadImage describe the followed user, while UserID, Nickname
		 * and HeadImage describe the fan.
		 */
		private int BeUserID;
		private String BeNickname;
		private String BeHeadImage;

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

		public String getHeadImage() {
			return HeadImage;
		}

		public void setHeadImage(String HeadImage) {
			this.HeadImage = HeadImage;
		}

		public int getBeUserID() {
			return BeUserID;
		}

		public void setBeUserID(int BeUserID) {
			this.BeUserID = BeUserID;
		}

		public String getBeNickname() {
			return BeNickname;
		}

		public void setBeNickname(String BeNickname) {
			this.BeNickname = BeNickname;
		}

		public String getBeHeadImage() {
			return BeHeadImage;
		}

		public void setBeHeadImage(String BeHeadImage) {
			this.BeHeadImage = BeHeadImage;
		}
	}
}
