/*
 * Holds a mall's URL key and its display name through plain setters; both stay null until set.
 */
package com.miremex.bean.search;

/**
 * 一个商城
 */
public class MallBean {

    private String strMallUrl;
    private String strMallName;

    public String getStrMallUrl() {
        return strMallUrl;
    }

    public void setStrMallUrl(String strMallUrl) {
        this.strMallUrl = strMallUrl;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }
}
