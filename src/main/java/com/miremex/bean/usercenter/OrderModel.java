/*
 * Holds one order: status codes and their texts, close and refund flags, order time, mall, trader,
 * a copy of the delivery address, a cost block and the item lines. It nests ModelOrderCost for the
 * amounts and holds OrderCommodityListModel items, each carrying its own logistics, so order,
 * costs, items and tracking form one Serializable object graph. Fields are filled only through
 * setters, with no constructor logic and no checks.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个订单：状态、商城和商家、收货地址、费用和商品
 */
public class OrderModel implements Serializable {

	private int iOrderID;
	private int iTraderID;
	/**
	 * iOrderStatus is a numeric code and strOrderStatusDes is its text; the two are stored
	 * separately, so setting one does not update the other.
	 */
	private int iOrderStatus;
	private String strOrderStatusDes;
	/**
	 * The close type description and the close mark are free text; both stay null unless set.
	 */
	private String strCloseTypeDes;
	private String strCloseMark;
	/**
	 * The refund flags are ints that read 0 until set, and iIsRefundTax is tracked apart from
	 * iIsRefund.
	 */
	private int iIsRefund;
	private int iIsRefundTax;
	/**
	 * The order time is kept as the string given, not as a date type, so comparing or reformatting
	 * it requires parsing first.
	 */
	private String dtOrderTime;
	private String strMallName;
	private String strMallUrl;
	private String strTraderName;
	/**
	 * The contact, ID card, phone, province, city, district and street fields match those of
	 * UserAddressModel. They are held as plain strings on the order, not as a reference to an
	 * address object, so editing a UserAddressModel later does not change them.
	 */
	private String strContacts;
	private String strIDCardNumber;
	private String strMobilePhone;
	private String strProvinceName;
	private String strCityName;
	private String strDistrictName;
	private String strAddress;
	/**
	 * This is null until set; the currency and every amount are reached through it.
	 */
	private ModelOrderCost modelOrderCost;
	/**
	 * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; it is null
	 * until set.
	 */
	private ArrayList<OrderCommodityListModel> listOrdersCommodity;

	public int getiOrderID() {
		return iOrderID;
	}

	public void setiOrderID(int iOrderID) {
		this.iOrderID = iOrderID;
	}

	public int getiTraderID() {
		return iTraderID;
	}

	public void setiTraderID(int iTraderID) {
		this.iTraderID = iTraderID;
	}

	public int getiOrderStatus() {
		return iOrderStatus;
	}

	public void setiOrderStatus(int iOrderStatus) {
		this.iOrderStatus = iOrderStatus;
	}

	public String getStrOrderStatusDes() {
		return strOrderStatusDes;
	}

	public void setStrOrderStatusDes(String strOrderStatusDes) {
		this.strOrderStatusDes = strOrderStatusDes;
	}

	public String getStrCloseTypeDes() {
		return strCloseTypeDes;
	}

	public void setStrCloseTypeDes(String strCloseTypeDes) {
		this.strCloseTypeDes = strCloseTypeDes;
	}

	public String getStrCloseMark() {
		return strCloseMark;
	}

	public void setStrCloseMark(String strCloseMark) {
		this.strCloseMark = strCloseMark;
	}

	public int getiIsRefund() {
		return iIsRefund;
	}

	public void setiIsRefund(int iIsRefund) {
		this.iIsRefund = iIsRefund;
	}

	public int getiIsRefundTax() {
		return iIsRefundTax;
	}

	public void setiIsRefundTax(int iIsRefundTax) {
		this.iIsRefundTax = iIsRefundTax;
	}

	public String getDtOrderTime() {
		return dtOrderTime;
	}

