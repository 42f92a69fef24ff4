package com.miremex.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity whose status bar is translucent: a coloured view of the
 * status bar's height at the top of the window, behind the bar.
 */
public class SystemBarTintManager {

	private final Activity activity;
	private View statusBarTintView;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		// The view is created only on the first enable; later calls just toggle its visibility.
		if (enabled && statusBarTintView == null) {
			ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
			statusBarTintView = new View(activity);
			// FrameLayout params are used because the decor view is a FrameLayout, and TOP gravity
			// pins the view under the status bar.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
			params.gravity = Gravity.TOP;
			statusBarTintView.setLayoutParams(params);
			decorView.addView(statusBarTintView);
		}
		if (statusBarTintView != null) {
			statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * This has no effect until the tint has been enabled once, because the view does not exist
	 * before then.
	 */
	public void setStatusBarTintResource(int res) {
		if (statusBarTintView != null) {
			statusBarTintView.setBackgroundResource(res);
		}
	}

	private int getStatusBarHeight() {
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The height is 0 when the platform has no such dimen, which leaves the tint view with no
		// visible area.
		return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
