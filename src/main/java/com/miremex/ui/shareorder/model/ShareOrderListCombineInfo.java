package com.miremex.ui.shareorder.model;

import com.miremex.ui.shareorder.jmodimage.model.LabelInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of share orders: infocount is the server's total, infolist the orders of this page.
 * A new one starts with an empty list that add appends to.
 */
public class ShareOrderListCombineInfo {

	private int infocount;
	/**
	 * Starts empty so add works at once. setInfolist replaces it, and passing null there makes add
	 * fail.
	 */
	private List<ShareOrderListItemCombineInfo> infolist = new ArrayList<ShareOrderListItemCombineInfo>();

	public int getInfocount() {
		return infocount;
	}

	public void setInfocount(int infocount) {
		this.infocount = infocount;
	}

	public List<ShareOrderListItemCombineInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<ShareOrderListItemCombineInfo> infolist) {
		this.infolist = infolist;
	}

	/**
	 * Appends to whatever list is held. A list given to setInfolist is changed for its owner too.
	 */
	public void add(ShareOrderListItemCombineInfo item) {
		infolist.add(item);
	}

	/**
	 * One share order in a list with the viewer's state: PUserID and PraiseVal ("1" = liked) when
	 * the viewer liked it, CUserID when the viewer starred it. InfoID above 0 links a good, whose
	 * title, price and image (CMainImage) come along. Selected 1 = editor's pick, Status 2 = rejected.
	 */
	public static class ShareOrderListItemCombineInfo {

		private int SSID;
		private int UserID;
		private String NickName;
		private String HeadImage;
		private String UpdateTime;
		private String SSTitle;
		private String InfoContent;
		private String MainImage;
		/**
		 * Each entry is one image with its tags. A tag turns into a LabelInfo with parseLabelInfo.
		 */
		private List<ShareOrderImageTagsInfo> ImageTags;
		private int Selected;
		private int Status;
		private int PraiseGoodCount;
		/**
		 * PUserID and CUserID are text, unlike the int UserID, and are set only when the viewer
		 * liked or starred the order.
		 */
		private String PUserID;
		/**
		 * Compare as text: "1" means liked.
		 */
		private String PraiseVal;
		private String CUserID;
		private int CommentCount;
		/**
		 * Reviewinfolist feeds the comment preview and Praiseinfolist the row of liker heads.
		 */
		private List<CommentReviewInfo> Reviewinfolist;
		private List<LikeHeadPreviewInfo> Praiseinfolist;
		private int Praiscount;
		/**
		 * Above 0 when a good is linked; only then do InfoType, InfoTitle, CommodityPrice and
		 * CMainImage describe it.
		 */
		private int InfoID;
		private int InfoType;
		private String InfoTitle;
		private String CommodityPrice;
		/**
		 * The linked good's image; MainImage above is the share order's own.
		 */
		private String CMainImage;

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

		public int getSelected() {
			return Selected;
		}

		public void setSelected(int Selected) {
			this.Selected = Selected;
		}

		public int getStatus() {
			return Status;
		}

		public void setStatus(int Status) {
			this.Status = Status;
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

		public List<CommentReviewInfo> getReviewinfolist() {
			return Reviewinfolist;
		}

		public void setReviewinfolist(List<CommentReviewInfo> Reviewinfolist) {
			this.Reviewinfolist = Reviewinfolist;
		}

		public List<LikeHeadPreviewInfo> getPraiseinfolist() {
			return Praiseinfolist;
		}

		public void setPraiseinfolist(List<LikeHeadPreviewInfo> Praiseinfolist) {
			this.Praiseinfolist = Praiseinfolist;
		}

		public int getPraiscount() {
			return Praiscount;
		}

		public void setPraiscount(int Praiscount) {
			this.Praiscount = Praiscount;
		}

		public int getInfoID() {
			return InfoID;
		}

		public void setInfoID(int InfoID) {
			this.InfoID = InfoID;
		}

		public int getInfoType() {
			return InfoType;
		}

		public void setInfoType(int InfoType) {
			this.InfoType = InfoType;
		}

		public String getInfoTitle() {
			return InfoTitle;
		}

		public void setInfoTitle(String InfoTitle) {
			this.InfoTitle = InfoTitle;
		}

		public String getCommodityPrice() {
			return CommodityPrice;
		}

		public void setCommodityPrice(String CommodityPrice) {
			this.CommodityPrice = CommodityPrice;
		}

		public String getCMainImage() {
			return CMainImage;
		}

		public void setCMainImage(String CMainImage) {
			this.CMainImage = CMainImage;
		}
	}

	/**
	 * One image of a share order with the product tags placed on it.
	 */
	public static class ShareOrderImageTagsInfo {

		private String Imgname;
		private List<ShareOrderImgTagInfo> Imgtag;

		public String getImgname() {
			return Imgname;
		}

		public void setImgname(String Imgname) {
			this.Imgname = Imgname;
		}

		public List<ShareOrderImgTagInfo> getImgtag() {
			return Imgtag;
		}

		public void setImgtag(List<ShareOrderImgTagInfo> Imgtag) {
			this.Imgtag = Imgtag;
		}

		/**
		 * A product tag on an image: what, what price, where, its label style and its position.
		 */
		public static class ShareOrderImgTagInfo {

			private String Commodityname;
			private String Commodityprice;
			private String Mallname;
			/**
			 * Copied straight into LabelInfo.style. ModImageActivity sets 1 for a label right of
			 * center and 0 otherwise.
			 */
			private int Showtype;
			/**
			 * Left and Top are either fractions 0 to 1 of the image side or pixels above 1; see
			 * parseLabelInfo.
			 */
			private float Left;
			private float Top;

			public String getCommodityname() {
				return Commodityname;
			}

			public void setCommodityname(String Commodityname) {
				this.Commodityname = Commodityname;
			}

			public String getCommodityprice() {
				return Commodityprice;
			}

			public void setCommodityprice(String Commodityprice) {
				this.Commodityprice = Commodityprice;
			}

			public String getMallname() {
				return Mallname;
			}

			public void setMallname(String Mallname) {
				this.Mallname = Mallname;
			}

			public int getShowtype() {
				return Showtype;
			}

			public void setShowtype(int Showtype) {
				this.Showtype = Showtype;
			}

			public float getLeft() {
				return Left;
			}

			public void setLeft(float Left) {
				this.Left = Left;
			}

			public float getTop() {
				return Top;
			}

			public void setTop(float Top) {
				this.Top = Top;
			}

			/**
			 * The tag as a label for the image view. A coordinate above 1 is in pixels, one from 0 to 1
			 * is a fraction of the image side; once either axis is in pixels both fractions are -1, so
			 * the label is placed by pixels only.
			 */
			public LabelInfo parseLabelInfo() {
				// Fields not set below stay 0. For example, Left 0.25 and Top 0.5 give pcX 0.25,
				// pcY 0.5 and both pixel fields 0.
				LabelInfo label = new LabelInfo();
				label.input1Text = Commodityname;
				label.input2Text = Commodityprice;
				label.input3Text = Mallname;
				label.style = Showtype;
				boolean usePc = true;
				// Exactly 1 still counts as a fraction (the far edge); only values above 1 are
				// pixels.
				if (Left > 1) {
					label.pxX = Left;
					usePc = false;
				} else {
					label.pcX = Left;
				}
				if (Top > 1) {
					label.pxY = Top;
					usePc = false;
				} else {
					label.pcY = Top;
				}
				// With mixed axes both fractions are cleared. For example, Left 0.3 and Top 450
				// give pxY 450, pcX -1 and pcY -1, and pxX stays 0.
				if (!usePc) {
					label.pcX = -1;
					label.pcY = -1;
				}
				return label;
			}
		}
	}

	/**
	 * A comment shown in a share order's preview.
	 */
	public static class CommentReviewInfo {

		/**
		 * The R-prefixed names are this comment preview's own field names.
		 */
		private String RNickname;
		private String RReviewContent;

		public String getRNickname() {
			return RNickname;
		}

		public void setRNickname(String RNickname) {
			this.RNickname = RNickname;
		}

		public String getRReviewContent() {
			return RReviewContent;
		}

		public void setRReviewContent(String RReviewContent) {
			this.RReviewContent = RReviewContent;
		}
	}

	/**
	 * A user who liked a share order, for the row of heads.
	 */
	public static class LikeHeadPreviewInfo {

		private String HeadImage;
		private int UserID;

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
	}
}
