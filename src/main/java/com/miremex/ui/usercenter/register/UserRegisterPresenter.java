/*
 * Connects the register screen to its model. It reads field values from the view only when an
 * action fires, sends them to the model, and turns the model's callbacks into view updates. It is
 * itself the OnRegisterListener for both registration and profile completion, so both paths share
 * the same success, failure and timeout handling. Each code request first checks the mobile number
 * and gets a new listener.
 */
package com.miremex.ui.usercenter.register;

import android.content.Context;

import com.miremex.bean.usercenter.AppResultBean;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.login.OnRequestCodeListener;
import com.miremex.util.UserDataUtil;
import com.miremex.util.VaildateUtil;

public class UserRegisterPresenter implements OnRegisterListener{

    private IUserRegisterUserView iUserRegisterView;
    private IUserRegisterModel iUserRegisterModel;
    private UserDataUtil userDataUtil;
    private Context mContext;

    public UserRegisterPresenter(IUserRegisterUserView iUserRegisterView,Context mContext) {
        super();
        this.iUserRegisterView = iUserRegisterView;
        // The model is the network-backed UserRegisterModel, built from the same context as the
        // view.
        iUserRegisterModel =new UserRegisterModel(mContext);
        this.mContext=mContext;
        // Shared user-data store, written on successful registration.
        userDataUtil=UserDataUtil.getInstance(mContext);
    }

    /**
     * Reads all four fields at call time and validates none of them; the activity enables submit
     * only when none is empty.
     */
    public  void mobileRegister(){

        iUserRegisterModel.register(iUserRegisterView.getMobileNum(), iUserRegisterView.getCode(),
                iUserRegisterView.getNickname(), iUserRegisterView.getPassword(),this);

    }

    /**
     * Takes the same arguments as mobileRegister but routes them to the model's profile-completion
     * request.
     */
    public  void nickNameComplete(){

        iUserRegisterModel.nickNameComplete(iUserRegisterView.getMobileNum(),
                iUserRegisterView.getCode(), iUserRegisterView.getNickname(),
                iUserRegisterView.getPassword(), this);

    }

    public void requestCode(int codeType){

        // An invalid number never reaches the model; the view only reports it.
        if(VaildateUtil.vaildateMobileNum(iUserRegisterView.getMobileNum())){
            iUserRegisterModel.requestCode(iUserRegisterView.getMobileNum(), codeType, new OnRequestCodeListener() {

                @Override
                public void onStart() {
                    iUserRegisterView.RequestCodeStart();
                }

                @Override
                public void onSuccess(AppResultBean resultBean) {
                    // A result code of 0 starts the countdown. Any other code shows the server's
                    // description and puts the button into its retry state.
                    if(resultBean.getiResultCode()==0){
                        iUserRegisterView.RequestCodeSuccess();
                    }else{
                        iUserRegisterView.showToast(resultBean.getStrResultDescription());
                        iUserRegisterView.RequestCodeFaild();
                    }
                }

                @Override
                public void onFaild() {
                    // A failure with no result body shows the generic send-failure string instead.
                    iUserRegisterView.showToast(R.string.sendfail);
                    iUserRegisterView.RequestCodeFaild();
                }
            });
        }
        else{
            iUserRegisterView.MobileNumVaildFaild();
        }
    }

    @Override
    public void onSuccess(UserInfoModel userInfoModel) {

        // Puts the password typed on screen into the returned user model before saving it, then
        // marks the user as logged in. The view finishes with RESULT_OK only after that.
        userInfoModel.setStrPassword(iUserRegisterView.getPassword());
        userDataUtil.setUserID(userInfoModel.getUserID());
        userDataUtil.setAppPwd(userInfoModel.getStrAPPPwd());
        userDataUtil.setUserInfo(userInfoModel);
        userDataUtil.setLoginState(true);
        iUserRegisterView.RegisterSuccess();
    }

    @Override
    public void onFailure(UserInfoModel userLoginInfo) {
        // Shows the server's result description in an alert, which also dismisses the progress
        // dialog.
        iUserRegisterView.showAlert("提示", userLoginInfo.getAppResult().getStrResultDescription());
    }

    @Override
    public void onTimeOut() {
        iUserRegisterView.RegisterTimeOut();

    }
}
