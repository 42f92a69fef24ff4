/*
 * Holds a category and its parent as five strings, set either one by one through the setters or
 * all at once through the five-argument constructor.
 */
package com.miremex.bean.search;

/**
 * 一个分类，及其上级分类
 */
public class CategoryBean {

    private String catUrl;
    private String catName;
    private String parentUrl;
    private String parentName;
    private String catImage;

    /**
     * Declared explicitly because the five-argument constructor would otherwise remove the
     * no-argument one; with this constructor every field starts null.
     */
    public CategoryBean() {
    }

    /**
     * The arguments go in the order catUrl, catName, parentUrl, parentName, catImage. Since all
     * five are Strings, swapping two of them still compiles without any warning.
     */
    public CategoryBean(String catUrl, String catName, String parentUrl, String parentName, String catImage) {
        this.catUrl = catUrl;
        this.catName = catName;
        this.parentUrl = parentUrl;
        this.parentName = parentName;
        this.catImage = catImage;
    }

    public String getCatUrl() {
        return catUrl;
    }

    public void setCatUrl(String catUrl) {
        this.catUrl = catUrl;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getParentUrl() {
        return parentUrl;
    }

    public void setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getCatImage() {
        return catImage;
    }

    public void setCatImage(String catImage) {
        this.catImage = catImage;
    }
}
