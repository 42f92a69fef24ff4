/*
 * Builds a popup menu for the info detail page with collect, share and settings entries. init
 * inflates the layout, colours the collect label by whether InfoId is already collected, and wires
 * the clicks. Share and settings hand off to the detail fragment and close the popup. Collect
 * first checks login, then shows a spinner and calls AppDataHelper.setCollectInfo with handler,
 * whose reply restores the entry and updates the local collected set and the label.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.haitao.util.UIHelper;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DensityUtil;
import com.miremex.library.UserDataUtil;
import com.miremex.library.widget.AppMsg;

public class InfoDetailPop extends PopupWindow implements View.OnClickListener {

	private View popView;

	private Context mContext;

	private LayoutInflater inflater;

	private LinearLayout collect_layout, share_layout, setting_layout,progress_layout;

	private TextView collect_tv;

	private AppDataHelper appDataHelper;
	private UserDataUtil userdata;
	private InfoDetailFragment fragment;
	
	/**
	 * Info id the popup acts on, fixed at construction.
	 */
	private int InfoId;
	
	/** 转圈的进度条 */
	private View progressView;

	public InfoDetailPop(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		init();
	}

	/**
	 * The fields are set before init because init reads userdata and InfoId to colour the collect
	 * label.
	 */
	public InfoDetailPop(Context mContext,InfoDetailFragment fragment,AppDataHelper appDataHelper,int infoid) {
		super(mContext);
		this.mContext = mContext;
		this.InfoId=infoid;
		this.appDataHelper=appDataHelper;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fragment=fragment;
		userdata=appDataHelper.getUserdataUtil();
		init();
	}

	@SuppressWarnings("deprecation")
	public void init() {
		popView = inflater.inflate(R.layout.pop_infodetail, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(popView);
		// Focus lets the popup receive key events, so the menu-key listener attached below can
		// fire.
		setFocusable(true);

		// Width is 135 dp converted to pixels, and the height follows the content.
		setWidth(DensityUtil.dip2px(mContext, 135));

		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setBackgroundDrawable(new ColorDrawable(0x0000));
		// 设置动画效果
		setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		popView.setFocusableInTouchMode(true);
		collect_layout = (LinearLayout) popView
				.findViewById(R.id.collect_layout_pop_infodetail);
		collect_tv = (TextView) popView
				.findViewById(R.id.collect_tv_pop_infodetail);
		collect_layout.setOnClickListener(this);
		// Only the collected case changes the label text; otherwise the layout's own text is kept
		// with a dimmer color.
		if (userdata.hasCollectInfo(InfoId)) {
			collect_tv.setTextColor(mContext.getResources().getColor(
					R.color.orangecolor));
			collect_tv.setText("已收藏");
		} else {
			collect_tv.setTextColor(mContext.getResources().getColor(
					R.color.transblack));
		}

		share_layout = (LinearLayout) popView
				.findViewById(R.id.share_layout_pop_infodetail);
		share_layout.setOnClickListener(this);
		
		
		setting_layout = (LinearLayout) popView
				.findViewById(R.id.setting_layout_pop_infodetail);
		setting_layout.setOnClickListener(this);
		progress_layout = (LinearLayout) popView
				.findViewById(R.id.progress_layout_pop_infodetail);
		// Below API level 14 the settings entry is hidden and a plain progress view replaces the
		// circular one.
		if (Build.VERSION.SDK_INT < 14) {
			setting_layout.setVisibility(View.GONE);
			progressView = inflater.inflate(R.layout.view_normalprogress, null);
		} else {
			progressView = inflater.inflate(R.layout.view_circularprogressbar, null);
		}

		progress_layout.addView(progressView);
		// 添加按键监听
		popView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean onkeyresume = false;
				// 重写onKey方法
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					if (isShowing()) {
						dismiss();
						onkeyresume = true;
					}
				}
				return onkeyresume;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_layout_pop_infodetail:
			docollect();
			break;
		case R.id.share_layout_pop_infodetail:
			fragment.showShareView();
			dismiss();
			break;
		case R.id.setting_layout_pop_infodetail:
			fragment.showSettingView();
			dismiss();
			break;
		}
	}

	private void docollect() {
		// A logged-out user gets the login dialog instead. While the request runs, the label is
		// hidden, the spinner shown and the entry disabled, so a second tap cannot send it again
		// before a reply.
		if (userdata.getLoginState()) {
			collect_tv.setVisibility(View.GONE);
			progress_layout.setVisibility(View.VISIBLE);
			collect_layout.setEnabled(false);
			appDataHelper.setCollectInfo(InfoId, userdata.getUserID(),userdata.getUserName(), handler);
		} else {
			UIHelper.showLoginDialog((Activity) mContext);
		}

	}
	/**
	 * Made with the no-argument constructor, so it is tied to the looper of the thread that builds
	 * the popup. The field initializer runs before the constructor body, so the handler exists
	 * before docollect can pass it.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The entry and label are restored for every message, unknown codes included, before
			// the code is checked.
			collect_layout.setEnabled(true);
			collect_tv.setVisibility(View.VISIBLE);
			progress_layout.setVisibility(View.GONE);
			switch(msg.what){
			// Code 27 marks the item collected locally and 28 removes it; 29 only shows a network
			// warning and leaves local state unchanged.
			case 27:
				userdata.addCollectInfoID(InfoId);
				collect_tv.setTextColor(mContext.getResources().getColor(
						R.color.orangecolor));
				collect_tv.setText("已收藏");
				break;
			case 28:
				userdata.removeCollectID(InfoId);
				collect_tv.setTextColor(mContext.getResources().getColor(
						R.color.transblack));
				collect_tv.setText("已取消收藏");
				break;
			case 29:
				UIHelper.showColorToast((Activity) mContext, "貌似网络不给力",
						AppMsg.STYLE_WARN, 80);
				break;
			}
		}
	};
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
}
