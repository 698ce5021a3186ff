/*
 * Shows a web page whose title and address come from routing extras, with JavaScript enabled and a
 * progress bar that stays visible until loading reports 100. The Autowired fields are filled by
 * ARouter injection in getLayoutId, and initView then reads them, so injection has to run first.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebviewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webview;
    private RelativeLayout rl_back;
    private TextView tv_title;

    @Autowired
    String title;
    @Autowired
    String url;
    private ProgressBar progress;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        rl_back = findViewById(R.id.rl_back);
        progress = findViewById(R.id.progress);
        rl_back.setOnClickListener(this);
        webview = findViewById(R.id.webview);


        WebSettings settings=webview.getSettings();
        // JavaScript is turned on before loadUrl, so scripts run from the first load.
        settings.setJavaScriptEnabled(true);//允许加载javascript脚本
        webview.setWebViewClient(new WebViewClient());

        //加载需要显示的网页
        webview.loadUrl(url);

        webview.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value below 100 shows the bar again, so a new navigation brings it back. At
                // 100, loading of network images is also allowed.
                if (newProgress == 100) {
                    progress.setVisibility(View.INVISIBLE);
                    settings.setBlockNetworkImage(false);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only rl_back registers this listener, so any click here means going back.
        finish();
    }

}
