/*
 * Describes one item line of an order, filled through setters, and nests its own
 * OrderLogisticModel, so tracking is held per item rather than per order. The logistics model and
 * its LogisticsListModel entries are Serializable too, so they do not stop an item from being
 * serialized.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

/**
 * 订单中的一件商品，带它的物流
 */
public class OrderCommodityListModel implements Serializable {

	/**
	 * Three independent IDs (order, order line, product) are held as plain ints, with no check
	 * that they agree.
	 */
	private int iOrderID;
	private int iOrdersCommodityID;
	private int iInfoID;
	private String strInfoTitle;
	private String strMainImage;
	private String strCommodityTagName;
	/**
	 * The price here is a double, while OrderModel.ModelOrderCost holds its amounts as strings, so
	 * the two cannot be compared without parsing.
	 */
	private double decCommodityPrice;
	/**
	 * iQuantity, iCancelType and iIsReview read 0 until set; this class gives no meaning to their
	 * values.
	 */
	private int iQuantity;
	private int iCancelType;
	private int iIsReview;
	/**
	 * This is null until setOrdersLogistics is called, so readers must check it before using its
	 * fields.
	 */
	private OrderLogisticModel ordersLogistics;

	public int getiOrderID() {
		return iOrderID;
	}

	public void setiOrderID(int iOrderID) {
		this.iOrderID = iOrderID;
	}

	public int getiOrdersCommodityID() {
		return iOrdersCommodityID;
	}

	public void setiOrdersCommodityID(int iOrdersCommodityID) {
		this.iOrdersCommodityID = iOrdersCommodityID;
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

	public String getStrCommodityTagName() {
		return strCommodityTagName;
	}

	public void setStrCommodityTagName(String strCommodityTagName) {
		this.strCommodityTagName = strCommodityTagName;
	}

	public double getDecCommodityPrice() {
		return decCommodityPrice;
	}

	public void setDecCommodityPrice(double decCommodityPrice) {
		this.decCommodityPrice = decCommodityPrice;
	}

	public int getiQuantity() {
		return iQuantity;
	}

	public void setiQuantity(int iQuantity) {
		this.iQuantity = iQuantity;
	}

	public int getiCancelType() {
		return iCancelType;
	}

	public void setiCancelType(int iCancelType) {
		this.iCancelType = iCancelType;
	}

	public int getiIsReview() {
		return iIsReview;
	}

	public void setiIsReview(int iIsReview) {
		this.iIsReview = iIsReview;
	}

	public OrderLogisticModel getOrdersLogistics() {
		return ordersLogistics;
	}

	public void setOrdersLogistics(OrderLogisticModel ordersLogistics) {
		this.ordersLogistics = ordersLogistics;
	}
}
