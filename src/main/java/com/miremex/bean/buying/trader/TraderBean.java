package com.miremex.bean.buying.trader;

import java.math.BigDecimal;

/**
 * A trader who can buy a commodity for the user (GetTraderListByCommodity item, and the reply of
 * PurchasingTradersDetailQuery). decTotalPrice is the delivered price for the asked count;
 * decService is the service score. isSelected is the list's view state.
 */
public class TraderBean {
    /**
     * The accessor names drop the field prefixes, so bean properties read traderID, traderName,
     * logo and reviewCount. Renaming them changes what a property-based mapper fills.
     */
    private int iTraderID;
    private String strTraderName;
    private String strLogo;
    private BigDecimal decTotalPrice;
    /**
     * This is a float, unlike the BigDecimal price, so the score is approximate.
     */
    private float decService;
    private int iReviewCount;
    /**
     * This is view state only and stays false until the list marks the trader.
     */
    private boolean isSelected = false;

    public int getTraderID() {
        return iTraderID;
    }

    public void setTraderID(int iTraderID) {
        this.iTraderID = iTraderID;
    }

    public String getTraderName() {
        return strTraderName;
    }

    public void setTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public String getLogo() {
        return strLogo;
    }

    public void setLogo(String strLogo) {
        this.strLogo = strLogo;
    }

    public BigDecimal getDecTotalPrice() {
        return decTotalPrice;
    }

    public void setDecTotalPrice(BigDecimal decTotalPrice) {
        this.decTotalPrice = decTotalPrice;
    }

    public float getDecService() {
        return decService;
    }

    public void setDecService(float decService) {
        this.decService = decService;
    }

    public int getReviewCount() {
        return iReviewCount;
    }

    public void setReviewCount(int iReviewCount) {
        this.iReviewCount = iReviewCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
