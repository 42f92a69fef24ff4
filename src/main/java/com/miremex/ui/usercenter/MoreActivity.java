/*
 * About screen that shows the installed version, checks for updates on tap and opens a fixed
 * download link in a viewer app. onCreate registers the activity with AppManager (onDestroy passes
 * it to finishActivity), wires the click handlers and reflects the hasNewVersion flag that
 * ConfigUtil persisted from an earlier check. An update check hands handler to
 * AppDataHelper.checkUpdate: message 36 carries an UpdateInfoModel that is compared with the local
 * version code, while 37 reports failure. When DebugUtil reports debug mode, the top area and long
 * presses show or switch the API domain.
 */
package com.miremex.ui.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.util.APIUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.JavaUtils;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.SystemUtils;
import com.miremex.util.UIHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class MoreActivity extends BackBnBaseActivityV2 implements IWXAPIEventHandler {
	private AppManager appmanager = AppManager.getAppManager();
	private AppDataHelper appDataHelper;
	private TextView tvAppVersion;
	private LinearLayout aboutlayout, guangzhulayout, TopLayout;
	private RelativeLayout checkupdata;
	private TextView  checkupdate_tv;
	private ConfigUtil config;
	private TextView tvVersion;
	private UpdateInfoModel info;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appmanager.finishActivity(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加activity到堆栈管理
		addContentLayout(R.layout.activity_more);
		appmanager.addActivity(this);
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		config = new ConfigUtil(getApplicationContext());
		setTitle("关于");

		aboutlayout = (LinearLayout) findViewById(R.id.about_layout);
		tvAppVersion = (TextView) findViewById(R.id.tv_app_version);
		// Any exception while reading the version name leaves the label as laid out.
		try {
			tvAppVersion.setText("ver." + SystemUtils.getVersionName(this));
		} catch (Exception e) {
		}


		checkupdata = (RelativeLayout) findViewById(R.id.checkupdata_layout);
		tvVersion = (TextView) findViewById(R.id.version_tv);
		TopLayout = (LinearLayout) findViewById(R.id.top_layout);

		checkupdate_tv = (TextView) findViewById(R.id.checkupdate_tv);

		 // Example: installed 1.5 with stored new version 1.6 shows 发现新版本！1.5-->1.6 in the
		 // highlight color and blanks the separate version text.
		 if (config.hasNewVersion()){
			  checkupdate_tv.setText("发现新版本！"+getTvVersion()+"-->"+config.getNewVersion());
			 checkupdate_tv.setTextColor(getResources().getColor(R.color.barcolor));
			 tvVersion.setText("");

		 }

		
		TopLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Outside debug mode this tap does nothing; in debug mode APIUtil switches the API
				// and the resulting main domain is shown.
				if(DebugUtil.isDEBUG()){
					APIUtil.getApiUtil(getApplicationContext()).changeApi();
					UIHelper.ToastMessage(getApplicationContext(), "亲，易购已切换API为：" + StaticDataUtil.getMainDomain());
				}
			}
		});


		
		aboutlayout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(DebugUtil.isDEBUG()){
					UIHelper.ToastMessage(getApplicationContext(), "亲，易购当前API为：" + StaticDataUtil.getMainDomain());
				}
				return false;
			}
		});

		checkupdata.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if(DebugUtil.isDEBUG()){
					// Debug only: replaces the main domain with the fixed address in the literal,
					// which later requests built from StaticDataUtil pick up.
					StaticDataUtil.setMainDomain("192.168.1.138");
					UIHelper.ToastMessage(getApplicationContext(), "亲，易购已切换API为：" + StaticDataUtil.getMainDomain());
				}
				// Returning false leaves the long press unconsumed, so the view's click handling,
				// here the update check, may still follow on release.
				return false;
			}
		});

		// 关于中的一个事件，检查更新
		checkupdata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The result comes back asynchronously as a message to handler, not as a
					// return value.
					appDataHelper.checkUpdate(handler);
			}
		});
		 initView();
	}

	/**
	 * Wires the download row to open the link chosen in downloadBiybi.
	 */
	private void initView(){
		RelativeLayout rlDownloadMiremex = (RelativeLayout)findViewById(R.id.rl_download_miremex);
		rlDownloadMiremex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadBiybi();
			}
		});
	}

	/**
	 * Created with no Looper argument during construction, so it runs on the thread that built the
	 * activity, normally the main thread, where it may touch views and show toasts.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 36:
				try {
					info = (UpdateInfoModel) msg.obj;
					int versionCode_net = info.getVersionCode();
					// Example: local code 15 against server code 16 stores the new version name,
					// opens the update screen and sets the flag; local 16 or higher only toasts
					// and clears the flag.
					if (appDataHelper.getVersionCode() >= versionCode_net) {
						Toast.makeText(MoreActivity.this, "已经是最新版本",	Toast.LENGTH_SHORT).show();
						config.sethasNewVersion(false);
					} else {
						config.setNewVersion(info.getVersion());
						showUpdateDialog(info);
						config.sethasNewVersion(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 37:
				UIHelper.showToast(getApplicationContext(),"暂时无法获取更新信息");
				break;
			default:
				break;
			}

		}
	};


	/**
	 * Reads versionName from PackageManager and falls back to the Ver_unknow string if the package
	 * lookup fails; it is called only for the new-version label.
	 */
	private String getTvVersion() {
		String versionName = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = getResources().getString(R.string.Ver_unknow);
        }
        return versionName;
    }

	/**
	 * Passes the version, notes and download URL as extras to ShowUpdateActivity.
	 */
	private void showUpdateDialog(UpdateInfoModel updatainfo) {
		Intent i = new Intent(MoreActivity.this,ShowUpdateActivity.class);
		Bundle b = new Bundle();
		b.putString("Version", updatainfo.getVersion());
		b.putString("UpdateInfo", updatainfo.getUpdateInfo());
		b.putString("DownloadUrl", updatainfo.getDownloadUrl());// 下载地址
		i.putExtras(b);
		startActivity(i);
	}





	/**
	 * Both WeChat event callbacks have empty bodies.
	 */
	@Override
	public void onReq(BaseReq arg0) {

	}



	@Override
	public void onResp(BaseResp arg0) {

	}

	/**
	 * 下载应用当前版本
	 */
	private void downloadBiybi(){

		String downUrl ="http://app.shop.example/android/App_V1.6.2.apk";
		LogUtils.d(downUrl);
		// If JavaUtils.validateHttpUrl rejects the fixed URL, the site root is opened instead.
		if (!JavaUtils.validateHttpUrl(downUrl)){
			downUrl="http://www.shop.example/";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
		startActivity(intent);
	}
}
