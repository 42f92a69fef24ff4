/*
 * Mirrors the push preferences kept by ConfigUtil into check boxes and writes every change
 * straight back. The three fixed switches share onCheckedChanged, which tells them apart by view
 * id; the main switch also stops or restarts JPush. Topic tags come from the pushsub_tags string
 * array, one check box each. tagListener adds or removes the tag and marks the set as changed, and
 * onPause reads that mark.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.util.push.PushUtil;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

/**
 * 推送订阅：推送总开关、声音、震动，以及按内容订阅的标签。离开页面时把样式和标签交给 PushUtil。
 */
public class PushSubActivity extends BackBnBaseActivityV2 implements CompoundButton.OnCheckedChangeListener {

    private CheckBox pushswitch_cb, sounds_cb, vibration_cb;
    private LinearLayout tags_layout;
    private ConfigUtil config;
    /**
     * Set by tag edits and by restarting push, and cleared only when onPause sends the tags.
     * Changes made while push is off therefore wait for a later pause with push on.
     */
    private boolean isTagChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pushsub);
        setTitle("推送设置");
        changeBarTheme(1);
        config = new ConfigUtil(getApplicationContext());

        pushswitch_cb = (CheckBox) findViewById(R.id.pushswitch_cb_pushsub);
        sounds_cb = (CheckBox) findViewById(R.id.sounds_cb_pushsub);
        vibration_cb = (CheckBox) findViewById(R.id.vibration_cb_pushsub);
        tags_layout = (LinearLayout) findViewById(R.id.tags_layout_pushsub);

        // 先显示保存的状态，再挂监听，免得初始化时触发推送操作
        pushswitch_cb.setChecked(config.getPushState());
        sounds_cb.setChecked(config.getSoundsState());
        vibration_cb.setChecked(config.getVibrationState());
        pushswitch_cb.setOnCheckedChangeListener(this);
        sounds_cb.setOnCheckedChangeListener(this);
        vibration_cb.setOnCheckedChangeListener(this);

        // Each tag box is checked when its text is in the saved tag list. It gets its listener
        // only afterwards, for the same reason as the switches above.
        List<String> subTags = config.getPushTagList();
        for (String tag : getResources().getStringArray(R.array.pushsub_tags)) {
            CheckBox tag_cb = new CheckBox(this);
            tag_cb.setText(tag);
            // The tag text is also stored as the view tag, which tagListener reads to know which
            // push tag to add or remove.
            tag_cb.setTag(tag);
            tag_cb.setTextColor(getResources().getColor(R.color.black));
            tag_cb.setChecked(subTags.contains(tag));
            tag_cb.setOnCheckedChangeListener(tagListener);
            // Each row is 48 dp high, converted to pixels by the screen density; at density 2.0
            // that is 96 pixels.
            tags_layout.addView(tag_cb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * getResources().getDisplayMetrics().density)));
        }
    }

    /**
     * Built when the activity object is constructed, so it already exists when onCreate attaches
     * it, though it appears below that method.
     */
    private CompoundButton.OnCheckedChangeListener tagListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String tag = (String) buttonView.getTag();
            if (isChecked) {
                config.addPushTag(tag);
            } else {
                config.delePushTag(tag);
            }
            isTagChanged = true;
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.pushswitch_cb_pushsub:
                config.SetPushSwitchState(isChecked);
                if (isChecked) {
                    // Turning push on reinitialises and resumes JPush only when it is stopped. It
                    // then marks the tags as changed so onPause sends them again. Turning off
                    // calls stopPush only when push is running.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.init(getApplicationContext());
                        JPushInterface.resumePush(getApplicationContext());
                        isTagChanged = true;
                    }
                } else if (!JPushInterface.isPushStopped(getApplicationContext())) {
                    JPushInterface.stopPush(getApplicationContext());
                }
                break;
            case R.id.sounds_cb_pushsub:
                config.setSoundsState(isChecked);
                break;
            case R.id.vibration_cb_pushsub:
                config.SetVibrationState(isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The notification style is applied on every pause, whatever changed.
        PushUtil.setStyleBasic(getApplicationContext());
        if (isTagChanged && config.getPushState()) {
            isTagChanged = false;
            PushUtil.setTag(getApplicationContext());
        }
    }
}
