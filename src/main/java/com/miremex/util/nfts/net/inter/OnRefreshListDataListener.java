/*
 * Refresh counterpart of OnLoadMoreListDataListener, which also passes data as an untyped Object.
 */
package com.miremex.util.nfts.net.inter;

public interface OnRefreshListDataListener {
    public void onRefreshListDataSuccess(Object data);
    public void onRefreshListDataEmpty();
    public void onRefreshListDataTimeOut();
}
