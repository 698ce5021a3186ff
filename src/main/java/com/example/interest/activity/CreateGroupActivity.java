/*
 * A form screen for creating an interest group: it collects a name, an introduction, a city, a
 * category, a join rule, and one head image and one cover image, then hands a CreateGroupBody to
 * the presenter. Picking an image goes through a fixed chain: an add-click sets flag, permissions
 * are checked, a picker opens, onActivityResult adds the pick to its list and uploads it, and
 * uploadFileAndImage stores the returned URLs in headImg or cover, again by flag. The
 * introduction, category and join rule each come back from a child screen through its own request
 * code in onActivityResult. commit validates the fields in order and submits, and createGroup
 * handles the presenter's answer.
 */
package com.example.interest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.interest.R;
import com.example.interest.contract.CreatGroupContract;
import com.example.interest.presenter.CreateGroupPersenter;
import com.example.interest.requestbody.CreateGroupBody;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CitySelectUtil;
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

public class CreateGroupActivity extends BaseMVPActivity<CreateGroupPersenter> implements CreatGroupContract.View, View.OnClickListener {
    protected TextView tvNum;
    protected EditText etName;
    protected TextView tvType;
    protected CheckBox checkbox;
    protected TextView tvApply;
    protected LinearLayout llBottom;
    protected TextView tvIntroduce;
    protected TextView tvAddress;
    protected TextView tvJoin;
    protected RecyclerView rvHead;
    protected RecyclerView rvCover;
    protected TextView tvBottom;
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    /**
     * Caps both grids and the picker at one item, so each of headImg and cover normally holds a
     * single URL.
     */
    private int maxSelectNum = 1;
    private GridImageAdapter headAdapter;
    private GridImageAdapter coverAdapter;
    private List<LocalMedia> headList = new ArrayList<>();
    private List<LocalMedia> coverList = new ArrayList<>();
    private List<String> imagesListPath = new ArrayList<>();
    /**
     * Holds "head" or "cover" from the last add-click, and tells the shared picker result and
     * upload callback which list and which URL field to update.
     */
    private String flag;
    /**
     * Comma-joined uploaded URLs. Null until an upload succeeds, and commit refuses to submit
     * while either is empty.
     */
    private String headImg, cover;
    private String type;


    @Override
    protected CreateGroupPersenter createPresenter() {
        return new CreateGroupPersenter();
    }

    @Override
    public int getLayoutId() {
        // Registering in getLayoutId makes onRefreshRedPackageEvent live before initView runs.
        EventBusHelper.register(this);
        return R.layout.activity_create_interest;
    }

