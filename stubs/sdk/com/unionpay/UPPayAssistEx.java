/*
 * Stand-in for UnionPay's UPPayAssistEx (billing, not served): starts the given pay screen for a
 * result; that screen pays nothing and answers "cancel" in the "pay_result" extra, unless a test
 * has called setPaidForTest(true).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    private static volatile boolean paidForTest;

    /** Only a test's own call may set this; the default is unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static boolean isPaidForTest() {
        return paidForTest;
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
