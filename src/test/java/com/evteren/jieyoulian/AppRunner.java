package com.evteren.jieyoulian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteren.jieyoulian.actiivty.SplashActivity;
import com.evteren.stubserver.Store;
import com.evteren.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as its host does: starts the server replacement, launches the launcher screen and
 * starts each screen the app asks for, letting time pass on the main looper.
 */
final class AppRunner {

    final StubServer server;
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    AppRunner(Store store) throws Exception {
        server = new StubServer(store).start(0);
        System.setProperty("jieyoulian.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps its context in statics from the first test of this JVM.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", app);
        setStatic("com.alibaba.android.arouter.core.LogisticsCenter", "mContext", app);
        // what a user allows when the app asks
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    void stop() {
        server.stop();
        System.clearProperty("jieyoulian.server");
    }

    /** Launches the app from its launcher screen and runs it until it rests. */
    Activity launch() {
        start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return runUntilRest();
    }

    /**
     * Lets up to 30 s pass, in 100 ms steps, starting each screen the app asks for; stops once 8 s
     * went by without a new screen. Returns the screen on top.
     */
    Activity runUntilRest() {
        long quiet = 0;
        for (int step = 0; step < 300 && quiet < 8000; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet += 100;
            waitForServer();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                quiet = 0;
            }
        }
        return current();
    }

    /** Gives replies from the server's thread time to reach the main looper. */
    private static void waitForServer() {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest screen that is not finishing. */
    Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The text of every shown TextView (buttons too) of a screen, in layout order. */
    static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void setStatic(String type, String field, Object value) throws Exception {
        Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
