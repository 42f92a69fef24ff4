/*
 * Fetches the review list for one piece of information in a given client language, with paging
 * chosen by the caller. refresh saves infoID and clientLanType so that loadMore needs only a new
 * page index and size.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.library.model.ReviewModel;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetInfoReviewListNetData extends BaseListNet<ReviewModel>{

	int infoID;
	int clientLanType;

	public GetInfoReviewListNetData(Context mContext) {
		super(mContext, ReviewModel.class);
	}
	
	public void refresh(int infoID,int clientLanType,int pageIndex,int pageSize){
		this.infoID = infoID;
		this.clientLanType = clientLanType;
		NftsRequestParams params = new NftsRequestParams();
		params.add("infoID", infoID);
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		// clientLanType is sent as a string, while infoID and the paging values go as ints.
		params.add("clientLanType", clientLanType+"");
		setParams(params);
		beginRefresh();
	}
	
	public void loadMore(int pageIndex,int pageSize){
		NftsRequestParams params = new NftsRequestParams();
		params.add("infoID", infoID);
		params.add("pageIndex", pageIndex);
		params.add("pageSize", pageSize);
		params.add("clientLanType", clientLanType+"");
		setParams(params);
		beginLoadMore();
	}
	
	@Override
	protected String getApi() {
		return "GetInfoReviewWithClientLanTypeJson";
	}

}
