/*
 * Runs the home feed page: a two-column grid whose adapter holds home sections from one request
 * and a pageable commodity list from a second request. A refresh can come from setup, the swipe
 * gesture, the new-info tip or the error view's retry; it loads the home sections first, and only
 * a successful response triggers the commodity refresh. Load-more callbacks from the list page
 * further commodities through getInfoList. A seconds timestamp stored under "pausetime" when the
 * page is hidden decides whether the new-info tip appears when it is shown again. Adapter item
 * clicks open detail pages and record analytics events.
 */
package com.miremex.ui.main_fragment_pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.Special.Special;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.bean.homeshow.HomeShowBean;
import com.miremex.bean.homeshow.MainMenuModel;
import com.miremex.bean.homeshow.NewestOrderBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.ui.main_fragment_pages.adapter.HomeShowAdapter;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;
import com.miremex.util.nfts.net.impl.GetHomePageShowNetData;
import com.miremex.util.nfts.net.impl.GetInfoList;
import com.miremex.util.nfts.net.inter.ArrayNetDataCallBack;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.MySwipeRefreshLayout;
import com.miremex.view.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeShowFragment extends BaseFragmentV2 implements SwipeRefreshLayout.OnRefreshListener
,LoadMoreRecyclerView.OnLoadMoreListener{

    @InjectView(R.id.swipelayout_homeshow)
    MySwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.recyclerview_homeshow)
    LoadMoreRecyclerView recyclerView;
    @InjectView(R.id.hasnewinfo_tv)
    TextView hasNewInfo_tv;
    /**
     * Created together with the fragment on its thread, and used only to hide the new-info tip
     * after a delay.
     */
    private Handler handler=new Handler();
    private GetHomePageShowNetData mGetHomePageShowNetData;
    private HomeShowAdapter mHomeShowAdapter;

    private GetInfoList getInfoList;
    /**
     * Built for channel 0 in initViewsAndEvents and reused for every commodity refresh.
     */
    private InfoListParams infoListParams;

    /**
     * Holds the "pausetime" value that is shared by setPauseTime and shouldShowNewInfoTips.
     */
    private NftsCacheUtil nftsCacheUtil;


    @Override
    protected void onUserVisible() {

        if (shouldShowNewInfoTips()){
            hasNewInfo_tv.setVisibility(View.VISIBLE);
            // Keeps the tip on screen for 10000 ms, that is 10 seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hasNewInfo_tv.setVisibility(View.GONE);
                }
            },10000);
        }else {
            hasNewInfo_tv.setVisibility(View.GONE);
        }

        // Resumes the adapter on every visible transition, mirroring the onPause call in
        // onUserInvisible.
        mHomeShowAdapter.onResume();
    }

    @Override
    protected void onUserInvisible() {
        // Records when the page was hidden, so the next onUserVisible can measure the absence.
        setPauseTime();
        mHomeShowAdapter.onPause();
    }

    public void setPauseTime(){

        if (nftsCacheUtil!=null){
            // Converts milliseconds to whole seconds, for example 1,700,000,000,123 ms becomes
            // 1,700,000,000 s, which matches the unit shouldShowNewInfoTips compares in.
            long timestamp = new Date().getTime() / 1000;
            nftsCacheUtil.put("pausetime",timestamp);
        }

    }

    /**
     * Returns true only when a non-zero pause time is stored and at least 600 seconds have passed.
     * For example, pausing at 1000 and returning at 1600 gives 600 and shows the tip, while
     * returning at 1599 does not. A null cache or a stored 0 returns false.
     */
    public boolean shouldShowNewInfoTips(){


        boolean shouldShowNewInfo=false;

        if (nftsCacheUtil!=null) {
            long pauseTimestap = nftsCacheUtil.getLong("pausetime",0);

            if (pauseTimestap!=0) {
                long timestamp = new Date().getTime() / 1000;
                if (timestamp - pauseTimestap >= 10*60) {
                    shouldShowNewInfo = true;
                }
            }
        }

        return shouldShowNewInfo;

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homeshow;
    }

    @Override
    protected void initViewsAndEvents() {

        getInfoList=new GetInfoList(mContext);
        nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
        // Resetting to 0 means the first visible transition after setup never shows the tip,
        // whatever value an earlier session left in the cache.
        nftsCacheUtil.put("pausetime",0L);
        mGetHomePageShowNetData = new GetHomePageShowNetData(mContext);
        infoListParams= InfoListParams.creatWithChanelID(0);



        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setBacktopbn(getBackTopIv());

        mHomeShowAdapter = new HomeShowAdapter(mContext);
        recyclerView.setAdapter(mHomeShowAdapter);

        // Two columns; the lookup below decides which adapter view types fill a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types 1, 2 and 4 to 8 span both columns. Type 3, and any type not listed,
                // takes one column, so two consecutive type-3 items sit side by side.
                int spanSize = 1;
                switch (mHomeShowAdapter.getItemViewType(position)) {
                    case 1:
                        spanSize = 2;
                        break;
                    case 2:
                        spanSize = 2;
                        break;
                    case 3:
                        spanSize = 1;
                        break;
                    case 4:
                        spanSize = 2;
                        break;
                    case 5:
                        spanSize = 2;
                        break;
                    case 6:
                        spanSize = 2;
                        break;
                    case 7:
                        spanSize = 2;
                        break;
                    case 8:
                        spanSize = 2;
                        break;
                }
                return spanSize;
            }
        });

        mHomeShowAdapter.setOnItemClickListener(new HomeShowAdapter.OnItemClickListener() {
            @Override
            public void onPromotionViewItemClick(int position, PromotionModel promotionModel) {
                if (promotionModel.getProWebsite().replace("http://", "").matches("user.shop.example/userlogin(/)?")) {
                    if (UserDataUtil.getInstance(mContext).isLogin()) {
                        UIHelper.showAlertDialogSingleBtn((Activity) mContext, "温馨提示",
                                mContext.getResources().getString(R.string.hadgetquantips),
                                mContext.getResources().getString(R.string.hadgetquantips_bn));
                    } else {
                        UIHelper.showLoginActivity((Activity) mContext, true);
                    }

                } else {
                    UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(), (Activity) mContext);
                }

                // Runs after either branch, so every promotion click is counted once.
                EventUtil.onEvent(mContext, EventUtil.EventID.Advertisement);
            }

            @Override
            public void onMainViewItemClick(int position, MainMenuModel mainMenuModel) {
                UIHelper.showFunctionView(getActivity(), mainMenuModel);
                // Concatenating with "" turns the id into text, and a null name into the text
                // "null".
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + mainMenuModel.getIcoID());
                map.put("name", "" + mainMenuModel.getIcoName());
                EventUtil.onEvent(mContext, EventUtil.EventID.HomeFunctionClick, map);
            }

            @Override
            public void onCommodityViewItemClick(InfoListModel infoListModel) {
                // The trailing int differs by entry point: 1 for commodities, 8 for newest orders
                // and 5 for exclusive commodities.
                UIHelper.showInfoDetailActivity((Activity) mContext,
                        infoListModel.getInfoID(), infoListModel.getInfoType(), 1);
            }

            @Override
            public void onNewestOrderItemClick(NewestOrderBean newestOrderBean) {
                UIHelper.showInfoDetailActivity((Context) mContext,
                        newestOrderBean.getiInfoID(), newestOrderBean.getInfoType(), 8);
            }

            @Override
            public void onNewestOrderLoadMoreItemClick(String title) {
                UIHelper.showNewestOrderCommodityActivity((Activity) mContext, title);
            }

            @Override
            public void onSpecialViewItemClick(Special special) {
                UIHelper.showSpecialActivity((Activity)mContext,
                        special.getiParentSpecialID(),special.getBtSpecialType(),special.getStrParentSpecialName());
            }

            @Override
            public void onExclusiveImageClick(BrandExclusiveBean brandExclusiveBean) {
                UIHelper.showBrandExclusiveDetailActivity((Activity) mContext,
                        brandExclusiveBean.getiBrandExclusiveID(),brandExclusiveBean.getStrBrandExclusiveTitle());
            }

            @Override
            public void onExclusiveCommodityClick(listRecommendInfo recommendInfo) {
                UIHelper.showInfoDetailActivity((Context) mContext, recommendInfo.getiInfoID(), recommendInfo.getInfoType(), 5);
            }

            @Override
            public void onExclusiveLoadMoreClick(String title) {
                UIHelper.showBrandExclusiveWithInfoActivity((Activity) mContext, title);
            }
        });

        // Only the refresh callbacks do work, because this request is only started from onRefresh.
        // The load-more and no-more callbacks are left empty.
        mGetHomePageShowNetData.setArrayNetDataCallBack(new ArrayNetDataCallBack<BaseNetDataArrayBean>() {
            @Override
            public void onRefreshNoMore(BaseNetDataArrayBean baseNetDataArrayBean) {

            }

            @Override
            public void onRefreshSuccess(BaseNetDataArrayBean baseNetDataArrayBean) {
                // Raw cast; the array is parsed as HomeShowBean items and replaces the adapter's
                // home sections.
                List<HomeShowBean> homeShowBeanList = (List) baseNetDataArrayBean.getJsonArray(HomeShowBean.class);
                mHomeShowAdapter.setHomeShowBeanList(homeShowBeanList);

                // The commodity refresh is chained here, so it only starts after the home sections
                // arrive. On a timeout the commodity list stays as it was.
                getInfoList.refresh(infoListParams);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onRefreshTimeout() {
                // The retry shows the loading bar again and repeats the whole refresh chain.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        onRefresh();
                    }
                });
            }

            @Override
            public void onLoadMoreNoMore(BaseNetDataArrayBean baseNetDataArrayBean) {

            }

            @Override
            public void onLoadMoreSuccess(BaseNetDataArrayBean baseNetDataArrayBean) {

            }

            @Override
            public void onLoadMoreTimeout() {

            }

            @Override
            public void onComplete() {
                // Stops both indicators as soon as the home request ends, before the chained
                // commodity refresh has returned. The commodity request's own onComplete clears
                // them again.
                hideLoadingBar();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        getInfoList.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object o) {
                // Unchecked cast; the result must be an ArrayList of InfoListModel, and it
                // replaces the adapter's commodity list.
                ArrayList<InfoListModel> infoListModels= (ArrayList<InfoListModel>) o;
                mHomeShowAdapter.setInfoListModelList(infoListModels);
            }
            @Override
            public void onRefreshListDataEmpty() {
            }
            @Override
            public void onRefreshListDataTimeOut() {
                UIHelper.showToast(mContext, R.string.wangluobugeili);
            }
        });

        getInfoList.setOnLoadMoreListDataListener(new OnLoadMoreListDataListener() {
            @Override
            public void onLoadMoreListDataSuccess(Object o) {
                // Appends the next page to the commodities already in the adapter.
                mHomeShowAdapter.addInfoListModelList((List<InfoListModel>) o);
            }

            @Override
            public void onLoadMoreListDataEmpty() {
                // An empty page puts the adapter into the same state as a timeout, ending its
                // loading state.
                mHomeShowAdapter.loadTimeout();
            }

            @Override
            public void onLoadMoreListDataTimeOut() {
                UIHelper.showToast(mContext, R.string.wangluobugeili);
                mHomeShowAdapter.loadTimeout();
            }
        });

        getInfoList.setOnCompleteListener(new BaseListNet.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Runs after both refresh and load-more, so it ends the swipe spinner, the list's
                // load-more state and the loading bar in either case.
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.onLoadingComplete();
                hideLoadingBar();
            }
        });

        hasNewInfo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip runs a full refresh, and onRefresh hides the tip first.
                onRefresh();
            }
        });


        //loaddata
        onRefresh();
        // Shown once the first request has been issued; the onComplete handlers hide it.
        showLoadingBar();

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onRefresh() {
        // Hides the tip immediately. A delayed hide that is still pending only sets GONE again.
        hasNewInfo_tv.setVisibility(View.GONE);
        // Shows the spinner for refreshes that did not come from the swipe gesture, such as the
        // tip, retry and setup.
        swipeRefreshLayout.setRefreshing(true);
        mGetHomePageShowNetData.getData("", 0);
    }

    @Override
    public void onLoadMore() {
        // getInfoList fetches the next page, and the adapter is marked as loading. The result
        // arrives through addInfoListModelList, or through loadTimeout when the page is empty or
        // times out.
        getInfoList.loadMore();
        mHomeShowAdapter.startLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
