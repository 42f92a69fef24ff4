/*
 * Displays a paged grid of product listings for a search or category query described by an
 * InfoListParams object. setArgumensWithInfoListParams stores the params in the arguments. They
 * are read back the first time the fragment is visible, which is also when the fetcher, its
 * callback, the tips banner and the first refresh are set up. Refresh and load-more both go
 * through that fetcher and feed the base class's list listeners, and each refresh success also
 * passes the response's filter list to an optional FilterDataCallBack. When a refresh on channel 4
 * comes back empty, the query is repeated with info type 110, and a success with that type shows a
 * fade-in banner that hides after six seconds.
 */
package com.miremex.ui.search.category_fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.usercenter.BaseGridViewFragmentV2;
import com.miremex.bean.search.SearchFilterListBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.impl.GetInfoListWithBrandJsonNetData_V2;
import com.miremex.util.nfts.net.inter.Object2ArratNetDataCallBack;

public class SearchAndCategoryInfoListFragment extends BaseGridViewFragmentV2<InfoListModel>{

    /**
     * The current query. It is replaced by changeInfoListParams and changed in onRefreshNoMore, so
     * the next refresh sends whatever is stored here.
     */
    private InfoListParams infoListParams;
    /**
     * Created in onFirstUserVisible; beginRefresh and beginLoadMore use it.
     */
    private GetInfoListWithBrandJsonNetData_V2 mGetInfoList_V2;
    /**
     * Cleared after each successful refresh; onUserVisible refreshes only while it is true.
     */
    private boolean shouldRefresh;
    /**
     * Posts the delayed hide of the tips banner on the thread that created the fragment.
     */
    private Handler handler = new Handler();
    private View tipsView;
    TextView tips_tv;
    private FilterDataCallBack filterDataCallBack;

    public void setFilterDataCallBack(FilterDataCallBack filterDataCallBack) {
        this.filterDataCallBack = filterDataCallBack;
    }

    /**
     * Stores the params both in the field and in the argument bundle, and onFirstUserVisible reads
     * the bundle copy. Returns this so it can be chained after construction.
     */
    public SearchAndCategoryInfoListFragment setArgumensWithInfoListParams(InfoListParams infoListParams){
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfoListParams", infoListParams);
        this.infoListParams = infoListParams;
        setArguments(bundle);
        return this;
    }

    //在数据筛选里面修改筛选值，在该页面刷新，所以每次都只保存最新的筛选条件
    public void changeInfoListParams(InfoListParams infoListParams) {
        this.infoListParams = infoListParams;
    }


    private void initTipsView(){
        // The banner is inflated without a parent, then added hidden to the base layout's content
        // container.
        tipsView = LayoutInflater.from(mContext).inflate(R.layout.view_tips_searchandcategory, null, false);
        tips_tv = (TextView) tipsView.findViewById(R.id.tips_tv);
        tips_tv.setText("您想要的宝贝正在上架中..先看看相关推荐吧");
        content_layout_basegridview.addView(tipsView);
        tipsView.setVisibility(View.GONE);
    }

