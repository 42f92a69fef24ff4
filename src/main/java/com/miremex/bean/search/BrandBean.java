/*
 * Adds to the inherited brand fields a single index-letter string, which is stored as given and
 * never checked.
 */
package com.miremex.bean.search;

/**
 * 全部品牌列表中的一个品牌，带索引字母
 */
public class BrandBean extends HotCatBrandBean {

    private String brandLetter;

    public String getBrandLetter() {
        return brandLetter;
    }

    public void setBrandLetter(String brandLetter) {
        this.brandLetter = brandLetter;
    }
}
