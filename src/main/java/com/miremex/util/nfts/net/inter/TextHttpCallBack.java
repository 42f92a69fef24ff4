/*
 * Callback for an HTTP response delivered as text, or a failure.
 */
package com.miremex.util.nfts.net.inter;

public interface TextHttpCallBack {

    void onSuccess(String responseBody);

    void onFailure();
}
