/*
 * Shows the payment page for one or more orders and hands payment to the Alipay, UnionPay or
 * WeChat SDK. The page opens either with an OrderModel extra for one existing order, or with an
 * order-creation result string whose orders are listed, joined into p_orderID and summed into
 * totalCost. Tapping a pay way calls getPayDatas, which posts the user credentials and p_orderID
 * to that channel's server URL and routes the reply to the channel's Handler; that handler then
 * starts the SDK. Results return through AliPayHandler's SDK_PAY_FLAG message, onActivityResult
 * for UnionPay and onNewIntent for WeChat. Success opens the pay-OK screen with p_orderID.
 */
package com.miremex.ui.buying.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.miremex.base.e_base.BaseActivity;
import com.miremex.bean.buying.bill.Bill;
import com.miremex.bean.buying.bill.BillPayWay;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmOrderCost;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.util.AppDataHelper;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.net_data.CommodityListPrice;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.pay.PayResult;
import com.miremex.view.topbar.BybTopbarCompat;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页
 */
public class SettlementActivity extends BaseActivity {

    /**
     * Intent extra keys: ORDERMODELKEY carries a serialized OrderModel for paying an existing
     * order, and CANSHOWTIPSKEY carries a boolean read into canShowTips, which defaults to false.
     */
    public static final String ORDERMODELKEY = "OrderModel";
    public static final String CANSHOWTIPSKEY = "CanShowTips";
    private final String TAG = "SettlementActivity";

    //界面元素
    @InjectView(R.id.lv_bills)
    ListView lvBill;
    @InjectView(R.id.lv_pay)
    ListView lvPay;
    @InjectView(R.id.tv_bills_total_cost_value)
    TextView tvTotal;
    @InjectView(R.id.miremex_topbar)
    BybTopbarCompat topbar;
    @InjectView(R.id.zhifutips_layout)
    RelativeLayout zhifutips_layout;
    @InjectView(R.id.orderid_tv_settlement)
    TextView orderID_tv;
    @InjectView(R.id.tv_hint_text)
    TextView tvHint;
    @InjectView(R.id.iv_hint_icon)
    ImageView ivHintIcon;

    //数据源
    private List<Bill> bills;
    private List<BillPayWay> billPayWays;
    private BillListAdapter billListAdapter;
    private BillPayWayListAdapter billPayWayListAdapter;
    private OrderModel orderModel;
    private boolean canShowTips;

    /**
     * Created and registered with the WeChat app ID in onCreate. It is used both to check WeChat
     * API support before requesting prepay data and to send the PayReq in wxPay.
     */
    private IWXAPI wxAPI;

