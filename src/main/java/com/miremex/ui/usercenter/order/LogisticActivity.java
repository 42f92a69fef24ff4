/*
 * Shows tracking details for an order: transfer company and number above a list of tracking
 * entries, with pull-to-refresh and a button that copies the transfer number. If the intent
 * carries a commodity model that already holds entries, initData renders it directly; otherwise
 * getData fetches the order by ID, takes its first commodity and renders that. orderLogisticModel
 * and infoList are assigned only in initData, and both click handlers read them. When a foreign
 * carrier is set, tapping the last row opens FremdnessLogisticActivity with the same commodity
 * model.
 */
package com.miremex.ui.usercenter.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.LogisticsListModel;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderLogisticModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.ui.usercenter.adapter.LogisticAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.view.MySwipeRefreshLayout;

import java.util.List;

public class LogisticActivity extends BackBnBaseActivityV2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra keys that callers use to pass the commodity model and the order ID.
     */
    public static final String ORDERCOMMODITYLISTMODEL = "orderCommodityListModel";
    public static final String ORDERID = "orderID";
    private ListView listView;
    private TextView aboutlogistic_tv;
    private LogisticAdapter adapter;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private UserInfoModel userInfoModel;
    private OrderCommodityListModel orderCommodityListModel;
    private List<LogisticsListModel> infoList;
    private Button copyOrderId_bn;
    private OrderModel orderModel;
    private OrderLogisticModel orderLogisticModel;
    private int orderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logistic);
        setTitle("物流详情");
        changeBarTheme(1);
        orderCommodityListModel = (OrderCommodityListModel) getIntent().getSerializableExtra(ORDERCOMMODITYLISTMODEL);
        // Defaults to 0 when the extra is absent, and getData sends whatever value is stored here.
        orderID = getIntent().getIntExtra(ORDERID, 0);
        userInfoModel = UserDataUtil.getInstance(this).getUserInfo();
        initViewID();
        setListener();
        // The cached model is used only when its entry list has at least one item; a missing model
        // or an empty list both fall through to a network load.
        if (orderCommodityListModel != null && orderCommodityListModel.getOrdersLogistics().getLogisticsInfoList().size() != 0) {
            initData();
        } else {
            showLoadingBar();
            getData();
        }

    }

    private void initViewID() {
        listView = (ListView) findViewById(R.id.listview_logistic);
        aboutlogistic_tv = (TextView) findViewById(R.id.aboutlogistic_logistic);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipelayout_logistic);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipethemecolor));
        copyOrderId_bn = (Button) findViewById(R.id.copyorderid_bn_logistic);
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only orders with a non-empty foreign carrier name react to taps, which is the
                // same condition under which initData builds the adapter with true.
                if(!TextUtils.isEmpty(orderLogisticModel.getStrFremdness())){
                    // Only the last row opens the foreign tracking screen; with 4 entries, only
                    // position 3 matches.
                    if(position==infoList.size()-1){
                        Intent intent=new Intent(LogisticActivity.this,FremdnessLogisticActivity.class);
                        intent.putExtra("orderCommodityListModel",orderCommodityListModel);
                        startActivity(intent);
                    }
                }
            }
        });
        copyOrderId_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderLogisticModel stays null until initData has run, so a tap before any data
                // is shown produces the error toast instead.
                if (orderLogisticModel != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Concatenating with an empty string turns the transfer number into text for
                    // the clip, which is given an empty label.
                    ClipData clipData = ClipData.newPlainText("", "" + orderLogisticModel.getStrTransportNumber());
                    cmb.setPrimaryClip(clipData);
                    UIHelper.showToast(LogisticActivity.this, "转运单号已复制");
                } else {
                    UIHelper.showToast(LogisticActivity.this, "对不起，复制出错");
                }
            }
        });

    }

    private void initData() {
        orderLogisticModel = orderCommodityListModel.getOrdersLogistics();
        // The text view is always set from this buffer, so without a transfer company it is
        // cleared to an empty string.
        StringBuffer logisticabout_sb = new StringBuffer();
        //国际
        String fremdness = orderLogisticModel.getStrFremdness();
        String fremdnessNumber = orderLogisticModel.getStrFremdnessNumber();
        String international = orderLogisticModel.getStrInternational();
        String internationalNumber = orderLogisticModel.getStrInternationalNumber();
        //转运
        String zhuanyunCompany = orderLogisticModel.getStrTransportCompanyName();
        String zhuanyunOrder = orderLogisticModel.getStrTransportNumber();
        //国内
        String domestic = orderLogisticModel.getStrDomestic();
        String domesticNumber = orderLogisticModel.getStrDomesticNumber();
        // The transfer number line is appended only together with a non-empty company name.
        if (!TextUtils.isEmpty(zhuanyunCompany)) {
            logisticabout_sb.append("转运公司：" + zhuanyunCompany + "\n");
            logisticabout_sb.append("转运单号：" + zhuanyunOrder);
        }
        aboutlogistic_tv.setText(logisticabout_sb.toString());
        // Read again through the commodity model; this is the same logistics object assigned to
        // orderLogisticModel above.
        infoList = orderCommodityListModel.getOrdersLogistics().getLogisticsInfoList();
        if (infoList != null && infoList.size() > 0) {
            // The flag given to the adapter is true exactly when a foreign carrier name is
            // present, which matches the tap rule in setListener.
            if(!TextUtils.isEmpty(orderCommodityListModel.getOrdersLogistics().getStrFremdness())){
                adapter = new LogisticAdapter(getApplicationContext(), infoList,true);
            }else{
                adapter = new LogisticAdapter(getApplicationContext(), infoList,false);
            }

            // Each call creates a new adapter, so a refresh replaces the whole list rather than
            // adding rows to it.
            listView.setAdapter(adapter);
        } else {
            showEmptyView("暂无物流信息", "", R.drawable.icon_zanwuwuliuxinxi);
        }


    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Called from onCreate, from pull-to-refresh and from the network-error retry, and it starts
     * the refresh spinner itself.
     */
    void getData() {
        swipeRefreshLayout.setRefreshing(true);
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        // Uses the orderID extra, so it sends 0 when the caller passed only the commodity model.
        params.add("p_iOrderID", "" + orderID);
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("OrdersLogisticsListQuery"), new StringDataListener() {
            @Override
            public void onQuerySuccess(String result) {
                orderModel = JSON.parseObject(result, OrderModel.class);
                // Only the first commodity of the returned order is rendered, so for an order with
                // several commodities the screen shows the first one's tracking.
                orderCommodityListModel = orderModel.getListOrdersCommodity().get(0);
                initData();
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
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
