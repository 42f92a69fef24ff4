/*
 * Listener for loading another page of list data, reporting untyped data, an empty result or a
 * timeout.
 */
package com.miremex.util.nfts.net.inter;

public interface OnLoadMoreListDataListener {
    public void onLoadMoreListDataSuccess(Object data);
    public void onLoadMoreListDataEmpty();
    public void onLoadMoreListDataTimeOut();
}
