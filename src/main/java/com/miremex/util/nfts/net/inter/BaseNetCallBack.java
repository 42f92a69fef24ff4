/*
 * Typed callback that BaseNet subclasses register for success, failure, completion and empty
 * results.
 */
package com.miremex.util.nfts.net.inter;

public interface BaseNetCallBack<T> {
    void onSuccess(T t);
    void onFailure();
    void onComplete();
    void onEmpty();
}
