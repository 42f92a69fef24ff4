/*
 * Stand-in for umeng's FeedbackAgent (feedback service, not served): its conversation screen
 * talks to the vendor's server, so it is not rebuilt; the request to open it is only counted.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    private static int startCount;

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
        startCount++;
    }

    public static int getStartCount() {
        return startCount;
    }
}
