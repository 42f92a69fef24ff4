/*
 * Fragment form of the grid screen, built on BaseFragment, which puts base_gridview in a frame of
 * its own and creates the hint controller used for the overlays. onCreateView(View) runs for each
 * new view, casts the host to A and connects pull-to-refresh and load-more to beginRefresh and
 * beginLoadMore. Replies arrive through InfoListDataListener: a refresh success replaces the
 * contents of listData, a load-more success appends to it, an empty refresh shows a fixed empty
 * message, and onComplete ends the indicators. listData and mAdapter belong to the fragment, so a
 * recreated view picks up the existing adapter instead of waiting for a new refresh.
 */
package com.miremex.base.usercenter;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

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
 * Grid with pull-to-refresh and load-more, hosted by an activity of type A. The subclass starts
 * the first refresh itself, sends the requests in beginRefresh and beginLoadMore and hands the
 * replies to the listeners of getOnRefreshListDataListener and getOnLoadMoreListDataListener.
 */
public abstract class BaseGridViewFragment<T, A extends Activity> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, NftsGridView.OnLoadingListener, InfoListDataListener {

    protected A baseActivity;
    protected MySwipeRefreshLayout swipeRefreshLayout;
    protected NftsGridView gridView;

    protected List<T> listData = new ArrayList<T>();
    protected BaseCommonAdapter<T> mAdapter;

    @Override
    public int getLayoutID() {
        // A nonzero id, so BaseFragment always builds the frame and the hint controller.
        return R.layout.base_gridview;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreateView(View view) {
        super.onCreateView(view);
        // Because of erasure, this cast checks only that the host is an Activity; a host that is
        // not an A fails with ClassCastException where baseActivity is used as an A.
        baseActivity = (A) getActivity();
        swipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipelayout_basegridview);
        gridView = (NftsGridView) view.findViewById(R.id.gridview_basegridview);
        swipeRefreshLayout.setOnRefreshListener(this);
        gridView.setOnLoadingListener(this);
        // A view made again shows the rows already loaded.
        if (mAdapter != null) {
            gridView.setAdapter(mAdapter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions where getItemAtPosition returns null are ignored, so onItemClick
                // always gets an item.
                T data = (T) parent.getItemAtPosition(position);
                if (data != null) {
                    BaseGridViewFragment.this.onItemClick(data, position);
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                T data = (T) parent.getItemAtPosition(position);
                if (data != null) {
                    BaseGridViewFragment.this.onItemLongClick(data, position);
                }
                // Consumes the long press even when no item was found, so no ordinary click
                // follows it.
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
        // Refilling the same list keeps the adapter's reference valid. A reply that is not a
        // Collection throws ClassCastException here.
        listData.clear();
        listData.addAll((Collection<T>) o);
        // The adapter is made on the first success only; later refreshes, including ones after the
        // view is recreated, just redraw it.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
            gridView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshNoMore() {
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // The controller exists only once a view has been made. The empty overlay has a title, no
        // subtitle, an icon, and no button or click action.
        if (mHintViewHelperController != null) {
            mHintViewHelperController.showEmpty("暂无数据", "", R.drawable.icon_zhaobudaoshangpin, null, null);
        }
    }

    @Override
    public void onRefreshTimeout() {
        if (listData.size() == 0) {
            // BaseFragment's error view calls clickNetErrorBn when its button is tapped; with rows
            // on screen, a toast is shown instead.
            showNetErrorView();
        } else {
            UIHelper.showToast(getActivity(), R.string.wangluobugeili);
        }
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        if (mAdapter != null) {
            // A load-more reply that comes before any adapter exists is dropped.
            listData.addAll((Collection<T>) o);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        // gridView is null until the first view is made, so a reply arriving earlier is ignored.
        if (gridView != null) {
            gridView.onLoadingNoMore();
        }
    }

    @Override
    public void onLoadMoreTimeout() {
        if (gridView != null) {
            gridView.onLoadingFaild();
            UIHelper.showToast(getActivity(), R.string.wangluobugeili);
        }
    }

    @Override
    public void onComplete() {
        // swipeRefreshLayout and gridView are set together in onCreateView, so this one check
        // covers both.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            gridView.onLoadingComplete();
            hideLoadingBar();
        }
    }

    @Override
    public void clickNetErrorBn() {
        // The base call restores the content, then the loading overlay goes up and the refresh
        // runs again; onComplete hides the overlay.
        super.clickNetErrorBn();
        showLoadingBar();
        onRefresh();
    }

    /**
     * Created when the fragment object is constructed. Subclasses pass these listeners with their
     * requests.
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
