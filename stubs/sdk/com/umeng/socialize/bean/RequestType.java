/*
 * Stand-in for umeng social's RequestType (share and social sign-in, not served).
 */
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
