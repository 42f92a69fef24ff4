/*
 * Stand-in for TalkingData's appcpa Order (ad tracking, not served): an order as
 * TalkingDataAppCpa.onPlaceOrder receives it.
 */
package com.tendcloud.appcpa;

public class Order {

    private final String orderId;
    private final int total;
    private final String currencyType;

    private Order(String orderId, int total, String currencyType) {
        this.orderId = orderId;
        this.total = total;
        this.currencyType = currencyType;
    }

    public static Order createOrder(String orderId, int total, String currencyType) {
        return new Order(orderId, total, currencyType);
    }

    public String getOrderId() {
        return orderId;
    }

    public int getTotal() {
        return total;
    }

    public String getCurrencyType() {
        return currencyType;
    }
}
