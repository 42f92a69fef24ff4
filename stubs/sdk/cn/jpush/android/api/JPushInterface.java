/*
 * Stand-in for JPush's JPushInterface (push service, not served): keeps the settings it is given
 * in memory and sends nothing. Init gives this install a registration id of its own; no push
 * message arrives from a server. openNotification plays the part of a user opening a delivered
 * notification: it sends the app the broadcast the push service would.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean pushStopped;
    private static int latestNotificationNumber;
    private static String registrationId = "";
    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static int[] silenceTime = new int[4];
    private static BasicPushNotificationBuilder defaultBuilder;

    public static void init(Context context) {
        if (registrationId.length() == 0) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** Empty until init has run. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** Usage statistics: nothing to keep, nothing is sent. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    /** Keeps the alias and tags and reports success (code 0) at once. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags == null ? Collections.<String>emptySet() : new LinkedHashSet<String>(tags);
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    /** startHour, startMinute, endHour, endMinute; all 0 means no silence time. */
    public static int[] getSilenceTime() {
        return silenceTime.clone();
    }

    public static BasicPushNotificationBuilder getDefaultPushNotificationBuilder() {
        return defaultBuilder;
    }

    /** Sends the app the broadcast of an opened notification carrying this alert and extras JSON. */
    public static void openNotification(Context context, String alert, String extraJson) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(EXTRA_EXTRA, extraJson);
        context.sendBroadcast(intent);
    }
}
