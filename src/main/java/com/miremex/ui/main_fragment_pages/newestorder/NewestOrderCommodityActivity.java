/*
 * Shows commodities in a two-column grid, fetched a page at a time, and opens an item's detail
 * screen when it is tapped. onCreate creates GetNewOrdersCommodityList and hands it the base
 * activity's refresh and load-more listeners, so fetched pages go back through the base class.
 * beginRefresh and beginLoadMore forward to the loader's refresh and loadMore. The loader must
 * exist before onRefresh runs, and its listener is closed in onDestroy.
 */
package com.miremex.ui.main_fragment_pages.newestorder;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.base.common.BaseRecyclerViewActivity;
import com.miremex.bean.homeshow.NewestOrderCommodityBean;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetNewOrdersCommodityList;

public class NewestOrderCommodityActivity extends BaseRecyclerViewActivity<NewestOrderCommodityBean>{
	
	private GetNewOrdersCommodityList mGetNewOrdersCommodityList;
	private NewestOrderCommodityAdapter adapter;
	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		// Two cells per row.
		return new GridLayoutManager(this, 2);
	}
	
	@Override
	protected CommonBaseRecyclerAdapter<NewestOrderCommodityBean> getRecyclerAdapter() {
		// The adapter wraps the same list that getListDatas returns, and the field is kept so
		// setAdapterListener can attach the click handler.
		adapter = new NewestOrderCommodityAdapter(this, getListDatas());
		adapter.setIsAddFooter(true);
		return adapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onRefresh is called below, because beginRefresh dereferences this field.
		mGetNewOrdersCommodityList = new GetNewOrdersCommodityList(this);
		mGetNewOrdersCommodityList.setOnRefreshListDataListener(getOnRefreshListDataListener());
		mGetNewOrdersCommodityList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
		String title = getIntent().getStringExtra("title");
		// A missing or empty "title" extra falls back to the default title.
		if(TextUtils.isEmpty(title)){
			title = "热销商品";
		}
		setTitle(title);
		onRefresh();
	}

	@Override
	public void beginRefresh() {
		mGetNewOrdersCommodityList.refresh();
	}

	@Override
	public void beginLoadMore() {
		mGetNewOrdersCommodityList.loadMore();
	}
	
	@Override
	public void setAdapterListener() {
		adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The position indexes the shared list directly, so it must match the adapter's
				// data order.
				NewestOrderCommodityBean newestOrderCommodityBean = getListDatas().get(position);
				UIHelper.showInfoDetailActivity(NewestOrderCommodityActivity.this, newestOrderCommodityBean.getiInfoID(), 0, 8);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the loader's listener when the screen goes away.
		mGetNewOrdersCommodityList.closeListener();
	}
	
}
