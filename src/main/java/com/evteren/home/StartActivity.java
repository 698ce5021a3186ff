/*
 * Runs the launch splash screen: it shows a fixed image and, when a network connection exists,
 * leaves after three seconds for the guide screen on the first run or MainActivity afterwards.
 * Without a connection it shows a dialog offering system settings, quitting, or continuing anyway.
 * The pending launch is kept in launchTask so onPause can cancel it and the next onResume schedule
 * it again. A PreferenceStore flag records that the guide was reached, and saveChannel copies a
 * channel number from manifest metadata into the same store.
 */
package com.evteren.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.actiivty.GuideActivity;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.ToastUtils;

import handler.ResponseHandler;
import handler.ResultCallback;

import preference.PreferenceStore;

import java.util.List;

/**
 * Implements ResultCallback only to construct handler; all of its result methods are empty.
 */
public class StartActivity extends JzjBaseActivity implements ResultCallback {

    @Inject
    private ClickUtils publicMethod;
    @Inject
    private PreferenceStore shellRW;

    @BindView(R.id.openImgFirst)
    ImageView openImgFirst;

    private ResponseHandler handler = new ResponseHandler(this);

    private Runnable launchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        ButterKnife.bind(this);
        // Failures during setup or while showing the splash image are printed and swallowed, so
        // the screen still appears.
        try {
            publicMethod.init();
            showSplashImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. Each resume with a network connection posts a delayed
        // launch, which onPause removes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoConnectionDialog();
        } else {
            // 设置网络
            ClickUtils.setupNetwork(this);
            // 延迟三秒后进入下一界面
            openImgFirst.postDelayed(launchTask = new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread once the three seconds pass, unless onPause has
                    // removed it first.
                    launchNextScreen();

                }
            }, 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending launch, so leaving within three seconds opens nothing; the next
        // resume posts a new task and the full delay starts over.
        openImgFirst.removeCallbacks(launchTask);
    }

    private void showNoConnectionDialog() {
        AlertDialog.Builder lBuilder = new AlertDialog.Builder(this);
        // Cancelable, so back or a tap outside reaches the OnCancelListener below, which finishes
        // the activity.
        lBuilder.setCancelable(true);
        lBuilder.setMessage(R.string.no_connection);
        lBuilder.setTitle(R.string.no_connection_title);
        lBuilder.setPositiveButton(R.string.settings,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // API levels above 10 open the main settings screen, older ones the
                        // wireless settings; the splash finishes in both cases.
                        if (Build.VERSION.SDK_INT > 10) {
                            startActivity(new Intent(
                                    Settings.ACTION_SETTINGS));
                        } else {
                            startActivity(new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS));
                        }
                        StartActivity.this.finish();
                    }
                });
        lBuilder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StartActivity.this.finish();
                    }
                }
        );
        lBuilder.setNeutralButton(R.string.enter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues to the next screen despite the missing connection and shows a
                        // no-network toast.
                        launchNextScreen();
                        ToastUtils.show(StartActivity.this, "网络不可用");
                        StartActivity.this.finish();
                    }
                }
        );
        lBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                StartActivity.this.finish();
            }
        });
        lBuilder.show();
    }

    /**
     * The isFirst flag defaults to false and is set to true on the first launch, so true means the
     * guide was already reached. The first run writes the flag and opens GuideActivity; later runs
     * open MainActivity. Both paths finish the splash so back does not return to it.
     */
    public void launchNextScreen() {
        // 判断是否第一次进入
        if (shellRW.getBoolean("userInfo", "isFirst", false)) {
            // 进入主界面
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            //  保存信息
            shellRW.putBoolean("userInfo", "isFirst", true);
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    }


    private void showSplashImage() {
        try {
            openImgFirst.setImageResource(R.drawable.openimg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the channel as text under the addInfo group with key channel.
     */
    public void saveChannel() {
        int channel = readChannelFromManifest();
        shellRW.putString("addInfo", "channel", channel + "");
    }

    /**
     * Reads the integer JZJ_CHANNEL metadata from the manifest; a missing key yields
     * Bundle.getInt's default of 0, and the fixed fallback below is returned only when the package
     * lookup fails.
     */
    private int readChannelFromManifest() {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getInt("JZJ_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 881;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * All three result callbacks do nothing on this screen.
     */
    @Override
    public void onSuccess(BaseBean result, String requestCode) {

    }

    @Override
    public void onFailure(String errorCode, String errorMessage, String detailMessage, String requestCode) {

    }

    @Override
    public void onListResult(List<BaseBean> list, String requestCode) {

    }
}
