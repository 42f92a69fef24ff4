/*
 * Gives share order screens one call that shows a short toast and also logs the same text under
 * the subclass's simple name.
 */
package com.miremex.ui.shareorder.jmodimage.ui;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

/**
 * 晒单各页面的基类：提示与日志
 */
public class BaseActivity extends AppCompatActivity {

	protected void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		log(msg);
	}

	protected void log(String msg) {
		Log.d(getClass().getSimpleName(), msg);
	}
}
