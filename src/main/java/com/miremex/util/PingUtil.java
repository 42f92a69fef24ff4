/*
 * Checks in a background thread whether the main Go API domain answers ping, and switches to
 * another configured domain when it does not. The constructor reads the domain list from
 * ConfigUtil once, and pingGoApi walks it. getInstance keeps the instance built from the first
 * context.
 */
package com.miremex.util;

import android.content.Context;

import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;

import java.io.IOException;

/**
 * Ping服务
 */

public class PingUtil {

    private static PingUtil pingUtil = null;

    ConfigUtil configUtil;
    /**
     * Read once at construction, so later config changes are not seen by this instance.
     */
    String goapi[];

    public static PingUtil getInstance(Context context) {
        if (pingUtil == null) {
            pingUtil = new PingUtil(context);
        }
        return pingUtil;
    }

    private Context mContext;

    public PingUtil(Context context) {
        mContext = context;
        configUtil = new ConfigUtil(context);
        goapi = configUtil.getGoApi();
    }

    /**
     * Returns true at once, before any ping has run. The outcome shows up only later, in
     * StaticDataUtil's main domain and the config flag.
     */
    public boolean pingGoApi() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Runs at most goapi.length passes. Each pass pings the current main domain
                    // from StaticDataUtil. On failure it sets the recheck flag and calls
                    // changeGoApi before the next pass. On the first success it logs, sets the
                    // main domain to goapi[i] and stops.
                    for (int i = 0; i < goapi.length; i++) {
                        if (!ping(StaticDataUtil.getMainGoDomain())) {
                            configUtil.setIsShouldCheckUpGoApiInfo(true);
                            APIUtil.getApiUtil(mContext).changeGoApi();
                        } else {
                            DebugUtil.i(
                                    "PingUtil",
                                    StaticDataUtil.getMainGoDomain());
                            StaticDataUtil.setMainGoDomain(goapi[i]);
                            break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        return true;
    }

    private boolean ping(String domain) {
        boolean b = false;
        // 去网址中的端口
        if (domain.contains(":")) {
            // Keeps the text before the first colon, so "host:8080" becomes "host".
            domain = domain.split(":")[0];
        }

        // Sends four echo requests (-c 4) with an overall deadline of 100 seconds (-w 100).
        String command = "ping -c 4 -w 100 " + domain;
        try {
            Process p = Runtime.getRuntime().exec(command);
            //等待执行结果
            int status = p.waitFor();
            if (status == 0) {
                b = true;
            }
        } catch (IOException | InterruptedException ex) {
        }
        return b;
    }
}
