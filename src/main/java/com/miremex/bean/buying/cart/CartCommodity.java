/*
 * Holds one cart commodity as plain fields with getters and setters. It adds the selection state
 * inherited from BaseCartItemBean and an isEditable flag that the app sets. Some getters drop the
 * server prefix (getInfoID, getInfoTitle, getMainImage, getCommodityTag, getCommodityPrice) while
 * their setters keep it, so search both names when renaming. Values are stored as given, with no
 * checks.
 */
package com.miremex.bean.buying.cart;

/**
 * One commodity in the cart (an item of CartCommodityListQuery). The server names the fields
 * strXxx / decXxx / iXxx; the cart page reads some of them without the prefix.
 * iIsInvalid 1 means the commodity can no longer be bought.
 */
public class CartCommodity extends BaseCartItemBean {
    private int iCartCommodityID;
    private int iInfoID;
    private int iTraderID;
    private int iCommodityTagID;
    private String strInfoTitle;
    private String strMainImage;
    private String strCommodityTagName;//所选属性
    /**
     * This is a double, so amounts are approximate; nothing here multiplies it by count.
     */
    private double decCommodityPrice;//单价
    private int iCurrency;
    /**
     * Unlike the other fields, count has no server prefix; nothing here bounds it, so 0 or a
     * negative value is stored as given.
     */
    private int count;
    private String strMallName;
    private String strTraderName;
    /**
     * 0, the int default, reads as still valid when the field is absent.
     */
    private int iIsInvalid;//1 已失效
    /**
     * Set only by the app; it starts false and is separate from the inherited isSelect.
     */
    private boolean isEditable = false;//编辑模式

    public int getiCartCommodityID() {
        return iCartCommodityID;
    }

    public void setiCartCommodityID(int iCartCommodityID) {
        this.iCartCommodityID = iCartCommodityID;
    }

    public int getInfoID() {
        return iInfoID;
    }

    public void setiInfoID(int iInfoID) {
        this.iInfoID = iInfoID;
    }

    public int getiTraderID() {
        return iTraderID;
    }

    public void setiTraderID(int iTraderID) {
        this.iTraderID = iTraderID;
    }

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

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getStrTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public int getiIsInvalid() {
        return iIsInvalid;
    }

    public void setiIsInvalid(int iIsInvalid) {
        this.iIsInvalid = iIsInvalid;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }
}
