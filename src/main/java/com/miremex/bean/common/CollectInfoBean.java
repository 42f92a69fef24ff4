/*
 * Holds one saved item: a record key, the item's id, title, image, link, save time and price, plus
 * a starred flag. Values come in through the six-argument constructor or the setters and go out
 * through plain getters. No method checks, converts or links them.
 */
package com.miremex.bean.common;

import com.miremex.bean.BaseBean;

public class CollectInfoBean extends BaseBean {

	/**
	 * id is assigned only by setId, and neither constructor touches it, so it stays 0 until setId
	 * is called.
	 */
	private int id;
	// 数据库主键
	public static final String _InfoId = "_InfoId";
	/**
	 * 资讯ID
	 */
	private int InfoId;
	/**
	 * 资讯标题
	 */
	private String InfoTitle;
	/**
	 * 图片地址
	 */
	private String InfoImage;
	/**
	 * 资讯链接
	 */
	private String InfoUrl;
	/**
	 * 收藏时间
	 */
	private String CollectTime;
	/**
	 * 商品价格
	 */
	private String CommodityPrice;

	/**
	 * 收藏标记
	 */
	private boolean isStared = true;

	public CollectInfoBean() {
		super();
	}

	/**
	 * Fills every item field, but leaves id at 0 and isStared at its initial true.
	 */
	public CollectInfoBean(int infoId, String infoTitle, String infoImage,
			String infoUrl, String collectTime, String commodityPrice) {
		InfoId = infoId;
		InfoTitle = infoTitle;
		InfoImage = infoImage;
		InfoUrl = infoUrl;
		CollectTime = collectTime;
		CommodityPrice = commodityPrice;
	}

	/**
	 * Static, so callers can read the constant without creating an instance.
	 */
	public static String get_InfoId() {
		return _InfoId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getInfoId() {
		return InfoId;
	}

	public boolean isStared() {
		return isStared;
	}

	/**
	 * Every new object starts with isStared set to true, so this setter is the only way to clear
	 * the flag.
	 */
	public void setIsStared(boolean isStared) {
		this.isStared = isStared;
	}

	public void setInfoId(int infoId) {
		InfoId = infoId;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}

	public String getInfoImage() {
		return InfoImage;
	}

	public void setInfoImage(String infoImage) {
		InfoImage = infoImage;
	}

	public String getInfoUrl() {
		return InfoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		InfoUrl = infoUrl;
	}

	public String getCollectTime() {
		return CollectTime;
	}

	public void setCollectTime(String collectTime) {
		CollectTime = collectTime;
	}

	public String getCommodityPrice() {
		return CommodityPrice;
	}

	public void setCommodityPrice(String commodityPrice) {
		CommodityPrice = commodityPrice;
	}

}
