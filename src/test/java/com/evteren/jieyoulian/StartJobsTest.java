/*
 * Checks which screens a launch passes through, depending on the isFirst preference and on whether
 * the Store has adverts. There is no @Before: each test builds its own runner with its own Store,
 * and the @After stops whichever runner the test made. screensShown turns the runner's record of
 * started screens into a list of classes in the order they were shown, so a test can compare the
 * whole path at once.
 */
package com.evteren.jieyoulian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evteren.jieyoulian.actiivty.AdvertActivity;
import com.evteren.jieyoulian.actiivty.GuideActivity;
import com.evteren.jieyoulian.actiivty.HintActivity;
import com.evteren.jieyoulian.actiivty.SplashActivity;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.mine.activity.LoginActivity;
import com.evteren.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The start jobs: first launch, and later launches with and without adverts on the server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Set by each test before launching, and stopped after it.
     */
    private AppRunner runner;

    @After
    public void stop() {
        runner.stop();
    }

    private List<Class<?>> screensShown() {
        List<Class<?>> shown = new ArrayList<>();
        // One class for each screen the runner recorded, in the order recorded.
        runner.screens.forEach(screen -> shown.add(screen.get().getClass()));
        return shown;
    }

    @Test
    public void firstLaunchShowsTheNoticeThenTheGuideThenSignIn() {
        runner = new AppRunner(new Store());
        Activity hint = runner.launch();
        assertEquals(HintActivity.class, hint.getClass());

        Activity guide = runner.click(R.id.btn_confirm);
        assertEquals(GuideActivity.class, guide.getClass());
        // Confirming the notice sets isFirst, so later launches skip the notice and the guide.
        assertTrue(SharedPreferenceUtils.getInstance().getBoolean("isFirst", false));
        View go = guide.findViewById(R.id.btn_go);
        // The go button stays hidden until the last guide page.
        assertEquals(View.GONE, go.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());

        assertEquals(LoginActivity.class, runner.click(R.id.btn_go).getClass());
    }

    @Test
    public void laterLaunchWithAdvertsShowsThemThenGoesOn() {
        Store store = new Store();
        // The advert's type matches the entry page, so the splash shows it before going on.
        store.adverts.add(Map.of("type", "entryPage", "title", "广告", "url", "", "path", "files/a.png"));
        runner = new AppRunner(store);
        // isFirst already true makes this a later launch.
        SharedPreferenceUtils.getInstance().putBoolean("isFirst", true);

        Activity last = runner.launch();

        // Splash, then the advert, then login, since no session is saved.
        assertEquals(List.of(SplashActivity.class, AdvertActivity.class, LoginActivity.class), screensShown());
        assertEquals(LoginActivity.class, last.getClass());
    }

    @Test
    public void laterLaunchWithoutAdvertsGoesToSignIn() {
        runner = new AppRunner(new Store());
        SharedPreferenceUtils.getInstance().putBoolean("isFirst", true);

        runner.launch();

        // Without adverts the splash goes straight to login.
        assertEquals(List.of(SplashActivity.class, LoginActivity.class), screensShown());
    }
}
