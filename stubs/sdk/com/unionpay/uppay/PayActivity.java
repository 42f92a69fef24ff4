/*
 * Stand-in for UnionPay's pay screen (billing, not served): pays nothing, answers "cancel" in the
 * "pay_result" extra (or "success" once a test has called UPPayAssistEx.setPaidForTest(true))
 * and closes. Needs an activity entry in the manifest.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", UPPayAssistEx.isPaidForTest() ? "success" : "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
