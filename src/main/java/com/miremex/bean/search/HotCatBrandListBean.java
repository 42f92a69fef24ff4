/*
 * Pairs a category name with its hot brands as plain fields. The list stays null until set, and
 * the setter keeps the caller's list itself rather than a copy.
 */
package com.miremex.bean.search;

import java.util.List;

/**
 * 一个分类下的热门品牌
 */
public class HotCatBrandListBean {

    private String strCatName;
    private List<HotCatBrandBean> listHotBrand;

    public String getStrCatName() {
        return strCatName;
    }

    public void setStrCatName(String strCatName) {
        this.strCatName = strCatName;
    }

    public List<HotCatBrandBean> getListHotBrand() {
        return listHotBrand;
    }

    public void setListHotBrand(List<HotCatBrandBean> listHotBrand) {
        this.listHotBrand = listHotBrand;
    }
}
