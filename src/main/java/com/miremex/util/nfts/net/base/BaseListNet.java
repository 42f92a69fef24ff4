/*
 * Runs paged list requests through AppDataHelper.postListQuery. The helper is given the
 * parameters, the URL built from getApi, the element class and a refresh flag, and it reports back
 * through the InfoListDataListener methods. Those methods advance pageIndex on each success and
 * relay each outcome to the refresh or load-more listener, while completion goes to a separate
 * OnCompleteListener. Callers set params and listeners, then call beginRefresh or beginLoadMore.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.util.AppDataHelper;
import com.miremex.util.nfts.net.inter.ListNetDataInterface;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.List;

public abstract class BaseListNet<T> implements ListNetDataInterface, InfoListDataListener
{
	protected NftsRequestParams params;
	protected String api;
	//页数、以及页长度
	protected int pageIndex = 1;
	protected int pageSize = 20;

	protected boolean isSearchApi = false;

	protected List<T> listData;

	protected AppDataHelper appDataHelper;

	protected Context mContext;

    private OnCompleteListener onCompleteListener;
	//设置回调

	protected OnRefreshListDataListener onRefreshListDataListener;

	protected OnLoadMoreListDataListener onLoadMoreListDataListener;
	protected Class<T> clazz;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

	public void setIsSearchApi(boolean isSearchApi)
	{
		this.isSearchApi = isSearchApi;
	}

	public void setOnRefreshListDataListener(OnRefreshListDataListener onRefreshListDataListener) {
		this.onRefreshListDataListener = onRefreshListDataListener;
	}

	public void setOnLoadMoreListDataListener(OnLoadMoreListDataListener onLoadMoreListDataListener) {
		this.onLoadMoreListDataListener = onLoadMoreListDataListener;
	}

	public BaseListNet(Context context, Class<T> tClass) {
		appDataHelper = AppDataHelper.getAppDataHelper(context);
		mContext = context;
		clazz=tClass;
	}

	protected abstract String getApi();

	//根据params在进行URLHelper.getApi
	private void getData(boolean b)
	{
		String api = this.api;
		// The URL is built from getApi on each call.
		String url = appDataHelper.getUrlWithApi(getApi());
		// The boolean is true for beginRefresh and false for beginLoadMore.
		appDataHelper.postListQuery(params, url, clazz,b,this);
	}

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
		if(onRefreshListDataListener!=null){
			onRefreshListDataListener.onRefreshListDataEmpty();

		}
	}

	@Override
	public void onRefreshSuccess(Object o) {
		// Incremented whether or not a listener is attached, so paging moves forward even while
		// results go unobserved; for example, two successes starting from page 1 leave pageIndex
		// at 3.
		pageIndex++;

		if(onRefreshListDataListener!=null){
			onRefreshListDataListener.onRefreshListDataSuccess(o);
		}
	}

	@Override
	public void onRefreshTimeout() {
		if(onRefreshListDataListener!=null){
			onRefreshListDataListener.onRefreshListDataTimeOut();
		}
	}

	@Override
	public void onLoadMoreNoMore() {
		if(onLoadMoreListDataListener!=null){
			onLoadMoreListDataListener.onLoadMoreListDataEmpty();
		}
	}

	@Override
	public void onLoadMoreSuccess(Object o) {
		pageIndex++;

		if(onLoadMoreListDataListener!=null){
			onLoadMoreListDataListener.onLoadMoreListDataSuccess(o);
		}
	}

	@Override
	public void onLoadMoreTimeout() {
		if(onLoadMoreListDataListener!=null){
			onLoadMoreListDataListener.onLoadMoreListDataTimeOut();
		}
	}

	@Override
	public void onComplete() {
        if(onCompleteListener!=null){
            onCompleteListener.onComplete();
        }
	}

	public NftsRequestParams getParams() {
		return params;
	}

	public void setParams(NftsRequestParams params) {
		this.params = params;
	}

	public void closeListener()
	{
        onCompleteListener=null;
		onLoadMoreListDataListener=null;
		onRefreshListDataListener=null;
	}

	public interface OnCompleteListener{
	    void onComplete();
    }
}
