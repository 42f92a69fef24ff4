/*
 * Holds one buyer review as five plain fields behind getters and setters. TraderReviewBean extends
 * it and adds nothing, so trader reviews and info reviews share exactly these fields.
 */
package com.miremex.bean.infoReview;

/**
 * One buyer's review of an ordered commodity (a "ReviewInfoList" item of
 * OrdersCommodityReviewForInfo and OrdersCommodityReviewForTrader). iReviewType is the rating
 * given with OrdersCommodityReviewInsertV2.
 */
public class ReviewInfoListBean {
    private String strNickName;
    private String strHeadImage;
    private String strReviewContent;
    /**
     * The review time stays the string that was received and is not parsed into a date, so any
     * code that formats or sorts by time must parse it itself.
     */
    private String dtReviewTime;
    /**
     * A bare int with no mapping here; it reads as 0 when it was never set.
     */
    private int iReviewType;

    public String getStrNickName() {
        return strNickName;
    }

    public void setStrNickName(String strNickName) {
        this.strNickName = strNickName;
    }

    public String getStrHeadImage() {
        return strHeadImage;
    }

    public void setStrHeadImage(String strHeadImage) {
        this.strHeadImage = strHeadImage;
    }

    public String getStrReviewContent() {
        return strReviewContent;
    }

    public void setStrReviewContent(String strReviewContent) {
        this.strReviewContent = strReviewContent;
    }

    public String getDtReviewTime() {
        return dtReviewTime;
    }

    public void setDtReviewTime(String dtReviewTime) {
        this.dtReviewTime = dtReviewTime;
    }

    public int getiReviewType() {
        return iReviewType;
    }

    public void setiReviewType(int iReviewType) {
        this.iReviewType = iReviewType;
    }
}
