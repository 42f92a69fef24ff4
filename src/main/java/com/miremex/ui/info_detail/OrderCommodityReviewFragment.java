/*
 * Shows the order item reviews for one info ID as a paged list with pull-to-refresh and load-more.
 * Both gestures go through getData. A refresh resets the page to 1 and rebuilds the list and
 * adapter. A load-more appends the next page to the list. The JSON reply is parsed with fastjson.
 * The swipe layout and list view are bound by the generated view injector, which must run before
 * initViewsAndEvents wires their listeners.
 */
package com.miremex.ui.info_detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.adapter.OrderCommodityReviewAdapter;
import com.miremex.base.common.BaseFragmentV2;
import com.miremex.bean.infoReview.OrderCommodityReviewBean;
import com.miremex.bean.infoReview.ReviewInfoListBean;
import com.miremex.haitao.R;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.widget.MyListView;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//! OrderCommodityReviewFragment
//! -- 订单商品评论列表视图
public class OrderCommodityReviewFragment extends BaseFragmentV2
								implements SwipeRefreshLayout.OnRefreshListener, MyListView.OnLoadingListener {
	// P:const.
	private static OrderCommodityReviewFragment orderCommodityReviewFragment = null;
	private final int pageSize = 20;

    // P:var
	private int infoID, pageIndex;
	private List<ReviewInfoListBean> reviewInfoListBeanList;

    // P: view
	private InfoReviewActivity parentActivity;
	private OrderCommodityReviewAdapter adapter;

	@InjectView(R.id.swipelayout_ordercommodityreview)
	MySwipeRefreshLayout swipeRefreshLayout;

	@InjectView(R.id.listview_ordercommodityreview)
	MyListView listView;

	/**
	 * The ID goes into the arguments Bundle, so initViewsAndEvents can read it again after the
	 * fragment is recreated.
	 */
	public static OrderCommodityReviewFragment creatOrderCommodityReviewFragment(int infoID){

		orderCommodityReviewFragment = new OrderCommodityReviewFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("infoid", infoID);
		orderCommodityReviewFragment.setArguments(bundle);

		return orderCommodityReviewFragment;
	}

	@Override
	protected void initViewsAndEvents() {
		parentActivity = (InfoReviewActivity) getActivity();
		infoID = getArguments().getInt("infoid");

		setListener();
	}

	@Override
	protected void onFirstUserVisible() {
		showLoadingBar();
		onRefresh();
	}

	@Override
	protected void onUserVisible() {

	}

	@Override
	protected void onUserInvisible() {

	}

	private void setListener(){
		swipeRefreshLayout.setOnRefreshListener(this);
		listView.setOnLoadingListener(this);
	}

	//!---[ 请求评价列表 ].
	private void getData(final boolean isRefresh){
		// Refresh always asks for page 1. With 20 items on a page, a refresh leaves pageIndex at 2
		// and the next load-more asks for page 2.
		if (isRefresh) {
			pageIndex = 1;
		}
		NftsRequestParams params = new NftsRequestParams();
		params.add("p_iInfoID", infoID+"");
		params.add("p_iReviewType", "0");
		params.add("p_iPageIndex", pageIndex+"");
		// The page size is sent as the literal "20", the same size the refresh branch compares
		// against below.
		params.add("p_iPageSize", "20");
		appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("OrdersCommodityReviewForInfo"), new StringDataListener() {
			@Override
			public void onQuerySuccess(String dataString) {

				OrderCommodityReviewBean orderCommodityReviewBean =
						JSON.parseObject(dataString, OrderCommodityReviewBean.class);
				List<ReviewInfoListBean> tempList = orderCommodityReviewBean.getReviewInfoList();

				if (isRefresh) {
					pageIndex++;
					if (tempList!=null && tempList.size()>0) {
						reviewInfoListBeanList = new ArrayList<ReviewInfoListBean>();
						reviewInfoListBeanList.addAll(tempList);
						adapter = new OrderCommodityReviewAdapter(parentActivity, reviewInfoListBeanList);
						listView.setAdapter(adapter);
						// A first page of fewer than 20 items, for example 12, marks the list as
						// having no more pages.
						if (tempList.size()<20) {
							listView.onLoadingNoMore();
						}
					}else {
						showEmptyView("暂无评价", "", R.drawable.zanwupinglun);
					}
				} else {
					pageIndex++;
					if (tempList!=null && tempList.size()>0) {
						// Load-more appends to the list built by the last refresh; if that refresh
						// returned no items, the list and adapter are created here.
						if (reviewInfoListBeanList == null) {
							reviewInfoListBeanList = new ArrayList<ReviewInfoListBean>();
							adapter = new OrderCommodityReviewAdapter(parentActivity, reviewInfoListBeanList);
							listView.setAdapter(adapter);
						}
						reviewInfoListBeanList.addAll(tempList);
						adapter.notifyDataSetChanged();
					}else {
						listView.onLoadingNoMore();
					}
				}
			}

			@Override
            public void onQueryTimeout() {

				// Shows the full error view even when reviews are already listed. Its button
				// restarts from page 1.
				showNetErrorView(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        //! 刷新
						clickNetErrorBn();
					}
				});
            }

			@Override
            public void onQueryEmpty() {
				showEmptyView("暂无评价", "", R.drawable.zanwupinglun);
            }

			@Override
			public void onQueryComplete() {
				// Ends every request by stopping the swipe spinner, the list's loading state and
				// the loading bar.
				swipeRefreshLayout.setRefreshing(false);
				listView.onLoadingComplete();
				hideLoadingBar();
			}
		});
	}


	@Override
	public void onRefresh() {
		swipeRefreshLayout.setRefreshing(true);
		getData(true);
	}

	@Override
	public void onLoading(MyListView view) {
		// The spinner is shown during load-more as well, and onQueryComplete clears it.
		swipeRefreshLayout.setRefreshing(true);
		getData(false);
	}

	public void clickNetErrorBn() {
		onRefresh();
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_ordercommodityreview;
	}
}
