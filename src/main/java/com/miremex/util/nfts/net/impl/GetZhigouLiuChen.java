/*
 * Loads a ZhiGouLiuChenBean from a fixed text-file address instead of a named service method, with
 * the listener supplied on each call through getData.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.buying.ZhiGouLiuChenBean;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public class GetZhigouLiuChen extends BaseBeanNet<ZhiGouLiuChenBean> {

	public GetZhigouLiuChen(Context mContext) {
		super(mContext, ZhiGouLiuChenBean.class);
		// The full address is placed in the inherited api field and params is set to null here,
		// while getApi below returns null.
		api="http://app.shop.example/daigoushuomingjson.txt";
		params=null;
	}

	@Override
	protected String getApi() {
		return null;
	}

	public void getData(OnBeanDataListener onBeanDataListener) {
		setOnBeanDataListener(onBeanDataListener);
		getData();
	}

	

}
