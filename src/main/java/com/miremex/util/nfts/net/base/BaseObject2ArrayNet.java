/*
 * Adds two-direction paging to BaseObjectNet. It registers itself as the object callback, so each
 * parsed BaseNetDataObjectBean comes back to onSuccess here and is routed to the refresh or
 * load-more method of an Object2ArratNetDataCallBack. Subclasses build the request parameters for
 * each direction, and refreshData or loadMoreData set them and the direction flag before posting.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseObjectNetCallBack;
import com.miremex.util.nfts.net.inter.Object2ArratNetDataCallBack;

public abstract class BaseObject2ArrayNet extends BaseObjectNet implements BaseObjectNetCallBack {

    //页数、以及页长度
    public int pageIndex = 1;
    public int pageSize = 20;

    private boolean isRefresh;

    protected Object2ArratNetDataCallBack object2ArratNetDataCallBack;

    public BaseObject2ArrayNet(Context context) {
        super(context);
        setBaseObjectNetCallBack(this);
    }

    protected abstract NftsRequestParams loadMoreParams();

    protected abstract NftsRequestParams refreshParams();

    public void setObject2ArratNetDataCallBack(Object2ArratNetDataCallBack object2ArratNetDataCallBack) {
        this.object2ArratNetDataCallBack = object2ArratNetDataCallBack;
    }

    //下拉刷新
    protected void refreshData() {
        setParams(refreshParams());
        // Params and the flag are set before doPost, so the reply, whenever it arrives, reads the
        // matching isRefresh value.
        isRefresh = true;
        doPost();
    }

    //上拉加载
    protected void loadMoreData() {
        setParams(loadMoreParams());
        isRefresh = false;
        doPost();
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean baseNetDataBean) {

        // Code 404 is treated as no more data: the page index stays put, the refresh path receives
        // the bean, and load more gets no argument.
        if (baseNetDataBean.getCode() == 404) {
            if (object2ArratNetDataCallBack != null) {
                //刷新
                if (isRefresh) {
                    object2ArratNetDataCallBack.onRefreshNoMore(baseNetDataBean);
                }
                //上拉加载
                if (!isRefresh) {
                    object2ArratNetDataCallBack.onLoadMoreNoMore();
                }
            }
        } else {
            // Any other code counts as success and advances the page even with no callback
            // attached; starting from page 1, a successful refresh followed by a 404 load more
            // leaves pageIndex at 2.
            pageIndex++;

            if (object2ArratNetDataCallBack != null) {
                //刷新
                if (isRefresh) {
                    object2ArratNetDataCallBack.onRefreshSuccess(baseNetDataBean);
                }
                //上拉加载
                if (!isRefresh) {
                    object2ArratNetDataCallBack.onLoadMoreSuccess(baseNetDataBean);
                }
            }
        }
    }

    @Override
    public void onFailure() {
        if (object2ArratNetDataCallBack != null) {
            //刷新
            if (isRefresh) {
                object2ArratNetDataCallBack.onRefreshTimeout();
            }
            //上拉加载
            if (!isRefresh) {
                object2ArratNetDataCallBack.onLoadMoreTimeout();
            }
        }
    }

    @Override
    public void onComplete() {
        if (object2ArratNetDataCallBack != null)
            object2ArratNetDataCallBack.onComplete();
    }
}
