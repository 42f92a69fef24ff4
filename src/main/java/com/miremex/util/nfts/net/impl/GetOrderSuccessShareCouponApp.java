/*
 * Asks for the share-coupon list tied to one user's order, in a single refresh.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;

public class GetOrderSuccessShareCouponApp extends BaseListNet<OrderSuccessShareCouponApp>{

	public GetOrderSuccessShareCouponApp(Context mContext) {
		super(mContext, OrderSuccessShareCouponApp.class);
	}

	public void getData(String UserID,String OrderID){
		// The inherited params field is replaced directly rather than through setParams, so each
		// call sends only these two keys.
		params = new NftsRequestParams();
		params.add("UserID", UserID);
		params.add("OrderID", OrderID);
		beginRefresh();
	}
	
	@Override
	protected String getApi() {
		return "OrderSuccessShareCouponApp";
	}

}
