/*
 * A serializable record for one listed item: text fields, links and image paths, integer codes and
 * flags, and three RMB prices held as doubles. It has no logic beyond plain getters and setters,
 * so every value is whatever the caller or deserializer stored. Fields that are never set stay
 * null, 0 or 0.0.
 */
package com.miremex.library.model;

import java.io.Serializable;

/**
 * Every field is a String, int or double, so default Java serialization covers the whole object
 * with no custom hooks.
 */
public class InfoListModel implements Serializable {
	private String BrandUrl;
	private String BrandName;
	/**
	 * The int codes and flags (InfoNation, IsPurchasing, InfoType, IsTop, SaleStatus, InfoReview)
	 * read as 0 until set, and this class never checks their range.
	 */
	private int InfoNation;
	private int IsPurchasing;
	private String CatUrl;
	private String MallUrl;
	private String EngInfoTitle;
	/**
	 * EngPrice and CommodityPrice are kept as text, so no parsing, rounding or currency handling
	 * happens in this class.
	 */
	private String EngPrice;
	private String EngContent;
	private int InfoType;
	private int IsTop;
	/**
	 * InfoTime and UpdateTime are plain strings; no date format is enforced or parsed here.
	 */
	private String InfoTime;
	private int SaleStatus;
	/**
	 * IsGood and IsBad are strings, while the other Is- flags are ints, so callers must compare
	 * these two as text.
	 */
	private String IsGood;
	private String IsBad;
	private int InfoID;
	private String InfoTitle;
	private String CommodityPrice;
	private String MainImage;
	private String MallName;
	private String BrightUrl;
	private String BrightName;
	private int InfoReview;
	private String UpdateTime;
	private String InfoUrl;
	private String EngMallName;
	/**
	 * These three RMB prices are the only numeric prices here; an unset one reads as 0.0, which
	 * cannot be told apart from a real zero price.
	 */
	private double OrginalPriceRMB;
	private double MaxPriceRMB;
	private double MinPriceRMB;

	public double getOrginalPriceRMB() {
		return OrginalPriceRMB;
	}

	public void setOrginalPriceRMB(double OrginalPriceRMB) {
		this.OrginalPriceRMB = OrginalPriceRMB;
	}

	public double getMaxPriceRMB() {
		return MaxPriceRMB;
	}

	public void setMaxPriceRMB(double MaxPriceRMB) {
		this.MaxPriceRMB = MaxPriceRMB;
	}

	public double getMinPriceRMB() {
		return MinPriceRMB;
	}

	/**
	 * The parameter name differs from the field, but the value still goes into MinPriceRMB.
	 */
	public void setMinPriceRMB(double decMinPriceRMB) {
		this.MinPriceRMB = decMinPriceRMB;
	}

	public String getBrandUrl() {
		return BrandUrl;
	}

	public void setBrandUrl(String BrandUrl) {
		this.BrandUrl = BrandUrl;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String BrandName) {
		this.BrandName = BrandName;
	}

	public int getInfoNation() {
		return InfoNation;
	}

	public void setInfoNation(int InfoNation) {
		this.InfoNation = InfoNation;
	}

	public int getIsPurchasing() {
		return IsPurchasing;
	}

	public void setIsPurchasing(int IsPurchasing) {
		this.IsPurchasing = IsPurchasing;
	}

	public String getCatUrl() {
		return CatUrl;
	}

	public void setCatUrl(String CatUrl) {
		this.CatUrl = CatUrl;
	}

	public String getMallUrl() {
		return MallUrl;
	}

	public void setMallUrl(String MallUrl) {
		this.MallUrl = MallUrl;
	}

	public String getEngInfoTitle() {
		return EngInfoTitle;
	}

	public void setEngInfoTitle(String EngInfoTitle) {
		this.EngInfoTitle = EngInfoTitle;
	}

	public String getEngPrice() {
		return EngPrice;
	}

	public void setEngPrice(String EngPrice) {
		this.EngPrice = EngPrice;
	}

	public String getEngContent() {
		return EngContent;
	}

	public void setEngContent(String EngContent) {
		this.EngContent = EngContent;
	}

	public int getInfoType() {
		return InfoType;
	}

	public void setInfoType(int InfoType) {
		this.InfoType = InfoType;
	}

	public int getIsTop() {
		return IsTop;
	}

	public void setIsTop(int IsTop) {
		this.IsTop = IsTop;
	}

	public String getInfoTime() {
		return InfoTime;
	}

	public void setInfoTime(String InfoTime) {
		this.InfoTime = InfoTime;
	}

	public int getSaleStatus() {
		return SaleStatus;
	}

	public void setSaleStatus(int SaleStatus) {
		this.SaleStatus = SaleStatus;
	}

	public String getIsGood() {
		return IsGood;
	}

	public void setIsGood(String IsGood) {
		this.IsGood = IsGood;
	}

	public String getIsBad() {
		return IsBad;
	}

	public void setIsBad(String IsBad) {
		this.IsBad = IsBad;
	}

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

	public String getMallName() {
		return MallName;
	}

	public void setMallName(String MallName) {
		this.MallName = MallName;
	}

	public String getBrightUrl() {
		return BrightUrl;
	}

	public void setBrightUrl(String BrightUrl) {
		this.BrightUrl = BrightUrl;
	}

	public String getBrightName() {
		return BrightName;
	}

	public void setBrightName(String BrightName) {
		this.BrightName = BrightName;
	}

	public int getInfoReview() {
		return InfoReview;
	}

	public void setInfoReview(int InfoReview) {
		this.InfoReview = InfoReview;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String UpdateTime) {
		this.UpdateTime = UpdateTime;
	}

	public String getInfoUrl() {
		return InfoUrl;
	}

	public void setInfoUrl(String InfoUrl) {
		this.InfoUrl = InfoUrl;
	}

	public String getEngMallName() {
		return EngMallName;
	}

	public void setEngMallName(String EngMallName) {
		this.EngMallName = EngMallName;
	}
}
