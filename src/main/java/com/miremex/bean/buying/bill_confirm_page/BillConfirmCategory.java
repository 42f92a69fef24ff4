/*
 * Holds one order of the bill confirm page. Server fields (IDs, names, modelOrderCost,
 * listOrdersCommodity) sit beside amounts and coupons that the page sets itself. The two groups
 * are not kept in step here, so decDiscounts and totalCost can differ from the matching values in
 * modelOrderCost until the page sets them. Getters return the stored objects themselves.
 */
package com.miremex.bean.buying.bill_confirm_page;

import com.miremex.bean.coupon.Coupon;

import java.math.BigDecimal;
import java.util.List;

/**
 * One order (one mall and trader) on the bill confirm page: an item of "orderlist" in
 * CommodityListPriceV2 / AddOrderWithCouponV2, or the reply of GetOrderPriceWithCoupon.
 * The display amounts and the chosen coupons (slot 0 public, slot 1 red packet) are set by the
 * app, not by the server.
 */
public class BillConfirmCategory {
    private int iOrderID;
    private int iTraderID;
    private String strMallName;
    private String strTraderName;
    private BillConfirmOrderCost modelOrderCost;
    private List<BillConfirmCommodity> listOrdersCommodity;

    /**
     * BigDecimal keeps decimal amounts exact; each of these stays null until its setter is called.
     */
    private BigDecimal commoditiesPrice;
    private BigDecimal internationalYunfei;
    private BigDecimal platfomShouxu;
    private BigDecimal totalCost;
    private BigDecimal decDiscounts;
    /**
     * Holds the two slots named in the class comment; the array is stored and returned as is, so
     * writing a slot through getCoupon changes this order.
     */
    private Coupon[] coupon;

    public int getiOrderID() {
        return iOrderID;
    }

    public void setiOrderID(int iOrderID) {
        this.iOrderID = iOrderID;
    }

    public int getiTraderID() {
        return iTraderID;
    }

    public void setiTraderID(int iTraderID) {
        this.iTraderID = iTraderID;
    }

    /**
     * Reads strMallName, which setStrMallName writes; the getter and the setter use different
     * names.
     */
    public String getMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public BillConfirmOrderCost getModelOrderCost() {
        return modelOrderCost;
    }

    public void setModelOrderCost(BillConfirmOrderCost modelOrderCost) {
        this.modelOrderCost = modelOrderCost;
    }

    public List<BillConfirmCommodity> getListOrdersCommodity() {
        return listOrdersCommodity;
    }

    public void setListOrdersCommodity(List<BillConfirmCommodity> listOrdersCommodity) {
        this.listOrdersCommodity = listOrdersCommodity;
    }

    public void setCommoditiesPrice(BigDecimal commoditiesPrice) {
        this.commoditiesPrice = commoditiesPrice;
    }

    public void setInternationalYunfei(BigDecimal internationalYunfei) {
        this.internationalYunfei = internationalYunfei;
    }

    public void setPlatfomShouxu(BigDecimal platfomShouxu) {
        this.platfomShouxu = platfomShouxu;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getDecDiscounts() {
        return decDiscounts;
    }

    public void setDecDiscounts(BigDecimal decDiscounts) {
        this.decDiscounts = decDiscounts;
    }

    public Coupon[] getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon[] coupon) {
        this.coupon = coupon;
    }
}
