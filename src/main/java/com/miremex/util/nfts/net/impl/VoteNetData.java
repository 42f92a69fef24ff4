/*
 * Submits a vote on an item to the VoteJsonV2 API through BaseScoreNet. The four-argument doVote
 * sends the values it is given. The one-argument form reads the current user from UserDataUtil,
 * uses a rate of 1, and delegates to the four-argument form.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.BaseScoreNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class VoteNetData extends BaseScoreNet {

    public VoteNetData(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getApi() {
        return "VoteJsonV2";
    }

    public void doVote(int infoID, int userID, String userName, int voteRate){
        NftsRequestParams params = new NftsRequestParams();
        params.add("infoID", infoID);
        params.add("userID",userID);
        params.add("userName",userName);
        params.add("voteRate", voteRate);

        setParams(params);
        getData();
    }

    public void doVote(int infoID) {
        // getUserInfo is dereferenced directly, so this form needs stored user info. Note that the
        // ID comes from getiUserID.
        UserInfoModel userinfo = UserDataUtil.getInstance(mContext).getUserInfo();
        doVote(infoID, userinfo.getiUserID(), userinfo.getUserName(),1);
    }
}
