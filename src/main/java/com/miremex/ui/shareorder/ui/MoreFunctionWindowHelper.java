/*
 * Keeps at most one "more" popup through a lazily created singleton. show first closes any popup
 * left open. The reedit and delete buttons close the popup before calling back, while cancel only
 * calls back, so closing in that case is up to the callback.
 */
package com.miremex.ui.shareorder.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.miremex.haitao.R;

/**
 * 我的晒单的“更多”菜单：重新编辑、删除、取消，从屏幕底部弹出
 */
public class MoreFunctionWindowHelper {

	private static MoreFunctionWindowHelper instance;

	private PopupWindow window;

	private MoreFunctionWindowHelper() {
	}

	public static MoreFunctionWindowHelper getInstance() {
		if (instance == null) {
			instance = new MoreFunctionWindowHelper();
		}
		return instance;
	}

	/**
	 * Each call builds a fresh focusable, full-width popup and shows it at the bottom of the
	 * anchor's window.
	 */
	public void show(Activity context, View anchor, final MoreFunctionWindowHelperCallback callback) {
		close();
		View view = LayoutInflater.from(context).inflate(R.layout.popup_more_function, null);
		window = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background together with outside touchability lets a tap outside the
		// window dismiss it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);

		view.findViewById(R.id.btn_reedit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
				callback.onReedit();
			}
		});
		view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
				callback.onDelete();
			}
		});
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This does not close the popup; the callback has to call close() itself.
				callback.onCancel();
			}
		});

		window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * This can be called when nothing is shown, and it always drops the reference to the old
	 * window.
	 */
	public void close() {
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
		window = null;
	}

	public interface MoreFunctionWindowHelperCallback {

		void onReedit();

		void onDelete();

		void onCancel();
	}
}
