package com.miremex.bean.kefu;

import java.io.Serializable;

/**
 * What a consult chat is about, handed to ConsultActivity in an Intent: either a commodity being
 * chosen (title, image, tag, price, count, mall, info URL) or an existing order (ID, status, mall,
 * description, image). The fields of the other kind stay null.
 */
public class ChatOrderInfoModel implements Serializable {
    private String orderID;
    private String orderStatus;
    private String commodityDes;
    private String infoTitle;
    private String mainImage;
    private String commodityTagName;
    /**
     * price and count are kept as text to show, and nothing here checks that they are numbers.
     */
    private String price;
    private String count;
    private String mallName;
    private String infoUrl;

    /**
     * About a commodity the user is choosing.
     */
    public ChatOrderInfoModel(String infoTitle, String mainImage, String commodityTagName,
                              String price, String count, String mallName, String infoUrl) {
        this.infoTitle = infoTitle;
        this.mainImage = mainImage;
        this.commodityTagName = commodityTagName;
        this.price = price;
        this.count = count;
        this.mallName = mallName;
        this.infoUrl = infoUrl;
    }

    /**
     * About one of the user's orders.
     */
    public ChatOrderInfoModel(String orderID, String orderStatus, String mallName,
                              String commodityDes, String mainImage) {
        this.orderID = orderID;
        this.orderStatus = orderStatus;
        this.mallName = mallName;
        this.commodityDes = commodityDes;
        this.mainImage = mainImage;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCommodityDes() {
        return commodityDes;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getCommodityTagName() {
        return commodityTagName;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getMallName() {
        return mallName;
    }

    public String getInfoUrl() {
        return infoUrl;
    }
}
