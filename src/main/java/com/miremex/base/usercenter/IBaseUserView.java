package com.miremex.base.usercenter;

/**
 * View of the user screens that send an SMS code to a mobile number.
 */
public interface IBaseUserView extends IBaseView {

    /**
     * The number the SMS code is sent to.
     */
    String getMobileNum();

    /**
     * 短信验证码
     */
    String getCode();

    void showAlert(String title, String msg);

    void MobileNumVaildFaild();

    /**
     * The three RequestCode calls mark the start, success and failure of one request.
     */
    void RequestCodeStart();

    void RequestCodeSuccess();

    void RequestCodeFaild();
}
