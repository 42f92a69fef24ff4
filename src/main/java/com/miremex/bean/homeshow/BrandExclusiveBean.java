/*
 * Holds one brand sale as plain fields: an ID, a title, a list image, a detail header image, an
 * introduction text and the recommended infos shown with it. The only logic is the default value
 * of the info list. The other fields have no initial value, so the strings start null and the ID
 * starts at 0.
 */
package com.miremex.bean.homeshow;

import com.miremex.bean.Special.listRecommendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 品质特卖（BrandExclusiveData, BrandExclusiveListQueryWithInfo, BrandExclusiveInfoByBrandExclusiveID）.
 */
public class BrandExclusiveBean {
    private int iBrandExclusiveID;
    private String strBrandExclusiveTitle;
    private String strBrandImage;//列表图
    private String strBrandDetailImage;//详情页头图
    private String strBrandContent;//特卖介绍
    /**
     * Starts as an empty list so that a sale built without infos can be iterated at once.
     * setListRecommendInfo replaces it with the caller's list, which may be null, so this
     * guarantee lasts only until the setter is called.
     */
    private List<listRecommendInfo> listRecommendInfo = new ArrayList<listRecommendInfo>();

    public int getiBrandExclusiveID() {
        return iBrandExclusiveID;
    }

    public void setiBrandExclusiveID(int iBrandExclusiveID) {
        this.iBrandExclusiveID = iBrandExclusiveID;
    }

    public String getStrBrandExclusiveTitle() {
        return strBrandExclusiveTitle;
    }

    public void setStrBrandExclusiveTitle(String strBrandExclusiveTitle) {
        this.strBrandExclusiveTitle = strBrandExclusiveTitle;
    }

    public String getStrBrandImage() {
        return strBrandImage;
    }

    public void setStrBrandImage(String strBrandImage) {
        this.strBrandImage = strBrandImage;
    }

    public String getStrBrandDetailImage() {
        return strBrandDetailImage;
    }

    public void setStrBrandDetailImage(String strBrandDetailImage) {
        this.strBrandDetailImage = strBrandDetailImage;
    }

    public String getStrBrandContent() {
        return strBrandContent;
    }

    public void setStrBrandContent(String strBrandContent) {
        this.strBrandContent = strBrandContent;
    }

    public List<listRecommendInfo> getListRecommendInfo() {
        return listRecommendInfo;
    }

    public void setListRecommendInfo(List<listRecommendInfo> listRecommendInfo) {
        this.listRecommendInfo = listRecommendInfo;
    }
}
