/*
 * Settings screen that lets the user choose between small and large images, built on the
 * back-button base activity. onCreate adds the settings layout into the base frame, then reads the
 * saved choice from ConfigUtil to check the matching radio button, and only after that attaches
 * the change listener. Every later change is written straight back to ConfigUtil. onResume and
 * onPause report page time to the Umeng analytics agent.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.umeng.analytics.MobclickAgent;

public class ImageSettingActivity extends BackBnBaseActivity {

    private RadioGroup radiogroup;
    private int smallimageID = R.id.tab_rb_smallimage;
    private int bigimageID = R.id.tab_rb_bigimage;

    private RadioButton smallimagebn;
    private RadioButton bigimagebn;
    private ConfigUtil config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initViewID, because the radio group and buttons only exist once this
        // layout has been added to the base container.
        setContentLayout(R.layout.main_imagesetting);
        config = new ConfigUtil(getApplicationContext());
        setTitle("显示设置");
        initViewID();
        setListener();
    }

    private void initViewID() {
        radiogroup = (RadioGroup) findViewById(R.id.tabs_rg_imagesetting);
        smallimagebn = (RadioButton) findViewById(smallimageID);
        bigimagebn = (RadioButton) findViewById(bigimageID);

        // Pre-checks the saved option before setListener runs, so this first check does not
        // trigger a write back to the config.
        if (!config.getIsBigImage()) {
            smallimagebn.setChecked(true);
        } else {
            bigimagebn.setChecked(true);
        }
    }

    private void setListener() {

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any id other than the small-image button counts as large images; with only two
                // buttons in the group, that means the large-image one.
                if (checkedId == smallimageID) {
                    config.setIsBigImage(false);
                } else {
                    config.setIsBigImage(true);
                }
            }
        });
    
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The Umeng agent expects onResume and onPause to be called in pairs on every screen, so
        // that its page-session timings stay balanced.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