    private void showTipsView(){
        // Sets width and height on the layout params the content layout assigned when the banner
        // was added.
        tipsView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tipsView.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The banner turns visible when the fade-in starts, not before.
        Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        tipsView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // After 6000 ms the banner fades out. Each call to showTipsView posts another delayed
        // hide.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTipsView();
            }
        }, 6000);
    }

    private void hideTipsView(){
        Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
        tipsView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The banner is set to GONE only when the fade-out ends, so the fade plays in
                // full.
                tipsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Shows the loading bar, then starts the base class's refresh.
     */
    public void initData(){
        showLoadingBar();
        onRefresh();
    }

    @Override
    protected BaseCommonAdapter<InfoListModel> getListAdapter() {

        return new MultiColumnListAdapter(mContext, listData);
    }

    @Override
    protected void onItemClick(InfoListModel model, int position) {
        super.onItemClick(model, position);
        // The cast requires mContext to be an Activity.
        UIHelper.showInfoDetailBaseActivity((Activity) mContext,model.getInfoID());
    }

    @Override
    public void beginRefresh() {
        // Sends the currently stored params, including any info type changed by onRefreshNoMore.
        mGetInfoList_V2.refresh(infoListParams);
    }

    @Override
    public void beginLoadMore() {
        mGetInfoList_V2.loadMore();
    }

    @Override
    protected void onFirstUserVisible() {
        // The order matters here: the callback is set before initData starts the first refresh,
        // and the banner exists before any success can show it.
        mGetInfoList_V2 = new GetInfoListWithBrandJsonNetData_V2(mContext);
        infoListParams = (InfoListParams) getArguments().getSerializable("InfoListParams");
        initEvent();
        initTipsView();
        initData();


    }

    private void initEvent(){
        mGetInfoList_V2.setObject2ArratNetDataCallBack(new Object2ArratNetDataCallBack(){
             @Override
             public void onRefreshNoMore(BaseNetDataObjectBean baseNetDataBean) {
                 getOnRefreshListDataListener().onRefreshListDataEmpty();

             }

             @Override
             public void onRefreshSuccess(BaseNetDataObjectBean baseNetDataBean) {
                 // Reads the infoList array for the grid. If a filter callback is registered, it
                 // also receives the filterList array, passed as an Object.
                 getOnRefreshListDataListener().onRefreshListDataSuccess(baseNetDataBean.getJsonArray("infoList",InfoListModel.class));
                 if (filterDataCallBack != null){
                     filterDataCallBack.onSuccess((Object) baseNetDataBean.getJsonArray("filterList", SearchFilterListBean.class));
                 }
             }

             @Override
             public void onRefreshTimeout() {
                 getOnRefreshListDataListener().onRefreshListDataTimeOut();

             }

             @Override
             public void onLoadMoreNoMore() {
                 getOnLoadMoreListDataListener().onLoadMoreListDataEmpty();

             }

             @Override
             public void onLoadMoreSuccess(BaseNetDataObjectBean baseNetDataBean) {
                 getOnLoadMoreListDataListener().onLoadMoreListDataSuccess(baseNetDataBean.getJsonArray("infoList",InfoListModel.class));

             }

             @Override
             public void onLoadMoreTimeout() {
                 getOnLoadMoreListDataListener().onLoadMoreListDataTimeOut();

             }

             @Override
             public void onComplete() {
                 // Stops both the swipe spinner and the loading bar.
                 swipeRefreshLayout.setRefreshing(false);
                 hideLoadingBar();
             }
         });
    }
    @Override
    protected void onUserVisible() {
        if (shouldRefresh) {
            onRefresh();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onRefreshSuccess(Object o) {
        super.onRefreshSuccess(o);
        shouldRefresh = false;
        // Only results fetched with info type 110 show the banner.
        if (infoListParams.getInfoType() == 110){
            showTipsView();
        }

    }

    @Override
    public void onRefreshNoMore() {
       //搜索无结果,添加是否可以转型为相关国货结果
        if (infoListParams.getChanelID() == 4 && infoListParams.getInfoType() != 110){
            // The first empty result on channel 4 switches the stored params to type 110 and
            // refreshes again, and that change stays in infoListParams. Example: channel 4, type 1
            // is empty, so the query is fetched again as type 110; if that is also empty, the next
            // branch clears the list and shows the empty view.
            infoListParams.setInfoType(110);
            mGetInfoList_V2.refresh(infoListParams);
        }else if (infoListParams.getInfoType() == 110){
            // Clears old rows so the empty view is not shown next to earlier results.
            if (listData != null){
                listData.clear();
                mAdapter.notifyDataSetChanged();
            }

            showEmptyView("","没有搜索到相关商品",R.drawable.icon_zhaobudaoshangpin);
        }else {
            // Channels other than 4 fall back to the base class's empty handling.
            super.onRefreshNoMore();
        }
    }

    //回调接口，获取搜索选项筛选值
    public interface FilterDataCallBack {
        /**
         * Receives the filter list as an Object; the receiver has to cast it back to a list of
         * SearchFilterListBean.
         */
        public void onSuccess(Object objectSearchFilterList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fetcher is null if the fragment was never visible.
        if (mGetInfoList_V2 != null) {
            mGetInfoList_V2.cancelCallBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
