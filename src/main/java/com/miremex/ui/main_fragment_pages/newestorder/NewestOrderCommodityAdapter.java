/*
 * Renders NewestOrderCommodityBean rows: every row gets a CommodityGridViewHolder, and binding
 * hands the bean to that holder's setDatas.
 */
package com.miremex.ui.main_fragment_pages.newestorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.bean.homeshow.NewestOrderCommodityBean;
import com.miremex.ui.main_fragment_pages.adapter.CommodityGridViewHolder;

import java.util.List;

public class NewestOrderCommodityAdapter extends CommonBaseRecyclerAdapter<NewestOrderCommodityBean>{
	
	public NewestOrderCommodityAdapter(Context mContext,
			List<NewestOrderCommodityBean> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every holder made here is a CommodityGridViewHolder, which is
		// what the cast in onBindCommonViewHolder relies on.
		return new CommodityGridViewHolder(mContext, parent);
	}

	@Override
	public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position,
			NewestOrderCommodityBean newestOrderCommodityBean) {
		CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
		commodityGridViewHolder.setDatas(newestOrderCommodityBean);
	}

}
