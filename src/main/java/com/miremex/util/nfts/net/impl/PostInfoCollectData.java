/*
 * Marks an item as collected for a user and reports the server's answer through
 * InfoCollectCallBack. The constructor installs a string listener that maps the reply, and send
 * builds infoID, userID and userName before starting the request. The callback is read only when a
 * reply is handled, so it may be set after construction.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.nfts.net.base.BaseStringNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 收藏news
 * 
 */
public class PostInfoCollectData extends BaseStringNet {

	private InfoCollectCallBack infoCollectCallBack;

	public interface InfoCollectCallBack {

		public void infoCollectAlready();

		public void infoCollectSuccess();

		public void infoCollectFailure();
	}

	public void setInfoCollectCallBack(InfoCollectCallBack infoCollectCallBack) {
		this.infoCollectCallBack = infoCollectCallBack;
	}

	public PostInfoCollectData(Context mContext) {
		super(mContext);
		setOnStringDataListener(new StringDataListener() {

			public void onQuerySuccess(String result) {
				// A reply of "0" means success and "1" means already collected. Any other text,
				// such as "2", calls no callback at all.
				if ("0".equals(result)) {
					if (infoCollectCallBack != null) {
						infoCollectCallBack.infoCollectSuccess();
					}
				} else if ("1".equals(result)) {
					if (infoCollectCallBack != null) {
						infoCollectCallBack.infoCollectAlready();
					}
				}
			}

			// A timeout and an empty reply both report failure.
			public void onQueryTimeout() {
				if (infoCollectCallBack != null) {
					infoCollectCallBack.infoCollectFailure();
				}
			}

			public void onQueryEmpty() {
				if (infoCollectCallBack != null) {
					infoCollectCallBack.infoCollectFailure();
				}
			}

			public void onQueryComplete() {
			}
		});
	}

	@Override
	protected String getApi() {
		return "SetCollectInfoJson";
	}

	public void send(UserInfoModel userInfoModel, int infoID) {
		NftsRequestParams params = new NftsRequestParams();
		// infoID is sent as text, so 42 becomes "42".
		params.add("infoID", "" + infoID);
		params.add("userID", userInfoModel.getUserID());
		params.add("userName", userInfoModel.getUserName());
		setParams(params);
		getData();
	}
}
