/*
 * Holds the cost lines of one order as BigDecimal amounts plus a currency code, each with a plain
 * getter and setter. decTotalPrice is stored as given and is not summed from the other lines here,
 * and decDiscounts is not subtracted from anything. Amounts stay null until set, so callers must
 * handle null before doing arithmetic.
 */
package com.miremex.bean.buying.bill_confirm_page;

import java.math.BigDecimal;

/**
 * Cost breakdown of one order ("modelOrderCost"). All amounts are in RMB; iCurrency is the
 * currency the commodities are priced in.
 */
public class BillConfirmOrderCost {
    /**
     * equals on BigDecimal also compares scale, so 2.0 and 2.00 differ; use compareTo to check
     * values.
     */
    private BigDecimal decCommodityPrice;//商品费
    private BigDecimal decFremdnessFee;//国外快递费
    private BigDecimal decTransportCost;//国际运费
    private BigDecimal decPurchasingFee;//直邮费
    private BigDecimal decTax;//预收税费
    private BigDecimal decDiscounts;//优惠
    private BigDecimal decTotalPrice;//合计
    private int iCurrency;

    public BigDecimal getDecCommodityPrice() {
        return decCommodityPrice;
    }

    public void setDecCommodityPrice(BigDecimal decCommodityPrice) {
        this.decCommodityPrice = decCommodityPrice;
    }

    public BigDecimal getDecFremdnessFee() {
        return decFremdnessFee;
    }

    public void setDecFremdnessFee(BigDecimal decFremdnessFee) {
        this.decFremdnessFee = decFremdnessFee;
    }

    public BigDecimal getDecTransportCost() {
        return decTransportCost;
    }

    public void setDecTransportCost(BigDecimal decTransportCost) {
        this.decTransportCost = decTransportCost;
    }

    public BigDecimal getDecPurchasingFee() {
        return decPurchasingFee;
    }

    public void setDecPurchasingFee(BigDecimal decPurchasingFee) {
        this.decPurchasingFee = decPurchasingFee;
    }

    public BigDecimal getDecTax() {
        return decTax;
    }

    public void setDecTax(BigDecimal decTax) {
        this.decTax = decTax;
    }

    public BigDecimal getDecDiscounts() {
        return decDiscounts;
    }

    public void setDecDiscounts(BigDecimal decDiscounts) {
        this.decDiscounts = decDiscounts;
    }

    public BigDecimal getDecTotalPrice() {
        return decTotalPrice;
    }

    public void setDecTotalPrice(BigDecimal decTotalPrice) {
        this.decTotalPrice = decTotalPrice;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }
}
