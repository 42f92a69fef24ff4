/*
 * Fetches the latest activity from GetActivityInfo with no parameters and shows each activity id
 * at most once. The last id seen is kept in NftsCacheUtil under "ActivityID". When a response
 * carries a different id, showActivityInfo is called and the new id is stored. Failure, completion
 * and empty events are ignored, so the caller hears nothing unless a new activity arrives.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.ActivityInfoBean;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

/**
 * 活动最新信息
 * 通过activityID判断用户是否参与过该次活动
 * bean存在时判断本地管理的ActivityID是否等于服务端返回的ActivityID
 * 若等于，则已参与过
 * 若不等于，则未参与过，弹出活动信息
 * 之后保存ActivityID
 */

public class GetActivityInfoNetData extends BaseNet<BaseNetDataObjectBean> implements BaseNetCallBack<BaseNetDataObjectBean> {

    private ActivityInfoCallBack activityInfoCallBack;
    /**
     * Obtained once in the constructor and used to compare and store the last activity id.
     */
    private NftsCacheUtil nftsCacheUtil;


    public void setActivityInfoCallBack(ActivityInfoCallBack activityInfoCallBack) {
        this.activityInfoCallBack = activityInfoCallBack;
    }

    public GetActivityInfoNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
        setBaseNetCallBack(this);

        nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
    }

    public void checkInfo() {

        // Null parameters clear anything set before, so the request carries no fields.
        setParams(null);
        getData();
    }


    @Override
    protected String getApi() {
        return "GetActivityInfo";
    }

    @Override
    public void onSuccess(BaseNetDataObjectBean baseNetDataObjectBean) {

        ActivityInfoBean activityInfoBean = baseNetDataObjectBean.getJsonObject(ActivityInfoBean.class);

        // An id of 0 is treated as no activity, so nothing is shown or stored.
        if(activityInfoBean != null && activityInfoBean.getiActivityID() != 0) {

            // On first run the default is 0, so any non-zero id counts as new. For example, stored
            // 7 with returned 8 shows activity 8, while stored 8 with returned 8 shows nothing.
            if(nftsCacheUtil.getInt("ActivityID", 0) != activityInfoBean.getiActivityID()) {
                if(activityInfoCallBack!=null)
                activityInfoCallBack.showActivityInfo(activityInfoBean);
            }

            // The id is saved even when no callback is set, so an activity fetched before a
            // callback is attached will not be shown later.
            nftsCacheUtil.put("ActivityID", activityInfoBean.getiActivityID());
        }

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onEmpty() {

    }


    public interface ActivityInfoCallBack {
        public void showActivityInfo(ActivityInfoBean activityInfoBean);
    }
}
