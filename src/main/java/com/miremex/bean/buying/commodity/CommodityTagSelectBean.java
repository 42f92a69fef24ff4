/*
 * Holds one info's commodity-tag query result as plain fields behind getters and setters, with no
 * logic of its own. The attribute groups and the tag list sit side by side: each
 * AttributeSelectBean lists one group's values, and each InfoCommodityTagBean names one value per
 * group in its attributeTagColJson. Nothing here computes the min and max fields or checks them
 * against the tag list, so they are only as consistent as whatever fills the bean.
 */
package com.miremex.bean.buying.commodity;

import java.math.BigDecimal;
import java.util.List;

/**
 * An info with its commodity tags (InfoWithCommodityTagListQuery): the attribute groups, every
 * tag, and the price and foreign-fee ranges over the tags.
 */
public class CommodityTagSelectBean {
    private String strInfoTitle;
    private String strMainImage;
    /**
     * All four bounds are null until set, and the setters store any value given, including a
     * minimum above its maximum.
     */
    private BigDecimal minTagPrice;
    private BigDecimal maxTagPrice;
    private BigDecimal minFremdnessFee;
    private BigDecimal maxFremdnessFee;
    /**
     * Unlike the lists inside AttributeSelectBean, both lists here start null, so a reader must
     * check for null before iterating.
     */
    private List<AttributeSelectBean> attributeTagFormatJson;
    private List<InfoCommodityTagBean> infoCommodityTagList;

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

    public BigDecimal getMinTagPrice() {
        return minTagPrice;
    }

    public void setMinTagPrice(BigDecimal minTagPrice) {
        this.minTagPrice = minTagPrice;
    }

    public BigDecimal getMaxTagPrice() {
        return maxTagPrice;
    }

    public void setMaxTagPrice(BigDecimal maxTagPrice) {
        this.maxTagPrice = maxTagPrice;
    }

    public BigDecimal getMinFremdnessFee() {
        return minFremdnessFee;
    }

    public void setMinFremdnessFee(BigDecimal minFremdnessFee) {
        this.minFremdnessFee = minFremdnessFee;
    }

    public BigDecimal getMaxFremdnessFee() {
        return maxFremdnessFee;
    }

    public void setMaxFremdnessFee(BigDecimal maxFremdnessFee) {
        this.maxFremdnessFee = maxFremdnessFee;
    }

    public List<AttributeSelectBean> getAttributeTagFormatJson() {
        return attributeTagFormatJson;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through this bean.
     */
    public void setAttributeTagFormatJson(List<AttributeSelectBean> attributeTagFormatJson) {
        this.attributeTagFormatJson = attributeTagFormatJson;
    }

    public List<InfoCommodityTagBean> getInfoCommodityTagList() {
        return infoCommodityTagList;
    }

    public void setInfoCommodityTagList(List<InfoCommodityTagBean> infoCommodityTagList) {
        this.infoCommodityTagList = infoCommodityTagList;
    }
}
