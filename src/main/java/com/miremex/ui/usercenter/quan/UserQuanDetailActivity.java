/*
 * Shows one coupon from the starting intent's extras (giftID, isUse, CouponCode, CouponPwd) and
 * fetches its usage text with GetUserQuanDetail. The code and password come straight from the
 * extras and can be copied; the usage text and the mall button are filled in when the request
 * answers. A timeout shows the network error view, whose retry repeats the same request through
 * clickNetErrorBn. The loading bar is hidden in onComplete.
 */
package com.miremex.ui.usercenter.quan;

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
 * 我的优惠券详情：券码和密码（可复制）、使用状态、使用说明，未使用的券可去商城使用。
 */
public class UserQuanDetailActivity extends BackBnBaseActivityV2 {

    private String giftID;
    private int isUse;
    private String couponCode;
    private String couponPwd;
    private TextView content_tv;
    private Button goMall_bn;
    private GetUserQuanDetail getUserQuanDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userquandetail);
        setTitle("优惠券详情");
        changeBarTheme(1);
        Bundle bundle = getIntent().getExtras();
        giftID = bundle.getString("giftID");
        // Only 1 counts as used; a missing value reads as 0, which shows as unused.
        isUse = bundle.getInt("isUse", 0);
        couponCode = bundle.getString("CouponCode");
        couponPwd = bundle.getString("CouponPwd");

        TextView status_tv = (TextView) findViewById(R.id.status_tv_userquandetail);
        TextView code_tv = (TextView) findViewById(R.id.couponcode_tv_userquandetail);
        TextView pwd_tv = (TextView) findViewById(R.id.couponpwd_tv_userquandetail);
        content_tv = (TextView) findViewById(R.id.content_tv_userquandetail);
        goMall_bn = (Button) findViewById(R.id.gomall_bn_userquandetail);

        status_tv.setText(isUse == 1 ? "已使用" : "未使用");
        // A null code shows an empty label rather than the text "null".
        code_tv.setText("券码：" + (couponCode == null ? "" : couponCode));
        // With no code there is nothing to copy, so the copy button is hidden while the label
        // stays.
        if (TextUtils.isEmpty(couponCode)) {
            findViewById(R.id.copycode_bn_userquandetail).setVisibility(View.GONE);
        }
        // With no password the whole password row is hidden.
        if (TextUtils.isEmpty(couponPwd)) {
            findViewById(R.id.couponpwd_layout_userquandetail).setVisibility(View.GONE);
        } else {
            pwd_tv.setText("密码：" + couponPwd);
        }
        findViewById(R.id.copycode_bn_userquandetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.copyString(UserQuanDetailActivity.this, couponCode, "券码已复制到剪切板");
            }
        });
        findViewById(R.id.copypwd_bn_userquandetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.copyString(UserQuanDetailActivity.this, couponPwd, "密码已复制到剪切板");
            }
        });

        getUserQuanDetail = new GetUserQuanDetail(this, new OnBeanDataListener<QuanModel>() {
            @Override
            public void onSuccess(final QuanModel quanModel) {
                content_tv.setText("使用说明：\n" + quanModel.getGiftContent());
                // The mall button appears only for an unused coupon with a non-empty mall path;
                // nothing else in this screen makes it visible.
                if (isUse != 1 && !TextUtils.isEmpty(quanModel.getMallUrl())) {
                    goMall_bn.setVisibility(View.VISIBLE);
                    goMall_bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The mall path is placed between a fixed prefix and a trailing "/".
                            UIHelper.showMallViewActivity(UserQuanDetailActivity.this,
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
                // With no usage text, a fixed message is shown in its place.
                content_tv.setText("暂无使用说明");
            }
        });
        // The loading bar is shown before the first request, and onComplete hides it.
        showLoadingBar();
        getUserQuanDetail.getData(giftID, "", 1);
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // Retry hides the error view and repeats the request with the same arguments as onCreate.
        hideNetErrorView();
        showLoadingBar();
        getUserQuanDetail.getData(giftID, "", 1);
    }
}
