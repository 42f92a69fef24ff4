package com.miremex.bean.buying.bill_confirm_page;

/**
 * One commodity of an order on the bill confirm page ("listOrdersCommodity"). The server names
 * the fields strXxx / decXxx / iXxx (the count is iQuantity); the page reads some of them without
 * the prefix. iCurrency is copied from the order's cost.
 */
public class BillConfirmCommodity {
    private int iCommodityTagID;
    private String strInfoTitle;
    private String strMainImage;
    private String strCommodityTagName;//所选属性
    /**
     * Unit price as a double; the line total is price times getCount(), e.g. 12.50 × 3 = 37.50,
     * which may carry rounding error.
     */
    private double decCommodityPrice;//单价
    /**
     * The weight of one piece; a line of 3 pieces at 0.4 kg weighs 1.2 kg.
     */
    private double decWeight;//单件重量 kg
    private int iQuantity;//数量
    /**
     * Copied from the order's modelOrderCost, so it is set after that cost is known.
     */
    private int iCurrency;

    public int getiCommodityTagID() {
        return iCommodityTagID;
    }

    public void setiCommodityTagID(int iCommodityTagID) {
        this.iCommodityTagID = iCommodityTagID;
    }

    public String getInfoTitle() {
        return strInfoTitle;
    }

    public void setStrInfoTitle(String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
    }

    public String getMainImage() {
        return strMainImage;
    }

    public void setStrMainImage(String strMainImage) {
        this.strMainImage = strMainImage;
    }

    public String getCommodityTag() {
        return strCommodityTagName;
    }

    public void setStrCommodityTagName(String strCommodityTagName) {
        this.strCommodityTagName = strCommodityTagName;
    }

    public double getCommodityPrice() {
        return decCommodityPrice;
    }

    public void setDecCommodityPrice(double decCommodityPrice) {
        this.decCommodityPrice = decCommodityPrice;
    }

    public double getDecWeight() {
        return decWeight;
    }

    public void setDecWeight(double decWeight) {
        this.decWeight = decWeight;
    }

    /**
     * Reads iQuantity; only the getter drops the server's name.
     */
    public int getCount() {
        return iQuantity;
    }

    public void setiQuantity(int iQuantity) {
        this.iQuantity = iQuantity;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }
}
