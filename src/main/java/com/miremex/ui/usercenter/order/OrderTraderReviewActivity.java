/*
 * Collects a review for one order, passed in as the serializable extra "orderModel", and sends it
 * through OrdersCommodityReviewInsertNetData. The screen lists the order's commodities with the
 * currency name looked up from the order cost. submit checks the text, maps the checked radio
 * button to a review type and sends four ratings. The submit button stays disabled from the moment
 * of sending until a failure or error enables it again. On success the screen sets RESULT_OK and
 * finishes.
 */
package com.miremex.ui.usercenter.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.ScoresBean;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.ui.usercenter.adapter.OrderCommodityListAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.impl.OrdersCommodityReviewInsertNetData;
import com.miremex.util.nfts.net.inter.AddScoreCallBack;

/**
 * 评价订单：好评/中评/差评、评价内容和四项打分，提交后返回 RESULT_OK。
 */
public class OrderTraderReviewActivity extends BackBnBaseActivityV2 {

    private OrderModel orderModel;
    private RadioGroup reviewType_rg;
    private EditText content_et;
    private RatingBar accord_rb, delivery_rb, logistics_rb, service_rb;
    private Button submit_bn;
    private OrdersCommodityReviewInsertNetData reviewInsertNetData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ordertraderreview);
        setTitle("评价订单");
        changeBarTheme(1);
        // Null when the extra is missing: the commodity list then stays empty and submit returns
        // without sending.
        orderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");

        MyScrollListView listView = (MyScrollListView) findViewById(R.id.commodity_listview_ordertraderreview);
        reviewType_rg = (RadioGroup) findViewById(R.id.reviewtype_rg_ordertraderreview);
        content_et = (EditText) findViewById(R.id.content_et_ordertraderreview);
        accord_rb = (RatingBar) findViewById(R.id.accord_rb_ordertraderreview);
        delivery_rb = (RatingBar) findViewById(R.id.delivery_rb_ordertraderreview);
        logistics_rb = (RatingBar) findViewById(R.id.logistics_rb_ordertraderreview);
        service_rb = (RatingBar) findViewById(R.id.service_rb_ordertraderreview);
        submit_bn = (Button) findViewById(R.id.submit_bn_ordertraderreview);

        if (orderModel != null && orderModel.getListOrdersCommodity() != null) {
            // The currency number is appended to an empty string so it can be looked up as text;
            // for example, currency 1 is looked up as "1".
            String currencyUnit = CurrencyDaoImpl.getInstance(getApplicationContext())
                    .getCurrencyName(orderModel.getModelOrderCost().getiCurrency() + "");
            listView.setAdapter(new OrderCommodityListAdapter(getApplicationContext(),
                    orderModel.getListOrdersCommodity(), currencyUnit));
        }

        reviewInsertNetData = new OrdersCommodityReviewInsertNetData(this);
        // The callback is set once here, and every send reports back through it; each branch
        // closes the progress dialog that submit opened.
        reviewInsertNetData.setAddScoreCallBack(new AddScoreCallBack() {
            @Override
            public void onSuccess(ScoresBean scoresBean, String message) {
                dismissPGDialog();
                UIHelper.showToast(OrderTraderReviewActivity.this, "评价成功" + message);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure() {
                dismissPGDialog();
                // Enabled again so the user can retry after a network failure.
                submit_bn.setEnabled(true);
                UIHelper.showToast(OrderTraderReviewActivity.this, R.string.wangluobugeili);
            }

            @Override
            public void onError(String errorMessage) {
                dismissPGDialog();
                submit_bn.setEnabled(true);
                UIHelper.showToast(OrderTraderReviewActivity.this,
                        TextUtils.isEmpty(errorMessage) ? "评价失败" : errorMessage);
            }
        });
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so input of only spaces counts as empty.
        String content = content_et.getText().toString().trim();
        if (orderModel == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            UIHelper.showToast(this, "请输入评价内容");
            return;
        }
        // 1 好评，2 中评，3 差评
        int reviewType = 1;
        // Good (1) is the default, so both an unchecked group and the good button give 1; the
        // middle button gives 2 and the bad button gives 3.
        int checkedId = reviewType_rg.getCheckedRadioButtonId();
        if (checkedId == R.id.middle_rb_ordertraderreview) {
            reviewType = 2;
        } else if (checkedId == R.id.bad_rb_ordertraderreview) {
            reviewType = 3;
        }
        // Disabled before sending, so further taps cannot send the review again while the request
        // runs.
        submit_bn.setEnabled(false);
        showPGDialog("正在提交...");
        // The ratings are passed in the order delivery, logistics, service, accord, which differs
        // from the field order; keep this order when changing the call.
        reviewInsertNetData.send(userInfoModel.getiUserID(), userInfoModel.getStrAPPPwd(), orderModel.getiOrderID(),
                content, reviewType, delivery_rb.getRating(), logistics_rb.getRating(),
                service_rb.getRating(), accord_rb.getRating());
    }
}
