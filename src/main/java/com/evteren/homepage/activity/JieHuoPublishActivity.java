/*
 * Form screen for publishing a job posting, or for re-publishing an existing one when a detail
 * bean comes in through the router extras. initView wires the views and, in edit mode, fills the
 * fields, the image grid and a list of name-to-count maps from the bean. initData then asks the
 * presenter for the requirement catalogue, and the reply has those counts merged into it. Picked
 * images are uploaded through the presenter, and the returned URLs are kept twice: in selectList
 * for the grid, and as the comma-joined imags string sent with the form. The publish button
 * validates the input, builds a request body and hands it to the presenter, whose success callback
 * broadcasts refresh events and closes the screen.
 */
package com.evteren.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.homepage.bean.request.JieHuoPublishBody;
import com.evteren.mine.bean.response.ConpanyJieHuoDetailBean;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.JieHuoPublishContract;
import com.evteren.homepage.presenter.JieHuoPublishPresenter;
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
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the click listener for its header and row views and as the view side of the
 * publish contract, receiving the presenter's callbacks.
 */
public class JieHuoPublishActivity extends BaseMVPActivity<JieHuoPublishPresenter> implements View.OnClickListener, JieHuoPublishContract.View {
    private RelativeLayout rl_back;
    private TextView tv_title;
    /**
     * Filled from intent extras by the router injector. title becomes the header text, and a
     * non-null conpanyJieHuoDetailBean switches the screen into edit mode.
     */
    String title;
    String key;
    ConpanyJieHuoDetailBean conpanyJieHuoDetailBean;
    String position;//我发布的列表中点击EVENT 刷新列表的position
    private RelativeLayout rl_tv_right;
    private TextView tv_count;//数量
    private TextView tv_effective_time;//有效时间
    private EditText et_describe;//描述
    private TextView tv_content_count;//描述内容的字数统计
    private EditText et_scope;//范围
    private EditText et_boss_name;//发包人
    private EditText et_boss_phone;//发包人电话

    private RecyclerView mRecyclerView;
    /**
     * Upper bound for the image grid. The picker is opened with this number minus the images
     * already held.
     */
    private int maxSelectNum = 6;// 图片最大选择数量，
    private TextView tv_right;
    /**
     * Trimmed snapshots of the inputs. checkInput writes them and UpLoadOther reads them, so
     * checkInput must run first.
     */
    String describe;//描述
    String scope;//范围
    String count;//数量
    String boss_name;//发包人
    String boss_phone;//发包人电话
    String effective_time;//有效时间
    /**
     * Grid entries. Each path is a server URL, either returned by an upload or loaded from the
     * bean.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Comma-joined image URLs sent with the form. An empty value blocks publishing in checkInput.
     */
    private String imags;//上传的图片
    private LinearLayout rl_shuliang;
    private RelativeLayout rl_effective_time;
    /**
     * Two requirement catalogues that are passed to the selection screen and returned from it.
     * Each entry carries a name (val) and a count (num).
     */
    private ArrayList<ProjectRequestBean.ListBean> jxlistBeanList = new ArrayList<>();
    private ArrayList<ProjectRequestBean.ListBean> cllistBeanList = new ArrayList<>();
    private StringBuilder allCount;
    private ArrayList<ProjectRequestBean.ListBean> allList = new ArrayList<>();//需要上传的数据的集合
    /**
     * Edit mode only. Holds one single-entry map per name-count pair parsed from the bean's demand
     * type, and getCountDataSuccess uses it to restore counts.
     */
    private ArrayList<HashMap<String, String>> selectCountList;
    /**
     * Read once when the activity object is constructed. The phone prefills the contact field, and
     * uuid becomes the body's user id.
     */
    String current_phone = SPUtil.read("userphone", "userphone", "");
    String uuid = SPUtil.read("userInfo", "uuid", "");

