/*
 * Stand-in for umeng social's Log switch (share and social sign-in, not served).
 */
package com.umeng.socialize.utils;

public class Log {

    public static boolean LOG = true;
}
