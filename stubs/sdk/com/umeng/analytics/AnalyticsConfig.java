/*
 * Stand-in for umeng's AnalyticsConfig (served only with another API): keeps the setting;
 * MobclickAgent sends nothing.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

    private static boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
