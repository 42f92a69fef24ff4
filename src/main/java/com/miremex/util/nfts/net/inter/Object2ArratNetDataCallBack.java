/*
 * Paged-list callback whose results arrive as BaseNetDataObjectBean. Unlike ArrayNetDataCallBack,
 * onLoadMoreNoMore receives no data, and onComplete is shared by both paths.
 */
package com.miremex.util.nfts.net.inter;

import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

public interface Object2ArratNetDataCallBack {

    void onRefreshSuccess(BaseNetDataObjectBean baseNetDataObjectBean);
    void onRefreshNoMore(BaseNetDataObjectBean baseNetDataObjectBean);
    void onRefreshTimeout();

    void onLoadMoreSuccess(BaseNetDataObjectBean baseNetDataObjectBean);
    void onLoadMoreNoMore();
    void onLoadMoreTimeout();

    void onComplete();

}
