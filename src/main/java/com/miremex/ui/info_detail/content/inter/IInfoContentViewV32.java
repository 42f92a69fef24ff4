/*
 * Defines the view side of the V32 info detail screen, with one setter per part of the combined
 * InfoDetailModelV32 response.
 */
package com.miremex.ui.info_detail.content.inter;

import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.ui.info_detail.content.InfoContentViewHelperV32;

public interface IInfoContentViewV32 {
    void setInfoDetail(InfoDetailModelV32.InfoData infoData);
    void setInfoReviewList(InfoDetailModelV32.InfoReview infoReviewList);
    void setOrdersReviewCount(InfoDetailModelV32.OrdersCommodityReviewCount ordersCommodityReviewCount);
    void setShareOrderList(InfoDetailModelV32.ShareShoppingInfoList shareOrderList);
    void setBrandInfo(InfoDetailModelV32.BrandData brandInfo);
    void setOnInfoContentListener(InfoContentViewHelperV32.OnInfoContentListener onInfoContentListener);
    void setInfoReviewNoData();
    /**
     * Called by setInfo with the info ID taken from the detail result.
     */
    void getMayLike(int iInfoID);
}
