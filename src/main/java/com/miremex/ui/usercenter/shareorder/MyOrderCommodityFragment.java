/*
 * Lists the user's orders and lets a commodity inside an order be picked as the one to share. The
 * adapter reports a tap with the commodity and its parent order. The info sent to the host
 * activity takes the title, image and price from the commodity, and the mall name and URL from the
 * order. Refresh and load-more both page with the base class's pageIndex and pageSize.
 */
package com.miremex.ui.usercenter.shareorder;

import android.content.Context;
import android.view.View;

import com.miremex.base.usercenter.BaseListFragment;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.ShareCommodityInfo;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.adapter.MyOrderCommodityAdapter;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.impl.GetUserOrderList;

/**
 * 已完成的订单
 */
public class MyOrderCommodityFragment extends BaseListFragment<OrderModel, MyShareCommodityActivity> {
    /**
     * Created in onCreateView and connected there to the base class's refresh and load-more
     * listeners.
     */
    GetUserOrderList getUserOrderList;
    @Override
    public void onCreateView(View convertView) {
        super.onCreateView(convertView);
        setEmptyMainTitle("暂无已完成订单");
        setEmptyIconID(R.drawable.icon_zanwudingdan);
        getUserOrderList = new GetUserOrderList(getActivity());
        getUserOrderList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getUserOrderList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
    }

    @Override
    protected BaseCommonAdapter<OrderModel> getListAdapter() {
        return new MyOrderCommodityAdapter(getActivity(), listData);
    }

    @Override
    public void setAdapterListener() {
        // The base listener is set first. The cast then needs mAdapter to be the
        // MyOrderCommodityAdapter built in getListAdapter.
        super.setAdapterListener();
        ((MyOrderCommodityAdapter)mAdapter).setOnCommodityItemClick(new MyOrderCommodityAdapter.onCommodityItemClick() {
            @Override
            public void onItemClick(OrderCommodityListModel data, OrderModel orderModel) {
                CurrencyDao  currencyDao = CurrencyDaoImpl.getInstance((Context) baseActivity);
                // The number from getiCancelType is used as the currency key. Its name goes before
                // the price with a space.
                String strCommodityMoney = currencyDao.getCurrencyName(""+data.getiCancelType());
                ShareCommodityInfo shareCommodityInfo = new ShareCommodityInfo(
                        data.getiInfoID(),
                        data.getStrInfoTitle(),
                        data.getStrMainImage(),
                        strCommodityMoney+" "+data.getDecCommodityPrice(),
                        orderModel.getStrMallName(),
                        orderModel.getStrMallUrl());
                baseActivity.selectCommodity(shareCommodityInfo);
            }
        });
    }

    @Override
    public void beginRefresh() {
        // Passes the user id and password, a fixed 0, and then the current pageIndex and pageSize.
        getUserOrderList.refresh(userInfoModel.getUserID(),userInfoModel.getStrAPPPwd(),0,pageIndex,pageSize);
    }

    @Override
    public void beginLoadMore() {
        // Only the paging values are sent here; the user and the fixed 0 come from the refresh
        // call.
        getUserOrderList.loadMore(pageIndex,pageSize);
    }
}
