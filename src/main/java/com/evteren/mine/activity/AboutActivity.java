/*
 * Shows a static about screen with its title set in code. Each of its three clickable views either
 * closes the screen or opens the "/mine/webview/" route through ARouter, passing a title and a URL
 * as extras.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;

/**
 * There is nothing to load, so initData is empty and all setup happens in initView.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_server;
    private TextView tv_yinsi;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("关于星桥");
        rl_back.setOnClickListener(this);
        tv_server = findViewById(R.id.tv_server);
        tv_server.setOnClickListener(this);
        tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on view id. tv_server and tv_yinsi both open "/mine/webview/" and differ only
        // in the strings passed as the "title" and "url" extras.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_server) {
            ARouter.getInstance().build("/mine/webview/").withString("title", "《星桥服务协议》").
                    withString("url", "https://h5.xingqiao.example/#/user").navigation();

        } else  if (v.getId() == R.id.tv_yinsi) {
            ARouter.getInstance().build("/mine/webview/").withString("title", "《星桥隐私协议》").
                    withString("url", "https://h5.xingqiao.example/#/privacy").navigation();

        }
    }
}
