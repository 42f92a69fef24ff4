/*
 * Declares the app's custom push-message permission name as a string constant.
 */
package com.miremex.haitao;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.miremex.haitao.permission.JPUSH_MESSAGE";
    }
}
