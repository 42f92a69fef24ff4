/*
 * Groups filter items under one type name; the list field reuses the name listHotTag but holds
 * SearchFilterBean items, and it is null until set.
 */
package com.miremex.bean.search;

import java.util.List;

/**
 * 一组筛选项，strGroupUrl是组的类型（TagType的名字）
 */
public class SearchFilterListBean {

    private String strGroupUrl;
    private List<SearchFilterBean> listHotTag;

    public String getStrGroupUrl() {
        return strGroupUrl;
    }

    public void setStrGroupUrl(String strGroupUrl) {
        this.strGroupUrl = strGroupUrl;
    }

    public List<SearchFilterBean> getListHotTag() {
        return listHotTag;
    }

    public void setListHotTag(List<SearchFilterBean> listHotTag) {
        this.listHotTag = listHotTag;
    }
}
