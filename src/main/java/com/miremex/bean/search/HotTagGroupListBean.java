/*
 * Pairs a group's type name and display name with the tags in that group; nothing here fills or
 * checks the list, so it is null until setListHotTag is called.
 */
package com.miremex.bean.search;

import java.util.List;

/**
 * 一组热门标签，strGroupUrl是组的类型（TagType的名字）
 */
public class HotTagGroupListBean {

    private String strGroupUrl;
    private String strGroupName;
    /**
     * The getter returns this same list object, so changes a caller makes to it are seen here as
     * well.
     */
    private List<HotTagGroupBean> listHotTag;

    public String getStrGroupUrl() {
        return strGroupUrl;
    }

    public void setStrGroupUrl(String strGroupUrl) {
        this.strGroupUrl = strGroupUrl;
    }

    public String getStrGroupName() {
        return strGroupName;
    }

    public void setStrGroupName(String strGroupName) {
        this.strGroupName = strGroupName;
    }

    public List<HotTagGroupBean> getListHotTag() {
        return listHotTag;
    }

    public void setListHotTag(List<HotTagGroupBean> listHotTag) {
        this.listHotTag = listHotTag;
    }
}
