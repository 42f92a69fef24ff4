/*
 * Holds one recommended commodity as plain fields, with getters and setters that store values as
 * given. The price comes both as text (strCommodityPrice) and as doubles for the lowest, highest
 * and original RMB prices; nothing here relates or rounds them. mall is another bean and is null
 * until set.
 */
package com.miremex.bean.Special;

import com.miremex.bean.homeshow.MallBean;

/**
 * One commodity info recommended inside a special or a brand sale (the "listRecommendInfo" array
 * of SpecialListQueryWithInfo, SpecialInfoBySpecialID and the brand exclusive replies). An item
 * with iInfoID 0 is the "load more" tile that only carries an image.
 */
public class listRecommendInfo {
    /**
     * 0 is also the int default, so an item whose reply lacks this field reads as the load-more
     * tile.
     */
    private int iInfoID;
    private int infoType;
    private String strInfoTitle;
    private String strMainImage;
    private String strCommodityPrice;
    /**
     * These are doubles, so a value such as 0.1 is held only approximately; format it before
     * display.
     */
    private double decMinPriceRMB;
    private double decMaxPriceRMB;
    private double decOrginalPriceRMB;
    private int iIsPurchasing;//1 海外直购
    /**
     * 0 is the int default too, so a missing status reads as saleable.
     */
    private int btSaleStatus;//0 可售
    private MallBean mall;

    public int getiInfoID() {
        return iInfoID;
    }

    public void setiInfoID(int iInfoID) {
        this.iInfoID = iInfoID;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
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

    public String getStrCommodityPrice() {
        return strCommodityPrice;
    }

    public void setStrCommodityPrice(String strCommodityPrice) {
        this.strCommodityPrice = strCommodityPrice;
    }

    public double getDecMinPriceRMB() {
        return decMinPriceRMB;
    }

    public void setDecMinPriceRMB(double decMinPriceRMB) {
        this.decMinPriceRMB = decMinPriceRMB;
    }

    public double getDecMaxPriceRMB() {
        return decMaxPriceRMB;
    }

    public void setDecMaxPriceRMB(double decMaxPriceRMB) {
        this.decMaxPriceRMB = decMaxPriceRMB;
    }

    public double getDecOrginalPriceRMB() {
        return decOrginalPriceRMB;
    }

    public void setDecOrginalPriceRMB(double decOrginalPriceRMB) {
        this.decOrginalPriceRMB = decOrginalPriceRMB;
    }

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

    public MallBean getMall() {
        return mall;
    }

    public void setMall(MallBean mall) {
        this.mall = mall;
    }
}
