/*
 * Stand-in for TalkingData's TCAgent (analytics, not served): keeps the events and the open pages
 * in memory and sends nothing.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCAgent {

    public static boolean LOG_ON = true;

    private static final List<String> events = new ArrayList<String>();
    private static final List<String> openPages = new ArrayList<String>();
    private static boolean reportUncaughtExceptions;

    /**
     * Empty, whereas the real init starts the SDK.
     */
    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, "", null);
    }

    /**
     * Keeps only the event id and drops the label and attributes, whereas TCAgent records them
     * with the event.
     */
    public static synchronized void onEvent(Context context, String eventId, String label, Map<String, ?> attributes) {
        events.add(eventId);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static synchronized void onPageStart(Context context, String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(Context context, String page) {
        openPages.remove(page);
    }

    /** The event ids in the order they came. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }

    public static synchronized List<String> getOpenPages() {
        return new ArrayList<String>(openPages);
    }
}
