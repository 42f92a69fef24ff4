/*
 * Posts a review of an item to the ReviewInfoInsertWithAppIDAndAppNameJsonV2 API through
 * BaseScoreNet. send builds one parameter set from several sources: the item ID and URL, the user
 * fields read from a UserInfoModel, the review fields read from a ReviewModel, and the app's own
 * ID and name. It then calls setParams and getData in that order.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.base.BaseScoreNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.imagezoom.R;

public class ReviewInfoInsertNetData extends BaseScoreNet {


//infoID: 评论的资讯ID

//infoUrl: 资讯链接

//userID: 评论的用户ID

//userName: 评论的用户名称

//nickName 评论用户昵称

//userRank: 用户等级

//userHeadImage: 用户头像

//reviewID: 评论ID

//reviewContent: 评论内容

//isGood: 点赞

//isBad: 踩

//citeReviewID: 引用的评论ID

//appID: 应用ID

//appName: 应用名称

//clientLanType: 客户端语言类型

    public ReviewInfoInsertNetData(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getApi() {
        return "ReviewInfoInsertWithAppIDAndAppNameJsonV2";
    }

    /**
     * Both model arguments are dereferenced without a check, so neither may be null.
     */
    public void send(int infoID, String infoUrl, ReviewModel reviewModel, UserInfoModel userinfoModel, int clientLanType){
        NftsRequestParams params = new NftsRequestParams();
        // Numbers are turned into text by string concatenation, so an infoID of 42 is sent as
        // "42". userID and the name fields are passed as their getters return them.
        params.add("infoID", infoID+"");
        params.add("infoUrl", infoUrl);
        params.add("userID", userinfoModel.getUserID());
        params.add("userName",userinfoModel.getUserName());
        params.add("nickName",userinfoModel.getNickname());
        params.add("userRank",userinfoModel.getUserRank()+"");
        params.add("userHeadImage",userinfoModel.getHeadImage());
        params.add("reviewID",reviewModel.getReviewID()+"");
        params.add("reviewContent",reviewModel.getReviewContent());
        params.add("isGood",reviewModel.getIsGood()+"");
        params.add("isBad",reviewModel.getIsBad()+"");
        params.add("citeReviewID",reviewModel.getCiteReviewID()+"");
        // The app ID comes from AppMetaData for the stored mContext, and the app name comes from
        // the app_name string resource, so the caller cannot override either one.
        params.add("appID",AppMetaData.getAppMetaData(mContext).getAppID()+"");
        params.add("appName",mContext.getResources().getString(R.string.app_name));
        params.add("clientLanType",clientLanType+"");
        setParams(params);
        getData();
    }
}
