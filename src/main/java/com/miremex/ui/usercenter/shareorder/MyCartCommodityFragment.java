/*
 * Lists the user's cart items and hands a tapped item back to the host activity as the commodity
 * to share. onCreateView builds the cart request and connects it to the base class's refresh
 * listener. A refresh fetches the whole cart, and load-more is marked as having nothing more right
 * away, so the list is a single page.
 */
package com.miremex.ui.usercenter.shareorder;

import android.view.View;

import com.miremex.base.usercenter.BaseListFragment;
import com.miremex.bean.usercenter.CartCommodity;
import com.miremex.bean.usercenter.ShareCommodityInfo;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.adapter.CartCommodityAdapter;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.impl.GetCartCommodityList;

/**
 * 购物车商品
 */
public class MyCartCommodityFragment extends BaseListFragment<CartCommodity,MyShareCommodityActivity> {
    /**
     * Created in onCreateView, so beginRefresh must not run before the view exists.
     */
    GetCartCommodityList getCartCommodityList;
    @Override
    public void onCreateView(View convertView) {
        super.onCreateView(convertView);
        getCartCommodityList = new GetCartCommodityList(getActivity());
        getCartCommodityList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        setEmptyMainTitle("暂无商品");
        setEmptyIconID(R.drawable.gouwucheweikong);
    }

    @Override
    protected BaseCommonAdapter<CartCommodity> getListAdapter() {
        return new CartCommodityAdapter(baseActivity, listData);
    }

    @Override
    protected void onItemClick(CartCommodity data, int position) {
        super.onItemClick(data, position);
        CurrencyDao  currencyDao = CurrencyDaoImpl.getInstance(baseActivity);
        // The numeric country is turned into a string key for the currency name, which goes before
        // the price with a space: name "X" and price 9.9 give "X 9.9".
        String strCommodityMoney = currencyDao.getCurrencyName(""+data.getiCountry());
        ShareCommodityInfo shareCommodityInfo = new ShareCommodityInfo(
                data.getiInfoID(),
                data.getStrInfoTitle(),
                data.getStrMainImage(),
                strCommodityMoney+" "+data.getDecCommodityPrice(),
                data.getStrMallName(),
                data.getStrMallUrl());
        baseActivity.selectCommodity(shareCommodityInfo);
    }

    @Override
    public void beginRefresh() {
        getCartCommodityList.refresh(userInfoModel.getUserID(),userInfoModel.getStrAPPPwd());
        // The cart has no paging, so load-more is closed as soon as the refresh request is sent.
        onLoadMoreNoMore();
    }

    @Override
    public void beginLoadMore() {
        onLoadMoreNoMore();
    }
}
