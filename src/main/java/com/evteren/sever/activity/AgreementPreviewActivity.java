/*
 * Shows an agreement document in a Tencent X5 WebView and offers to download its source file into
 * a per-user folder under the app's external files directory. When the page finishes loading, the
 * download bar is shown or hidden depending on whether the record is paid and whether the file is
 * already on disk. An unpaid record goes through a confirmation dialog and a point deduction on
 * the presenter. The deductIntegral callback then marks the record paid and starts downFile. After
 * a successful download the presenter reports it, and a successful reply sets downCountUpdate, so
 * leaving by the back button or back key returns result code 100.
 */
package com.evteren.sever.activity;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.util.OssUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.sever.bean.AgreementListResponse;
import com.evteren.sever.constract.AgreementPreviewConstract;
import com.evteren.sever.present.AgreementPreviewPresenter;
import com.evteren.sever.requestbody.AgreementDeductIntegralRequest;
import com.evteren.threemodule.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeCompat;

public class AgreementPreviewActivity extends BaseMVPActivity<AgreementPreviewPresenter> implements View.OnClickListener, AgreementPreviewConstract.View {

    protected TextView tvTitle;
    protected ProgressBar progress;
    protected WebView webview;
    protected TextView tvDown;
    protected ImageView ivDown;
    protected RelativeLayout rlBack;
    protected LinearLayout llDown;

    @Override
    public int getLayoutId() {
        // ARouter fills title, url, downLoadUrl and bean from the intent here, and initView and
        // initData read those fields afterwards.
        ARouter.getInstance().inject(this);
        return R.layout.activity_agreement_preview;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        webview = findViewById(R.id.webview);
        progress = findViewById(R.id.progress);
        tvDown = findViewById(R.id.tv_down);
        ivDown = findViewById(R.id.iv_down);
        llDown = (LinearLayout) findViewById(R.id.ll_down);
        tvTitle.setText(title);
        llDown.setOnClickListener(this);
        // The folder is scoped by the cached user uuid, so uuid "u1" gives "<external
        // files>/download/agreement/u1/"; requireNonNull throws if getExternalFilesDir returns
        // null.
        filePath = Objects.requireNonNull(getExternalFilesDir(null)).getPath() + "/download/agreement/"
                + SPUtil.read("userInfo", "uuid","") + "/";
    }

