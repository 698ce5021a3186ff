/*
 * Builds and submits a group report made of one violation category, a required text note and
 * optional uploaded pictures. Tapping a category row resets all five check icons and marks the
 * chosen one in fbType. The picture grid shares selectList with its adapter: after a storage and
 * camera permission check, picked media are appended and the whole list is uploaded. The returned
 * URLs are kept in images as a comma-joined string. commit() packs groupId, tradeType, fbType, the
 * note and images into a RepotGroupBody for the presenter, and report(true) closes the screen.
 */
package com.example.interest.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.interest.R;
import com.example.interest.contract.ReportGroupContract;
import com.example.interest.presenter.RepotGroupPersenter;
import com.example.interest.requestbody.RepotGroupBody;
import com.gyf.immersionbar.ImmersionBar;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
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

public class ReportGroupActivity extends BaseMVPActivity<RepotGroupPersenter> implements ReportGroupContract.View, View.OnClickListener {

    /**
     * Read from the "groupId" intent extra in initData; getStringExtra yields null when the extra
     * is absent, and that value is passed into the request body as is.
     */
    private String groupId;
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected ImageView ivGamble;
    protected RelativeLayout rlGamble;
    protected ImageView ivCheat;
    protected RelativeLayout rlCheat;
    protected ImageView ivRumor;
    protected RelativeLayout rlRumor;
    protected ImageView ivHarass;
    protected RelativeLayout rlHarass;
    protected ImageView ivOther;
    protected RelativeLayout rlOther;
    protected EditText etContent;
    protected RecyclerView recyclerView;
    protected TextView tvReport;
    /**
     * Category code sent to the server; it starts as "gamble" and each category row's click
     * replaces it.
     */
    private String fbType = "gamble";
    /**
     * Fixed for this screen; every request built by commit() carries this value.
     */
    private String tradeType = "group";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable(true) lets the immersion bar adjust the layout when the soft keyboard
        // opens, so the note field and grid are not left covered.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected RepotGroupPersenter createPresenter() {
        return new RepotGroupPersenter();
    }


    @Override
    public void showLoading() {
        WaitDialog.show(this,"正在提交...");
    }

    @Override
    public void hideLoading() {
        // Dismisses the wait dialog opened by showLoading, passing 300 to WaitDialog.dismiss.
        WaitDialog.dismiss(300);
    }

    @Override
    public void report(Boolean b) {
        // A false result does nothing, so the screen stays open and the user's input is kept.
        if (b){
            ToastUitl.showShort("举报内容已提交");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        // Registers this activity with the event bus so onRefreshRedPackageEvent receives
        // UpdateImageEvent posts on the main thread.
        EventBusHelper.register(this);
        return R.layout.activity_group_report;
    }

    @Override
    public void initView() {
        // Clears the picture selector's cache directory so files from an earlier pick are not
        // carried into this screen.
        PictureFileUtils.deleteAllCacheDirFile(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlTvRight = (RelativeLayout) findViewById(R.id.rl_tv_right);
        // The title bar's right-hand button is the submit action; onClick routes it to commit().
        rlTvRight.setOnClickListener(this);
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        tvTitle.setText("投诉举报");
        tvRight.setTextColor(Color.parseColor("#2F82FF"));
        ivGamble = (ImageView) findViewById(R.id.iv_gamble);
        rlGamble = (RelativeLayout) findViewById(R.id.rl_gamble);
        rlGamble.setOnClickListener(this);
        ivCheat = (ImageView) findViewById(R.id.iv_cheat);
        rlCheat = (RelativeLayout) findViewById(R.id.rl_cheat);
        rlCheat.setOnClickListener(this);
        ivRumor = (ImageView) findViewById(R.id.iv_rumor);
        rlRumor = (RelativeLayout) findViewById(R.id.rl_rumor);
        rlRumor.setOnClickListener(this);
        ivHarass = (ImageView) findViewById(R.id.iv_harass);
        rlHarass = (RelativeLayout) findViewById(R.id.rl_harass);
        rlHarass.setOnClickListener(this);
        ivOther = (ImageView) findViewById(R.id.iv_other);
        rlOther = (RelativeLayout) findViewById(R.id.rl_other);
        rlOther.setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.et_content);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvReport = (TextView) findViewById(R.id.tv_report);
        tvReport.setOnClickListener(this);
        // The grid is set up last because initWidget needs recyclerView, which is looked up above.
        initWidget();
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {
            commit();
        } else if (v.getId() == R.id.rl_gamble) {
            // The five category rows behave like a radio group. Each branch resets every icon
            // through clearCheckbutton, then checks only its own icon and stores its code in
            // fbType.
            clearCheckbutton();
            ivGamble.setImageResource(R.mipmap.report_check_yes);
            fbType = "gamble";
        } else if (v.getId() == R.id.rl_cheat) {
            clearCheckbutton();
            ivCheat.setImageResource(R.mipmap.report_check_yes);
            fbType = "fraud";
        } else if (v.getId() == R.id.rl_rumor) {
            clearCheckbutton();
            ivRumor.setImageResource(R.mipmap.report_check_yes);
            fbType = "rumor";
        } else if (v.getId() == R.id.rl_harass) {
            clearCheckbutton();
            ivHarass.setImageResource(R.mipmap.report_check_yes);
            fbType = "harass";
        } else if (v.getId() == R.id.rl_other) {
            clearCheckbutton();
            ivOther.setImageResource(R.mipmap.report_check_yes);
            fbType = "other";
        } else if (v.getId() == R.id.tv_report) {
        }
    }

    private void commit() {
        // The note is required, so an empty note shows a toast and returns before any request is
        // made. Whitespace-only text passes the check because TextUtils.isEmpty does not trim.
        moreInfo = etContent.getText().toString();
        if (TextUtils.isEmpty(moreInfo)) {
            ToastUitl.showShort("请填写补充说明");
            return;
        }
        RepotGroupBody repotGroupBody  =new RepotGroupBody(groupId,tradeType,fbType);
        repotGroupBody.setMoreInfo(moreInfo);
        // Images are optional. When no upload has succeeded, images is null and setImages is
        // skipped.
        if (!TextUtils.isEmpty(images)) {
            repotGroupBody.setImages(images);
        }
        presenter.report(repotGroupBody);
    }

    private void clearCheckbutton() {
        ivGamble.setImageResource(R.mipmap.report_check_no);
        ivCheat.setImageResource(R.mipmap.report_check_no);
        ivHarass.setImageResource(R.mipmap.report_check_no);
        ivRumor.setImageResource(R.mipmap.report_check_no);
        ivOther.setImageResource(R.mipmap.report_check_no);
    }

    /**
     * Upper bound for the picture grid. It also caps how many more items the picker may offer;
     * checkPermissions subtracts the current count from it.
     */
    private int maxSelectNum = 6;
    /**
     * Comma-joined URLs from the last successful upload response, or null before any upload.
     * uploadImage rebuilds it and onRefreshRedPackageEvent shortens it.
     */
    private String images;
    private String moreInfo;
    /**
     * The grid's add cell triggers the permission check, which opens the picker once permissions
     * are granted.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> checkPermissions();

    /**
     * Shared by reference with the adapter in initWidget, so appending here changes what the grid
     * shows once it is notified.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        // Nothing has been uploaded yet, so there is no URL to drop.
        if (images == null) {
            return;
        }
        int position = event.getPosition();
        // Arrays.asList returns a fixed-size list, so the items are copied into an ArrayList
        // before removal. split also drops the trailing empty entry left by uploadImage. For
        // example, "u1,u2,u3," with position 1 becomes "u1,u3". A position outside the list makes
        // remove throw IndexOutOfBoundsException.
        List<String> list1 = Arrays.asList(images.split(","));
        List<String> list = new ArrayList<>();
        list.addAll(list1);
        list.remove(position);
        images = listToString(list);
    }

    /**
     * Joins with commas and no trailing separator, so ["a","b","c"] gives "a,b,c". A null or empty
     * list gives an empty string.
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < (list.size() - 1)) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    private void initWidget() {
        // Four columns, vertical, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Picks the preview by the media's MIME type. Video and audio open the external
                // player for that path. Anything else opens the image previewer at the tapped
                // position over the whole selectList.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (pictureType) {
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
                            PictureSelector.create(ReportGroupActivity.this).themeStyle(R.style.picture_default_style)
                                    .setPictureStyle(mPictureParameterStyle)  // 动态自定义相册主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                                    .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
    }

    private void checkPermissions(){
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                int size = 0;
                // The picker is limited to the slots that are left. For example, with 2 items
                // already selected it is opened with 6 - 2 = 4; with none it gets the full 6.
                if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                    size = selectList.size();
                    selectPictureUtils.showPop(ReportGroupActivity.this, maxSelectNum - size);

                } else {
                    selectPictureUtils.showPop(ReportGroupActivity.this, maxSelectNum);
                }
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermission) {
                // A permanently denied permission cannot be asked for again in-app. The dialog
                // lists the permissions by readable name, and OK opens the system settings page
                // with request code 10000, which onActivityResult watches for.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermission)) {
                    List<String> permissionNames = Permission.transformText(context, deniedPermission);
                    MessageDialog.build(ReportGroupActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            AndPermission.with(ReportGroupActivity.this).runtime().setting().start(10000);
                            return false;
                        }
                    }).show();
                } else {
                    // The denial was not permanent, so the request is simply repeated.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermission, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText(context, deniedPermission);
                // Shows a rationale dialog first; OK resumes the paused permission request through
                // the executor.
                MessageDialog.build(ReportGroupActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        executor.execute();
                        return false;
                    }
                }).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Newly picked media are appended, then the entire selectList is uploaded,
                // including items uploaded before. This means images will hold the URLs of the
                // latest response.
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(result);
                    presenter.uploadImage(selectList);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }else if (requestCode==10000){
            checkPermissions();
        }
    }

    @Override
    public void uploadImage(BaseResponse<List<UploadImageOrFileResponse>> bean) {
        // Code 0 is treated as success; any other code leaves images unchanged.
        if (bean.getCode()==0){
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            StringBuilder stringBuilder = new StringBuilder();
            // Every URL is followed by a comma, so two URLs give "u1,u2,". The trailing comma is
            // ignored later because split drops trailing empty strings.
            for (int i = 0; i < bean.getData().size(); i++) {
                stringBuilder.append(bean.getData().get(i).getUrl() + ",");
            }
            images = stringBuilder.toString();
        }
    }
}
