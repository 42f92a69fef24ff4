package com.miremex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.library.ConfigUtil;
import com.miremex.ui.SplashActivity;
import com.miremex.util.FirstTimeUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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
        ShopServer s = server();
        String domain = "127.0.0.1:" + s.getPort();
        ConfigUtil config = new ConfigUtil(RuntimeEnvironment.getApplication());
        config.setApi(domain);
        config.setGoApi(domain);
        config.setSoApi(domain);
        return s;
    }

    /** Launches the launcher activity, lets the splash pass and returns the screen it opens. */
    public static Activity launch(boolean returningUser) {
        pointAtServer();
        Context context = RuntimeEnvironment.getApplication();
        if (returningUser) {
            new FirstTimeUtil(context).setIsFristTimeRun(false);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return follow(splash);
    }

    /** Builds the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds (network replies arrive on it), or fails after 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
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
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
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
