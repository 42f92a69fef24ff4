package com.miremex.ui.usercenter.adapter;

import android.content.Context;

import com.miremex.bean.usercenter.ShareOrderCommodityBean;
import com.miremex.haitao.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;

import java.util.List;

public class MyShareOrderCommodityAdapter extends BaseCommonAdapter<ShareOrderCommodityBean> {
    private CurrencyDao currencyDao;
    public MyShareOrderCommodityAdapter(Context context, List<ShareOrderCommodityBean> beans) {
        super(context, beans, R.layout.item_cartcommodity);
        currencyDao = CurrencyDaoImpl.getInstance(context);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, ShareOrderCommodityBean shareOrderCommodityBean) {
        commonViewHolder.setText(R.id.infotitle_cartcommodity, shareOrderCommodityBean.getInfoTitle())
                .setText(R.id.price_cartcommodity, currencyDao.getCurrencyName(shareOrderCommodityBean.getCurrency() + "") + " " + shareOrderCommodityBean.getCommodityPrice())
                .setText(R.id.mallname_cartcommodity, shareOrderCommodityBean.getMallName())
                .setNetImage(R.id.mainimage_iv_cartcommodity, shareOrderCommodityBean.getMainImage());

    }
}
