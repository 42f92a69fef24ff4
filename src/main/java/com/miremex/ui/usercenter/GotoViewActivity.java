/*
 * Routing activity: when launched with a non-empty gotoUrl extra it hands the URL to
 * UIHelper.gotoView. Otherwise, and whenever it is restarted, it opens the home view if AppManager
 * holds no MainActivity, and finishes if one exists.
 */
package com.miremex.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.ui.MainActivity;
import com.miremex.util.UIHelper;

public class GotoViewActivity extends Activity {
	private String gotoUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gotoUrl = getIntent().getStringExtra("gotoUrl");
		if(!TextUtils.isEmpty(gotoUrl)){
			UIHelper.gotoView(gotoUrl, "", GotoViewActivity.this);
		}else{
			// onRestart is called directly to reuse its home-or-finish decision when no URL was
			// given.
			onRestart();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DebugUtil.i("GotoViewActivity", "onRestart");
		AppManager appManager = AppManager.getAppManager();
		if(!appManager.isActivityExist(MainActivity.class)){
			UIHelper.gotoHomeView(GotoViewActivity.this,0);
		}else {
			finish();
		}
	}
}
