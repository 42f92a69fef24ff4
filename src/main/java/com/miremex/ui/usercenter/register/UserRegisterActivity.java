/*
 * Shows the register screen, which runs in one of two modes chosen from the launching intent:
 * plain registration by mobile number, or profile completion when a verification code is passed
 * in. onCreate injects the views, builds the presenter, fills fields from the intent and wires the
 * listeners. The buttons then call the presenter, which reads input back through this class's
 * getters and reports progress and results through the view callbacks. Text changes enable the
 * get-code button while a mobile number is present, and enable the submit button only when all
 * four fields are filled.
 */
package com.miremex.ui.usercenter.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.ui.usercenter.WebViewActivity;
import com.miremex.util.UIHelper;
import com.miremex.view.EditText.EditTextForPassword;
import com.miremex.view.EditText.EditTextWithClearBn;
import com.miremex.view.EditText.TextWatcher;
import com.miremex.view.button.GetCodeButton;

public class UserRegisterActivity extends BackBnBaseActivityV2 implements
        IUserRegisterUserView, TextWatcher {

    @InjectView(R.id.mobile_et_userregister)
    EditTextWithClearBn mobile_et;
    @InjectView(R.id.code_et_userregister)
    EditTextWithClearBn code_et;
    @InjectView(R.id.getcode_bn_userregister)
    GetCodeButton getCodeButton;
    @InjectView(R.id.nickname_et_userregister)
    EditTextWithClearBn nickname_et;
    @InjectView(R.id.password_et_userregister)
    EditTextForPassword password_et;
    @InjectView(R.id.submit_bn_userregister)
    Button submit_bn;
    @InjectView(R.id.title_tv_userregister)
    TextView barTitle_tv;

    /**
     * Built in onCreate; every button click goes through it.
     */
    private UserRegisterPresenter userRegisterPresenter;
    /**
     * Read from the intent extras under CODEKEY and MOBLIENUMKEY. A non-empty code switches the
     * screen to profile completion.
     */
    private String codeStr;
    private String moblieNumStr;
    /**
     * True only when the intent carried a non-empty code. It selects code type 2 instead of 1, and
     * nickNameComplete instead of mobileRegister.
     */
    private boolean isNickNameComplete;
    /**
     * Intent extra keys a caller uses to prefill the mobile number and the verification code.
     */
    public static final String MOBLIENUMKEY = "moblieNum";
    public static final String CODEKEY = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_userregister);
        // Must follow setContentLayout, because injection looks the views up in the layout just
        // set.
        ButterKnife.inject(this);

        // The activity is both the view the presenter drives and the context its model and
        // user-data store are built from.
        userRegisterPresenter = new UserRegisterPresenter(this, this);
        changeBarTheme(1);
        // Hides the base activity's top bar; the title is set on barTitle_tv below.
        getTopBar_layout().setVisibility(View.GONE);

        moblieNumStr = getIntent().getStringExtra(MOBLIENUMKEY);
        codeStr = getIntent().getStringExtra(CODEKEY);
        if (!TextUtils.isEmpty(moblieNumStr)) {
            mobile_et.setText(moblieNumStr);
            // The get-code button is enabled directly here, because the text listener that
            // otherwise manages it is only attached later in setListener.
            getCodeButton.setGetCodeButtonEnabled(true);
        }
        // For example, an intent with both a number and a code opens in profile-completion mode,
        // with both fields filled and the mobile field locked.
        if (!TextUtils.isEmpty(codeStr)) {
            mobile_et.setEditable(false);
            code_et.setText(codeStr);
            barTitle_tv.setText("完善资料");
            isNickNameComplete = true;
        } else {
            barTitle_tv.setText(getResources().getString(R.string.register));
        }

        setListener();
    }

    private void setListener() {
        // Sends code type 2 in profile-completion mode and 1 for a new registration. The presenter
        // validates the number before any request goes out.
        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNickNameComplete) {
                    userRegisterPresenter
                            .requestCode(2);
                } else {
                    userRegisterPresenter
                            .requestCode(1);
                }

            }
        });
        submit_bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress dialog shown here is dismissed later by RegisterSuccess,
                // RegisterTimeOut or showAlert, depending on the outcome.
                showPGDialog("正在提交...");
                if (isNickNameComplete) {
                    userRegisterPresenter.nickNameComplete();
                } else {
                    userRegisterPresenter.mobileRegister();
                }
            }
        });

        mobile_et.addTextChangedListener(this);
        // Input types 3 and 2 are the platform's phone and number input classes, so the mobile and
        // code fields open numeric keyboards.
        mobile_et.setInputType(3);
        code_et.addTextChangedListener(this);
        code_et.setInputType(2);
        nickname_et.addTextChangedListener(this);
        password_et.addTextChangedListener(this);
    }

    public void showAgreement(View v) {
        startActivity(new Intent(this,WebViewActivity.class));
    }

    @Override
    public String getPassword() {
        return password_et.getText().toString();
    }

    @Override
    public String getMobileNum() {
        return mobile_et.getText().toString();
    }

    @Override
    public String getCode() {
        return code_et.getText().toString();
    }

    @Override
    public String getNickname() {
        return nickname_et.getText().toString();
    }

    @Override
    public void ShowLoadingBar() {
        showPGDialog("正在提交...");
    }

    @Override
    public void HideLoadingBar() {
        dismissPGDialog();
    }

    @Override
    public void RegisterSuccess() {
        // Returns RESULT_OK to the caller and flags the user as newly registered before closing.
        // By this point the presenter has already saved the user data and the login state.
        dismissPGDialog();

        setResult(RESULT_OK);
        UIHelper.showToast(this, "注册成功！即将自动登录");
        userDataUtil.setIsNewRegist(true);
        finish();
    }

    @Override
    public void RegisterTimeOut() {
        showToast(R.string.wangluobugeili);
        dismissPGDialog();
    }

    @Override
    public void MobileNumVaildFaild() {
        UIHelper.showToast(this, "请输入正确的手机号码");
    }

    @Override
    public void RequestCodeStart() {
        // These three callbacks move the get-code button through its busy, countdown and retry
        // states as the presenter's request starts, succeeds or fails.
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
     * 文本变化监听，用于判断提交按钮是否可用
     */
    @Override
    public void onTextChanged(View view, CharSequence s, int start,
            int lengthBefore, int lengthAfter) {
        // Only the mobile field toggles the get-code button. The other three watched fields fall
        // through to the submit check, and any other view id returns without changing either
        // button. For example, typing a number while the other three fields are filled enables
        // both buttons; clearing the password then disables only submit.
        switch (view.getId()) {
        case R.id.mobile_et_userregister:
            if (mobile_et.isEmpty()) {
                getCodeButton.setGetCodeButtonEnabled(false);
            } else {
                getCodeButton.setGetCodeButtonEnabled(true);
            }
            break;
        case R.id.nickname_et_userregister:
        case R.id.password_et_userregister:
        case R.id.code_et_userregister:
            break;
        default:
            return;
        }

        // 通过所有EditText中是否有空，决定注册按钮是否可用
        if (mobile_et.isEmpty() || code_et.isEmpty() || nickname_et.isEmpty()
                || password_et.isEmpty()) {
            submit_bn.setEnabled(false);
        } else {
            submit_bn.setEnabled(true);
        }

    }

    /**
     * Closes without setting a result, so the caller receives the default canceled result.
     */
    public void close(View v) {
        finish();
    }

    @Override
    public void showAlert(String title, String msg) {
        // Dismisses the progress dialog first, because the presenter uses this alert to report a
        // failed submit.
        dismissPGDialog();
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
}
