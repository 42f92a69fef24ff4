/*
 * Shows a splash layout and points the three API domain groups at either the saved configuration
 * or built-in host lists. After a two-second delay it opens the guide screen on the first run, or
 * the main screen otherwise. On that first run it also keeps a logged-in user's ID and app
 * password, or clears partial login data, then clears the first-run flag so later launches go
 * straight to the main screen. Separately, on ConfigUtil's first run, it asks the launcher for a
 * home-screen shortcut when a query of the launcher's favourites finds none.
 */
package com.miremex.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.ui.starting_guide.GuideActivityV2;
import com.miremex.util.APIUtil;
import com.miremex.util.EventUtil;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UserDataUtil;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

    private FirstTimeUtil firstTimeUtil;

	private UserDataUtil userDataUtil;

	/**
	 * Comma-separated fallback host lists, handed to APIUtil only when ConfigUtil has no saved
	 * list for that group.
	 */
	private String api = "mws.dealsite.example,mws1.dealsite.example,203.0.113.198:8089" ;
	private String goapi = "go.dealsite.example,go1.dealsite.example,go2.dealsite.example,203.0.113.185:8099";
	private String soApi = "203.0.113.204:8088,203.0.113.204:8088";

	private ConfigUtil config;

	protected void onPause() {
		super.onPause();
		EventUtil.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		EventUtil.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initAppData();

		firstTimeUtil = new FirstTimeUtil(this);
		userDataUtil = UserDataUtil.getInstance(this);
		config = new ConfigUtil(getApplicationContext());
		View startView = View.inflate(this, R.layout.activity_splash, null);
		setContentView(startView);

		// When a saved list exists, only its first entry becomes the active domain; otherwise
		// APIUtil is seeded with the built-in list.
		if (config.getApi() == null) {
			APIUtil.getApiUtil(getApplicationContext()).initApi(api);
		} else {
			StaticDataUtil.setMainDomain(config.getApi()[0]);
		}

		if (config.getGoApi() == null) {
			APIUtil.getApiUtil(getApplicationContext()).initGoApi(goapi);
		} else {
			StaticDataUtil.setMainGoDomain(config.getGoApi()[0]);
		}

		if (config.getSoApi() == null){
			APIUtil.getApiUtil(getApplicationContext()).initSoApi(soApi);
		}else {
			StaticDataUtil.setMainSoDomain(config.getSoApi()[0]);
		}

	    // Handler() binds to the looper of the thread running onCreate, which is the main thread,
	    // so this Runnable already runs on the UI thread and runOnUiThread executes the inner
	    // block at once.
	    new Handler().postDelayed(new Runnable() {
	      @Override
	      public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (firstTimeUtil.isFirstTimeRun()) {
						if(!userDataUtil.isLogin()){
							userDataUtil.clearUserdate();//清除未完全登陆的数据
						}else {

							// Copies the stored user's ID and app password into their own fields
							// before the first-run flag is cleared.
							UserInfoModel userInfoModel = userDataUtil.getUserInfo();
							userDataUtil.setUserID(userInfoModel.getUserID());
							userDataUtil.setAppPwd(userInfoModel.getStrAPPPwd());
						}
						// Clearing the flag before leaving means the guide appears only once;
						// every later launch takes loadmainui.
						firstTimeUtil.setIsFristTimeRun(false);

						loadGuide();
					} else {
						loadmainui();
					}
				}
			});

	      }
	    }, 2000);

		MobclickAgent.updateOnlineConfig(getApplicationContext());


		// A shortcut request needs both no matching launcher entry and ConfigUtil's first-run
		// flag; the flag is cleared even if the launcher ignores the broadcast.
		if (!isAddShortCut() && config.isFirstRun()) {
			createShortCut();
			config.setIsntFirstRun();
		}
	}

	private void initAppData() {
	}

	private void loadmainui() {// 到主界面
		Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		startActivity(intent);
		finish();// 欢迎界面不需要记录返回
	}

	private void loadGuide() {// 到引导界面
		Intent intent = new Intent(SplashActivity.this, GuideActivityV2.class);
		startActivity(intent);
		finish();// 欢迎界面不需要记录返回
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning false without calling super reports no key as handled by this activity.
		return false;
	}

	/**
	 * Queries the launcher's favourites provider for rows whose title equals the trimmed app name
	 * and returns true when at least one row matches; any exception, such as a launcher without
	 * that provider, is printed and the result stays false.
	 */
	public boolean isAddShortCut() {
		boolean isInstallShortcut = false;
		ContentResolver cr = getContentResolver();
		// API level 8 and above use the launcher2 authority, older levels the original launcher
		// authority.
		String AUTHORITY = Build.VERSION.SDK_INT >= 8 ? "com.android.launcher2.settings" : "com.android.launcher.settings";
		Cursor c = null;
		try {
			final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
			c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?", new String[] { getString(com.imagezoom.R.string.app_name).trim() }, null);
			if (c != null && c.getCount() > 0) {
				isInstallShortcut = true;
				c.close();
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (c != null) {
				c.close();
			}
		}
		return isInstallShortcut;
	}

	/**
	 * Broadcasts an install-shortcut request named after the app, carrying the launcher icon and a
	 * launch intent.
	 */
	public void createShortCut() {

		Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcutintent.putExtra("duplicate", false);// 不允许重复创建

		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(com.imagezoom.R.string.app_name));

		Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher);

		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		Intent mainIntent = new Intent(Intent.ACTION_MAIN);

		mainIntent.setFlags(0x200000);
		mainIntent.addFlags(0x100000);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut targets this activity, so opening the app from it goes through the same
		// delayed routing.
		mainIntent.setClass(getApplicationContext(), SplashActivity.class);


		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);

		sendBroadcast(shortcutintent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
