/*
 * Lets the user report a company entry by choosing one of three reasons, typing a required
 * explanation and optionally attaching media, then sends it through ReportPresent. The attachment
 * path runs in a loop: the grid's add tile calls checkPermissions, which on success opens the
 * picker popup with the number of free slots. The picked items come back in onActivityResult, are
 * appended to selectList, and the whole list is passed to the presenter for upload. The upload
 * reply arrives in uploadFileAndImage, which refreshes the grid and rebuilds the images string.
 * commit then combines tradeId, tradeType, fbType, the text and images into a ReportBody, and the
 * presenter's answer comes back in report().
 */
package com.evteren.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evteren.library_base.util.SPUtil;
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
 * Serves both as the presenter's view, receiving the loading, report and upload callbacks, and as
 * the click listener for the back, reason, cancel and confirm views.
 */
public class ReportCompanyActivity extends BaseMVPActivity<ReportPresent> implements ReportContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RelativeLayout rlMaterial;
    protected ImageView ivMaterial;
    protected RelativeLayout rlAddress;
    protected ImageView ivAddress;
    protected RelativeLayout rlOther;
    protected ImageView ivOther;
    protected EditText etContent;
    protected RecyclerView recyclerview;
    protected Button btnCancle;
    protected Button btnConfirm;
    //主键
    private String tradeId;
    //类型
    private String tradeType = "company";
    //举报类型 dataUntrue addressUntrue other
    private String fbType = "dataUntrue";
    //补充说明
    private String moreInfo ;
    //图片（可多张）
    private String images;

    /**
     * Built in initWidget, so the upload callback relies on initView having run before it.
     */
    private GridImageAdapter adapter;
    /**
     * Cap on attached media; the picker is offered only the remaining slots, e.g. 6 - 2 already
     * picked = 4.
     */
    private int maxSelectNum = 6;
    /**
     * Every item picked so far, shared by the grid adapter, the preview and the upload call; this
     * class only ever appends to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Read in initData from the "userInfo" preferences, defaulting to an empty string.
     */
    private String uuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_report;
    }

    @Override
    protected ReportPresent createPresenter() {
        return new ReportPresent();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

    }

    /**
     * Clears the picture selector's cache first, then binds the views, registers this activity for
     * clicks and finally builds the image grid.
     */
    @Override
    public void initView() {
        //清除图片缓存
        PictureFileUtils.deleteAllCacheDirFile(this);

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("举报");

        ivMaterial = findViewById(R.id.iv_material);
        rlMaterial = findViewById(R.id.rl_material);
        rlMaterial.setOnClickListener(this);

        ivAddress = findViewById(R.id.iv_address);
        rlAddress = findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);

        ivOther = findViewById(R.id.iv_other);
        rlOther = findViewById(R.id.rl_other);
        rlOther.setOnClickListener(this);

        etContent = findViewById(R.id.et_content);
        recyclerview = findViewById(R.id.recyclerView);
        btnCancle = findViewById(R.id.btn_cancle);
        btnCancle.setOnClickListener(this);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        // Must come after the findViewById calls, because initWidget configures the recyclerview
        // bound above.
        initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        // The id arrives as an int extra; a missing extra gives -1, which becomes the string "-1",
        // so tradeId is never null.
        tradeId = getIntent().getIntExtra("primaryId", -1) + "";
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
    public void report(Boolean state) {
        // Only a true result closes the screen; on false the form stays filled in so the user can
        // retry.
        if (state) {
            ToastUitl.showShort("举报信息已提交");
            finish();
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> listBaseResponse) {
        // Code 0 counts as success; any other code leaves both the grid and images as they were.
        if (listBaseResponse.getCode() == 0) {
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                // Every URL is followed by a comma, so two files yield "u1,u2," with a trailing
                // comma.
                stringBuilder.append(listBaseResponse.getData().get(i).getUrl() + ",");
            }
            // Overwritten rather than appended: images holds only what the latest successful
            // upload returned.
            images = stringBuilder.toString();
        }
    }

    @Override
    public void onClick(View view) {
        // Back and cancel both close the screen without submitting anything.
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_material) {
            // setSelect first clears all three marks, so exactly one row shows as selected and it
            // matches fbType; the default "dataUntrue" belongs to this row.
            setSelect();
            ivMaterial.setImageResource(R.mipmap.report_select_yes);
            fbType = "dataUntrue";
        } else if (view.getId() == R.id.rl_address) {
            setSelect();
            ivAddress.setImageResource(R.mipmap.report_select_yes);
            fbType = "addressUntrue";
        } else if (view.getId() == R.id.rl_other) {
            setSelect();
            ivOther.setImageResource(R.mipmap.report_select_yes);
            fbType = "other";
        } else if (view.getId() == R.id.btn_cancle) {
            finish();
        } else if (view.getId() == R.id.btn_confirm) {
            commit();
        }
    }

    /**
     * The explanation is mandatory, while images are optional and only attached once an upload has
     * produced a non-empty string.
     */
    private void commit() {
        moreInfo = etContent.getText().toString();
        if (TextUtils.isEmpty(moreInfo)) {
            ToastUitl.showShort("请填写补充说明");
            return;
        }
        // tradeType is always "company" here and fbType is whichever reason row was tapped last.
        ReportBody reportBody = new ReportBody(tradeId, tradeType, fbType);
        reportBody.setMoreInfo(moreInfo);
        if(!TextUtils.isEmpty(images)){
            reportBody.setImages(images);
        }
        presenter.report(reportBody);
    }

    /**
     * Resets all three reason icons to the unselected image; the caller then marks one.
     */
    private void setSelect() {
        ivMaterial.setImageResource(R.mipmap.report_select_no);
        ivAddress.setImageResource(R.mipmap.report_select_no);
        ivOther.setImageResource(R.mipmap.report_select_no);
    }

    /**
     * 图片选择相关
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Every tap on the add tile re-runs the permission check before the picker can open.
            checkPermissions();
        }
    };

    /**
     * Sets up a four-column grid whose adapter is given selectList and the cap maxSelectNum, and
     * makes taps on an item open a preview.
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
                    // The type is derived from the item's MIME type: video and audio open an
                    // external player by path, and anything else opens the image preview at the
                    // tapped position across the whole list.
                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(ReportCompanyActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(ReportCompanyActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                            PictureSelector.create(ReportCompanyActivity.this)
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
     * Asks for the storage and camera groups together; the outcome arrives in one of three
     * callbacks.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // With nothing picked yet all 6 slots are offered; otherwise only the rest, e.g. 6
                // - 4 = 2.
                if (CollectionUtils.isNullOrEmpty(selectList) || selectList.size() <= 0) {
                    selectPictureUtils.showPop(ReportCompanyActivity.this, maxSelectNum);
                } else {
                    selectPictureUtils.showPop(ReportCompanyActivity.this, maxSelectNum - selectList.size());
                }
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // A permanently denied permission can no longer be prompted for, so the dialog
                // sends the user to the app settings with request code 10000; onActivityResult
                // re-checks when they come back.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    List<String> permissions = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(ReportCompanyActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissions))
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(ReportCompanyActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // An ordinary denial asks again straight away, and this repeats for as long as
                    // the user keeps denying.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                // The permission names are turned into readable text for the dialog, and the
                // pending request only continues through executor.execute when the user confirms.
                List<String> permissionNames = Permission.transformText(context, permissions);
                MessageDialog.build(ReportCompanyActivity.this)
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
     * Only a successful CHOOSE_REQUEST is handled; returning from the settings screen with request
     * 10000 and any non-OK result re-runs the permission check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // New picks are appended, and the whole list is sent for upload, including items
                // uploaded before.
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
