/*
 * Lists commodities from completed orders and returns a tapped one to the host activity as the
 * commodity to share. The request returns a list whose first element wraps the real item list. For
 * that reason the fragment installs its own refresh and load-more listeners instead of the base
 * class's ready-made ones. Each handler unwraps element 0, ends the loading state, and then either
 * passes the items on or reports that there is no more data. Both requests send the base class's
 * pageIndex and pageSize.
 */
package com.miremex.ui.usercenter.shareorder;

import android.view.View;

import com.miremex.base.usercenter.BaseListFragment;
import com.miremex.bean.usercenter.ShareCommodityInfo;
import com.miremex.bean.usercenter.ShareOrderCommodityBean;
import com.miremex.bean.usercenter.ShareOrderCommodityListBean;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.adapter.MyShareOrderCommodityAdapter;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.impl.GetShareOrderCommodityList;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;

/**
 * 已完成的订单
 */
public class MyOrderCommodityFragmentV2 extends BaseListFragment<ShareOrderCommodityBean, MyShareCommodityActivity> {
    GetShareOrderCommodityList getUserOrderList;
    /**
     * Holds the wrapper from the latest response, and both success handlers overwrite it.
     */
    ShareOrderCommodityListBean shareOrderCommodityListBean;

    @Override
    public void onCreateView(View convertView) {
        super.onCreateView(convertView);
        setEmptyMainTitle("暂无已完成订单");
        setEmptyIconID(R.drawable.icon_zanwudingdan);
        getUserOrderList = new GetShareOrderCommodityList(getActivity());
        getUserOrderList.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                // The result must be a non-empty ArrayList of wrappers. Only element 0 is read,
                // and an empty list would throw at get(0).
                ArrayList<ShareOrderCommodityListBean> tempList = (ArrayList<ShareOrderCommodityListBean>) data;
                shareOrderCommodityListBean = tempList.get(0);
                // onComplete runs before the state call in every branch, so the loading state ends
                // whatever the result.
                onComplete();
                // A null or empty inner list counts as no data, so the refresh shows the no-more
                // state rather than an empty successful page.
                if (shareOrderCommodityListBean.getInfolist() != null && shareOrderCommodityListBean.getInfolist().size() != 0) {
                    onRefreshSuccess(shareOrderCommodityListBean.getInfolist());
                } else {
                    onRefreshNoMore();
                }
            }

            @Override
            public void onRefreshListDataEmpty() {
                onComplete();
                onRefreshNoMore();
            }

            @Override
            public void onRefreshListDataTimeOut() {
                // A timeout still ends the loading state first and then shows the refresh timeout.
                onComplete();
                onRefreshTimeout();
            }
        });
        getUserOrderList.setOnLoadMoreListDataListener(new OnLoadMoreListDataListener() {
            @Override
            public void onLoadMoreListDataSuccess(Object data) {
                ArrayList<ShareOrderCommodityListBean> tempList = (ArrayList<ShareOrderCommodityListBean>) data;
                // Unwraps the result the same way as the refresh handler. Here an empty inner list
                // marks the end of paging.
                shareOrderCommodityListBean = tempList.get(0);
                onComplete();
                if (shareOrderCommodityListBean.getInfolist() != null && shareOrderCommodityListBean.getInfolist().size() != 0) {
                    onLoadMoreSuccess(shareOrderCommodityListBean.getInfolist());
                } else {
                    onLoadMoreNoMore();
                }
            }

            @Override
            public void onLoadMoreListDataEmpty() {
                onComplete();
                onLoadMoreNoMore();
            }

            @Override
            public void onLoadMoreListDataTimeOut() {
                onComplete();
                onLoadMoreTimeout();
            }
        });
    }

    @Override
    protected BaseCommonAdapter<ShareOrderCommodityBean> getListAdapter() {
        return new MyShareOrderCommodityAdapter(getActivity(), listData);
    }

    @Override
    protected void onItemClick(ShareOrderCommodityBean data, int position) {
        super.onItemClick(data, position);
        CurrencyDao currencyDao = CurrencyDaoImpl.getInstance(baseActivity);
        // The currency code is turned into a string key, and its name goes before the price with a
        // space.
        String strCommodityMoney = currencyDao.getCurrencyName("" + data.getCurrency());
        ShareCommodityInfo shareCommodityInfo = new ShareCommodityInfo(
                data.getInfoID(),
                data.getInfoTitle(),
                data.getMainImage(),
                strCommodityMoney + " " + data.getCommodityPrice(),
                data.getMallName(),
                data.getMallUrl());
        baseActivity.selectCommodity(shareCommodityInfo);
    }

    @Override
    public void beginRefresh() {
        // Arguments go in this order: user id, fixed 0, password, page index, page size.
        getUserOrderList.refresh(userInfoModel.getUserID(), 0, userInfoModel.getStrAPPPwd(), pageIndex, pageSize);
    }

    @Override
    public void beginLoadMore() {
        getUserOrderList.loadMore(pageIndex, pageSize);
    }
}
