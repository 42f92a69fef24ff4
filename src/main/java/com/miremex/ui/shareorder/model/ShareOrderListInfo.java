/*
 * Wraps the nested model of one share order for its detail screen; the outer class has no members
 * of its own. ShareOrderListItemInfo carries the author, text, main image, image tags, like and
 * comment counts, the viewer's like and star fields, and the linked good's id. Each value is read
 * and written through plain accessors.
 */
package com.miremex.ui.shareorder.model;

import java.util.List;

/**
 * Holder of the share order detail model.
 */
public class ShareOrderListInfo {

	/**
	 * One share order as its detail screen reads it; InfoId above 0 links a good. The viewer's
	 * like and star state are in PUserID/PraiseVal and CUserID as in the list.
	 */
	public static class ShareOrderListItemInfo {

		private int SSID;
		private int UserID;
		private String NickName;
		private String HeadImage;
		private String UpdateTime;
		private String SSTitle;
		private String InfoContent;
		private String MainImage;
		/**
		 * Inside this class, the simple name ShareOrderImageTagsInfo resolves to the nested
		 * subclass below. That subclass adds nothing to the list page's type, so each entry keeps
		 * Imgname, Imgtag and parseLabelInfo. The list stays null until setImageTags is called.
		 */
		private List<ShareOrderImageTagsInfo> ImageTags;
		private int PraiseGoodCount;
		private String PUserID;
		private String PraiseVal;
		private String CUserID;
		private int CommentCount;
		/**
		 * This field is spelled InfoId and read through getInfoId, while the list item uses InfoID
		 * and getInfoID. Code moving data between the two must use each class's own accessor.
		 */
		private int InfoId;

		public int getSSID() {
			return SSID;
		}

		public void setSSID(int SSID) {
			this.SSID = SSID;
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

		public String getHeadImage() {
			return HeadImage;
		}

		public void setHeadImage(String HeadImage) {
			this.HeadImage = HeadImage;
		}

		public String getUpdateTime() {
			return UpdateTime;
		}

		public void setUpdateTime(String UpdateTime) {
			this.UpdateTime = UpdateTime;
		}

		public String getSSTitle() {
			return SSTitle;
		}

		public void setSSTitle(String SSTitle) {
			this.SSTitle = SSTitle;
		}

		public String getInfoContent() {
			return InfoContent;
		}

		public void setInfoContent(String InfoContent) {
			this.InfoContent = InfoContent;
		}

		public String getMainImage() {
			return MainImage;
		}

		public void setMainImage(String MainImage) {
			this.MainImage = MainImage;
		}

		public List<ShareOrderImageTagsInfo> getImageTags() {
			return ImageTags;
		}

		public void setImageTags(List<ShareOrderImageTagsInfo> ImageTags) {
			this.ImageTags = ImageTags;
		}

		public int getPraiseGoodCount() {
			return PraiseGoodCount;
		}

		public void setPraiseGoodCount(int PraiseGoodCount) {
			this.PraiseGoodCount = PraiseGoodCount;
		}

		public String getPUserID() {
			return PUserID;
		}

		public void setPUserID(String PUserID) {
			this.PUserID = PUserID;
		}

		public String getPraiseVal() {
			return PraiseVal;
		}

		public void setPraiseVal(String PraiseVal) {
			this.PraiseVal = PraiseVal;
		}

		public String getCUserID() {
			return CUserID;
		}

		public void setCUserID(String CUserID) {
			this.CUserID = CUserID;
		}

		public int getCommentCount() {
			return CommentCount;
		}

		public void setCommentCount(int CommentCount) {
			this.CommentCount = CommentCount;
		}

		/**
		 * Returns zero, the int default, when the field was never set, which counts as no linked
		 * good.
		 */
		public int getInfoId() {
			return InfoId;
		}

		public void setInfoId(int InfoId) {
			this.InfoId = InfoId;
		}

		/**
		 * An image with its tags, the same as in a list page.
		 */
		public static class ShareOrderImageTagsInfo extends ShareOrderListCombineInfo.ShareOrderImageTagsInfo {
		}
	}
}
