/*
 * Casts a vote for an item and reports the result through VoteCallBack. The constructor installs a
 * string listener that maps the server reply to one of three outcomes. send builds the request
 * from the user and the item ID and starts it, with the vote weight always 1.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.nfts.net.base.BaseStringNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 投票news
 * 
 */
public class PostInfoVoteData extends BaseStringNet {

	private VoteCallBack voteCallBack;

	public interface VoteCallBack {

		public void voteAlready();

		public void voteSuccess();

		public void voteFailure();
	}

	public void setVoteCallBack(VoteCallBack voteCallBack) {
		this.voteCallBack = voteCallBack;
	}

	public PostInfoVoteData(Context mContext) {
		super(mContext);
		setOnStringDataListener(new StringDataListener() {

			@Override
			public void onQuerySuccess(String result) {
				// Here "0" means the user already voted and "1" means the vote counted, the
				// reverse of the collect request. Any other reply, such as "2", is a failure.
				if (result.equals("0")) {
					if (voteCallBack != null) {
						voteCallBack.voteAlready();
					}
				} else if (result.equals("1")) {
					if (voteCallBack != null) {
						voteCallBack.voteSuccess();
					}
				} else {
					if (voteCallBack != null) {
						voteCallBack.voteFailure();
					}
				}
			}

			// A timeout and an empty reply also report failure, so when a callback is set, every
			// reply path reaches exactly one of its methods.
			@Override
			public void onQueryTimeout() {
				if (voteCallBack != null) {
					voteCallBack.voteFailure();
				}
			}

			@Override
			public void onQueryEmpty() {
				if (voteCallBack != null) {
					voteCallBack.voteFailure();
				}
			}

			@Override
			public void onQueryComplete() {
			}
		});
	}

	@Override
	protected String getApi() {
		return "VoteJson";
	}

	public void send(UserInfoModel userInfoModel, int infoID) {
		NftsRequestParams params = new NftsRequestParams();
		params.add("infoID", "" + infoID);
		params.add("userID", userInfoModel.getiUserID());
		params.add("userName", userInfoModel.getUserName());
		// voteRate is fixed at 1 for every vote, and the caller cannot change it.
		params.add("voteRate", 1);
		setParams(params);
		getData();
	}
}
