/*
 * Loads an info detail as one combined response and spreads its parts over a view. Built from a
 * ViewGroup, it creates the view helper and a GetInfoDetailV32 fetcher. The fetcher's success
 * callback hands the detail, reviews, order review count, share orders and brand data to the
 * helper. setInfo does the same for a model the caller already has and also asks the view for
 * related items.
 */
package com.miremex.ui.info_detail.content;

import android.content.Context;
import android.view.ViewGroup;

import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.ui.info_detail.content.inter.IInfoContentViewV32;
import com.miremex.ui.info_detail.net.GetInfoDetailV32;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public class InfoContentViewHelperControllerV32 {

    private IInfoContentViewV32 helper;

    private InfoContentViewHelperV32.OnInfoContentListener onInfoContentListener;
    public void setOnInfoContentListener(InfoContentViewHelperV32.OnInfoContentListener onInfoContentListener) {
        this.onInfoContentListener = onInfoContentListener;
        helper.setOnInfoContentListener(onInfoContentListener);
    }

    private GetInfoDetailV32 getInfoDetail;
    private Context context;
    private InfoDetailModelV32 infoDetailModel;

    public InfoContentViewHelperControllerV32(IInfoContentViewV32 helper) {
        this.helper = helper;
    }

    public InfoContentViewHelperControllerV32(ViewGroup parentView) {
        this(new InfoContentViewHelperV32(parentView));

        context = parentView.getContext();
        getInfoDetail = new GetInfoDetailV32(context);
        initListener();
    }

    public void setInfo(InfoDetailModelV32 model){
        helper.setInfoDetail(model.getGetInfoData());
        helper.setInfoReviewList(model.getGetInfoReview());
        helper.setOrdersReviewCount(model.getGetOrdersCommodityReviewCountByInfoID());
        helper.setShareOrderList(model.getGetShareShoppingInfoListByInfoID());
        helper.setBrandInfo(model.getGetInfoBrandData());
        // Needs getGetInfoData() and its result to be non-null, or this throws
        // NullPointerException.
        helper.getMayLike(model.getGetInfoData().getResult().getiInfoID());
    }

    /**
     * The fetcher exists only when the ViewGroup constructor was used; the response comes back
     * through the listener set in initListener.
     */
    public void loadInfoDetailData(int infoID){
        getInfoDetail.getDataWithInfoID(infoID);
    }


    private void initListener() {

        getInfoDetail.setOnBeanDataListener(new OnBeanDataListener<InfoDetailModelV32>() {
            @Override
            public void onSuccess(InfoDetailModelV32 model) {

                infoDetailModel =model;
                // Unlike setInfo, this path does not call getMayLike.
                helper.setInfoDetail(model.getGetInfoData());
                helper.setInfoReviewList(model.getGetInfoReview());
                helper.setOrdersReviewCount(model.getGetOrdersCommodityReviewCountByInfoID());
                helper.setShareOrderList(model.getGetShareShoppingInfoListByInfoID());
                helper.setBrandInfo(model.getGetInfoBrandData());

            }

            // Timeout, empty and complete leave the view as it was.
            @Override
            public void onTimeout() {

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
