/*
 * Lets a user finish the profile after a third-party login. The nickname and email pass two local
 * regex checks, then appDataHelper.UserUpdate is sent with the username and head image from the
 * launch intent. The result comes back as a message code to the handler. On success the handler
 * copies the submitted values into the stored user info and records the platform as the login
 * type.
 */
package com.miremex.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.util.UIHelper;

/**
 * 第三方登录后补全昵称和邮箱。成功后记为已登录并返回 RESULT_OK，登录页接着去绑定手机号。
 */
public class UserDataCompleteActivity extends BackBnBaseActivityV2 {

    private EditText nickname_et;
    private EditText email_et;
    private Button submit_bn;
    /**
     * Read once from the launch intent; a missing extra stays null and is still passed on to
     * UserUpdate or setLoginType.
     */
    private String username, platform, headimage;
    /**
     * Kept as fields because the handler writes them into user info later, after the request
     * returns.
     */
    private String nicknameValue, emailValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userdatacomplete);
        setTitle("完善资料");
        changeBarTheme(1);
        username = getIntent().getStringExtra("username");
        platform = getIntent().getStringExtra("platform");
        headimage = getIntent().getStringExtra("headimage");

        nickname_et = (EditText) findViewById(R.id.nickname_et_userdatacomplete);
        email_et = (EditText) findViewById(R.id.email_et_userdatacomplete);
        submit_bn = (Button) findViewById(R.id.submit_bn_userdatacomplete);
        submit_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameValue = nickname_et.getText().toString().trim();
                emailValue = email_et.getText().toString().trim();
                if (!nicknameValue.matches("^[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16}$")) {
                    UIHelper.showToast(UserDataCompleteActivity.this, "昵称格式不正确");
                } else if (!emailValue.matches("^[0-9a-z][a-z0-9\\._-]{1,}@[a-z0-9-]{1,}[a-z0-9]\\.[a-z\\.]{1,}[a-z]$")) {
                    UIHelper.showToast(UserDataCompleteActivity.this, "邮箱格式不正确");
                } else {
                    showPGDialog("提交中...");
                    // The progress dialog opened here is dismissed by the handler for every reply
                    // code.
                    appDataHelper.UserUpdate(username, nicknameValue, emailValue, headimage, handler);
                }
            }
        });
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so replies are
     * handled on that thread's looper, where UI calls are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissPGDialog();
            switch (msg.what) {
                case 78:// 更新成功
                    UserInfoModel userInfo = userDataUtil.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setStrNickname(nicknameValue);
                        userInfo.setStrEmail(emailValue);
                        userDataUtil.setUserInfo(userInfo);
                    }
                    // The login state is set even if no stored user info was found to update.
                    userDataUtil.setLoginType(platform);
                    userDataUtil.setLoginState(true);
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 79:// 更新失败
                    UIHelper.showToast(getApplicationContext(), "出错了");
                    break;
                case 80:// 网络错误
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
                    break;
                case 81:// 昵称已被使用
                    UIHelper.showToast(getApplicationContext(), "昵称已被注册");
                    break;
                case 82:// 邮箱已被注册
                    UIHelper.showToast(getApplicationContext(), "邮箱已被注册");
                    break;
                default:
                    break;
            }
        }
    };
}
