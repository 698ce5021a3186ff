/*
 * Lists the agreement documents already downloaded for the current user and lets the user open,
 * delete or share one. initView builds the per-user download folder path. initData scans that
 * folder on a background thread and hands the sorted entries to the adapter on the UI thread.
 * Tapping the right title entry toggles a share mode in which rows show checkboxes, swiping is
 * blocked and a share button appears; the checked row's index is kept in currentPosition, and
 * delete and share both rebuild the file path from parentPath plus the row's name and type.
 */
package com.evteren.sever.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ShareUtils;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.SlideRecyclerView;
import com.evteren.sever.adapter.AgreementHisListAdapter;
import com.evteren.sever.bean.AgreementHisListResponse;
import com.evteren.sever.bean.FileComparator;
import com.evteren.threemodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 协议模板下载历史列表页
 */
public class AgreementBoardDownHisListActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected SlideRecyclerView recyclerview;
    protected TextView tvShare;
    /**
     * Entries read from disk by the background scan. Once the folder is non-empty, the same list
     * is handed to the adapter with setNewData.
     */
    private List<AgreementHisListResponse> allList = new ArrayList<>();
    private AgreementHisListAdapter mAdapter;
    /**
     * True while share mode is on, with checkboxes visible and row clicks and sliding disabled.
     */
    private boolean isClickShare;
    /**
     * Folder holding this user's downloads, ending in a slash; every file operation here resolves
     * names against it.
     */
    private String parentPath;
    private View noDataView;
    /**
     * Index of the row checked for sharing, or -1 when none is checked; row deletions shift it.
     */
    private int currentPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_down_his_list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        //下载路径xxx/download/agreement
        parentPath = Objects.requireNonNull(getExternalFilesDir(null))
                .getPath() + "/download/agreement/" + SPUtil.read("userInfo", "uuid", "") + "/";
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        tvShare = findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);
        tvTitle.setText("下载历史");
        tvRight.setText("分享");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new AgreementHisListAdapter(this);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setEnableItemClick(true);
        noDataView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Delete asks for confirmation first; on OK the file is removed from disk and from the
            // list, and the share selection is adjusted.
            if (view.getId() == R.id.tv_delete) {
                MessageDialog.build(this)
                        .setTitle("提示")
                        .setMessage("确认删除该文档么?")
                        .setOkButton("确定", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                //删除本地文件
                                List<AgreementHisListResponse> data = mAdapter.getData();
                                // Reads the row before mAdapter.remove so the file name and type
                                // still refer to the tapped entry.
                                AgreementHisListResponse agreementHisListResponse = data.get(position);
                                File file = new File(parentPath, agreementHisListResponse.getFileName() + "." + agreementHisListResponse.getFileType());
                                file.delete();
                                mAdapter.remove(position);
                                // Keeps the checked index pointing at the same file: with row 3
                                // checked, deleting row 1 moves it to 2, deleting row 3 clears it
                                // to -1, and deleting row 5 leaves it at 3.
                                if (currentPosition == position) {
                                    currentPosition = -1;
                                } else if (currentPosition > position) {
                                    currentPosition--;
                                }
                                mAdapter.setCurrentPosition(currentPosition);
                                // The remaining size decides whether the share entry stays visible
                                // or the empty view replaces the list.
                                if (data.size() > 0) {
                                    rlTvRight.setVisibility(View.VISIBLE);
                                } else {
                                    rlTvRight.setVisibility(View.INVISIBLE);
                                    mAdapter.setEmptyView(noDataView);
                                }
                                return false;
                            }
                        })
                        .setCancelButton("取消", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                return false;
                            }
                        })
                        .show();
            } else if (view.getId() == R.id.rl_cb) {
                mAdapter.setCurrentPosition(position);
                currentPosition = position;
            } else if (view.getId() == R.id.ll_item) {
                //打开 x5Webview
                AgreementHisListResponse bean = (AgreementHisListResponse) adapter.getData().get(position);
                ARouter.getInstance().build("/mine/x5webview/")
                        .withString("title", bean.getFileName())
                        .withString("filename", bean.getFileName() + "." + bean.getFileType())
                        .navigation();
            }
        });
        // Listing and stat calls run off the main thread; every adapter change is posted back with
        // runOnUiThread.
        new Thread(() -> {
            File file = new File(parentPath);
            if (file.exists()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    AgreementHisListResponse agreementHisListResponse = new AgreementHisListResponse();
                    String fileName = files[i].getName();
                    // The name is split at its last dot, so "contract.v2.pdf" gives the name
                    // "contract.v2" and the type "pdf"; delete and share join the two again with a
                    // dot.
                    agreementHisListResponse.setFileName(fileName.substring(0, fileName.lastIndexOf(".")));
                    agreementHisListResponse.setDownTime(files[i].lastModified());
                    agreementHisListResponse.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
                    allList.add(agreementHisListResponse);
                }
                // Orders the entries with FileComparator before they are shown.
                Collections.sort(allList, new FileComparator());
                runOnUiThread(() -> {
                    if (allList.size() == 0) {
                        mAdapter.setEmptyView(noDataView);
                    } else {
                        rlTvRight.setVisibility(View.VISIBLE);
                        mAdapter.setNewData(allList);

                    }
                    mAdapter.notifyDataSetChanged();

                });
            } else {
                runOnUiThread(() -> {
                    mAdapter.setEmptyView(noDataView);
                    mAdapter.notifyDataSetChanged();

                });
            }
        }).start();


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.rl_tv_right) {
            // Share mode can only be toggled while rows exist. Otherwise the entry is hidden.
            if (mAdapter.getData().size() > 0) {
                rlTvRight.setVisibility(View.VISIBLE);
                // Closes any open slide menu before switching, so no row is left half swiped when
                // sliding is blocked.
                recyclerview.closeMenu();
                isClickShare = !isClickShare;
                if (isClickShare) {
                    mAdapter.setEnableItemClick(false);
                    tvRight.setText("取消");
                } else {
                    mAdapter.setEnableItemClick(true);
                    tvRight.setText("分享");
                }
                mAdapter.setCheckBoxVis(isClickShare);
                recyclerview.forbiddenSlide(isClickShare);
                tvShare.setVisibility(isClickShare ? View.VISIBLE : View.GONE);
            } else {
                rlTvRight.setVisibility(View.INVISIBLE);
            }
        } else if (v.getId() == R.id.tv_share) {
            // Sharing needs a checked row; -1 means none, so the user is told to pick one.
            if (currentPosition != -1) {
                AgreementHisListResponse agreementHisListResponse = mAdapter.getData().get(currentPosition);
                File file = new File(parentPath, agreementHisListResponse.getFileName() + "." + agreementHisListResponse.getFileType());
                share(file);
            } else {
                ToastUitl.showShort("请选中您要分享的文件");
            }
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 the share flag is flipped and the checkbox, slide and share-button
        // state are reapplied from it. Item clicks and the right label are restored to their
        // normal state without checking the flag.
        if (requestCode == 100) {
            isClickShare = !isClickShare;
            recyclerview.closeMenu();
            mAdapter.setEnableItemClick(true);
            tvRight.setText("分享");
            mAdapter.setCheckBoxVis(isClickShare);
            recyclerview.forbiddenSlide(isClickShare);
            tvShare.setVisibility(isClickShare ? View.VISIBLE : View.GONE);

        }
    }


    /**
     * Shows a bottom sheet with share targets, hiding the moment entry. The ll_qq entry goes
     * through a storage permission check before sharing; the ll_wechat entry shares at once. Each
     * choice closes the sheet.
     */
    private void share(File file) {
        CustomDialog.build(this, R.layout.share_dialog,
                (dialog, v) -> {
                    LinearLayout llWeChat = v.findViewById(R.id.ll_wechat);
                    LinearLayout llQQ = v.findViewById(R.id.ll_qq);
                    LinearLayout llMoments = v.findViewById(R.id.ll_moment);
                    llMoments.setVisibility(View.GONE);
                    Button btnCancel = v.findViewById(R.id.btn_cancel);
                    llQQ.setOnClickListener(view -> {
                        checkPermissions(file);
                        dialog.doDismiss();
                    });
                    llWeChat.setOnClickListener(view -> {
                        ShareUtils.shareWechatFriend(AgreementBoardDownHisListActivity.this, file, "com.tencent.mm");
                        dialog.doDismiss();
                    });
                    btnCancel.setOnClickListener(view -> dialog.doDismiss());
                }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(true)
                .show();
    }


    /**
     * 检查权限
     */
    private void checkPermissions(File file) {
        // Requests the storage group. Success shares the file with the package name given here.
        // Failure either sends the user to system settings or asks again.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                ShareUtils.shareWechatFriend(AgreementBoardDownHisListActivity.this, file, "com.tencent.mobileqq");
            }

            @Override
            public void onFailed(Context context, List<String> data) {
                // When a permission is permanently denied, asking again cannot succeed. The dialog
                // lists the readable permission names and opens the app's settings page with
                // request code 10000.
                if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                    List<String> permissionNames = Permission.transformText(context, data);
                    MessageDialog.build(AgreementBoardDownHisListActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((dialog, v) -> {
                                AndPermission.with(AgreementBoardDownHisListActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            }).show();
                } else {
                    // A plain denial repeats the whole request, so the prompt returns until the
                    // user grants it or denies it permanently.
                    checkPermissions(file);
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> data, RequestExecutor executor) {
                // Explanation shown before the system prompt; executor.execute resumes the pending
                // request only after the user presses OK.
                List<String> permissionNames = Permission.transformText(context, data);
                MessageDialog.build(AgreementBoardDownHisListActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((dialog, v) -> {
                            executor.execute();
                            return false;
                        }).show();
            }
        }, Permission.Group.STORAGE);
    }

}
