/*
 * Runs the screen where a service provider creates or edits a shop listing: description, name,
 * address, phone, repair types and up to nine photos. initData asks the presenter for the shop
 * record and the type list; shopDetail then either opens an empty editable form (exist "0") or
 * fills a read-only one (exist "1") and reports its audit state. Photos picked in the gallery are
 * added to selectList and uploaded; uploadImage appends the returned URLs to imags, so the two
 * lists must stay aligned by index. The right-hand button's label ("提交", "编辑", "完成") drives the
 * state machine, and commit turns its label into an add or a modify request.
 */
package com.evteren.sever.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jaygoo.selector.MultiSelectPopWindow;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.PublishType;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.KeyBordUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ShopDetailBean;
import com.evteren.sever.constract.MyShopContract;
import com.evteren.sever.present.MyShopPersenter;
import com.evteren.sever.requestbody.AddShopBody;
import com.evteren.sever.requestbody.ServeDetailBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;
import com.evteren.threemodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyShopActivity extends BaseMVPActivity<MyShopPersenter> implements MyShopContract.View, View.OnClickListener{
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RelativeLayout rlTvRight;
    protected TextView tvRight;
    protected EditText etInput;
    protected TextView tvNum;
    protected RecyclerView recyclerview;
    protected EditText etName;
    protected TextView tvAddress;
    protected EditText et_address_details;
    protected EditText etTel;
    protected TextView tvType;
    /**
     * Records which permission group the last request was for, so returning from the system
     * settings screen (request 10000) retries the same group.
     */
    private boolean isLocationPermission;
    private String uuid;
    private String userphone;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected MyShopPersenter createPresenter() {
        return new MyShopPersenter();
    }

    /**
     * Upper bound on photos; the picker is opened with this minus the photos already chosen.
     */
    private int maxSelectNum = 9;
    /**
     * Photos shown in the grid, both server URLs from setData and local picks; adapter positions
     * index into this list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> imagesListPath = new ArrayList<>();
    private String address="";
    private String lng="";
    private String lat="";
    /**
     * Province-city-county text that is sent in the request body; it comes from setData or the
     * location picker, not from tvAddress's current text.
     */
    private String location="";
    private String detailsAddress;
    /**
     * Comma-joined URLs of photos already on the server, in the same order as the first entries of
     * selectList; uploadImage and onRefreshRedPackageEvent keep that alignment.
     */
    private String imags;
    /**
     * True while the form accepts input; it gates field enabling, photo taps and whether back asks
     * for confirmation.
     */
    private boolean isEdit=false;
    private GridImageAdapter adapter;
    /**
     * Stays null until getType runs, which makes showType do nothing.
     */
    private ArrayList<String> typeList;


    /**
     * Registers with EventBus here so onRefreshRedPackageEvent receives UpdateImageEvent for the
     * life of the screen.
     */
    @Override
    public int getLayoutId() {
        EventBusHelper.register(this);
        return R.layout.activity_my_shop;
    }

    @Override
    public void initView() {
        // Clears the picture selector's cache folder before any new photos are picked.
        PictureFileUtils.deleteAllCacheDirFile(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的发布");
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlTvRight = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        rlTvRight.setVisibility(View.VISIBLE);
        etInput = (EditText) findViewById(R.id.et_input);
        tvNum = (TextView) findViewById(R.id.tv_num);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        etName = (EditText) findViewById(R.id.et_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        et_address_details = (EditText) findViewById(R.id.et_address_details);
        etTel = (EditText) findViewById(R.id.et_tel);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvType.setOnClickListener(this);
        // initWidget creates the adapter; shopDetail and onClick call adapter.setEdit, so this
        // must have run before those callbacks arrive.
        initWidget();
        setListener();
    }

    /**
     * Applies isEdit to every input. RecyclerView.setClickable does not stop taps on its items,
     * which is why the item listener in initWidget checks isEdit itself.
     */
    private void setEdit() {
        if (isEdit){
            etInput.setEnabled(true);
            recyclerview.setClickable(true);
            etName.setEnabled(true);
            tvAddress.setClickable(true);
            et_address_details.setEnabled(true);
            etTel.setEnabled(true);

            tvType.setClickable(true);
        }else {
            etInput.setEnabled(false);
            //关闭RecyclerView的点击事件
            recyclerview.setClickable(false);
            etName.setEnabled(false);
            tvAddress.setClickable(false);
            et_address_details.setEnabled(false);
            etTel.setEnabled(false);
            tvType.setClickable(false);
        }
    }

    private void showBackDialog() {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("确定要退出编辑吗？")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        AppManager.getAppManager().finishActivity(MyShopActivity.this);
                        return false;
                    }
                }).show();
    }

    @Override
    protected void initData() {
        // The stored uuid and phone default to "" when nothing has been saved.
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        userphone = SPUtil.read("userphone", "userphone", "");
      // Both requests are keyed by the same uuid; the type request also passes the shop category.
      presenter.shopDetail(new ServeDetailBody(uuid));
        presenter.getType(new ServiceTypeRequestBody(uuid,PublishType.shopType));
    }

    /**
     * Keeps every type value except "全部", so a reply ["全部","A","B"] leaves typeList ["A","B"] for
     * the multi-select popup.
     */
    @Override
    public void getType(List<SerivceTypeBean> data) {
        typeList = new ArrayList<>();
        for (int i = 0; i <data.size() ; i++) {
            String val = data.get(i).getVal();
            if (!val.equals("全部")){
                typeList.add(val);
            }
        }
    }

    @Override
    public void addShop(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
        finish();
    }

    /**
     * Exist "0" means no shop yet: the form opens editable with the stored phone pre-filled and
     * the button set to submit. Exist "1" fills the read-only form and then branches on audit: 0
     * pending, 1 approved, 2 rejected.
     */
    @Override
    public void shopDetail(ShopDetailBean bean) {
        String exist = bean.getExist();
        if (exist.equals("0")) {
            etTel.setText(userphone);
            isEdit = true;
            tvRight.setText("提交");
            adapter.setEdit(isEdit);
        } else if (exist.equals("1")) {
            isEdit = false;
            adapter.setEdit(isEdit);
            tvRight.setText("编辑");
            ShopDetailBean.DataBean data = bean.getData();
            setData(data);
            // Audit 0 shows a dialog that cannot be cancelled and closes the screen on OK, so a
            // pending shop cannot be edited.
            int audit = data.getAudit();
            if (audit==0){
                //审核中
                MessageDialog.build(MyShopActivity.this)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage("店铺审核中,请耐心等待")
                        .setOkButton("确定", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                finish();
                                return false;
                            }
                        }).show();
            }else if (audit==1){
                //审核通过
                int delFlag = data.getDelFlag();
                // An approved shop with delFlag 1 is off the shelf; its dialog button only
                // dismisses, and the user re-enters edit mode through the right button.
                if (delFlag==0){
                    //正常
                }else if (delFlag==1){
                    //已下架
                    MessageDialog.build(MyShopActivity.this)
                            .setTitle("提示")
                            .setMessage("该店铺信息已下架")
                            .setOkButton("重新编辑", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    return false;
                                }
                            }).show();
                }
            }else if (audit==2){
                //审核失败
                String reason = data.getReason();
                // A rejected shop shows the server's reason text as the message.
                MessageDialog.build(MyShopActivity.this)
                        .setTitle("提示")
                        .setMessage(reason)
                        .setOkButton("确定", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                return false;
                            }
                        }).show();
            }
        }
        // Runs for every exist value; for a value other than "0" or "1", isEdit keeps its current
        // value and the button keeps its previous label.
        setEdit();
    }

    @Override
    public void modify(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
        finish();
    }

    @Override
    public void uploadImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // On code 0 the new URLs are appended comma-joined to imags, e.g. imags "a,b" plus
        // uploaded [c,d] gives "a,b,c,d". Any other code drops the new items from selectList.
        if (response.getCode() == 0){
            // selectList already holds the new picks (onActivityResult adds them before
            // uploading), so this only redraws the grid.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            // Joins the returned URLs with commas and no trailing comma, e.g. [c,d] becomes "c,d".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < response.getData().size(); i++) {
                if (i!= response.getData().size()-1){
                    sb.append(response.getData().get(i).getUrl()+",");
                }else {
                    sb.append(response.getData().get(i).getUrl());
                }
            }
            if (!TextUtils.isEmpty(imags)){
                imags = imags+ "," +sb.toString();
            }else {
                imags= sb.toString();
            }
        }else {
            // The count comes from imags because it holds only uploaded URLs; e.g. imags "a,b"
            // with five items in selectList trims the list back to two.
            int count = TextUtils.isEmpty(imags) ? 0 : imags.split(",").length;
            while (selectList.size() > count) {
                selectList.remove(selectList.size() - 1);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            ToastUitl.showShort(response.getMsg());
        }

    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Copies the server record into the fields and into lat, lng, location and imags, which commit
     * later sends unchanged unless the user edits them.
     */
    private void setData(ShopDetailBean.DataBean data) {
        etInput.setText(data.getDescribe());
        etName.setText(data.getName());
        lat = data.getLat();
        lng = data.getLng();
        location= data.getAddress();
        detailsAddress = data.getDetailedAddress();
        tvAddress.setText(location);
        et_address_details.setText(detailsAddress);
        etTel.setText(data.getPhone());
        tvType.setText(data.getType());
        imags = data.getPhotos();
        // Each stored URL becomes a LocalMedia whose path is that URL, so selectList and imags
        // stay index-aligned from the start.
        List<String> strings = Arrays.asList(imags.split(","));
        for (int i = 0; i < strings.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(strings.get(i));
            selectList.add(localMedia);
        }
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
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
            public void afterTextChanged(Editable s) {
                // Toasts once the text reaches 200 characters; the counter below is updated on
                // every change, e.g. 37 characters shows "37/200".
                if (!TextUtils.isEmpty(etInput.getText().toString()) &&etInput.getText().toString().length()>=200){
                    ToastUitl.showShort("最多输入200个字");
                }
                int length = etInput.getText().length();
                tvNum.setText(length + "/200");
            } 
        });
    }

    @Override
    public void onClick(View v) {
        // Back asks for confirmation only while editing; in read-only mode it closes at once.
        if (v.getId() == R.id.rl_back){
            if (isEdit){
                //弹框
                showBackDialog();
            }else {
                finish();
            }
        }else if (v.getId() == R.id.rl_tv_right){
            // The label is the state: "编辑" switches to editing and relabels to "完成"; "提交" or "完成"
            // submits through commit.
            String s = tvRight.getText().toString();
            if (s.equals("编辑")){
                isEdit = true;
                adapter.setEdit(isEdit);
                tvRight.setText("完成");
                setEdit();
            }else {
                commit();
            }
        }else if (v.getId() == R.id.tv_address){
            // Location permission is checked before the location picker opens, and the flag
            // remembers it for a retry after the settings screen.
            isLocationPermission = true;
            checkPermissions(true);
        }else if (v.getId() == R.id.tv_type){
            showType();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back button; the method returns false
        // for every key without calling super.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            if (isEdit){
                //弹框
                showBackDialog();
            }else {
                finish();
            }
        }
        return false;
    }

    /**
     * 选择维修类型
     */
    private void showType() {
        // Returns early if the type list has not arrived or was empty, so no empty popup is shown.
        if (typeList == null || typeList.size()==0){
            return;
        }
        new MultiSelectPopWindow.Builder(this)
                .setNameArray(typeList)
                .setConfirmListener(new MultiSelectPopWindow.OnConfirmClickListener() {
                    @Override
                    public void onClick(ArrayList<Integer> indexes, ArrayList<String> names) {
                        // Joins the picked names with commas, e.g. ["A","B"] gives "A,B", and
                        // replaces any earlier selection in tvType.
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < names.size(); i++) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(names.get(i));
                        }
                        tvType.setText(stringBuilder);
                    }
                })
                .setCancel("取消")
                .setConfirm("完成")
                .setTitle("维修类型")
                .build()
                .show(findViewById(R.id.tv_type));
    }

    /**
     * Checks are made in field order and the first empty one stops the commit with its own toast;
     * the detailed address and photo URLs are not checked for emptiness, only the grid's item list
     * is.
     */
    private void commit() {
        String describ = etInput.getText().toString();
        String shopName = etName.getText().toString();
        String locationText = tvAddress.getText().toString();
        String s_address_details = et_address_details.getText().toString().trim();
        String tel = etTel.getText().toString();
        String shopType = tvType.getText().toString();
        if(TextUtils.isEmpty(describ)){
            ToastUitl.showShort("请输入您的业务描述");
            return;
        }
        if(TextUtils.isEmpty(shopName)){
            ToastUitl.showShort("请输入您的店铺名称");
            return;
        }
        if(TextUtils.isEmpty(locationText)){
            ToastUitl.showShort("请输入您的店铺地址");
            return;
        }
        if(TextUtils.isEmpty(tel)){
            ToastUitl.showShort("请输入您的联系电话");
            return;
        }
        if(TextUtils.isEmpty(shopType)){
            ToastUitl.showShort("请输入您的维修类型");
            return;
        }

        if (CollectionUtils.isNullOrEmpty(adapter.getData())){
            ToastUitl.showShort("请选择图片");
            return;
        }
        String s = tvRight.getText().toString();
        // Uses the stored location, lng, lat and imags fields rather than reading them back from
        // the views.
        AddShopBody body = new AddShopBody(uuid, shopName, tel, location, s_address_details, shopType, lng, lat, describ, imags);
        // "提交" appears only for a new shop (exist "0") and "完成" only after pressing edit; any
        // other label sends nothing.
        if (s.equals("提交")){
            //添加店铺
            presenter.addShop(body);
        }else if (s.equals("完成")){
            //修改店铺
            presenter.modify(body);
        }
    }

    /**
     * Writes the dialog's input into the given TextView and hides the soft keyboard on OK.
     */
    public void showInputDialog(TextView textView,String content){
        InputDialog.build(this)
                .setTitle("提示")
                .setMessage(content)
                .setOkButton("确定", new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        textView.setText(inputStr);
                        KeyBordUtil.hideSoftKeyboard(textView);
                        return false;
                    }
                }).show();
    }

    /**
     * 接收图片更新事件，移除对应位置的图片地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        // Removes the URL at the event's position from imags, e.g. "a,b,c" at position 1 becomes
        // "a,c"; this relies on grid positions matching imags order.
        int position = event.getPosition();
        List<String> strings = Arrays.asList(imags.split(","));
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before remove
        // is called.
        List<String> strs = new ArrayList<>();
        strs.addAll(strings);
        strs.remove(position);
        imags = listToString(strs);
    }


    /**
     * Joins with commas and no trailing separator; a null or empty list gives "".
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 展示选择图片部分
     */
    private void initWidget() {
        // Three-column vertical grid; the adapter shows at most maxSelectNum photos and calls
        // onAddPicClickListener for the add tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // In read-only mode item taps do nothing.
            if (!isEdit){
                return;
            }

            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // Preview is chosen by MIME type: video and audio open external players,
                // everything else opens the image pager starting at the tapped position over the
                // whole selectList.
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
                                .setPictureStyle(pictureParameterStyle)//动态自定义相册主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                                .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * isLocation picks the permission group: true asks for location and opens the location picker,
     * false asks for storage and camera and opens the photo picker.
     */
    private void checkPermissions(boolean isLocation) {
        if (isLocation){
            PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener(){
                @Override
                public void onSuccess(Context context) {
                    // Request code 108 routes the picked address back to onActivityResult.
                    ARouter.getInstance().build("/interest/locationactivity").navigation(MyShopActivity.this,108);
                }

                @Override
                public void onFailed(Context context, List<String> deniedPermissions) {
                    // When a permission is permanently denied the dialog sends the user to the
                    // app's settings with request 10000; otherwise the request is simply made
                    // again.
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        List<String> strings = Permission.transformText(context, deniedPermissions);
                        MessageDialog.build(MyShopActivity.this)
                                .setTitle("提示")
                                .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", strings))
                                .setOkButton((baseDialog, v) -> {
                                    AndPermission.with(MyShopActivity.this).runtime().setting().start(10000);
                                    return false;
                                }).show();
                    }else {
                        checkPermissions(true);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                    List<String> strings = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(MyShopActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", strings))
                            .setOkButton((baseDialog, v) -> {
                                // Continues the pending permission request after the user has read
                                // the rationale.
                                executor.execute();
                                return false;
                            }).show();
                }
            }, Permission.Group.LOCATION);
        }else {
            PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener(){
                @Override
                public void onSuccess(Context context) {
                    // The picker is allowed only the remaining quota, e.g. four photos chosen
                    // gives 9 - 4 = 5.
                    if (CollectionUtils.isNullOrEmpty(selectList)){
                        selectPictureUtils.showPop(MyShopActivity.this,maxSelectNum);
                    }else if (selectList.size()>0){
                        int chooseSize = selectList.size();
                        selectPictureUtils.showPop(MyShopActivity.this,maxSelectNum-chooseSize);
                    }
                 }

                @Override
                public void onFailed(Context context, List<String> deniedPermissions) {
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        List<String> strings = Permission.transformText(context, deniedPermissions);
                        MessageDialog.build(MyShopActivity.this)
                                .setTitle("提示")
                                .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", strings))
                                .setOkButton((baseDialog, v) -> {
                                    AndPermission.with(MyShopActivity.this).runtime().setting().start(10000);
                                    return false;
                                }).show();
                    }else {
                        checkPermissions(false);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                    List<String> strings = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(MyShopActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", strings))
                            .setOkButton((baseDialog, v) -> {
                                executor.execute();
                                return false;
                            }).show();
                }
            }, Permission.Group.STORAGE, Permission.Group.CAMERA);
        }
    }


    /**
     * The grid's add tile asks for storage and camera first; clearing the flag makes a settings
     * round trip retry that group.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            isLocationPermission = false;
            checkPermissions(false);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        //执行业务代码 上传图片
                        selectList.addAll(list);
                        presenter.uploadImage(list);

                    break;
                case 108:
                    // The picker returns its parts as extras; the county extra forms the last part
                    // of location, e.g. "P-C-D", and street plus area go to the detail field.
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String district1 = data.getStringExtra("county");
                    String street = data.getStringExtra("street");
                    String area = data.getStringExtra("area");
                    location =province+"-"+city+"-"+district1;
                    lat = data.getExtras().getString("lat");
                    lng = data.getExtras().getString("lng");
                    tvAddress.setText(location);
                    et_address_details.setText(street+area);
                    // Moves the cursor to the end of the filled detail text so the user can keep
                    // typing.
                    et_address_details.setSelection(et_address_details.getText().length());
                    break;
            }
        }else if (requestCode==10000){
            checkPermissions(isLocationPermission);
        }
    }

}
