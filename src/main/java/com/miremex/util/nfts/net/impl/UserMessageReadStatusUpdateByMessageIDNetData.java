/*
 * Marks a single message as read by sending its ID to the UserMessageReadStatusUpdateByMessageID
 * API through BaseNet. No callback is registered in this class, so the reply is not handled here.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

/**
 * 将消息设置为已读状态。使用ID
 *
 */
public class UserMessageReadStatusUpdateByMessageIDNetData extends BaseNet<BaseNetDataObjectBean> {

    public UserMessageReadStatusUpdateByMessageIDNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
    }

    /**
     * 设置已读
     * @param iMessageID 消息ID
     */
    public void setUserMessageReadStatusByMessageID(int iMessageID) {
        NftsRequestParams params = new NftsRequestParams();
        // No login check or user ID is involved here; the request carries only the message ID.
        params.add("iMessageID", iMessageID);
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "UserMessageReadStatusUpdateByMessageID";
    }
}
