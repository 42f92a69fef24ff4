/*
 * These Robolectric tests check the account screens' refusals: bad formats, wrong passwords or
 * captchas, and taken or unknown nicknames, mobiles and users. Each test opens a screen directly
 * through UIHelper from a new main activity and enters input that must be refused. It then checks
 * the message and that the screen stays open with no user stored. A refusal made on the device is
 * read at once from the latest toast. A refusal from the server arrives later, so it is awaited
 * with the polling helpers alert and toast.
 */
package com.miremex;

import static com.miremex.AccountJobsTest.captcha;
import static com.miremex.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.usercenter.ReSetPassWordActivity;
import com.miremex.ui.usercenter.UserDataCompleteActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.ui.usercenter.register.UserRegisterActivity;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of signing in, captchas, registration, completing a profile and resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private MainActivity main;

    @Before
    public void start() {
        // No tab is chosen here, because every test opens its screen through UIHelper instead of
        // tapping the main activity.
        main = BuyingJobsTest.start();
    }

    /** The message of the alert shown last, once it shows one. */
    private static String alert() {
        // All three conditions are needed. Before the reply there may be no dialog yet, and a
        // dialog may be shown without a standard message view. The cast in the next step needs
        // that message view.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void toast(String text) {
        // This waits for exactly this text. Any other latest toast keeps the loop going until the
        // 10-second timeout.
        AppTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInRefusesAWrongPasswordOrCaptcha() {
        UIHelper.showLoginActivity(main);
        UserLoginActivity login = AppTestSupport.follow(main);
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        type(login, R.id.multiaccount_et_userlogin, "demo");
        type(login, R.id.password_et_userlogin, "");
        // With an empty password, the account login button is disabled, so no request is made.
        assertFalse(login.findViewById(R.id.zhanghaologin_bn_userlogin).isEnabled());
        type(login, R.id.password_et_userlogin, "1234567");
        login.findViewById(R.id.zhanghaologin_bn_userlogin).performClick();
        assertEquals("密码错误", alert());
        // The alert is dismissed before the next step so that alert() cannot return this same
        // message again.
        AppTestSupport.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);

        login.findViewById(R.id.zhijiedenglu_layout_userlogin).performClick();
        type(login, R.id.mobile_et_userlogin, "13800000002");
        String sent = captcha(login, R.id.getcode_bn_userlogin, "13800000002");
        // The typed code always differs from the one sent. For example, if 482913 was sent, 000000
        // is typed, and if 000000 was sent, 111111 is typed.
        type(login, R.id.code_et_userlogin, sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.zhijielogin_bn_userlogin).performClick();
        assertEquals("验证码不正确", alert());
        assertFalse(UserDataUtil.getInstance(login).isLogin());
        assertFalse(login.isFinishing());
        // the captcha sent still holds
        type(login, R.id.code_et_userlogin, sent);
        login.findViewById(R.id.zhijielogin_bn_userlogin).performClick();
        AppTestSupport.idleUntil(login::isFinishing);
        // After the correct code, the session belongs to the seeded user that owns 13800000002.
        assertEquals("莉莉", UserDataUtil.getInstance(login).getUserInfo().getNickname());
    }

    @Test
    public void aCaptchaGoesOnlyToAMobileThatFitsItsUse() {
        UIHelper.showLoginActivity(main);
        UserLoginActivity login = AppTestSupport.follow(main);
        // A seven-digit number is refused by the app itself. The toast is therefore there right
        // after the tap, with no waiting.
        type(login, R.id.mobile_et_userlogin, "1380000");
        login.findViewById(R.id.getcode_bn_userlogin).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.mobile_et_userlogin, "13911112222");
        login.findViewById(R.id.getcode_bn_userlogin).performClick();
        toast("手机号不存在");
        // A well-formed number that no account holds is refused by the server, and no code is
        // recorded for it.
        assertNull(AppTestSupport.server().lastCaptcha("13911112222"));

        login.findViewById(R.id.register_tvbn_userlogin).performClick();
        UserRegisterActivity register = AppTestSupport.follow(login);
        type(register, R.id.mobile_et_userregister, "13800000002");
        register.findViewById(R.id.getcode_bn_userregister).performClick();
        // Registration refuses a mobile that an account already holds, the reverse of the login
        // rule above.
        toast("手机已被其他用户占用");
    }

    @Test
    public void registrationRefusesATakenNicknameAndAWrongCaptcha() {
        UIHelper.showRegister(main);
        UserRegisterActivity register = AppTestSupport.follow(main);
        type(register, R.id.mobile_et_userregister, "13900000066");
        String sent = captcha(register, R.id.getcode_bn_userregister, "13900000066");
        type(register, R.id.code_et_userregister, sent);
        // The code is correct here, so the only reason for refusal is the seeded nickname.
        type(register, R.id.nickname_et_userregister, "小明");
        type(register, R.id.password_et_userregister, "abc123");
        register.findViewById(R.id.submit_bn_userregister).performClick();
        assertEquals("昵称已被其他用户占用", alert());
        AppTestSupport.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        type(register, R.id.nickname_et_userregister, "再来一位");
        // The nickname is now free, so the wrong code is the only reason for this second refusal.
        type(register, R.id.code_et_userregister, sent.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.submit_bn_userregister).performClick();
        assertEquals("验证码不正确", alert());
        assertFalse(register.isFinishing());
        assertFalse(UserDataUtil.getInstance(register).isLogin());
    }

    @Test
    public void aProfileNeedsAWellFormedFreeNicknameAndEmail() {
        UIHelper.showUserUpdateActivity(main, "oldfan", "QQ", "");
        UserDataCompleteActivity profile = AppTestSupport.follow(main);
        type(profile, R.id.nickname_et_userdatacomplete, "x");
        profile.findViewById(R.id.submit_bn_userdatacomplete).performClick();
        // A one-character nickname is refused by the app, before any request is made.
        assertEquals("昵称格式不正确", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.nickname_et_userdatacomplete, "老粉丝二号");
        type(profile, R.id.email_et_userdatacomplete, "oldfan-at-mail");
        profile.findViewById(R.id.submit_bn_userdatacomplete).performClick();
        // An email without an at sign is refused by the app, in the same way.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.nickname_et_userdatacomplete, "小明");
        type(profile, R.id.email_et_userdatacomplete, "oldfan2@mail.example");
        profile.findViewById(R.id.submit_bn_userdatacomplete).performClick();
        // Well-formed but taken values reach the server, and its refusal arrives later, so the
        // test waits for the toast.
        toast("昵称已被注册");
        type(profile, R.id.nickname_et_userdatacomplete, "老粉丝二号");
        type(profile, R.id.email_et_userdatacomplete, "demo@mail.example");
        profile.findViewById(R.id.submit_bn_userdatacomplete).performClick();
        toast("邮箱已被注册");
        assertFalse(profile.isFinishing());
    }

    @Test
    public void aPasswordResetNeedsAKnownUser() {
        UIHelper.showReSetPassWordActivity(main);
        ReSetPassWordActivity reset = AppTestSupport.follow(main);
        // Input of only spaces counts as empty and is refused at once.
        type(reset, R.id.emailorusername_et, "   ");
        reset.findViewById(R.id.submit_findpassword).performClick();
        assertEquals("请输入用户名或邮箱", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.emailorusername_et, "nobody");
        reset.findViewById(R.id.submit_findpassword).performClick();
        toast("用户未注册");
        // After the server refuses, the submit button's label changes to the resend text while the
        // screen stays open.
        assertEquals("重新发送", ((TextView) reset.findViewById(R.id.submit_findpassword)).getText().toString());
        assertFalse(reset.isFinishing());
    }
}
