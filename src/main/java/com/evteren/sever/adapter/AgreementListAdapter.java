/*
 * Lists downloadable agreement templates and runs the pay-then-download flow when a row's circular
 * progress button is tapped. A paid item downloads at once unless the local file already exists.
 * An unpaid item first goes through a confirmation dialog that checks a cached points balance,
 * then a server call that deducts the points. Files are downloaded through OssUtils into a
 * per-user folder. On success the server is told, the row's download count goes up and the history
 * screen opens. The shared isDownLoading flag and each bar's Status together stop a second
 * download from starting while one is running.
 */
package com.evteren.sever.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.http.RetrofitClient;
import com.evteren.library_base.util.FastClickUtil;
import com.evteren.library_base.util.OssUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CircleProgressBar;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.bean.AgreementListResponse;
import com.evteren.sever.requestbody.AgreementDeductIntegralRequest;
import com.evteren.threemodule.R;
import com.kongzue.dialog.v3.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

/**
 * desc: agreement list adapter
 */
public class AgreementListAdapter extends BaseQuickAdapter<AgreementListResponse.RecordsBean, BaseViewHolder> {
    /**
     * Hosts the confirmation dialog and moves OSS download callbacks onto the UI thread.
     */
    BaseActivity activity;
    /**
     * One flag for the whole adapter. It is true from the start of a download until its success or
     * failure callback, so only one download runs at a time across all rows.
     */
    boolean isDownLoading;
    /**
     * Per-user download folder ending in "/": external files dir + "/download/agreement/" + the
     * stored user uuid.
     */
    private String filePath;

