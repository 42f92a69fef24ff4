/*
 * These Robolectric tests drive the account screens end to end against the test server that
 * AppTestSupport starts. Each test starts the main activity signed out, opens a screen by tapping,
 * and builds the activity that was started with AppTestSupport.follow. It then types into fields,
 * idles the main looper until a reply has changed the state, and hands finished screens' results
 * back with returnResult. The expected nicknames come from the server's seed data, which is reset
 * for each test. The static helpers type and captcha are shared with AccountRulesTest.
 */
package com.miremex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.ui.usercenter.ReSetPassWordActivity;
import com.miremex.ui.usercenter.ReSetPassWordEmailActivity;
import com.miremex.ui.usercenter.UserDataCompleteActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.ui.usercenter.mobilecomplete.UserMobileCompleteActivity;
import com.miremex.ui.usercenter.quan.UserQuanActivity;
import com.miremex.ui.usercenter.register.UserRegisterActivity;
import com.miremex.util.UserDataUtil;
import com.miremex.view.EditText.EditTextWithClearBn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: sign in (captcha, password, social), register, complete a profile, reset a password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private MainActivity main;

    @Before
    public void signedOutOnTheUserCenterTab() {
        main = BuyingJobsTest.start();
        // Tab index 4 is the one that holds nickname_tv_usercenter and logout_bn_usercenter, which
        // the tests tap and read.
        main.setCurrentPage(4);
    }

    private UserLoginActivity openLogin() {
        // When signed out, tapping the nickname label starts the login screen. follow then builds
        // that screen from the started intent.
        main.findViewById(R.id.nickname_tv_usercenter).performClick();
        return AppTestSupport.follow(main);
    }

    static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        // The EditTextWithClearBn case is checked first and set through its own setText. Any other
        // view is cast to TextView. An unknown id gives a null view, so setText then fails with a
        // NullPointerException.
        if (view instanceof EditTextWithClearBn) {
            ((EditTextWithClearBn) view).setText(text);
        } else {
            ((TextView) view).setText(text);
        }
    }

    /** Taps the screen's get-code button and reads the SMS the server sent to the mobile. */
    static String captcha(Activity screen, int button, String mobile) {
        screen.findViewById(button).performClick();
        // lastCaptcha stays null until the server has handled the code request. idleUntil fails
        // after 10 seconds if no code is recorded.
        AppTestSupport.idleUntil(() -> AppTestSupport.server().lastCaptcha(mobile) != null);
        return AppTestSupport.server().lastCaptcha(mobile);
    }

    private void assertUserCenterShows(String nickname) {
        // This polls instead of asserting once, because the label changes only after a network
        // reply or result is handled. A wrong nickname shows up as the idleUntil timeout.
        AppTestSupport.idleUntil(() -> nickname.equals(
                ((TextView) main.findViewById(R.id.nickname_tv_usercenter)).getText().toString()));
    }

    @Test
    public void signInWithMobileAndCaptcha() {
        UserLoginActivity login = openLogin();
        type(login, R.id.mobile_et_userlogin, "13800000001");
        // The inner captcha call runs before type, so the code is requested and received before it
        // is typed. Java evaluates the arguments first.
        type(login, R.id.code_et_userlogin, captcha(login, R.id.getcode_bn_userlogin, "13800000001"));
        login.findViewById(R.id.zhijielogin_bn_userlogin).performClick();
        // Login finishing is the sign of success. A refused code would leave it open until the
        // timeout.
        AppTestSupport.idleUntil(login::isFinishing);
        // Robolectric does not deliver onActivityResult by itself. The main activity receives the
        // login's result only through this call.
        AppTestSupport.returnResult(login, main);
        assertUserCenterShows("小明");
    }

    @Test
    public void signInWithAccountAndPassword() {
        UserLoginActivity login = openLogin();
        // This tap comes before the multiaccount and password fields are used. The other tests
        // that use those fields do the same.
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        type(login, R.id.multiaccount_et_userlogin, "lily");
        type(login, R.id.password_et_userlogin, "654321");
        login.findViewById(R.id.zhanghaologin_bn_userlogin).performClick();
        AppTestSupport.idleUntil(login::isFinishing);
        AppTestSupport.returnResult(login, main);
        assertUserCenterShows("莉莉");
    }

    @Test
    public void socialSignInReportsNotSignedIn() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.qq_ivbn_userlogin).performClick();
        // The toast is read at once, without idling, because the app shows it from the tap itself.
        // The screen stays open and no user is stored.
        assertEquals(login.getString(R.string.wangluobugeili), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserDataUtil.getInstance(login).isLogin());
    }

    @Test
    public void registerANewAccount() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.register_tvbn_userlogin).performClick();
        UserRegisterActivity register = AppTestSupport.follow(login);
        type(register, R.id.mobile_et_userregister, "13900000077");
        type(register, R.id.code_et_userregister, captcha(register, R.id.getcode_bn_userregister, "13900000077"));
        type(register, R.id.nickname_et_userregister, "新来的");
        type(register, R.id.password_et_userregister, "abc123");
        register.findViewById(R.id.submit_bn_userregister).performClick();
        AppTestSupport.idleUntil(register::isFinishing);
        // After the register result comes back, the login screen shows the dialog that the next
        // line confirms.
        AppTestSupport.returnResult(register, login);
        // the new user's red packet: "马上查看" opens the coupons
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The coupon screen is started by the login screen, not by the register screen.
        assertTrue(AppTestSupport.follow(login) instanceof UserQuanActivity);
        assertTrue(login.isFinishing());
        assertEquals("新来的", UserDataUtil.getInstance(login).getUserInfo().getNickname());
    }

    @Test
    public void completeTheNicknameAndBindAMobile() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        type(login, R.id.multiaccount_et_userlogin, "oldfan");
        type(login, R.id.password_et_userlogin, "888888");
        login.findViewById(R.id.zhanghaologin_bn_userlogin).performClick();
        // This account leads the login screen to start another activity instead of finishing.
        // peekNextStartedActivity leaves that intent in place, so follow can still take it.
        AppTestSupport.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        UserDataCompleteActivity profile = AppTestSupport.follow(login);
        type(profile, R.id.nickname_et_userdatacomplete, "老粉丝");
        type(profile, R.id.email_et_userdatacomplete, "oldfan@mail.example");
        profile.findViewById(R.id.submit_bn_userdatacomplete).performClick();
        AppTestSupport.idleUntil(profile::isFinishing);
        AppTestSupport.returnResult(profile, login);
        // Once the profile result is back, the login screen shows a dialog. Its positive button
        // starts the mobile-binding screen.
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE); // 立即绑定
        UserMobileCompleteActivity bind = AppTestSupport.follow(login);
        type(bind, R.id.mobile_et_usermobile, "13900000088");
        type(bind, R.id.code_et_usermobile, captcha(bind, R.id.getcode_bn_usermobile, "13900000088"));
        bind.findViewById(R.id.submit_bn_usermobile).performClick();
        // The wait is on the stored mobile because the binding screen stays open until its success
        // dialog is confirmed.
        AppTestSupport.idleUntil(() -> "13900000088".equals(UserDataUtil.getInstance(bind).getUserInfo().getStrMobile()));
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE); // 手机号绑定成功
        AppTestSupport.returnResult(bind, login);
        // The login screen finishes only after it has received the binding screen's result.
        assertTrue(login.isFinishing());
        AppTestSupport.returnResult(login, main);
        assertUserCenterShows("老粉丝");
    }

    @Test
    public void resetAPasswordByMail() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        login.findViewById(R.id.forget_tvbn_userlogin).performClick();
        ReSetPassWordActivity reset = AppTestSupport.follow(login);
        type(reset, R.id.emailorusername_et, "demo");
        reset.findViewById(R.id.submit_findpassword).performClick();
        // The reset screen finishes as it starts the confirmation screen, so follow(reset) finds
        // that screen.
        AppTestSupport.idleUntil(reset::isFinishing);
        ReSetPassWordEmailActivity sent = AppTestSupport.follow(reset);
        // visibleTexts trims each text. The expected string must therefore match the label
        // exactly, including its line break and the account's mail address.
        assertTrue(AppTestSupport.visibleTexts(sent.getWindow().getDecorView()).contains("已发送密码重置邮件至\ndemo@mail.example"));
    }

    @Test
    public void logOut() {
        // signIn uses a separate login activity, so the main activity has not seen the result.
        AppTestSupport.signIn("demo", "123456");
        main.setCurrentPage(0);
        // Switching to another tab and back is what this test relies on for the user-center tab to
        // show the signed-in user.
        main.setCurrentPage(4);
        assertUserCenterShows("小明");
        main.findViewById(R.id.logout_bn_usercenter).performClick();
        // Logging out takes effect only after the confirmation dialog's positive button is tapped.
        AppTestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertUserCenterShows("登录/注册");
        assertFalse(UserDataUtil.getInstance(main).isLogin());
        assertEquals(View.GONE, main.findViewById(R.id.logout_bn_usercenter).getVisibility());
    }
}
