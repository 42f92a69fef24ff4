package com.miremex.ui.shareorder.model;

/**
 * Holder of the model of a share order's like list.
 */
public class ShareOrderLikeListInfo {

	/**
	 * A user who liked a share order.
	 */
	public static class ShareOrderLikeInfo {

		private String HeadImage;
		private int UserID;
		/**
		 * Spelled NickName here, but Nickname in the follow and comment models.
		 */
		private String NickName;

		public String getHeadImage() {
			return HeadImage;
		}

		public void setHeadImage(String HeadImage) {
			this.HeadImage = HeadImage;
		}

		public int getUserID() {
			return UserID;
		}

		public void setUserID(int UserID) {
			this.UserID = UserID;
		}

		public String getNickName() {
			return NickName;
		}

		public void setNickName(String NickName) {
			this.NickName = NickName;
		}
	}
}
