package com.evteren.jieyoulian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evteren.jieyoulian.actiivty.SplashActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.stubserver.Store;
import com.evteren.stubserver.StubServer;
import com.example.interest.activity.LocationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app as its host does: starts the server replacement, launches the launcher screen and
 * starts each screen the app asks for, letting time pass on the main looper.
 */
final class AppRunner {

    final StubServer server;
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The screen in front (resumed), the ones behind it (stopped) and the request codes screens were started with. */
    private ActivityController<? extends Activity> front;
    private final Set<Activity> stopped = new HashSet<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** What the SMS gateway stand-in wrote to the server's log. */
    private final List<String> serverLog = new ArrayList<>();
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            synchronized (serverLog) {
                serverLog.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    AppRunner(Store store) {
        try {
            server = new StubServer(store).start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Logger.getLogger("stubserver").addHandler(logHandler);
        System.setProperty("jieyoulian.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps its context in statics from the first test of this JVM.
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", app);
        setStatic("com.alibaba.android.arouter.core.LogisticsCenter", "mContext", app);
        // and FastClickUtil its last tap time, while each test's clock starts anew
        setStatic("com.evteren.library_base.util.FastClickUtil", "lastClickTime", 0L);
        // what a user allows when the app asks
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    void stop() {
        // close every screen, newest first, so none stays subscribed to the app's event bus (a
        // static that outlives the test) and answers events of later tests
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) {
                screens.get(i).close();
            }
        }
        Logger.getLogger("stubserver").removeHandler(logHandler);
        server.stop();
        System.clearProperty("jieyoulian.server");
    }

    /**
     * A user the server knows, signed in on this install as after an earlier session, past the
     * first-run screens.
     */
    Store.User signedIn(String uuid, String phone, String token) {
        Store.User user = new Store.User();
        user.uuid = uuid;
        user.phone = phone;
        user.nickName = "用户" + phone.substring(7);
        user.token = token;
        server.store.users.put(uuid, user);
        SharedPreferenceUtils.getInstance().putBoolean("isFirst", true);
        SPUtil.write("userInfo", "uuid", uuid);
        SPUtil.write("userInfo", "token", token);
        return user;
    }

    /** The last code the SMS gateway stand-in sent to a phone. */
    String smsCode(String phone) {
        synchronized (serverLog) {
            for (int i = serverLog.size() - 1; i >= 0; i--) {
                Matcher m = Pattern.compile("SMS to " + phone + ": \\D*(\\d+)").matcher(serverLog.get(i));
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        return null;
    }

    /** Taps a view of the current screen and lets the app run until it rests. */
    Activity click(int id) {
        View view = current().findViewById(id);
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
        return runUntilRest();
    }

    /** Types into a text field of the current screen. */
    void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
    }

    /**
     * Taps a form's place row and picks the place in the location screen as a user does: the
     * region on the picker's wheels, the street typed in, then confirm. Returns the form.
     */
    Activity pickPlace(int row, String province, String city, String district, String street) {
        if (!(click(row) instanceof LocationActivity)) {
            throw new AssertionError("the place row opens " + current());
        }
        click(com.example.interest.R.id.rl_area);
        pickOnWheels(province, city, district);
        type(com.example.interest.R.id.et_address, street);
        return click(com.example.interest.R.id.rl_tv_right);
    }

    /** Scrolls the wheels of the place picker that is showing to these names and confirms. */
    void pickOnWheels(String... names) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < names.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            int to = Arrays.asList(wheel.getDisplayedValues()).indexOf(names[i]);
            wheel.setValue(to);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, to);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntilRest();
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * On a listing's detail screen: 接单 → 生成平台保障订单 → the project money → 支付, which opens the sheet of
     * payment methods. Returns the payment screen.
     */
    Activity orderFromDetail(String projectMoney) {
        click(com.evteren.onemodule.R.id.ll_get_order);
        Activity payment = click(com.evteren.onemodule.R.id.btn_baozhang);
        type(com.evteren.onemodule.R.id.et_all_money, projectMoney);
        click(com.evteren.onemodule.R.id.tv_pay);
        return payment;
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
                int requestCode = front == null ? -1 : shadowOf(front.get()).getNextStartedActivityForResult().requestCode;
                if (front != null && !front.get().isFinishing()) {
                    front.pause().stop();
                    stopped.add(front.get());
                }
                start(next);
                requestCodes.put(front.get(), requestCode);
                quiet = 0;
            }
            closeFinished();
        }
        return current();
    }

    /** Measures and lays out the current screen, so that lists bind their rows. */
    Activity layout() {
        View root = current().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
            if (intent.getComponent() == null) {
                // an implicit intent (e.g. the IM kit's rong:// conversation link) goes to the screen
                // the manifest declares for it
                ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
                intent.setClassName(target.packageName, target.name);
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(type, intent).setup();
            screens.add(front);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Destroys the screens that finished; when the one in front did, hands its result to the screen
     * behind (if it was started for one) and brings that screen back to the front.
     */
    private void closeFinished() {
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            Activity activity = screen.get();
            if (!activity.isFinishing() || activity.isDestroyed()) {
                continue;
            }
            if (!stopped.remove(activity)) {
                screen.pause().stop();
            }
            screen.destroy();
            Activity behind = current();
            if (screen == front && behind != null) {
                if (requestCodes.getOrDefault(activity, -1) >= 0) {
                    shadowOf(behind).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                            parcelled(shadowOf(activity).getResultIntent()));
                }
                for (ActivityController<? extends Activity> c : screens) {
                    if (c.get() == behind) {
                        front = c;
                    }
                }
                stopped.remove(behind);
                front.restart().resume();
            }
        }
    }

    /** A result crosses processes as a parcel: the caller gets copies, not the callee's objects. */
    private static Intent parcelled(Intent result) {
        if (result == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(AppRunner.class.getClassLoader());
        return copy;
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

    private static void setStatic(String type, String field, Object value) {
        try {
            Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A verification the operator has passed. */
    static void verified(Store store, Store.User me, String kind) {
        Map<String, Object> passed = new HashMap<>(Map.of("status", "pass"));
        if ("company".equals(kind)) {
            store.companies.put("c" + me.uuid, passed);
            store.companyMembers.put(me.uuid, new HashMap<>(Map.of("companyId", "c" + me.uuid, "creator", true)));
        } else {
            store.personalChecks.put(me.uuid, passed);
        }
    }

    /** The fragment of that type on the screen, or in one of its fragments. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }
}
