/*
 * Calls "GetHotCatBrand" with no parameters, parses the reply array as HotCatBrandListBean and
 * reports to a HotCatBrandNetDataCallBack. The constructor registers the instance as its own base
 * callback. A non-empty list goes to the listener's onSuccess, and a null or zero-size list goes
 * to its onEmpty. Request failure and the base onEmpty both go to its onFailure.
 */
package com.miremex.util.nfts.net.impl;

import android.content.Context;

import com.miremex.bean.search.HotCatBrandListBean;
import com.miremex.util.nfts.net.base.BaseNet;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;
import com.miremex.util.nfts.net.inter.BaseNetCallBack;

import java.util.List;

/**
 * 分类品牌筛选
 * 
 */
public class GetHotCatBrandNetData extends BaseNet<BaseNetDataArrayBean>
		implements BaseNetCallBack<BaseNetDataArrayBean> {
	private HotCatBrandNetDataCallBack hotCatBrandNetDataCallBack;

	public void setHotCatBrandNetDataCallBack(
			HotCatBrandNetDataCallBack hotCatBrandNetDataCallBack) {
		this.hotCatBrandNetDataCallBack = hotCatBrandNetDataCallBack;
	}

	public GetHotCatBrandNetData(Context mContext) {

		super(mContext, BaseNetDataArrayBean.class);

		setBaseNetCallBack(this);

	}

	@Override
	protected String getApi() {
		return "GetHotCatBrand";// 分类品牌筛选;
	}

	public void post() {
		// Clearing the params means the request carries none, even if an earlier call set some.
		setParams(null);
		getData();
	}

	@Override
	public void onSuccess(BaseNetDataArrayBean baseNetDataArrayBean) {

		List<HotCatBrandListBean> list = (List) baseNetDataArrayBean
				.getJsonArray(HotCatBrandListBean.class);

		// For example, a reply array of 5 brands calls onSuccess with those 5 beans, while 0
		// brands or a null parse calls onEmpty.
		if (list != null && list.size() > 0) {
			if (hotCatBrandNetDataCallBack != null) {
				hotCatBrandNetDataCallBack.onSuccess(list);
			}
		} else {
			if (hotCatBrandNetDataCallBack != null) {
				hotCatBrandNetDataCallBack.onEmpty();
			}
		}
	}

	/**
	 * 获取数据失败
	 */
	@Override
	public void onFailure() {
		if (hotCatBrandNetDataCallBack != null) {
			hotCatBrandNetDataCallBack.onFailure();
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onEmpty() {

		// An empty reply from the base is mapped to onFailure, unlike an empty parsed list, which
		// is mapped to onEmpty.
		if (hotCatBrandNetDataCallBack != null) {
			hotCatBrandNetDataCallBack.onFailure();
		}
	}

	public interface HotCatBrandNetDataCallBack {

		/**
		 * 获取数据onSuccess事件，调用本方法
		 * 
		 * @param hotCatBrandListBeans
		 *            请求到的数据
		 */
		void onSuccess(List<HotCatBrandListBean> hotCatBrandListBeans);

		void onFailure();

		void onEmpty();

	}

}
