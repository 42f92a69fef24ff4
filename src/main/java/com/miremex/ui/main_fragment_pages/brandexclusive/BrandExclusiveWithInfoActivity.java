/*
 * Shows a paged list of brand exclusives, each with its commodities. A loader feeds the base
 * class's refresh and load-more listeners directly, rather than through a callback translated
 * here. The title comes from the "title" extra with a fixed fallback, and the share button opens a
 * popup built from fixed text plus that title. Clicking an entry's main image opens the detail
 * activity with its id and title. Clicking a commodity opens the info detail page with its id and
 * type.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.haitao.R;
import com.miremex.ui.common.SharePop;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetBrandExclusiveListQueryWithInfoNetData;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BrandExclusiveWithInfoActivity extends BaseRecyclerViewActivity<BrandExclusiveBean> {

    BrandExclusiveWithInfoAdapter adapter;
    GetBrandExclusiveListQueryWithInfoNetData getBrandExclusiveListQueryWithInfoNetData;
    /**
     * Kept as a field because clickRightbn builds the share text from it.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra("title");

        if(TextUtils.isEmpty(title))
            title = "所有专场";
        setTitle(title);
        setRightbnImage(R.drawable.listitem_share);

        getBrandExclusiveListQueryWithInfoNetData = new GetBrandExclusiveListQueryWithInfoNetData(this);
        // Both listeners must be in place before the refresh call below, since the loader reports
        // results straight to them.
        getBrandExclusiveListQueryWithInfoNetData.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getBrandExclusiveListQueryWithInfoNetData.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());

        // The first refresh calls the loader directly, which is the same call beginRefresh makes.
        showLoadingBar();
        getBrandExclusiveListQueryWithInfoNetData.refresh();
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();

        String shareUrl = "http://m.shop.example/BrandExclusive";
        String shareTitle = "乐淘淘-海外真货等你来淘！";
        // The text is joined with no separators: share title, then page title, then a fixed
        // suffix.
        String shareContent = shareTitle + title + "汇总";

        // Uses a bundled app icon as the share image, since this page shares the whole list rather
        // than a single entry.
        SharePop sharePop = new SharePop(this, shareUrl,
                shareContent,
                shareTitle,
                R.drawable.icon136);
        sharePop.setCircleContent(shareContent);
        sharePop.showAtLocation(getRightbn_iv(), Gravity.BOTTOM, 0, 0);
        sharePop.setShareCallBack(new SharePop.ShareCallBack() {

            @Override
            public void onSuccess(SHARE_MEDIA platform) {

            }

            @Override
            public void onFail(SHARE_MEDIA platform) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CommonBaseRecyclerAdapter<BrandExclusiveBean> getRecyclerAdapter() {
        adapter = new BrandExclusiveWithInfoAdapter(this, getListDatas());
        // Turns on the adapter's footer row, as in the plain list activity.
        adapter.setIsAddFooter(true);

        return adapter;
    }

    @Override
    public void beginRefresh() {
        getBrandExclusiveListQueryWithInfoNetData.refresh();
    }

    @Override
    public void beginLoadMore() {
        getBrandExclusiveListQueryWithInfoNetData.loadMore();
    }

    @Override
    public void setAdapterListener() {

        // A single listener handles both click targets inside a row: the entry's main image and
        // any of its commodity items.
        adapter.setOnExclusiveViewClickListener(new BrandExclusiveWithInfoAdapter.OnExclusiveViewClickListener() {
            @Override
            public void onMainImageClick(BrandExclusiveBean brandExclusiveBean) {
                UIHelper.showBrandExclusiveDetailActivity(BrandExclusiveWithInfoActivity.this,
                        brandExclusiveBean.getiBrandExclusiveID(),
                        brandExclusiveBean.getStrBrandExclusiveTitle());
            }

            @Override
            public void onCommodityItemClick(listRecommendInfo listRecommendInfo) {
                // Passes the commodity's own info type, unlike the detail activity, which passes 0
                // there.
                UIHelper.showInfoDetailActivity(BrandExclusiveWithInfoActivity.this,
                        listRecommendInfo.getiInfoID(),
                        listRecommendInfo.getInfoType(),
                        5);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is always created in onCreate, so it is non-null here.
        getBrandExclusiveListQueryWithInfoNetData.closeListener();
    }
}