	public void setDtOrderTime(String dtOrderTime) {
		this.dtOrderTime = dtOrderTime;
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

	public String getStrTraderName() {
		return strTraderName;
	}

	public void setStrTraderName(String strTraderName) {
		this.strTraderName = strTraderName;
	}

	public String getStrContacts() {
		return strContacts;
	}

	public void setStrContacts(String strContacts) {
		this.strContacts = strContacts;
	}

	public String getStrIDCardNumber() {
		return strIDCardNumber;
	}

	public void setStrIDCardNumber(String strIDCardNumber) {
		this.strIDCardNumber = strIDCardNumber;
	}

	public String getStrMobilePhone() {
		return strMobilePhone;
	}

	public void setStrMobilePhone(String strMobilePhone) {
		this.strMobilePhone = strMobilePhone;
	}

	public String getStrProvinceName() {
		return strProvinceName;
	}

	public void setStrProvinceName(String strProvinceName) {
		this.strProvinceName = strProvinceName;
	}

	public String getStrCityName() {
		return strCityName;
	}

	public void setStrCityName(String strCityName) {
		this.strCityName = strCityName;
	}

	public String getStrDistrictName() {
		return strDistrictName;
	}

	public void setStrDistrictName(String strDistrictName) {
		this.strDistrictName = strDistrictName;
	}

	public String getStrAddress() {
		return strAddress;
	}

	public void setStrAddress(String strAddress) {
		this.strAddress = strAddress;
	}

	public ModelOrderCost getModelOrderCost() {
		return modelOrderCost;
	}

	public void setModelOrderCost(ModelOrderCost modelOrderCost) {
		this.modelOrderCost = modelOrderCost;
	}

	public ArrayList<OrderCommodityListModel> getListOrdersCommodity() {
		return listOrdersCommodity;
	}

	public void setListOrdersCommodity(ArrayList<OrderCommodityListModel> listOrdersCommodity) {
		this.listOrdersCommodity = listOrdersCommodity;
	}

	/**
	 * 订单费用，金额是服务器给出的文字
	 */
	public static class ModelOrderCost implements Serializable {

		/**
		 * The currency is an int, while every amount below is a String, so any arithmetic on them
		 * requires parsing first.
		 */
		private int iCurrency;
		private String decCommodityPrice;
		private String decFremdnessFee;
		private String decPurchasingFee;
		/**
		 * decTax and decRealTax are kept side by side as separate strings; nothing here derives
		 * one from the other.
		 */
		private String decTax;
		private String decRealTax;
		private String decDiscounts;
		/**
		 * The total is stored as given and not computed from the fields above, so nothing checks
		 * it against price, fees, tax and discounts.
		 */
		private String decTotalPrice;

		public int getiCurrency() {
			return iCurrency;
		}

		public void setiCurrency(int iCurrency) {
			this.iCurrency = iCurrency;
		}

		public String getDecCommodityPrice() {
			return decCommodityPrice;
		}

		public void setDecCommodityPrice(String decCommodityPrice) {
			this.decCommodityPrice = decCommodityPrice;
		}

		public String getDecFremdnessFee() {
			return decFremdnessFee;
		}

		public void setDecFremdnessFee(String decFremdnessFee) {
			this.decFremdnessFee = decFremdnessFee;
		}

		public String getDecPurchasingFee() {
			return decPurchasingFee;
		}

		public void setDecPurchasingFee(String decPurchasingFee) {
			this.decPurchasingFee = decPurchasingFee;
		}

		public String getDecTax() {
			return decTax;
		}

		public void setDecTax(String decTax) {
			this.decTax = decTax;
		}

		public String getDecRealTax() {
			return decRealTax;
		}

		public void setDecRealTax(String decRealTax) {
			this.decRealTax = decRealTax;
		}

		public String getDecDiscounts() {
			return decDiscounts;
		}

		public void setDecDiscounts(String decDiscounts) {
			this.decDiscounts = decDiscounts;
		}

		public String getDecTotalPrice() {
			return decTotalPrice;
		}

		public void setDecTotalPrice(String decTotalPrice) {
			this.decTotalPrice = decTotalPrice;
		}
	}
}
