/*
 * Dialog-style screen for cancelling an order: the user picks a reason from a spinner, may add
 * free text, and submits. The submit click posts the user's ID and app password, the order ID and
 * the combined reason to the cancel endpoint, then shows a progress dialog. The reply arrives as a
 * message on handler, which dismisses the dialog. On the success code it shows a toast, sets
 * result code 1 and finishes; on the other two codes it only shows a toast and leaves the screen
 * open, so the user can submit again.
 */
package com.miremex.ui.usercenter.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.miremex.base.common.BaseDialogActivity;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.util.AppDataHelper;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.rengwuxian.materialedittext.MaterialEditText;

public class OrderCancelDialogActivity extends BaseDialogActivity {
    /**
     * Intent extra keys for the order ID and the order status; both default to 0 when the extra is
     * absent.
     */
    public static final String ORDERID = "orderID";
    public static final String ORDERSTATUS = "orderStatus";

    private Spinner reason_sp;
    private MaterialEditText addreason_rt;
    private Button submit_bn, cancel_bn;
    private AppDataHelper appDataHelper;
    private UserInfoModel userInfoModel;
    private int orderID;
    private int orderStatus;
    /**
     * Replaced by a new dialog on every showPGDialog call and dismissed by dismissPGDialog.
     */
    private MyProgressDialogA5Style pgdialog;

    private TextView shuoming_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.part_ordercanceldialog);
        setDialogTitle("取消订单");
        userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        orderID = getIntent().getIntExtra(ORDERID, 0);
        orderStatus = getIntent().getIntExtra(ORDERSTATUS, 0);

        reason_sp = (Spinner) findViewById(R.id.cancelreason_sp_ordercanceldialog);
        addreason_rt = (MaterialEditText) findViewById(R.id.addreason_et_ordercanceldialog);
        submit_bn = (Button) findViewById(R.id.submit_bn_ordercanceldialog);
        cancel_bn = (Button) findViewById(R.id.cancel_bn_ordercanceldialog);
        shuoming_tv = (TextView) findViewById(R.id.tuikuanshuoming_tv_ordercancel);
        // Only a status of exactly 2 shows the explanatory text view; every other value, including
        // the default 0, hides it.
        if (orderStatus == 2) {
            shuoming_tv.setVisibility(View.VISIBLE);
        } else {
            shuoming_tv.setVisibility(View.GONE);
        }
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NftsRequestParams params = new NftsRequestParams();
                params.add("p_iUserID", userInfoModel.getUserID());
                params.add("p_strPwd", userInfoModel.getStrAPPPwd());
                params.add("p_OrderID", "" + orderID);
                // The reason is the spinner's text, two spaces, then the typed text; picking "X"
                // with an empty field sends "X  ".
                params.add("p_CloseMark", reason_sp.getSelectedItem().toString() + "  " + addreason_rt.getText().toString());
                appDataHelper.StringQuery(params, StaticDataUtil.getUrlWithApi("CancelOrder"), handler);
                // Shown after the request is queued; each message the handler receives dismisses
                // it.
                showPGDialog("正在取消订单...");
            }
        });
        cancel_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Created with the activity on the main thread, so the toast, setResult and finish calls
     * inside run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissPGDialog();
            switch (msg.what) {
                // order cancelled
                case 100:
                    UIHelper.showToast(getApplicationContext(), "取消成功！");
                    // Result code 1 lets the screen that started this one with
                    // startActivityForResult detect a successful cancellation in onActivityResult.
                    setResult(1);
                    finish();
                    break;
                // Codes 101 and 102 both show the same toast and keep the screen open, so the user
                // can submit again.
                case 101:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;

            }
        }
    };

    @Override
    public void showPGDialog(String title) {
        // A fresh dialog is created per call, and the pgdialog field keeps only the most recent
        // one.
        pgdialog = new MyProgressDialogA5Style(this, title);
        pgdialog.show();
    }

    @Override
    public void dismissPGDialog() {
        // The check makes a message arriving with no dialog showing do nothing.
        if (pgdialog != null && pgdialog.isShowing()) {
            pgdialog.dismiss();
        }
    }
}
