/*
 * Loads a user's collected share orders of one info type in pages through BaseShareOrderListNet.
 * Listeners are fixed at construction. refresh saves the user ID and info type, resets the
 * inherited pageIndex to 1 and sends the first page. loadMore repeats the query with the current
 * pageIndex and pageSize.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.CollectionShareOrderListBean;
import com.miremex.util.nfts.net.base.BaseShareOrderListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

public class GetUserCollectionShareOrder extends
        BaseShareOrderListNet<CollectionShareOrderListBean> {

    private String UserID;
    private int InfoType;

    public GetUserCollectionShareOrder(Context mContext,
                                       OnRefreshListDataListener onRefreshListDataListener,
                                       OnLoadMoreListDataListener onLoadMoreListDataListener) {
        super(mContext, CollectionShareOrderListBean.class);
        setOnLoadMoreListDataListener(onLoadMoreListDataListener);
        setOnRefreshListDataListener(onRefreshListDataListener);
    }

    public void refresh(String UserID, int InfoType) {
        this.UserID = UserID;
        this.InfoType = InfoType;
        pageIndex = 1;
        params = new NftsRequestParams();
        // The paging keys here are Page and PageSize, not pageIndex and pageSize as in the other
        // list requests.
        params.add("Page", pageIndex);
        params.add("PageSize", pageSize);
        params.add("UserID", UserID);
        params.add("InfoType", InfoType);
        beginRefresh();
    }

    /**
     * If this is called before any refresh, it sends a null UserID and an InfoType of 0.
     */
    public void loadMore() {
        params = new NftsRequestParams();
        params.add("Page", pageIndex);
        params.add("PageSize", pageSize);
        params.add("UserID", UserID);
        params.add("InfoType", InfoType);
        beginLoadMore();
    }

    @Override
    protected String getApi() {
        return "GetCollectInfoByUserID";
    }

}
