/*
 * Shows a static explanation page bundled in the app's assets inside a WebView. It registers
 * itself with AppManager when created and calls AppManager's finishActivity on itself when
 * destroyed.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;

public class BaoliaoShuoMingActivity extends BackBnBaseActivityV2{
    private WebView webview;
    private AppManager appmanager=AppManager.getAppManager();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appmanager.addActivity(this);
        addContentLayout(R.layout.activity_baoliao_agreement);
        setTitle("爆料说明");

        webview=(WebView)findViewById(R.id.agreement_wv);
        webview.loadUrl("file:///android_asset/baoliao.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appmanager.finishActivity(this);

    }

}
