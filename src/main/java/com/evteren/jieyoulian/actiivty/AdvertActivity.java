/*
 * Shows the advert images passed in by the previous screen in a banner and starts a countdown
 * before moving on. When the countdown listener fires, or the user taps the countdown view to
 * skip, it goes to the login route if no uuid is stored under userInfo and to the main route
 * otherwise, then finishes itself. Tapping an advert that has a URL opens the web view route with
 * request code 100 and pauses the countdown. onActivityResult restarts the countdown on return.
 * Back presses go through a two-press exit guard.
 */
package com.evteren.jieyoulian.actiivty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.jieyoulian.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.RxUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CountDownView;
import com.evteren.library_base.widget.GlideImageLoaderGuide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AdvertActivity extends BaseActivity {
    private Banner banner;
    private CountDownView countDownView;
    private ProgressBar progress;
    private Disposable disposable;
    /**
     * Taken from the intent extra; null when the extra is absent.
     */
    private ArrayList<AdvertResponse> advertResponse;
    private ArrayList<String> imageUrl;
    /**
     * True during the two-second window after a first back press.
     */
    private boolean isExit;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.banner);
        countDownView = findViewById(R.id.count_down_view);
        progress = findViewById(R.id.progress);
        advertResponse = getIntent().getParcelableArrayListExtra("advertResponse");
    }

    @Override
    protected void initData() {
        imageUrl = new ArrayList<>();
        // URLs are added in list order, so banner position i matches advertResponse index i; with
        // no extra the banner gets an empty list.
        if (advertResponse != null) {
            for (AdvertResponse advertResponse : advertResponse) {
                imageUrl.add(advertResponse.getPath());
            }
        }
        banner.setImages(imageUrl)
                .setImageLoader(new GlideImageLoaderGuide())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .isAutoPlay(false)
                .start();
        countDownView.setmCountdownTime(6000);
        countDownView.startCountDown();
        // An empty uuid under userInfo is treated as not logged in, which sends the user to login.
        countDownView.setCountDownTimerListener(() -> {
            String token = SPUtil.read("userInfo", "uuid", "");
            if (TextUtils.isEmpty(token)) {
                ARouter.getInstance().build("/fourth/login/").navigation(this);
            } else {
                ARouter.getInstance().build("/main/mainactivity/").navigation();
            }
            AppManager.getAppManager().finishActivity(this);
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only adverts that carry a URL open the web view, and pausing the countdown keeps
                // this screen from navigating away while the page is open.
                if (advertResponse.size() > 0 && !TextUtils.isEmpty(advertResponse.get(position).getUrl())) {
                    String title = advertResponse.get(position).getTitle();
                    // Request code 100 ties this launch to the restart in onActivityResult.
                    ARouter.getInstance().build("/mine/webview/").
                            withString("title", title).
                            withString("url", advertResponse.get(position).getUrl()).
                            navigation(AdvertActivity.this, 100);
                    countDownView.pause();
                }

            }
        });

        // Skipping stops the timer first, then routes exactly as the countdown listener does.
        countDownView.setOnClickListener(view -> {
            countDownView.stop();
            String token = SPUtil.read("userInfo", "uuid", "");
            if (TextUtils.isEmpty(token)) {
                ARouter.getInstance().build("/fourth/login/").navigation(this);
            } else {
                ARouter.getInstance().build("/main/mainactivity/").navigation();
            }
            AppManager.getAppManager().finishActivity(this);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 100 resumes the countdown, whatever resultCode is.
        if (requestCode == 100) {
            countDownView.reStart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key runs the guard; no key is passed to super.onKeyDown, so the default
        // back handling does not run.
        if (keyCode == event.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A first press arms isExit and a two-second timer that clears it, and a second press
        // inside that window exits through AppManager. For example, presses at 0 s and 1.5 s exit,
        // while presses at 0 s and 2.5 s only show the prompt twice.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUitl.showShort("再按一次退出程序");
            disposable = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtils.io_main())
                    .subscribe(aLong -> isExit = false);
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and dropping the countdown view keeps its timer from triggering navigation
        // after destruction, and disposing the exit timer keeps it from writing isExit afterwards.
        if (countDownView != null) {
            countDownView.stop();
            countDownView = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
