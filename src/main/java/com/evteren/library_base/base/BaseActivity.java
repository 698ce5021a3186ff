/*
 * Base activity that fixes the setup order for every screen. It registers itself with the app
 * manager, strips the title, locks portrait and styles the system bars, then inflates the layout
 * from getLayoutId and calls initView and initData. Subclasses annotated with BindEventBus are
 * registered on the event bus between inflation and initView, and unregistered in onDestroy.
 */
package com.evteren.library_base.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.R;
import com.evteren.library_base.annotation.BindEventBus;
import com.evteren.library_base.receiver.NetworkChangeReceiver;
import com.evteren.library_base.util.EventBusHelper;

public abstract class BaseActivity extends AppCompatActivity {


    public Context mContext;
    private NetworkChangeReceiver receiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been added.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        mContext = this;

        // The annotation is read on the runtime class, so only the concrete subclass needs it. The
        // same check in onDestroy keeps registration and unregistration paired.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.register(this);
        }

        initView();
        initData();
    }

    /**
     * 在创建View之前的操作
     */
    private void doBeforeSetcontentView() {
        AppManager.getAppManager().addActivity(this);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        initImmersionBar();

    }

    /**
     * Subclasses may override this to style the bars differently. It runs before the layout is
     * set.
     */
    protected void initImmersionBar() {

        ImmersionBar immersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(true);//使用该属性,必须指定状态栏颜色   不然状态栏为透明色

        //Android 5.x 导航栏使用黑色，其余版本使用白色
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            immersionBar.navigationBarColor(R.color.black);
        } else {
            immersionBar.navigationBarColor(R.color.white);
        }
        immersionBar.fullScreen(false).init();
    }


    /// 注册广播监听网络变化
    private void registerNetworkChangeReceiver() {
        receiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // receiver is non-null only after registerNetworkChangeReceiver has run, so activities
        // that never registered skip unregisterReceiver, which throws for an unknown receiver.
        // Nulling it prevents a second unregister.
        if (receiver!=null){
            this.unregisterReceiver(receiver);
            receiver.onDestroy();
            receiver=null;
        }

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.unregister(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Called from onCreate after initView, so views are already bound when data loading starts.
     */
    protected abstract void initData();
}
