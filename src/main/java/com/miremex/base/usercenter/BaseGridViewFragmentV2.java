/*
 * Grid page on BaseFragmentV2 with base_gridview as its content layout; initViewsAndEvents finds
 * the views in SubContentView and connects pull-to-refresh and load-more to beginRefresh and
 * beginLoadMore. onRefresh also puts up the loading overlay while no rows are held. Replies come
 * through InfoListDataListener: a refresh success replaces the contents of listData and creates
 * the adapter on first use, a load-more success appends, an empty refresh shows the base's empty
 * view, and a failed first load shows an error view whose button retries. onComplete clears the
 * swipe spinner, the grid footer and the overlay.
 */
package com.miremex.base.usercenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.miremex.base.common.BaseFragmentV2;
import com.miremex.haitao.R;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.widget.NftsGridView;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Grid page with pull-to-refresh and load-more on the lazy BaseFragmentV2. The grid may carry
 * header views; a click on a header cell reaches onItemClick with a null item. The subclass sends
 * the requests in beginRefresh and beginLoadMore and hands the replies to the listeners of
 * getOnRefreshListDataListener and getOnLoadMoreListDataListener.
 */
public abstract class BaseGridViewFragmentV2<T> extends BaseFragmentV2
        implements SwipeRefreshLayout.OnRefreshListener, NftsGridView.OnLoadingListener, InfoListDataListener {

    /**
     * Public, so code outside the class can reach the grid views directly.
     */
    public MySwipeRefreshLayout swipeRefreshLayout;
    public NftsGridView gridView;
    /* 网格所在的布局，可在其上叠加提示 */
    protected RelativeLayout content_layout_basegridview;

    protected List<T> listData = new ArrayList<T>();
    protected BaseCommonAdapter<T> mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.base_gridview;
    }

    @Override
    protected void initViewsAndEvents() {
        // SubContentView must already hold the inflated base_gridview when this runs, or every
        // lookup here fails.
        content_layout_basegridview = (RelativeLayout) SubContentView.findViewById(R.id.content_layout_basegridview);
        swipeRefreshLayout = (MySwipeRefreshLayout) SubContentView.findViewById(R.id.swipelayout_basegridview);
        gridView = (NftsGridView) SubContentView.findViewById(R.id.gridview_basegridview);
        // The back-to-top button comes from the base and is handed to the grid only when the base
        // has one.
        if (backTopIv != null) {
            gridView.setBacktopbn(backTopIv);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        gridView.setOnLoadingListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other grid screens, this one passes null items through, so an
                // override of onItemClick must handle a null item.
                BaseGridViewFragmentV2.this.onItemClick((T) parent.getItemAtPosition(position), position);
            }
        });
    }

    protected abstract BaseCommonAdapter<T> getListAdapter();

    // 刷新
    public abstract void beginRefresh();

    // 加载更多
    public abstract void beginLoadMore();

    /**
     * @param item null for a cell of a header view
     */
    protected void onItemClick(T item, int position) {
    }

    @Override
    public void onRefresh() {
        beginRefresh();
        // The request is sent first. The overlay is added only when the grid is empty, so a pull
        // over existing rows shows just the swipe spinner.
        if (listData.size() == 0) {
            showLoadingBar();
        }
    }

    @Override
    public void onLoading(NftsGridView view) {
        beginLoadMore();
    }

    @Override
    public void onRefreshSuccess(Object o) {
        listData.clear();
        // Refilling the same list keeps the adapter's reference valid. A reply that is not a
        // Collection throws ClassCastException here.
        listData.addAll((Collection<T>) o);
        // The first success creates and attaches the adapter; later successes only redraw it.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
            gridView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshNoMore() {
        // An empty refresh clears old rows before the base's empty view is shown.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showEmptyView();
    }

    @Override
    public void onRefreshTimeout() {
        if (listData.size() == 0) {
            // The retry calls beginRefresh directly after putting up the overlay, so onRefresh's
            // own empty-list check does not add the overlay a second time.
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingBar();
                    beginRefresh();
                }
            });
        } else {
            // With rows already on screen, a failed refresh only shows a toast and leaves the rows
            // in place.
            UIHelper.showToast(mContext, R.string.wangluobugeili);
        }
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        if (mAdapter != null) {
            // A load-more reply that arrives before any adapter exists is dropped.
            listData.addAll((Collection<T>) o);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        // gridView is null until initViewsAndEvents has run, so an earlier reply is ignored.
        if (gridView != null) {
            gridView.onLoadingNoMore();
        }
    }

    @Override
    public void onLoadMoreTimeout() {
        if (gridView != null) {
            gridView.onLoadingFaild();
            UIHelper.showToast(mContext, R.string.wangluobugeili);
        }
    }

    @Override
    public void onComplete() {
        // Both views are set in initViewsAndEvents, so this one check covers gridView too.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            gridView.onLoadingComplete();
            hideLoadingBar();
        }
    }

    /**
     * Created when the fragment object is constructed. Subclasses pass these listeners with their
     * refresh and load-more requests.
     */
    protected OnRefreshListDataListener onRefreshListDataListener = InfoListDataListeners.refresh(this);

    protected OnLoadMoreListDataListener onLoadMoreListDataListener = InfoListDataListeners.loadMore(this);

    public OnRefreshListDataListener getOnRefreshListDataListener() {
        return onRefreshListDataListener;
    }

    public OnLoadMoreListDataListener getOnLoadMoreListDataListener() {
        return onLoadMoreListDataListener;
    }
}
