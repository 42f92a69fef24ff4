/*
 * Generic paged-list callback. Refresh and load-more each have success, no-more and timeout
 * outcomes, and both share one completion call.
 */
package com.miremex.util.nfts.net.inter;

public interface ArrayNetDataCallBack<T> {

    void onRefreshSuccess(T t);
    void onRefreshNoMore(T t);
    void onRefreshTimeout();

    void onLoadMoreSuccess(T t);
    void onLoadMoreNoMore(T t);
    void onLoadMoreTimeout();

    void onComplete();
}
