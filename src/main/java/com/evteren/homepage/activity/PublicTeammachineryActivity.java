/*
 * Runs the form for publishing, or re-editing, a vehicle-team and machinery listing: name,
 * operating scope, description, item counts, contact, validity period and up to six images. When
 * launched with a CarTeamDetailBean, the form is prefilled and the presenter is asked for the
 * count catalogue so that saved counts can be restored. Images are picked with PictureSelector and
 * uploaded by the presenter. Their URLs are kept both in selectList for the grid and in the
 * comma-joined images string that is submitted. Counts come back from ProjectRequestActivity as a
 * "val-num,val-num" string, and a successful publish posts refresh events over EventBus and closes
 * this screen.
 */
package com.evteren.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.homepage.bean.request.PublicTeammachineryBody;
import com.evteren.mine.bean.response.CarTeamDetailBean;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.PublicTeammachineryContract;
import com.evteren.homepage.presenter.PublicTeammachineryPresenter;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.HomeRefreshEvent;
import com.evteren.library_base.event.MyPublishRefreshEvent;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.KeyBordUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.onemodule.R;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 发布车队机械
 */
public class PublicTeammachineryActivity extends BaseMVPActivity<PublicTeammachineryPresenter> implements View.OnClickListener, PublicTeammachineryContract.View {

    private TextView tv_title;
    private RelativeLayout rl_back;
    private RelativeLayout rl_tv_right;
    private TextView tv_right;
    private TextView tv_count;
    private RelativeLayout rl_effective_time;
    private TextView tv_effective_time;
    private EditText et_describe;
    private TextView tv_content_count;
    private EditText et_name;
    private EditText et_scope;
    private EditText et_boss_name;
    private EditText et_boss_phone;
    private LinearLayout rl_shuliang;
    /**
     * Set by ARouter injection from the "position" extra and passed back unchanged in
     * MyPublishRefreshEvent after a successful publish.
     */
    public String position;
    public String title;
    private PopupWindow pop;
    private RecyclerView mRecyclerView;
    /**
     * Non-null only when an existing listing is being edited; it is filled by injection, and
     * initView and initData check it to decide whether to prefill.
     */
    CarTeamDetailBean carTeamDetailBean;
    /**
     * Holds one single-entry map per counted item, mapping the name to the count as text, parsed
     * from the listing's demand type; for "A-2,B-1" it holds {A=2} and {B=1}.
     */
    private ArrayList<HashMap<String, String>> selectCountList;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Upper bound on images in the grid; checkPermissions offers the picker only the slots still
     * free.
     */
    private int maxSelectNum = 6;
    /**
     * Shared with the GridImageAdapter by reference, so items added here appear once the adapter
     * is notified.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * These two count lists are sent to ProjectRequestActivity and replaced by its result; when
     * editing, getCountDataSuccess fills them from the catalogue.
     */
    private ArrayList<ProjectRequestBean.ListBean> jxlistBeanList = new ArrayList<>();
    private ArrayList<ProjectRequestBean.ListBean> cllistBeanList = new ArrayList<>();
    /**
     * Built from allList as the "val-num" text shown in tv_count, which is the value submitted as
     * the demand type.
     */
    private StringBuilder allCount;
    private ArrayList<ProjectRequestBean.ListBean> allList = new ArrayList<>();
    /**
     * Comma-joined image URLs that are submitted with the listing; while it is null or empty,
     * publishing is refused.
     */
    private String images;
    /**
     * Read once when the activity object is created and used as the default contact phone.
     */
    String current_phone = SPUtil.read("userphone", "userphone", "");

    @Override
    public int getLayoutId() {
        // Registers for EventBus events such as UpdateImageEvent and fills title, position and
        // carTeamDetailBean from the intent; initView and getDataSuccess read those fields.
        EventBusHelper.register(this);
        ARouter.getInstance().inject(this);
        return R.layout.activity_public_teammachinery;
    }

