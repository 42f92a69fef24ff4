/*
 * Holds one home-page menu icon as five plain fields with getters and setters, and no checks.
 */
package com.miremex.bean.homeshow;

/**
 * 首页功能菜单项（HomePageShow 的 IcoData）。icoCode names a UIHelper.FunctionType; icoUrl is
 * its argument (a URL, a channel or special ID, ...).
 */
public class MainMenuModel {
    private int icoID;
    private String icoName;
    private String icoImage;
    /**
     * Both are kept as plain strings; this class never matches icoCode against a function type or
     * parses icoUrl, so an unknown code or an empty argument is stored as it is.
     */
    private String icoCode;
    private String icoUrl;

    public int getIcoID() {
        return icoID;
    }

    public void setIcoID(int icoID) {
        this.icoID = icoID;
    }

    public String getIcoName() {
        return icoName;
    }

    public void setIcoName(String icoName) {
        this.icoName = icoName;
    }

    public String getIcoImage() {
        return icoImage;
    }

    public void setIcoImage(String icoImage) {
        this.icoImage = icoImage;
    }

    public String getIcoCode() {
        return icoCode;
    }

    public void setIcoCode(String icoCode) {
        this.icoCode = icoCode;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }
}
