/*
 * Integer result codes for user account operations. 0 means success. Codes in the 100s cover
 * problems with the mobile number, the verification code, the password or the account. Codes in
 * the 200s cover values already taken by another user, and 500 is a failed registration.
 */
package com.miremex.util.nfts.net.impl;

public class UserResultCode {
    public final static int OK = 0;
    public final static int MOBILE_FORM_INCORRECT = 101;// 手机号格式不正确
    public final static int MOBILE_CODE_INCORRECT = 102;// 验证码不正确
    public final static int MOBILE_SENDCODE_ERROR = 103;// 验证码没有发送，或者过期
    public final static int PASSWORD_ERROR = 104;// 密码错误
    public final static int ACCOUNT_INEXIST = 105;// 用户名或手机号不存在
    /**
     * Its comment matches ACCOUNT_INEXIST, but it keeps its own code, 106.
     */
    public final static int MOBILE_INEXIST_ = 106;// 用户名或手机号不存在
    public final static int MOBILE_ALREADY_EXIST = 201;// 手机已被其他用户占用
    public final static int NICKNAME_ALREADY_EXIST = 202;// 昵称已被其他用户占用
    public final static int USERNAME_ALREADY_EXIST = 203;// 用户名称已被其他用户占用
    public final static int REGISTER_FAILURE = 500;// 注册失败
}
