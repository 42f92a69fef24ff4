/*
 * Connects an info-detail view to two list fetchers, one for reviews and one for related "may
 * like" items. Built from a ViewGroup, it creates the view helper and both fetchers from that
 * view's context, then registers callbacks that push fetched lists into the helper.
 * setInfoDetailData wraps the detail result, shows it, starts both fetches and reports purchasing
 * status to the listener. onDestroy later closes both fetchers' listeners.
 */
package com.miremex.ui.info_detail.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.infodetail.InfoDetailModelV32;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.ui.info_detail.content.inter.IInfoContentView;
import com.miremex.util.nfts.net.impl.GetInfoReviewListNetData;
import com.miremex.util.nfts.net.impl.GetMayLikeInfoListNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

public class InfoContentViewHelperController {

    private IInfoContentView helper;

    /**
     * Optional; it is kept here for the bottom-bar update and also handed to the helper, so the
     * helper must already exist when the setter runs.
     */
    private InfoContentViewHelper.OnInfoContentListener onInfoContentListener;
    public void setOnInfoContentListener(InfoContentViewHelper.OnInfoContentListener onInfoContentListener) {
        this.onInfoContentListener = onInfoContentListener;
        helper.setOnInfoContentListener(onInfoContentListener);
    }

    private Context mContext;
    private GetInfoReviewListNetData getInfoReviewListNetData;
    private GetMayLikeInfoListNetData getMayLikeInfoListNetData;

    /**
     * Only this constructor creates the context and both fetchers, so setInfoDetailData and
     * onDestroy need an instance built this way.
     */
    public InfoContentViewHelperController(ViewGroup parentView) {
        this(new InfoContentViewHelper(parentView));

        mContext = parentView.getContext();
        getInfoReviewListNetData = new GetInfoReviewListNetData(mContext);
        getMayLikeInfoListNetData = new GetMayLikeInfoListNetData(mContext);

        initListener();
    }

    public InfoContentViewHelperController(IInfoContentView helper) {
        this.helper = helper;

    }

    public void loadInfoDetatilData(int infoID){

    }

    public void setInfoDetailData(InfoDetailModelV32.InfoData.InfoDataResult infoData){

        InfoDetailModel infoDetailModel = new InfoDetailModel();
        infoDetailModel.setInfoDataResult(infoData);

        // The detail is shown before the fetches start; their results arrive later through the
        // callbacks registered in initListener.
        helper.setInfoDetail(infoDetailModel);
        refreshMaylikeData(infoDetailModel);

        // Requests reviews for the same info ID; success fills the review list and an empty result
        // switches the view to its no-review state.
        getInfoReviewListNetData.refresh(infoDetailModel.getInfoID(), 1, 1, 6);

        // The listener is optional, so the bottom bar is only updated when one was set.
        if(onInfoContentListener != null){
            onInfoContentListener.setBottomBarStatus(infoDetailModel.getIsPurchasing());
        }

    }

    public void setInfoReviewData(){

    }


    private void initListener() {

        getMayLikeInfoListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object o) {
                // The success object must be an ArrayList, or this cast throws ClassCastException.
                List<InfoListModel> maylikelist = (ArrayList<InfoListModel>) o;
                helper.setMayLikeList(maylikelist);
            }

            @Override
            public void onRefreshListDataEmpty() {

            }

            @Override
            public void onRefreshListDataTimeOut() {

            }
        });

        getInfoReviewListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object o) {
                helper.setInfoReviewList((List<ReviewModel>) o);
            }

            @Override
            public void onRefreshListDataEmpty() {
                helper.setInfoReviewNodata();
            }

            @Override
            public void onRefreshListDataTimeOut() {

            }
        });
    }

    private void refreshMaylikeData(InfoDetailModel infoDetailModel) {

        String tempcaturl = infoDetailModel.getCatUrl();
        if (!TextUtils.isEmpty(tempcaturl) && tempcaturl.contains(",")) {

            String[] caturlarray = tempcaturl.split(",");
            for (String caturl : caturlarray) {
                if (!TextUtils.isEmpty(caturl)) {

                    break;
                }
            }
        }

        // The request is keyed on the info ID alone, with both string arguments empty; its result
        // reaches setMayLikeList through the callback.
        getMayLikeInfoListNetData.refresh(
                infoDetailModel.getInfoID(), 0, 0, 8,
                "", "");

    }

    public void onDestroy(){
        getInfoReviewListNetData.closeListener();
        getMayLikeInfoListNetData.closeListener();
    }

}
