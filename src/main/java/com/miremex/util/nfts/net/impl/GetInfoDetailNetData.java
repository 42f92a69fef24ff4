/*
 * Fetches one article's detail by its info ID from "GetInfoDetailForVideoJson" and parses the
 * reply into an InfoDetailModel.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 文章详情
 * 
 */
public class GetInfoDetailNetData extends BaseBeanNet<InfoDetailModel> {

	public GetInfoDetailNetData(Context mContext) {
		super(mContext, InfoDetailModel.class);
	}

	/**
	 * 请求网络详情
	 * 
	 * @param infoID
	 */
	public void getDataWithInfoID(int infoID) {
		NftsRequestParams params = new NftsRequestParams();
		params.add("infoID", infoID);
		// A fresh parameter set on each call means only the given ID is sent.
		setParams(params);
		getData();
	}

	@Override
	protected String getApi() {
		return "GetInfoDetailForVideoJson";
	}

}