    @Override
    public void initView() {
        // 清除缓存,包括裁剪、压缩后的图片
        PictureFileUtils.deleteAllCacheDirFile(this);
        // Loads the city data that the picker in showPickerView relies on.
        CitySelectUtil.parseJson();
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("创建圈组");
        tvNum = findViewById(R.id.tv_num);
        etName = findViewById(R.id.et_name);
        tvType = findViewById(R.id.tv_type);
        tvType.setOnClickListener(this);
        checkbox = findViewById(R.id.checkbox);
        tvApply = findViewById(R.id.tv_apply);
        tvApply.setOnClickListener(this);
        llBottom = findViewById(R.id.ll_bottom);
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvIntroduce.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        tvJoin = findViewById(R.id.tv_join);
        tvJoin.setOnClickListener(this);
        rvHead = findViewById(R.id.rv_head);
        rvCover = findViewById(R.id.rv_cover);
        tvBottom = findViewById(R.id.tv_bottom);
        SpannableString spannableString = new SpannableString("我已经认真阅读并同意《社区指导原则》和《法律声明》");
        // Offsets 10 to 18 cover 《社区指导原则》, including both brackets, in the 25-character string,
        // and each span opens the web view route with its own title.
        spannableString.setSpan(new Clickable(v -> ARouter.getInstance().build("/mine/webview/").withString("title", "社区指导原则").withString("url", "https://h5.example/#/group").navigation(), true), 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 19 to 25 cover 《法律声明》, running to the end of the string.
        spannableString.setSpan(new Clickable(v -> ARouter.getInstance().build("/mine/webview/").withString("title", "法律声明").withString("url", "https://h5.example/#/legalNotice").navigation(), true), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBottom.setText(spannableString);
        // Without LinkMovementMethod, the clickable spans would draw but never receive taps.
        tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
        initHeadWidget();
        initCoverWidget();
        // Only recolours the apply button. The real gate is the isChecked test in onClick, so an
        // unchecked box still lets the click through to the toast.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                tvApply.setBackgroundColor(Color.parseColor("#0083ff"));
            else
                tvApply.setBackgroundColor(Color.parseColor("#E0E0E0"));
        });
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_type) {
            Intent intent = new Intent(CreateGroupActivity.this, ChooseTypeActivity.class);
            // Request codes 103, 102 and 104 must match the branches in onActivityResult that read
            // each screen's extras.
            startActivityForResult(intent, 103);
        } else if (v.getId() == R.id.tv_apply) {
            if (!checkbox.isChecked()) {
                ToastUitl.showShort("请勾选同意服务协议选项");
                return;
            }
            // All field checks happen in commit, after the agreement check has passed.
            commit();
        } else if (v.getId() == R.id.tv_introduce) {
            Intent intent1 = new Intent(CreateGroupActivity.this, InputTextActivity.class);
            intent1.putExtra("from", "圈组介绍");
            startActivityForResult(intent1, 102);

        } else if (v.getId() == R.id.tv_address) {
            showPickerView();
        } else if (v.getId() == R.id.tv_join) {
            Intent intent1 = new Intent(CreateGroupActivity.this, JoinWayActivity.class);
            intent1.putExtra("from", "create");
            // Passes the current rule and password so the join screen can show what was chosen
            // before.
            intent1.putExtra("joinWay", joinWay);
            intent1.putExtra("passwd", passwd);
            startActivityForResult(intent1, 104);
        }
    }

    private String province, city, district, area, passwd;
    private String groupName, introduce;
    /**
     * Stays 0 until a category is picked, and becomes -1 if the category screen returns no classId
     * extra.
     */
    private int classId;
    /**
     * Defaults to "anybody", so a group created without opening the join screen is open to all.
     */
    private String joinWay = "anybody";

    /**
     * Checks the fields in a fixed order, name, introduction, city, category, head image, cover,
     * and shows a toast and stops at the first empty one. For example, with name and introduction
     * filled but no city, only "请选择城市" appears.
     */
    public void commit() {
        groupName = etName.getText().toString();
        // Reads the introduction back from its label, which is only filled by the result for
        // request 102.
        introduce = tvIntroduce.getText().toString();
        type = tvType.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUitl.showShort("请输入圈组名称");
            return;
        }
        if (TextUtils.isEmpty(introduce)) {
            ToastUitl.showShort("请输入圈组介绍");
            return;
        }
        String address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUitl.showShort("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUitl.showShort("请选择圈组分类");
            return;
        }
        if (TextUtils.isEmpty(headImg)) {
            ToastUitl.showShort("请选择圈组头像");
            return;
        }
        if (TextUtils.isEmpty(cover)) {
            ToastUitl.showShort("请选择圈组封面");
            return;
        }
        // area comes from the city picker and is an empty string for the nationwide choice, so a
        // nationwide group still passes the address check, which reads the label.
        CreateGroupBody createGroupBody = new CreateGroupBody(classId, groupName, introduce, cover, area, joinWay, headImg);
        // The password goes into the body only for the "paswd" rule. Otherwise any passwd left
        // over from the join screen is ignored.
        if (joinWay.equals("paswd")) {
            createGroupBody.setPasswd(passwd);
        }
        presenter.createGroup(createGroupBody);

    }

    @Override
    public void createGroup(Boolean createGroup) {
        // The null test comes first because unboxing a null Boolean would throw.
        if (createGroup != null && createGroup) {
            ToastUitl.showShort("创建成功，请等待审核");
            // type 2 tells the result route which of its two cases to show. The activity is then
            // closed through AppManager so that it leaves the app's own stack.
            ARouter.getInstance().build("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/").withInt("type", 2).navigation();
            AppManager.getAppManager().finishActivity(this);
        } else
            ToastUitl.showShort("创建失败");

    }

    /**
     * Runs on the main thread because it reads the adapters and rewrites fields that the UI thread
     * also uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent updateImageEvent) {
        int newPosition = updateImageEvent.getPosition();
        List<LocalMedia> allHeadList = headAdapter.getData();
        List<LocalMedia> allCoverList = coverAdapter.getData();
        // A URL is removed only when the adapter's list is already empty and an uploaded value
        // exists. For example, headImg "a,b" with position 1 becomes "a".
        if (CollectionUtils.isNullOrEmpty(allHeadList) && headImg != null) {
            List<String> list = Arrays.asList(headImg.split(","));
            List<String> headImgList = new ArrayList<>();
            headImgList.addAll(list);
            // remove(int) takes an index here, so a position past the end of the split list throws
            // IndexOutOfBoundsException.
            headImgList.remove(newPosition);
            headImg = listToString(headImgList);
        }
        if (CollectionUtils.isNullOrEmpty(allCoverList) && cover != null) {
            List<String> list = Arrays.asList(cover.split(","));
            // This local list shadows the coverList field, so the cover media list is left
            // untouched.
            List<String> coverList = new ArrayList<>();
            coverList.addAll(list);
            coverList.remove(newPosition);
            cover = listToString(coverList);
        }
    }

    /**
     * Joins with commas and no trailing comma. ["a","b","c"] gives "a,b,c", and a null or empty
     * list gives "". An empty string then fails the TextUtils.isEmpty checks in commit.
     */
    public String listToString(List<String> stringList) {
        StringBuilder result = new StringBuilder();
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i != (stringList.size() - 1)) {
                    result.append(stringList.get(i) + ",");
                } else {
                    result.append(stringList.get(i));
                }
            }
        }
        return result.toString();
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> uploadImageOrFileResponse) {
        // Only code 0 is treated as success. On any other code, headImg and cover keep their
        // earlier values.
        if (uploadImageOrFileResponse.getCode() == 0) {
            StringBuilder result = new StringBuilder();
            // Builds the same comma-joined form as listToString, taken from each returned URL in
            // order.
            for (int i = 0; i < uploadImageOrFileResponse.getData().size(); i++) {
                if (i != (uploadImageOrFileResponse.getData().size() - 1)) {
                    result.append(uploadImageOrFileResponse.getData().get(i).getUrl() + ",");
                } else {
                    result.append(uploadImageOrFileResponse.getData().get(i).getUrl());
                }
            }
            // flag still holds the value from the add-click that started the upload, so a second
            // add-click on the other grid before this answer arrives would send these URLs to the
            // wrong field.
            if (flag.equals("head")) {
                headImg = result.toString();
            } else if (flag.equals("cover")) {
                cover = result.toString();
            }
        }
    }

    /**
     * A link span whose click goes to the listener it was given, so each span in tvBottom can open
     * a different page.
     */
    private class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;
        private boolean isColor; // 是否设置颜色

        public Clickable(View.OnClickListener listener, boolean isColor) {
            mListener = listener;
            this.isColor = isColor;
        }


        @Override
        public void onClick(@NonNull View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // When isColor is false, the default draw state is left alone.
            if (isColor) {
                ds.setColor(Color.parseColor("#1F61C5"));
                ds.setUnderlineText(false); // 去掉下划线
            }
        }
    }

    private void showHintDialog() {
        // Shows a modal that cannot be cancelled and goes to the same result route as createGroup,
        // then finishes with the plain finish() call.
        MessageDialog.build(this).setCancelable(false).setTitle("提示").setMessage("创建成功，请等待审核").setOkButton("确定", new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                ARouter.getInstance().build("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/").withInt("type", 2).navigation();
                finish();
                return false;
            }
        }).show();
    }

    //初始化头像控件
    private void initHeadWidget() {
        // Four columns, although setSelectMax(maxSelectNum) lets only one head image be added.
        FullyGridLayoutManager headManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvHead.setLayoutManager(headManager);
        headAdapter = new GridImageAdapter(this, headAddPicClickListener);
        // The adapter is given the same list object that onActivityResult appends to, so adding
        // items there and calling notifyDataSetChanged is enough to refresh the grid.
        headAdapter.setList(headList);
        headAdapter.setSelectMax(maxSelectNum);
        rvHead.setAdapter(headAdapter);
        headAdapter.setOnItemClickListener((position, v) -> {
            // The size check stops get(position) from running on an empty list.
            if (headList.size() > 0) {
                LocalMedia media = headList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                // Video and audio open the library's external players by path, and every other
                // type opens the image preview starting at the tapped position across the whole
                // list.
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(CreateGroupActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(CreateGroupActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        PictureParameterStyle selectorStyle = new PictureParameterStyle();
                        PictureSelector.create(CreateGroupActivity.this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(selectorStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, headList);
                        break;
                }
            }
        });
    }

    //初始化封面控件
    private void initCoverWidget() {
        // Same setup as initHeadWidget, but bound to coverList and coverAddPicClickListener.
        FullyGridLayoutManager coverManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvCover.setLayoutManager(coverManager);
        coverAdapter = new GridImageAdapter(this, coverAddPicClickListener);
        coverAdapter.setList(coverList);
        coverAdapter.setSelectMax(maxSelectNum);
        rvCover.setAdapter(coverAdapter);
        coverAdapter.setOnItemClickListener((position, v) -> {
            if (coverList.size() > 0) {
                LocalMedia media = coverList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(CreateGroupActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(CreateGroupActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        PictureParameterStyle selectorStyle = new PictureParameterStyle();
                        PictureSelector.create(CreateGroupActivity.this).themeStyle(R.style.picture_default_style)
                                .setPictureStyle(selectorStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, coverList);
                        break;
                }
            }
        });
    }

    //头像添加点击事件
    private GridImageAdapter.onAddPicClickListener headAddPicClickListener = () -> {
        // Must be set before checkPermissions, since the picker result and the upload callback
        // both branch on it.
        flag = "head";
        checkPermissions();
    };
    //封面添加点击事件
    private GridImageAdapter.onAddPicClickListener coverAddPicClickListener = () -> {
        flag = "cover";
        checkPermissions();
    };

    /**
     * Asks for the storage and camera groups, and opens the picker with the one-item limit only
     * after both are granted.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                selectPictureUtils.showPop(CreateGroupActivity.this, maxSelectNum);
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // 用户拒绝了权限并勾选了“不再提示”
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    // 获取权限名称
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                    // A denial marked permanent can only be undone in system settings. Request
                    // code 10000 sends the return from settings to the else branch of
                    // onActivityResult, which calls checkPermissions again.
                    MessageDialog.build(CreateGroupActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((dialog, view) -> {
                        // 前往设置界面
                        AndPermission.with(CreateGroupActivity.this).runtime().setting().start(10000);
                        return false;
                    }).show();
                } else {
                    // A plain denial asks again straight away, so this keeps prompting until the
                    // user grants the permissions or denies them permanently.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                // 获取权限名称
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                MessageDialog.build(CreateGroupActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((dialog, view) -> {
                    // 继续申请权限
                    executor.execute();
                    return false;
                }).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, so a cancelled picker or child screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (flag.equals("head")) {
                    // Picks are appended, and then the whole list is uploaded, not only the new
                    // items.
                    headList.addAll(list);
                    headAdapter.setList(headList);
                    headAdapter.notifyDataSetChanged();
                    presenter.uploadFileAndImage(headList);
                } else if (flag.equals("cover")) {
                    coverList.addAll(list);
                    coverAdapter.setList(coverList);
                    coverAdapter.notifyDataSetChanged();
                    presenter.uploadFileAndImage(coverList);
                }
            } else if (requestCode == 102) {
                String introduce = data.getStringExtra("text");
                tvIntroduce.setText(introduce);
            } else if (requestCode == 103) {
                String className = data.getStringExtra("className");
                // -1 is the default used when the extra is absent.
                classId = data.getIntExtra("classId", -1);
                tvType.setText(className);
            } else if (requestCode == 104) {
                joinWay = data.getStringExtra("joinWay");
                passwd = data.getStringExtra("passwd");
                // Any rule other than the three known strings leaves the previous label in place,
                // while joinWay still takes the new value.
                if (joinWay.equals("anybody")) {
                    tvJoin.setText("允许任何人加入");
                } else if (joinWay.equals("check")) {
                    tvJoin.setText("需要审核加入");
                } else if (joinWay.equals("paswd")) {
                    tvJoin.setText("口令加入");
                }
            }
        } else if (requestCode == 10000) {
            // 从设置界面返回后重新检查权限
            checkPermissions();
        }
    }

    private void showPickerView() {
        // Passes the last chosen province, city and district so that the picker opens on them.
        CitySelectUtil.showPickerView(this, true, province, city, district, (province, city, district, area, value) -> {
            // A nationwide choice stores an empty area for the request body. The label still shows
            // the picker's area text, so the address check in commit passes.
            if(Constants.NATIONWIDE.equals(province)) {
                CreateGroupActivity.this.area = "";
            } else {
                CreateGroupActivity.this.area = area;
            }
            tvAddress.setText(area);
            // Inside the lambda, this is the activity, so these lines store the selection for the
            // next time the picker opens.
            this.province = province;
            this.city = city;
            this.district = district;

        });
    }

}
