/*
 * BaseActivity drives this screen: getLayoutId supplies the layout, initView wires the four
 * clickable views to this activity, and initData does nothing. Every tap goes through onClick,
 * which picks the action by view id. The scan entry first asks for permissions, then opens the
 * zxing CaptureActivity for a result. onActivityResult passes the decoded text through ARouter to
 * either a web page or a person page.
 */
package com.evteren.addressbook.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.twomodule.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 添加好友: search a friend by phone number or name, show my own QR code, or scan someone's QR
 * code (it holds that user's uuid) to open their person page, where the friend request is sent.
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult checks this code to tell the scanner's answer apart from any other result
     * this activity receives.
     */
    public static final int REQUEST_CODE_SCAN = 101;

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected View rlSearch;
    protected View llMyQrcode;
    protected View llScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("添加好友");
        rlSearch = findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);
        llMyQrcode = findViewById(R.id.ll_my_qrcode);
        llMyQrcode.setOnClickListener(this);
        llScan = findViewById(R.id.ll_scan);
        llScan.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_search) {
            startActivity(new Intent(mContext, SearchFriendActivity.class));
        } else if (v.getId() == R.id.ll_my_qrcode) {
            startActivity(new Intent(mContext, QRCodeActivity.class));
        } else if (v.getId() == R.id.ll_scan) {
            checkPermission();
        }
    }

    /**
     * Scanning needs the camera and storage; nothing happens when they are refused.
     */
    private void checkPermission() {
        // RxPermissions emits one Boolean for the whole request, and it is true only when all
        // three permissions are granted.
        new RxPermissions(this).request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            toScan();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void toScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // The scanner beeps and vibrates on success and decodes barcodes as well as QR codes. Its
        // frame and scan line are drawn in the app's blue, and the scan area is not full screen.
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.an_blue);
        config.setScanLineColor(R.color.an_blue);
        config.setFullScreenScan(false);
        // "zxingConfig" is the extra key under which the library's CaptureActivity looks for its
        // settings.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started by this screen is read. A cancelled scan, or a result
        // with no intent, leads nowhere.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            // "codedContent" is the key under which the scanner returns the decoded text.
            String content = data.getStringExtra("codedContent");
            if (content == null) {
                return;
            }
            // Same reading as the IM page's scanner: a link opens in the web view, anything else is
            // a user's uuid (the code QRCodeActivity shows).
            if (content.contains("http")) {
                // The test is a plain substring match, so any text containing "http" anywhere
                // opens as a page. A code holding "abc123" goes to the person page as adverseUuid.
                ARouter.getInstance().build("/mine/webview/")
                        .withString("title", "网页")
                        .withString("url", content)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/PersonCenter/")
                        .withString("adverseUuid", content)
                        .navigation();
            }
        }
    }
}