    @Override
    public int getLayoutId() {
        // initView reads title and the detail bean, so it relies on the injection done here. The
        // EventBus registration is what lets onRefreshRedPackageEvent receive image-removal
        // events.
        EventBusHelper.register(this);
        ARouter.getInstance().inject(this);
        return R.layout.activity_jiehuo_publish;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true) //有输入框的页面需要设置该属性  ,不然会出现软键盘显示不全问题，监听底部导航栏属性
                .init();
    }

    @Override
    protected JieHuoPublishPresenter createPresenter() {
        return new JieHuoPublishPresenter();
    }

    @Override
    public void initView() {
        PictureFileUtils.deleteAllCacheDirFile(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("发布");
        tv_right.setOnClickListener(this);
        tv_right.setTextColor(getResources().getColor(R.color.re_text));
        tv_count = findViewById(R.id.tv_count);
        tv_effective_time = findViewById(R.id.tv_effective_time);
        et_describe = findViewById(R.id.et_describe);
        tv_content_count = findViewById(R.id.tv_content_count);
        et_scope = findViewById(R.id.et_scope);
        et_boss_name = findViewById(R.id.et_boss_name);
        et_boss_phone = findViewById(R.id.et_boss_phone);
        et_boss_phone.setText(current_phone);
        rl_shuliang = findViewById(R.id.rl_shuliang);
        rl_shuliang.setOnClickListener(this);
        rl_effective_time = findViewById(R.id.rl_effective_time);
        rl_effective_time.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recycler);
        // initWidget must run before the edit-mode block below, because that block calls setList
        // on the adapter initWidget creates.
        initWidget();

        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, for example 57/200. This watcher only
                // reports the count and does not cut the input.
                tv_content_count.setText(s.length() + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Edit mode. The demand type holds name-count pairs joined by commas, so A-2,B-3 becomes
        // [{A=2},{B=3}], one map per pair.
        if (conpanyJieHuoDetailBean != null) {
            String[] demandTypes = conpanyJieHuoDetailBean.getDemandType().split(",");
            selectCountList = new ArrayList<>();
            for (int i = 0; i < demandTypes.length; i++) {
                HashMap<String, String> hashMap = new HashMap<>();
                String[] split = demandTypes[i].split("-");
                hashMap.put(split[0], split[1]);
                selectCountList.add(hashMap);
            }

            et_describe.setText(conpanyJieHuoDetailBean.getDescribe());
            et_scope.setText(conpanyJieHuoDetailBean.getScope());
            et_boss_name.setText(conpanyJieHuoDetailBean.getEnterpriseName());
            et_boss_phone.setText(conpanyJieHuoDetailBean.getPhone());
            // A time limit of 0 is shown as the long-term option, matching the 0 that UpLoadOther
            // sends for it. Any other value is shown as that number of days.
            if (conpanyJieHuoDetailBean.getTimeLimit() == 0) {
                tv_effective_time.setText("长期有效");
            } else {
                tv_effective_time.setText(conpanyJieHuoDetailBean.getTimeLimit() + "天");
            }
            // Shows the raw demand string, in the same name-count format that onActivityResult
            // builds.
            tv_count.setText(conpanyJieHuoDetailBean.getDemandType());
            // imags keeps the stored URL string, so publishing works without uploading the images
            // again. Each URL also becomes a grid entry for display.
            imags = conpanyJieHuoDetailBean.getImgs();
            String[] split = conpanyJieHuoDetailBean.getImgs().split(",");
            for (int i = 0; i < split.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(split[i]);
                selectList.add(localMedia);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (conpanyJieHuoDetailBean != null) {
            // The catalogue is fetched only in edit mode, because getCountDataSuccess merges
            // counts from selectCountList, which only the edit branch of initView creates.
            presenter.getCountData();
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
            finish();
        } else if (id == R.id.tv_right) {
            // checkInput both validates the input and fills the fields UpLoadOther reads, so it
            // has to come first.
            if (checkInput()) {
                UpLoadOther();
            }
        } else if (id == R.id.rl_shuliang) {
            // The current catalogues, with their counts, go to the selection screen. Its result
            // comes back under request code 109 in onActivityResult.
            Intent intent = new Intent(this, ProjectRequestActivity.class);
            intent.putExtra("jxlistBeanList", jxlistBeanList);
            intent.putExtra("cllistBeanList", cllistBeanList);
            startActivityForResult(intent, 109);
        } else if (id == R.id.rl_effective_time) {
            String[] s = new String[]{"长期有效", "7天", "15天", "30天"};
            // Only the label is stored here. UpLoadOther later turns the label back into a day
            // count.
            BottomMenu.show(this, s, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    tv_effective_time.setText(text);
                }
            }).setTitle("请选择该发布信息的有效期");
        }
    }

    private void UpLoadOther() {
        JieHuoPublishBody jieHuoPublishBody = new JieHuoPublishBody();
        jieHuoPublishBody.setType("1");
        jieHuoPublishBody.setScope(scope);
        // The demand is the tv_count text, which is the comma-joined name-count string.
        jieHuoPublishBody.setDemand(count);
        jieHuoPublishBody.setUserId(uuid);
        jieHuoPublishBody.setPhone(boss_phone);
        jieHuoPublishBody.setUsername(boss_name);
        // Maps the label to a day count: the long-term option becomes 0 and the seven-day label
        // becomes 7. Any other label keeps its first two characters, so the 15-day label gives 15
        // and the 30-day label gives 30.
        jieHuoPublishBody.setTimeLimit("7天".equals(tv_effective_time.getText()) ? "7" : "长期有效".equals(tv_effective_time.getText().toString()) ? "0" : tv_effective_time.getText().toString().substring(0, 2));
        jieHuoPublishBody.setDescribe(describe);
        jieHuoPublishBody.setImgs(imags);
        presenter.publishSuccess(jieHuoPublishBody);
    }

    //判断输入框是否为空
    private boolean checkInput() {
        describe = et_describe.getText().toString().trim();//描述
        scope = et_scope.getText().toString().trim();//范围
        count = tv_count.getText().toString().trim();//数量
        boss_name = et_boss_name.getText().toString().trim();//发包人
        boss_phone = et_boss_phone.getText().toString().trim();//发包人电话
        effective_time = tv_effective_time.getText().toString().trim();//有效时间

        // The outer test decides the result, and the inner checks only choose which message to
        // show. They run in a different order from the outer test, with the contact name checked
        // before the configuration. The selected time limit is not checked.
        if (TextUtils.isEmpty(describe) || TextUtils.isEmpty(scope) || TextUtils.isEmpty(count) || TextUtils.isEmpty(boss_name) || TextUtils.isEmpty(boss_phone) || TextUtils.isEmpty(imags)) {
            if (TextUtils.isEmpty(describe)) {
                ToastUitl.showLong("请输入具体的描述");
                return false;
            }
            if (TextUtils.isEmpty(scope)) {
                ToastUitl.showLong("请输入施工范围");
                return false;
            }
            if (TextUtils.isEmpty(boss_name)) {
                ToastUitl.showLong("请输入联系人名称");
                return false;
            }
            if (TextUtils.isEmpty(count)) {
                ToastUitl.showLong("请选择公司配置");
                return false;
            }
            if (TextUtils.isEmpty(boss_phone)) {
                ToastUitl.showLong("请输入联系人电话");
                return false;
            }
            if (TextUtils.isEmpty(imags)) {
                ToastUitl.showLong("请上传图片");
                return false;
            }
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent hobbyEvent) {
        // Removes the URL at the given index from imags, so a,b,c with position 1 becomes a,c.
        int position = hobbyEvent.getPosition();
        List<String> stringList = Arrays.asList(imags.split(","));
        // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before remove
        // is called.
        List<String> newStringList = new ArrayList<>();
        newStringList.addAll(stringList);
        newStringList.remove(position);
        imags = listToString(newStringList);
    }

    /**
     * List<String>转换为，分隔的String
     */
    public String listToString(List<String> list) {
        // Joins with commas and adds no trailing separator, so [a, c] gives a,c. A null or empty
        // list gives an empty string.
        StringBuilder result = new StringBuilder();
        //最后一个后面不拼接","
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < (list.size() - 1)) {
                    result.append(list.get(i) + ",");
                } else {
                    result.append(list.get(i));
                }
            }
        }

        return result.toString();
    }


    // 初始化图片选择
    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
        mRecyclerView.setLayoutManager(manager);
        // The add tile of the grid calls onAddPicClickListener, which starts the permission check
        // and then the picker.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // A tap previews the item according to its MIME type. The size check keeps get from
        // running on an empty list.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                        // 预览图片
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
                                .setRequestedOrientation(-1)// 屏幕方向 默认-1跟随传感器
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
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
     * Requests the storage and camera permission groups. On success the picker popup is limited to
     * the remaining slots, so holding 2 images leaves 4.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(@NonNull Context context) {
                if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                    int size = selectList.size();
                    selectPictureUtils.showPop(JieHuoPublishActivity.this, maxSelectNum - size);
                } else {
                    selectPictureUtils.showPop(JieHuoPublishActivity.this, maxSelectNum);
                }

                KeyBordUtil.hideSoftKeyboard(et_boss_name);
                KeyBordUtil.hideSoftKeyboard(et_boss_phone);
                KeyBordUtil.hideSoftKeyboard(et_describe);
                KeyBordUtil.hideSoftKeyboard(et_scope);
            }

            @Override
            public void onFailed(@NonNull Context context, @NonNull List<String> deniedPermissions) {
                // When a permission has been permanently denied, a dialog sends the user to the
                // settings page with request code 10000. Otherwise the request is simply repeated.
                boolean hasPermission = AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions);
                if (hasPermission) {
                    // 用Dialog对话框引导去设置页
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(JieHuoPublishActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    AndPermission.with(JieHuoPublishActivity.this).runtime().setting().start(10000);
                                    return false;
                                }
                            })
                            .show();
                } else {
                    // Runs the whole request again, so the prompt keeps coming back until access
                    // is granted or permanently denied.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(@NonNull Context context, @NonNull List<String> deniedPermissions, @NonNull RequestExecutor requestExecutor) {
                // Lists the needed permissions, and lets the pending request continue only after
                // the OK button is pressed.
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                MessageDialog.build(JieHuoPublishActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                requestExecutor.execute();
                                return false;
                            }
                        })
                        .show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Picked media are not added to the grid here. They are uploaded first and appear only
            // once uploadFileAndImage receives their URLs.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                presenter.uploadFileAndImage(list);
            } else if (requestCode == 109) {
                // Both catalogues are replaced by the lists returned from the selection screen.
                // Entries with a count of 0 are dropped before joining, with jx entries first: jx
                // [A=2, B=0] and cl [C=1] give A-2,C-1.
                jxlistBeanList.clear();
                cllistBeanList.clear();
                jxlistBeanList = (ArrayList<ProjectRequestBean.ListBean>) data.getExtras().getSerializable("jxList");
                cllistBeanList = (ArrayList<ProjectRequestBean.ListBean>) data.getExtras().getSerializable("clList");
                allCount = new StringBuilder();
                allList.clear();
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
    public void publishSuccess(BaseResponse t) {
        // Only code 0 is treated as success. Other codes show nothing here.
        if (t.getCode() == 0) {
            ToastUitl.showShort("发布成功,发布的信息需要后台审核,请耐心等待!");
            // The home list and the my-publish list are told to refresh. Then both this screen and
            // PublicChoseActivity are closed.
            EventBusHelper.post(new HomeRefreshEvent());
            MyPublishRefreshEvent myPublishRefreshEvent = new MyPublishRefreshEvent();
            myPublishRefreshEvent.setPosition(position);
            EventBusHelper.post(myPublishRefreshEvent);
            AppManager.getAppManager().finishActivity(this);
            AppManager.getAppManager().finishActivity(PublicChoseActivity.class);
        }
    }

    @Override
    public void getCountDataSuccess(List<ProjectRequestBean> bean) {
        // Index 0 fills the cl list and index 1 fills the jx list, each only while it is still
        // empty. Lists already returned from the selection screen are therefore kept.
        if (bean.size() > 0) {
            if (cllistBeanList.size() == 0) {
                cllistBeanList.addAll(bean.get(0).getList());
            }
            if (jxlistBeanList.size() == 0) {
                jxlistBeanList.addAll(bean.get(1).getList());
            }
            // Each catalogue entry whose name matches a key in selectCountList takes that count,
            // so {A=2} sets A's count to 2. Entries with no match keep their current count.
            for (int i = 0; i < cllistBeanList.size(); i++) {
                for (int j = 0; j < selectCountList.size(); j++) {
                    HashMap<String, String> stringStringHashMap = selectCountList.get(j);
                    for (String key : stringStringHashMap.keySet()) {
                        if (key.equals(cllistBeanList.get(i).getVal())) {
                            cllistBeanList.get(i).setNum(Integer.parseInt(Objects.requireNonNull(stringStringHashMap.get(key))));
                        }
                    }
                }
            }

            for (int i = 0; i < jxlistBeanList.size(); i++) {
                for (int j = 0; j < selectCountList.size(); j++) {
                    HashMap<String, String> stringStringHashMap = selectCountList.get(j);
                    for (String key : stringStringHashMap.keySet()) {
                        if (key.equals(jxlistBeanList.get(i).getVal())) {
                            jxlistBeanList.get(i).setNum(Integer.parseInt(Objects.requireNonNull(stringStringHashMap.get(key))));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> bean) {
        // 上传图片成功
        if (bean.getCode() == 0) {
            // Uploaded URLs are appended after the existing grid entries. imags is then rebuilt
            // from the whole list, not only from the new entries.
            for (int i = 0; i < bean.getData().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(bean.getData().get(i).getUrl());
                selectList.add(localMedia);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                String zipUrl;
                // The cut path is preferred over the compressed path, and the compressed path over
                // the plain path.
                if (selectList.get(i).isCut()) {
                    zipUrl = selectList.get(i).getCutPath();
                } else if (selectList.get(i).isCompressed()) {
                    zipUrl = selectList.get(i).getCompressPath();
                } else {
                    zipUrl = selectList.get(i).getPath();
                }
                if (i != selectList.size() - 1) {
                    stringBuilder.append(zipUrl + ",");
                } else {
                    stringBuilder.append(zipUrl);
                }
            }
            imags = stringBuilder.toString();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else {
            ToastUitl.showShort("上传失败");
        }
    }

}
