/*
 * A dialog-styled activity that announces a new app version, using the version name, update notes,
 * download URL and version code from its extras. The download button logs an "update" analytics
 * event with the installed version name, opens the download URL and closes the dialog. The ignore
 * checkbox stores the offered version code as ignored, or 0 when unchecked. The dismiss button,
 * with the box checked, also stores today's date and clears the new-version flag in ConfigUtil.
 */
package com.miremex.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DateTimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/*
 * 升级版本显示对话框
 */
public class ShowUpdateActivity extends Activity {
	private String Version;
	private String UpdateInfo;
	private String DownloadUrl;
	/**
	 * 0 when the extra is missing.
	 */
	private int VersionCode;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_updatadialog);

       final  ConfigUtil config=new ConfigUtil(getApplicationContext());
		Intent intent1 = getIntent();
		// The launching intent must carry extras, because the bundle is read without a null check.
		Bundle bundle = intent1.getExtras();
		Version = bundle.getString("Version");
		UpdateInfo =bundle.getString("UpdateInfo");
		DownloadUrl = bundle.getString("DownloadUrl");
		VersionCode =bundle.getInt("VersionCode", 0);
		Button positiveButton = (Button) findViewById(R.id.positiveButton);
		Button negativeButton = (Button) findViewById(R.id.negativeButton);
		TextView title = (TextView) findViewById(R.id.title_dialog);
		TextView message = (TextView) findViewById(R.id.message_dialog);
		final CheckBox checkbox=(CheckBox) findViewById(R.id.checkbox_updata);
		// 0 is also the value the checkbox writes to mean nothing is ignored, so with no version
		// code the option is hidden.
		if(VersionCode==0){
			checkbox.setVisibility(View.GONE);
		}
		// 对话框名字
		title.setText("升级提示 V"+Version);
		// 对话框内容
		message.setText(UpdateInfo);
		// 确定按钮
		positiveButton.setText("下载更新");
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays empty if the package lookup fails, and the analytics event is still sent.
				String oldversion="";
				try {
					PackageManager manager = getPackageManager();
					PackageInfo info = manager.getPackageInfo(getPackageName(),
							0);
					oldversion = info.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				HashMap<String, String> map=new HashMap<String, String>();
				map.put("fromversion", oldversion);
				MobclickAgent.onEvent(getApplicationContext(), "update",map);
				Uri uri = Uri.parse(DownloadUrl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// The download URL opens in a new task before this dialog finishes.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
				finish();
			}
		});

		// 取消按钮
		negativeButton.setText("暂不更新");
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ignored version itself is stored by the checkbox listener, and this step
				// adds only the date and the flag.
				if(checkbox.isChecked()){
				//记录本次忽略更新的日期
					
					config.setCheckUpdataDate(DateTimeUtil.getNowDateOnly());
					config.sethasNewVersion(false);
				}
				finish();
			}
		});
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Stores the offered version code as ignored when the box is ticked, and 0
					// when it is cleared again.
					config.setIgnoreVersion(VersionCode);
				}else{
					config.setIgnoreVersion(0);
				}
			}
		});
	}
}
