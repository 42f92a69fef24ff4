/*
 * Callback for a post that returns no data, reporting success or failure.
 */
package com.miremex.util.nfts.net.inter;

public interface PostResultCallBack {

    void onFailure();

    void onSuccess();
}
