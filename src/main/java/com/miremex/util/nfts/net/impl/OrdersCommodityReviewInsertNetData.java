/*
 * Submits a buyer's review of an order through the score request base class, turning the caller's
 * ratings into request parameters and starting the request in one call.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseScoreNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

/**
 * 提交订单商品评价，只需要传参数进来就ok
 * 
 */
public class OrdersCommodityReviewInsertNetData extends BaseScoreNet {

	public OrdersCommodityReviewInsertNetData(Context mContext) {
		super(mContext);
	}

	@Override
	protected String getApi() {
		return "OrdersCommodityReviewInsertV2";
	}

	public void send(int p_iUserID, String p_strPwd, int iOrderID,
			String strReviewContent, int iReviewType, float decDeliverySpeed,
			float decLogisticsSpeed, float decService,
			float decAccordWithDescription) {
		NftsRequestParams params = new NftsRequestParams();
		params.add("p_iUserID", p_iUserID);
		params.add("p_strPwd", p_strPwd);
		params.add("iOrderID", iOrderID);
		params.add("strReviewContent", strReviewContent);
		params.add("iReviewType", iReviewType);
		// The four ratings are sent as text built by string concatenation. So 4.5f becomes "4.5",
		// and a whole score such as 5f becomes "5.0", not "5".
		params.add("decDeliverySpeed", "" + decDeliverySpeed);
		params.add("decLogisticsSpeed", "" + decLogisticsSpeed);
		params.add("decService", "" + decService);
		params.add("decAccordWithDescription", "" + decAccordWithDescription);
		setParams(params);
		getData();

	}

}
