/*
 * Adds refresh and load-more paging on top of BaseNet. It registers itself as BaseNet's callback
 * and relays parsed results to an ArrayNetDataCallBack, choosing the refresh or load-more method
 * from the isRefresh flag set by the last begin call.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.miremex.util.nfts.net.inter.ArrayNetDataCallBack;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

public abstract class BaseArrayNetV2<T> extends BaseNet<T>
        implements BaseNetCallBack<T> {

    //页数、以及页长度
    protected int pageIndex = 1;
    protected int pageSize = 20;

    public BaseArrayNetV2(Context context, Class<T> tClass) {
        super(context, tClass);
        setBaseNetCallBack(this);
    }

    private boolean isRefresh;

    private ArrayNetDataCallBack<T> arrayNetDataCallBack;

    public void setArrayNetDataCallBack(ArrayNetDataCallBack<T> arrayNetDataCallBack) {
        this.arrayNetDataCallBack = arrayNetDataCallBack;
    }

    public void beginRefresh() {
        isRefresh = true;
        // Refresh restarts paging at page 1; load more keeps the current index.
        pageIndex = 1;
        getData();
    }

    public void beginLoadMore() {
        isRefresh = false;
        getData();
    }

    @Override
    public void onSuccess(T t) {
        if (arrayNetDataCallBack != null) {
            // The page advances only on a success with a listener attached; after a successful
            // refresh, pageIndex goes from 1 to 2.
            pageIndex++;

            if (isRefresh) {
                arrayNetDataCallBack.onRefreshSuccess(t);
            } else {
                arrayNetDataCallBack.onLoadMoreSuccess(t);
            }
        }
    }

    @Override
    public void onFailure() {
        if (arrayNetDataCallBack != null) {
            if (isRefresh) {
                arrayNetDataCallBack.onRefreshTimeout();
            } else {
                arrayNetDataCallBack.onLoadMoreTimeout();
            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onComplete() {
        if(arrayNetDataCallBack!=null){
            arrayNetDataCallBack.onComplete();
        }
    }
}
