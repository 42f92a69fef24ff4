/*
 * Shows the foreign-leg tracking entries for one ordered commodity, which arrives as a serialized
 * intent extra. onCreate builds a caption view and then calls getData. getData posts the user's ID
 * and app password with the order, commodity and foreign carrier fields to a list query. The
 * result comes back as a message to LogisticHandler, which hides the loading bar and then either
 * fills the list or shows the network-error view. The retry button on that view calls getData
 * again.
 */
package com.miremex.ui.usercenter.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.LogisticsListModel;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.adapter.LogisticAdapter;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FremdnessLogisticActivity extends BackBnBaseActivityV2 {
    private ListView listView;
    private UserInfoModel userInfoModel;
    private OrderCommodityListModel orderCommodityListModel;
    private LogisticAdapter adapter;
    private TextView shuoming_tv;
    /**
     * Created when the activity object is constructed, so messages sent to it are handled on the
     * main thread's looper.
     */
    private LogisticHandler handler = new LogisticHandler();
    private List<LogisticsListModel> FremdnessList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_fremdnesslogistic);
        changeBarTheme(1);
        listView = (ListView) findViewById(R.id.listview_fremdnesslogistic);
        userInfoModel = UserDataUtil.getInstance(this).getUserInfo();
        orderCommodityListModel = (OrderCommodityListModel) getIntent().getSerializableExtra("orderCommodityListModel");
        // Built in code rather than found in the layout, and attached to the list as a footer only
        // after data arrives; a view added to a ListView as a footer needs
        // AbsListView.LayoutParams.
        shuoming_tv = new TextView(this);
        shuoming_tv.setTextSize(15);
        shuoming_tv.setText("数据来自快递100");
        shuoming_tv.setTextColor(getResources().getColor(R.color.listitem_source));
        shuoming_tv.setGravity(Gravity.CENTER);
        shuoming_tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        shuoming_tv.setPadding(20, 20, 20, 20);
        // getData reads userInfoModel and orderCommodityListModel, so both must be assigned above
        // before this call.
        getData();
        setTitle("境外物流信息");
    }

    private void getData() {
        NftsRequestParams params = new NftsRequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        params.add("p_iOrderID", "" + orderCommodityListModel.getiOrderID());
        params.add("p_iOrdersCommodityID", "" + orderCommodityListModel.getiOrdersCommodityID());
        // The foreign carrier name and number come from the commodity's logistics model, the same
        // values whose presence made the previous screen open this one.
        params.add("strFremdness", orderCommodityListModel.getOrdersLogistics().getStrFremdness());
        params.add("strFremdnessNumber", orderCommodityListModel.getOrdersLogistics().getStrFremdnessNumber());
        // The reply is not returned here; it arrives later as a message to handler and is
        // dispatched in LogisticHandler.handleMessage.
        appDataHelper.ListQuery(params, appDataHelper.getUrlWithApi("OrdersFremdnessLogisticsListQuery"), LogisticsListModel.class, true, handler);
        // Every message the handler receives hides this bar again, whether the load succeeded or
        // failed.
        showLoadingBar();
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        getData();
    }

    class LogisticHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingBar();
            switch (msg.what) {
                // list loaded
                case 70:
                    // A null list leaves the screen without an adapter and without the caption
                    // footer.
                    FremdnessList = (ArrayList<LogisticsListModel>) msg.obj;
                    if (FremdnessList != null) {
                        // Reverses in place, so the order on screen is flipped: entries received
                        // as A, B, C are shown as C, B, A.
                        Collections.reverse(FremdnessList);
                        adapter = new LogisticAdapter(FremdnessLogisticActivity.this, FremdnessList);
                        listView.setAdapter(adapter);
                        // Added after the adapter, so the caption sits below the last tracking
                        // entry.
                        listView.addFooterView(shuoming_tv);
                    }
                    break;
                // network error
                case 71:
                    showNetErrorView();
                    break;

            }
        }
    }
}
