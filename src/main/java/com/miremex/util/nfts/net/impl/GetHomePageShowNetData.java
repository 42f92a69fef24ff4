/*
 * Requests "HomePageShow" with a mall tag and a destination, parsing the reply as a
 * BaseNetDataArrayBean, and starts it with the base class's beginRefresh.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.util.nfts.net.base.BaseArrayNetV2;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;

/**
 * 获取首页精选商品
 * 
 */
public class GetHomePageShowNetData extends
		BaseArrayNetV2<BaseNetDataArrayBean> {

	public GetHomePageShowNetData(Context mContext) {
		super(mContext, BaseNetDataArrayBean.class);
	}

	/**
	 * 
	 * @param mallUrl
	 *            商家标签
	 * @param infoNation
	 *            目的地
	 */

	public void getData(String mallUrl, int infoNation) {
		NftsRequestParams params = new NftsRequestParams();
		params.add("mallUrl", mallUrl);
		params.add("infoNation", infoNation);
		// Each call builds and sets a fresh parameter set, so values from an earlier call are not
		// reused.
		setParams(params);
		beginRefresh();
	}

	@Override
	protected String getApi() {
		return "HomePageShow";
	}

}
