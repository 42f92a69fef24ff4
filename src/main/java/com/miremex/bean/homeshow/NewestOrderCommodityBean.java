package com.miremex.bean.homeshow;

/**
 * One item of the newest-orders list (GetNewOrdersCommodityList): a NewestOrderBean plus the
 * purchasing flag, sale status and original price that the grid shows.
 */
public class NewestOrderCommodityBean extends NewestOrderBean {
	private int iIsPurchasing;
	/**
	 * Nothing here gives a meaning to or checks these values, and an unset one reads as 0.
	 */
	private int btSaleStatus;
	/**
	 * This is a double, unlike BigDecimal prices, so sums can show binary rounding; for example,
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double decOrginalPriceRMB;

	public int getiIsPurchasing() {
		return iIsPurchasing;
	}

	public void setiIsPurchasing(int iIsPurchasing) {
		this.iIsPurchasing = iIsPurchasing;
	}

	public int getBtSaleStatus() {
		return btSaleStatus;
	}

	public void setBtSaleStatus(int btSaleStatus) {
		this.btSaleStatus = btSaleStatus;
	}

	public double getDecOrginalPriceRMB() {
		return decOrginalPriceRMB;
	}

	public void setDecOrginalPriceRMB(double decOrginalPriceRMB) {
		this.decOrginalPriceRMB = decOrginalPriceRMB;
	}
}
