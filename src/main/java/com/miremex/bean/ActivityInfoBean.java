/*
 * Holds one activity reply as plain fields, each with a getter and setter that store the value as
 * given, with no checks; the strings stay null until set.
 */
package com.miremex.bean;

/**
 * 活动信息（GetActivityInfo 的 result）。iActivityID 为 0 表示当前没有活动。
 */
public class ActivityInfoBean {
    /**
     * An int defaults to 0, so a reply without this field reads as no activity.
     */
    private int iActivityID;
    private String strActivityTitle;
    private String strActivityImageUrl;//活动图片
    private String strActivityCloseImageUrl;//关闭按钮图片
    private String strInfoUrl;//点击活动图片打开的链接

    public int getiActivityID() {
        return iActivityID;
    }

    public void setiActivityID(int iActivityID) {
        this.iActivityID = iActivityID;
    }

    public String getStrActivityTitle() {
        return strActivityTitle;
    }

    public void setStrActivityTitle(String strActivityTitle) {
        this.strActivityTitle = strActivityTitle;
    }

    public String getStrActivityImageUrl() {
        return strActivityImageUrl;
    }

    public void setStrActivityImageUrl(String strActivityImageUrl) {
        this.strActivityImageUrl = strActivityImageUrl;
    }

    public String getStrActivityCloseImageUrl() {
        return strActivityCloseImageUrl;
    }

    public void setStrActivityCloseImageUrl(String strActivityCloseImageUrl) {
        this.strActivityCloseImageUrl = strActivityCloseImageUrl;
    }

    public String getStrInfoUrl() {
        return strInfoUrl;
    }

    public void setStrInfoUrl(String strInfoUrl) {
        this.strInfoUrl = strInfoUrl;
    }
}