    @Override
    protected void initData() {
        super.initData();
        final WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The button state is decided only at 100 percent; until then the progress bar
                // stays visible and the download bar keeps its layout default.
                if (newProgress == 100) {
                    progress.setVisibility(View.INVISIBLE);
                    settings.setBlockNetworkImage(false);
                    if (YesOrNo.Y.equals(bean.getIsPay())){
                        File file = new File(filePath);
                        // A missing folder means nothing has been downloaded yet, so the folder is
                        // created and the bar is shown without looking for the file.
                        if (!file.exists()) {
                            file.mkdirs();
                            llDown.setVisibility(View.VISIBLE);
                            tvDown.setText("下载文档 ");
                            ivDown.setVisibility(View.VISIBLE);
                        }else {
                            // The local name is the record's file name plus the extension after
                            // the last dot of resourceId, so fileName "Lease" and resourceId
                            // "docs/a.pdf" give "Lease.pdf"; a resourceId with no dot makes
                            // substring(-1) throw.
                            File file1 = new File(filePath, bean.getFileName() + bean.getResourceId().substring(bean.getResourceId().lastIndexOf(".")));
                            if (file1.exists()) {
                                llDown.setVisibility(View.GONE);
                            } else {
                                llDown.setVisibility(View.VISIBLE);
                                tvDown.setText("下载文档 ");
                                ivDown.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // An unpaid record always shows the bar, with its point cost added to the
                        // label.
                        llDown.setVisibility(View.VISIBLE);
                        tvDown.setText("下载文档 (" + bean.getScoreCount() + "积分) ");
                        ivDown.setVisibility(View.VISIBLE);
                    }
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected AgreementPreviewPresenter createPresenter() {
        return new AgreementPreviewPresenter();
    }

    @Override
    public Resources getResources() {
        // Applies AutoSize density conversion to the global resources on every call, so views
        // inflated here keep the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            // Result code 100 tells the caller that a download was recorded on the server.
            if (downCountUpdate) {
                setResult(100);
            }
            AppManager.getAppManager().finishActivity(this);
        } else if (view.getId() == R.id.ll_down) {
            if (YesOrNo.Y.equals(bean.getIsPay())){
                // isPay remembers whether the record was already paid when the download began, so
                // onSuccess shows the points-spent toast only for a fresh purchase.
                isPay = true;
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                    downFile();
                } else {
                    File file1 = new File(filePath, bean.getFileName() + bean.getResourceId().substring(bean.getResourceId().lastIndexOf(".")));
                    if (file1.exists()) {
                        ToastUitl.showCustomViewToast("该文件已下载", "");
                    } else {
                        downFile();
                    }
                }
            }else {
                isPay = false;
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // No download starts here for an unpaid record; it begins only after the dialog's
                // confirm leads to a successful deduction.
                showDialog();
            }
        }
    }


    /**
     * Record being previewed, injected from the "bean" extra; its isPay is switched to Y after a
     * successful deduction.
     */
    AgreementListResponse.RecordsBean bean;

    /**
     * Set once the server accepts the download report, and read on back navigation to return
     * result 100.
     */
    private boolean downCountUpdate;
    private String filePath;
    String downLoadUrl;  //下载地址
    private boolean isPay;   //是否已支付


    // 标题
    String title;
    // webView加载路径
    String url;

    private void showDialog() {
        // The point balance is read from the cache once, when the dialog is built, so confirm
        // compares against that snapshot; getUserAuthenticationInfo refreshes the cache after each
        // deduction.
        final int read = SPUtil.read("integral", "integral", 0);
        CustomDialog.build(this, R.layout.call_phone_dialog, (dialog, v) -> {
            TextView tv1 = v.findViewById(R.id.tv1);
            TextView tv2 = v.findViewById(R.id.tv2);
            TextView btn_cancle = v.findViewById(R.id.btn_cancle);

            tv1.setText("下载该文档需消耗" + bean.getScoreCount() + "积分");
            tv2.setText("是否确认下载?");
            TextView btn_ok = v.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(v1 -> {
                // This local check only decides whether the request is sent; the server's reply in
                // deductIntegral decides whether the download runs. The dialog is dismissed in
                // both branches.
                if (read < bean.getScoreCount()) {
                    ToastUitl.showCustomViewToast("积分余额不足", "无法下载模板");
                } else {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    AgreementDeductIntegralRequest request = new AgreementDeductIntegralRequest();
                    request.setLibraryId(bean.getId());
                    presenter.deductIntegral(request);
                }
                dialog.doDismiss();
            });
            btn_cancle.setOnClickListener(v12 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Re-enables the download bar that downFile disables, so it can be tapped again after a
        // request finishes.
        llDown.setEnabled(true);
    }

    private void downFile() {
        llDown.setEnabled(false);
        ivDown.setVisibility(View.GONE);
        String resourceId = bean.getResourceId();

        // The OSS object key is the part of resourceId after the last slash, so "docs/a.pdf"
        // becomes "a.pdf", and the saved name reuses its extension.
        String substring = resourceId.substring(resourceId.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(resourceId)) {
            OssUtils.getInstance().downloadFile(substring, filePath, bean.getFileName() + substring.substring(substring.lastIndexOf(".")), new OssUtils.DownloadListener() {
                @Override
                public void onSuccess() {
                    // The listener callbacks are posted to the UI thread because they change
                    // views.
                    runOnUiThread(() -> {
                        llDown.setEnabled(true);
                        llDown.setVisibility(View.GONE);
                        if (!isPay){
                            ToastUitl.showCustomViewToast("下载成功", "积分-" + bean.getScoreCount());
                        }
                        AgreementDeductIntegralRequest request = new AgreementDeductIntegralRequest();
                        request.setLibraryId(bean.getId());
                        // Reports the finished download to the server; the reply arrives in
                        // downLoadOverSendToService.
                        presenter.downLoadOverSendToService(request);
                    });

                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    // The percentage is truncated to an integer, so 512 of 2048 bytes shows 25; a
                    // totalSize of 0 would throw an ArithmeticException.
                    runOnUiThread(() -> tvDown.setText("下载中 (" + (int) (currentSize * 100L / totalSize) + "%) "));
                }

                @Override
                public void onFailure() {
                    runOnUiThread(() -> {
                        ToastUitl.showCustomViewToast("下载失败", "请重新下载");
                        llDown.setEnabled(true);
                        // Restores the label that matches the record's paid state, so an unpaid
                        // record shows its point cost again.
                        if (YesOrNo.Y.equals(bean.getIsPay())){
                            tvDown.setText("下载文档 ");
                            ivDown.setVisibility(View.VISIBLE);
                        }else {
                            tvDown.setText("下载文档 (" + bean.getScoreCount() + "积分) ");
                            ivDown.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void deductIntegral(Boolean success) {
        // A null reply counts as failure.
        if (success != null && success) {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Refreshes the user info so the cached balance reflects the deduction. The record is
            // marked paid before downFile, so a retry after a failed download skips the dialog.
            presenter.getUserAuthenticationInfo();
            bean.setIsPay(YesOrNo.Y);
            downFile();
        } else {
            ToastUitl.showCustomViewToast("积分余额不足", "无法下载模板");
        }
    }

    @Override
    public void getUserAuthenticationInfo(UserAuthenticationResponseBean result) {
        if (result != null) {
            // Written under the same keys that showDialog reads.
            SPUtil.write("integral","integral",result.getUserAccount().getIntegral());
        }
    }

    @Override
    public void downLoadOverSendToService(Boolean success) {
        if (success != null && success){
            downCountUpdate = true;
            // Opens the download history list route after the server has recorded the download.
            ARouter.getInstance().build("/serve/agreementboardhistorylist/").navigation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result before the default handling closes the activity, matching the back
        // button in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK && downCountUpdate) {
            setResult(100);
        }
        return super.onKeyDown(keyCode, event);
    }
}
