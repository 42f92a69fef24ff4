/*
 * Holds one listed item: an info id and type, a title, a main image, a price text, a lowest and
 * highest RMB price, and a MallBean. Title and image start as empty strings, the other references
 * start null and the numbers start at 0. Accessors pass values straight through, so nothing here
 * keeps decMinPriceRMB at or below decMaxPriceRMB.
 */
package com.miremex.bean.homeshow;

public class NewestOrderBean {
	private int iInfoID;
	private String strInfoTitle = "";
	private String strMainImage = "";
	/**
	 * setMall keeps the given MallBean itself, not a copy.
	 */
	private MallBean mall;
	/**
	 * The price text is stored beside the two doubles, and no method derives one from the others.
	 */
	private String strCommodityPrice;
	private double decMaxPriceRMB;
	private double decMinPriceRMB;
	private int infoType;

	public double getDecMaxPriceRMB() {
		return decMaxPriceRMB;
	}

	public void setDecMaxPriceRMB(double decMaxPriceRMB) {
		this.decMaxPriceRMB = decMaxPriceRMB;
	}

	public String getStrCommodityPrice() {
		return strCommodityPrice;
	}

	public void setStrCommodityPrice(String strCommodityPrice) {
		this.strCommodityPrice = strCommodityPrice;
	}

	public int getInfoType() {
		return infoType;
	}
	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}
	public double getDecMinPriceRMB() {
		return decMinPriceRMB;
	}
	public void setDecMinPriceRMB(double decMinPriceRMB) {
		this.decMinPriceRMB = decMinPriceRMB;
	}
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
	public MallBean getMall() {
		return mall;
	}
	public void setMall(MallBean mall) {
		this.mall = mall;
	}

}
