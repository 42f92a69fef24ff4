/*
 * Sends order source statistics as a single ordercarlist parameter to the OrderSourceInsert
 * service, setting the parameters and starting the request in one call.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataObjectBean;

public class PostOrderSourceInsertNetData extends BaseNet<BaseNetDataObjectBean> {

	public PostOrderSourceInsertNetData(Context mContext) {
		super(mContext, BaseNetDataObjectBean.class);
	}

	@Override
	protected String getApi() {
		return "OrderSourceInsert";
	}

	/**
	 *  保存统计信息Json格式
	 * @param ordercarlist
	 */
	public void post(String ordercarlist) {
		// The list should already be a JSON string. It is passed as-is, without parsing or
		// checking.
		NftsRequestParams params=new NftsRequestParams();
		params.add("ordercarlist", ordercarlist );
		setParams(params);
		getData();
	}

}
