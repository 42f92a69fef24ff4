/*
 * Settings screen that keeps push options and their checkboxes in step with ConfigUtil and applies
 * them to JPush. Each checkbox listener saves the new value and, for quiet time and the push
 * switch, calls JPush right away. A row click sets its checkbox to the opposite of the stored
 * value, so the listener does the saving. Quiet-time and image-quality labels are filled from
 * config in onResume, so changes made on another screen show on return.
 */
package com.miremex.haitao.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.miremex.haitao.R;
import com.miremex.util.push.PushUtil;
import com.miremex.library.ConfigUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户设置
 * 
 */
public class SettingActivity extends BackBnBaseActivity implements View.OnClickListener {

	private RelativeLayout pushsilentswitch_layout;
	private CheckBox pushsilenttime_cb;
	private RelativeLayout pushsilenttime_layout;
	private TextView pushsilenttime_tv;
	private ConfigUtil config;
	private RelativeLayout pushswitch_layout;
	private CheckBox pushswitch_cb;
	private RelativeLayout pushsound_layout;
	private CheckBox pushsound_cb;
	private RelativeLayout pushvibration_layout;
	private CheckBox pushvibration_cb;
	private RelativeLayout pushtag_layout;
	private RelativeLayout imagesetting_layout;
	private TextView imagesetting_tv;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		PushUtil.setStyleBasic(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only whole hours are stored; for example start 22 and end 8 read "从22:00到8:00".
		String quiettime = "从" + config.getQuietTimeStart() + ":00到" + config.getQuietTimeEnd() + ":00";
		pushsilenttime_tv.setText(quiettime);
		if (config.getIsBigImage())
			imagesetting_tv.setText("显示高清图片");
		else
			imagesetting_tv.setText("显示标清图片(节省60%流量)");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_setting);
		config = new ConfigUtil(getApplicationContext());
		setTitle("设置");
		initView();
		initData();

	}

	/**
	 * Setting the checked states here fires the checkbox listeners only where the state actually
	 * changes. Those listeners are attached in initView, which runs first.
	 */
	private void initData() {
		String quiettime = "从" + config.getQuietTimeStart() + ":00到" + config.getQuietTimeEnd() + ":00";
		pushsilenttime_tv.setText(quiettime);
		pushsilenttime_cb.setChecked(config.getQuietTimeState());
		pushsound_cb.setChecked(config.getSoundsState());
		pushswitch_cb.setChecked(config.getPushState());
		pushvibration_cb.setChecked(config.getVibrationState());

	}

	private void initView() {
		pushsilentswitch_layout = (RelativeLayout) findViewById(R.id.pushsilenttimeswitch_layout_setting);
		pushsilenttime_cb = (CheckBox) findViewById(R.id.pushsilenttimeswitch_cb_setting);
		pushsilenttime_layout = (RelativeLayout) findViewById(R.id.pushsilenttime_layout_setting);
		pushsilenttime_tv = (TextView) findViewById(R.id.pushsilenttime_tv_setting);

		pushsound_layout = (RelativeLayout) findViewById(R.id.pushsound_layout_setting);
		pushsound_cb = (CheckBox) findViewById(R.id.pushsound_cb_setting);
		pushswitch_layout = (RelativeLayout) findViewById(R.id.pushswitch_layout_setting);
		pushswitch_cb = (CheckBox) findViewById(R.id.pushswitch_cb_setting);
		pushvibration_layout = (RelativeLayout) findViewById(R.id.pushvibration_layout_setting);
		pushvibration_cb = (CheckBox) findViewById(R.id.pushvibration_cb_setting);
		pushtag_layout = (RelativeLayout) findViewById(R.id.pushtag_layout_setting);
		imagesetting_layout = (RelativeLayout) findViewById(R.id.imagesetting_layout_setting);
		imagesetting_tv = (TextView) findViewById(R.id.imagesetting_tv_setting);

		pushsilentswitch_layout.setOnClickListener(this);
		pushsilenttime_layout.setOnClickListener(this);
		pushsound_layout.setOnClickListener(this);
		pushsilentswitch_layout.setOnClickListener(this);
		pushvibration_layout.setOnClickListener(this);
		pushtag_layout.setOnClickListener(this);
		pushswitch_layout.setOnClickListener(this);
		imagesetting_layout.setOnClickListener(this);
		pushsilenttime_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The choice is saved first. Turning quiet time on passes the stored hours with
				// zero minutes; turning it off passes all zeros.
				config.setQuietTimeState(isChecked);
				if (isChecked)
					JPushInterface.setSilenceTime(getApplicationContext(), config.getQuietTimeStart(), 0,
							config.getQuietTimeEnd(), 0);
				else
					JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 0);
			}
		});
		pushsound_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				config.setSoundsState(isChecked);
			}
		});
		pushswitch_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The saved state is written even when JPush is already in the requested state.
				// JPush is touched only when its stopped state differs: a stopped service is
				// initialised, resumed and tagged again on enable; a running one is stopped on
				// disable.
				config.SetPushSwitchState(isChecked);
				if (isChecked) {
					// 推送未开启
					if (JPushInterface.isPushStopped(getApplicationContext())) {
						JPushInterface.init(getApplicationContext());
						JPushInterface.resumePush(getApplicationContext());
						PushUtil.setTag(getApplicationContext());
					}
				} else {
					// 推送开启
					if (!JPushInterface.isPushStopped(getApplicationContext()))
						JPushInterface.stopPush(getApplicationContext());
				}
			}
		});
		pushvibration_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				config.SetVibrationState(isChecked);
			}
		});
	}

	/**
	 * Toggle rows read the stored value instead of the checkbox, which stays correct because each
	 * checkbox listener writes config on every change. The remaining rows open their own screens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushswitch_layout_setting:
			pushswitch_cb.setChecked(!config.getPushState());
			break;
		case R.id.pushtag_layout_setting:
			startActivity(new Intent(this, PushTagActivity.class));
			break;
		case R.id.pushsound_layout_setting:
			pushsound_cb.setChecked(!config.getSoundsState());
			break;
		case R.id.pushvibration_layout_setting:
			pushvibration_cb.setChecked(!config.getVibrationState());
			break;
		case R.id.pushsilenttimeswitch_layout_setting:
			pushsilenttime_cb.setChecked(!config.getQuietTimeState());
			break;

		case R.id.pushsilenttime_layout_setting:
			startActivity(new Intent(this, TimeActivity.class));
			break;
		case R.id.imagesetting_layout_setting:
			startActivity(new Intent(this, ImageSettingActivity.class));
			break;
		}
	}

	/**
	 * Item 0 of the menu array selects high-definition images and item 1 standard definition. Each
	 * choice saves the setting and updates the label at once, then the dialog is closed.
	 */
	public void showItemDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.imagesetting_menu, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The 'which' argument contains the index position
				// of the selected item
				switch (which) {
				case 0:
					config.setIsBigImage(true);
					imagesetting_tv.setText("显示高清图片");
					break;
				case 1:
					config.setIsBigImage(false);
					imagesetting_tv.setText("显示标清图片(节省60%流量)");
					break;
				}
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

}
