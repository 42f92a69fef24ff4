/*
 * Stand-in for JPush's BasicPushNotificationBuilder (push service, not served): the flags and
 * defaults of the notifications push messages would show.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
