/*
 * Binds an order's commodities to item_ordercommodity rows through BaseCommonAdapter's convert.
 * The currency label is given once in the constructor and shared by every row, so one adapter
 * shows one currency.
 */
package com.miremex.ui.usercenter.adapter;

import android.content.Context;

import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.haitao.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

/**
 * 订单中的商品：图片、标题、属性、单价（订单的币种）和数量。
 */
public class OrderCommodityListAdapter extends BaseCommonAdapter<OrderCommodityListModel> {

    private String currencyUnit;

    public OrderCommodityListAdapter(Context context, List<OrderCommodityListModel> beans, String currencyUnit) {
        super(context, beans, R.layout.item_ordercommodity);
        this.currencyUnit = currencyUnit;
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, OrderCommodityListModel orderCommodityListModel) {
        // The holder's setters return the holder, so they chain. With label "¥", price 12.5 and
        // quantity 3, the row reads "¥ 12.5" and "x3". The image view is set from the commodity's
        // main image address.
        commonViewHolder.setText(R.id.title_tv_ordercommodity, orderCommodityListModel.getStrInfoTitle())
                .setText(R.id.tagname_tv_ordercommodity, orderCommodityListModel.getStrCommodityTagName())
                .setText(R.id.price_tv_ordercommodity, currencyUnit + " " + orderCommodityListModel.getDecCommodityPrice())
                .setText(R.id.quantity_tv_ordercommodity, "x" + orderCommodityListModel.getiQuantity())
                .setNetImage(R.id.image_iv_ordercommodity, orderCommodityListModel.getStrMainImage());
    }
}
