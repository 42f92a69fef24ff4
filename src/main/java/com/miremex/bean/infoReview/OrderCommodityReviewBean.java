package com.miremex.bean.infoReview;

import java.util.List;

/**
 * Reply of OrdersCommodityReviewForInfo: one page of buyer reviews ("ReviewInfoList").
 */
public class OrderCommodityReviewBean {
    /**
     * This stays null, not empty, until set, so check it before iterating.
     */
    private List<ReviewInfoListBean> ReviewInfoList;

    public List<ReviewInfoListBean> getReviewInfoList() {
        return ReviewInfoList;
    }

    public void setReviewInfoList(List<ReviewInfoListBean> reviewInfoList) {
        ReviewInfoList = reviewInfoList;
    }
}