    public AgreementListAdapter(BaseActivity activity) {
        super(R.layout.item_agreement_list);
        this.activity = activity;
        // getExternalFilesDir can return null when shared storage is unavailable, and
        // requireNonNull then throws here, at construction time.
        filePath = Objects.requireNonNull(activity.getExternalFilesDir(null)).getPath() + "/download/agreement/" + SPUtil.read("userInfo", "uuid", "") + "/";
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementListResponse.RecordsBean item) {
        CircleProgressBar circleProgressBar = helper.getView(R.id.progress);
        // The bar's status mirrors payment: Finish for paid, Waiting for unpaid. setStatus and
        // onFailure later rely on this mapping.
        if (YesOrNo.Y.equals(item.getIsPay())) {
            circleProgressBar.setStatus(CircleProgressBar.Status.Finish);
        } else {
            circleProgressBar.setStatus(CircleProgressBar.Status.Waiting);
        }
        // The type is the text after the last dot of resourceId. For example, "docs/a.xlsx" gives
        // "xlsx" and shows the Excel icon. Any type other than xls/xlsx shows the Word icon.
        if (TextUtils.isEmpty(item.getResourceId())) {
        }else {
            String type=item.getResourceId().substring(item.getResourceId().lastIndexOf(".") + 1);
            if (TextUtils.equals("xlsx", type)||TextUtils.equals("xls", type)){
                ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.mipmap.icon_excel);
            }else if (TextUtils.equals("docx", type)||TextUtils.equals("doc", type)){
                ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.mipmap.icon_word);
            }else {
                ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.mipmap.icon_word);
            }
        }
        helper
                .setText(R.id.tv_name, item.getFileName())
                .setText(R.id.tv_integral, item.getScoreCount() + "积分")
                .setText(R.id.tv_down_num, "已下载" + item.getDownCount() + "次");

        //点击事件
        helper.addOnClickListener(R.id.ll_item);
        // The listener is replaced on every bind, so it always captures this row's item and bar.
        // FastClickUtil drops rapid repeat taps.
        circleProgressBar.setOnClickListener(v -> {
            if (!FastClickUtil.isFastClick()) {
                //判断是否已经支付过
                if (YesOrNo.Y.equals(item.getIsPay())) {
                    File file = new File(filePath);
                    // If the folder did not exist, no file can be in it yet, so the folder is
                    // created and the download starts without checking for the file.
                    if (!file.exists()) {
                        file.mkdirs();
                        setStatus(circleProgressBar, helper.getLayoutPosition(), true, item);
                    } else {
                        String resourceId = item.getResourceId();
                        // The extension keeps its dot, e.g. "docs/a.docx" gives ".docx". The file
                        // checked is fileName + extension, the same name downLoadFile saves under.
                        String extension = TextUtils.isEmpty(resourceId) || resourceId.lastIndexOf(".") < 0 ? "" : resourceId.substring(resourceId.lastIndexOf("."));
                        File wordFile = new File(filePath, item.getFileName() + extension);
                        if (wordFile.exists()) {
                            ToastUitl.showCustomViewToast("该文件已下载", "");
                        } else {
                            setStatus(circleProgressBar, helper.getLayoutPosition(), true, item);
                        }
                    }
                } else {
                    // Unpaid: the folder is made ready now so it exists if the user confirms in
                    // the dialog.
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The row position is taken at tap time and carried through to
                    // notifyItemChanged after the download.
                    showDialog(activity, item.getScoreCount(), circleProgressBar, helper.getLayoutPosition(), item);

                }
            }
        });
    }

    /**
     * The balance is read from the SPUtil cache once, when the dialog opens, and compared with the
     * item's cost when OK is pressed. The dialog cannot be cancelled by tapping outside it, and
     * both buttons dismiss it.
     */
    private void showDialog(BaseActivity activity, long integral, CircleProgressBar progressBar, int position, AgreementListResponse.RecordsBean item) {
        int balanceIntegral = SPUtil.read("integral", "integral", 0);
        CustomDialog.build(activity, R.layout.call_phone_dialog, (dialog, v) -> {
            TextView tv1 = v.findViewById(R.id.tv1);
            TextView tv2 = v.findViewById(R.id.tv2);
            tv1.setText("下载该文档需消耗" + integral + "积分");
            tv2.setText("是否确认下载?");
            TextView btnCancle = v.findViewById(R.id.btn_cancle);
            TextView btnOk = v.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(v1 -> {
                // For example, a balance of 50 with a cost of 80 shows the low-balance toast and
                // calls no server. A balance equal to the cost goes ahead.
                if (balanceIntegral < integral) {
                    ToastUitl.showCustomViewToast("积分余额不足", "无法下载模板");
                } else {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    setStatus(progressBar, position, false, item);
                }
                dialog.doDismiss();
            });
            btnCancle.setOnClickListener(view -> dialog.doDismiss());
        })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * Checks whether a download may start. It refuses if this bar is already Loading, if an unpaid
     * request hits a bar already at Finish, or if any download is running. Paid items go straight
     * to Loading and download. Unpaid items first call deductIntegral.
     */
    private void setStatus(CircleProgressBar progressBar, int position, boolean isPaid, AgreementListResponse.RecordsBean item) {
        CircleProgressBar.Status status = progressBar.getStatus();
        if (status.equals(CircleProgressBar.Status.Loading)) {
            ToastUitl.showCustomViewToast("正在下载中", "请稍后");
            return;
        }
        // A bar at Finish means the item is already paid, so an unpaid request for it is refused
        // with the "already downloaded" toast.
        if (!isPaid && status.equals(CircleProgressBar.Status.Finish)) {
            ToastUitl.showCustomViewToast("该文件已下载", "");
            return;
        }
        // isDownLoading is set when a file download starts.
        if (isDownLoading) {
            ToastUitl.showCustomViewToast("正在下载中", "请稍后");
            return;
        }
        // Points are deducted on the server first, and only a true response counts as paid.
        if (!isPaid) {
            AgreementDeductIntegralRequest request = new AgreementDeductIntegralRequest();
            request.setLibraryId(item.getId());
            RetrofitClient.getInstance().getRetrofit().create(ServeApiService.class)
                    .deductIntegral(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultObserver<Boolean>() {
                        @Override
                        public void onSuccess(BaseResponse<Boolean> baseResponse) {
                            // Null or false data is treated as insufficient balance, and the item
                            // stays unpaid.
                            if (baseResponse.getData() != null && baseResponse.getData()) {
                                // The item is marked paid locally before the download. A later
                                // bind then shows Finish, and a failed download resets the bar to
                                // Finish, so a retry skips payment.
                                item.setIsPay(YesOrNo.Y);
                                progressBar.setStatus(CircleProgressBar.Status.Loading);
                                // isPaid is false here, so the success handler shows the
                                // points-deducted toast.
                                downLoadFile(progressBar, item, position, isPaid);
                                // The cached balance is refreshed after the deduction, alongside
                                // the download, so the next dialog compares against the server's
                                // balance.
                                RetrofitClient.getInstance().getRetrofit().create(ServeApiService.class)
                                        .getUserAuthenticationInfo()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new DefaultObserver<UserAuthenticationResponseBean>() {
                                            @Override
                                            public void onSuccess(BaseResponse<UserAuthenticationResponseBean> baseResponse) {
                                                UserAuthenticationResponseBean responseBean = baseResponse.getData();
                                                if (responseBean != null) {
                                                    SPUtil.write("integral", "integral", responseBean.getUserAccount().getIntegral());
                                                }
                                            }

                                            @Override
                                            public void onErrors(String msg) {
                                            }
                                        });
                            } else {
                                ToastUitl.showCustomViewToast("积分余额不足", "无法下载模板");
                            }
                        }
                        @Override
                        public void onErrors(String msg) {
                            // A failed deduction call leaves both the item and the bar unchanged,
                            // so the user can tap again.
                            ToastUitl.showCustomViewToast("下载失败", msg);
                        }
                    });
        } else {
            progressBar.setStatus(CircleProgressBar.Status.Loading);
            downLoadFile(progressBar, item, position, isPaid);

        }
    }

    /**
     * @param required 是否已支付过，未支付时下载成功后提示扣除的积分
     */
    private void downLoadFile(CircleProgressBar progressBar, AgreementListResponse.RecordsBean item, int position, boolean required) {
        // The OSS object key is the last path segment of resourceId, and the local name is the
        // item's fileName plus that key's extension. For example, "docs/abc.docx" uses the key
        // "abc.docx" and saves as fileName + ".docx".
        String fileAddress = item.getResourceId();
        String fileName = fileAddress.substring(fileAddress.lastIndexOf("/") + 1);
        if (!TextUtils.isEmpty(fileAddress)) {
            // The flag is set before the asynchronous call so taps on other rows are refused at
            // once.
            isDownLoading = true;
            OssUtils.getInstance().downloadFile(fileName, filePath, item.getFileName() + fileName.substring(fileName.lastIndexOf(".")), new OssUtils.DownloadListener() {
                @Override
                public void onSuccess() {
                    // Each listener callback updates views and the shared flag inside
                    // runOnUiThread.
                    activity.runOnUiThread(() -> {
                        isDownLoading = false;
                        progressBar.setProgress(0);
                        progressBar.setStatus(CircleProgressBar.Status.Finish);
                        // The server is told the download finished. The count update and the
                        // navigation happen only after it replies with success.
                        AgreementDeductIntegralRequest request = new AgreementDeductIntegralRequest();
                        request.setLibraryId(item.getId());
                        RetrofitClient.getInstance().getRetrofit().create(ServeApiService.class)
                                .downLoadOverSendToService(request)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new DefaultObserver<Boolean>() {
                                    @Override
                                    public void onSuccess(BaseResponse<Boolean> baseResponse) {
                                        //判断是否已经支付过
                                        if (!required) {
                                            ToastUitl.showCustomViewToast("下载成功", "积分-" + item.getScoreCount());
                                        }
                                        // The count is bumped locally and only this row is
                                        // redrawn, instead of reloading the list.
                                        long c = item.getDownCount() + 1;
                                        item.setDownCount(c);
                                        notifyItemChanged(position);
                                        ARouter.getInstance().build("/serve/agreementboardhistorylist/").navigation();
                                    }

                                    @Override
                                    public void onErrors(String msg) {
                                        ToastUitl.showShort(msg);
                                    }
                                });
                    });
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {
                    activity.runOnUiThread(() -> {
                        // The percentage is computed in long before the int cast. For example, 300
                        // of 1200 bytes gives 25.
                        progressBar.setProgress((int) (currentSize * 100 / totalSize));
                        isDownLoading = true;
                    });

                }

                @Override
                public void onFailure() {
                    activity.runOnUiThread(() -> {
                        ToastUitl.showCustomViewToast("下载失败", "请重新下载");
                        isDownLoading = false;
                        progressBar.setProgress(0);
                        // After a failure the bar goes back to the state that matches payment:
                        // Finish for a paid item, so a retry downloads without paying, and Waiting
                        // otherwise.
                        if (YesOrNo.Y.equals(item.getIsPay())) {
                            progressBar.setStatus(CircleProgressBar.Status.Finish);
                        } else {
                            progressBar.setStatus(CircleProgressBar.Status.Waiting);
                        }
                    });
                }
            });
        }

    }
}
