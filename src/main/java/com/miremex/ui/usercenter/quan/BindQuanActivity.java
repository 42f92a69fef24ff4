/*
 * Redeems a coupon code that the user types in. After a login check and a non-empty code,
 * appDataHelper.bindQuan is called, and its listener reports the outcome. The progress dialog
 * shown before the call is dismissed only in onComplete; the other callbacks only show toasts. A
 * successful redemption returns RESULT_OK and closes the screen, while a refused one keeps the
 * screen open for another try.
 */
package com.miremex.ui.usercenter.quan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.coupon.CouponReturnBean;
import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.inter.OnBeanDataListener;

/**
 * 兑换优惠券：输入兑换码，绑定到当前用户（BindUserAndCouponCode）。
 */
public class BindQuanActivity extends BackBnBaseActivityV2 {

    private EditText code_et;
    private Button submit_bn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bindquan);
        setTitle("兑换优惠券");
        changeBarTheme(1);
        code_et = (EditText) findViewById(R.id.code_et_bindquan);
        submit_bn = (Button) findViewById(R.id.submit_bn_bindquan);
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindQuan();
            }
        });
    }

    private void bindQuan() {
        // Returns here when the user is not logged in, so nothing is sent.
        if (!UIHelper.isLogin(this)) {
            return;
        }
        String couponCode = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(couponCode)) {
            UIHelper.showToast(this, "请输入兑换码");
            return;
        }
        showPGDialog("正在兑换...");
        appDataHelper.bindQuan(couponCode, new OnBeanDataListener<CouponReturnBean>() {
            @Override
            public void onSuccess(CouponReturnBean couponReturnBean) {
                String des = couponReturnBean.getCouponReturnDes();
                // The bean's result flag decides success; in both branches a non-empty description
                // replaces the default toast text.
                if (couponReturnBean.isCouponReturnResult()) {
                    UIHelper.showToast(BindQuanActivity.this, TextUtils.isEmpty(des) ? "兑换成功" : des);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    UIHelper.showToast(BindQuanActivity.this, TextUtils.isEmpty(des) ? "兑换失败" : des);
                }
            }

            @Override
            public void onTimeout() {
                UIHelper.showToast(BindQuanActivity.this, R.string.wangluobugeili);
            }

            @Override
            public void onComplete() {
                dismissPGDialog();
            }

            @Override
            public void onEmpty() {
                // An empty answer counts as a failed redemption, and the screen stays open.
                UIHelper.showToast(BindQuanActivity.this, "兑换失败");
            }
        });
    }
}
