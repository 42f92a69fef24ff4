/*
 * Callback for a response parsed into BaseNetDataArrayBean, reporting success or failure and then
 * completion.
 */
package com.miremex.util.nfts.net.inter;

import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;

public interface BaseArrayNetCallBack {
    void onSuccess(BaseNetDataArrayBean baseNetDataArrayBean);
    void onFailure();
    void onComplete();
}
