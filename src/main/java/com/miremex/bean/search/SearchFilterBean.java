/*
 * Adds a price range to the tag bean, so a filter can be handled wherever a HotTagGroupBean is
 * expected; the four-argument constructor passes the tag fields straight to the parent.
 */
package com.miremex.bean.search;

/**
 * 搜索结果的筛选项：一个标签，价格筛选时另带价格区间
 */
public class SearchFilterBean extends HotTagGroupBean {

    /**
     * Lower and upper price bounds; neither constructor assigns them, so both read 0 until their
     * setters are called.
     */
    private int smallPrice;
    private int bigPrice;

    public SearchFilterBean() {
    }

    public SearchFilterBean(String strGroupUrl, String strTagUrl, String strTagName, String strFullTagName) {
        super(strGroupUrl, strTagUrl, strTagName, strFullTagName);
    }

    public int getSmallPrice() {
        return smallPrice;
    }

    public void setSmallPrice(int smallPrice) {
        this.smallPrice = smallPrice;
    }

    public int getBigPrice() {
        return bigPrice;
    }

    public void setBigPrice(int bigPrice) {
        this.bigPrice = bigPrice;
    }
}
