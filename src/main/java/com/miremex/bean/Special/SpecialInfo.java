/*
 * Extends Special with two strings for the detail page, each with a plain getter and setter; the
 * commodity list and the other fields come from Special.
 */
package com.miremex.bean.Special;

/**
 * 专题详情（SpecialInfoBySpecialID）：the special with its text, header image and commodities.
 */
public class SpecialInfo extends Special {
    private String strSpecialContent;//专题介绍
    private String strSpecialDetailImage;//详情页头图

    public String getStrSpecialContent() {
        return strSpecialContent;
    }

    public void setStrSpecialContent(String strSpecialContent) {
        this.strSpecialContent = strSpecialContent;
    }

    public String getStrSpecialDetailImage() {
        return strSpecialDetailImage;
    }

    public void setStrSpecialDetailImage(String strSpecialDetailImage) {
        this.strSpecialDetailImage = strSpecialDetailImage;
    }
}
