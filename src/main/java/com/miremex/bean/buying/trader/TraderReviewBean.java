package com.miremex.bean.buying.trader;

import com.miremex.bean.infoReview.ReviewInfoListBean;

/**
 * One review of a trader's orders (OrdersCommodityReviewForTrader "ReviewInfoList" item): the
 * same shape as the reviews listed for an info.
 */
public class TraderReviewBean extends ReviewInfoListBean {
}
