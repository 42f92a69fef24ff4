/*
 * Integer codes for the kinds of captcha request, numbered 0 to 4 with no gaps.
 */
package com.miremex.util.nfts.net.impl;

public class CaptchaType {
    public static final int COMMON = 0;
    public static final int REGISTER = 1;
    public static final int LOGIN = 2;
    public static final int RESETPASSWORD = 3;
    public static final int MOBILECOMPLETE = 4;
}
