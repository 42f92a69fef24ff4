/*
 * Shows the push settings screen and keeps its checkboxes in sync with the stored settings in
 * ConfigUtil and with the JPush service. onCreate binds the views, loads each checkbox from
 * config, and only then attaches listeners. Tapping a row flips its checkbox, and every stored
 * change goes through onCheckedChanged. That method writes config and, for the push and quiet-time
 * boxes, also starts or stops JPush or sets its silence window. Sound and vibration choices only
 * reach JPush in onPause, where setStyleBasic rebuilds the default notification style from config.
 */
package com.miremex.haitao.view;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.util.push.PushUtil;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.umeng.analytics.MobclickAgent;

public class PushConfigActivity extends BackBnBaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
	
	private RelativeLayout timepiscker;
	private RelativeLayout pushswitch_layout;
	private RelativeLayout sounds_layout;
	private RelativeLayout vibration_layout;
	private RelativeLayout queittime_layout;
	private RelativeLayout pushwhat;
	private CheckBox pushswitch_box;
	private CheckBox sounds_box;
	private CheckBox vibration_box;
	private CheckBox quiettime_box;
	
	private TextView quiettime_tv;
	
	/**
	 * Created in onCreate; onResume, initview and the listeners all read it afterwards.
	 */
	private ConfigUtil config;
	private AppManager appmanager = AppManager.getAppManager();
	private final String TAG = "PushConfigActivity";
	
	
	/**
	 * Leaving the screen is when the sound and vibration choices take effect, because
	 * setStyleBasic reads them from config here.
	 */
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		setStyleBasic();
		DebugUtil.i(TAG, "onPause");
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		DebugUtil.i(TAG, "onResume");
		// The stored start and end are whole hours, so the minutes are fixed at 00; start 22 and
		// end 8 give "从22:00到8:00".
		String quiettime = "从"+config.getQuietTimeStart()+":00到"+config.getQuietTimeEnd()+":00";
		quiettime_tv.setText(quiettime);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the entry that onCreate added to the shared AppManager.
		appmanager.finishActivity(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_pushconfig);
		appmanager.addActivity(this);
		
		config = new ConfigUtil(getApplicationContext());
		
		// Order matters: init must bind the views first, and initview sets the boxes before
		// setlistener attaches listeners. Setting a box with a listener already attached would
		// fire onCheckedChanged and redo the config writes and JPush calls on every open.
		init();
		initview();
		setvalue();
		setlistener();
	}
	
	private void initview() {
		pushswitch_box.setChecked(config.getPushState());
		sounds_box.setChecked(config.getSoundsState());
		vibration_box.setChecked(config.getVibrationState());
		quiettime_box.setChecked(config.getQuietTimeState());
	}
	private void init() {
		timepiscker = (RelativeLayout)findViewById(R.id.timepicker_pushconfig);
		pushwhat = (RelativeLayout)findViewById(R.id.pushwhat_layout);
		pushswitch_layout = (RelativeLayout)findViewById(R.id.pushswitch_layout);
		sounds_layout = (RelativeLayout)findViewById(R.id.sounds_layout);
		vibration_layout = (RelativeLayout)findViewById(R.id.vibration_layout);
		queittime_layout = (RelativeLayout)findViewById(R.id.quiettime_layout);
		pushswitch_box = (CheckBox)findViewById(R.id.pushswitch_box);
		sounds_box = (CheckBox)findViewById(R.id.sounds_box);
		vibration_box = (CheckBox)findViewById(R.id.vibration_box);
		quiettime_box = (CheckBox)findViewById(R.id.quiettime_box);
		quiettime_tv = (TextView)findViewById(R.id.quiettime_tv);
	}
	private void setvalue() {
		setTitle("推送设置");
	}
	private void setlistener() {
		timepiscker.setOnClickListener(this);
		pushwhat.setOnClickListener(this);
		pushswitch_layout.setOnClickListener(this);
		sounds_layout.setOnClickListener(this);
		vibration_layout.setOnClickListener(this);
		queittime_layout.setOnClickListener(this);
		pushswitch_box.setOnCheckedChangeListener(this);
		sounds_box.setOnCheckedChangeListener(this);
		vibration_box.setOnCheckedChangeListener(this);
		quiettime_box.setOnCheckedChangeListener(this);
	}
	/**
	 * A row tap only toggles its checkbox. setChecked with the opposite value always changes
	 * state, so onCheckedChanged fires and does the saving. The time-picker and content rows open
	 * other screens instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushswitch_layout:
			if(pushswitch_box.isChecked())
			{
				pushswitch_box.setChecked(false);
			}
			else
			{
				pushswitch_box.setChecked(true);
			}
			break;
		case R.id.sounds_layout:
			if(sounds_box.isChecked())
			{
				sounds_box.setChecked(false);
			}
			else
			{
				sounds_box.setChecked(true);
			}
			break;
		case R.id.vibration_layout:
			if(vibration_box.isChecked())
			{
				vibration_box.setChecked(false);
			}
			else
			{
				vibration_box.setChecked(true);
			}
			break;
		case R.id.quiettime_layout:
			if(quiettime_box.isChecked())
			{
				quiettime_box.setChecked(false);
			}
			else
			{
				quiettime_box.setChecked(true);
			}
			break;
		case R.id.timepicker_pushconfig:
			startActivity(new Intent(PushConfigActivity.this,TimeActivity.class));
			break;
		case R.id.pushwhat_layout:
			startActivity(new Intent(PushConfigActivity.this,PushTagActivity.class));
			break;
		}
	}
	/**
	 * All stored changes arrive here, whether from a direct box tap or from the row toggles in
	 * onClick.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.pushswitch_box:
			if(isChecked)
			{
				config.SetPushSwitchOn();
				// JPush is started again only if it is stopped. It is initialised, resumed, and
				// its tags are reapplied from config through PushUtil.setTag.
				if(JPushInterface.isPushStopped(getApplicationContext()))
				{
					JPushInterface.init(getApplicationContext());
					JPushInterface.resumePush(getApplicationContext());
					PushUtil.setTag(getApplicationContext());
				}
			}
			else
			{
				config.SetPushSwitchOff();
				// Calls stopPush only when push is running, so turning the switch off twice does
				// nothing more.
				if(!JPushInterface.isPushStopped(getApplicationContext()))
				{
					JPushInterface.stopPush(getApplicationContext());
				}
			}
			break;
		case R.id.sounds_box:
			if(isChecked)
			{
				config.SetSoundsOn();
			}
			else
			{
				config.SetSoundsOff();
			}
			break;
		case R.id.vibration_box:
			if(isChecked)
			{
				config.SetVibrationOn();
			}
			else
			{
				config.SetVibrationOff(); 
			}
			break;
		case R.id.quiettime_box:
			if(isChecked)
			{
				config.SetQuietTimeOn();
				// The silence window uses the stored start and end hours with zero minutes,
				// matching the text shown in onResume.
				JPushInterface.setSilenceTime(getApplicationContext(), config.getQuietTimeStart(), 0, config.getQuietTimeEnd(), 0)	;
			}
			else
			{
				config.SetQuietTimeOff();
				// All four values are zero when quiet time is turned off.
				JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 0);
				
			}
			break;
		}
	}
	
	/**
	 * Rebuilds the default JPush notification style from the stored sound and vibration flags.
	 * With sound on and vibration off the defaults are DEFAULT_SOUND alone; with both off, only
	 * DEFAULT_LIGHTS is used.
	 */
	private void setStyleBasic() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
		
		boolean issounds = config.getSoundsState();
		boolean isvibrate = config.getVibrationState();
		
        if(issounds && isvibrate ){
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        }else if (issounds) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;
        } else if (isvibrate) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        } else {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }
        
        JPushInterface.setDefaultPushNotificationBuilder(builder);
	}
	
}
