/*
 * Stand-in for Amazon Associates' AssociatesAPI (not served): keeps the configuration and hands
 * out the LinkService once initialised.
 */
package com.amazon.device.associates;

import android.content.Context;

public class AssociatesAPI {

    private static Config config;

    public static class Config {

        private final String applicationKey;
        private final Context context;

        public Config(String applicationKey, Context context) {
            this.applicationKey = applicationKey;
            this.context = context.getApplicationContext();
        }

        public String getApplicationKey() {
            return applicationKey;
        }
    }

    public static synchronized void initialize(Config config) {
        AssociatesAPI.config = config;
    }

    public static synchronized LinkService getLinkService() throws NotInitializedException {
        if (config == null) {
            throw new NotInitializedException("AssociatesAPI.initialize has not been called");
        }
        return new LinkService(config.context);
    }
}
