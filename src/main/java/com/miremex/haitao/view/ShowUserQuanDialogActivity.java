/*
 * A dialog-styled activity that shows coupon details passed in through intent extras: the message
 * text, a mall URL, a coupon code and a coupon password. The copy buttons for the code and the
 * password are hidden when their extra is null or empty. Otherwise each copies its value to the
 * clipboard and shows a toast. "去使用" opens the mall URL in a viewing activity, and "确定" closes the
 * dialog.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.util.UIHelper;

/*
 * 使用dialog显示内容
 */
public class ShowUserQuanDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_userquandialog);
		Intent intent = getIntent();
		// Extra keys are "content", "mallurl", "CouponCode" and "CouponPwd". Any of them may come
		// back null if the caller left it out.
		final String content = intent.getStringExtra("content");
		final String url = intent.getStringExtra("mallurl");
		final String CouponCode=intent.getStringExtra("CouponCode");
		final String CouponPwd=intent.getStringExtra("CouponPwd");
		Button positiveButton = (Button) findViewById(R.id.positiveButton);
		Button negativeButton = (Button) findViewById(R.id.negativeButton);
		Button copycodebn=(Button) findViewById(R.id.copycode_bn);
		Button copypswbn=(Button) findViewById(R.id.copypsw_bn);
		TextView title = (TextView) findViewById(R.id.title_dialog);
		EditText message = (EditText) findViewById(R.id.message_dialog);
		// Lets long coupon text scroll inside the message field.
		message.setMovementMethod(new ScrollingMovementMethod());
		ImageView img=(ImageView) findViewById(R.id.img_quandialog);
		// With no password there is nothing to copy, so its button is removed from the layout
		// entirely.
		if(CouponPwd==null||"".equals(CouponPwd)){
			copypswbn.setVisibility(View.GONE);
		}
		if(CouponCode==null||"".equals(CouponCode)){
			copycodebn.setVisibility(View.GONE);
		}
		// The image slot is always hidden in this dialog.
		img.setVisibility(View.GONE);
		// 对话框名字
		title.setText("优惠券信息");
		// 对话框内容
		message.setText(content);
		// 确定按钮
		positiveButton.setText("去使用");
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// The viewer is started in a new task, and this dialog stays open behind it.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
			}
		});
		// 取消按钮
		negativeButton.setText("确定");
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing is the only action of the second button.
				finish();
			}
		});
		// 复制优惠券码到剪贴板
		copycodebn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The coupon code is placed on the clipboard exactly as it was received.
				ClipboardManager cbm=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cbm.setText(CouponCode);
				UIHelper.showToast(ShowUserQuanDialogActivity.this.getApplicationContext(), "券码已复制到剪切板", 0);
			}});
		
		// 复制密码到剪贴板
				copypswbn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same pattern as the code button, but for the password extra.
						ClipboardManager cbm=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						cbm.setText(CouponPwd);
						UIHelper.showToast(ShowUserQuanDialogActivity.this.getApplicationContext(), "密码已复制到剪切板", 0);
					}});
	}
}
