/*
 * Plain data holder for one collected info, with seven private fields, matching getters and
 * setters, and no logic.
 */
package com.miremex.library.model;

/**
 * An info the user has collected, with its prices in RMB (0 when unknown) and the price text.
 */
public class UserCollectModel {

	private int InfoID;
	private String InfoTitle;
	private String InfoImage;
	/**
	 * CommodityPrice is the displayed price text. It is stored separately from the three numeric
	 * RMB prices and is not derived from them.
	 */
	private String CommodityPrice;
	/**
	 * The double fields default to 0.0 when never set, the same value as an unknown price. Nothing
	 * here checks that the minimum is at most the maximum.
	 */
	private double DecMinPriceRMB;
	private double DecMaxPriceRMB;
	private double DecOrginalPriceRMB;

	public int getInfoID() {
		return InfoID;
	}

	public void setInfoID(int InfoID) {
		this.InfoID = InfoID;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String InfoTitle) {
		this.InfoTitle = InfoTitle;
	}

	public String getInfoImage() {
		return InfoImage;
	}

	public void setInfoImage(String InfoImage) {
		this.InfoImage = InfoImage;
	}

	public String getCommodityPrice() {
		return CommodityPrice;
	}

	public void setCommodityPrice(String CommodityPrice) {
		this.CommodityPrice = CommodityPrice;
	}

	public double getDecMinPriceRMB() {
		return DecMinPriceRMB;
	}

	public void setDecMinPriceRMB(double DecMinPriceRMB) {
		this.DecMinPriceRMB = DecMinPriceRMB;
	}

	public double getDecMaxPriceRMB() {
		return DecMaxPriceRMB;
	}

	public void setDecMaxPriceRMB(double DecMaxPriceRMB) {
		this.DecMaxPriceRMB = DecMaxPriceRMB;
	}

	public double getDecOrginalPriceRMB() {
		return DecOrginalPriceRMB;
	}

	public void setDecOrginalPriceRMB(double DecOrginalPriceRMB) {
		this.DecOrginalPriceRMB = DecOrginalPriceRMB;
	}
}
