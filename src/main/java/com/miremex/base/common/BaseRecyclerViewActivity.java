/*
 * A base activity for pull-to-refresh lists with load-more paging. Pull and scroll events call the
 * abstract beginRefresh and beginLoadMore. The subclass then reports results through the two
 * listener objects, and each listener first stops the indicators in onComplete and then routes to
 * a handler. A refresh replaces the shared list mDatas and a load-more appends to it. The adapter
 * is created only on the first successful refresh, so load-more results that arrive before then
 * are dropped.
 */
package com.miremex.base.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.haitao.R;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.MySwipeRefreshLayout;
import com.miremex.view.recyclerview.LoadMoreRecyclerViewV2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * =======================================================================
 * 简介:         BaseRecycleViewActivity
 *               1.本类用于合并RecycleView代码通用性减少重复代码
 *               2.关注点 BaseRecyclerViewActivity只关注 ListData传递格式及其list.size
 *                        两个对象一个是刷新一个是加载 传递条数注意细心修改
 *               3.使用者需自主实现接口专注于mData的内容
 * =======================================================================
 */

public abstract class BaseRecyclerViewActivity<T> extends BackBnBaseActivityV2 implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerViewV2.OnLoadMoreListener, InfoListDataListener {

    @InjectView(R.id.swipelayout_activity_base_recyclerview)
    public MySwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.recycler_activity_base_recyclerview)
    public LoadMoreRecyclerViewV2 recyclerView;

    protected CommonBaseRecyclerAdapter<T> mAdapter;

    /**
     * Created lazily as a synchronized list on the first successful refresh, so it is null until
     * then.
     */
    private List<T> mDatas;

    protected List<T> getListDatas(){
        return mDatas;
    }
    @Override
    public void topBarClick() {
        super.topBarClick();
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The swipe layout and recycler view must be bound by this point, because the next two
        // lines dereference them.
        setContentLayout(R.layout.activity_base_recyclerview);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        changeBarTheme(1);
    }

    // 刷新
    @Override
    public void onRefresh() {
        beginRefresh();
        // The full-page loading bar shows only when nothing is listed yet. With items present,
        // only the pull indicator is seen.
        if (mDatas == null || mDatas.size() == 0) {
            showLoadingBar();
        }
    }

    // 刷新
    public abstract void beginRefresh();

    @Override
    public void onLoadMore() {
        beginLoadMore();
    }

    // 加载更多
    public abstract void beginLoadMore();

    @Override
    public void onRefreshNoMore() {
        if (mDatas != null) {
            mDatas.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        showEmptyView();
    }

    @Override
    public void onRefreshSuccess(Object o) {
        if (recyclerView != null) {
            // clear followed by addAll replaces the whole list. The cast is unchecked, and a
            // result that is not a Collection throws ClassCastException.
            if (mDatas == null)
                mDatas = Collections.synchronizedList(new ArrayList<T>());
            mDatas.clear();
            mDatas.addAll((Collection<T>) o);
            // The adapter is built after mDatas exists, so getListDatas returns a non-null list
            // inside getRecyclerAdapter. The layout manager and adapter listener are set only on
            // this first success.
            if (mAdapter == null) {
                mAdapter = getRecyclerAdapter();
                recyclerView.setAdapter(mAdapter);
                recyclerView.setLayoutManager(getLayoutManager());
                setAdapterListener();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    protected abstract CommonBaseRecyclerAdapter<T> getRecyclerAdapter();


    public abstract void setAdapterListener();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void onRefreshTimeout() {
        // With no items, the error view offers a tap that restarts the refresh with the loading
        // bar. With items present, they stay on screen and only a toast appears.
        if (mDatas == null || mDatas.size() == 0) {
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingBar();
                    beginRefresh();
                }
            });
        } else {
            UIHelper.showToast(this, "貌似网络不给力");
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        if (recyclerView != null)
            recyclerView.onLoadingNoMore();
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        // A null adapter means no refresh has succeeded yet, and the page is discarded. The result
        // must be an ArrayList for this cast.
        if (mAdapter != null) {
            mDatas.addAll((ArrayList<T>) o);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Each callback calls onComplete before the handler, so the pull indicator, load-more footer
     * and loading bar stop whatever the outcome.
     */
    protected OnRefreshListDataListener onRefreshListDataListener = new OnRefreshListDataListener() {
        @Override
        public void onRefreshListDataSuccess(Object o) {
            onComplete();
            onRefreshSuccess(o);
        }

        @Override
        public void onRefreshListDataEmpty() {
            onComplete();
            onRefreshNoMore();
        }

        @Override
        public void onRefreshListDataTimeOut() {
            onComplete();
            onRefreshTimeout();
        }
    };

    protected OnLoadMoreListDataListener onLoadMoreListDataListener = new OnLoadMoreListDataListener() {
        @Override
        public void onLoadMoreListDataSuccess(Object o) {
            onComplete();
            onLoadMoreSuccess(o);
        }

        @Override
        public void onLoadMoreListDataEmpty() {
            onComplete();
            onLoadMoreNoMore();
        }

        @Override
        public void onLoadMoreListDataTimeOut() {
            onComplete();
            onLoadMoreTimeout();
        }
    };

    @Override
    public void onLoadMoreTimeout() {
        if (recyclerView != null) {
            recyclerView.onLoadingFaild();
            UIHelper.showToast(this, R.string.wangluobugeili);
        }
    }

    @Override
    public void onComplete() {
        // Only swipeRefreshLayout is null-checked, and recyclerView is assumed to be bound
        // whenever it is.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.onLoadingComplete();
            hideLoadingBar();
        }
    }

    public void onAllComplete() {
        onComplete();
    }

    public OnRefreshListDataListener getOnRefreshListDataListener() {
        return onRefreshListDataListener;
    }

    public OnLoadMoreListDataListener getOnLoadMoreListDataListener() {
        return onLoadMoreListDataListener;
    }
}
