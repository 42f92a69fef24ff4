/*
 * Plain getter-and-setter holder for a linked good's id, type, title, price and main image. It
 * does no checking or conversion.
 */
package com.miremex.ui.shareorder.model;

/**
 * The good a share order links to.
 */
public class GoodInfo {

	private int InfoID;
	private int InfoType;
	private String InfoTitle;
	/**
	 * The price is kept as text, so it is passed on in whatever form it arrives.
	 */
	private String CommodityPrice;
	private String MainImage;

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

	public String getMainImage() {
		return MainImage;
	}

	public void setMainImage(String MainImage) {
		this.MainImage = MainImage;
	}
}
