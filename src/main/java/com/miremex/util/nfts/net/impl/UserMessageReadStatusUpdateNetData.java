/*
 * Marks a user's messages of one type as read through the UserMessageReadStatusUpdateJson API,
 * using BaseStringNet. The user ID is taken from the UserDataUtil instance obtained in the
 * constructor, so callers pass only the message type.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.BaseStringNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class UserMessageReadStatusUpdateNetData extends BaseStringNet {

    private UserDataUtil userDataUtil;
    public UserMessageReadStatusUpdateNetData(Context mContext) {
        super(mContext);
        this.userDataUtil = UserDataUtil.getInstance(mContext);
    }

    public void setUserMessageReadStatusTrue(int messageType){
        // When no user is logged in, the call returns without building parameters or making a
        // request.
        if(userDataUtil.isLogin()){
            NftsRequestParams params = new NftsRequestParams();
            params.add("userID",userDataUtil.getUserID());
            params.add("messageType",messageType);
            setParams(params);
            getData();
        }
    }

    @Override
    protected String getApi() {
        return "UserMessageReadStatusUpdateJson";
    }
}
