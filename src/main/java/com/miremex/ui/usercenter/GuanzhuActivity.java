/*
 * Dialog-styled activity that only shows the activity_guanzhu layout under the title 关注我们.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;

import com.miremex.base.common.BaseDialogActivity;
import com.miremex.haitao.R;

public class GuanzhuActivity extends BaseDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_guanzhu);
		setDialogTitle("关注我们");
	}

}
