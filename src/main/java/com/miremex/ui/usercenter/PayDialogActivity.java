/*
 * Payment-method picker for one order. Either button sends the user's ID, app password and order
 * ID through AppDataHelper.StringQuery to a payment endpoint on the main domain, with the reply
 * going to the chosen method's handler. For Alipay, message 100 carries an order string that
 * PayTask pays on a worker thread, and its result returns as SDK_PAY_FLAG. For UnionPay, 100
 * carries a transaction number that starts the UnionPay plugin, whose result returns through
 * onActivityResult. A confirmed payment opens the pay-OK screen and closes this one.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.miremex.base.common.BaseDialogActivity;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.pay.PayResult;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class PayDialogActivity extends BaseDialogActivity{
	/**
	 * Message code for the Alipay result, kept apart from the 100 to 102 codes the query replies
	 * use.
	 */
	private static final int SDK_PAY_FLAG = 1000;
	public static final String ORDERID ="orderID";
	public static final int PAY_SUCCESS = 100;
	private Button zhifubaobn,yinhangkabn;
	private int orderID;
	private AppDataHelper appDataHelper;
	private UserInfoModel userInfoModel;
	// 商城的支付服务器在 API 域名设置之下
	private String AliPayUrl ="http://" + StaticDataUtil.getMainDomain() + "/Alimobilepay/mobileinfosend.aspx";
	private String YinLanUrl ="http://" + StaticDataUtil.getMainDomain() + "/UPPayPage/AppConsume.aspx";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.part_paydialog);
		setDialogTitle("选择支付方式");
		userInfoModel = UserDataUtil.getInstance(getApplicationContext()).getUserInfo();
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		// Defaults to 0 when the extra is missing; the value is sent as orderlist.
		orderID = getIntent().getIntExtra("orderID", 0);
		zhifubaobn = (Button)findViewById(R.id.zhifubao_bn_paydialog);
		yinhangkabn = (Button)findViewById(R.id.yinhangka_bn_paydialog);
		zhifubaobn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getData(AliPayUrl,AliPayHandler);
			}
		});

		yinhangkabn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getData(YinLanUrl,YinLianHandler);
			}
		});

	}

	private Handler AliPayHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				DebugUtil.i("AliPayHandler", "" + msg.obj);
				final String payInfo = (String) msg.obj;
				// An empty reply is handled like a network failure.
				if (!TextUtils.isEmpty(payInfo)) {
					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							// 构造PayTask 对象
							PayTask alipay = new PayTask(PayDialogActivity.this);
							// 调用支付接口，获取支付结果
							String result = alipay.pay(payInfo);

							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							// Posts the result back through the same handler, so it is handled on
							// the handler's thread rather than on the worker.
							AliPayHandler.sendMessage(msg);
						}
					};
					// 必须异步调用
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}else {
					dismissPGDialog();
					UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				}
				break;
			case 101:
				dismissPGDialog();
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case 102:
				dismissPGDialog();
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case SDK_PAY_FLAG:
				{
					dismissPGDialog();
					// The progress dialog stays up for the whole Alipay payment and is dismissed
					// only here or on a failure code.
					PayResult payResult = new PayResult((String) msg.obj);
					DebugUtil.i("PayResult", payResult.toString());
					// 判断resultStatus 为“9000”且结果标记成功则代表支付成功
					if (payResult.getResultStatus().equals("9000") && payResult.getResult().contains("success=\"true\"")) {
						UIHelper.showToast(getApplicationContext(),"支付成功");
						paySuccess();

					} else {
						UIHelper.showToast(getApplicationContext(),"未完成支付");
					}
				}
				break;
			default:
				break;
			}
		};
	};

	private Handler YinLianHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Unlike the Alipay handler, every message here dismisses the dialog first, because
			// the UnionPay outcome arrives through onActivityResult instead.
			dismissPGDialog();
			switch (msg.what) {
			case 100:
				DebugUtil.i("YinLianHandler", "" + msg.obj);
				String YinLianTN = (String) msg.obj;
				// Launches the UnionPay plugin with the transaction number from the server; the
				// plugin's outcome comes back to onActivityResult.
				UPPayAssistEx.startPayByJAR(PayDialogActivity.this, PayActivity.class, null, null, YinLianTN, "00");
				break;
			case 101:
			case 102:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Shared by both payment paths: opens the pay-OK screen with the order id as a string, then
	 * closes the picker.
	 */
	public void paySuccess(){
		UIHelper.showPayOKActivity(this, orderID+"");
		finish();
	}

	/**
	 * Shows the progress dialog after the request is handed off; each handler is responsible for
	 * dismissing it.
	 */
	void getData(String url,Handler handler){
		NftsRequestParams params = new NftsRequestParams();
		// userInfoModel is read once in onCreate, so these credentials reflect the login state at
		// that time.
		params.add("UserID", userInfoModel.getUserID());
		params.add("SourcePwd", userInfoModel.getStrAPPPwd());
		params.add("orderlist", orderID+"");
		appDataHelper.StringQuery(params, url, handler);
		showPGDialog("努力加载中...");
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result Intent shows no message at all.
		if (data != null) {
			String msg = "";
			// pay_result is matched case-insensitively against success, fail and cancel; any other
			// value leaves msg empty.
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
				paySuccess();
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			// Uses the application context, so the toast can still show after paySuccess has
			// finished the activity.
			UIHelper.showToast(getApplicationContext(), msg);
		}
	}
}