    /**
     * Lazily creates the single progress dialog, then shows it. getPayDatas calls this before
     * every server request, and each channel handler dismisses it.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialogA5Style(this, "加载中");
        }
        progressDialog.show();
    }

    /**
     * Guarded so any handler branch can call it even when no dialog was created or the dialog is
     * already hidden.
     */
    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        //注入
        ButterKnife.inject(this);
        AppMetaData p = AppMetaData.getAppMetaData(this);
        wxAPI = WXAPIFactory.createWXAPI(this, p.weixin_AppID());
        wxAPI.registerApp(p.weixin_AppID());
        // userInfoModel must be loaded before the nickname read below and before getPayDatas,
        // which sends its user ID and password.
        userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        // orderModel selects the mode: non-null pays an existing order, while null builds the bill
        // list from the order-creation result in the extras.
        orderModel = (OrderModel) getIntent().getSerializableExtra(ORDERMODELKEY);
        canShowTips = getIntent().getBooleanExtra(CANSHOWTIPSKEY, false);
        // Reports a placed order to TalkingData with an empty order ID, an amount of 100 and
        // currency CNY, passing the user's nickname as the user ID.
        Order order = Order.createOrder("", 100, "CNY");
        String uid = userInfoModel.getNickname();
        TalkingDataAppCpa.onPlaceOrder(uid, order);
        setSwipeBackEnable(false);
        // initData must run first: it creates both adapters and sets p_orderID and totalCost, all
        // of which initView reads.
        initData();
        initView();
    }

    /**
     * 获取数据
     */
    void getPayDatas(String url, Handler handler) {
        // The dialog stays up until the channel's handler dismisses it. For Alipay that happens
        // only after the SDK returns its result.
        showLoading();

        NftsRequestParams params = new NftsRequestParams();
        params.add("UserID", userInfoModel.getUserID());
        params.add("SourcePwd", userInfoModel.getStrAPPPwd());
        // p_orderID is a single ID or a comma-joined list such as "101,102" built in initData. The
        // server reply, or a failure code, reaches handler as a Message.
        params.add("orderlist", p_orderID);

        appDataHelper.StringQuery(params, url, handler);
    }

    /**
     * 调用weixinService
     */
    private void wxPay(String result) {

        // If any expected field is missing, getString throws JSONException, which is caught and
        // only printed; then no request is sent and no message is shown.
        try {
            JSONObject json = new JSONObject(result);
            // A reply without retcode is taken as prepay data, and one with retcode as an error
            // whose retmsg is shown in a toast.
            if (null != json && !json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = AppMetaData.getAppMetaData(this).weixin_AppID();
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                // sendReq hands off to the WeChat app, and the outcome returns later through
                // onNewIntent.
                wxAPI.sendReq(req);
            } else {
                Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {

        //初始化数据源
        bills = new ArrayList<>();
        billPayWays = new ArrayList<>();
        //获取上级页面传递来的数据

        if (null != orderModel) {

            // Existing-order mode: one order ID, no bill rows and the tips layout hidden. The
            // total is taken from orderModel in initView instead of totalCost.
            topbar.setTitle("支付订单");
            //设置订单号
            orderID_tv.setText("订单号：" + orderModel.getiOrderID());
            p_orderID = orderModel.getiOrderID() + "";
            zhifutips_layout.setVisibility(View.GONE);
        } else {

            List<BillConfirmCategory> billConfirmCategories = new ArrayList<>();
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                String successMsg = bundle.getString("add_order_success_result");
                // fixBeans parses the order-creation result. Without extras the category list
                // stays empty and the loop below does nothing.
                billConfirmCategories = CommodityListPrice.fixBeans(successMsg);
            }
            for (BillConfirmCategory beanList : billConfirmCategories) {
                BillConfirmOrderCost modelOrderCost = beanList.getModelOrderCost();
                // Each bill row keeps the unrounded price as a double, while totalCost adds the
                // price rounded up to two decimals. A price of 12.341 therefore shows as 12.341 in
                // its row but adds 12.35 to the total.
                Bill bill = new Bill(Long.valueOf(beanList.getiOrderID()), modelOrderCost.getDecTotalPrice().doubleValue());
                bills.add(bill);
                totalCost = totalCost.add(modelOrderCost.getDecTotalPrice().setScale(2, BigDecimal.ROUND_UP));

                // Each ID is appended with a trailing comma, so IDs 101 then 102 give "101,102,"
                // before the trim below.
                p_orderID = p_orderID + beanList.getiOrderID() + ",";
            }
            try {
                // Drops the final comma. With no categories p_orderID is empty, substring(0, -1)
                // throws, and the catch shows a busy toast while p_orderID stays empty.
                p_orderID = p_orderID.substring(0, p_orderID.length() - 1);
            }catch (Exception e){
                UIHelper.showToast(this,"系统繁忙，请稍候重试。");
                e.printStackTrace();
            }
        }
        AppMetaData p = AppMetaData.getAppMetaData(this);
        // The order of these adds fixes list positions as 0 Alipay, 1 UnionPay and 2 WeChat, and
        // the click switch below relies on that order. WeChat is left out when isChildApp is true,
        // so position 2 then never occurs.
        billPayWays.add(new BillPayWay("支付宝", "推荐支付宝用户使用", R.drawable.icon_zhifubao));
        billPayWays.add(new BillPayWay("银联在线支付", "支持信用卡/储蓄卡，无需开通网银", R.drawable.icon_yinhangka));
        if (!p.isChildApp()) {
            billPayWays.add(new BillPayWay("微信支付", "推荐安装微信5.0及以上版本的用户使用", R.drawable.icon64_appwx_logo));
        }
        billListAdapter = new BillListAdapter(this, bills);
        billPayWayListAdapter = new BillPayWayListAdapter(this, billPayWays, this);

        billPayWayListAdapter.setOnItemClickListener(new BillPayWayListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        //获取支付宝支付请求
                        getPayDatas(AliPayUrl, AliPayHandler);
                        break;
                    case 1:
                        //获取银联支付请求
                        getPayDatas(YinilianPayUrl, YinLianHandler);
                        break;
                    case 2:
                        // An unsupported WeChat install gets only a toast, with no loading dialog
                        // and no server request.
                        if (!wxAPI.isWXAppSupportAPI()) {
                            UIHelper.showToast(SettlementActivity.this, "请升级到微信最新版");
                        } else {
                            getPayDatas(WeixinPayUrl, WeixinHandler);
                        }
                        break;
                    default:
                }
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        topbar.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                // This is the same confirm dialog the back key shows when the order was created on
                // this page. Here the neutral and negative buttons navigate away without calling
                // finish on this activity.
                if (orderModel == null) {
                    UIHelper.showAlertDialog(SettlementActivity.this, "提示", "该订单未完成支付，确定离开？", "我要付款", "去意已决", "查看订单", new UIHelper.OnAlertDialogClickListener() {
                        @Override
                        public void PositiveButtonClick() {
                        }

                        @Override
                        public void NeutralButtonClick() {
                            UIHelper.showOrderManagerActivity(SettlementActivity.this);
                        }

                        @Override
                        public void NegativeButtonClick() {
                            UIHelper.gotoHomeView(SettlementActivity.this, 29);

                        }

                        @Override
                        public void Cancel() {
                        }
                    });

                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleLongClick() {

            }
        });
        //设置订单列表
        lvBill.setAdapter(billListAdapter);
        lvPay.setAdapter(billPayWayListAdapter);
        // An existing order shows the server's total as given. Otherwise the rounded sum from
        // initData is shown after the currency prefix.
        if (null != orderModel) {
            tvTotal.setText(getResources().getString(R.string.rmb) + orderModel.getModelOrderCost().getDecTotalPrice());
        } else {
            tvTotal.setText(getResources().getString(R.string.rmb) + totalCost);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // WeChat results arrive here as extras. getInt reads a missing key as 0, so an intent
        // without WxPayRespType equal to 5 is ignored whatever its status.
        Bundle bundle = intent.getExtras();
        int wxPayStatus = bundle.getInt("WxPayStatus");
        int wxPayRespType = bundle.getInt("WxPayRespType");
        if (wxPayRespType == 5) {
            switch (wxPayStatus) {
                case 0:                                                        //支付成功
                    UIHelper.showToast(this, "支付成功");
                    // Success opens the pay-OK screen with the same p_orderID that was sent to the
                    // server.
                    UIHelper.showPayOKActivity(this, p_orderID);
                    break;
                case -1:                                                        //可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。
                    DebugUtil.i("SettlementActivity", "ERR_COMM");
                    break;
                case -2:                                                        //用户取消
                    UIHelper.showToast(this, "取消支付");
                    break;
                case -3:                                                        //发送失败
                    DebugUtil.i("SettlementActivity", "ERR_SENT_FAILED");
                    break;
                case -4:                                                        //授权失败
                    DebugUtil.i("SettlementActivity", "ERR_AUTH_DENIED");
                    break;
                case -5:                                                        //微信不支持
                    DebugUtil.i("SettlementActivity", "ERR_UNSUPPORT");
                    break;
                default:
                    DebugUtil.i("SettlementActivity", "error");
                    break;
            }
        }
    }

    /**
     * 付款返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the UnionPay plugin's result. msg is shown as a toast at the end whatever the
        // outcome.
        String msg = "";
        // 处理银联手机支付控件返回的支付结果
        if (data == null) {
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // pay_result is compared case-insensitively with success, fail and cancel; any other value
        // leaves msg empty.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            UIHelper.showPayOKActivity(this, p_orderID);
        } else if (str.equalsIgnoreCase("fail")) {
            // On fail the toast text stays empty. A dialog says the payment is being confirmed and
            // points to the order centre, and none of its buttons perform an action.
            msg = "";
            UIHelper.showAlertDialog(this, "提示", "支付确认中，您可以前往订单中心查看订单状态",
                    "查看状态", "取消",
                    "", new UIHelper.OnAlertDialogClickListener() {
                        @Override
                        public void PositiveButtonClick() {
                        }

                        @Override
                        public void NegativeButtonClick() {

                        }

                        @Override
                        public void Cancel() {

                        }

                        @Override
                        public void NeutralButtonClick() {

                        }
                    });
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "取消支付";
        }
        UIHelper.showToast(getApplicationContext(), msg);
    }

    /**
     * 键盘点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击的是返回键，且没有传入已有订单
        if (keyCode == KeyEvent.KEYCODE_BACK && orderModel == null) {
            // Only for an order created on this page. The negative button goes home and the
            // neutral button opens order management, each then finishing this activity, while the
            // positive button leaves the user here to pay.
            UIHelper.showAlertDialog(this, "提示", "该订单未完成支付，确定离开？", "我要付款", "去意已决", "查看订单",
                    new UIHelper.OnAlertDialogClickListener() {
                        @Override
                        public void PositiveButtonClick() {

                        }

                        @Override
                        public void NegativeButtonClick() {
                            UIHelper.gotoHomeView(SettlementActivity.this, 29);
                            finish();
                        }

                        @Override
                        public void Cancel() {

                        }

                        @Override
                        public void NeutralButtonClick() {
                            UIHelper.showOrderManagerActivity(SettlementActivity.this);
                            finish();

                        }
                    });
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When paying an existing order, back just closes the page.
            finish();
        } else {
            // Any other key keeps the default handling and its return value.
            return super.onKeyDown(keyCode, event);
        }
        // Returns false for the back cases handled above.
        return false;
    }

    // 用户信息模块
    private UserInfoModel userInfoModel;

    // 数据请求模块
    AppDataHelper appDataHelper;

    // 商品订单列表
    String p_orderID = "";

    // 网络请求对话框
    private MyProgressDialogA5Style progressDialog;

    // 支付宝支付地址（商城的支付服务器在 API 域名设置之下）
    String AliPayUrl = "http://" + StaticDataUtil.getMainDomain() + "/Alimobilepay/mobileinfosend.aspx";

    // 银联支付地址
    String YinilianPayUrl = "http://" + StaticDataUtil.getMainDomain() + "/UPPayPage/AppConsume.aspx";

    // 微信支付地址
    String WeixinPayUrl = "http://" + StaticDataUtil.getMainDomain() + "/webservice.asmx/GetPrepayInfo";

    // 支付总额
    BigDecimal totalCost = new BigDecimal(0);

    //支付宝请求响应
    Handler AliPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 100 to 102 come from the StringQuery reply: 100 carries the pay string in
            // msg.obj, and 101 and 102 both mean the request failed. SDK_PAY_FLAG is posted back
            // by this handler itself.
            switch (msg.what) {
                case 100:
                    DebugUtil.i("AliPayHandler", "" + msg.obj);
                    final String payInfo = (String) msg.obj;
                    // An empty pay string ends the flow here with the network toast and a
                    // dismissed dialog.
                    if (TextUtils.isEmpty(payInfo)) {
                        UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                        dismissLoading();
                        return;
                    }
                    // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new
                    // thread. Its result is posted back to this handler, which was created on the
                    // main thread, as SDK_PAY_FLAG, and the loading dialog stays shown meanwhile.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(SettlementActivity.this);
                            String result = alipay.pay(payInfo);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case 101:
                    UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                    dismissLoading();
                    break;
                case 102:
                    UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                    dismissLoading();
                    break;
                // Only here is the dialog dismissed after a 100 reply, once the SDK has answered.
                case SDK_PAY_FLAG: {
                    dismissLoading();
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String resultStatus = payResult.getResultStatus();
                    DebugUtil.i("PayResult", payResult.toString());
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIHelper.showToast(SettlementActivity.this, "支付成功");
                        UIHelper.showPayOKActivity(SettlementActivity.this, p_orderID);
                    } else if(TextUtils.equals(resultStatus, "8000")){
                        UIHelper.showAlertDialog(SettlementActivity.this, "提示", "支付结果确认中，您可以前往订单中心查看订单状态",
                                "查看状态", "取消",
                                "", new UIHelper.OnAlertDialogClickListener() {
                                    @Override
                                    public void PositiveButtonClick() {

                                    }

                                    @Override
                                    public void NegativeButtonClick() {

                                    }

                                    @Override
                                    public void Cancel() {

                                    }

                                    @Override
                                    public void NeutralButtonClick() {

                                    }
                                });
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    }else {
                        UIHelper.showToast(SettlementActivity.this, "未完成支付");
                    }
                    break;
                }
                // Any unexpected code only closes the loading dialog.
                default:
                    dismissLoading();
                    break;
            }
        }
    };

    /**
     * SDK_PAY_FLAG shares AliPayHandler with the reply codes 100 to 102, so its value must stay
     * distinct from them.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    //银联支付请求响应
    Handler YinLianHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses first on every message, since this handler starts no background work.
            dismissLoading();
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:

                    DebugUtil.i("YinLianHandler", "" + msg.obj);

                    // The reply body is passed as the transaction number to startPayByJAR, which
                    // opens the plugin's PayActivity. Its result comes back through
                    // onActivityResult.
                    String YinLianTN = (String) msg.obj;

                    String serverMode = "00";

                    UPPayAssistEx.startPayByJAR(
                            SettlementActivity.this,
                            PayActivity.class,
                            null,
                            null,
                            YinLianTN,
                            serverMode
                    );
                    break;
                case 101:
                    UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                    break;

                default:
                    break;
            }
        }
    };

    //微信支付请求响应
    private Handler WeixinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismisses before acting, so a code not listed below only closes the dialog.
            dismissLoading();
            switch (msg.what) {
                case 100:
                    // wxPay parses this reply and, if it holds prepay data, sends the request to
                    // WeChat.
                    String result = (String) msg.obj;
                    wxPay(result);
                    break;
                case 101:
                    UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                    break;
                case 102:
                    UIHelper.showToast(SettlementActivity.this, "貌似网络不给力");
                    break;
            }
        }
    };

}
