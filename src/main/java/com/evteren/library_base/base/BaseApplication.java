/*
 * Application that keeps a static reference to itself, sets app-wide defaults for
 * SmartRefreshLayout and starts the X5 web core. The refresh defaults are set in a static block,
 * so they are in place before any refresh layout is built. The X5 result is written to a shared
 * constant that other code can read.
 */
package com.evteren.library_base.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evteren.library_base.R;
import com.evteren.library_base.constants.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.QbSdk;

public class BaseApplication extends Application {

    private static BaseApplication application;


    // 注意：
    // 1. 设置全局的Header构建器
    // 2. 设置全局的Footer构建器



    static {
        // This initializer is applied to each SmartRefreshLayout as it is built, giving every list
        // the same content locking, 5 second auto finish and manual load-more.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                //加载更多时禁止操作内容
                layout.setDisableContentWhenLoading(true);
                //刷新时禁止操作内容
                layout.setDisableContentWhenRefresh(true);
                //5秒后结束刷新和加载
                layout.finishRefresh(5000);
                layout.finishLoadMore(5000);
                //是否启用自动加载更多
                layout.setEnableAutoLoadMore(false);
                //加载更多
                layout.setEnableLoadMore(true);
                layout.setPrimaryColorsId(R.color.f5f5f5, R.color.black);//全局设置主题颜色
            }
        });

        // Header and footer creators are global too, so a layout without its own header or footer
        // gets the classic styles.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new ClassicsHeader(context);//指定为经典Header
        });



        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first, so getApplication returns null only before this runs.
        application = this;

        KLog.init(false, "jzj");


        // Allows the X5 core to be downloaded over mobile data as well as over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        //x5内核初始化接口
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            // Arrives asynchronously with true when X5 loaded and false when it fell back. Until
            // then the constant keeps its prior value.
            @Override

            public void onViewInitFinished(boolean arg0) {

                //x5內核初始化完成回调接口，有可能特殊情况下x5内核加载失败，切换到系统内核。

                Constants.X5WebViewInit=arg0;

            }

            @Override

            public void onCoreInitFinished() {

            }

        });

    }

    /**
     * Static access to the running application, used for example as the navigation context in the
     * observers.
     */
    public static BaseApplication getApplication() {
        return application;
    }
}
