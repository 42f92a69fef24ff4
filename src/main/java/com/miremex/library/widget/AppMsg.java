/*
 * Shows short colored text bars inside an Activity's content frame, one at a time, from a single
 * static FIFO queue shared by every activity. show() enqueues a message and starts the display
 * chain only when nothing is current. showNext() pops entries until one belongs to an activity
 * that is not finishing, attaches its TextView to android.R.id.content and posts its hideRunnable
 * on the main-looper handler after the style's duration. That runnable detaches the view and calls
 * showNext() again, so the chain runs until the queue empties. cancelAll drops one activity's
 * queued bars and, if its bar is showing, cancels the pending hide and moves on.
 */
package com.miremex.library.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 页面内的彩色提示条：加在 Activity 内容区的顶部（或 setLayoutGravity 指定的位置），
 * 按样式的时长显示后移除；多条提示依次排队显示
 */
public class AppMsg {

	public static final int LENGTH_SHORT = 2000;
	public static final int LENGTH_LONG = 3000;

	/** 成功、普通信息 */
	public static final Style STYLE_INFO = new Style(LENGTH_SHORT, R.color.appmsg_info);
	/** 警告、失败 */
	public static final Style STYLE_WARN = new Style(LENGTH_LONG, R.color.appmsg_warn);

	/**
	 * Static, so messages from different activities wait on each other; no locking is used, and
	 * the queue and current are changed only by show(), cancelAll() and the handler's runnables.
	 */
	private static final LinkedList<AppMsg> queue = new LinkedList<AppMsg>();
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * The message whose view is attached now, or null when idle; show() uses null to decide
	 * whether to start the chain.
	 */
	private static AppMsg current;

	private final Activity activity;
	private final TextView view;
	private final int duration;
	private int gravity = Gravity.TOP;

	/**
	 * Each message owns its runnable so cancelAll can remove exactly that pending callback with
	 * removeCallbacks.
	 */
	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
			showNext();
		}
	};

	private AppMsg(Activity activity, CharSequence text, Style style) {
		this.activity = activity;
		this.duration = style.duration;
		float density = activity.getResources().getDisplayMetrics().density;
		// 10dp converted to pixels, e.g. density 2.0 gives 20 px of padding on every side.
		int padding = (int) (10 * density);
		view = new TextView(activity);
		view.setText(text);
		// The float overload of setTextSize takes sp units.
		view.setTextSize(15);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(activity.getResources().getColor(R.color.appmsg_text));
		view.setBackgroundResource(style.background);
		view.setPadding(padding, padding, padding, padding);
	}

	public static AppMsg makeText(Activity context, CharSequence text, Style style) {
		return new AppMsg(context, text, style);
	}

	/** Gravity.TOP 或 Gravity.BOTTOM 等，决定提示条在内容区里的位置 */
	public void setLayoutGravity(int gravity) {
		this.gravity = gravity;
	}

	public void show() {
		queue.add(this);
		if (current == null) {
			showNext();
		}
	}

	/** 移除该 Activity 正在显示和排队的提示 */
	public static void cancelAll(Activity activity) {
		Iterator<AppMsg> it = queue.iterator();
		while (it.hasNext()) {
			if (it.next().activity == activity) {
				it.remove();
			}
		}
		if (current != null && current.activity == activity) {
			handler.removeCallbacks(current.hideRunnable);
			current.hide();
			showNext();
		}
	}

	private static void showNext() {
		// Cleared first so that, if every remaining entry is skipped, the loop ends idle and the
		// next show() restarts the chain.
		current = null;
		while (!queue.isEmpty()) {
			AppMsg msg = queue.poll();
			// poll has already removed the entry, so messages of finishing activities are dropped
			// here.
			if (!msg.activity.isFinishing()) {
				current = msg;
				ViewGroup content = (ViewGroup) msg.activity.findViewById(android.R.id.content);
				content.addView(msg.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, msg.gravity));
				// duration is in milliseconds: 2000 for STYLE_INFO, 3000 for STYLE_WARN.
				handler.postDelayed(msg.hideRunnable, msg.duration);
				return;
			}
		}
	}

	private void hide() {
		// The parent is null when the view was never attached or is already detached, so the
		// removal is skipped.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}

	/** 提示条样式：显示时长（毫秒）和背景色 */
	public static class Style {
		private final int duration;
		private final int background;

		public Style(int duration, int background) {
			this.duration = duration;
			this.background = background;
		}
	}

}
