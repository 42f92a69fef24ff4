package com.miremex.ui.usercenter.adapter;

import android.content.Context;

import com.miremex.bean.usercenter.CartCommodity;
import com.miremex.haitao.R;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;

import java.util.List;

public class CartCommodityAdapter extends BaseCommonAdapter<CartCommodity> {

    private CurrencyDao currencyDao;

    public CartCommodityAdapter(Context context, List<CartCommodity> beans) {
        super(context, beans, R.layout.item_cartcommodity);
        currencyDao = CurrencyDaoImpl.getInstance(context);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, CartCommodity cartCommodity) {
        String currencyUnit = currencyDao.getCurrencyName("" + cartCommodity.getiCurrency());//币种单位
        commonViewHolder.setText(R.id.infotitle_cartcommodity, cartCommodity.getStrInfoTitle())
                .setText(R.id.price_cartcommodity, currencyUnit + " " + cartCommodity.getDecCommodityPrice())
                .setText(R.id.mallname_cartcommodity, cartCommodity.getStrMallName())
                .setNetImage(R.id.mainimage_iv_cartcommodity, cartCommodity.getStrMainImage());

    }
}
