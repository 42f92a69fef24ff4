/*
 * Lists the separately shipped commodities of one order, and tapping one opens its logistics
 * through UIHelper.showLogisticActivity. getData posts OrdersLogisticsListQuery with the user id,
 * app password and orderID, then parses the reply with fastjson into an OrderModel. The currency
 * label for prices is looked up from the order cost's currency code. A network error shows a retry
 * view that runs the same load again.
 */
package com.miremex.ui.usercenter.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.ui.MainActivity;
import com.miremex.ui.usercenter.adapter.OrderCommodityListAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.base.NftsRequestParams;

import java.util.ArrayList;

/**
 * 一个订单里分开发货的商品列表，点开某件商品看它的物流。
 */
public class OrderLogisticListActivity extends BackBnBaseActivityV2 {

    private ListView listView;
    /**
     * Defaults to 0 when the extra is missing; that value is still sent in the query and in each
     * logistics click.
     */
    private int orderID;
    private OrderModel orderModel;
    /**
     * Assigned only when a non-empty list arrives, and the adapter is set only then, so a row can
     * be clicked only after this holds data.
     */
    private ArrayList<OrderCommodityListModel> commodityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_orderlogisticlist);
        setTitle("物流信息");
        changeBarTheme(1);
        orderID = getIntent().getIntExtra("orderID", 0);
        listView = (ListView) findViewById(R.id.listview_orderlogisticlist);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIHelper.showLogisticActivity(OrderLogisticListActivity.this, orderID, commodityList.get(position));
            }
        });
        // Each load is preceded by showLoadingBar, and onQueryComplete hides it again.
        showLoadingBar();
        getData();
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        hideNetErrorView();
        showLoadingBar();
        getData();
    }

    private void getData() {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        // Prefixing "" turns the int order id into a String parameter.
        params.add("p_iOrderID", "" + orderID);
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("OrdersLogisticsListQuery"), new StringDataListener() {
            @Override
            public void onQuerySuccess(String result) {
                orderModel = JSON.parseObject(result, OrderModel.class);
                // A null model, a null list and an empty list all show the same empty view, and no
                // adapter is set.
                if (orderModel == null || orderModel.getListOrdersCommodity() == null
                        || orderModel.getListOrdersCommodity().isEmpty()) {
                    showEmptyView("暂无物流信息", "", R.drawable.icon_zanwuwuliuxinxi);
                    return;
                }
                commodityList = orderModel.getListOrdersCommodity();
                // The currency code is turned into a String key, and the name looked up from it is
                // shown before every price.
                String currencyUnit = CurrencyDaoImpl.getInstance(getApplicationContext())
                        .getCurrencyName(orderModel.getModelOrderCost().getiCurrency() + "");
                listView.setAdapter(new OrderCommodityListAdapter(getApplicationContext(), commodityList, currencyUnit));
            }

            @Override
            public void onQueryTimeout() {
                showNetErrorView();
            }

            @Override
            public void onQueryEmpty() {
                showEmptyView("暂无物流信息", "", R.drawable.icon_zanwuwuliuxinxi);
            }

            @Override
            public void onQueryComplete() {
                hideLoadingBar();
            }
        });
    }

    /**
     * 从推送打开且首页不在时，返回先进入启动页。
     */
    @Override
    public void finish() {
        // "from" defaults to 0, so only launches marked with the push-notification code can reach
        // the splash screen. Every finish call passes through this check, including the back
        // button.
        if (getIntent().getIntExtra("from", 0) == UIHelper.RequestCode.PushNotification
                && !AppManager.getAppManager().isActivityExist(MainActivity.class)) {
            UIHelper.showSplashActivity(this);
        }
        super.finish();
    }
}
