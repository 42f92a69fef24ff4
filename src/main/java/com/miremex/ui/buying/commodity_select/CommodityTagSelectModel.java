/*
 * Wraps two network fetchers built from one context: one loads ZhiGouLiuChen data, and the other
 * loads commodity data for an info ID. Each fetcher hands its result to the caller's listener.
 */
package com.miremex.ui.buying.commodity_select;

import android.content.Context;

import com.miremex.bean.buying.ZhiGouLiuChenBean;
import com.miremex.bean.buying.commodity.CommodityTagSelectBean;
import com.miremex.util.nfts.net.impl.GetCommodityTagSelectNetData;
import com.miremex.util.nfts.net.impl.GetZhigouLiuChen;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

public class CommodityTagSelectModel
        implements ICommodityTagSelectModel{
	private GetZhigouLiuChen getZhigouLiuChen;
	private GetCommodityTagSelectNetData getCommodityTagSelectNetData;

	/**
	 * Both fetchers are created up front, so repeated calls reuse the same two instances.
	 */
	public CommodityTagSelectModel(Context mContext){
		getZhigouLiuChen=new GetZhigouLiuChen(mContext);
		getCommodityTagSelectNetData=new GetCommodityTagSelectNetData(mContext);
	}

	//获取购买流程
	@Override
	public void getZhiGouLiuChen(OnBeanDataListener<ZhiGouLiuChenBean> onBeanDataListener) {
		getZhigouLiuChen.getData(onBeanDataListener);
	}

	//获取商品数据
	@Override
	public void getCommodityData(int infoID,OnBeanDataListener<CommodityTagSelectBean> onBeanDataListener) {
		getCommodityTagSelectNetData.getData(infoID, onBeanDataListener);
	}

	//执行销毁
	@Override
	public void onDestroy() {
		// closeListener is called on both fetchers, covering each request this model can issue.
		getZhigouLiuChen.closeListener();
		getCommodityTagSelectNetData.closeListener();
	}

}
