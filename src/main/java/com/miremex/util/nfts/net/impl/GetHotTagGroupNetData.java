/*
 * Loads hot tag groups from "GetHotTagGroupJson" as a list of HotTagGroupListBean; refreshData
 * clears any parameters and starts the base class's refresh.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.util.nfts.net.base.BaseListNet;

public class GetHotTagGroupNetData extends BaseListNet<HotTagGroupListBean> {

	public GetHotTagGroupNetData(Context mContext) {
		super(mContext, HotTagGroupListBean.class);
	}

	@Override
	protected String getApi() {
		return "GetHotTagGroupJson";
	}

	public void refreshData() {
		setParams(null);
		beginRefresh();
	}
}
