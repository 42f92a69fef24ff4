/*
 * Callback for an HTTP response delivered as raw bytes, or a failure.
 */
package com.miremex.util.nfts.net.inter;

public interface ByteHttpCallBack {

    void onSuccess(byte[] responseBody);

    void onFailure();
}
