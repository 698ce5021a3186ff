/*
 * Screen for publishing a post into a group. The user picks a group, or arrives with one fixed by
 * launch extras, then types text, attaches media and picks a location, and commit hands a request
 * to the presenter. initView injects the extras and wires the views; initData then either fetches
 * joined groups (from == 0) or shows the passed group (from == 1). Picked media go to the
 * presenter for upload, and only a success code adds them to the grid and appends their URLs to
 * the comma-joined imags string. An UpdateImageEvent later removes entries from that string by
 * index. Location picking and media picking share checkPermissions, and isLocationPermission
 * records which flow to rerun when the settings screen returns.
 */
package com.example.interest.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.interest.R;
import com.example.interest.bean.request.GroupPublishCommitRequest;
import com.example.interest.bean.response.GroupPublishAlreadyJoinResponse;
import com.example.interest.contract.PulishGroupContract;
import com.example.interest.presenter.PublishGroupPresent;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.library_base.widget.CircleImageView;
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

public class PublishGroupActivity extends BaseMVPActivity<PublishGroupPresent> implements PulishGroupContract.View, View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView tvTitle, tvRight;
    private CircleImageView ivGroupPhoto;
    private TextView tvGroupName;
    private LinearLayout llGroup;
    private EditText etInput;
    private TextView tvNum;
    private RecyclerView recyclerview;
    private TextView tvLocation;
    private LinearLayout rlLocation;
    private RelativeLayout rlTvRight;

    private String uuid;
    /**
     * Comma-separated URLs of uploaded media in upload order, e.g. "u1,u2". It stays null until
     * the first successful upload, and commit sends it only when non-empty.
     */
    private String imags;
    /**
     * Zero means no group is chosen, and commit refuses to publish. It is filled from the
     * "groupId" extra or by the selection dialog.
     */
    long groupId;
    /**
     * Picks initData's branch: 0 lets the user choose from joined groups, 1 shows the group passed
     * in groupName and headImage and locks the row. Any other value does neither.
     */
    int from;
    String headImage;
    String groupName;
    //存储发布的所有图片，包括视频
    private int maxSelectNum = 9;
    /**
     * selectList is what the grid shows. pendingList holds the latest picked batch until the
     * upload response confirms it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> pendingList = new ArrayList<>();
    private GridImageAdapter adapter;
    private MyCustomDialogGroupPuAlreadyJoinDialog dialog;
    /**
     * Starts empty, so tapping the group row before getAlreadyJoinListData replaces it shows the
     * failure toast.
     */
    private List<GroupPublishAlreadyJoinResponse> list = new ArrayList<>();
    private String content = "";
    private String area, address;
    /**
     * lat and lng start as empty strings, so the request gets a string even with no location. area
     * and address stay null until the location screen returns.
     */
    private String lng = "", lat = "";
    /**
     * Records which permission flow ran last. onActivityResult reads it when request code 10000
     * comes back without RESULT_OK.
     */
    private boolean isLocationPermission;

    @Override
    protected PublishGroupPresent createPresenter() {
        return new PublishGroupPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initView() {
        // Needed for onRefreshRedPackageEvent to receive UpdateImageEvent on the main thread.
        EventBusHelper.register(this);
        // Must run before initData, which reads from, groupId, groupName and headImage as filled
        // from the intent extras.
        ARouter.getInstance().inject(this);
        // 清空图片缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteAllCacheDirFile(this);
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("圈组发布");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setText("发布");
        tvRight.setTextColor(getResources().getColor(R.color.text_0083ff));
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setVisibility(View.VISIBLE);
        rlTvRight.setOnClickListener(this);
        ivGroupPhoto = findViewById(R.id.iv_group_photo);
        tvGroupName = findViewById(R.id.tv_group_name);
        llGroup = findViewById(R.id.ll_group);
        llGroup.setOnClickListener(this);
        etInput = findViewById(R.id.et_input);

        tvNum = findViewById(R.id.tv_num);
        recyclerview = findViewById(R.id.recyclerview);

        tvLocation = findViewById(R.id.tv_location);
        rlLocation = findViewById(R.id.rl_location);
        rlLocation.setOnClickListener(this);

        // initWidget creates the adapter that uploadFileAndImage later refreshes, so it has to run
        // during initView.
        initWidget();
        setListener();
    }

    private void setListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This listener only shows the message, once per edit while the length is 1000 or
                // more; it does not trim the text.
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    if (etInput.getText().toString().length() >= 1000) {
                        ToastUitl.showShort("最多输入1000个字");
                    }
                }
                int length = etInput.getText().length();
                // Shows the current length over the limit, e.g. 37 characters gives "37/1000".
                tvNum.setText(length + "/1000");

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the "uuid" entry of the "userInfo" preferences, defaulting to an empty string.
        uuid = SPUtil.read("userInfo", "uuid", "");
        if (from == 0) {
            llGroup.setClickable(true);
            // The response arrives in getAlreadyJoinListData, which fills list for the group
            // picker.
            presenter.getAlreadyJoinListData(new CommonEmptyRequest());
        } else if (from == 1) {
            // The group is fixed by the extras here, so the picker row is made unclickable.
            llGroup.setClickable(false);
            ivGroupPhoto.setVisibility(View.VISIBLE);
            tvGroupName.setText(groupName);
            Glide.with(mContext).load(headImage).into(ivGroupPhoto);
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.show(PublishGroupActivity.this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_tv_right) {
            commit();
        } else if (view.getId() == R.id.rl_location) {
            // Set before the check so that a return from the settings screen (code 10000) reruns
            // the location flow, not the media flow.
            isLocationPermission = true;
            checkPermissions(true);
        } else if (view.getId() == R.id.ll_group) {
            // A non-empty list opens the picker; an empty one, including before the fetch returns,
            // only shows a message.
            if (list != null) {
                if (list.size() > 0) {
                    showSelectGroup();
                } else {
                    ToastUitl.showShort("获取已加入圈组数据失败");
                }
            }
        }
    }

    public void showSelectGroup() {
        // The dialog is built on the first tap with the list as it is then, and later taps only
        // show it again.
        if (dialog == null) {
            dialog = new MyCustomDialogGroupPuAlreadyJoinDialog(this, list);
            dialog.show();
            dialog.setOnSelectAlreadyJoinGroupListener(position -> {
                GroupPublishAlreadyJoinResponse response = list.get(position);
                tvGroupName.setText(response.getGroupName());
                ivGroupPhoto.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(response.getCover()).apply(new RequestOptions().placeholder(R.drawable.place_user_icon)).into(ivGroupPhoto);
                // Setting groupId here is what lets commit pass its first check.
                groupId = response.getId();
            });
        } else {
            dialog.show();
        }
    }

    private void commit() {
        // The checks run in order (group, text, location), and the first one that fails shows its
        // message and stops.
        content = etInput.getText().toString();

        if (groupId == 0) {
            ToastUitl.showShort("请选择圈子");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUitl.showShort("请输入发布内容");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUitl.showShort("请选择所在位置");
            return;
        }
        GroupPublishCommitRequest request = new GroupPublishCommitRequest();
        // With no uploads the request is sent without images.
        if (!TextUtils.isEmpty(imags)) {
            request.setImages(imags);
        }
        request.setLat(lat);
        request.setLng(lng);
        request.setContent(content);
        request.setGroupId(groupId);
        request.setArea(area);
        request.setAddressDesc(address);
        // The outcome comes back through publishGroup.
        presenter.publishGroup(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        int position = event.getPosition();
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before remove.
        List<String> list = Arrays.asList(imags.split(","));
        List<String> newList = new ArrayList<>();
        newList.addAll(list);
        newList.remove(position);
        // Removing the only entry leaves imags as an empty string, which commit treats as no
        // images.
        imags = listToString(newList);
    }

    /**
     * Joins items with commas and no trailing comma, e.g. ["a","b"] gives "a,b". A null or empty
     * list gives "".
     */
    public String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    result.append(list.get(i)).append(",");
                } else {
                    result.append(list.get(i));
                }
            }
        }
        return result.toString();
    }

    private void initWidget() {
        // Lays the media grid out in three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);


        // The adapter's add tile calls onAddPicClickListener, which opens the media permission
        // flow.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter receives the same selectList instance that uploadFileAndImage appends to.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // selectList is refreshed from the adapter before indexing, so position matches what
            // the grid shows.
            selectList = adapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureParameterStyle style = new PictureParameterStyle();
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(style)// 动态自定义相册主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener =
            () -> {
                // Cleared so that a return from settings (code 10000) reruns the media flow.
                isLocationPermission = false;
                checkPermissions(false);
            };

    /**
     * isLocation chooses between the location group and the storage-plus-camera groups. On success
     * the location flow opens the location screen with request code 108, and the media flow opens
     * the picker popup. If a permission is denied for good, a dialog sends the user to system
     * settings with code 10000. Any other denial calls this method again, re-asking until it is
     * granted or denied for good.
     */
    private void checkPermissions(boolean isLocation) {
        if (isLocation) {
            PermissionUtils.applicationPermissions(PublishGroupActivity.this, new PermissionUtils.PermissionListener() {
                @Override
                public void onSuccess(Context context) {
                    // Request code 108 is read back in onActivityResult, which fills area,
                    // address, lat and lng.
                    ARouter.getInstance().build("/interest/locationactivity").navigation(PublishGroupActivity.this, 108);
                }

                @Override
                public void onFailed(Context context, List<String> deniedList) {
                    // 判断用户是否拒绝了某一个权限，并且选中禁止后不再询问的选项
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                        List<String> nameList = Permission.transformText(context, deniedList);
                        MessageDialog.build(PublishGroupActivity.this)
                                .setTitle("提示")
                                .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", nameList))
                                .setOkButton((dialog, v) -> {
                                    // Code 10000 matches the branch in onActivityResult that
                                    // reruns this check.
                                    AndPermission.with(PublishGroupActivity.this).runtime().setting().start(10000);
                                    return false;
                                })
                                .show();
                    } else {
                        // Re-asks right away for the same location group.
                        checkPermissions(true);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> deniedList, RequestExecutor executor) {
                    List<String> nameList = Permission.transformText(context, deniedList);
                    MessageDialog.build(PublishGroupActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", nameList))
                            .setOkButton((dialog, v) -> {
                                // Resumes the pending permission request after the user agrees.
                                executor.execute();
                                return false;
                            })
                            .show();
                }
            }, Permission.Group.LOCATION);
        } else {
            PermissionUtils.applicationPermissions(PublishGroupActivity.this, new PermissionUtils.PermissionListener() {
                @Override
                public void onSuccess(Context context) {
                    // Offers only the free slots, e.g. 4 selected leaves 5. With nothing selected,
                    // all 9 are offered.
                    if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                        final int selectSize = selectList.size();
                        int num = maxSelectNum - selectSize;
                        selectPictureUtils.showPop(PublishGroupActivity.this, num);
                    } else {
                        selectPictureUtils.showPop(PublishGroupActivity.this, maxSelectNum);
                    }
                }

                @Override
                public void onFailed(Context context, List<String> deniedList) {
                    // 判断用户是否拒绝了某一个权限，并且选中禁止后不再询问的选项
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                        List<String> nameList = Permission.transformText(context, deniedList);
                        MessageDialog.build(PublishGroupActivity.this)
                                .setTitle("提示")
                                .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", nameList))
                                .setOkButton((dialog, v) -> {
                                    AndPermission.with(PublishGroupActivity.this).runtime().setting().start(10000);
                                    return false;
                                })
                                .show();
                    } else {
                        // Re-asks right away for storage and camera.
                        checkPermissions(false);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> deniedList, RequestExecutor executor) {
                    List<String> nameList = Permission.transformText(context, deniedList);
                    MessageDialog.build(PublishGroupActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", nameList))
                            .setOkButton((dialog, v) -> {
                                executor.execute();
                                return false;
                            })
                            .show();
                }
            }, Permission.Group.STORAGE, Permission.Group.CAMERA);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read here. The settings return (10000) is handled only when
        // resultCode is not RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Items join selectList and the grid only after the upload succeeds.
                    pendingList = list;
                    // The grid is not touched yet; uploadFileAndImage adds pendingList once the
                    // server reports success.
                    presenter.uploadFileAndImage(list);
                    break;
                case 108:
                    // Builds "city-county" from the location screen's extras. commit requires this
                    // value, and the row displays it.
                    area = data.getStringExtra("city") + "-" + data.getStringExtra("county");
                    address = data.getExtras().getString("address");
                    lat = data.getExtras().getString("lat");
                    lng = data.getExtras().getString("lng");
                    tvLocation.setText(area);
                    break;
            }
        } else if (requestCode == 10000) {
            // Re-runs the check selected by isLocationPermission, which the location and
            // add-picture clicks set.
            checkPermissions(isLocationPermission);
        }
    }

    @Override
    public void publishGroup(Boolean success) {
        // A null or false result does nothing, leaving the screen open with no message.
        if (success != null && success) {
            ToastUitl.showShort("发布成功");
            // Returns result code 1000 to the caller before the screen is closed through
            // AppManager.
            setResult(1000);
            AppManager.getAppManager().finishActivity(PublishGroupActivity.this);
        }
    }

    @Override
    public void getAlreadyJoinListData(List<GroupPublishAlreadyJoinResponse> data) {
        // Replaces the list used by the group picker; a dialog built earlier keeps the list it was
        // given.
        list = data;
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
        // Code 0 counts as success. With any other code the batch is neither shown nor added to
        // imags, and the next pick replaces pendingList.
        if (baseResponse.getCode() == 0) {
            selectList.addAll(pendingList);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            // Joins the returned URLs and appends them after any earlier ones, e.g. imags "a" with
            // URLs [x, y] becomes "a,x,y".
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < baseResponse.getData().size(); i++) {
                if (i != baseResponse.getData().size() - 1) {
                    result.append(baseResponse.getData().get(i).getUrl()).append(",");
                } else {
                    result.append(baseResponse.getData().get(i).getUrl());
                }
            }
            if (!TextUtils.isEmpty(imags)) {
                imags = imags + "," + result;
            } else {
                imags = result.toString();
            }
        }
    }

}
