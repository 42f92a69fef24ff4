/*
 * Shows one brand exclusive: a full-width header with its image and text, followed by its
 * recommended commodities in a two-column grid. The id and bar title come from intent extras.
 * beginRefresh fetches the entry by that id. On success, the parsed entry's recommend list goes to
 * the base refresh listener, and the bar title is replaced with the entry's own title. Load-more
 * is turned off, so refresh is the only request. The share button uses the entry kept from the
 * last successful response, and commodity clicks open the info detail page.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.Special.listRecommendInfo;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.haitao.R;
import com.miremex.ui.common.SharePop;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.impl.GetBrandExclusiveInfoByID;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

public class BrandExclusiveDetailActivity extends BaseRecyclerViewActivity<listRecommendInfo> {
    /**
     * Intent extra keys read in onCreate; callers must use them to pass the entry id and the bar
     * title.
     */
    public static final String BRANDEXCLUSIVEID = "iBrandExclusiveID";
    public static final String BARTITLE = "bartitle";

    /**
     * Null until the first successful response; clickRightbn checks for this before sharing.
     */
    private BrandExclusiveBean brandExclusiveBean;
    private BrandExclusiveDetailAdapter adapter;

    private int iBrandExclusiveID;
    private GetBrandExclusiveInfoByID getBrandExclusiveInfoByID;

    private GridLayoutManager gridLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Falls back to 0 when the extra is missing, and the request is then sent with id 0.
        iBrandExclusiveID = getIntent().getIntExtra(BRANDEXCLUSIVEID, 0);
        String barTitle = getIntent().getStringExtra(BARTITLE);

        if (TextUtils.isEmpty(barTitle))
            barTitle = "专场";

        setTitle(barTitle);
        setRightbnImage(R.drawable.listitem_share);
        // Load-more is disabled because a single response carries the whole recommend list;
        // beginLoadMore is empty to match.
        recyclerView.setCanLoadMore(false);


        getBrandExclusiveInfoByID   = new GetBrandExclusiveInfoByID(this);
        getBrandExclusiveInfoByID.setBaseNetCallBack(new BaseNetCallBack<BaseNetDataObjectBean>() {
            @Override
            public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {

                brandExclusiveBean = baseNetDataObjectBean.getJsonObject(BrandExclusiveBean.class);

                // The entry's recommend list is handed over whole as refresh data; the entry
                // itself is kept for sharing.
                getOnRefreshListDataListener().onRefreshListDataSuccess(brandExclusiveBean.getListRecommendInfo());

                setTitle(brandExclusiveBean.getStrBrandExclusiveTitle());
            }

            @Override
            public void onFailure() {
                // On failure the error view replaces the list. Tapping it shows the loading bar
                // and repeats the same request by id.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        beginRefresh();
                    }
                });
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onComplete() {

            }
        });

        recyclerView.setIsSetSpanSizeLookup(true);

        showLoadingBar();
        beginRefresh();

        // A long press on the top bar shows the entry id as a toast. Returning false leaves the
        // long click unconsumed.
        getTopBar_layout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UIHelper.showToast(mActivity,""+iBrandExclusiveID);
                return false;
            }
        });
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();
        if (brandExclusiveBean != null) {

            // The share link ends with the id taken from the loaded entry, not the id from the
            // intent.
            String shareUrl = "http://m.shop.example/brandexclusive/" + brandExclusiveBean.getiBrandExclusiveID();
            SharePop sharePop = new SharePop(BrandExclusiveDetailActivity.this,
                    shareUrl,
                    brandExclusiveBean.getStrBrandContent(),
                    "乐淘淘海外购专场：" + brandExclusiveBean.getStrBrandExclusiveTitle(),
                    brandExclusiveBean.getStrBrandDetailImage());
            sharePop.setCircleContent("乐淘淘海外购专场：" + brandExclusiveBean.getStrBrandExclusiveTitle());
            sharePop.showAtLocation(getRightbn_iv(), Gravity.BOTTOM, 0, 0);
        }
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        // Two columns. The lookup reads the adapter field each time layout asks, so the adapter
        // must be assigned by then.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // header and footer (view type 100) take the full row
                if(position == 0 || adapter.getItemViewType(position) == 100)
                {
                    // Position 0 (the header) and any row of view type 100 fill both columns;
                    // every other position takes one. For example, position 0 gives 2 and position
                    // 1 gives 1.
                    return 2;
                }
                else return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected CommonBaseRecyclerAdapter<listRecommendInfo> getRecyclerAdapter() {

        adapter = new BrandExclusiveDetailAdapter(this, getListDatas());
        // Passes the activity's current entry to the adapter, which uses it to bind the header
        // row.
        adapter.setBrandExclusiveBean(brandExclusiveBean);
        return adapter;
    }

    @Override
    public void beginRefresh() {

        getBrandExclusiveInfoByID.getData(iBrandExclusiveID);
    }

    @Override
    public void beginLoadMore() {

    }

    @Override
    public void setAdapterListener() {

        adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Adapter positions include the header at 0, so the list index is one less;
                // clicking position 1 opens list item 0.
                listRecommendInfo info  = getListDatas().get(position-1);
                UIHelper.showInfoDetailActivity(BrandExclusiveDetailActivity.this,info.getiInfoID(),0, 5);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request object is always created in onCreate, so it is non-null here.
        getBrandExclusiveInfoByID.closeListener();
    }
}
