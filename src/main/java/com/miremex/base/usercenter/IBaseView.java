package com.miremex.base.usercenter;

/**
 * What every presenter may ask of its view: a busy indicator and short messages.
 */
public interface IBaseView {

    void ShowLoadingBar();

    void HideLoadingBar();

    /**
     * Takes either text or a string resource ID.
     */
    void showToast(String msg);

    void showToast(int msgRes);
}
