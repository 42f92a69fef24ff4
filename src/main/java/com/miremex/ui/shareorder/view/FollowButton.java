/*
 * Follow button that inflates its layout and shows its isFollow flag as a grey followed label or a
 * red plus-follow label. setIsFollow stores the flag and redraws the label at once. onFollowChange
 * does not touch the flag; it only forwards to the registered listener. FollowWatcher calls it for
 * each button it still holds whenever its follow list changes, so the listener decides the new
 * state.
 */
package com.miremex.ui.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * 关注按钮
 * 
 * 用来点击关注和取消关注
 * 
 *
 */
public class FollowButton extends LinearLayout {

	public FollowButton(Context context) {
		this(context, null);
	}

	public FollowButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FollowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_follow_btn, this);
		// tv has to be found here, before any setIsFollow call, because onIsFollowChange writes to
		// it.
		tv = (TextView) findViewById(R.id.tv_follow);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	boolean isFollow = false;

	TextView tv;

	public boolean isFollow() {
		return isFollow;
	}

	public void setIsFollow(boolean isFollow) {
		this.isFollow = isFollow;
		onIsFollowChange();
	}

	/**
	 * 设置当关注Info改变时
	 */
	public void onIsFollowChange() {
		if (isFollow) {
			tv.setTextColor(getContext().getResources().getColor(R.color.graye1));
			tv.setText("已关注");
		} else {
			tv.setTextColor(getContext().getResources().getColor(R.color.byb_primary_red));
			tv.setText("+关注");
		}
	}

	/**
	 * 设置关注修改监听器
	 */
	public void setOnFollowChangeListener(OnFollowChangeListener listener) {
		this.listener = listener;
	}

	private OnFollowChangeListener listener;

	/**
	 * 当观察item被响应点击事件后，运行此方法
	 */
	public void onFollowChange() {
		if (listener != null) {
			listener.onChange();
		}
	}

	public interface OnFollowChangeListener {
		public void onChange();
	}

}
