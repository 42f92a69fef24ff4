/*
 * Fetches the detail of one gift as a QuanModel. The caller's listener is stored at construction,
 * and getData builds the gift parameters before handing off to the inherited getData.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.library.model.QuanModel;
import com.miremex.util.nfts.net.base.BaseBeanNet;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public class GetUserQuanDetail extends BaseBeanNet<QuanModel>{
	
	public GetUserQuanDetail(Context mContext,OnBeanDataListener<QuanModel> onBeanDataListener) {
		super(mContext, QuanModel.class);
		this.onBeanDataListener=onBeanDataListener;
	}

	@Override
	protected String getApi(){
		return "GetGiftDetailJson";
	}

	/**
	 * Each call replaces params with a fresh set, so values from an earlier request never carry
	 * over into the next one.
	 */
	public void getData(String giftID, String giftName, int giftType) {
		params=new NftsRequestParams();
		params.add("giftID", giftID);
		params.add("giftName", giftName);
		params.add("giftType", giftType);
		getData();
	}

}
