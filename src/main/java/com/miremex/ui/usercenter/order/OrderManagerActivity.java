/*
 * Lists the signed-in user's orders for one status at a time, ten per request, and opens the order
 * detail screen from a row or from a commodity inside a row. The status tabs, pull-to-refresh and
 * a return from the detail screen all go through onRefresh, which resets to page 1 and asks
 * GetUserOrderList for the first page. Scrolling to the end calls loadMore with the page counter.
 * The refresh and load-more listeners set in setListener, plus the tab handler's clear, are the
 * only code that edits orderList and pageIndex, and the adapter reads that same list object.
 */
package com.miremex.ui.usercenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyListView;
import com.miremex.ui.usercenter.adapter.MyOrderCommodityAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetUserOrderList;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：按状态分页列出用户的订单，点开进入订单详情。
 */
public class OrderManagerActivity extends BackBnBaseActivityV2 implements SwipeRefreshLayout.OnRefreshListener,
        MyListView.OnLoadingListener {

    /**
     * 页签对应的订单状态：0 全部，1 待付款，2 待发货，5 待收货，6 已完成
     */
    private static final int[] ORDER_STATUS = {0, 1, 2, 5, 6};
    /**
     * TAB_IDS[i] is the radio button for ORDER_STATUS[i], so both arrays must keep the same length
     * and order; for example, the third button selects status 2.
     */
    private static final int[] TAB_IDS = {R.id.all_rb_ordermanager, R.id.unpay_rb_ordermanager,
            R.id.unsend_rb_ordermanager, R.id.unreceive_rb_ordermanager, R.id.finish_rb_ordermanager};

    private RadioGroup status_rg;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private MyListView listView;
    private TextView tips_tv;

    private List<OrderModel> orderList = new ArrayList<OrderModel>();
    private MyOrderCommodityAdapter adapter;
    private GetUserOrderList getUserOrderList;
    /**
     * Status sent with every refresh; 0 at start matches the first tab.
     */
    private int orderStatus = 0;
    /**
     * Next page that load more asks for: 1 during a refresh, 2 once the first page has arrived,
     * then one higher for each page loaded after that.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ordermanager);
        setTitle("我的订单");
        changeBarTheme(1);

        status_rg = (RadioGroup) findViewById(R.id.status_rg_ordermanager);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipelayout_ordermanager);
        listView = (MyListView) findViewById(R.id.listview_ordermanager);
        tips_tv = (TextView) findViewById(R.id.tips_tv_ordermanager);

        // The adapter holds orderList itself, so the later clear and addAll calls on this field
        // change what it shows once notifyDataSetChanged runs; assigning a new list to the field
        // would leave the adapter on the old one.
        adapter = new MyOrderCommodityAdapter(this, orderList);
        listView.setAdapter(adapter);
        // Created before setListener, which registers callbacks on it, and before onRefresh sends
        // the first request.
        getUserOrderList = new GetUserOrderList(this);
        setListener();
        onRefresh();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnLoadingListener(this);
        status_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId that matches no entry leaves orderStatus unchanged.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        orderStatus = ORDER_STATUS[i];
                    }
                }
                // Clearing before the request keeps rows of the old status off the screen while
                // the new status loads.
                orderList.clear();
                adapter.notifyDataSetChanged();
                onRefresh();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the end of orderList are ignored, so only rows backed by an order
                // open the detail screen.
                if (position < orderList.size()) {
                    UIHelper.showOrderDetailActivity(OrderManagerActivity.this, orderList.get(position).getiOrderID());
                }
            }
        });
        // Tapping a commodity opens the detail of the order that contains it, the same screen a
        // row tap opens.
        adapter.setOnCommodityItemClick(new MyOrderCommodityAdapter.onCommodityItemClick() {
            @Override
            public void onItemClick(OrderCommodityListModel orderCommodityListModel, OrderModel orderModel) {
                UIHelper.showOrderDetailActivity(OrderManagerActivity.this, orderModel.getiOrderID());
            }
        });

        getUserOrderList.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                // Every callback first stops both the pull spinner and the list's load-more state,
                // so neither stays running whatever the result.
                loadComplete();
                // The first page has just arrived, so the next load more asks for page 2.
                pageIndex = 2;
                orderList.clear();
                // Replaces the list instead of appending, because a refresh restarts from page 1.
                orderList.addAll((List<OrderModel>) data);
                adapter.notifyDataSetChanged();
                showTips(orderList.isEmpty() ? "暂无订单" : null);
            }

            @Override
            public void onRefreshListDataEmpty() {
                loadComplete();
                orderList.clear();
                adapter.notifyDataSetChanged();
                showTips("暂无订单");
            }

            @Override
            public void onRefreshListDataTimeOut() {
                loadComplete();
                // If no orders are shown, the tip asks the user to pull down to retry; orders
                // already shown are kept and only a toast appears.
                if (orderList.isEmpty()) {
                    showTips("网络不给力，下拉重试");
                } else {
                    UIHelper.showToast(OrderManagerActivity.this, R.string.wangluobugeili);
                }
            }
        });
        getUserOrderList.setOnLoadMoreListDataListener(new OnLoadMoreListDataListener() {
            @Override
            public void onLoadMoreListDataSuccess(Object data) {
                loadComplete();
                // Example: after a refresh pageIndex is 2, page 2 loads, and the counter becomes
                // 3.
                pageIndex++;
                orderList.addAll((List<OrderModel>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMoreListDataEmpty() {
                loadComplete();
                // No further page, so the list stops offering load more.
                listView.onLoadingNoMore();
            }

            @Override
            public void onLoadMoreListDataTimeOut() {
                loadComplete();
                // The counter is left unchanged, so the next load-more attempt asks for the same
                // page again.
                listView.onLoadingFaild();
                UIHelper.showToast(OrderManagerActivity.this, R.string.wangluobugeili);
            }
        });
    }

    private void loadComplete() {
        swipeRefreshLayout.setRefreshing(false);
        listView.onLoadingComplete();
    }

    /**
     * Null hides the tip; any other text is shown in it.
     */
    private void showTips(String tips) {
        if (tips == null) {
            tips_tv.setVisibility(View.GONE);
        } else {
            tips_tv.setText(tips);
            tips_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the call so the request asks for the first page.
        pageIndex = 1;
        showTips(null);
        swipeRefreshLayout.setRefreshing(true);
        getUserOrderList.refresh(userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(), orderStatus,
                pageIndex, pageSize);
    }

    @Override
    public void onLoading(MyListView view) {
        getUserOrderList.loadMore(pageIndex, pageSize);
    }

    /**
     * 订单详情返回（取消、付款、收货、删除之后）时重新加载当前列表。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for requests tagged UIHelper.RequestCode.OrderManager trigger a reload,
        // whatever resultCode is.
        if (requestCode == UIHelper.RequestCode.OrderManager) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getUserOrderList.closeListener();
    }
}
