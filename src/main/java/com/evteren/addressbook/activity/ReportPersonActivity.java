/*
 * Lets the user report another person by picking one of four categories, writing a required note
 * and optionally attaching media before submitting. Tapping the grid's add cell checks storage and
 * camera permissions, then opens a picker. Its results come back in onActivityResult, are appended
 * to selectList and are handed to the presenter for upload. The upload callback refreshes the grid
 * and stores the returned URLs in images. commit later attaches those URLs to a ReportBody, along
 * with the category held in fbType and the target id from the launching intent. The report
 * callback closes the screen once the presenter signals success.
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
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.twomodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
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
 * Serves as the presenter's report view and as the click listener for every control registered in
 * initView.
 */
public class ReportPersonActivity extends BaseMVPActivity<ReportPresent>
        implements ReportContract.View, View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivOne;
    protected RelativeLayout rlOne;
    protected ImageView ivTwo;
    protected RelativeLayout rlTwo;
    protected ImageView ivThree;
    protected RelativeLayout rlThree;
    protected ImageView ivFour;
    protected RelativeLayout rlFour;
    protected EditText etContent;
    protected RecyclerView recyclerView;
    protected Button btnCancle;
    protected Button btnConfirm;

    /**
     * Shows the picked media plus an add cell, capped by maxSelectNum; it is created in
     * initWidget.
     */
    private GridImageAdapter adapter;
    /**
     * Upper bound on attached items, and the number of slots offered to the picker when nothing is
     * selected yet.
     */
    private int maxSelectNum = 6;
    /**
     * Every media item picked so far. New picks are appended, never replaced, and the whole list
     * is sent for upload each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Id of the person being reported, read from the "adverseUuid" intent extra; it is null if
     * that extra was not supplied.
     */
    private String tradeId;
    private String tradeType = "personal";
    /**
     * Holds the value of the last chosen category. The default equals the first option's value, so
     * confirming without tapping a category sends "illegal".
     */
    private String fbType = "illegal"; //举报类型
    private String moreInfo;
    /**
     * Comma-joined URLs from the latest successful upload. It stays null until one succeeds, and
     * while null, commit leaves images off the body.
     */
    private String images;
    private String uuid;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the layout adjust when the soft keyboard opens, so the note field is
        // not hidden behind it.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void report(Boolean success) {
        // A false result leaves the screen open with no message here; only success shows the toast
        // and closes the screen.
        if (success) {
            ToastUitl.showShort("举报信息已提交");
            finish();
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // Only code 0 is handled. Any other code leaves both the grid and images unchanged, so
        // picked items appear in the grid only after an upload succeeds.
        if (response.getCode() == 0) {
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();

            // Each URL is followed by a comma, so URLs a and b give "a,b,". The result replaces
            // any earlier value rather than adding to it.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < response.getData().size(); i++) {
                stringBuilder.append(response.getData().get(i).getUrl() + ",");
            }
            images = stringBuilder.toString();
        }
    }

    public static String listToString(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i < list.size() - 1) {
                        stringBuilder.append(list.get(i) + ",");
                    } else {
                        stringBuilder.append(list.get(i));
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected ReportPresent createPresenter() {
        return new ReportPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_report;
    }

    @Override
    public void initView() {
        // Clears the picture library's cache directory before a new selection session begins.
        PictureFileUtils.deleteAllCacheDirFile(this);

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("举报");
        ivOne = findViewById(R.id.iv_one);
        rlOne = findViewById(R.id.rl_one);
        rlOne.setOnClickListener(this);
        ivTwo = findViewById(R.id.iv_two);
        rlTwo = findViewById(R.id.rl_two);
        rlTwo.setOnClickListener(this);
        ivThree = findViewById(R.id.iv_three);
        rlThree = findViewById(R.id.rl_three);
        rlThree.setOnClickListener(this);
        ivFour = findViewById(R.id.iv_four);
        rlFour = findViewById(R.id.rl_four);
        rlFour.setOnClickListener(this);
        etContent = findViewById(R.id.et_content);
        recyclerView = findViewById(R.id.recyclerView);
        btnCancle = findViewById(R.id.btn_cancle);
        btnCancle.setOnClickListener(this);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        // Adapter setup uses recyclerView, so it must run after the view lookups above.
        initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        tradeId = getIntent().getStringExtra("adverseUuid");
    }

    /**
     * 清空选项
     */
    private void setSelect() {
        // Resets all four category icons to unselected. Each category click calls this first, so
        // only the tapped option is marked afterwards.
        ivOne.setImageResource(R.mipmap.report_select_no);
        ivTwo.setImageResource(R.mipmap.report_select_no);
        ivThree.setImageResource(R.mipmap.report_select_no);
        ivFour.setImageResource(R.mipmap.report_select_no);
    }

    @Override
    public void onClick(View v) {
        // Back and cancel both close the screen without submitting anything.
        if (v.getId() == R.id.rl_back) { //返回键
            finish();
        } else if (v.getId() == R.id.rl_one) { //违法违规
            // Each category branch clears all icons, marks its own icon and sets fbType, so after
            // a tap fbType matches the marked icon.
            setSelect();
            ivOne.setImageResource(R.mipmap.report_select_yes);
            fbType = "illegal";
        } else if (v.getId() == R.id.rl_two) { //色情
            setSelect();
            ivTwo.setImageResource(R.mipmap.report_select_yes);
            fbType = "sex";
        } else if (v.getId() == R.id.rl_three) { //暴力恐怖
            setSelect();
            ivThree.setImageResource(R.mipmap.report_select_yes);
            fbType = "force";
        } else if (v.getId() == R.id.rl_four) { //其他
            setSelect();
            ivFour.setImageResource(R.mipmap.report_select_yes);
            fbType = "other";
        } else if (v.getId() == R.id.btn_cancle) { //取消
            finish();
        } else if (v.getId() == R.id.btn_confirm) { //确认
            commit();
        }
    }

    private void commit() {
        // The note is required and empty text stops submission with a toast. The text is not
        // trimmed, so a note of only spaces passes.
        moreInfo = etContent.getText().toString();
        if (TextUtils.isEmpty(moreInfo)) {
            ToastUitl.showShort("请填写补充说明");
            return;
        }

        // tradeType is fixed to "personal" for this screen.
        ReportBody body = new ReportBody(tradeId, tradeType, fbType);
        body.setMoreInfo(moreInfo);
        // Images are attached only once an upload has produced a URL string.
        if (!TextUtils.isEmpty(images)) {
            body.setImages(images);
        }

        // The outcome returns through report(Boolean).
        presenter.report(body);
    }

    /**
     * 图片选择
     */
    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, 1, false);
        recyclerView.setLayoutManager(manager);
        // onAddPicClickListener is an instance field initialised at construction, so it is already
        // set here even though it is declared further down.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter receives the same list object the activity appends to, and later setList
        // calls pass that updated list.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the adapter's item order must match the
                // list. The size check keeps an empty list from being indexed.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mimeType = PictureMimeType.getMimeType(pictureType);
                    // The MIME string chooses the viewer. Video and audio open in the picture
                    // library's external players by path; anything else opens the image previewer
                    // over the whole selection, starting at the tapped item.
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            PictureSelector.create(ReportPersonActivity.this)
                                    .externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            PictureSelector.create(ReportPersonActivity.this)
                                    .externalPictureAudio(media.getPath());
                            break;
                        default:
                            PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                            PictureSelector.create(ReportPersonActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(pictureParameterStyle)
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .isNotPreviewDownload(false)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Tapping the grid's add cell starts the permission check rather than opening the picker
     * directly.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            checkPermissions();
        }
    };

    private void checkPermissions() {
        // Requests the storage and camera groups passed at the end of this call; the picker opens
        // only from onSuccess.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
                    @Override
                    public void onSuccess(Context context) {
                        // Offers only the remaining slots: with 2 items already chosen the picker
                        // gets 6 - 2 = 4, and with none it gets the full 6.
                        if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                            int size = selectList.size();
                            selectPictureUtils.showPop(ReportPersonActivity.this, maxSelectNum - size);
                        } else {
                            selectPictureUtils.showPop(ReportPersonActivity.this, maxSelectNum);
                        }
                    }

                    @Override
                    public void onFailed(Context context, List<String> deniedPermissions) {
                        // 这些权限被用户总是拒绝。
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                            // 获取权限名称。
                            List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                            // 转义为提示文本。
                            String message = TextUtils.join(" ", permissionNames);
                            // 更新界面。
                            MessageDialog.build(ReportPersonActivity.this)
                                    .setTitle("提示")
                                    .setMessage("授予下列权限以继续该操作" + "\r\n" + message)
                                    .setOkButton(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // Opens the app's permission settings screen. Its
                                            // result returns to onActivityResult under request
                                            // code 10000.
                                            AndPermission.with(ReportPersonActivity.this)
                                                    .runtime()
                                                    .setting()
                                                    .start(10000);
                                            return false;
                                        }
                                    })
                                    .show();
                        } else {
                            // If the user denied without choosing never ask again, the request is
                            // made again straight away. This repeats for as long as the user keeps
                            // denying.
                            checkPermissions();
                        }
                    }

                    @Override
                    public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                        // 获取权限名称。
                        List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                        // 转义为提示文本。
                        String message = TextUtils.join(" ", permissionNames);
                        // 更新界面。
                        MessageDialog.build(ReportPersonActivity.this)
                                .setTitle("提示")
                                .setMessage("授予下列权限以继续该操作" + "\r\n" + message)
                                .setOkButton(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Continues the pending permission request held by the
                                        // executor once the user confirms the explanation.
                                        executor.execute();
                                        return false;
                                    }
                                })
                                .show();
                    }


                },
                Permission.Group.STORAGE,
                Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only on RESULT_OK. A return for request code 10000 with any
        // other result re-runs the permission check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //相册
                    List<LocalMedia> pictures = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, and the full list, including items already uploaded,
                    // goes to the presenter. The grid refreshes only when that upload answers with
                    // code 0.
                    selectList.addAll(pictures);
                    presenter.uploadFileAndImage(selectList);
                    break;
            }
        } else if (requestCode == 10000) {
            checkPermissions();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
