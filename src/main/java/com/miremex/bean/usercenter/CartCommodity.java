/*
 * Holds one cart item's ID, title, image, price, currency, country and mall, filled only through
 * setters. Numeric fields read 0 and strings read null when their setter is never called.
 */
package com.miremex.bean.usercenter;

/**
 * 购物车中的一件商品
 */
public class CartCommodity {

	private int iInfoID;
	private String strInfoTitle;
	private String strMainImage;
	/**
	 * The price is a double with no currency of its own; iCurrency, stored beside it, is the
	 * matching currency value.
	 */
	private double decCommodityPrice;
	private int iCurrency;
	private int iCountry;
	/**
	 * The mall is kept as a name and a URL, the same pair of fields that MallBean holds.
	 */
	private String strMallName;
	private String strMallUrl;

	public int getiInfoID() {
		return iInfoID;
	}

	public void setiInfoID(int iInfoID) {
		this.iInfoID = iInfoID;
	}

	public String getStrInfoTitle() {
		return strInfoTitle;
	}

	public void setStrInfoTitle(String strInfoTitle) {
		this.strInfoTitle = strInfoTitle;
	}

	public String getStrMainImage() {
		return strMainImage;
	}

	public void setStrMainImage(String strMainImage) {
		this.strMainImage = strMainImage;
	}

	public double getDecCommodityPrice() {
		return decCommodityPrice;
	}

	public void setDecCommodityPrice(double decCommodityPrice) {
		this.decCommodityPrice = decCommodityPrice;
	}

	public int getiCurrency() {
		return iCurrency;
	}

	public void setiCurrency(int iCurrency) {
		this.iCurrency = iCurrency;
	}

	public int getiCountry() {
		return iCountry;
	}

	public void setiCountry(int iCountry) {
		this.iCountry = iCountry;
	}

	public String getStrMallName() {
		return strMallName;
	}

	public void setStrMallName(String strMallName) {
		this.strMallName = strMallName;
	}

	public String getStrMallUrl() {
		return strMallUrl;
	}

	public void setStrMallUrl(String strMallUrl) {
		this.strMallUrl = strMallUrl;
	}
}
