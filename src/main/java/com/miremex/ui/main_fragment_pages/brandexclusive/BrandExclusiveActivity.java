/*
 * Shows a paged, vertically scrolling list of brand exclusive entries. onCreate sets the bar title
 * from the "title" extra, falling back to a fixed label when it is missing or empty. It then
 * builds the list network loader and turns its refresh and load-more results into calls on the
 * base activity's list listeners. Finally it shows the loading bar and starts the first refresh.
 * Later refresh and load-more requests from the base class go to the same loader, and onDestroy
 * closes its listener.
 */
package com.miremex.ui.main_fragment_pages.brandexclusive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.homeshow.BrandExclusiveBean;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;
import com.miremex.util.nfts.net.impl.GetBrandExclusiveListNetData;
import com.miremex.util.nfts.net.inter.ArrayNetDataCallBack;

import java.util.List;

public class BrandExclusiveActivity  extends BaseRecyclerViewActivity<BrandExclusiveBean>{

    /**
     * Created in getRecyclerAdapter; it shares the base class's list from getListDatas().
     */
    BrandExclusiveAdapter adapter;
    /**
     * Created in onCreate before any request is made; beginRefresh, beginLoadMore and onDestroy
     * all use it.
     */
    GetBrandExclusiveListNetData getBrandExclusiveListNetData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("title");

        if(TextUtils.isEmpty(title))
            title = "所有专场";
        setTitle(title);

        getBrandExclusiveListNetData = new GetBrandExclusiveListNetData(this);
        getBrandExclusiveListNetData.setArrayNetDataCallBack(new ArrayNetDataCallBack<BaseNetDataArrayBean>() {
            @Override
            public void onRefreshNoMore(BaseNetDataArrayBean baseBaseNetData) {

            }

            @Override
            public void onRefreshSuccess(BaseNetDataArrayBean baseArrayBean) {

                // Parses the response array into entries. A non-empty list is reported as refresh
                // success, and an empty one goes to onRefreshListDataEmpty so the base class can
                // show its empty state instead of an empty list.
                List<BrandExclusiveBean> brandExclusiveBeanList = baseArrayBean.getJsonArray(BrandExclusiveBean.class);

                if (brandExclusiveBeanList.size() > 0) {

                    getOnRefreshListDataListener().onRefreshListDataSuccess(brandExclusiveBeanList);
                } else {
                    getOnRefreshListDataListener().onRefreshListDataEmpty();
                }
            }

            @Override
            public void onRefreshTimeout() {
                getOnRefreshListDataListener().onRefreshListDataTimeOut();
            }

            @Override
            public void onLoadMoreNoMore(BaseNetDataArrayBean baseBaseNetData) {

            }

            @Override
            public void onLoadMoreSuccess(BaseNetDataArrayBean baseArrayBean) {
                // Same split as refresh. An empty page goes to onLoadMoreListDataEmpty rather than
                // reporting success with no rows.
                List<BrandExclusiveBean> brandExclusiveBeanList = baseArrayBean.getJsonArray(BrandExclusiveBean.class);

                if (brandExclusiveBeanList.size() > 0) {

                    getOnLoadMoreListDataListener().onLoadMoreListDataSuccess(brandExclusiveBeanList);
                } else {
                    getOnLoadMoreListDataListener().onLoadMoreListDataEmpty();
                }
            }

            @Override
            public void onLoadMoreTimeout() {
                getOnLoadMoreListDataListener().onLoadMoreListDataTimeOut();
            }

            @Override
            public void onComplete() {
                // Passes the end of a request on to the base class through onAllComplete.
                onAllComplete();
            }
        });

        // The loading bar is shown before the first refresh. This first call goes to the loader
        // directly, which is the same call beginRefresh makes.
        showLoadingBar();
        getBrandExclusiveListNetData.refresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected CommonBaseRecyclerAdapter<BrandExclusiveBean> getRecyclerAdapter() {
        adapter = new BrandExclusiveAdapter(this, getListDatas());
        // Turns on the adapter's footer row for this list.
        adapter.setIsAddFooter(true);

        return adapter;
    }

    @Override
    public void beginRefresh() {
        getBrandExclusiveListNetData.refresh();
    }

    @Override
    public void beginLoadMore() {
        getBrandExclusiveListNetData.loadMore();
    }

    @Override
    public void setAdapterListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is always created in onCreate, so it is non-null here, and its listener is
        // closed on destroy.
        getBrandExclusiveListNetData.closeListener();
    }
}
