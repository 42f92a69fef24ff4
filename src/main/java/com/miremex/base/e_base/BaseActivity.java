package com.miremex.base.e_base;

import android.support.v7.app.AppCompatActivity;

import com.miremex.util.EventUtil;

/**
 * Base of the buying screens: page statistics. Pages are not closed by swiping back, as in
 * BackBnBaseActivityV2, so setSwipeBackEnable has nothing to change.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported to EventUtil, so page statistics get paired calls.
        EventUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventUtil.onPause(this);
    }

    public void setSwipeBackEnable(boolean enable) {
    }
}
