/*
 * Stand-in for umeng's MobclickAgent (analytics, served only with another API): keeps the events,
 * the open pages and the signed-in profile in memory and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<String>();
    private static final Map<String, Map<String, String>> lastAttributes = new HashMap<String, Map<String, String>>();
    private static final List<String> openPages = new ArrayList<String>();
    private static String profileId;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(eventId);
        lastAttributes.put(eventId, attributes == null ? null : new HashMap<String, String>(attributes));
    }

    public static synchronized void onProfileSignIn(String provider, String id) {
        profileId = provider + ":" + id;
    }

    /** Online parameters come from the analytics server, which is not there: nothing changes. */
    public static void updateOnlineConfig(Context context) {
    }

    /** The event ids in the order they came. */
    public static synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<String>(events));
    }

    public static synchronized Map<String, String> getLastAttributes(String eventId) {
        return lastAttributes.get(eventId);
    }

    public static synchronized List<String> getOpenPages() {
        return new ArrayList<String>(openPages);
    }

    /** "provider:id" of the last sign-in, or null. */
    public static synchronized String getProfileId() {
        return profileId;
    }
}
