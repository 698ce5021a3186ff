/*
 * Shows a hint layout with two actions: its linked area opens the service and privacy agreement
 * page in the web view route, and its confirm button moves on. Confirming stores isFirst as true,
 * forwards the adverts from the intent unchanged to GuideActivity, and finishes. Back presses use
 * a two-press exit guard.
 */
package com.evteren.jieyoulian.actiivty;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.jieyoulian.R;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.RxUtils;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class HintActivity extends BaseActivity implements View.OnClickListener {
    private Disposable disposable;
    private boolean isExit;
    protected Button btnConfirm;
    protected LinearLayout llHint;
    private ArrayList<AdvertResponse> advertResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hint;
    }

    @Override
    public void initView() {
        // Read first so that onClick can hand the list on; it may be null and is passed along as
        // it is.
        advertResponse = getIntent().getParcelableArrayListExtra("advertResponse");
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        llHint = findViewById(R.id.ll_hint);
        llHint.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // The flag is saved before leaving, since this activity finishes right after starting
            // the guide.
            SharedPreferenceUtils.getInstance().putBoolean("isFirst", true);
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("advertResponse", advertResponse);
            startActivity(intent);
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.ll_hint) {
            // Opens the agreement page without a request code, so this screen keeps no record of
            // whether it was viewed.
            ARouter.getInstance().build("/mine/webview/").
                    withString("title", "《示例服务协议》与《示例隐私协议》").
                    withString("url", "https://h5.service.example/#/privacyAndUsers").
                    navigation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the guard, and no key is passed to super.onKeyDown.
        if (keyCode == event.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A press at 0 s shows the prompt and arms isExit, and a second press before the
        // two-second timer clears it exits through AppManager.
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
    public void onDestroy() {
        super.onDestroy();
        // Disposing the timer keeps the isExit reset from firing after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
