/*
 * Lets the user file a complaint about a group: the reason is fixed to "other", tradeType to
 * "personal", and tradeId comes from the "groupId" string extra. The required text shows a live
 * character count, the header's right-hand slot acts as the submit button, and tv_need opens a
 * complaint notice page through ARouter. Attachments follow the same loop as elsewhere: the add
 * tile calls checkPermissions, the picker popup offers the free slots, onActivityResult appends to
 * selectList and uploads the whole list, and uploadFileAndImage refreshes the grid and rebuilds
 * images. commit packs these fields into a ReportBody for presenter.report, whose answer arrives
 * in report().
 */
package com.evteren.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.addressbook.bean.request.ReportBody;
import com.evteren.addressbook.contract.ReportContract;
import com.evteren.addressbook.present.ReportPresent;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.listener.OnItemClickListener;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.twomodule.R;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view for the loading, report and upload callbacks and as the
 * click listener for back, submit and the notice link.
 */
public class ReportGroupActivity extends BaseMVPActivity<ReportPresent> implements ReportContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RelativeLayout rlTvRight;
    protected TextView tvRight;
    protected EditText etInput;
    protected TextView tvNum;
    protected RecyclerView recyclerview;
    /**
     * Tapping it opens the complaint notice page instead of submitting.
     */
    protected TextView tvNeed;
    //主键
    private String tradeId;
    //类型
    private String tradeType = "personal";
    //举报类型 dataUntrue addressUntrue other
    private String fbType = "other";
    //补充说明
    private String moreInfo ;
    //图片（可多张）
    private String images;

    /**
     * Built in initWidget, so the upload callback relies on initView having run before it.
     */
    private GridImageAdapter adapter;
    /**
     * Cap on attached media; the picker is offered only the remaining slots, e.g. 6 - 1 = 5.
     */
    private int maxSelectNum = 6;
    /**
     * Every item picked so far, shared by the adapter, the preview and the upload call; this class
     * only ever appends to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void report(Boolean state) {
        // Only a true result closes the screen; on false the entered text and images stay in
        // place.
        if (state) {
            ToastUitl.showShort("举报信息已提交");
            finish();
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> listBaseResponse) {
        // Code 0 counts as success; any other code leaves the grid and images untouched.
        if (listBaseResponse.getCode() == 0) {
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                // Each URL gets a trailing comma, e.g. "u1,u2," for two files.
                stringBuilder.append(listBaseResponse.getData().get(i).getUrl() + ",");
            }
            // Overwritten, so images holds only the URLs from the latest successful upload.
            images = stringBuilder.toString();
        }
    }

    @Override
    protected ReportPresent createPresenter() {
        return new ReportPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_group;
    }

    /**
     * Clears the selector cache, binds the views, turns the header's right slot into a visible
     * submit button, then attaches the counter listener and the image grid.
     */
    @Override
    public void initView() {
        //清除图片缓存
        PictureFileUtils.deleteAllCacheDirFile(this);

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("群投诉");
        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        // The right slot is made visible here because this screen has no separate confirm button.
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.text_0083ff));

        etInput = findViewById(R.id.et_input);
        tvNum = findViewById(R.id.tv_num);
        recyclerview = findViewById(R.id.recyclerview);
        tvNeed = findViewById(R.id.tv_need);
        tvNeed.setOnClickListener(this);
        initListener();
        initWidget();
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are empty.
     */
    private void initListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, e.g. 37 characters give "37/200"; this only
                // displays the count and does not shorten the text.
                tvNum.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Taken as a string extra, so tradeId is null when "groupId" is missing and would be
        // passed into ReportBody as null.
        tradeId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "正在上传...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, the header's right slot submits, and tv_need routes to the web
        // view with a title and the notice URL.
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_tv_right) {
            commit();
        } else if (view.getId() == R.id.tv_need) {
            ARouter.getInstance()
                    .build("/mine/webview/")
                    .withString("title", "投诉须知")
                    .withString("url", "https://h5.app.example/#/complaints")
                    .navigation();
        }
    }

    /**
     * The explanation is mandatory, while images are only attached once an upload has produced a
     * non-empty string.
     */
    private void commit() {
        moreInfo = etInput.getText().toString();
        if (TextUtils.isEmpty(moreInfo)) {
            ToastUitl.showShort("请填写补充说明");
            return;
        }
        // tradeType and fbType never change on this screen, so only the text and images vary
        // between submissions.
        ReportBody reportBody = new ReportBody(tradeId, tradeType, fbType);
        reportBody.setMoreInfo(moreInfo);
        if (!TextUtils.isEmpty(images)) {
            reportBody.setImages(images);
        }
        presenter.report(reportBody);
    }

    /**
     * 图片选择相关
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Every tap on the add tile re-runs the permission check before the picker opens.
            checkPermissions();
        }
    };

    /**
     * Sets up a four-column grid whose adapter shares selectList and the cap, and makes tapping an
     * item open a preview.
     */
    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the adapter's item order has to match
                // selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    // The MIME type decides the viewer: video and audio open an external player by
                    // path, and everything else opens the image preview at the tapped position.
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ReportGroupActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ReportGroupActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                            PictureSelector.create(ReportGroupActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                    .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Asks for storage and camera together; the outcome arrives in one of three callbacks.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // With no picks yet all 6 slots are offered; otherwise only the rest, e.g. 6 - 3 =
                // 3.
                if (CollectionUtils.isNullOrEmpty(selectList) || selectList.size() <= 0) {
                    selectPictureUtils.showPop(ReportGroupActivity.this, maxSelectNum);
                } else {
                    selectPictureUtils.showPop(ReportGroupActivity.this, maxSelectNum - selectList.size());
                }
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // A permanently denied permission cannot be prompted for again, so the user is
                // sent to the app settings with code 10000, and onActivityResult re-checks when
                // they return.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    List<String> permissions = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(ReportGroupActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissions))
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(ReportGroupActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // An ordinary denial asks again at once, and this repeats while the user keeps
                    // denying.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                // The pending request only continues through executor.execute after the user
                // confirms the dialog.
                List<String> permissionNames = Permission.transformText(context, permissions);
                MessageDialog.build(ReportGroupActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((baseDialog, v) -> {
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    /**
     * Only a successful CHOOSE_REQUEST is handled; coming back from settings with request 10000
     * and a non-OK result re-runs the permission check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // New picks are appended, and then the whole list, earlier uploads included, is
                // sent for upload.
                case PictureConfig.CHOOSE_REQUEST:
                    //照片或视频选择回调
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    //图片上传
                    presenter.uploadFileAndImage(selectList);
                    break;
            }
        } else if (requestCode == 10000) {
            checkPermissions();
        }
    }
}
