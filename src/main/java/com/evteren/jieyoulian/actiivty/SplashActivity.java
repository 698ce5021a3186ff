/*
 * Drives the launch screen: one second after start it asks for storage and location permissions,
 * fetches the entry-page advert list through the presenter, then decides where to go. goToNext may
 * first ask the user to enable notifications, and turnToNext picks the hint, advert, login or main
 * screen from the saved "isFirst" flag, the advert list and the stored uuid. The advert list is
 * shared state. When it is null, a permission grant triggers a fetch; once set, a grant moves
 * straight on. onRestart repeats the permission step after the user returns from a settings page.
 * A double back press within two seconds exits the app.
 */
package com.evteren.jieyoulian.actiivty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.addressbook.bean.request.AdvertRequest;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.addressbook.contract.SplashContract;
import com.evteren.addressbook.present.SplashPresenter;
import com.evteren.jieyoulian.R;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.RxUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 类描述：启动界面
 */


public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements SplashContract.View {


    private ImageView ivlogo;
    private TextView tvname;
    private MyHandler mHandler;
    /**
     * Null means no advert result has been stored yet, which makes a permission grant start a
     * fetch. An empty list is treated the same as having no advert when routing.
     */
    private ArrayList<AdvertResponse> advertResponse;
    //退出的时候再提示一次
    private boolean isExit;
    private Disposable disposable;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        ivlogo = (ImageView) findViewById(R.id.iv_logo);
        tvname = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        super.initData();
        // The delayed message 1 starts the permission step after 1000 ms. onDestroy drops it if
        // the screen closes first.
        mHandler = new MyHandler(this, presenter);
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from a settings page opened by one of the dialogs, so
        // permissions are checked again and the flow continues.
        requestPermission(this);
    }

    private void requestPermission(BaseActivity baseActivity) {
        PermissionUtils.applicationPermissions(baseActivity, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // Only the first grant fetches adverts; navigation then continues through
                // hideLoading. Later grants, once a list is held, go straight to goToNext.
                if (advertResponse == null) {
                    if (presenter != null) {
                        presenter.getAdvertData(new AdvertRequest("entryPage"));
                    }
                } else {
                    goToNext();
                }
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                List<String> permissionNames = Permission.transformText(context, permissions);
                MessageDialog.build(baseActivity)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton("确定", (baseDialog, v) -> {
                            // Sends the user to the app's permission page without navigating; on
                            // return onRestart asks again.
                            PermissionUtils permissionUtils = new PermissionUtils(SplashActivity.this, getPackageName());
                            permissionUtils.jumpPermissionPage();
                            return false;
                        })
                        .setCancelButton("取消", (baseDialog, v) -> {
                            // Declining still continues the launch flow without the permissions.
                            goToNext();
                            return false;
                        }).show();
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText(context, permissions);
                MessageDialog.build(SplashActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((baseDialog, v) -> {
                            // Continues the pending permission request through the executor once
                            // the user confirms.
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void hideLoading() {
        // Ending the loading state is the cue to leave the splash, so every hideLoading call goes
        // to goToNext.
        goToNext();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getAdvertData(ArrayList<AdvertResponse> advertResponse) {
        this.advertResponse = advertResponse;
    }

    private void goToNext() {
        // The stored flag set by the "下一次" button skips the notification check on later launches.
        if (SPUtil.read("userInfo", "ISDeniedNotification", false)) {
            turnToNext();
        } else {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                turnToNext();
            } else {
                // The dialog cannot be dismissed without a choice. The OK button opens
                // notification settings and does not navigate; the flow resumes through onRestart.
                MessageDialog.build(this)
                        .setTitle("授权通知")
                        .setMessage("需要打开通知栏接收通知消息")
                        .setOkButton("确定", (baseDialog, v) -> {
                            PermissionUtils permissionUtils = new PermissionUtils(this, getPackageName());
                            permissionUtils.goToNotificationSetting(this);
                            return false;
                        })
                        .setCancelButton("下一次", (baseDialog, v) -> {
                            SPUtil.write("userInfo", "ISDeniedNotification", true);
                            turnToNext();
                            return false;
                        })
                        .setCancelable(false)
                        .show();
            }
        }
    }

    public void turnToNext() {
        // Defaults to false when never written, so a fresh install takes the HintActivity branch
        // and carries the advert list, which may still be null.
        boolean isFirst = SharedPreferenceUtils.getInstance().getBoolean("isFirst", false);
        String uuid = SPUtil.read("userInfo", "uuid", "");
        if (isFirst) {
            // Example: isFirst true and a list of 2 adverts opens AdvertActivity. With a null or
            // empty list, an empty uuid opens the login route and any stored uuid opens the main
            // route. Every branch finishes this screen.
            if (advertResponse != null && advertResponse.size() > 0) {
                Intent advertActivity = new Intent(this, AdvertActivity.class);
                advertActivity.putExtra("advertResponse", advertResponse);
                startActivity(advertActivity);
                AppManager.getAppManager().finishActivity(this);
            } else {
                if (TextUtils.isEmpty(uuid)) {
                    ARouter.getInstance().build("/fourth/login/").navigation(this);
                } else {
                    ARouter.getInstance().build("/main/mainactivity/").navigation();
                }
                AppManager.getAppManager().finishActivity(this);
            }
        } else {
            Intent hintActivity = new Intent(this, HintActivity.class);
            hintActivity.putExtra("advertResponse", advertResponse);
            startActivity(hintActivity);
            AppManager.getAppManager().finishActivity(this);
        }
    }

    private class MyHandler extends Handler {
        /**
         * Holds the activity weakly so a pending delayed message does not keep a closed screen
         * reachable; handleMessage checks for null before use.
         */
        private final WeakReference<BaseActivity> mWeakReference;

        public MyHandler(BaseActivity activity, SplashPresenter presenter) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    BaseActivity baseActivity = mWeakReference.get();
                    if (baseActivity != null) {
                        requestPermission(baseActivity);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
            case KeyEvent.KEYCODE_MENU:
                return false;
        }
        return false;
    }

    private void exitBy2Click() {

        // The first press arms isExit and starts a 2-second timer that clears it. A second press
        // while it is armed exits the app; a press after the timer resets starts over.
        if (!isExit) {
            isExit = true;
            ToastUitl.showShort("再按一次退出程序");
            disposable = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtils.io_main())
                    .subscribe(aLong -> isExit = false);
        } else {

            AppManager.getAppManager().AppExit(this, false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears the pending delayed message so requestPermission cannot run after the screen
            // is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (disposable != null) {
            // Stops the exit-window timer so its callback does not run after destruction.
            disposable.dispose();
        }
    }
}
