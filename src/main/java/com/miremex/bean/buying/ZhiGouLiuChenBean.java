/*
 * Holds one entry of the direct-purchase explanation as title, image and content strings, stored
 * and returned as given, with no checks.
 */
package com.miremex.bean.buying;

/**
 * 直购流程说明（daigoushuomingjson.txt）：{title, image, content}.
 */
public class ZhiGouLiuChenBean {
    private String title;
    private String image;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
