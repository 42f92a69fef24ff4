/*
 * Data holder for one commodity line in an order. It keeps the commodity's ID, tag ID and name,
 * info ID and title, main image, price and quantity as strings, plus an integer review field. Each
 * getter returns, and each setter replaces, the field of the same name with no checks or
 * conversion.
 */
package com.miremex.ui.usercenter.order;

public class OrderCommodityModel {

	public int getIsReview() {
		return IsReview;
	}
	public void setIsReview(int isReview) {
		IsReview = isReview;
	}
	/**
	 * The only numeric field; price and quantity are held as String values, so they need parsing
	 * before any arithmetic.
	 */
	private int IsReview;
	private String OrdersCommodityID;
	private String CommodityTagID;
	private String CommodityTagName;
	private String InfoID;
	private String InfoTitle;
	private String MainImage;
	private String CommodityPrice;
	private String Quantity;
	
	public String getOrdersCommodityID() {
		return OrdersCommodityID;
	}
	public void setOrdersCommodityID(String ordersCommodityID) {
		OrdersCommodityID = ordersCommodityID;
	}
	public String getCommodityTagID() {
		return CommodityTagID;
	}
	public void setCommodityTagID(String commodityTagID) {
		CommodityTagID = commodityTagID;
	}
	public String getCommodityTagName() {
		return CommodityTagName;
	}
	public void setCommodityTagName(String commodityTagName) {
		CommodityTagName = commodityTagName;
	}
	public String getInfoID() {
		return InfoID;
	}
	public void setInfoID(String infoID) {
		InfoID = infoID;
	}
	public String getInfoTitle() {
		return InfoTitle;
	}
	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}
	public String getMainImage() {
		return MainImage;
	}
	public void setMainImage(String mainImage) {
		MainImage = mainImage;
	}
	public String getCommodityPrice() {
		return CommodityPrice;
	}
	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}
	public String getQuantity() {
		return Quantity;
	}
	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

}
