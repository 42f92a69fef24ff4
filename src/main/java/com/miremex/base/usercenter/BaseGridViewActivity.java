/*
 * Builds a grid screen in BackBnBaseActivityV2's content area from base_gridview: a pull calls
 * beginRefresh, and reaching the end of the grid calls beginLoadMore. Replies come back through
 * the InfoListDataListener methods: a refresh success replaces the contents of listData, a
 * load-more success appends to it, an empty refresh shows the empty view, and onComplete stops
 * both progress indicators and the loading overlay. The adapter is created from getListAdapter on
 * the first successful refresh, so it should show listData, which stays the same list object
 * throughout. Taps and long presses reach onItemClick and onItemLongClick with the tapped item.
 */
package com.miremex.base.usercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.base.common.BackBnBaseActivityV2;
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
 * Screen with a top bar over a grid with pull-to-refresh and load-more. The subclass starts the
 * first refresh itself, sends the requests in beginRefresh and beginLoadMore and hands the
 * replies to the listeners of getOnRefreshListDataListener and getOnLoadMoreListDataListener.
 */
public abstract class BaseGridViewActivity<T> extends BackBnBaseActivityV2
        implements SwipeRefreshLayout.OnRefreshListener, NftsGridView.OnLoadingListener, InfoListDataListener {

    protected MySwipeRefreshLayout swipeRefreshLayout;
    protected NftsGridView gridView;

    protected List<T> listData = new ArrayList<T>();
    protected BaseCommonAdapter<T> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.base_gridview);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipelayout_basegridview);
        gridView = (NftsGridView) findViewById(R.id.gridview_basegridview);
        // The back-to-top button belongs to the base screen and is handed to the grid only when
        // the base has one.
        if (backTopIv != null) {
            gridView.setBacktopbn(backTopIv);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        gridView.setOnLoadingListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions where getItemAtPosition returns null are skipped, so onItemClick
                // always gets a non-null item.
                T data = (T) parent.getItemAtPosition(position);
                if (data != null) {
                    BaseGridViewActivity.this.onItemClick(data, position);
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                T data = (T) parent.getItemAtPosition(position);
                if (data != null) {
                    BaseGridViewActivity.this.onItemLongClick(data, position);
                }
                // Returns true even when no item was found, which consumes the long press so no
                // ordinary click follows it.
                return true;
            }
        });
    }

    protected abstract BaseCommonAdapter<T> getListAdapter();

    // 刷新
    public abstract void beginRefresh();

    // 加载更多
    public abstract void beginLoadMore();

    protected void onItemClick(T data, int position) {
    }

    protected void onItemLongClick(T data, int position) {
    }

    @Override
    public void onRefresh() {
        beginRefresh();
    }

    @Override
    public void onLoading(NftsGridView view) {
        beginLoadMore();
    }

    @Override
    public void onRefreshSuccess(Object o) {
        // Clearing and refilling keeps the same list object the adapter reads. A reply that is not
        // a Collection throws ClassCastException here.
        listData.clear();
        listData.addAll((Collection<T>) o);
        // The first success creates and attaches the adapter, which shows the list just filled;
        // later successes only redraw.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
            gridView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshNoMore() {
        // An empty refresh clears the old rows before the empty view goes up, so stale rows are
        // not left under it.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showEmptyView();
    }

    @Override
    public void onRefreshTimeout() {
        // The full error view appears only when there are no rows to show; otherwise a toast keeps
        // the old rows visible.
        if (listData.size() == 0) {
            showNetErrorView();
        } else {
            UIHelper.showToast(this, R.string.wangluobugeili);
        }
    }

    @Override
    public void clickNetErrorBn() {
        // Retries from the error view: the overlay goes up, a new refresh is sent, and onComplete
        // hides the overlay again.
        showLoadingBar();
        onRefresh();
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        // A load-more reply that arrives before any adapter exists is dropped, since no rows have
        // been shown yet to extend.
        if (mAdapter != null) {
            listData.addAll((Collection<T>) o);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        gridView.onLoadingNoMore();
    }

    @Override
    public void onLoadMoreTimeout() {
        // Tells the grid its load-more failed as well as showing a toast.
        gridView.onLoadingFaild();
        UIHelper.showToast(this, R.string.wangluobugeili);
    }

    @Override
    public void onComplete() {
        // One shared ending for refresh and load-more replies, so it stops the swipe spinner, the
        // grid footer and the overlay alike.
        swipeRefreshLayout.setRefreshing(false);
        gridView.onLoadingComplete();
        hideLoadingBar();
    }

    /**
     * Created once per instance, when the activity object is constructed. Subclasses pass these
     * listeners with their refresh and load-more requests.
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
