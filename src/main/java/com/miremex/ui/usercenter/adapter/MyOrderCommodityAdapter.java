package com.miremex.ui.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.haitao.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCommodityAdapter extends BaseCommonAdapter<OrderModel> {

    private onCommodityItemClick onCommodityItemClick = null;
    private CurrencyDao currencyDao;
    private Context mContext;

    public MyOrderCommodityAdapter(Context context, List<OrderModel> beans) {
        super(context, beans, R.layout.item_myordercommodity);
        currencyDao = CurrencyDaoImpl.getInstance(context);
        this.mContext = context;
    }

    public void setOnCommodityItemClick(onCommodityItemClick onCommodityItemClick) {
        this.onCommodityItemClick = onCommodityItemClick;
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, final OrderModel orderModel) {
        commonViewHolder.setText(R.id.orderid_tv_myordercommodity, orderModel.getiOrderID() + "")
                .setText(R.id.mallname_tv_myordercommodity, orderModel.getStrMallName())
                .setText(R.id.tradername_tv_myordercommodity, orderModel.getStrTraderName())
                .setText(R.id.orderstatu_tv_myordercommodity, orderModel.getStrOrderStatusDes())
                .setText(R.id.ordertime_tv_myordercommodity, TimeFormatUtil.FormatTimeWithT(orderModel.getDtOrderTime()))
                .setText(R.id.ordertotalprice_tv_myordercommodity, "实付：￥" + orderModel.getModelOrderCost().getDecTotalPrice());
        MyScrollListView listView = (MyScrollListView) commonViewHolder.getChildView(R.id.commodity_listview_myordercommodity);
        String CurrencyUnit = currencyDao.getCurrencyName(orderModel.getModelOrderCost().getiCurrency() + "");
        ArrayList<OrderCommodityListModel> orderCommodityListModelList = orderModel.getListOrdersCommodity();
        OrderCommodityListAdapter adapter = new OrderCommodityListAdapter(mContext, orderCommodityListModelList, CurrencyUnit);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderCommodityListModel orderCommodityListModel = (OrderCommodityListModel) parent.getAdapter().getItem(position);
                if (onCommodityItemClick != null)
                    onCommodityItemClick.onItemClick(orderCommodityListModel, orderModel);
            }
        });
    }

    public interface onCommodityItemClick {
        void onItemClick(OrderCommodityListModel orderCommodityListModel, OrderModel orderModel);
    }
}
