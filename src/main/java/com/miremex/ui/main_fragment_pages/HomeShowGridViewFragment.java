/*
 * Shows the home page as a multi-column product grid with three header views above it: a promotion
 * banner, a function menu and a topic section. Refreshing adds the headers on the first pass only,
 * then reloads each header's data and the main list for channel 0. When the main list refresh
 * succeeds, pinned items are fetched and inserted at the top. Topic data is cached as JSON so an
 * empty or timed-out reply can still show the last good topics. A count of load-more calls is
 * saved to the cache when the fragment is hidden and logged as an event on the next refresh.
 */
package com.miremex.ui.main_fragment_pages;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.usercenter.BaseGridViewFragmentV2;
import com.miremex.bean.Special.Special;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.MainMenuModel;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.library.DensityUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.ui.topic.TopicViewHeaderAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.GetInfoList;
import com.miremex.view.MainMenuView;
import com.miremex.view.TopicListView;
import com.miremex.view.promotionview.PromotionRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeShowGridViewFragment extends BaseGridViewFragmentV2<InfoListModel> {
    /**
     * Loads the main list; its refresh and load-more results go to the base class listeners, and
     * this class's onRefreshSuccess override then adds the pinned items.
     */
    private GetInfoList getInfoList;
    private InfoListParams infoListParams;
    private PromotionRecycleView promotionView;
    private MainMenuView mainMenuView;

    private LinearLayout topicHeaderLayout;
    private LinearLayout topicHeaderContentLayout;
    private TopicListView listview_topic;

    private static final String TAG = "HomeShowGridViewFragment";
    private NftsCacheUtil cacheUtil;
    /**
     * Counts load-more calls since the last refresh; initViewsAndEvents replaces the initial 1
     * with the cached value before any refresh runs.
     */
    private int homeloadPage = 1;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        getInfoList = new GetInfoList(mContext);
        getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());

        infoListParams = InfoListParams.creatWithChanelID(0);

        cacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
        // The count saved when the fragment was last hidden is read before beginRefresh, so that
        // refresh logs the previous session's page count.
        homeloadPage = cacheUtil.getInt("homeloadpage", 0);

        // Both view set-ups must come before setlistener and beginRefresh, which use
        // promotionView, mainMenuView and topicHeaderLayout.
        initViewID();
        initTopicViewID();

        setlistener();

        beginRefresh();
        showLoadingBar();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // The banner runs only while the page is visible and is stopped again in onUserInvisible.
        if (promotionView != null)
            promotionView.start();
    }

    @Override
    protected void onUserInvisible() {
        if (promotionView != null)
            promotionView.stop();
        // Saves the load-more count so the next refresh can log it, even after the fragment is
        // rebuilt.
        cacheUtil.put("homeloadpage", homeloadPage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setlistener() {

        // Tapping a banner opens its website with its name as the title, then logs an
        // Advertisement event.
        promotionView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PromotionModel promotionModel) {
                UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(),
                        (Activity) mContext);
                EventUtil.onEvent(mContext, EventUtil.EventID.Advertisement);
            }
        });

        mainMenuView.setOnItemClickListener(new MainMenuView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MainMenuModel mainMenuModel) {
                UIHelper.showFunctionView((Activity) mContext, mainMenuModel);
                Map<String, String> map = new HashMap<>();
                // String concatenation turns both menu values into strings for the event map.
                map.put("id", "" + mainMenuModel.getIcoID());
                map.put("name", "" + mainMenuModel.getIcoName());
                EventUtil.onEvent(mContext, EventUtil.EventID.HomeFunctionClick, map);
            }
        });
    }

    @Override
    protected void onItemClick(InfoListModel item, int position) {
        super.onItemClick(item, position);

//        如果item为空，则这是第一个网格无数据，需要设置位按钮图片

        if (item != null) {
            // A real item opens its detail page; a null item reloads the menu data instead.
            UIHelper.showInfoDetailBaseActivity((Activity) mContext, item.getInfoID());
            EventUtil.onEvent(mContext, EventUtil.EventID.HomeCommodityClick);
        } else {
            if (mainMenuView != null)
                mainMenuView.initData();
        }
    }

    private void initViewID() {
        // Both header views are built in code, and each needs initViews before it is added to the
        // grid.
        promotionView = new PromotionRecycleView(mContext);
        promotionView.setSwipeLayout(swipeRefreshLayout);
        promotionView.initViews();

        mainMenuView = new MainMenuView(mContext);
        mainMenuView.initViews();
    }

    @Override
    protected BaseCommonAdapter<InfoListModel> getListAdapter() {
        // The adapter is built over the shared listData, so the pinned items that getTopList
        // inserts show up after notifyDataSetChanged.
        return new MultiColumnListAdapter(mContext, listData);
    }

    @Override
    public void beginRefresh() {
        // Every refresh reloads the banner, the menu, the topics and the main list; these are
        // separate requests and are not ordered against each other.
        addHeadView();
        promotionView.initPromotionData("", "0");
        mainMenuView.initData();
        initTopicData();
        getInfoList.refresh(infoListParams);
        // For example, after three load-more calls the fragment is hidden and 3 is cached; the
        // next refresh logs Page "3" and resets the count to 0.
        if (homeloadPage > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("Page", "" + homeloadPage);
            EventUtil.onEvent(mContext, EventUtil.EventID.HomeLoadPage, map);
            homeloadPage = 0;
        }
    }

    @Override
    public void beginLoadMore() {
        getInfoList.loadMode();
        // The count goes up on every call, whatever the request's outcome.
        homeloadPage++;
    }

    public void addHeadView() {
        if (promotionView == null)
            return;
        // The zero-header check makes the headers go in only once, on the first refresh. The order
        // of addHeaderView sets the display order: banner, then menu, then topics.
        if (gridView.getHeaderViewCount() == 0) {
            promotionView.start();
            gridView.addHeaderView(promotionView);
            gridView.addIgnoredView(promotionView);
            gridView.addHeaderView(mainMenuView);
            gridView.addHeaderView(topicHeaderLayout);
        }
    }

    @Override
    public void onLoadMoreSuccess(Object object) {
        super.onLoadMoreSuccess(object);
    }

    private void initTopicViewID() {
        // The layout is inflated against gridView but not attached to it; addHeadView adds it
        // later as a grid header.
        topicHeaderLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_header_topicview, gridView, false);
        topicHeaderContentLayout = (LinearLayout) topicHeaderLayout.findViewById(R.id.header_topicview_layout);
        listview_topic = (TopicListView) topicHeaderLayout.findViewById(R.id.listview_topicview_header);
    }


    /**
     * A new adapter is built on every call, but the title header, the footer banners and the
     * footer click listener are added only while the topic list has no header, so repeat calls do
     * not stack them.
     */
    private void setTopicData(final List<Special> mTopicData) {
        int screenWidth = GlobalContext.getInstance().getScreenWidth();
        TopicViewHeaderAdapter headerAdapter = new TopicViewHeaderAdapter(mTopicData, mContext);

        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.header_topicview_title, null);
        if (listview_topic.getHeaderViewsCount() == 0) {
            listview_topic.addHeaderView(headerLayout);
            LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_banner_topic, null);
            listview_topic.addFooterView(footerLayout);
            // Full screen width and one fifth of it in height, e.g. a 1080 px screen gives 1080 x
            // 216 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth / 5);
            ImageView moreTopic_iv = (ImageView) footerLayout.findViewById(R.id.moretopic_iv);
            ImageView chengnuo_iv = (ImageView) footerLayout.findViewById(R.id.chengnuo_iv);

            moreTopic_iv.setLayoutParams(params);
            params.setMargins(0, DensityUtil.dip2px(mContext, 10), 0, 0);
            chengnuo_iv.setLayoutParams(params);

            moreTopic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic list with the fixed title "专题" and id 0.
                    UIHelper.showTopicActivity((Activity) mContext, "专题", 0);
                }
            });
        }

        listview_topic.setAdapter(headerAdapter);

        // The content height is set by hand: per topic, 0.6 of the screen width plus 180dp, then
        // two footer rows of a fifth of the width, plus 70dp. With a 1080 px screen, 2 topics, and
        // dip2px giving 540 for 180dp and 210 for 70dp, this is (648 + 540) * 2 + 432 + 210 = 3018
        // px.
        topicHeaderContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                ((int) (0.6 * screenWidth) + DensityUtil.dip2px(mContext, 180)) * mTopicData.size() + screenWidth / 5 * 2 + DensityUtil.dip2px(mContext, 70)));


        headerAdapter.setOnItemClickListener(new TopicViewHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Special special, listRecommendInfo listRecommendInfo) {
                // An info id of 0 means no single product, so the topic's product list opens
                // instead of a detail page.
                if (listRecommendInfo.getiInfoID() != 0) {
                    EventUtil.onEvent(mContext, EventUtil.EventID.HomeSpecialCommodityClick);
                    UIHelper.showInfoDetailBaseActivity((Activity) mContext, listRecommendInfo.getiInfoID());
                } else {
                    UIHelper.showTopicCommodityActivity((Activity) mContext, special.getStrSpecialName(), special.getiSpecialID());
                }
            }

            @Override
            public void onTopicImageClick(Special special) {
                EventUtil.onEvent(mContext, EventUtil.EventID.HomeSpecialImageClick);
                // Level 1 topics open their product list directly; any other level opens the topic
                // page.
                if (special.getBtSpecialLevel() == 1) {
                    UIHelper.showTopicCommodityActivity((Activity) mContext, special.getStrSpecialName(), special.getiSpecialID());
                } else {
                    UIHelper.showTopicActivity((Activity) mContext, special.getStrSpecialName(), special.getiSpecialID());
                }
            }
        });
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    private void initTopicData() {
        // Asks for page 1 with a page size of 2 top-level specials; the height formula in
        // setTopicData scales with however many come back.
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iParentSpecialID", "0");
        params.add("p_btSpecialType", "0");
        params.add("p_iPageIndex", "1");
        params.add("p_iPageSize", "2");

        appDataHelper.postListQuery(params,
                appDataHelper.getUrlWithApi("SpecialListQueryWithInfo"),
                Special.class, true, new InfoListDataListener() {
                    @Override
                    public void onRefreshSuccess(Object object) {
                        List<Special> mTopicData = (List<Special>) object;
                        NftsCacheUtil cacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
                        // A non-empty reply is cached and shown. An empty reply falls back to the
                        // cached JSON, and with no cache the topic header keeps its current
                        // content.
                        if (mTopicData != null && mTopicData.size() > 0) {
                            String json = JSON.toJSONString(mTopicData);
                            cacheUtil.put("TopicData", json);
                            setTopicData(mTopicData);
                        } else {
                            String cacheJson = cacheUtil.getString("TopicData", "");
                            if (!TextUtils.isEmpty(cacheJson)) {
                                setTopicData(JSON.parseArray(cacheJson, Special.class));
                            }
                        }
                    }

                    @Override
                    public void onRefreshTimeout() {
                        NftsCacheUtil cacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
                        // A timeout uses the cached topics the same way; with nothing cached,
                        // nothing changes.
                        String cacheJson = cacheUtil.getString("TopicData", "");
                        if (!TextUtils.isEmpty(cacheJson)) {
                            setTopicData(JSON.parseArray(cacheJson, Special.class));
                        }
                    }

                    @Override
                    public void onRefreshNoMore() {

                    }

                    @Override
                    public void onLoadMoreSuccess(Object object) {

                    }

                    @Override
                    public void onLoadMoreNoMore() {

                    }

                    @Override
                    public void onLoadMoreTimeout() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onRefreshSuccess(Object object) {
        super.onRefreshSuccess(object);
        // Runs after the base class has applied the refreshed list, so the check in getTopList
        // sees the new first item.
        getTopList();
    }

    //置顶icon
    private void getTopList() {
        // If the first item is already pinned (isTop 2), the pinned items were added before and
        // are not added again. An empty list still gets the pinned items.
        if (listData.size() > 0 && listData.get(0).getIsTop() == 2)
            return;

        // Requests page 1 of up to 20 items with isTop 2, which the guard above treats as pinned.
        NftsRequestParams params = new NftsRequestParams();
        params.add("pageIndex", "1");
        params.add("pageSize", "20");
        params.add("infoType", "0");
        params.add("homeShow", "0");
        params.add("isTop", "2");
        params.add("catUrl", "");
        params.add("tagUrl", "");
        params.add("brightUrl", "");
        params.add("keyWord", "");
        params.add("mallUrl", "");
        params.add("exceptMallUrl", "");
        params.add("infoNation", "0");

        appDataHelper.postListQuery(params,
                appDataHelper.getUrlWithApi("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson"),
                InfoListModel.class, true, new InfoListDataListener() {
                    @Override
                    public void onRefreshSuccess(Object object) {
                        // Each item is inserted at index 0, which reverses the server order: a
                        // reply A, B, C ends up as C, B, A at the top. An id repeated within the
                        // reply is inserted only once; the set is not checked against items
                        // already in listData.
                        ArrayList<InfoListModel> tempinfolist = (ArrayList<InfoListModel>) object;
                        Set<Integer> infoidSet = new HashSet<Integer>();
                        for (InfoListModel infoListModel : tempinfolist) {
                            if (!infoidSet.contains(infoListModel.getInfoID()))
                                listData.add(0, infoListModel);
                            infoidSet.add(infoListModel.getInfoID());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRefreshTimeout() {
                    }

                    @Override
                    public void onRefreshNoMore() {
                    }

                    @Override
                    public void onLoadMoreSuccess(Object object) {
                    }

                    @Override
                    public void onLoadMoreNoMore() {
                    }

                    @Override
                    public void onLoadMoreTimeout() {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
