/*
 * Base for paged list screens. onCreateView wires the refresh layout and the list to this
 * fragment, and onActivityCreated asks for page 1. The subclass's beginRefresh and beginLoadMore
 * send the requests, and their replies come back through the two listener fields at the end. Those
 * listeners call onComplete first and then one result method, which replaces or extends listData
 * and makes the adapter on the first successful refresh. The subclass reads pageIndex while
 * building a request, so it is set before beginRefresh runs.
 */
package com.miremex.base.usercenter;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.haitao.R;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.widget.MyListView;
import com.miremex.util.UIHelper;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Paged list with pull-to-refresh and load-more, hosted by an activity of type A. The subclass
 * sends the requests in beginRefresh and beginLoadMore, with pageIndex and pageSize, and hands
 * the replies to the listeners of getOnRefreshListDataListener and getOnLoadMoreListDataListener
 * (or to the onRefresh / onLoadMore methods below). pageIndex is 1 for a refresh and moves on
 * one page with each page that arrives.
 */
public abstract class BaseListFragment<T, A extends Activity> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, MyListView.OnLoadingListener, InfoListDataListener {

    /**
     * Set in onCreateView by an unchecked cast. After erasure the cast checks only Activity, so a
     * host of another type fails later, where baseActivity is used as A.
     */
    protected A baseActivity;
    protected MySwipeRefreshLayout swipeRefreshLayout;
    protected MyListView listView;

    /**
     * Rows of the list: a refresh reply replaces them, a load-more reply appends to them, and
     * notifyDataSetChanged is called after each change once the adapter exists.
     */
    protected List<T> listData = new ArrayList<T>();
    protected BaseCommonAdapter<T> mAdapter;

    /**
     * Page the next request should ask for. onRefresh sets 1, a successful refresh sets 2 and each
     * successful load-more adds 1, so a refresh followed by two load-mores leaves 4. An empty or
     * failed load-more leaves it as is, so the same page is asked for again.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;

    /**
     * Texts and icon that showEmptyView passes to the empty view; change them before a reply
     * arrives for the new values to show.
     */
    protected String emptyMainTitle = "暂无数据";
    protected String emptySubTitle = "";
    protected int emptyIconID = R.drawable.icon_zhaobudaoshangpin;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_base_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreateView(View view) {
        super.onCreateView(view);
        baseActivity = (A) getActivity();
        swipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.swipelayout_base_list);
        listView = (MyListView) view.findViewById(R.id.listview_base_list);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnLoadingListener(this);
        // A view made again shows the rows already loaded.
        if (mAdapter != null) {
            listView.setAdapter(mAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position counts any header rows of the list, so it may not equal an index into
                // listData; a null item is not passed on.
                T data = (T) parent.getItemAtPosition(position);
                if (data != null) {
                    BaseListFragment.this.onItemClick(data, position);
                }
            }
        });
    }

    /**
     * The first page is asked for once the view is ready.
     */
    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a successful refresh sets mAdapter, so a view made again after data has loaded does
        // not ask again.
        if (listView != null && mAdapter == null) {
            showLoadingBar();
            onRefresh();
        }
    }

    protected abstract BaseCommonAdapter<T> getListAdapter();

    // 刷新
    public abstract void beginRefresh();

    // 加载更多
    public abstract void beginLoadMore();

    /**
     * Called for a click on a row whose item is not null; does nothing unless overridden.
     */
    protected void onItemClick(T data, int position) {
    }

    /**
     * Called once the adapter has been made, to attach its own listeners.
     */
    public void setAdapterListener() {
    }

    /**
     * Reached from a swipe, from onActivityCreated and from clickNetErrorBn. pageIndex goes back
     * to 1 before beginRefresh, so the request asks for the first page.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        beginRefresh();
    }

    /**
     * pageIndex is left as is here; it moves only in onLoadMoreSuccess.
     */
    @Override
    public void onLoading(MyListView view) {
        beginLoadMore();
    }

    /**
     * o must be a Collection of T: anything else throws ClassCastException at addAll, and null
     * throws NullPointerException. The adapter is made on the first success even with an empty
     * list, and setAdapterListener follows so it can reach it; later refreshes only notify.
     */
    @Override
    public void onRefreshSuccess(Object o) {
        pageIndex = 2;
        listData.clear();
        listData.addAll((Collection<T>) o);
        if (mAdapter == null) {
            mAdapter = getListAdapter();
            listView.setAdapter(mAdapter);
            setAdapterListener();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (listData.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onRefreshNoMore() {
        // Old rows are dropped so the empty view does not sit over stale data; pageIndex stays at
        // the 1 that onRefresh set.
        listData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showEmptyView();
    }

    @Override
    public void onRefreshTimeout() {
        // With rows on screen they are kept and only a toast shows; with none, the net error view
        // replaces the list.
        if (listData.size() == 0) {
            showNetErrorView();
        } else {
            UIHelper.showToast(getActivity(), R.string.wangluobugeili);
        }
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        // With no adapter no refresh has succeeded, so the page is dropped and pageIndex does not
        // move.
        if (mAdapter != null) {
            pageIndex++;
            listData.addAll((Collection<T>) o);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        if (listView != null) {
            listView.onLoadingNoMore();
        }
    }

    @Override
    public void onLoadMoreTimeout() {
        if (listView != null) {
            listView.onLoadingFaild();
            UIHelper.showToast(getActivity(), R.string.wangluobugeili);
        }
    }

    /**
     * Ends the spinners of a request, whatever its result.
     */
    @Override
    public void onComplete() {
        // swipeRefreshLayout is null until onCreateView, so a reply that arrives before the view
        // exists is ignored here; listView is set in the same place.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            listView.onLoadingComplete();
            hideLoadingBar();
        }
    }

    @Override
    public void clickNetErrorBn() {
        // Repeats the first-load steps of onActivityCreated.
        super.clickNetErrorBn();
        showLoadingBar();
        onRefresh();
    }

    public void setEmptyMainTitle(String emptyMainTitle) {
        this.emptyMainTitle = emptyMainTitle;
    }

    public void setEmptyIconID(int emptyIconID) {
        this.emptyIconID = emptyIconID;
    }

    public void showEmptyView() {
        // Does nothing when the base class's hint controller is absent.
        if (mHintViewHelperController != null) {
            mHintViewHelperController.showEmpty(emptyMainTitle, emptySubTitle, emptyIconID, null, null);
        }
    }

    /**
     * Made during construction with this fragment as the screen, so each fragment has its own
     * pair; hand these to the request code.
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
