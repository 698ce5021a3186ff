/*
 * Shows a points-mall screen under a transparent status bar, with a button that opens the mine
 * points-shop route through ARouter and a back area that finishes the activity. initData loads
 * nothing.
 */
package com.evteren.homepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.onemodule.R;

/**
 * 积分商城
 */
public class IntegralShopActivity extends BaseActivity implements View.OnClickListener{
    protected RelativeLayout rlBack;
    protected Button button;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar text over a transparent bar, with fitsSystemWindows off, so the layout
        // draws beneath the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         // The button and the back area share this listener, so the view id decides between
         // navigating away and finishing.
         if(v.getId() == R.id.button){
            ARouter.getInstance().build("/mineintegralshopactivity/").navigation();
         }else if(v.getId() == R.id.rl_back){
            finish();
         }
    }
}
