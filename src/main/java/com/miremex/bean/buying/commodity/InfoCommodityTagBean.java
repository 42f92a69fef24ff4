/*
 * Describes one selectable tag of a commodity as plain fields behind getters and setters: its ID
 * and name, the info's title and image, the mall, the unit price and foreign fee, a currency code
 * and its attribute values. A tag is matched to the user's choices through attributeTagColJson,
 * whose keys are the same group names that AttributeSelectBean carries as tagDisplay. No field is
 * checked or derived here.
 */
package com.miremex.bean.buying.commodity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One commodity tag (SKU) of an info ("infoCommodityTagList" item). attributeTagColJson maps each
 * attribute group name to this tag's value, e.g. {"颜色":"红","尺码":"M"}. Passed between
 * screens in a Bundle, hence Serializable.
 */
public class InfoCommodityTagBean implements Serializable {
    /**
     * A primitive int, so a tag whose ID was never set reads as 0 rather than null.
     */
    private int iCommodityTagID;
    private String strCommodityTagName;
    private String strInfoTitle;
    private String strMainImage;
    private String strMallName;
    /**
     * Price and fee are BigDecimal with no initial value, so either may be null when unset, unlike
     * the int fields, which default to 0.
     */
    private BigDecimal decTagPrice;//单价
    private BigDecimal decFremdnessFee;//国外运费
    /**
     * Kept as a bare int code; nothing in this class maps it to a currency.
     */
    private int iCurrency;
    /**
     * Null until set; the setter keeps the given JSONObject itself, so edits made to it elsewhere
     * change this tag's attribute values too.
     */
    private JSONObject attributeTagColJson;

    public int getiCommodityTagID() {
        return iCommodityTagID;
    }

    public void setiCommodityTagID(int iCommodityTagID) {
        this.iCommodityTagID = iCommodityTagID;
    }

    public String getStrCommodityTagName() {
        return strCommodityTagName;
    }

    public void setStrCommodityTagName(String strCommodityTagName) {
        this.strCommodityTagName = strCommodityTagName;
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

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public BigDecimal getDecTagPrice() {
        return decTagPrice;
    }

    public void setDecTagPrice(BigDecimal decTagPrice) {
        this.decTagPrice = decTagPrice;
    }

    public BigDecimal getDecFremdnessFee() {
        return decFremdnessFee;
    }

    public void setDecFremdnessFee(BigDecimal decFremdnessFee) {
        this.decFremdnessFee = decFremdnessFee;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public JSONObject getAttributeTagColJson() {
        return attributeTagColJson;
    }

    public void setAttributeTagColJson(JSONObject attributeTagColJson) {
        this.attributeTagColJson = attributeTagColJson;
    }
}
