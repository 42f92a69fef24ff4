/*
 * Decides whether to show a notification marker: true when ConfigUtil reports a new version or
 * either the stored system or personal message count is above zero. The helper objects are created
 * lazily and kept in static fields, built from the first context passed in.
 */
package com.miremex.util;

import android.content.Context;

import com.miremex.library.ConfigUtil;

public class NotificationUtil {

    private static ConfigUtil config = null;
    private static UserDataUtil userdata = null;

    public static boolean hasNewVersion(Context context) {
        if (config == null) {
            config = new ConfigUtil(context);
        }
        return config.hasNewVersion();
    }

    public static boolean isShow(Context context) {
        if (userdata == null) {
            userdata = new UserDataUtil(context);
        }
        if (hasNewVersion(context)
                || userdata.getMessageCount().getSystemMessageCount() > 0
                || userdata.getMessageCount().getMineMessageCount() > 0) {
            return true;
        }
        return false;
    }

}
