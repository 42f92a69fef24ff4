package com.miremex.bean.buying.bill;

/**
 * One order to pay on the settlement page: its ID and its total price.
 */
public class Bill {
    /**
     * Set only through the constructor; a Bill never changes once made.
     */
    private long orderID;
    private double price;

    public Bill(long orderID, double price) {
        this.orderID = orderID;
        this.price = price;
    }

    public long getOrderID() {
        return orderID;
    }

    public double getPrice() {
        return price;
    }
}
