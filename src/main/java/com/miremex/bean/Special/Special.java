/*
 * Holds one special as plain fields whose getters and setters store values as given; SpecialInfo
 * extends it with detail fields. listRecommendInfo starts as an empty list, so
 * getListRecommendInfo returns an empty list, not null, until a setter replaces it.
 */
package com.miremex.bean.Special;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（SpecialListQuery / SpecialListQueryWithInfo）。The "WithInfo" query also fills
 * listRecommendInfo with the special's commodities.
 */
public class Special {
    private int iSpecialID;
    private String strSpecialName;
    private String strSpecialImage;//专题图
    private String strSpecialIcon;//角标图
    private int btSpecialLevel;//1 专题下直接是商品
    private int btSpecialType;
    /**
     * The parent is given by both ID and name, which stay 0 and null when unset.
     */
    private int iParentSpecialID;
    private String strParentSpecialName;
    private List<listRecommendInfo> listRecommendInfo = new ArrayList<listRecommendInfo>();

    public int getiSpecialID() {
        return iSpecialID;
    }

    public void setiSpecialID(int iSpecialID) {
        this.iSpecialID = iSpecialID;
    }

    public String getStrSpecialName() {
        return strSpecialName;
    }

    public void setStrSpecialName(String strSpecialName) {
        this.strSpecialName = strSpecialName;
    }

    public String getStrSpecialImage() {
        return strSpecialImage;
    }

    public void setStrSpecialImage(String strSpecialImage) {
        this.strSpecialImage = strSpecialImage;
    }

    public String getStrSpecialIcon() {
        return strSpecialIcon;
    }

    public void setStrSpecialIcon(String strSpecialIcon) {
        this.strSpecialIcon = strSpecialIcon;
    }

    public int getBtSpecialLevel() {
        return btSpecialLevel;
    }

    public void setBtSpecialLevel(int btSpecialLevel) {
        this.btSpecialLevel = btSpecialLevel;
    }

    public int getBtSpecialType() {
        return btSpecialType;
    }

    public void setBtSpecialType(int btSpecialType) {
        this.btSpecialType = btSpecialType;
    }

    public int getiParentSpecialID() {
        return iParentSpecialID;
    }

    public void setiParentSpecialID(int iParentSpecialID) {
        this.iParentSpecialID = iParentSpecialID;
    }

    public String getStrParentSpecialName() {
        return strParentSpecialName;
    }

    public void setStrParentSpecialName(String strParentSpecialName) {
        this.strParentSpecialName = strParentSpecialName;
    }

    /**
     * Returns the list itself, so adding to it changes this special.
     */
    public List<listRecommendInfo> getListRecommendInfo() {
        return listRecommendInfo;
    }

    /**
     * Stores the list as given; after a null, getListRecommendInfo returns null.
     */
    public void setListRecommendInfo(List<listRecommendInfo> listRecommendInfo) {
        this.listRecommendInfo = listRecommendInfo;
    }
}
