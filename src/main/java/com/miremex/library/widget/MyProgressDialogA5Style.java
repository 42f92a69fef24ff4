/*
 * Modal loading dialog that shows a message in the style's progress layout. Touches outside do not
 * dismiss it; a cancel, such as the back key, runs the registered OnDialogChangeListener's
 * onCancel.
 */
package com.miremex.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * 加载中对话框：转圈加提示文字；按返回键取消时通知 OnDialogChangeListener
 */
public class MyProgressDialogA5Style extends Dialog {

	private OnDialogChangeListener onDialogChangeListener;

	public MyProgressDialogA5Style(Context context, String message) {
		super(context, R.style.MyProgressDialogA5Style);
		setContentView(R.layout.dialog_progress_a5style);
		// The lookup only works after setContentView has inflated the layout.
		TextView message_tv = (TextView) findViewById(R.id.message_tv_progressdialog);
		message_tv.setText(message);
		setCanceledOnTouchOutside(false);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// The listener is read at cancel time, so it can be set after construction or left
				// null.
				if (onDialogChangeListener != null) {
					onDialogChangeListener.onCancel();
				}
			}
		});
	}

	public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener) {
		this.onDialogChangeListener = onDialogChangeListener;
	}

	public interface OnDialogChangeListener {
		public void onCancel();
	}

}
