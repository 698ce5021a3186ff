/*
 * Collects a case description of up to 50 characters and up to nine pictures, then submits both
 * through the presenter. Tapping the grid's add tile checks storage and camera permissions and
 * opens the picker popup with the slots still free. onActivityResult appends the picks to
 * selectList and hands the whole list to presenter.uploadFileAndImage. The reply, in
 * uploadFileAndImage, refreshes the grid and rebuilds imags as comma-joined URLs, and
 * UpdateImageEvent later drops one URL by position. Confirm validates the text and imags before
 * presenter.upload, whose true result opens UploadStatusActivity with status "apply" and closes
 * this screen.
 */
package com.evteren.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evteren.addressbook.bean.request.UploadCaseBody;
import com.evteren.addressbook.contract.UploadCaseContract;
import com.evteren.addressbook.present.UploadCasePresent;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.listener.OnItemClickListener;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadCaseActivity extends BaseMVPActivity<UploadCasePresent> implements UploadCaseContract.View,
        View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected EditText etInput;
    protected TextView tvNum;
    protected RecyclerView recyclerview;
    protected Button btnConfirm;

    private GridImageAdapter adapter;
    /**
     * Cap on pictures, given to the adapter and used to work out how many more the picker may
     * return.
     */
    private int maxSelectNum = 9;
    /**
     * Accumulates every picked item across picker sessions and is shared by the grid, the preview
     * and the upload call.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> imagesListPath = new ArrayList<>();
    /**
     * Comma-separated URLs from the last successful upload reply; null until then, which commit
     * treats as "no pictures" because TextUtils.isEmpty accepts null.
     */
    private String imags;

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> listBaseResponse) {
        // Only code 0 is handled; any other code leaves the grid and imags unchanged.
        if (listBaseResponse.getCode() == 0) {   //上传了图片
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            StringBuilder baowen = new StringBuilder();

            // Joins with commas and no trailing one, so URLs a, b, c give "a,b,c"; an empty data
            // list gives "".
            for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                if (i != listBaseResponse.getData().size() - 1) {
                    baowen.append(listBaseResponse.getData().get(i).getUrl() + ",");   //拼接起来
                } else {
                    baowen.append(listBaseResponse.getData().get(i).getUrl());
                }
            }
            // Overwrites rather than appends, which fits because selectList is always sent whole.
            imags = baowen.toString();
        }
    }

    @Override
    public void upload(Boolean uploadStringBaseResponse) {
        // On false nothing happens, so the user stays here with the input intact.
        if (uploadStringBaseResponse) {
            Intent intent = new Intent(this, UploadStatusActivity.class);
            // "apply" makes UploadStatusActivity show the in-review state.
            intent.putExtra("status", "apply");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected UploadCasePresent createPresenter() {
        return new UploadCasePresent();
    }

    @Override
    public int getLayoutId() {
        // Registers with EventBus here so onRefreshRedPackageEvent receives UpdateImageEvent once
        // the screen is built.
        EventBusHelper.register(this);
        return R.layout.activity_upload_case;
    }

    @Override
    public void initView() {
        // Clears the picker's cache directory so files left by earlier sessions are not kept
        // around.
        PictureFileUtils.deleteAllCacheDirFile(this);
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("公司案例");
        etInput = findViewById(R.id.et_input);
        tvNum = findViewById(R.id.tv_num);
        recyclerview = findViewById(R.id.recyclerview);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the length reaches 50 and does not cut the text; commit is what
                // rejects more than 50, so exactly 50 shows the warning yet still submits.
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    if (etInput.getText().toString().length() >= 50) {
                        ToastUitl.showShort("最多输入50个字");
                    }
                }
                // Live counter, e.g. 12 characters show "12/50".
                int number = etInput.getText().length();
                tvNum.setText(number + "/50");
            }
        });
        initWidget();

    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "正在提交...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.btn_confirm) {
            commit();
        }
    }

    /**
     * Checks run in order: non-empty text, at most 50 characters, then non-empty imags; the first
     * failure shows a toast and stops before any request.
     */
    private void commit() {
        String content = etInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUitl.showShort("请输入案例描述");
            return;
        }

        if (content.length() > 50) {
            ToastUitl.showShort("案例描述最多输入50个字");
            return;
        }

        if (TextUtils.isEmpty(imags)) {
            ToastUitl.showShort("请上传图片");
            return;
        }

        String desc = etInput.getText().toString();
        UploadCaseBody uploadCaseBody = new UploadCaseBody(imags, desc);

        presenter.upload(uploadCaseBody);

    }

    /**
     * Removes the URL at the event's position so imags stays aligned with the grid after a picture
     * is deleted; e.g. "a,b,c" with position 1 becomes "a,c".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent updateImageEvent) {
        int position = updateImageEvent.getPosition();
        String[] arr = imags.split(",");
        List<String> list = Arrays.asList(arr);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
        // remove.
        List<String> finallist = new ArrayList<>();
        finallist.addAll(list);
        finallist.remove(position);
        imags = listToString(finallist);
    }

    /**
     * Same comma join as the upload reply; a null or empty list gives "".
     */
    public String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    result.append(list.get(i) + ",");
                } else {
                    result.append(list.get(i));
                }
            }
        }
        return result.toString();
    }


    /**
     * Builds a three-column grid whose add tile triggers onAddPicClickListener and whose picture
     * taps open a preview.
     */
    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(UploadCaseActivity.this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(UploadCaseActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps arriving while nothing is selected.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    // Video and audio open external players by path; every other type falls to
                    // default and previews the images starting at the tapped position.
                    switch (mimeType) {
                        default:
                            // 预览图片
                            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                            PictureSelector.create(UploadCaseActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(false)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(UploadCaseActivity.this).externalPictureVideo(media.getPath());
                            break;

                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(UploadCaseActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            checkPermissions();
        }
    };

    /**
     * Requests the storage and camera groups; on success the popup allows only the remaining
     * slots, e.g. 4 already picked leaves 9 − 4 = 5.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // 进入相册，只能再选剩余的数量
                if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                    int size = selectList.size();
                    selectPictureUtils.showPop(UploadCaseActivity.this, maxSelectNum - size);
                } else {
                    selectPictureUtils.showPop(UploadCaseActivity.this, maxSelectNum);
                }
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                // 是否有不再允许的权限
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    // 获取权限名
                    List<String> permissionNames = Permission.transformText(context, permissions);

                    MessageDialog.build(UploadCaseActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)) // 多个权限用空格隔开
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(UploadCaseActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions,
                                                  RequestExecutor executor) {
                // 获取权限名
                List<String> permissionNames = Permission.transformText(context, permissions);

                com.kongzue.dialog.v3.MessageDialog.build(UploadCaseActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)) // 多个权限用空格隔开
                        .setOkButton((baseDialog, v) -> {
                            // Continues the paused permission request once the user agrees in the
                            // dialog.
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OR lets the return from settings (10000) through whatever its result code, while
        // picker results need RESULT_OK.
        if (resultCode == RESULT_OK || requestCode == 10000) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 结果回调
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // New picks are appended to earlier ones and the full list is sent, so earlier
                // pictures are sent again each time.
                selectList.addAll(localMediaList);
                presenter.uploadFileAndImage(selectList);
            } else if (requestCode == 10000) {
                checkPermissions();
            }

        }
    }


}
