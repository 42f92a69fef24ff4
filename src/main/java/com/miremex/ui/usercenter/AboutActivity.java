/*
 * Builds a screen that shows the installed version name and a fixed menu whose rows are dispatched
 * by each AboutModel's menu ID rather than by list position. onCreate fills infoList and hands it
 * to AboutAdapter, and the click listener reads the same list, so rows and handlers stay aligned
 * only while both use infoList. Choosing the update row opens a progress dialog and starts
 * checkUpdata, whose listener closes that dialog, toasts the outcome, or stores the found
 * UpdateInfoModel so showUpDateDialog can open its download address. The two static helpers read
 * version data from PackageManager and fall back to a default when the lookup fails.
 */
package com.miremex.ui.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.AboutModel;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.ui.starting_guide.GuideActivityV2;
import com.miremex.ui.usercenter.adapter.AboutAdapter;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.KefuUtils;
import com.miremex.util.nfts.net.inter.OnCheckUpdataListener;

import java.util.ArrayList;

public class AboutActivity extends BackBnBaseActivityV2
{
    private TextView versionCode_tv;

    private MyScrollListView listView;

    private ArrayList<AboutModel> infoList;
    private AboutAdapter adapter;

    /**
     * Holds the result of the latest update check that found a new version; the upgrade button
     * reads this field, so it must be set before showUpDateDialog runs, which onFindNewVersion
     * does.
     */
    private UpdateInfoModel updateInfoModel;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);

        setTitle("关于");

        versionCode_tv = (TextView) findViewById(R.id.versioncode_tv_about);
        listView = (MyScrollListView) findViewById(R.id.listview_about);

        infoList = new ArrayList<>();

        // The third argument is the menu ID that the click switch tests; the IDs added here are 0,
        // 2, 3, 4 and 5, so the order of rows on screen can change without touching the switch.
        infoList.add(new AboutModel("检查更新", "", 0));
        infoList.add(new AboutModel("意见反馈", "", 2));
        infoList.add(new AboutModel("关注我们", "", 3));
        infoList.add(new AboutModel("服务条款", "", 4));
        infoList.add(new AboutModel("查看欢迎页", "", 5));
        adapter = new AboutAdapter(getApplicationContext(), infoList);
        listView.setAdapter(adapter);

        // If the version lookup fails, getAppVersionName returns an empty string, so the label
        // then reads just "V".
        String currentVersion = getAppVersionName(getApplicationContext());
        versionCode_tv.setText("V" + currentVersion);

        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        // The customer-service login is started only when a user is already logged in.
        if (userDataUtil.isLogin()) {
            KefuUtils.getInstance(this).login();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

                // position indexes infoList directly, which works because the adapter was built
                // from this same list in the same order.
                AboutModel aboutModel = infoList.get(position);
                DebugUtil.i(aboutModel.getMenuName());

                switch (aboutModel.getMenuID()) {
                    case 0:
                        // The progress dialog opened here is closed by onFinish in checkUpdata's
                        // listener.
                        showPGDialog("检查更新...");
                        checkUpdata();
                        break;
                    case 1:
                        try {

                            // Any exception from opening the store page, such as no app handling
                            // the market scheme, is caught, so the tap then does nothing.
                            Uri uri=Uri.parse("market://details?id="+getPackageName());
                            Intent packintent = new Intent(Intent.ACTION_VIEW,uri);
                            packintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(packintent);

                        }catch (Exception e){
                        }

                        break;
                    case 2: {
                        Intent intent = new Intent(AboutActivity.this, FeedBackActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 3:{
                        Intent intent = new Intent(AboutActivity.this, GuanzhuActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 4:
                        UIHelper.showWebView(AboutActivity.this,"服务条款", "http://m.shop.example/mobile/ServiceAgreement.html");
                        break;
                    case 5:
                        Intent intent=new Intent(AboutActivity.this, GuideActivityV2.class);
                        startActivity(intent);
                        break;
                    case 6:
                        Intent intentHelpCommon = new Intent();
                        intentHelpCommon.setClass(AboutActivity.this, WebViewActivity.class);
                        intentHelpCommon.putExtra("barTitle", "常见问题");

                        intentHelpCommon.putExtra("activityUrl","http://www.shop.example/web/help.html");
                        startActivity(intentHelpCommon);
                        break;
                    default:
                        break;
                }

            }
        });
	}

    private void checkUpdata(){
        // onFindNewVersion stores the model before building the dialog because the dialog's
        // upgrade button reads the field, not the callback argument.
        appDataHelper.checkUpdata(new OnCheckUpdataListener() {
            @Override
            public void onFindNewVersion(UpdateInfoModel updateInfo) {
                updateInfoModel = updateInfo;
                showUpDateDialog("有新版本",updateInfoModel.getUpdateInfo());
            }

            @Override
            public void onFinish(UpdateInfoModel updateInfoModel) {
                dismissPGDialog();
            }

            @Override
            public void onNotFindNewVersion() {
                UIHelper.showToast(getApplicationContext(),"已经是最新版本");
            }

            @Override
            public void onTimeOut() {
                UIHelper.showToast(getApplicationContext(),"貌似网络不给力");

            }
        });
    }

    /**
     * Shows a two-button dialog: the positive button opens the stored download URL with
     * ACTION_VIEW in a new task, and the negative button only closes the dialog.
     */
    private void showUpDateDialog(String title,String message){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(AboutActivity.this);
        normalDialog.setTitle(title);

        normalDialog.setMessage(message);

        normalDialog.setPositiveButton("升级",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Reads the field rather than anything shown in the dialog, so it relies
                        // on onFindNewVersion having stored the model first.
                        Uri uri= Uri.parse(updateInfoModel.getDownloadUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
    }

	// 获取版本号
	public static int getAppVersionCode(Context context) {
		// Stays 0 if getPackageInfo throws, so callers get 0 instead of an exception.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {

		}
		return versionCode;
	}

    // 获取版本名
    public static String getAppVersionName(Context context) {
        // Returned unchanged when the lookup throws; a null or empty versionName also comes back
        // as "", so callers never receive null.
        String versionName = "";
        try {
            // 获取软件版本名，对应AndroidManifest.xml下android:versionName
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {

        }
        return versionName;
    }

}
