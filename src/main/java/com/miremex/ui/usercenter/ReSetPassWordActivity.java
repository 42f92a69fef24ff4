/*
 * Asks the server to reset a password for the entered user name or email, through AppDataHelper.
 * SendEmail rejects blank input, otherwise shows a progress dialog and starts the request with the
 * handler. The handler closes the dialog and either moves to the email-sent screen, passing
 * msg.obj as the "email" extra, or relabels the button for a retry.
 */
package com.miremex.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.miremex.haitao.R;
import com.miremex.haitao.view.BackBnBaseActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

public class ReSetPassWordActivity extends BackBnBaseActivity  {
	
	private EditText email_et;
	
	private Button submit_bn;
	
	private AppDataHelper appdataHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_findpassword);
		setTitle("重置密码");
		
		appdataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		
		email_et = (EditText)findViewById(R.id.emailorusername_et);
		submit_bn = (Button)findViewById(R.id.submit_findpassword);
		
		submit_bn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendEmail();
				UIHelper.hidePGDialog();
			}
		});
	}

	private void SendEmail()
	{
		String content = email_et.getText().toString();
		// Only a blank check uses the trimmed text; the untrimmed text is what gets sent.
		if("".equals(content.trim()))
		{
			UIHelper.showToast(getApplicationContext(), "请输入用户名或邮箱", Toast.LENGTH_LONG);
		}
		else
		{
			submit_bn.setText("正在发送");
			UIHelper.showPGDialog(ReSetPassWordActivity.this);
			appdataHelper.resetPassWord(content, handler);
		}
	}
	
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) 
			{ 
			// On code 61 this screen finishes after starting the next one, so Back does not return
			// to it.
			case 61:
				UIHelper.hidePGDialog();
				Intent i = new Intent(ReSetPassWordActivity.this,ReSetPassWordEmailActivity.class);
				i.putExtra("email",(String)msg.obj);
				startActivity(i);
				ReSetPassWordActivity.this.finish();
				break;
				
			// Codes 62 and 63 each show a different toast and relabel the button to resend,
			// leaving the input for another try. Any other code is ignored.
			case 62:
				UIHelper.hidePGDialog();
				UIHelper.showToast(getApplicationContext(), "用户未注册", Toast.LENGTH_LONG);
				submit_bn.setText("重新发送");
				break;
				
			case 63:
				UIHelper.hidePGDialog();
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力", Toast.LENGTH_LONG);
				submit_bn.setText("重新发送");
				break;

			default:
				break;
			}
		
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
