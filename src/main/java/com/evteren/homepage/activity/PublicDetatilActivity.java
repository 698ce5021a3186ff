/*
 * Screen for publishing, or re-publishing, a machinery rental listing. The user enters a
 * description, title, price, address, rent or seek type, validity period, contact details and up
 * to six pictures, and the form is sent through PublicDetatilPresenter. When the activity is
 * launched with a JiXieDetailBean whose id is non-empty, initView prefills every field from it.
 * Pictures go from the picker through onActivityResult to the presenter's upload, then come back
 * in uploadFileAndImage. That method appends the returned URLs to selectList and rebuilds the
 * comma-separated images string that UpLoadOther submits. Permission checks gate both the picker
 * and the location screen, and the settings page reports back through request code 10000.
 */
package com.evteren.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.homepage.bean.request.PublicDetatilBody;
import com.evteren.mine.bean.response.JiXieDetailBean;
import com.evteren.homepage.contract.PublicDetatilContract;
import com.evteren.homepage.presenter.PublicDetatilPresenter;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicDetatilActivity extends BaseMVPActivity<PublicDetatilPresenter> implements View.OnClickListener, PublicDetatilContract.View {


    private RelativeLayout rl_back;
    private RelativeLayout rl_tv_right;
    /**
     * Set by ARouter injection from the "title" extra and shown as the header text.
     */
    public String title;
    private TextView tv_title, tv_type, tv_time, tv_address, tv_right, tv_count;

    private RecyclerView mRecyclerView;
    private GridImageAdapter adapter;
    /**
     * Upper bound on pictures. It is passed to the adapter, and the picker is opened with only the
     * room that is left.
     */
    private int maxSelectNum = 6;
    /**
     * Shared by the grid adapter, the previews and uploadFileAndImage. It holds prefilled URLs and
     * uploaded results in display order.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EditText et_public_text, et_public_title, et_public_price, et_public_name, et_public_phone;
    private RelativeLayout rl_type, rl_time;
    private LinearLayout rl_chose_address;
    /**
     * Read from preferences once, when the activity object is constructed, and sent as the user id
     * on publish.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");
    /**
     * position, pos and key come from Intent extras, and in edit mode position and key are
     * replaced from the bean. position becomes the body's type and key its vehicle type. pos is
     * only echoed back in MyPublishRefreshEvent.
     */
    String position;
    String pos;
    String key;
    /**
     * Comma-separated picture list that is actually submitted. It must be non-empty before
     * publishing proceeds.
     */
    private String images;
    /**
     * Set either from the bean in edit mode or from the location screen's result under request
     * code 109.
     */
    private String lat, lng, area, address;
    /**
     * Saved phone number, used as the default contact phone until edit mode overwrites it.
     */
    private String current_phone = SPUtil.read("userphone", "userphone", "");
    JiXieDetailBean jiXieDetailBean;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the immersion bar adjust the layout while the soft keyboard is open,
        // so the lower inputs stay reachable.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected PublicDetatilPresenter createPresenter() {
        return new PublicDetatilPresenter();
    }

    @Override
    public int getLayoutId() {
        // Registering with EventBus is what lets onRefreshRedPackageEvent receive
        // UpdateImageEvent. The inject call runs the generated syringe, which sets title,
        // position, pos, key and jiXieDetailBean from the Intent.
        EventBusHelper.register(this);
        ARouter.getInstance().inject(this);
        return R.layout.activity_public_detail;
    }

    @Override
    public void initView() {
        // Clears the picture library's cache directory so files left from earlier sessions are not
        // reused.
        PictureFileUtils.deleteAllCacheDirFile(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        rl_back = findViewById(R.id.rl_back);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("发布");
        tv_right.setOnClickListener(this);
        tv_right.setTextColor(getResources().getColor(R.color.re_text));
        tv_type = findViewById(R.id.tv_type);
        tv_time = findViewById(R.id.tv_time);
        tv_address = findViewById(R.id.tv_address);
        rl_back.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recycler);
        et_public_text = findViewById(R.id.et_public_text);
        et_public_title = findViewById(R.id.et_public_title);
        rl_chose_address = findViewById(R.id.rl_chose_address);
        rl_chose_address.setOnClickListener(this);
        et_public_price = findViewById(R.id.et_public_price);
        rl_type = findViewById(R.id.rl_type);
        rl_type.setOnClickListener(this);
        et_public_name = findViewById(R.id.et_public_name);
        et_public_phone = findViewById(R.id.et_public_phone);
        et_public_phone.setText(current_phone);
        // Focus starts on the description field.
        et_public_text.requestFocus();
        rl_time = findViewById(R.id.rl_time);
        rl_time.setOnClickListener(this);
        tv_count = findViewById(R.id.tv_count);
        et_public_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a live count: typing 37 characters gives "37/200". The toast repeats on
                // every change once the length reaches 200.
                tv_count.setText(s.length() + "/200");
                if (s.length() >= 200) {
                    ToastUitl.showLong("需求内容最多可输入200个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_public_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same warning pattern for the title, at 50 characters.
                if (s.length() >= 50) {
                    ToastUitl.showLong("标题最多可输入50个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initWidget must run before the prefill below, because that block calls adapter.setList
        // and adapter would otherwise still be null.
        initWidget();
        // Edit mode: a bean with a non-empty id means an existing listing, so its values are
        // copied into both the fields and the views.
        if (jiXieDetailBean != null && jiXieDetailBean.getId().length() > 0) {
            position = jiXieDetailBean.getObjType();
            // The vehicle type is turned into a String with + "" because the body takes it as
            // text.
            key = jiXieDetailBean.getMechanicalvehicleType() + "";
            images = jiXieDetailBean.getImgs();
            lat = jiXieDetailBean.getLat();
            lng = jiXieDetailBean.getLng();
            area = jiXieDetailBean.getArea();
            address = jiXieDetailBean.getAddress();
            et_public_text.setText(jiXieDetailBean.getDescribe());
            et_public_title.setText(jiXieDetailBean.getText());
            tv_address.setText(jiXieDetailBean.getAddress());
            et_public_price.setText(jiXieDetailBean.getOffer() + "");
            // State "0" means renting out. Its time limit of 0 shows as no expiry, and any other
            // value, such as 15, shows as "15天". Every other state is treated as seeking to rent
            // and always shows the day count.
            if ("0".equals(jiXieDetailBean.getState())) {
                tv_type.setText("出租");
                if (jiXieDetailBean.getTimeLimit() == 0) {
                    tv_time.setText("长期有效");
                } else {
                    tv_time.setText(jiXieDetailBean.getTimeLimit() + "天");
                }
            } else {
                tv_type.setText("求租");
                tv_time.setText(jiXieDetailBean.getTimeLimit() + "天");
            }

            et_public_name.setText(jiXieDetailBean.getLinkman());
            et_public_phone.setText(jiXieDetailBean.getPhone());
            LocalMedia localMedia;
            // imgs is split on commas, so "a.jpg,b.jpg" yields two LocalMedia entries whose paths
            // are the stored URLs. images holds the same string, so the grid and the submitted
            // value start in step.
            String[] split = jiXieDetailBean.getImgs().split(",");
            for (int i = 0; i < split.length; i++) {
                localMedia = new LocalMedia();
                localMedia.setPath(split[i]);
                selectList.add(localMedia);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        // Removes the picture at the event's index from images by splitting, deleting and
        // re-joining: images "a,b,c" with position 1 becomes "a,c". selectList is not changed
        // here.
        int position = event.getPosition();
        List<String> strings = Arrays.asList(images.split(","));
        // The result of Arrays.asList has a fixed size and cannot remove elements, so it is copied
        // into an ArrayList first.
        List<String> list = new ArrayList<>();
        list.addAll(strings);
        list.remove(position);
        images = listToString(list);
    }

    /**
     * Joins with commas and no trailing separator, so ["a","b"] gives "a,b". A null or empty list
     * gives an empty string, which the publish check then treats as having no pictures.
     */
    public String listToString(List<String> list) {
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

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Clearing the flag makes a return from the settings page re-run the storage and camera
        // check rather than the location one.
        isLocationPermission = false;
        checkPermissions(false);

    };

    private void initWidget() {
        // Pictures are laid out three per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Tapping a thumbnail previews it, and only when the list is not empty. The MIME category
        // decides the viewer: categories 2 and 3 open a single-file player for the item's path,
        // and anything else opens the gallery at that index over the whole selectList.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    default:
                        // 预览图片
                        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                                .setRequestedOrientation(-1)// 使Activity变为可旋转
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * Remembers which permission flow was started last, so the return from settings with request
     * code 10000 resumes the right one.
     */
    private boolean isLocationPermission;

    /**
     * true asks for location and then opens the location picker; false asks for storage and camera
     * and then opens the picture picker. In both flows a denial that is not permanent simply asks
     * again through a recursive call.
     */
    private void checkPermissions(boolean isLocation) {
        if (isLocation) {
            PermissionUtils.applicationPermissions(PublicDetatilActivity.this, new PermissionUtils.PermissionListener() {

                @Override
                public void onSuccess(Context context) {
                    // Request code 109 ties the location screen's result to the address branch in
                    // onActivityResult.
                    ARouter.getInstance().build("/interest/locationactivity").navigation(PublicDetatilActivity.this, 109);
                }

                @Override
                public void onFailed(Context context, List<String> list) {
                    // Permissions that are denied permanently can only be granted in system
                    // settings. Those settings are opened with request code 10000, and
                    // onActivityResult then re-runs this check.
                    if (AndPermission.hasAlwaysDeniedPermission(context, list)) {
                        List<String> permissionNames = Permission.transformText(context, list);
                        MessageDialog.build(PublicDetatilActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                            AndPermission.with(PublicDetatilActivity.this).runtime().setting().start(10000);
                            return false;
                        }).show();
                    } else {
                        checkPermissions(true);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> list, RequestExecutor requestExecutor) {
                    List<String> permissionNames = Permission.transformText(context, list);
                    MessageDialog.build(PublicDetatilActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                        // Continues the pending permission request after the user confirms the
                        // explanation dialog.
                        requestExecutor.execute();
                        return false;
                    }).show();
                }
            }, Permission.Group.LOCATION);
        } else {
            PermissionUtils.applicationPermissions(PublicDetatilActivity.this, new PermissionUtils.PermissionListener() {

                @Override
                public void onSuccess(Context context) {
                    // The picker may only take the room that is left: with 4 pictures already
                    // chosen it opens for 6 - 4 = 2.
                    if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                        int size = selectList.size();
                        selectPictureUtils.showPop(PublicDetatilActivity.this, maxSelectNum - size);
                    } else {
                        selectPictureUtils.showPop(PublicDetatilActivity.this, maxSelectNum);
                    }
                    // The keyboard is hidden on all five inputs because any of them may hold focus
                    // when the picker popup appears.
                    KeyBordUtil.hideSoftKeyboard(et_public_name);
                    KeyBordUtil.hideSoftKeyboard(et_public_phone);
                    KeyBordUtil.hideSoftKeyboard(et_public_price);
                    KeyBordUtil.hideSoftKeyboard(et_public_text);
                    KeyBordUtil.hideSoftKeyboard(et_public_title);
                }

                @Override
                public void onFailed(Context context, List<String> list) {
                    if (AndPermission.hasAlwaysDeniedPermission(context, list)) {
                        List<String> permissionNames = Permission.transformText(context, list);
                        MessageDialog.build(PublicDetatilActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                            AndPermission.with(PublicDetatilActivity.this).runtime().setting().start(10000);
                            return false;
                        }).show();
                    } else {
                        checkPermissions(false);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> list, RequestExecutor requestExecutor) {
                    List<String> permissionNames = Permission.transformText(context, list);
                    MessageDialog.build(PublicDetatilActivity.this).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames)).setOkButton((baseDialog, v) -> {
                        requestExecutor.execute();
                        return false;
                    }).show();
                }
            }, Permission.Group.STORAGE, Permission.Group.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST and 109 are handled only on RESULT_OK. 10000 is handled for any result code.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Picked media are not added to selectList here. They are uploaded first, and only
                // the returned URLs are added, in uploadFileAndImage.
                List<LocalMedia> existingResult = PictureSelector.obtainMultipleResult(data);
                //开始上传图片或视频
                presenter.uploadFileAndImage(existingResult);
            } else if (requestCode == 109) {
                Bundle extras = data.getExtras();
                // area is joined as province-city-county, for example "P-C-D". address, lat and
                // lng are kept for the publish body, and the address text also satisfies the
                // required-field check.
                area = extras.getString("province") + "-" + extras.getString("city") + "-" + extras.getString("county");
                address = data.getExtras().getString("address");
                lat = data.getExtras().getString("lat");
                lng = data.getExtras().getString("lng");
                tv_address.setText(address);
            }
        } else if (requestCode == 10000) {
            // back from the permission settings page
            checkPermissions(isLocationPermission);
        }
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_right) {

            // Publishing requires every text field, the address, type and time, and at least one
            // uploaded picture. The description, title, price, name and phone are trimmed first,
            // so input made only of spaces counts as empty.
            if (TextUtils.isEmpty(et_public_text.getText().toString().trim()) || TextUtils.isEmpty(et_public_title.getText().toString().trim()) || TextUtils.isEmpty(et_public_price.getText().toString().trim()) || TextUtils.isEmpty(tv_address.getText().toString()) || TextUtils.isEmpty(tv_type.getText().toString()) || TextUtils.isEmpty(et_public_name.getText().toString().trim()) || TextUtils.isEmpty(et_public_phone.getText().toString().trim()) || TextUtils.isEmpty(tv_time.getText().toString()) || TextUtils.isEmpty(images)) {
                //必要条件不足，给出提示
                if (TextUtils.isEmpty(tv_address.getText())) {
                    ToastUitl.showLong("请选择地址");
                }
                if (TextUtils.isEmpty(tv_type.getText())) {
                    ToastUitl.showLong("类型不能为空");
                }
                if (TextUtils.isEmpty(et_public_phone.getText().toString().trim())) {
                    ToastUitl.showLong("联系电话不能为空");
                }
                if (TextUtils.isEmpty(et_public_name.getText().toString().trim())) {
                    ToastUitl.showLong("联系人姓名不能为空");
                }
                if (TextUtils.isEmpty(et_public_price.getText().toString().trim())) {
                    ToastUitl.showLong("报价不能为空");
                }

                if (TextUtils.isEmpty(et_public_title.getText().toString().trim())) {
                    ToastUitl.showLong("标题不能为空");
                }
                if (TextUtils.isEmpty(et_public_text.getText().toString().trim())) {
                    ToastUitl.showLong("需求内容不能为空");
                }
                if (TextUtils.isEmpty(tv_time.getText())) {
                    ToastUitl.showLong("请选择信息时效");
                }
                if (TextUtils.isEmpty(images)) {
                    ToastUitl.showLong("请选择要发布的图片");
                }
            } else {
                UpLoadOther();
            }
        } else if (id == R.id.rl_chose_address) {
            // Set before the check so a trip through settings comes back to the location flow.
            isLocationPermission = true;
            checkPermissions(true);
        } else if (id == R.id.rl_type) {
            // Choosing a type also resets the validity period. Renting out defaults to no expiry
            // and seeking defaults to 7 days. In edit mode a non-zero stored limit is kept, so 30
            // stays "30天".
            BottomMenu.show(this, new String[]{"出租", "求租"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (jiXieDetailBean != null) {
                        if ("出租".equals(text)) {
                            if (jiXieDetailBean.getTimeLimit() == 0) {
                                tv_time.setText("长期有效");
                            } else {
                                tv_time.setText(jiXieDetailBean.getTimeLimit() + "天");
                            }
                        } else {
                            if (jiXieDetailBean.getTimeLimit() == 0) {
                                tv_time.setText("7天");
                            } else {
                                tv_time.setText(jiXieDetailBean.getTimeLimit() + "天");
                            }
                        }
                    } else {
                        if ("出租".equals(text)) {
                            tv_time.setText("长期有效");
                        } else {
                            tv_time.setText("7天");
                        }
                    }
                    tv_type.setText(text);
                }
            }).setTitle("请选择该发布信息类型");
        } else if (id == R.id.rl_time) {
            // Only listings that rent out offer the no-expiry choice. The chosen text is turned
            // into a number later, in UpLoadOther.
            BottomMenu.show(this, "出租".equals(tv_type.getText().toString()) ? new String[]{"长期有效", "7天", "15天", "30天"} : new String[]{"7天", "15天", "30天"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    tv_time.setText(text);
                }
            }).setTitle("请选择该发布信息的有效期");
        }
    }

    /**
     * Collects the form into a PublicDetatilBody and hands it to the presenter. The answer arrives
     * in getSuccess.
     */
    private void UpLoadOther() {
        PublicDetatilBody publicDetatilBody = new PublicDetatilBody();
        String text = et_public_text.getText().toString().trim();
        String title = et_public_title.getText().toString().trim();

        String offer = et_public_price.getText().toString().trim();
        String renter_number = et_public_name.getText().toString().trim();
        String renter_phone = et_public_phone.getText().toString().trim();
        publicDetatilBody.setImgs(images);
        publicDetatilBody.setType(position);
        publicDetatilBody.setMechanicalvehicleType(key);
        publicDetatilBody.setText(title);
        publicDetatilBody.setDescribe(text);
        publicDetatilBody.setAddress(address);
        publicDetatilBody.setArea(area);
        publicDetatilBody.setLat(lat);
        publicDetatilBody.setLng(lng);
        //如果是出租，有长短期
        if (tv_type.getText().toString().equals("出租")) {
            if ("7天".equals(tv_time.getText().toString())) {
                publicDetatilBody.setTimeLimit("7");
            } else if ("长期有效".equals(tv_time.getText().toString())) {
                publicDetatilBody.setTimeLimit("0");
            } else {
                String substring = tv_time.getText().toString().substring(0, 2);
                publicDetatilBody.setTimeLimit(substring);
            }
            // State "0" marks renting out and "1" marks seeking, matching how initView reads the
            // bean.
            publicDetatilBody.setState("0");
        } else {
            if ("7天".equals(tv_time.getText().toString())) {
                publicDetatilBody.setTimeLimit("7");
            } else {
                String substring = tv_time.getText().toString().substring(0, 2);
                publicDetatilBody.setTimeLimit(substring);
            }
            publicDetatilBody.setState("1");
        }
        publicDetatilBody.setUserId(uuid);
        publicDetatilBody.setOffer(offer);
        publicDetatilBody.setUsername(renter_number);
        publicDetatilBody.setPhone(renter_phone);
        presenter.getPublicSuccess(publicDetatilBody);
    }

    @Override
    public void getSuccess(BaseResponse response) {
        // Only code 0 counts as success. It refreshes the home list and, with pos, the
        // published-items list, then closes both this screen and PublicChoseActivity. Any other
        // code leaves the form open and shows no message here.
        if (response.getCode() == 0) {
            ToastUitl.showShort("发布成功,发布的信息需要后台审核,请耐心等待!");
            EventBusHelper.post(new HomeRefreshEvent());
            MyPublishRefreshEvent event = new MyPublishRefreshEvent();
            event.setPosition(pos);
            EventBusHelper.post(event);
            AppManager.getAppManager().finishActivity(PublicDetatilActivity.this);
            AppManager.getAppManager().finishActivity(PublicChoseActivity.class);
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // Uploaded URLs are appended after the existing entries, and images is rebuilt from the
        // whole list. Each entry contributes its cut path if it was cut, else its compressed path
        // if it was compressed, else its plain path. The paths are joined with commas.
        if (response.getCode() == 0) {

            for (int i = 0; i < response.getData().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(response.getData().get(i).getUrl());
                selectList.add(localMedia);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                String path;
                if (selectList.get(i).isCut()) {
                    path = selectList.get(i).getCutPath();
                } else {
                    if (selectList.get(i).isCompressed()) {
                        path = selectList.get(i).getCompressPath();
                    } else {
                        path = selectList.get(i).getPath();
                    }
                }
                if (i != selectList.size() - 1) {
                    sb.append(path + ",");
                } else {
                    sb.append(path);
                }
            }
            images = sb.toString();
            // The adapter gets the same list and is refreshed, so the grid shows the new pictures
            // next to the earlier ones.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }
}
