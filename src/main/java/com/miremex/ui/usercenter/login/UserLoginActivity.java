/*
 * Login screen offering three routes: a mobile number plus an SMS code, an account plus a
 * password, and third-party OAuth through the Umeng social SDK. The activity is the view side of
 * UserLoginPresenter. Button clicks call into the presenter, which gets input from the trimmed
 * getters and the chosen platform from share_media and loginType. Results come back through
 * callbacks such as RequestCodeSuccess, LoginSuccess and toMobileCompleteActivity. A ViewSwitcher
 * toggles child 0 (mobile/code) and child 1 (account/password), and text watchers enable each
 * login button only when both of its fields are filled. onActivityResult ends pending flows and
 * forwards results to the SDK's SSO handlers.
 */
package com.miremex.ui.usercenter.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.AppMetaData;
import com.miremex.util.nfts.KefuUtils;
import com.miremex.view.EditText.EditTextWithClearBn;
import com.miremex.view.EditText.TextWatcher;
import com.miremex.view.button.GetCodeButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * TextWatcher is the project's own interface, whose onTextChanged receives the source view, so one
 * watcher instance can serve several fields. OnClickListener is used only for the three
 * third-party icons.
 */
public class UserLoginActivity extends BackBnBaseActivityV2 implements
        IUserLoginUserView, TextWatcher,
        View.OnClickListener {
    @InjectView(R.id.getcode_bn_userlogin)
    GetCodeButton getCodeButton;
    // 手机验证码登陆相关
    private UserLoginPresenter mUserLoginPresenter;
    @InjectView(R.id.mobile_et_userlogin)
    EditTextWithClearBn mobile_et;
    @InjectView(R.id.multiaccount_et_userlogin)
    EditTextWithClearBn multiAccount_et;
    @InjectView(R.id.password_et_userlogin)
    EditTextWithClearBn password_et;
    @InjectView(R.id.zhijielogin_bn_userlogin)
    Button zhijielogin_bn;
    @InjectView(R.id.zhanghaologin_bn_userlogin)
    Button zhanghaologin_bn;
    @InjectView(R.id.code_et_userlogin)
    EditTextWithClearBn code_et;
    // 登录方式切换相关
    @InjectView(R.id.edittext_viewswitcher_userlogin)
    ViewSwitcher viewSwitcher;
    @InjectView(R.id.zhijiedenglu_layout_userlogin)
    LinearLayout zhijiezhifu_layout;
    @InjectView(R.id.zhijiedenglu_tv_userlogin)
    TextView zhijiedenglu_tv;
    @InjectView(R.id.zhijiedenglu_underline_iv_userlogin)
    ImageView zhijiedenglu_underline_iv;
    @InjectView(R.id.zhanghaodenglu_layout_userlogin)
    LinearLayout zhanghaodenglu_layout;
    @InjectView(R.id.zhanghaodenglu_tv_userlogin)
    TextView zhanghaodenglu_tv;
    @InjectView(R.id.zhanghaodenglu_underline_iv_userlogin)
    ImageView zhanghaodenglu_underline_iv;

    // 第三方登陆相关

    private UMSocialService mController;
    @InjectView(R.id.weixin_ivbn_userlogin)
    ImageView weixin_ivbn;
    @InjectView(R.id.qq_ivbn_userlogin)
    ImageView qq_ivbn;
    @InjectView(R.id.weibo_ivbn_userlogin)
    ImageView weibo_ivbn;
    // 下面的登录注册相关
    @InjectView(R.id.forget_tvbn_userlogin)
    TextView forget_tvbn;
    @InjectView(R.id.register_tvbn_userlogin)
    TextView register_tvbn;
    /**
     * share_media and loginType are always assigned as a pair in onClick, just before oAuthLogin,
     * and are exposed through getShare_Media and getLoginType. Both stay null until one of the
     * third-party icons is clicked.
     */
    private SHARE_MEDIA share_media;
    private String loginType;
    /**
     * Read once from the launching intent, with a default of false. It is consulted only in
     * LoginSuccess, for users who are not newly registered.
     */
    private boolean isShowRedBagTips; // 是否提示红包
    /**
     * Supplies the QQ and WEIXIN keys for the SSO handlers, plus the isChildApp flag that both
     * hides the WEIXIN icon and blocks WEIXIN login in onClick.
     */
    private AppMetaData appMetaData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject below. Injection looks up required
        // views, so moving it earlier would throw on the first one.
        setContentLayout(R.layout.activity_userlogin);
        getTopBar_layout().setVisibility(View.GONE);
        changeBarTheme(1);
        ButterKnife.inject(this);
        isShowRedBagTips = getIntent().getBooleanExtra("isShowRedBagTips",
                false);
        appMetaData = AppMetaData.getAppMetaData(this);
        // The presenter is created after injection and before setListener, because the listeners
        // call into it immediately. It receives this activity as both arguments.
        mUserLoginPresenter = new UserLoginPresenter(this, this);
        initData();
        if (appMetaData.isChildApp()) {
            weixin_ivbn.setVisibility(View.GONE);
        }
        setListener();
        // mController is returned by getSocialService, and its config is queried in
        // onActivityResult for SSO handlers. Only QQ and WEIXIN handlers are registered below via
        // addToSocialSDK.
        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        // 配置SSO
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
                appMetaData.qq_AppKey(),
                appMetaData.qq_AppSecret());
        qqSsoHandler.setTargetUrl("http://www.shop.example");
        qqSsoHandler.addToSocialSDK();
        UMWXHandler wxHandler = new UMWXHandler(this,
                appMetaData.weixin_AppID(),
                appMetaData.weixin_AppSecret());
        wxHandler.addToSocialSDK();
        // 如果已经登陆则直接跳过去
        if (userDataUtil.isLogin()) {
            setResult(RESULT_OK);
            UIHelper.showToast(mActivity, "已登录");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs before setListener, so the setText calls here do not reach onTextChanged. That is why
     * the code button is enabled explicitly when a stored mobile number exists. The login buttons
     * are left as they are until the next text change.
     */
    private void initData() {
        String mobileNum = userDataUtil.getMobile();
        String account = userDataUtil.getUserName();

        if (!TextUtils.isEmpty(mobileNum)) {
            mobile_et.setText(mobileNum);
            getCodeButton.setGetCodeButtonEnabled(true);
        }
        if (!TextUtils.isEmpty(account)) {
            multiAccount_et.setText(account);
        }

    }

    private void setListener() {
        // Only asks the presenter for a code. The button's busy, countdown and retry states are
        // driven back through RequestCodeStart, RequestCodeSuccess and RequestCodeFaild.
        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserLoginPresenter.requestCode();

            }
        });
        // 手机验证码登陆和账号登陆的切换
        zhijiezhifu_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Child 0 is the mobile/code form. The guard keeps the slide animation from
                // replaying when that form is already showing. The chosen tab gets barcolor and a
                // visible underline, and the other gets the grey login-type colour with no
                // underline. The forget-password link is hidden because it belongs to account
                // login.
                if (viewSwitcher.getDisplayedChild() != 0) {
                    viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(
                            UserLoginActivity.this, R.anim.slide_right_in));
                    viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
                            UserLoginActivity.this, R.anim.slide_right_out));
                    viewSwitcher.setDisplayedChild(0);
                    zhijiedenglu_tv.setTextColor(getResources().getColor(
                            R.color.barcolor));
                    zhijiedenglu_underline_iv.setVisibility(View.VISIBLE);
                    zhanghaodenglu_tv
                            .setTextColor(getResources()
                                    .getColor(
                                            R.color.textcolor_userlogin_logintype));
                    zhanghaodenglu_underline_iv.setVisibility(View.GONE);
                    forget_tvbn.setVisibility(View.GONE);
                }
            }
        });
        zhanghaodenglu_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the handler above for child 1, the account/password form. It uses
                // left-slide animations and shows the forget-password link.
                if (viewSwitcher.getDisplayedChild() != 1) {
                    viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(
                            UserLoginActivity.this, R.anim.slide_left_in));
                    viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
                            UserLoginActivity.this, R.anim.slide_left_out));
                    viewSwitcher.setDisplayedChild(1);
                    zhijiedenglu_tv.setTextColor(getResources().getColor(
                            R.color.textcolor_userlogin_logintype));
                    zhijiedenglu_underline_iv.setVisibility(View.GONE);
                    zhanghaodenglu_tv.setTextColor(getResources().getColor(
                            R.color.barcolor));
                    zhanghaodenglu_underline_iv.setVisibility(View.VISIBLE);
                    forget_tvbn.setVisibility(View.VISIBLE);
                }
            }
        });
        register_tvbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UIHelper.showRegister(UserLoginActivity.this);
            }
        });

        forget_tvbn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UIHelper.showReSetPassWordActivity(UserLoginActivity.this);
            }
        });

        zhijielogin_bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserLoginPresenter.loginWithMobileNum();
            }
        });
        zhanghaologin_bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mUserLoginPresenter.loginWithAcount();
            }
        });
        // All four fields share this activity as their watcher, and onTextChanged tells them apart
        // by view id. Input types differ: a phone keypad for the mobile field, digits for the
        // code, and masked text for the password.
        mobile_et.addTextChangedListener(this);
        mobile_et.setInputType(InputType.TYPE_CLASS_PHONE);
        multiAccount_et.addTextChangedListener(this);
        code_et.addTextChangedListener(this);
        code_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        password_et.addTextChangedListener(this);
        password_et.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        weixin_ivbn.setOnClickListener(this);
        weibo_ivbn.setOnClickListener(this);
        qq_ivbn.setOnClickListener(this);

        // Returning false leaves the keyboard action unconsumed, so the editor's default handling
        // still runs.
        code_et.getEditText().setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        return false;
                    }
                });
    }

    /**
     * Each getter returns the field's trimmed text. For example, " 13800 " gives "13800", and a
     * field holding only spaces gives "".
     */
    @Override
    public String getPassword() {
        return password_et.getText().toString().trim();
    }

    @Override
    public String getMobileNum() {
        return mobile_et.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return code_et.getText().toString().trim();
    }

    @Override
    public String getMulitAccount() {
        return multiAccount_et.getText().toString().trim();
    }

    @Override
    public void AccountVaildFaild() {

    }

    @Override
    public void showAlert(String title, String msg) {
        UIHelper.showAlertDialogSingleBtn(this, title, msg, "确定");
    }

    @Override
    public void showToast(String msg) {
        UIHelper.showToast(this, msg);
    }

    @Override
    public void showToast(int msgRes) {
        UIHelper.showToast(this, msgRes);
    }

    @Override
    public UMSocialService getSocialService() {
        return mController;
    }

    @Override
    public SHARE_MEDIA getShare_Media() {
        return share_media;
    }

    @Override
    public String getLoginType() {
        return loginType;
    }

    /**
     * Shows the base class's progress dialog. HideLoadingBar, LoginSuccess, LoginTimeOut and the
     * Cancel of the binding dialog dismiss it.
     */
    @Override
    public void ShowLoadingBar() {

        showPGDialog("正在登录...");
    }

    @Override
    public void HideLoadingBar() {
        dismissPGDialog();
    }

    @Override
    public void MobileNumVaildFaild() {
        UIHelper.showToast(this, "请输入正确的手机号码");
    }

    /**
     * Ends the login in one of three ways. A newly registered user gets the red-bag dialog. A
     * returning user gets a single-button tip when isShowRedBagTips is set. Otherwise the activity
     * finishes at once with RESULT_OK. In both dialog cases, Cancel leaves the activity open.
     */
    @Override
    public void LoginSuccess() {
        dismissPGDialog();
        UIHelper.showToast(this, "登录成功");
        KefuUtils.getInstance(this).login();
        if (userDataUtil.isNewRegist()) {
            // The flag is cleared before the dialog appears, so a later call to LoginSuccess, for
            // example from onActivityResult, takes the non-new path.
            userDataUtil.setIsNewRegist(false);
            UIHelper.showAlertDialog(this, "发红包啦！",
                    "新人红包已发放到您的账户，您可以在优惠券中查看。", "马上查看",
                    new UIHelper.OnAlertDialogClickListener() {
                        @Override
                        public void PositiveButtonClick() {
                            // Opens the coupon screen and then finishes with RESULT_OK, so the
                            // caller still learns that login succeeded.
                            UIHelper.showUserQuanActivity(UserLoginActivity.this);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void NeutralButtonClick() {
                        }

                        @Override
                        public void NegativeButtonClick() {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void Cancel() {

                        }
                    });
        } else {
            // Only the positive button finishes the activity here; the negative button and cancel
            // leave the user on this screen.
            if (isShowRedBagTips) {
                UIHelper.showAlertDialogSingleBtn(this, "温馨提示", getResources()
                                .getString(R.string.hadgetquantips),
                        getResources().getString(R.string.hadgetquantips_bn),
                        new UIHelper.OnAlertDialogClickListener() {

                            @Override
                            public void PositiveButtonClick() {
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void NeutralButtonClick() {
                            }

                            @Override
                            public void NegativeButtonClick() {

                            }

                            @Override
                            public void Cancel() {

                            }
                        });
            } else {
                setResult(RESULT_OK);
                finish();
            }

        }

    }

    @Override
    public void LoginFaild() {

    }

    /**
     * Dismisses the progress dialog so the form is usable again, then shows a network error toast.
     */
    @Override
    public void LoginTimeOut() {
        dismissPGDialog();
        UIHelper.showToast(this, R.string.wangluobugeili);

    }

    @Override
    public void RequestCodeStart() {
        getCodeButton.busy();
    }

    @Override
    public void RequestCodeSuccess() {
        getCodeButton.beginCountDown();
        UIHelper.showToast(this, R.string.sendsuccess);
    }

    @Override
    public void RequestCodeFaild() {
        getCodeButton.changeToRetry();
    }

    /**
     * The prompt is recorded as shown before the dialog appears, whichever button is pressed.
     * Positive opens the binding screen with userID. Negative skips binding and goes through
     * LoginSuccess. Cancel only dismisses the progress dialog and stays on this screen.
     */
    @Override
    public void toMobileCompleteActivity(final String userID) {

        // 保存已提示过绑定手机号的状态

        new FirstTimeUtil(this).sethasShowMobileCompleteTips(true);
        UIHelper.showAlertDialog(this, "温馨提示", getResources().getString(
                        R.string.bangdingshoujihaotips),
                "立即绑定", new UIHelper.OnAlertDialogClickListener() {

                    @Override
                    public void PositiveButtonClick() {
                        UIHelper.showMobileCompleteActivity(
                                UserLoginActivity.this, userID);
                    }

                    @Override
                    public void NeutralButtonClick() {
                    }

                    @Override
                    public void NegativeButtonClick() {
                        LoginSuccess();

                    }

                    @Override
                    public void Cancel() {
                        dismissPGDialog();
                    }
                });
    }

    @Override
    public void toRegisterActivity(String mobileNum) {
        UIHelper.showRegisterActivity(this, mobileNum);

    }

    @Override
    public void toUserDataCompleteActivity(String userName, String platform,
                                           String headImage) {
        UIHelper.showUserUpdateActivity(this, userName, platform, headImage);
    }

    @Override
    public void toNickNameComplete(String mobileNum, String code) {
        UIHelper.showRegisterActivity(this, mobileNum, code);
    }

    /**
     * The View parameter fits the signature a layout onClick attribute requires. It finishes
     * without calling setResult.
     */
    public void close(View v) {
        finish();
    }

    @Override
    public void onTextChanged(View v, CharSequence s, int start, int before,
                              int count) {
        // Example: with a mobile number and an empty code field, the code button becomes enabled
        // and zhijielogin_bn stays disabled.
        switch (v.getId()) {
            case R.id.mobile_et_userlogin:// 挂在手机号码的文本
                if (mobile_et.isEmpty()) {
                    getCodeButton.setGetCodeButtonEnabled(false);
                } else {
                    getCodeButton.setGetCodeButtonEnabled(true);
                }
                // 手机号变化也要刷新直接登录按钮，继续执行下面的判断
            case R.id.code_et_userlogin:
                if (mobile_et.isEmpty() || code_et.isEmpty()) {
                    zhijielogin_bn.setEnabled(false);
                } else {
                    zhijielogin_bn.setEnabled(true);
                }
                break;
            case R.id.multiaccount_et_userlogin:
            case R.id.password_et_userlogin:
                // A change in either field re-checks both, so zhanghaologin_bn is enabled only
                // while both hold text.
                if (multiAccount_et.isEmpty() || password_et.isEmpty()) {
                    zhanghaologin_bn.setEnabled(false);
                } else {
                    zhanghaologin_bn.setEnabled(true);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked icon to both the SDK media and the loginType string, which are later
        // sent together through the getters.
        switch (v.getId()) {
            case R.id.weibo_ivbn_userlogin:
                share_media = SHARE_MEDIA.SINA;
                loginType = "SINAWEIBO";
                break;
            case R.id.weixin_ivbn_userlogin:
                share_media = SHARE_MEDIA.WEIXIN;
                loginType = "WEIXIN";
                break;
            case R.id.qq_ivbn_userlogin:
                share_media = SHARE_MEDIA.QQ;
                loginType = "QQ";
                break;

            default:
                break;
        }

        // In the child app, WEIXIN shows an alert whose positive button opens appMetaData's
        // download URL, and no OAuth starts. Every other case goes straight to oAuthLogin.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            if (appMetaData.isChildApp()) {
                String msg = "对不起，" + getString(com.imagezoom.R.string.app_name)
                        + "暂不支持微信登录，如需使用微信登录，请下载安装比呀比客户端。";
                UIHelper.showAlertDialog(UserLoginActivity.this, "温馨提示", msg,
                        "立即下载", new UIHelper.OnAlertDialogClickListener() {

                            @Override
                            public void PositiveButtonClick() {
                                UIHelper.showActionView(
                                        UserLoginActivity.this,
                                        appMetaData.miremexDownLoadUrl());
                            }

                            @Override
                            public void NeutralButtonClick() {
                            }

                            @Override
                            public void NegativeButtonClick() {
                            }

                            @Override
                            public void Cancel() {
                            }
                        });
            } else {
                mUserLoginPresenter.oAuthLogin();
            }
        } else {
            mUserLoginPresenter.oAuthLogin();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so a cancelled result returns here and skips both the
        // request-code switch and the SSO callback.
        if (resultCode == 0)
            return;
        switch (requestCode) {
            // Code 23 with RESULT_OK re-shows the mobile-binding prompt for the stored user id.
            // Code 21 with RESULT_OK completes login. Code 26 completes login for any
            // non-cancelled result; for example, a result of 1 also reaches LoginSuccess.
            case 23:
                if (resultCode == RESULT_OK) {
                    toMobileCompleteActivity(userDataUtil.getUserID());
                }
                break;
            case 21:
                if (resultCode == RESULT_OK) {
                    LoginSuccess();
                }
                break;
            case 26:
                LoginSuccess();
                break;

        }
        // Runs after the switch for every non-cancelled result. When no registered handler matches
        // requestCode, the null check skips the SDK callback.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
