/*
 * Runs a feedback screen where the user types a problem description and may attach up to six
 * photos before submitting through the presenter. Typing updates a character counter. Tapping the
 * add tile first requests storage and camera permissions and then opens a picker limited to the
 * slots still free. Each new pick uploads the whole combined selection again. Only when that
 * upload returns code 0 does the combined list replace selectList, and the returned URLs become
 * the comma-joined imags string. Commit sends the stored uuid, the text and any non-empty imags,
 * and an UpdateImageEvent removes the URL at its position from imags.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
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

import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.request.QuestionFeedBackBody;
import com.evteren.mine.contract.QuestionFeedBackContract;
import com.evteren.mine.presenter.QuestionFeedBackPresenter;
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

/**
 * 描述：问题反馈
 */
public class QuestionFeedBackActivity extends BaseMVPActivity<QuestionFeedBackPresenter> implements QuestionFeedBackContract.View, View.OnClickListener {


    //region #变量
    private Context mContext;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RecyclerView recyclerView;
    private Button btn_commit;
    private GridImageAdapter adapter;
    /**
     * 最多选择上传的图片数量
     */
    private int maxSelectNum = 6;
    /**
     * The grid's data: it is handed to the adapter, and its contents change only after an upload
     * succeeds, so a failed upload leaves the shown photos as they were.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> imagesListPath = new ArrayList<>();
    /**
     * The photos sent in the latest upload. They replace selectList only when that upload succeeds.
     */
    private List<LocalMedia> pendingList = new ArrayList<>();
    /**
     * Read once from SharedPreferences when the activity object is built, so a uuid stored later
     * is not seen by this screen.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");
    /**
     * Comma-joined URLs from the latest successful upload, trimmed by UpdateImageEvent; null until
     * the first upload succeeds, and commit attaches it only when it is non-empty.
     */
    private String imags;
    private TextView tv_count;
    private EditText et_quest;
    //endregion

    @Override
    protected QuestionFeedBackPresenter createPresenter() {
        return new QuestionFeedBackPresenter();

    }

    @Override
    public int getLayoutId() {
        mContext = this;
        // Registering here is what lets onRefreshRedPackageEvent receive UpdateImageEvent posts on
        // the main thread.
        EventBusHelper.register(this);
        return R.layout.activity_question_feed_back;
    }

    @Override
    public void initView() {
        // 清除所有的图片缓存
        PictureFileUtils.deleteAllCacheDirFile(this);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("问题反馈");
        rl_back.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        tv_count = findViewById(R.id.tv_count);
        et_quest = findViewById(R.id.et_quest);
        et_quest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //此时的s参数就是改变之后的文本内容
                tv_count.setText(s.length() + "/200");

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initWidget();


    }

    /**
     * Removes the URL at the event's position from imags, e.g. "a,b,c" with position 1 becomes
     * "a,c". The split list is copied into an ArrayList because the list from Arrays.asList has a
     * fixed size and cannot remove items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        int position = event.getPosition();
        if (imags == null) {
            return;
        }
        List<String> stringList = Arrays.asList(imags.split(","));
        List<String> resultList = new ArrayList<>();
        resultList.addAll(stringList);
        resultList.remove(position);
        imags = listToString(resultList);
    }

    /**
     * Joins the items with commas and no trailing comma, e.g. ["a","b"] gives "a,b"; a null or
     * empty list gives an empty string.
     */
    public static String listToString(List<String> list) {

        StringBuilder sb = new StringBuilder();

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    private void initWidget() {
        // Three-column vertical grid of selected photos plus the add tile supplied by
        // GridImageAdapter.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Caps the grid at maxSelectNum, which is 6.
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Taps are handled only while photos exist, so get(position) has an entry to read.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The media's MIME type selects a video preview, an audio preview or the image
                // gallery preview.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                        // Opens the full-screen gallery at the tapped photo, with every selected
                        // photo available for swiping.
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(-1)
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);

                        break;
                }
            }
        });
    }

    /**
     * 权限检查
     */
    private void checkPermissions() {
        // Requests the storage and camera groups together, and the listener's outcome decides
        // between opening the picker, prompting again or sending the user to settings.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                    // The picker allows only the free slots, e.g. 2 already chosen leaves 6 - 2 =
                    // 4.
                    int selectFileNum = selectList.size();
                    selectPictureUtils.showPop(QuestionFeedBackActivity.this, maxSelectNum - selectFileNum);
                } else {
                    selectPictureUtils.showPop(QuestionFeedBackActivity.this, maxSelectNum);

                }
            }

            @Override
            public void onFailed(Context context, List<String> data) {
                // 是否有不再提示并拒绝的权限。
                if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                    // 获取权限名字
                    List<String> permissionNames = Permission.transformText(context, data);
                    String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                    MessageDialog.build(QuestionFeedBackActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(QuestionFeedBackActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // Any other denial asks again right away, and this repeats until the user
                    // grants or permanently denies.
                    checkPermissions();
                }

            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> data, RequestExecutor executor) {
                //获取权限名字
                List<String> permissionNames = Permission.transformText(context, data);
                String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);

                MessageDialog.build(QuestionFeedBackActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setOkButton((baseDialog, v) -> {
                            // Continues the pending permission request once the user confirms the
                            // explanation dialog.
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
        // Picker results are used only on RESULT_OK; the settings return code 10000 triggers a new
        // check only when the result is not RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                // New picks are appended to a copy and then the whole list is uploaded again, so the
                // response covers every selected photo in order and imags is rebuilt from it.
                List<LocalMedia> uploadList = new ArrayList<>(selectList);
                uploadList.addAll(localMedia);
                // Held until the upload response arrives, and uploadFileAndImage copies it into
                // selectList only on success.
                pendingList = uploadList;
                presenter.uploadFileAndImage(uploadList);
            }
        } else if (requestCode == 10000) {
            // 从权限设置界面返回后重新检查
            checkPermissions();
        }
    }

    /**
     * 选择照片、拍照 入口
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            checkPermissions();
        }
    };

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void commitSuccess(Boolean bean) {
        // Called after the presenter reports a successful commit; the screen closes after the
        // toast.
        ToastUitl.showShort("问题反馈提交成功，感谢您的反馈");
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> bean) {
        // Only code 0 commits pendingList and rebuilds imags; any other code leaves selectList and
        // imags as they were.
        if (bean.getCode() == 0) {
            selectList.clear();
            selectList.addAll(pendingList);
            adapter.setList(selectList);
            //刷新适配器
            adapter.notifyDataSetChanged();
            StringBuilder sb = new StringBuilder();
            // The URLs are joined in response order the same way listToString does, e.g. u1 and u2
            // give "u1,u2".
            for (int i = 0; i < bean.getData().size(); i++) {
                if (i != bean.getData().size() - 1) {
                    sb.append(bean.getData().get(i).getUrl() + ",");
                } else {
                    sb.append(bean.getData().get(i).getUrl());
                }
            }
            imags = sb.toString();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.btn_commit) {
            commit();
        }
    }

    private void commit() {
        String content = et_quest.getText().toString();
        // An empty description stops the submit with a toast, while photos are optional.
        if (TextUtils.isEmpty(content)) {
            ToastUitl.showShort("请描述您的问题");
            return;
        }
        QuestionFeedBackBody body = new QuestionFeedBackBody(uuid, content);
        // TextUtils.isEmpty covers both null and "", so no photo field is set before an upload has
        // succeeded.
        if (!TextUtils.isEmpty(imags)) {
            body.setPhoto(imags);
        }
        // A successful submission comes back through commitSuccess.
        presenter.commiInfo(body);
    }
}
