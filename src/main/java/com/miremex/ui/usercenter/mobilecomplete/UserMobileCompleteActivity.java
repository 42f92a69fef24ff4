/*
 * Runs the screen where a user binds a mobile number to an account given by an intent extra. Text
 * changes enable the get-code button and the submit button. Clicks go to the presenter, which
 * validates the input, calls the model and reports back through the view methods here. Those
 * methods drive the code button's state and dismiss the progress dialog. Success or cancel sets
 * the activity result and finishes, so callers can start this screen for a result.
 */
package com.miremex.ui.usercenter.mobilecomplete;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.haitao.R;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.UIHelper;
import com.miremex.view.EditText.EditTextWithClearBn;
import com.miremex.view.EditText.TextWatcher;
import com.miremex.view.button.GetCodeButton;

public class UserMobileCompleteActivity extends BackBnBaseActivityV2 implements IUserMobileCompleteUserView, TextWatcher {
    /**
     * Intent extra key the caller must set; without it userID stays null and is still sent on
     * submit.
     */
    public static final String USERIDKEY = "userID";

    @InjectView(R.id.getcode_bn_usermobile)
    GetCodeButton getCodeButton;
    @InjectView(R.id.mobile_et_usermobile)
    EditTextWithClearBn mobile_et;
    @InjectView(R.id.code_et_usermobile)
    EditTextWithClearBn code_et;
    @InjectView(R.id.submit_bn_usermobile)
    Button submit_bn;
    private String userID;

    /**
     * Built at field initialisation, so the presenter exists before onCreate. The activity is
     * passed both as the view and as the Context.
     */
    private UserMobileCompletePresenter userMobileCompletePresenter = new UserMobileCompletePresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userfillmobile);
        ButterKnife.inject(this);
        setTitle("绑定手机号");
        changeBarTheme(1);
        setRightbnTitleAndImage("取消", 0);
        // With the back button hidden, the right-hand button titled above becomes the on-screen
        // way out; it is handled by clickRightbn.
        getBackbn().setVisibility(View.GONE);
        userID = getIntent().getStringExtra(USERIDKEY);
        setListener();
        FirstTimeUtil firstTimeUtil = new FirstTimeUtil(this);
        // Records that the mobile-completion tip has now been shown, so FirstTimeUtil's flag is
        // set once this screen opens.
        firstTimeUtil.sethasShowMobileCompleteTips(true);
    }

    private void setListener() {
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog opened here is closed by whichever callback answers:
                // mobileCompleteSuccess, showAlert, or showToast on timeout.
                ShowLoadingBar();
                userMobileCompletePresenter.mobileComplete();
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userMobileCompletePresenter.requestCode();
            }
        });

        mobile_et.addTextChangedListener(this);
        // Phone and number input types bring up numeric keyboards; they do not restrict pasted
        // text.
        mobile_et.setInputType(InputType.TYPE_CLASS_PHONE);
        code_et.addTextChangedListener(this);
        code_et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();
        // RESULT_CANCELED tells the caller that no number was bound; success instead returns
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public String getUserID() {
        return userID;
    }

    @Override
    public String getMobileNum() {
        // Trimmed, so stray spaces around the number neither fail validation nor get sent to the
        // server.
        return mobile_et.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return code_et.getText().toString().trim();
    }

    @Override
    public void mobileCompleteSuccess() {
        dismissPGDialog();
        UIHelper.showAlertDialogSingleBtn(this, "提示", "手机号绑定成功！", "确定", new UIHelper.OnAlertDialogClickListener() {
            @Override
            public void Cancel() {

            }

            @Override
            public void PositiveButtonClick() {
                // The result and finish happen only when the user confirms the dialog; the other
                // callbacks leave the screen open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void NeutralButtonClick() {

            }

            @Override
            public void NegativeButtonClick() {

            }
        });
    }

    @Override
    public void mobileCompleteTimeout() {
        // The int overload of showToast also dismisses the progress dialog opened at submit.
        showToast(R.string.wangluobugeili);
    }

    @Override
    public void showAlert(String title, String msg) {
        dismissPGDialog();
        UIHelper.showAlertDialogSingleBtn(this, title, msg, "确定");
    }

    @Override
    public void showToast(String msg) {
        dismissPGDialog();
        UIHelper.showToast(this, msg);
    }

    @Override
    public void showToast(int msgRes) {
        dismissPGDialog();
        UIHelper.showToast(this, msgRes);
    }

    @Override
    public void MobileNumVaildFaild() {
        dismissPGDialog();
        UIHelper.showToast(this, "请输入正确的手机号码");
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
    public void RequestCodeStart() {
        // Marks the button busy while the request is in flight, before any result arrives.
        getCodeButton.busy();
    }

    @Override
    public void RequestCodeSuccess() {
        // On success the button counts down; on failure changeToRetry lets the user ask again.
        getCodeButton.beginCountDown();
        UIHelper.showToast(this, R.string.sendsuccess);
    }

    @Override
    public void RequestCodeFaild() {
        getCodeButton.changeToRetry();
    }

    @Override
    public void onTextChanged(View view, CharSequence charSequence, int start, int before, int count) {
        // Views are told apart by ID because both fields share this single listener.
        switch (view.getId()) {
            case R.id.mobile_et_usermobile:
                if (mobile_et.isEmpty()) {
                    getCodeButton.setGetCodeButtonEnabled(false);
                } else {
                    getCodeButton.setGetCodeButtonEnabled(true);
                }
                break;
            case R.id.code_et_usermobile:
                // A change to the code field skips the get-code update but still falls through to
                // the submit check below.
                break;
            default:
                // Returning here leaves the submit button untouched for changes from any other
                // view.
                return;
        }

        // Submit is enabled only when both fields are non-empty; for example, clearing the code
        // field disables it again.
        if (!mobile_et.isEmpty() && !code_et.isEmpty()) {
            submit_bn.setEnabled(true);
        } else {
            submit_bn.setEnabled(false);
        }

    }
}
