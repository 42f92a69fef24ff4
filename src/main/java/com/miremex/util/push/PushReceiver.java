package com.miremex.util.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miremex.util.UIHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's broadcast when the user opens a notification, and hands its extras
 * to UIHelper.showPushActivity, which opens the screen they name.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only opened notifications are handled; other push broadcasts are ignored.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // getStringExtra gives null for an extra the push left out.
            UIHelper.showPushActivity(context, intent.getStringExtra(JPushInterface.EXTRA_EXTRA),
                    intent.getStringExtra(JPushInterface.EXTRA_ALERT));
        }
    }
}
