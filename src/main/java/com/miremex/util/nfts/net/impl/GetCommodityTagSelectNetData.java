/*
 * Requests the tag selection for one info item from "InfoWithCommodityTagListQuery" and delivers
 * the parsed CommodityTagSelectBean to the listener given to getData.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.buying.commodity.CommodityTagSelectBean;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

/**
 * 精选标签列表 InfoWithCommodityTagListQuery
 * 
 */
public class GetCommodityTagSelectNetData extends
		BaseBeanNet<CommodityTagSelectBean> {

	public GetCommodityTagSelectNetData(Context mContext) {
		super(mContext, CommodityTagSelectBean.class);
	}

	/**
	 * 请求网络详情
	 * 
	 * @param infoID
	 * @param onBeanDataListener
	 */
	public void getData(int infoID, OnBeanDataListener<CommodityTagSelectBean> onBeanDataListener) {
		// The listener is set before the request starts, so this call's result goes to it; a new
		// params object replaces any earlier one.
		setOnBeanDataListener(onBeanDataListener);

		params = new NftsRequestParams();
		params.add("p_iInfoID", infoID);

		getData();
	}

	@Override
	protected String getApi() {
		return "InfoWithCommodityTagListQuery";
	}

}
