/*
 * Fetches the logged-in user's unread message count from the UserMessageCountQueryForNoReadJson
 * API and passes the result to a UserMessageCountCallBack. The constructor registers this object
 * as its own BaseNetCallBack, so results come back to onSuccess or onFailure here. Those methods
 * convert the results and forward them to the outer callback. Callers should set the outer
 * callback first and then call getUserMessageCount.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserMessageCountBean;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

/**
 * 通知获取用户未读消息数量
 */
public class UserMessageCountQueryForNoReadJsonNetData extends BaseNet<BaseNetDataObjectBean> implements BaseNetCallBack<BaseNetDataObjectBean> {

    private UserDataUtil userDataUtil;
    private UserMessageCountCallBack userMessageCountCallBack;

    public void setUserMessageCountCallBack(UserMessageCountCallBack userMessageCountCallBack) {
        this.userMessageCountCallBack = userMessageCountCallBack;
    }

    public UserMessageCountQueryForNoReadJsonNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
        // The UserDataUtil instance is captured once here and later supplies both the login check
        // and the user ID.
        userDataUtil = UserDataUtil.getInstance(mContext);
        setBaseNetCallBack(this);
    }

    public void getUserMessageCount() {
        // With no logged-in user, no request is made and neither outer callback method is called.
        if (userDataUtil.isLogin()) {
            NftsRequestParams params = new NftsRequestParams();
            params.add("iUserID", userDataUtil.getUserID());
            setParams(params);
            getData();
        }
    }

    @Override
    protected String getApi() {
        return "UserMessageCountQueryForNoReadJson";
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {
        if (userMessageCountCallBack != null) {
            // The response's JSON object is converted to UserMessageCountBean and cast. If no
            // outer callback has been set, the result is dropped.
            userMessageCountCallBack.onSuccess((UserMessageCountBean) baseNetDataObjectBean.getJsonObject(UserMessageCountBean.class));
        }
    }

    @Override
    public void onFailure() {

        if (userMessageCountCallBack != null) {
            userMessageCountCallBack.onFailure();
        }
    }

    /**
     * Completion and empty results stop here, because the outer interface only has success and
     * failure.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }

    public interface UserMessageCountCallBack {
        void onSuccess(UserMessageCountBean userMessageCountBean);

        void onFailure();
    }
}
