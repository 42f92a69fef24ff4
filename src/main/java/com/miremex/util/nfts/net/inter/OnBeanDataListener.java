/*
 * Generic listener for loaded data, reporting success, timeout, completion or an empty result.
 */
package com.miremex.util.nfts.net.inter;

public interface OnBeanDataListener<T> {
    public void onSuccess(T data);
    public void onTimeout();
    public void onComplete();
    public void onEmpty();
}
