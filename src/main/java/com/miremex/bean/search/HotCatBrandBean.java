/*
 * Holds one brand as four strings, its URL, name, English name and logo, with getters and setters
 * and no checks. BrandBean extends it with an index letter, and HotCatBrandListBean groups brands
 * of this type under a category name.
 */
package com.miremex.bean.search;

/**
 * 一个品牌
 */
public class HotCatBrandBean {

    private String strBrandUrl;
    private String strBrandName;
    private String strBrandEngName;
    private String strBrandLogo;

    public String getStrBrandUrl() {
        return strBrandUrl;
    }

    public void setStrBrandUrl(String strBrandUrl) {
        this.strBrandUrl = strBrandUrl;
    }

    public String getStrBrandName() {
        return strBrandName;
    }

    public void setStrBrandName(String strBrandName) {
        this.strBrandName = strBrandName;
    }

    public String getStrBrandEngName() {
        return strBrandEngName;
    }

    public void setStrBrandEngName(String strBrandEngName) {
        this.strBrandEngName = strBrandEngName;
    }

    public String getStrBrandLogo() {
        return strBrandLogo;
    }

    public void setStrBrandLogo(String strBrandLogo) {
        this.strBrandLogo = strBrandLogo;
    }
}
