/*
 * Performs the daily check-in through the CheckInJsonV2 endpoint and reports the score awarded.
 * This instance acts as its own BaseNet callback. A 200 response is parsed into a UserScoreBean
 * from the "user" object and paired with a display message. Any other code calls onError with the
 * server message, and a network failure calls onFailure.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserScoreBean;
import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

/**
 * 签到领取积分
 */

public class CheckInNetData extends BaseNet<BaseNetDataObjectBean> implements BaseNetCallBack<BaseNetDataObjectBean> {

    private CheckInCallBack checkInCallBack;


    public void setCheckInCallBack(CheckInCallBack checkInCallBack) {
        this.checkInCallBack = checkInCallBack;
    }


    /**
     * Sends only the user id and name; each call replaces earlier parameters and starts the
     * request.
     */
    public void checkIn(int userID, String userName) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("userID", userID);
        params.add("userName", userName);
        setParams(params);
        getData();
    }

    public CheckInNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
        setBaseNetCallBack(this);
    }


    @Override
    protected String getApi() {
        return "CheckInJsonV2";
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {
        if(baseNetDataObjectBean.getCode() == 200) {
            UserScoreBean userScoreBean=baseNetDataObjectBean.getJsonObject("user",UserScoreBean.class);
            // The message is built from the check-in count and the added score; for example, a
            // count of 3 and a score of 5 give "连续签到3天 +5积分".
            if(checkInCallBack!=null)
            checkInCallBack.onSuccess(userScoreBean,"连续签到"+userScoreBean.getCheckInCount()+"天"+" +"+userScoreBean.getAddScore()+"积分");
        } else{
            if(checkInCallBack!=null)
            checkInCallBack.onError(baseNetDataObjectBean.getMessage());
        }
    }

    @Override
    public void onFailure() {

        if(checkInCallBack!=null)
        checkInCallBack.onFailure();
    }

    /**
     * Completion and empty events are not forwarded, so callers only hear about success, an error
     * or a failure.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }


    public interface CheckInCallBack {

        public void onSuccess(UserScoreBean userScoreBean,String message);

        public void onError(String errorMessage);

        public void onFailure();
    }

}
