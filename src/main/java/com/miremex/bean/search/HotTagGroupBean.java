/*
 * Holds one search tag as a serializable value: its type name, query value, display names, image
 * and sort order, filled by the constructors or the setters. The four-argument constructor sets
 * type, query value, name and full name. The six-argument one chains to it and adds the English
 * name and the image. Fields a constructor does not set stay null, and orderby stays 0.
 * SearchFilterBean extends this class and inherits toString unchanged.
 */
package com.miremex.bean.search;

import java.io.Serializable;

/**
 * 一个搜索标签：strGroupUrl是它的类型（TagType的名字），strTagUrl是查询用的值。
 * toString()是全名加类型，用作搜索历史去重的键。
 */
public class HotTagGroupBean implements Serializable {

    /**
     * 标签类型(CatUrl：分类, BrandUrl：品牌, MallUrl：商家, KeyWord：关键字, Sort：排序)
     */
    public enum TagType {
        CatUrl, BrandUrl, MallUrl, KeyWord, Sort
    }

    /**
     * Type of the tag, expected to hold a TagType name such as "CatUrl"; it stays null after the
     * no-argument constructor until the setter is called.
     */
    private String strGroupUrl;
    private String strTagUrl;
    private String strTagName;
    private String strTagEngName;
    private String strFullTagName;
    private String strTagImg;
    /**
     * Sort position; no constructor assigns it, so it is 0 unless setOrderby is called.
     */
    private int orderby;

    public HotTagGroupBean() {
    }

    public HotTagGroupBean(String strGroupUrl, String strTagUrl, String strTagName, String strFullTagName) {
        this.strGroupUrl = strGroupUrl;
        this.strTagUrl = strTagUrl;
        this.strTagName = strTagName;
        this.strFullTagName = strFullTagName;
    }

    public HotTagGroupBean(String strGroupUrl, String strTagUrl, String strTagName, String strTagEngName,
                           String strFullTagName, String strTagImg) {
        // Chaining first keeps the four shared fields assigned in one place, and Java requires
        // this call to be the constructor's first statement.
        this(strGroupUrl, strTagUrl, strTagName, strFullTagName);
        this.strTagEngName = strTagEngName;
        this.strTagImg = strTagImg;
    }

    public String getStrGroupUrl() {
        return strGroupUrl;
    }

    public void setStrGroupUrl(String strGroupUrl) {
        this.strGroupUrl = strGroupUrl;
    }

    public String getStrTagUrl() {
        return strTagUrl;
    }

    public void setStrTagUrl(String strTagUrl) {
        this.strTagUrl = strTagUrl;
    }

    public String getStrTagName() {
        return strTagName;
    }

    public void setStrTagName(String strTagName) {
        this.strTagName = strTagName;
    }

    public String getStrTagEngName() {
        return strTagEngName;
    }

    public void setStrTagEngName(String strTagEngName) {
        this.strTagEngName = strTagEngName;
    }

    public String getStrFullTagName() {
        return strFullTagName;
    }

    public void setStrFullTagName(String strFullTagName) {
        this.strFullTagName = strFullTagName;
    }

    public String getStrTagImg() {
        return strTagImg;
    }

    public void setStrTagImg(String strTagImg) {
        this.strTagImg = strTagImg;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    @Override
    public String toString() {
        // Joins the two fields with no separator, and string concatenation writes a null field as
        // the text "null". Example: full name "Nike Shoes" with type "BrandUrl" gives "Nike
        // ShoesBrandUrl", while the same name under "CatUrl" gives a different key.
        return strFullTagName + strGroupUrl;
    }
}
