/*
 * Fills both wheels with the 24 whole hours and puts them on the stored start and end hours, 22
 * and 8 by default. On confirm it saves the chosen pair, passes it on to JPush if quiet time is
 * on, and closes.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.miremex.haitao.R;
import com.miremex.haitao.timepickerview.WheelAdapter;
import com.miremex.haitao.timepickerview.WheelView;
import com.miremex.library.ConfigUtil;

/**
 * 免打扰时段：两个整点滚轮选开始和结束时间，确定后存入 ConfigUtil；免打扰开着时立即交给推送
 */
public class TimeActivity extends BackBnBaseActivity {

	private WheelView startWheel;
	private WheelView endWheel;
	private Button confirmbn;
	private ConfigUtil config;

	/** 0:00 到 23:00 的整点 */
	private WheelAdapter hourAdapter = new WheelAdapter() {
		@Override
		public int getItemsCount() {
			return 24;
		}

		@Override
		public String getItem(int index) {
			// Index 7 gives "07:00" and 15 gives "15:00".
			return (index < 10 ? "0" : "") + index + ":00";
		}

		@Override
		public int getMaximumLength() {
			// "00:00" has five characters, the width the wheel measures for.
			return 5;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_time);
		setTitle("免打扰时段");
		config = new ConfigUtil(getApplicationContext());

		startWheel = (WheelView) findViewById(R.id.start_wheel_time);
		endWheel = (WheelView) findViewById(R.id.end_wheel_time);
		confirmbn = (Button) findViewById(R.id.confirm_bn_time);
		// Adapters are set first, because setAdapter resets a wheel to 0 and setCurrentItem
		// ignores indexes while no adapter is set.
		startWheel.setAdapter(hourAdapter);
		endWheel.setAdapter(hourAdapter);
		startWheel.setCurrentItem(config.getQuietTimeStart());
		endWheel.setCurrentItem(config.getQuietTimeEnd());

		confirmbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel index is the hour itself, because the items run from 0 to 23.
				int start = startWheel.getCurrentItem();
				int end = endWheel.getCurrentItem();
				config.setQuietTime(start, end);
				// With quiet time off the hours are only saved; the minutes passed are 0 because
				// the wheels give whole hours.
				if (config.getQuietTimeState()) {
					JPushInterface.setSilenceTime(getApplicationContext(), start, 0, end, 0);
				}
				finish();
			}
		});
	}
}
