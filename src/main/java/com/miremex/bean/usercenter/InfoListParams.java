/*
 * Builds and carries the filter values for one product-list query. Callers start from
 * creatWithChanelID, which sets the channel, copies it into infoType and sets isTop. For channel 0
 * only, it also sets homeShow. Every other factory calls it first and then sets one or more string
 * filters. String filters start as empty strings rather than null, and the numeric fields start at
 * 0.
 */
package com.miremex.bean.usercenter;

import java.io.Serializable;

/**
 * 商品列表的查询条件。chanelID是列表所在的频道，也作为接口的infoType发送（频道ID）；
 * 首页频道0只取首页显示的商品。空字符串表示不按该项筛选。
 */
public class InfoListParams implements Serializable {

	private int chanelID;
	private int infoType;
	/**
	 * No setter or factory writes isPurchasing, homeShow other than for channel 0, isTop other
	 * than 1, infoNation or exceptMallUrl, so these keep the values the factory or the declaration
	 * gives them.
	 */
	private int isPurchasing;
	private int homeShow;
	private int isTop;
	/**
	 * Because of the empty-string defaults, a filter getter returns null only if a setter was
	 * passed null.
	 */
	private String catUrl = "";
	private String tagUrl = "";
	private String brightUrl = "";
	private String keyWord = "";
	private String mallUrl = "";
	private String brandUrl = "";
	private String exceptMallUrl = "";
	private int infoNation;
	/**
	 * The price bounds change only through their setters; nothing here checks that smallPrice is
	 * at most bigPrice.
	 */
	private int smallPrice;
	private int bigPrice;
	private int orderBy;

	/**
	 * 置顶的商品排在前面；频道0是首页，只取首页显示的商品
	 */
	public static InfoListParams creatWithChanelID(int chanelID) {
		// Fields are assigned directly because chanelID has no setter and can only be set here.
		InfoListParams infoListParams = new InfoListParams();
		infoListParams.chanelID = chanelID;
		// infoType starts equal to the channel, but setInfoType can change it later without
		// touching chanelID.
		infoListParams.infoType = chanelID;
		// Every list built through a factory has isTop set to 1.
		infoListParams.isTop = 1;
		// Only channel 0 gets homeShow = 1. For example, creatWithChanelID(3) leaves homeShow at
		// 0, and creatWithChanelID(0) sets it to 1.
		if (chanelID == 0) {
			infoListParams.homeShow = 1;
		}
		return infoListParams;
	}

	public static InfoListParams creatWithChanelIDAndCatUrl(int chanelID, String catUrl) {
		// Each single-filter factory reuses creatWithChanelID so that channel, infoType, isTop and
		// homeShow are always set the same way, then overwrites one string filter. Passing null
		// replaces the empty-string default with null.
		InfoListParams infoListParams = creatWithChanelID(chanelID);
		infoListParams.setCatUrl(catUrl);
		return infoListParams;
	}

	public static InfoListParams creatWithChanelIDAndBrightUrl(int chanelID, String brightUrl) {
		InfoListParams infoListParams = creatWithChanelID(chanelID);
		infoListParams.setBrightUrl(brightUrl);
		return infoListParams;
	}

	public static InfoListParams creatWithChanelIDAndMallUrl(int chanelID, String mallUrl) {
		InfoListParams infoListParams = creatWithChanelID(chanelID);
		infoListParams.setMallUrl(mallUrl);
		return infoListParams;
	}

	public static InfoListParams creatWithChanelIDAndTagUrl(int chanelID, String tagUrl) {
		InfoListParams infoListParams = creatWithChanelID(chanelID);
		infoListParams.setTagUrl(tagUrl);
		return infoListParams;
	}

	public static InfoListParams creatWithChanelIDAndKeyWord(int chanelID, String keyWord) {
		InfoListParams infoListParams = creatWithChanelID(chanelID);
		infoListParams.setKeyWord(keyWord);
		return infoListParams;
	}

	public static InfoListParams creatWithChanelIDAndCatUrlAndBrandUrlAndMallUrlAndKeyword(int chanelID, String catUrl,
			String brandUrl, String mallUrl, String keyWord) {
		// Sets four filters at once; passing "" for any of them keeps that filter at its default.
		InfoListParams infoListParams = creatWithChanelID(chanelID);
		infoListParams.setCatUrl(catUrl);
		infoListParams.setBrandUrl(brandUrl);
		infoListParams.setMallUrl(mallUrl);
		infoListParams.setKeyWord(keyWord);
		return infoListParams;
	}

	public int getChanelID() {
		return chanelID;
	}

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public int getIsPurchasing() {
		return isPurchasing;
	}

	public int getHomeShow() {
		return homeShow;
	}

	public int getIsTop() {
		return isTop;
	}

	public String getCatUrl() {
		return catUrl;
	}

	public void setCatUrl(String catUrl) {
		this.catUrl = catUrl;
	}

	public String getTagUrl() {
		return tagUrl;
	}

	public void setTagUrl(String tagUrl) {
		this.tagUrl = tagUrl;
	}

	public String getBrightUrl() {
		return brightUrl;
	}

	public void setBrightUrl(String brightUrl) {
		this.brightUrl = brightUrl;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getMallUrl() {
		return mallUrl;
	}

	public void setMallUrl(String mallUrl) {
		this.mallUrl = mallUrl;
	}

	public String getBrandUrl() {
		return brandUrl;
	}

	public void setBrandUrl(String brandUrl) {
		this.brandUrl = brandUrl;
	}

	public String getExceptMallUrl() {
		return exceptMallUrl;
	}

	public int getInfoNation() {
		return infoNation;
	}

	public int getSmallPrice() {
		return smallPrice;
	}

	public void setSmallPrice(int smallPrice) {
		this.smallPrice = smallPrice;
	}

	public int getBigPrice() {
		return bigPrice;
	}

	public void setBigPrice(int bigPrice) {
		this.bigPrice = bigPrice;
	}

	public int getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(int orderBy) {
		this.orderBy = orderBy;
	}
}
