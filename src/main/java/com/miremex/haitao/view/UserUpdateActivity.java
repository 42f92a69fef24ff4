/*
 * Collects a nickname and an email to finish a user profile, using the username, login platform
 * and head image passed in by the starting intent. Submit checks both fields against regular
 * expressions and only then shows a progress dialog and sends UserUpdate with the handler. The
 * handler first closes the dialog. On success it stores the login state and type, returns result 1
 * and finishes. Every other code only shows a toast, so the user can edit and submit again.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.library.widget.EmailAutoCompleteTextView;
import com.miremex.library.widget.MyProgressDialogA5Style;

public class UserUpdateActivity extends BackBnBaseActivity {
	private AppDataHelper appdatahelper;
	private UserDataUtil userdata;

	private EditText nickname;
	private EmailAutoCompleteTextView email;
	private Button submitbn;

	private MyProgressDialogA5Style pgdialog;
	private String username, platform, headimage;// 上个页面传过来的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_userupdate);
		setTitle("完善资料");
		appdatahelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		username = getIntent().getStringExtra("username");
		platform = getIntent().getStringExtra("platform");// 第三方登录平台
		headimage = getIntent().getStringExtra("headimage");
		userdata = new UserDataUtil(getApplicationContext());

		initViewID();
		setListener();
	}

	private void initViewID() {
		nickname = (EditText) findViewById(R.id.nickname_et_userupdate);
		email = (EmailAutoCompleteTextView) findViewById(R.id.email_et_userupdate);
		submitbn = (Button) findViewById(R.id.submit_bn_userupdate);
	}

	private void setListener() {
		submitbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nicknamevalue = nickname.getEditableText().toString();
				String emailvalue = email.getEditableText().toString();
				if (!nicknamevalue.matches("^[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16}$")) {
					UIHelper.ToastMessage(getApplicationContext(), "昵称格式不正确");
				} else if (!emailvalue
						.matches("^[0-9a-z][a-z0-9\\._-]{1,}@[a-z0-9-]{1,}[a-z0-9]\\.[a-z\\.]{1,}[a-z]$")) {
					UIHelper.ToastMessage(getApplicationContext(), "邮箱格式不正确");
				} else {
					// The dialog is kept in pgdialog so the handler can close it when the reply
					// arrives.
					showPGDialog();// 显示提示条
					appdatahelper.UserUpdate(username, nicknamevalue,
							emailvalue, headimage, handler);// 发送数据
				}
			}
		});
	}

	private void showPGDialog() {
		pgdialog = new MyProgressDialogA5Style(this, "提交中...");
		pgdialog.show();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes the dialog for every result code, but only if it is still shown.
			if (pgdialog != null && pgdialog.isShowing()) {
				pgdialog.dismiss();
			}
			switch (msg.what) {
			case 78:// 更新成功
				// Every success marks the user as logged in, but the login type is stored only for
				// the QQ and SINAWEIBO platforms; any other platform leaves the stored type
				// unchanged.
				userdata.setLoginState(true);
				if (platform.equals("QQ")) {
					userdata.setLoginType(platform);
				} else if (platform.equals("SINAWEIBO")) {
					userdata.setLoginType(platform);
				}
				// Result code 1 tells the calling screen that the profile update succeeded.
				setResult(1);
				finish();
				break;
			case 79:// 更新失败
				UIHelper.ToastMessage(getApplicationContext(), "出错了");
				break;
			case 80:// 网络error
				UIHelper.ToastMessage(getApplicationContext(),
						"貌似网络不给力");
				break;
			case 81:// 昵称已被使用
				UIHelper.ToastMessage(getApplicationContext(), "昵称已被注册");
				break;
			case 82:// 邮箱已被注册
				UIHelper.ToastMessage(getApplicationContext(), "邮箱已被注册");
				break;
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
