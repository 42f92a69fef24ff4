/*
 * Posts a praise value for an item through the score request base class, using the service name
 * InsertPraiseV2.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseScoreNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class InsertPraiseNetData extends BaseScoreNet{

	public InsertPraiseNetData(Context mContext) {
		super(mContext);
	}

	@Override
	protected String getApi() {
		return "InsertPraiseV2";
	}

	public void send(int InfoID, String InfoTitle, String InfoImage,
			int UserID, int PraiseVal) {
		NftsRequestParams params=new NftsRequestParams();
		params.add("InfoID",InfoID);
		params.add("InfoTitle",InfoTitle);
		params.add("InfoImage",InfoImage);
		params.add("UserID",UserID);
		// InfoType is fixed at 3 for every praise sent through this class, and the caller cannot
		// change it.
		params.add("InfoType",3);
		params.add("PraiseVal",PraiseVal);
		setParams(params);
		getData();
	}

}
