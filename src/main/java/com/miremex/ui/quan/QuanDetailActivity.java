/*
 * Loads one gift's details by the giftID extra and shows its usage text, plus a mall button when
 * the gift names a mall. A single GetUserQuanDetail is built in onCreate with a listener that
 * fills the views, shows the empty or network-error page and hides the loading bar. Both onCreate
 * and clickNetErrorBn show the loading bar and make the same request, so a retry repeats the first
 * call exactly.
 */
package com.miremex.ui.quan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.model.QuanModel;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetUserQuanDetail;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

/**
 * 优惠券详情（券站 /gift/ID 链接）：使用说明和去商城的入口，已有兑换码可去兑换。
 */
public class QuanDetailActivity extends BackBnBaseActivityV2 {

    private String giftID;
    private TextView content_tv;
    private Button goMall_bn;
    private GetUserQuanDetail getUserQuanDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_quandetail);
        setTitle("优惠券");
        changeBarTheme(1);
        // Null when the extra is missing; it is passed on to the request as it is.
        giftID = getIntent().getStringExtra("giftID");
        content_tv = (TextView) findViewById(R.id.content_tv_quandetail);
        goMall_bn = (Button) findViewById(R.id.gomall_bn_quandetail);
        findViewById(R.id.bind_bn_quandetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind screen opens only when UIHelper.isLogin returns true; otherwise the tap
                // goes no further here.
                if (UIHelper.isLogin(QuanDetailActivity.this)) {
                    UIHelper.showBindQuanActivity(QuanDetailActivity.this);
                }
            }
        });

        getUserQuanDetail = new GetUserQuanDetail(this, new OnBeanDataListener<QuanModel>() {
            @Override
            public void onSuccess(final QuanModel quanModel) {
                content_tv.setText("使用说明：\n" + quanModel.getGiftContent());
                // The button is made visible and wired only for a non-empty mall url; otherwise it
                // keeps the visibility the layout gives it.
                if (!TextUtils.isEmpty(quanModel.getMallUrl())) {
                    goMall_bn.setVisibility(View.VISIBLE);
                    goMall_bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The mall page address is a fixed prefix, then the mall url, then a
                            // trailing slash.
                            UIHelper.showMallViewActivity(QuanDetailActivity.this,
                                    "http://go.dealsite.example/mall/" + quanModel.getMallUrl() + "/", "");
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                showNetErrorView();
            }

            @Override
            public void onComplete() {
                hideLoadingBar();
            }

            @Override
            public void onEmpty() {
                showEmptyView("优惠券不存在或已过期", "", R.drawable.icon_zhaobudaoshangpin);
            }
        });
        showLoadingBar();
        getUserQuanDetail.getData(giftID, "", 1);
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // The error view is hidden and the loading bar shown before the request, in the same order
        // as the first load.
        hideNetErrorView();
        showLoadingBar();
        getUserQuanDetail.getData(giftID, "", 1);
    }
}
