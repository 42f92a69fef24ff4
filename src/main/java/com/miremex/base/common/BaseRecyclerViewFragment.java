/*
 * A fragment version of the pull-to-refresh list base, built on BaseFragmentV2. It returns the
 * recycler layout as its content layout, so that layout becomes SubContentView and also carries
 * the hint views. initViewsAndEvents looks up the views inside it and wires the listeners. Refresh
 * and load-more results go through the two listener objects into the shared list mDatas. The
 * adapter is created on the first successful refresh.
 */
package com.miremex.base.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
 * 简介:         BaseRecycleViewFragment
 *               1.本类用于合并RecycleView代码通用性减少重复代码
 *               2.关注点 BaseRecyclerViewFragment只关注 ListData传递格式及其list.size
 *                        两个对象一个是刷新一个是加载 传递条数注意细心修改
 *               3.使用者需自主实现接口专注于mData的内容
 * =======================================================================
 */

public abstract class BaseRecyclerViewFragment<T,V> extends BaseFragmentV2
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerViewV2.OnLoadMoreListener,
        InfoListDataListener {

    public MySwipeRefreshLayout swipeRefreshLayout;

    public LoadMoreRecyclerViewV2 recyclerView;
    public ImageView back_toTop_iv;
    protected V baseActivity;

    private List<T> mDatas;

    protected List<T> getListDatas() {
        return mDatas;
    }

    protected CommonBaseRecyclerAdapter<T> mAdapter;


    /**
     * Does nothing here, so this class starts no refresh when the fragment first becomes visible.
     */
    @Override
    protected void onFirstUserVisible() {
    }




    @Override
    protected void initViewsAndEvents() {
        // Views are looked up inside SubContentView, which is non-null only because
        // getContentViewLayoutID below returns a real layout.
        swipeRefreshLayout = (MySwipeRefreshLayout) SubContentView.findViewById(R.id.swipelayout_activity_base_recyclerview);
        recyclerView = (LoadMoreRecyclerViewV2) SubContentView.findViewById(R.id.recycler_activity_base_recyclerview);
        back_toTop_iv=(ImageView)SubContentView.findViewById(R.id.backtop_base_recyclerview);
        // The back-to-top control handed to the list is the base fragment's backTopIv, not
        // back_toTop_iv found just above.
        recyclerView.setBacktopbn(backTopIv);
        // Unlike the activity version, the layout manager is set here, before any data arrives.
        recyclerView.setLayoutManager(getLayoutManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        // The unchecked cast to V is erased at runtime, so a mismatched context fails only where
        // baseActivity is later used as V.
        baseActivity=(V)mContext;
    }
    @Override
    protected int getContentViewLayoutID() {
        // Non-zero, so BaseFragmentV2.onCreateView inflates this layout into SubContentView.
        return R.layout.activity_base_recyclerview;
    }
    // 刷新
    @Override
    public void onRefresh() {
        beginRefresh();
        // The loading bar shows only while the list is empty, which is also the case before the
        // first successful refresh.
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
            if (mDatas == null)
                mDatas = Collections.synchronizedList(new ArrayList<T>());
            mDatas.clear();
            // Replaces the list contents. An argument that is not a Collection throws
            // ClassCastException.
            mDatas.addAll((Collection<T>) o);
            if (mAdapter == null) {
                mAdapter = getRecyclerAdapter();
                recyclerView.setAdapter(mAdapter);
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
        if (mDatas == null || mDatas.size() == 0) {
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingBar();
                    beginRefresh();
                }
            });
        } else {
            UIHelper.showToast(mContext, "貌似网络不给力");
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        if (recyclerView != null)
            recyclerView.onLoadingNoMore();
    }

    @Override
    public void onLoadMoreSuccess(Object o) {
        if (mAdapter != null) {
            // Pages that arrive before the first refresh success are dropped because mAdapter is
            // still null. The cast requires an ArrayList.
            mDatas.addAll((ArrayList<T>) o);
            mAdapter.notifyDataSetChanged();
        }
    }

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
            UIHelper.showToast(mContext, R.string.wangluobugeili);
        }
    }

    @Override
    public void onComplete() {
        // Only swipeRefreshLayout is checked, and recyclerView is bound in the same
        // initViewsAndEvents call.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.onLoadingComplete();
            hideLoadingBar();
        }
    }



    public OnRefreshListDataListener getOnRefreshListDataListener() {
        return onRefreshListDataListener;
    }

    public OnLoadMoreListDataListener getOnLoadMoreListDataListener() {
        return onLoadMoreListDataListener;
    }


}
