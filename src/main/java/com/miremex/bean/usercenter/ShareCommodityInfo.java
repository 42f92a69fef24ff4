/*
 * Product summary whose six fields are all set once in the constructor; there are no setters, so a
 * value can only change by building a new object.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

/**
 * 晒单时选中的商品，价格是已带币种的文字
 */
public class ShareCommodityInfo implements Serializable {

	private int infoID;
	private String infoTitle;
	private String mainImage;
	/**
	 * The price is stored as a ready-made string with no currency field beside it, unlike
	 * CartCommodity's double and iCurrency.
	 */
	private String commodityPrice;
	private String mallName;
	private String mallUrl;

	public ShareCommodityInfo(int infoID, String infoTitle, String mainImage, String commodityPrice,
			String mallName, String mallUrl) {
		this.infoID = infoID;
		this.infoTitle = infoTitle;
		this.mainImage = mainImage;
		this.commodityPrice = commodityPrice;
		this.mallName = mallName;
		this.mallUrl = mallUrl;
	}

	public int getInfoID() {
		return infoID;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public String getMainImage() {
		return mainImage;
	}

	public String getCommodityPrice() {
		return commodityPrice;
	}
}
