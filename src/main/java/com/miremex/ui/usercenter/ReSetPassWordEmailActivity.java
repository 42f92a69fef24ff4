/*
 * Shows the address a password-reset mail was sent to, taken from the "email" intent extra, and
 * offers two actions: opening a browser at a web mail host built from the address's domain, and
 * asking AppDataHelper to resend the mail. The resend result comes back to handler as a Message.
 * On what 61 the resend button is greyed and made unclickable, and a 60-second countdown starts.
 * runnable drives the countdown by reposting itself on timehandler once a second until retrycount
 * reaches zero, and onDestroy removes any pending tick.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;

/**
 * 重置密码 邮件页面
 */
public class ReSetPassWordEmailActivity extends BackBnBaseActivityV2 {
	private TextView email_tv;
	private String email;
	private Button login_email_bn, resend_email_bn;
	private AppDataHelper appdataHelper;
	/**
	 * Seconds left before resend is enabled again; set to 60 on success and lowered by one on each
	 * tick of runnable.
	 */
	private int retrycount = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_reset_password_email);
		setTitle("重置密码");
		changeBarTheme(1);
		email_tv = (TextView) findViewById(R.id.email_findpasswordemail);
		login_email_bn = (Button) findViewById(R.id.login_email_bn);
		resend_email_bn = (Button) findViewById(R.id.resend_email_bn);
		appdataHelper = AppDataHelper
				.getAppDataHelper(getApplicationContext());
		email = getIntent().getStringExtra("email");
		email_tv.setText("已发送密码重置邮件至\n" + email);
		login_email_bn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String emailurl = "http://mail." + email.split("@")[1];
					Uri uri = Uri.parse(emailurl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					UIHelper.showToast(getApplicationContext(), "对不起，跳转失败", 1);
				}

			}
		});
		resend_email_bn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The progress dialog is hidden when message 61 or 63 arrives.
				appdataHelper.resetPassWord(email, handler);
				UIHelper.showPGDialog(ReSetPassWordEmailActivity.this);

			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 61:
				UIHelper.showToast(getApplicationContext(), "邮件发送成功！", 1);
				UIHelper.hidePGDialog();
				retrycount = 60;
				resend_email_bn.setTextColor(getApplicationContext()
						.getResources().getColor(R.color.deepgrey));
				resend_email_bn.setClickable(false);
				// The first tick comes one second later, so the button first reads "重新发送(59)".
				timehandler.postDelayed(runnable, 1000);
				break;
			case 63:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力", 1);
				UIHelper.hidePGDialog();
			default:
				break;
			}
		};
	};
	Handler timehandler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			retrycount--;
			// Reposts before the check so the countdown keeps going; removeCallbacks below cancels
			// this repost once the count reaches zero.
			timehandler.postDelayed(this, 1000);
			if (retrycount <= 0) {
				resend_email_bn.setText("重新发送");
				resend_email_bn.setTextColor(getApplicationContext()
						.getResources().getColor(R.color.barcolor));
				resend_email_bn.setClickable(true);
				timehandler.removeCallbacks(runnable);
			} else {
				resend_email_bn.setText("重新发送(" + retrycount + ")");
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending tick so runnable does not touch the button after the activity is
		// destroyed.
		timehandler.removeCallbacks(runnable);
	}

}
