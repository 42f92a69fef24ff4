/*
 * Non-generic callback fixed to BaseNetDataObjectBean responses. Unlike BaseNetCallBack, it has no
 * empty-result method.
 */
package com.miremex.util.nfts.net.inter;

import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

public interface BaseObjectNetCallBack {
    void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean);
    void onFailure();
    void onComplete();
}
