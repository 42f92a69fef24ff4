/*
 * Lists topics as rows, each an image over a commodity strip, ten at a time from the
 * SpecialListQueryWithInfo API, under the parent topic id taken from the intent. beginRefresh and
 * beginLoadMore both go through query, which posts one page and passes on whether it is a refresh
 * or a load-more. Rows are built with TopicViewHeaderAdapter's holder. Their taps come back here
 * through the listener set in setAdapterListener, which picks the next screen.
 */
package com.miremex.ui.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.Special.Special;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.library.AppManager;
import com.miremex.ui.MainActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.base.NftsRequestParams;

import java.util.List;

/**
 * 专题列表：the topics under one parent topic (0 = all), each with its commodities, paged from
 * SpecialListQueryWithInfo. A topic whose level is 1 opens its commodity list, any other opens
 * its own sub-topics here.
 */
public class TopicActivity extends BaseRecyclerViewActivity<Special> {

    public static final String ParentSpecialIDKey = "ParentSpecialID";
    public static final String BarTitleKey = "BarTitle";

    private static final int PAGE_SIZE = 10;

    private int parentSpecialID;
    private int pageIndex = 1;
    private TopicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentSpecialID = getIntent().getIntExtra(ParentSpecialIDKey, 0);
        String barTitle = getIntent().getStringExtra(BarTitleKey);
        if (TextUtils.isEmpty(barTitle))
            barTitle = "专题";
        setTitle(barTitle);

        // The loading bar goes up before the first refresh, so the screen gives feedback while
        // page 1 loads.
        showLoadingBar();
        beginRefresh();
    }

    /**
     * Every value is sent as a string. The special type is always "0" and the page size is
     * PAGE_SIZE, so page 3 is asked for with size 10.
     */
    private void query(int page, boolean isRefresh) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iParentSpecialID", parentSpecialID + "");
        params.add("p_btSpecialType", "0");
        params.add("p_iPageIndex", page + "");
        params.add("p_iPageSize", PAGE_SIZE + "");
        appDataHelper.postListQuery(params, appDataHelper.getUrlWithApi("SpecialListQueryWithInfo"),
                Special.class, isRefresh, this);
    }

    @Override
    public void beginRefresh() {
        // A refresh always restarts from page 1, dropping whatever page count earlier load-mores
        // reached.
        pageIndex = 1;
        query(pageIndex, true);
    }

    @Override
    public void beginLoadMore() {
        // Asks for the next page without advancing pageIndex; only onLoadMoreSuccess moves it, so
        // a failed load-more asks for the same page again. Example: after a refresh pageIndex is
        // 1, a load-more asks for 2, and only its success makes pageIndex 2, so the next load-more
        // asks for 3.
        query(pageIndex + 1, false);
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        pageIndex++;
        super.onLoadMoreSuccess(o);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CommonBaseRecyclerAdapter<Special> getRecyclerAdapter() {
        // The adapter is kept in a field because setAdapterListener assigns its click listener.
        // That method must run after this one, or adapter is still null.
        adapter = new TopicAdapter(getListDatas());
        adapter.setIsAddFooter(true);
        return adapter;
    }

    @Override
    public void setAdapterListener() {
        // Strip taps: a real commodity (nonzero iInfoID) opens its detail page. The load-more
        // tile, whose iInfoID is 0, opens the whole commodity list of the row's topic.
        adapter.topicClickListener = new TopicViewHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Special special, listRecommendInfo listRecommendInfo) {
                if (listRecommendInfo.getiInfoID() != 0) {
                    UIHelper.showInfoDetailBaseActivity(TopicActivity.this, listRecommendInfo.getiInfoID());
                } else {
                    UIHelper.showTopicCommodityActivity(TopicActivity.this, special.getStrSpecialName(), special.getiSpecialID());
                }
            }

            @Override
            public void onTopicImageClick(Special special) {
                // A level-1 topic opens its commodity list. Any other level opens another
                // TopicActivity titled with the topic's name and using its id as the parent.
                if (special.getBtSpecialLevel() == 1) {
                    UIHelper.showTopicCommodityActivity(TopicActivity.this, special.getStrSpecialName(), special.getiSpecialID());
                } else {
                    UIHelper.showTopicActivity(TopicActivity.this, special.getStrSpecialName(), special.getiSpecialID());
                }
            }
        };
    }

    @Override
    public void finish() {
        // Opened from a push notification the app may have no main screen behind this one.
        if (!AppManager.getAppManager().isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests by the same URL string that query posts to, passed as the tag.
        appDataHelper.stopRequestByTag(appDataHelper.getUrlWithApi("SpecialListQueryWithInfo"));
    }

    /**
     * Recycler adapter for the topic rows. It reuses TopicViewHeaderAdapter's row holder, so a row
     * is built and bound the same way as in that list adapter.
     */
    class TopicAdapter extends CommonBaseRecyclerAdapter<Special> {

        TopicViewHeaderAdapter.OnItemClickListener topicClickListener;
        /**
         * Shared by every row as the last tile of its strip; only its image is set.
         */
        private listRecommendInfo loadMoreRecommendInfo = new listRecommendInfo();

        TopicAdapter(List<Special> datas) {
            super(TopicActivity.this, datas);
            loadMoreRecommendInfo.setStrMainImage("file:///android_asset/icon_moretopic.png");
        }

        @Override
        public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
            return new TopicViewHeaderAdapter.TopicViewHolder(mContext, parent);
        }

        @Override
        public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, Special special) {
            ((TopicViewHeaderAdapter.TopicViewHolder) holder).setData(special, loadMoreRecommendInfo, topicClickListener);
        }
    }
}
