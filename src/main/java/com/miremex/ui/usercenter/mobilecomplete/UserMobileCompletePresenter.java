/*
 * Coordinates the mobile-binding flow between the activity's view interface and
 * UserMobileCompeteModel. The activity calls requestCode or mobileComplete. Results come back
 * through an anonymous code listener, or through this class acting as OnLoginListener. Each
 * outcome is turned into a view call. On a successful bind the returned user data is saved through
 * the UserDataUtil singleton and the user is marked logged in.
 */
package com.miremex.ui.usercenter.mobilecomplete;

import android.content.Context;

import com.miremex.bean.usercenter.AppResultBean;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.login.OnLoginListener;
import com.miremex.ui.usercenter.login.OnRequestCodeListener;
import com.miremex.util.UserDataUtil;
import com.miremex.util.VaildateUtil;

public class UserMobileCompletePresenter implements OnLoginListener {
    private IUserMobileCompleteModel iUserMobileCompleteModel;
    private IUserMobileCompleteUserView iUserMobileCompleteView;
    private Context mContext;
    private UserDataUtil userDataUtil;

    public UserMobileCompletePresenter(IUserMobileCompleteUserView iUserMobileCompleteView, Context context) {
        this.iUserMobileCompleteView = iUserMobileCompleteView;
        this.iUserMobileCompleteModel = new UserMobileCompeteModel(context);
        this.mContext = context;
        userDataUtil = UserDataUtil.getInstance(context);
    }

    public void mobileComplete() {
        // Inputs are read from the view at call time and sent without validation; this presenter
        // receives the result through the login callbacks below.
        iUserMobileCompleteModel.mobileComplete(iUserMobileCompleteView.getUserID(), iUserMobileCompleteView.getMobileNum(), iUserMobileCompleteView.getCode(), this);
    }

    @Override
    public void loginSuccess(UserInfoModel userInfoModel, String loginType) {
        // Stores the number just bound on the returned model before it is saved, so the saved user
        // info carries the new mobile.
        userInfoModel.setStrMobile(iUserMobileCompleteView.getMobileNum());
        userDataUtil.setUserID(userInfoModel.getUserID());
        userDataUtil.setAppPwd(userInfoModel.getStrAPPPwd());
        userDataUtil.setUserInfo(userInfoModel);
        // Marks the user logged in only after the ID, app password and info are saved, then tells
        // the view.
        userDataUtil.setLoginState(true);
        iUserMobileCompleteView.mobileCompleteSuccess();
    }

    @Override
    public void loginFailed(UserInfoModel userInfoModel) {
        // Shows the server's result description from the failed response as the alert message.
        iUserMobileCompleteView.showAlert("提示", userInfoModel.getAppResult().getStrResultDescription());
    }

    @Override
    public void loginTimeout() {
        iUserMobileCompleteView.mobileCompleteTimeout();
    }

    public void requestCode() {
        // An invalid number never reaches the network; the view just shows its invalid-number
        // toast.
        if (VaildateUtil.vaildateMobileNum(iUserMobileCompleteView.getMobileNum())) {
            iUserMobileCompleteModel.requestCode(iUserMobileCompleteView.getMobileNum(), new OnRequestCodeListener() {
                @Override
                public void onStart() {
                    iUserMobileCompleteView.RequestCodeStart();
                }

                @Override
                public void onSuccess(AppResultBean appResultBean) {
                    // Result code 0 counts as sent; any other code shows the server's description
                    // and puts the button into retry.
                    if (appResultBean.getiResultCode() == 0) {
                        iUserMobileCompleteView.RequestCodeSuccess();
                    } else {
                        iUserMobileCompleteView.showToast(appResultBean.getStrResultDescription());
                        iUserMobileCompleteView.RequestCodeFaild();
                    }
                }

                @Override
                public void onFaild() {
                    // A transport failure shows a generic send-failed message and also resets the
                    // button for retry.
                    iUserMobileCompleteView.showToast(R.string.sendfail);
                    iUserMobileCompleteView.RequestCodeFaild();
                }
            });
        } else {
            iUserMobileCompleteView.MobileNumVaildFaild();
        }
    }
}
