/*
 * Robolectric tests of the share-order rules, reusing helpers from ShareOrderJobsTest and
 * AppTestSupport. Each test sets the user state first, either clearing the stored user or signing
 * in as demo. It then opens the share tab and a detail page, taps controls and checks the
 * resulting toasts, counts and started activities. settle and idleUntil let asynchronous replies
 * land before the assertions run. The last test checks that FollowWatcher does not keep a button
 * alive once nothing else holds it.
 */
package com.miremex;

import static com.miremex.AppTestSupport.follow;
import static com.miremex.AppTestSupport.idleUntil;
import static com.miremex.ShareOrderJobsTest.awaitShown;
import static com.miremex.ShareOrderJobsTest.list;
import static com.miremex.ShareOrderJobsTest.openDetail;
import static com.miremex.ShareOrderJobsTest.shareTab;
import static com.miremex.ShareOrderJobsTest.text;
import static com.miremex.ShareOrderJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.miremex.haitao.R;
import com.miremex.ui.shareorder.util.FollowWatcher;
import com.miremex.ui.shareorder.view.FollowButton;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.UserDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;

/** The rules the share-order jobs rest on: what a signed-out user may do, empty comments, liking twice, following oneself. */
@RunWith(RobolectricTestRunner.class)
public class ShareOrderRulesTest {

    /**
     * Robolectric pops the intent here, so each call checks only the most recent unchecked start.
     */
    static void assertOpensLogin(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lets replies to requests already sent arrive. */
    static void settle() throws InterruptedException {
        // Ten rounds each advance both the main looper clock and real time by 50 ms, about 500 ms
        // in all. Background replies can arrive in that time, and their posted callbacks then get
        // to run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void signedOutUserIsSentToLogin() throws Exception {
        // Removing the stored user puts the app in the signed-out state that every check below
        // depends on.
        UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).clearUserdate();
        Activity main = shareTab();
        assertTrue(texts(main).contains("登录后才能看到这里的晒单|登录/注册"));
        main.findViewById(R.id.ib_publish_shareOrder).performClick();
        assertOpensLogin(main);
        assertEquals("发布晒单功能需要先登录!", ShadowToast.getTextOfLatestToast());

        Activity detail = openDetail(main, 1, "很暖和，尺码正。");
        // Like, star and the comment field each have to open login. Checking right after each tap
        // ties every start to its own control.
        for (int id : new int[]{R.id.like_container, R.id.star_container, R.id.et}) {
            detail.findViewById(id).performClick();
            assertOpensLogin(detail);
        }
        ((ListView) detail.findViewById(R.id.lv_comment_list)).performItemClick(null, 0, 0);
        assertOpensLogin(detail);
        // Following needs a user too: the server refuses, and the button stays as it was.
        FollowButton follow = detail.findViewById(R.id.btn_follow);
        boolean followed = follow.isFollow();
        follow.performClick();
        // Re-enabling the button is what tells the test that the follow request has finished.
        idleUntil(follow::isEnabled);
        assertEquals(followed, follow.isFollow());
        assertFalse(detail.findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void commentMustNotBeEmptyAndLikeCountsOnce() throws Exception {
        AppTestSupport.signIn("demo", "123456");
        Activity detail = openDetail(shareTab(), 0, "很暖和，尺码正。");
        // The count is recorded first, so a comment that slipped through would show up as a
        // change.
        String comments = text(detail, R.id.tv_comment_totalCount);
        detail.findViewById(R.id.et).performClick();
        EditText et = detail.findViewById(R.id.et);
        // A text made only of spaces has to count as empty and be turned down with a toast.
        et.setText("   ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        // The count stays the same after settling, so no blank comment reached the page.
        assertEquals(comments, text(detail, R.id.tv_comment_totalCount));

        // demo liked this one already: the page shows it, and a second tap counts nothing.
        assertTrue(detail.findViewById(R.id.iv_like).isSelected());
        // demo's like is already set, so a second tap must leave this number as it is.
        String likes = text(detail, R.id.tv_like_count);
        detail.findViewById(R.id.like_container).performClick();
        settle();
        assertEquals(likes, text(detail, R.id.tv_like_count));
        com.miremex.util.UIHelper.showShareOrderLikeList(detail, 1);
        Activity likers = follow(detail);
        awaitShown(likers, "赞过的人|小明");
        // If indexOf and lastIndexOf are equal, 小明 appears only once in the likers list, even
        // after the repeated like.
        assertEquals(texts(likers).indexOf("小明"), texts(likers).lastIndexOf("小明"));
    }

    @Test
    public void ownShareOffersNoFollow() {
        AppTestSupport.signIn("demo", "123456");
        Activity main = shareTab();
        Activity detail = openDetail(main, 1, "轻，脚感好。");
        // On one's own share, the follow button is hidden rather than disabled.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_follow).getVisibility());
        detail.findViewById(R.id.iv_user).performClick();
        Activity own = follow(detail);
        // The page is awaited until its header text is shown, and then until the share itself has
        // loaded.
        awaitShown(own, "小明|");
        idleUntil(() -> texts(own).contains("轻，脚感好。"));
        assertEquals(View.GONE, own.findViewById(R.id.btn_follow).getVisibility());
        // The first row of the list from list(main, 2) must hide its follow button as well.
        assertEquals(View.GONE, list(main, 2).getChildAt(0).findViewById(R.id.btn_follow).getVisibility());
    }

    /** Registers a follow button, as a screen does, and hands back only a weak reference to it. */
    static WeakReference<FollowButton> watchedButtonOfAClosedScreen() {
        // The application context is used, so no activity holds the button. After this method
        // returns, only the watcher's registration could keep it alive.
        FollowButton button = new FollowButton(RuntimeEnvironment.getApplication());
        FollowWatcher.getInstance().addWatcherView(button);
        return new WeakReference<>(button);
    }

    @Test
    public void followWatcherKeepsNoButtonOfAClosedScreen() throws Exception {
        WeakReference<FollowButton> button = watchedButtonOfAClosedScreen();
        // GC runs at most 20 times, 20 ms apart, and the loop stops as soon as the button is
        // collected.
        for (int i = 0; i < 20 && button.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        // If the button is gone, the watcher held it only weakly.
        assertNull(button.get());
        // A follow change still reaches the list, passing over the collected button.
        FollowWatcher.getInstance().addFollow("7");
    }
}
