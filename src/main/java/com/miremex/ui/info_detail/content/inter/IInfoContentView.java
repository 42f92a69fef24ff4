/*
 * Defines what the older info-content controller calls to show the detail, its review and
 * related-item lists, and an empty review state.
 */
package com.miremex.ui.info_detail.content.inter;

import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.ui.info_detail.content.InfoContentViewHelper;

import java.util.List;

public interface IInfoContentView {
    void setMayLikeList(List<InfoListModel> mayLikeList);
    void setInfoDetail(InfoDetailModel infoDetail);
    void setInfoReviewList(List<ReviewModel> reviewList);
    void setOnInfoContentListener(InfoContentViewHelper.OnInfoContentListener onInfoContentListener);
    /**
     * Called when the review fetch reports no data.
     */
    void setInfoReviewNodata();
}
