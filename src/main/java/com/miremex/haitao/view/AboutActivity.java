/*
 * Shows an About screen with the app's version name, a fixed description text and a close button
 * that finishes the activity. onCreate removes the title bar, sets the layout, has xUtils fill the
 * @ViewInject fields, then fills the texts and attaches click handlers. That order matters because
 * the later steps read the injected views. When DebugUtil.isDEBUG() is true, tapping the version
 * or the description changes the API domain through StaticDataUtil or APIUtil and toasts the
 * domain now in use.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.APIUtil;
import com.miremex.library.DebugUtil;
import com.miremex.util.StaticDataUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutActivity extends Activity {

    @ViewInject(R.id.closebn)
    private Button closebn;
    @ViewInject(R.id.version_tv)
    private TextView versiontv;
    @ViewInject(R.id.content_tv)
    private TextView contenttv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_about);
        // Binds closebn, versiontv and contenttv by their annotated ids in the layout just set;
        // before this call all three fields are null.
        ViewUtils.inject(this);

        initData();
        setListener();
    }

    private void initData()
    {
        // If the package lookup fails, getVersion returns an empty string and the label reads just
        // "V".
        versiontv.setText("V" + getVersion());
        contenttv.setText(R.string.jianjie);
    }

    private void setListener()
    {
        closebn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        versiontv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time, so in a non-debug run the tap does nothing.
                if (DebugUtil.isDEBUG())
                {
                    // Sets the main domain to a fixed host, and the toast then reads it back from
                    // StaticDataUtil.
                    StaticDataUtil.setMainDomain("192.168.1.138");
                    UIHelper.ToastMessage(getApplicationContext(),"亲，比呀比已切换API为：" + StaticDataUtil.getMainDomain());
                }
            }
        });
        contenttv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebugUtil.isDEBUG())
                {
                    // The domain change is left to APIUtil; the toast reports whatever
                    // StaticDataUtil returns afterwards.
                    APIUtil.getApiUtil(getApplicationContext()).changeApi();
                    UIHelper.ToastMessage(getApplicationContext(),"亲，比呀比已切换API为：" + StaticDataUtil.getMainDomain());
                }
            }
        });
    }


    /**
     * Reads versionName from this app's own PackageInfo; NameNotFoundException is only logged, and
     * the empty default is returned.
     */
    private String getVersion() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageinfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }
}
