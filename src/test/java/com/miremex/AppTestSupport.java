package com.miremex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.ui.SplashActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.APIUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.GlobalContext;
import com.miremex.util.UserDataUtil;
import com.miremex.view.EditText.EditTextWithClearBn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ShopServer;

/** Starts the shop server stand-in once, points the app's API domain setting at it, and drives the app as Android would. */
public final class AppTestSupport {

    private static ShopServer server;

    private AppTestSupport() {
    }

    /**
     * One server for the whole test JVM, started on first use. A failed start fails the test.
     */
    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer().start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Stores the stand-in's address as the three API domain lists, as SplashActivity reads them. */
    public static ShopServer pointAtServer() {
        // Reset first, so the shared settings are read again after the domains below are written.
        freshProcessState();
        ShopServer s = server();
        String domain = "127.0.0.1:" + s.getPort();
        ConfigUtil config = new ConfigUtil(RuntimeEnvironment.getApplication());
        config.setApi(domain);
        config.setGoApi(domain);
        config.setSoApi(domain);
        return s;
    }

    private static Application stateMadeFor;

    /**
     * Each test runs in a new Application, as after a new start of the process, but the app's user store (a static
     * UserDataUtil, and the AppDataHelper that holds one) would outlive it, holding an earlier test's preferences; it
     * is made again for this one. The server starts over from its seed too, so no test sees another's orders or check-ins.
     */
    private static void freshProcessState() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs once per Application, so a later call in the same test (signIn after launch) keeps
        // that test's server state and user.
        if (stateMadeFor == app) {
            return;
        }
        stateMadeFor = app;
        try {
            server().reset();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        try {
            Field instance = UserDataUtil.class.getDeclaredField("ourInstance");
            instance.setAccessible(true);
            // A null singleton makes the next getInstance build a new store on this Application.
            instance.set(null, null);
            Field helper = AppDataHelper.class.getDeclaredField("appdatahelper");
            helper.setAccessible(true);
            helper.set(null, null);
            // GlobalContext holds its own reference, which is replaced so both point at the same
            // store. A renamed field fails here as an AssertionError.
            Field held = GlobalContext.class.getDeclaredField("userDataUtil");
            held.setAccessible(true);
            held.set(app, UserDataUtil.getInstance(app));
            // APIUtil's domain rotation starts over with this test's lists; ButterKnife takes clicks again (its
            // re-enabling runnable waits forever when a click came from a view that left its window).
            freshRotation();
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            // The shared settings (ConfigUtil.getInstance) would hold an earlier test's preferences too.
            ReflectionHelpers.setStaticField(ConfigUtil.class, "configUtil", null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** APIUtil's rotation as a fresh process starts it. */
    static void freshRotation() {
        ReflectionHelpers.setStaticField(APIUtil.class, "apiUtil", null);
        ReflectionHelpers.setStaticField(APIUtil.class, "times", 1);
        ReflectionHelpers.setStaticField(APIUtil.class, "sotimes", 1);
        ReflectionHelpers.setStaticField(APIUtil.class, "gotimes", 1);
    }

    /** Launches the launcher activity, lets the splash pass and returns the screen it opens. */
    public static Activity launch(boolean returningUser) {
        pointAtServer();
        // A phone has a status bar, which Robolectric leaves out unless asked (its SystemUi is not public).
        try {
            // Reached by name because the class is not public. If it is missing, the test fails
            // rather than running without a status bar.
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"),
                    "setStatusBarBehavior", ReflectionHelpers.ClassParameter.from(
                            Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"),
                            ReflectionHelpers.getStaticField(systemUi, "STANDARD_STATUS_BAR")));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        if (returningUser) {
            // Only a returning user is marked. Otherwise the fresh preferences keep the first-run
            // state.
            new FirstTimeUtil(context).setIsFristTimeRun(false);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock 2.1 s so the splash can start its next screen. follow
        // fails if it has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return follow(splash);
    }

    /** Builds the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        // Takes the intent off the queue, so each started activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in with account and password through the app's own login screen; returns once the app holds the user. */
    public static void signIn(String account, String password) {
        pointAtServer();
        // The app's own log-out first: its user store outlives a test, as it outlives an activity.
        UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).clearUserdate();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.zhanghaodenglu_layout_userlogin).performClick();
        ((EditTextWithClearBn) login.findViewById(R.id.multiaccount_et_userlogin)).setText(account);
        ((EditTextWithClearBn) login.findViewById(R.id.password_et_userlogin)).setText(password);
        login.findViewById(R.id.zhanghaologin_bn_userlogin).performClick();
        idleUntil(() -> UserDataUtil.getInstance(login).isLogin());
    }

    /** Hands the result of {@code finished} (started for a result by {@code caller}) back to the caller, as Android would. */
    public static void returnResult(Activity finished, Activity caller) {
        // The finished activity's own intent is passed as the request the caller is matched
        // against.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void clickDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app shows both support and platform alert dialogs.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Idles so work posted by the click handler runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network replies arrive on it), or fails after 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        // The deadline is wall time. Each turn advances the looper 50 ms and sleeps 20 ms, so
        // network threads can reply.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // A timeout propagates unwrapped; any other exception from the condition becomes a
            // failure.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden parent hides its whole subtree. Alpha and position are not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are trimmed, and blank ones are skipped.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