    @Override
    public void initView() {
        // Clears PictureSelector's cache directory each time the form is built.
        PictureFileUtils.deleteAllCacheDirFile(this);
        et_describe = (EditText) findViewById(R.id.et_describe);
        et_name = (EditText) findViewById(R.id.et_name);
        et_scope = (EditText) findViewById(R.id.et_scope);
        et_boss_name = (EditText) findViewById(R.id.et_boss_name);
        et_boss_phone = (EditText) findViewById(R.id.et_boss_phone);
        // Starts with the stored user phone; when editing, the prefill below replaces it with the
        // listing's phone.
        et_boss_phone.setText(current_phone);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        // The right-hand slot of the title bar becomes the publish button, handled in onClick
        // through tv_right.
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("发布");
        tv_right.setTextColor(getResources().getColor(R.color.re_text));
        tv_right.setOnClickListener(this);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_effective_time = (TextView) findViewById(R.id.tv_effective_time);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        rl_effective_time = (RelativeLayout) findViewById(R.id.rl_effective_time);
        rl_effective_time.setOnClickListener(this);
        rl_shuliang = (LinearLayout) findViewById(R.id.rl_shuliang);
        rl_shuliang.setOnClickListener(this);
        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running length as "n/200"; at 200 or more a toast warns, but this
                // listener does not cut the text.
                tv_content_count.setText(s.length() + "/200");
                if (s.length() >= 200) {
                    ToastUitl.showLong("需求内容不能超过200个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must run before the prefill below, because the prefill calls methods on the adapter
        // created there.
        initWidget();

        if (carTeamDetailBean != null) {
            // The demand type uses the same "val-num" comma format that onActivityResult builds;
            // each part is split at the dash into name and count.
            String[] split = carTeamDetailBean.getDemandType().split(",");
            selectCountList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                String[] split1 = split[i].split("-");
                map.put(split1[0], split1[1]);
                selectCountList.add(map);
            }
            et_describe.setText(carTeamDetailBean.getDescribe());
            et_name.setText(carTeamDetailBean.getName());
            et_scope.setText(carTeamDetailBean.getScope());
            tv_count.setText(carTeamDetailBean.getDemandType());
            et_boss_name.setText(carTeamDetailBean.getLinkman());
            et_boss_phone.setText(carTeamDetailBean.getPhone());
            // Zero means no expiry. Other values are shown as "N天", the same labels that
            // UpLoadOther turns back into a day number; for example, 15 becomes "15天" and is later
            // submitted as "15".
            if (carTeamDetailBean.getTimeLimit() == 0) {
                tv_effective_time.setText("长期有效");
            } else {
                tv_effective_time.setText(carTeamDetailBean.getTimeLimit() + "天");
            }
            // Existing image URLs are kept both as the submitted string and as path-only
            // LocalMedia items in the grid.
            images = carTeamDetailBean.getImgs();

            String[] split1 = carTeamDetailBean.getImgs().split(",");
            for (int i = 0; i < split1.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(split1[i]);
                selectList.add(localMedia);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread; the event carries the index of an image to drop from the submitted
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent mEvent) {
        // Removes the entry at the given index from the comma-joined list; for example, "a,b,c"
        // with position 1 becomes "a,c". This local variable hides the field of the same name.
        int position = mEvent.getPosition();
        List<String> strings = Arrays.asList(images.split(","));
        // Arrays.asList returns a fixed-size list, so it is copied into a resizable list before
        // remove; remove receives an int and therefore deletes by index.
        List list = new ArrayList();
        list.addAll(strings);
        list.remove(position);
        images = listToString(list);
    }

    /**
     * List<String> 转换String,每个以逗号隔开
     */
    public String listToString(List<String> list) {
        // Joins with commas and no trailing comma, so [a, b] gives "a,b"; a null or empty list
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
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


    private GridImageAdapter adapter;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> checkPermissions();

    private void initWidget() {
        // Lays the image grid out in three vertical columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The add-picture tile calls checkPermissions, which opens the picker once storage and
        // camera access are granted.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((position, v) -> {
            // Previews the tapped item by its MIME type: video and audio open in external players,
            // and anything else opens the image gallery at the tapped position.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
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
                        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕旋转方向设置
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }


    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // Passes only the free slots to the picker; for example, with 2 images already
                // chosen it allows 4 more.
                if (CollectionUtils.isNullOrEmpty(selectList) || selectList.size() <= 0) {
                    selectPictureUtils.showPop(PublicTeammachineryActivity.this, maxSelectNum);
                } else {
                    int size = selectList.size();
                    selectPictureUtils.showPop(PublicTeammachineryActivity.this, maxSelectNum - size);
                }
                // Hides the keyboard for each of the five text fields so it does not cover the
                // picker.
                KeyBordUtil.hideSoftKeyboard(et_boss_name);
                KeyBordUtil.hideSoftKeyboard(et_boss_phone);
                KeyBordUtil.hideSoftKeyboard(et_describe);
                KeyBordUtil.hideSoftKeyboard(et_scope);
                KeyBordUtil.hideSoftKeyboard(et_name);
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                // When a permission is permanently denied, the user is sent to the system settings
                // with request code 10000, and onActivityResult answers that code by checking
                // again. Otherwise the request is simply repeated.
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    List<String> permissionNames = Permission.transformText(context, permissions);
                    MessageDialog.build(PublicTeammachineryActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(PublicTeammachineryActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            }).show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor requestExecutor) {
                List<String> permissionNames = Permission.transformText(context, permissions);
                MessageDialog.build(PublicTeammachineryActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((baseDialog, v) -> {
                            // Continues the pending runtime request once the user confirms the
                            // explanation.
                            requestExecutor.execute();
                            return false;
                        }).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and count results are read only with RESULT_OK; request 10000 is handled in the
        // branch for any other result code.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Picked files go to the presenter for upload, and the grid changes only when
                // uploadFileAndImage reports success.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                presenter.uploadFileAndImage(images);
            } else if (requestCode == 109) {
                jxlistBeanList.clear();
                cllistBeanList.clear();

                // Results come back under the keys "jxList" and "clList", not the keys used when
                // launching; either value may be null.
                jxlistBeanList = (ArrayList<ProjectRequestBean.ListBean>) data.getExtras().getSerializable("jxList");
                cllistBeanList = (ArrayList<ProjectRequestBean.ListBean>) data.getExtras().getSerializable("clList");
                allCount = new StringBuilder();
                allList.clear();
                // Items with a zero count are dropped, and jx items are placed before cl items.
                if (jxlistBeanList != null) {
                    for (int i = 0; i < jxlistBeanList.size(); i++) {
                        if (jxlistBeanList.get(i).getNum() != 0) {
                            allList.add(jxlistBeanList.get(i));
                        }
                    }
                }


                if (cllistBeanList != null) {
                    for (int i = 0; i < cllistBeanList.size(); i++) {
                        if (cllistBeanList.get(i).getNum() != 0) {
                            allList.add(cllistBeanList.get(i));
                        }
                    }
                }
                // Joins the items as "val-num" with commas. For example, A with 2, B with 0 and C
                // with 1 yield "A-2,C-1"; if every count is zero, the text becomes empty and
                // publishing is refused.
                for (int i = 0; i < allList.size(); i++) {
                    if (i != allList.size() - 1) {
                        allCount.append(allList.get(i).getVal() + "-" + allList.get(i).getNum() + ",");
                    } else {
                        allCount.append(allList.get(i).getVal() + "-" + allList.get(i).getNum());
                    }

                }
                tv_count.setText(allCount.toString());
            }
        } else if (requestCode == 10000) {
            checkPermissions();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_shuliang) {
            // Sends the current count lists to the picker screen; its answer arrives in
            // onActivityResult under request 109.
            Intent intent = new Intent(this, ProjectRequestActivity.class);
            intent.putExtra("jxlistBeanList", jxlistBeanList);
            intent.putExtra("cllistBeanList", cllistBeanList);
            startActivityForResult(intent, 109);
        } else if (id == R.id.tv_right) {
            UpLoadOther();
        } else if (id == R.id.rl_effective_time) {
            // Only the chosen label text is kept; UpLoadOther maps it back to a number of days.
            BottomMenu.show(this, new String[]{"长期有效", "7天", "15天", "30天"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    tv_effective_time.setText(text);
                }
            }).setTitle("请选择该发布信息的有效期");
        }
    }

    private void UpLoadOther() {
        // If any field is empty, the checks below report only the first missing one, in this
        // order: phone, contact, scope, name, counts, description, images. Only the phone check
        // trims spaces.
        if (TextUtils.isEmpty(et_describe.getText().toString())
                || TextUtils.isEmpty(tv_count.getText().toString())
                || TextUtils.isEmpty(et_name.getText().toString())
                || TextUtils.isEmpty(et_scope.getText().toString())
                || TextUtils.isEmpty(et_boss_name.getText().toString())
                || TextUtils.isEmpty(et_boss_phone.getText().toString())
                || TextUtils.isEmpty(images)) {
            if (TextUtils.isEmpty(et_boss_phone.getText().toString().trim())) {
                ToastUitl.showShort("联系电话不能为空");
                return;
            }
            if (TextUtils.isEmpty(et_boss_name.getText().toString())) {
                ToastUitl.showShort("联系人不能为空");
                return;
            }
            if (TextUtils.isEmpty(et_scope.getText().toString())) {
                ToastUitl.showShort("运营范围不能为空");
                return;
            }
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                ToastUitl.showShort("车队名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(tv_count.getText().toString())) {
                ToastUitl.showShort("请选择车辆/机械数量");
                return;
            }

            if (TextUtils.isEmpty(et_describe.getText().toString())) {
                ToastUitl.showShort("描述不能为空");
                return;
            }

            if (TextUtils.isEmpty(images)) {
                ToastUitl.showShort("请选择要发布的图片");
                return;
            }
        } else {
            // The submitter id is read from shared preferences under "uuid".
            String useName = SPUtil.read("userInfo", "uuid", "");
            String time;
            // Maps the label to days: "长期有效" gives 0 and "7天" gives 7. The "7天" label needs its
            // own branch because the two-character cut below would keep the unit, whereas "15天"
            // and "30天" give "15" and "30".
            if ("长期有效".equals(tv_effective_time.getText().toString())) {
                time = "0";
            } else if ("7天".equals(tv_effective_time.getText().toString())) {
                time = "7";
            } else {
                time = tv_effective_time.getText().toString().substring(0, 2);
            }
            PublicTeammachineryBody publicTeammachineryBody = new PublicTeammachineryBody("0", et_describe.getText().toString(), et_name.getText().toString(),
                    et_scope.getText().toString(), tv_count.getText().toString(), useName, et_boss_name.getText().toString(),
                    et_boss_phone.getText().toString(), time, images);
            // The server's answer arrives in getDataSuccess.
            presenter.getData(publicTeammachineryBody);
        }
    }

    @Override
    protected PublicTeammachineryPresenter createPresenter() {
        return new PublicTeammachineryPresenter();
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
    protected void initData() {
        super.initData();
        // The count catalogue is needed only when editing, so that getCountDataSuccess can restore
        // the saved counts.
        if (carTeamDetailBean != null) {
            presenter.getCountData();
        }
    }

    @Override
    public void getDataSuccess(BaseResponse data) {
        // Code 0 means success: the home list and the my-publish list at position are told to
        // refresh, and both this screen and PublicChoseActivity are closed.
        if (data.getCode() == 0) {
            ToastUitl.showShort("发布成功,请等待审核");
            EventBusHelper.post(new HomeRefreshEvent());
            MyPublishRefreshEvent refreshEvent = new MyPublishRefreshEvent();
            refreshEvent.setPosition(position);
            EventBusHelper.post(refreshEvent);

            AppManager.getAppManager().finishActivity(PublicTeammachineryActivity.this);
            AppManager.getAppManager().finishActivity(PublicChoseActivity.class);
        } else {
            ToastUitl.showShort("发布失败,请重新提交");
        }

    }

    @Override
    public void getCountDataSuccess(List<ProjectRequestBean> data) {
        // Catalogue entry 0 fills the cl list and entry 1 fills the jx list, each only if that
        // list is still empty. Then every item whose val matches a saved name receives its saved
        // count.
        if (data.size() > 0) {
            if (cllistBeanList.size() == 0) {
                cllistBeanList.addAll(data.get(0).getList());

            }
            if (jxlistBeanList.size() == 0) {
                jxlistBeanList.addAll(data.get(1).getList());
            }
            for (int i = 0; i < cllistBeanList.size(); i++) {
                for (int b = 0; b < selectCountList.size(); b++) {
                    Set<String> strings = selectCountList.get(b).keySet();
                    for (String s : strings) {
                        if (s.equals(cllistBeanList.get(i).getVal())) {
                            // Counts are stored as text in selectCountList and parsed back to int
                            // here.
                            cllistBeanList.get(i).setNum(Integer.parseInt(Objects.requireNonNull(selectCountList.get(b).get(s))));
                        }
                    }
                }

            }
            for (int i = 0; i < jxlistBeanList.size(); i++) {
                for (int b = 0; b < selectCountList.size(); b++) {
                    Set<String> strings = selectCountList.get(b).keySet();
                    for (String s : strings) {
                        if (s.equals(jxlistBeanList.get(i).getVal())) {
                            jxlistBeanList.get(i).setNum(Integer.parseInt(Objects.requireNonNull(selectCountList.get(b).get(s))));
                        }
                    }
                }
            }

        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
        // Uploaded URLs are appended after the existing images. Then the images string is rebuilt
        // from the whole list, using the cropped path first, then the compressed path, then the
        // plain path.
        if (baseResponse.getCode() == 0) {
            //添加本地列表
            for (int i = 0; i < baseResponse.getData().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(baseResponse.getData().get(i).getUrl());
                selectList.add(localMedia);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                String path;
                if (selectList.get(i).isCut()) {
                    path = selectList.get(i).getCutPath();
                } else if (selectList.get(i).isCompressed()) {
                    path = selectList.get(i).getCompressPath();
                } else {
                    path = selectList.get(i).getPath();
                }
                if (i != selectList.size() - 1) {
                    sb.append(path + ",");
                } else {
                    sb.append(path);
                }
            }
            // The adapter shares selectList, so notifying it shows the newly uploaded images.
            images = sb.toString();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
