/*
 * Turns an add-score reply into a ScoresBean and a toast text for the AddScoreCallBack. It
 * registers itself as the BaseNetCallBack of its BaseNet parent, so parsed replies land in
 * onSuccess and onFailure here.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;

import com.miremex.bean.usercenter.ScoresBean;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.AddScoreCallBack;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

public abstract class BaseScoreNet extends BaseNet<BaseNetDataObjectBean> implements BaseNetCallBack<BaseNetDataObjectBean> {

    public BaseScoreNet(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
        // Self-registration is what routes replies from the parent into the methods below.
        setBaseNetCallBack(this);
    }

    private AddScoreCallBack addScoreCallBack;

    public void setAddScoreCallBack(AddScoreCallBack addScoreCallBack) {
        this.addScoreCallBack = addScoreCallBack;
    }

    @Override
    protected String getApi() {
        return null;
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean response) {
        // Only code 200 counts as success; any other code passes the reply's message to onError.
        if (response.getCode() == 200){
            ScoresBean scoresBean = (ScoresBean) response.getJsonObject(ScoresBean.class);
            StringBuffer toastString = new StringBuffer();
            // Zero amounts are left out of the text. For example, scores 5 and gold 0 gives "
            // +5积分".
            if (scoresBean.getScores() != 0) {
                toastString.append(" +" + scoresBean.getScores() + "积分");
            }
            if (scoresBean.getGold() != 0) {
                toastString.append(" +" + scoresBean.getGold() + "金币");
            }
            if (addScoreCallBack != null){
                addScoreCallBack.onSuccess(scoresBean,toastString.toString());
            }
        }else {
            if (addScoreCallBack != null){
                addScoreCallBack.onError(response.getMessage());
            }
        }
    }

    /**
     * Empty replies are not forwarded to addScoreCallBack.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void onFailure() {
        if (addScoreCallBack != null){
            addScoreCallBack.onFailure();
        }
    }

    @Override
    public void onComplete() {

    }
}
