/*
 * Sends a request to the AddScoreOrGold endpoint to award score or gold. It carries the user's
 * credentials, an info id, a vote rate and an action type, and BaseScoreNet handles the result.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseScoreNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 积分或金币赠送通用
 *
 */
public class AddScoreOrGoldNetData extends BaseScoreNet {

    public AddScoreOrGoldNetData(Context mContext) {
        super(mContext);
    }

    /**
     * Each call replaces the previous parameters and starts the request right away.
     */
    public void addScore(int iUserID, String strPassword, int iInfoID, int iVoteRate,int iActionType) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("iUserID", iUserID);
        params.add("strPassword", strPassword);
        params.add("iInfoID", iInfoID);
        params.add("iVoteRate", iVoteRate);
        params.add("iActionType",iActionType);
        setParams(params);
        getData();
    }


    @Override
    protected String getApi() {
        return "AddScoreOrGold";
    }


}
