/*
 * Loads pages of a list through AppDataHelper for refresh and load-more requests. Both requests
 * post the same params to the URL from getApi() and differ only in the isRefresh flag. Replies
 * come back as a List whose first element is a BaseShareOrderBean. Its infolist goes to the
 * refresh or load-more listener, and a null or empty infolist is reported as "no more" instead.
 * onCloseListener detaches both listeners, so replies still in flight reach no one.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.miremex.bean.usercenter.BaseShareOrderBean;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.inter.ListNetDataInterface;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示数据为列表的net类
 */

public abstract class BaseShareOrderListNet<T> implements ListNetDataInterface,InfoListDataListener {

    protected Context mContext;
    protected Class<T> clazz;
    protected AppDataHelper appDataHelper;
    protected   NftsRequestParams params;
    protected OnRefreshListDataListener onRefreshListDataListener;
    protected OnLoadMoreListDataListener onLoadMoreListDataListener;
    /**
     * Incremented after each successful refresh or load-more, including pages that turn out empty.
     */
    protected int pageIndex;
    protected int pageSize = 20;
    protected String api;
    protected boolean isSearchApi = false;
    public BaseShareOrderListNet(Context mContext, Class<T> clazz){
        this.appDataHelper = AppDataHelper.getAppDataHelper(mContext);
        this.mContext = mContext;
        this.clazz = clazz;
    }



    public void setOnRefreshListDataListener(OnRefreshListDataListener onRefreshListDataListener){
        this.onRefreshListDataListener = onRefreshListDataListener;
    }

    public void setOnLoadMoreListDataListener(OnLoadMoreListDataListener onLoadMoreListDataListener){
        this.onLoadMoreListDataListener = onLoadMoreListDataListener;
    }

    private  void getData(boolean isRefresh){
        // The URL is rebuilt from getApi() on every request.
        String url = appDataHelper.getUrlWithApi(getApi());
        // beginRefresh passes true and beginLoadMore passes false. Otherwise the two requests are
        // identical.
        appDataHelper.postListQuery(params,url,clazz,isRefresh,this);
    }

//===================ListNetDataInterface========================

    @Override
    public void beginRefresh() {
            getData(true);
    }

    @Override
    public void beginLoadMore() {
        getData(false);
    }

    @Override
    public void onRefreshNoMore() {
        if (onRefreshListDataListener != null){
            onRefreshListDataListener.onRefreshListDataEmpty();
        }
    }

    @Override
    public void onRefreshSuccess(Object response) {
        pageIndex ++;
        // The response must be a non-empty List; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        BaseShareOrderBean<T> baseShareOrderBean = ((List<BaseShareOrderBean<T>>)response).get(0);
        ArrayList<T> arrayList = baseShareOrderBean.getInfolist();
        // A null or empty infolist is routed through onRefreshNoMore, so the listener gets
        // onRefreshListDataEmpty instead of an empty success.
        if (arrayList != null && arrayList.size() > 0) {
            if (onRefreshListDataListener != null){
                onRefreshListDataListener.onRefreshListDataSuccess(arrayList);
            }
        }else {
            onRefreshNoMore();
        }

    }


    @Override
    public void onRefreshTimeout() {
        if (onRefreshListDataListener != null){
            onRefreshListDataListener.onRefreshListDataTimeOut();
        }
    }

    @Override
    public void onLoadMoreNoMore() {
        if (onLoadMoreListDataListener != null){
            onLoadMoreListDataListener.onLoadMoreListDataEmpty();
        }
    }

    @Override
    public void onLoadMoreSuccess(Object response) {
        pageIndex ++;
        // Same reply shape as a refresh, unwrapped in one expression.
        List<T> infolist =  ((BaseShareOrderBean<T>)(((List<?>)response).get(0))).getInfolist();
        if (infolist != null && infolist.size() > 0){
            if (onLoadMoreListDataListener != null){
                onLoadMoreListDataListener.onLoadMoreListDataSuccess(infolist);
            }
        }else {
            onLoadMoreNoMore();
        }
    }

    @Override
    public void onLoadMoreTimeout() {
        if (onLoadMoreListDataListener != null){
            onLoadMoreListDataListener.onLoadMoreListDataTimeOut();
        }
    }

    /**
     * Completion is not forwarded to either listener.
     */
    @Override
    public void onComplete() {

    }

//==================== list net interface end ============================================

//=========================other===============================================

    protected abstract String getApi();

    /**
     * The listeners are dropped, but any running request is not stopped.
     */
    public void onCloseListener() {
        onRefreshListDataListener = null;
        onLoadMoreListDataListener = null;
    }

}
