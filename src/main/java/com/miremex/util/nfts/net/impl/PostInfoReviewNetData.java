/*
 * Posts a user's comment on an item and reports success or failure through PostResultCallBack. The
 * constructor installs a string listener that reads the server reply as a number. send fills the
 * parameters from the review and the user, adds the app's ID and name, then starts the request.
 * The callback is looked up only when the reply is handled, so it can be set after construction.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.model.ReviewModel;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.base.BaseStringNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.PostResultCallBack;
import com.imagezoom.R;

/**
 * 提交资讯评论，只需要传参数进来就ok 该类适应于用户的评论；
 * 
 * 
 */
public class PostInfoReviewNetData extends BaseStringNet {

	private PostResultCallBack postResultCallBack;

	public void setPostResultCallBack(PostResultCallBack postResultCallBack) {
		this.postResultCallBack = postResultCallBack;
	}

	public PostInfoReviewNetData(Context mContext) {
		super(mContext);
		setOnStringDataListener(new StringDataListener() {

			@Override
			public void onQuerySuccess(String result) {
				try {
					// Any positive number counts as success, for example "15". Replies of "0" or
					// "-1" count as failure.
					if (Integer.parseInt(result) > 0) {
						if (postResultCallBack != null) {
							postResultCallBack.onSuccess();
						}
					} else {
						if (postResultCallBack != null) {
							postResultCallBack.onFailure();
						}
					}
				} catch (NumberFormatException e) {
					// Non-numeric replies, including blank text, also report failure instead of
					// throwing out of the listener.
					if (postResultCallBack != null) {
						postResultCallBack.onFailure();
					}
					e.printStackTrace();
				}
			}

			// A timeout or an empty reply is treated the same as a rejected post.
			@Override
			public void onQueryTimeout() {
				if (postResultCallBack != null) {
					postResultCallBack.onFailure();
				}
			}

			@Override
			public void onQueryEmpty() {
				if (postResultCallBack != null) {
					postResultCallBack.onFailure();
				}
			}

			@Override
			public void onQueryComplete() {
			}
		});
	}

	@Override
	protected String getApi() {
		return "ReviewInfoInsertWithAppIDAndAppNameJson";
	}

	/**
	 * Takes infoID and infoUrl from the detail model and forwards them to the overload below.
	 */
	@Deprecated
	public void send(InfoDetailModel infodetailModel, ReviewModel reviewModel,
			UserInfoModel userinfoModel, int clientLanType) {
		send(infodetailModel.getInfoID(),infodetailModel.getInfoUrl(),reviewModel,userinfoModel,clientLanType);
	}
	
	public void send(int infoID, String infoUrl, ReviewModel reviewModel,
			UserInfoModel userinfoModel, int clientLanType) {
		NftsRequestParams params = new NftsRequestParams();
		params.add("infoID", "" + infoID);
		params.add("infoUrl", infoUrl);
		params.add("userID", userinfoModel.getUserID());
		params.add("userName", userinfoModel.getUserName());
		params.add("nickName", userinfoModel.getNickname());
		params.add("userRank", "" + userinfoModel.getUserRank());
		params.add("userHeadImage", userinfoModel.getHeadImage());
		// IDs and flags are turned into text by string concatenation, so a reviewID of 0 is sent
		// as "0".
		params.add("reviewID", "" + reviewModel.getReviewID());
		params.add("reviewContent", reviewModel.getReviewContent());

		params.add("isGood", "" + reviewModel.getIsGood());
		params.add("isBad", "" + reviewModel.getIsBad());
		params.add("citeReviewID", "" + reviewModel.getCiteReviewID());

		// The app ID comes from AppMetaData for the inherited context, and the app name from the
		// app_name string resource, not from the caller.
		params.add("appID",
				""
						+ AppMetaData.getAppMetaData(mContext).getAppID());
		params.add("appName", mContext.getResources().getString(
						R.string.app_name));
		params.add("clientLanType", "" + clientLanType);
		setParams(params);
		getData();
	}
}
