/*
 * Lets the user fill in and publish a posting made of text fields, a requirement list, an address,
 * an entry date, a validity period and up to six images. When opened with a HomeProjectDetailBean
 * extra, it prefills every field for editing and asks the presenter for the requirement categories
 * so the saved counts can be restored. Child screens report back through onActivityResult: request
 * 108 supplies the address, 109 the requirement counts, and the picture chooser the images, which
 * are uploaded before their URLs are kept. Publishing runs checkInput, which copies the views into
 * string fields, and only then UpLoadOther, which builds the request body from those fields.
 */
package com.evteren.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.homepage.bean.request.FaHuoPublishBody;
import com.evteren.mine.bean.response.HomeProjectDetailBean;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.FaHuoPublishContract;
import com.evteren.homepage.presenter.FaHuoPublishPresenter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发货信息发布界面
 */
public class FaHuoPublishActivity extends BaseMVPActivity<FaHuoPublishPresenter> implements FaHuoPublishContract.View, View.OnClickListener {
    /**
     * Filled from the intent by ARouter.getInstance().inject in getLayoutId and shown as the
     * screen title in initView.
     */
    @Autowired
    String title;
    @Autowired
    String key;
    /**
     * Not used for display; it is passed on unchanged in MyPublishRefreshEvent after a successful
     * publish.
     */
    @Autowired
    String position;
    /**
     * When non-null the screen works in edit mode: initView prefills the form and initData loads
     * the category lists.
     */
    @Autowired(name = "HomeProjectDetailBean")
    HomeProjectDetailBean homeProjectDetailBean;//编辑时回显的数据

    private RelativeLayout rl_back;
    private TextView tv_title;
    private GridImageAdapter adapter;
    private TextView tv_right;
    private RelativeLayout rl_tv_right;
    private TextView tv_count;
    private TextView tv_content_count;
    private TextView tv_jinxhang;
    private TextView tv_effective_time;
    private TextView tv_project_address;
    private EditText et_describe;
    private EditText et_project_date;
    private EditText et_boss_name;
    private EditText et_boss_phone;
    private EditText et_project_name;
    private RecyclerView mRecyclerView;
    /**
     * Upper bound on images; the picker is opened with this limit minus the images already chosen.
     */
    private int maxSelectNum = 6;
    /**
     * Shared with the grid adapter. It holds both prefilled and uploaded images, and their paths
     * are joined into imags.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private StringBuilder allCount;
    /**
     * Each entry is a one-key map from a requirement value to its count as text, parsed from the
     * saved demand string. It is only built in edit mode and is read by getCountDataSuccess.
     */
    private ArrayList<HashMap<String, String>> selectCountList;//已经选择好的类型和数量列表
    /**
     * Requirement items handed to and returned from ProjectRequestActivity; element 1 of the
     * presenter's response fills this list and element 0 fills cllistBeanList.
     */
    private ArrayList<ProjectRequestBean.ListBean> jxlistBeanList = new ArrayList<>();
    private ArrayList<ProjectRequestBean.ListBean> cllistBeanList = new ArrayList<>();
    private LinearLayout rl_project_address;
    private LinearLayout rl_shuliang;
    private RelativeLayout rl_jinchang;
    private RelativeLayout rl_effective_time;

    String describe;//描述内容
    String project_name;//项目名称
    String project_address;//项目详细地址
    String count;//数量
    String effective_time;//有效期
    String boss_phone;//联系人电话
    /**
     * Read once when the activity object is created and used as the default contact phone.
     */
    String current_phone = SPUtil.read("userphone", "userphone", "");//保存当前用户登录的电话
    String project_date;//预计的工程多少天
    String boss_name;//老板名称
    String jinxhang;//进场时间
    /**
     * Comma-separated image URLs sent with the request; checkInput refuses to publish while this
     * is empty.
     */
    private String imags;

    String uuid = SPUtil.read("userInfo", "uuid", "");//保存当前用户的uuid

    //选择的地址
    String address;//详细地址
    /**
     * Set to "province-city-county" by the location result, or to the saved area in edit mode.
     */
    private String area;//省-市-县
    /**
     * Latitude and longitude stay as the strings delivered by the location screen or the edited
     * bean and are sent without parsing.
     */
    private String lat;
    private String lng;

    /**
     * Scratch list of items with a non-zero count, rebuilt on each requirement result to produce
     * the count text.
     */
    private ArrayList<ProjectRequestBean.ListBean> allList = new ArrayList<>();
    private TimePickerView pvCustomLunar;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable makes the immersion bar adjust the layout so input fields stay visible
        // above the soft keyboard.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected FaHuoPublishPresenter createPresenter() {
        return new FaHuoPublishPresenter();
    }


    @Override
    public int getLayoutId() {
        // The autowired fields are read in initView, so injection has to happen here before the
        // views are set up. The date picker is also built now so that pvCustomLunar exists before
        // any click reaches it.
        ARouter.getInstance().inject(this);
        EventBusHelper.register(this);
        initLunarPicker();
        return R.layout.activity_fahuo_publish;
    }

    @Override
    public void initView() {
        PictureFileUtils.deleteAllCacheDirFile(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("发布");
        tv_right.setOnClickListener(this);
        tv_right.setTextColor(getResources().getColor(R.color.re_text));

        et_describe = (EditText) findViewById(R.id.et_describe);//描述
        et_project_date = (EditText) findViewById(R.id.et_project_date);//预计工期
        et_boss_name = (EditText) findViewById(R.id.et_boss_name);//老板姓名
        et_boss_phone = (EditText) findViewById(R.id.et_boss_phone);//老板电话
        // Defaults the contact phone to the logged-in user's number; edit mode overwrites it
        // further down.
        et_boss_phone.setText(current_phone);
        et_project_name = (EditText) findViewById(R.id.et_project_name);//项目名称
        tv_project_address = (TextView) findViewById(R.id.tv_project_address);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_jinxhang = (TextView) findViewById(R.id.tv_jinxhang);
        tv_effective_time = (TextView) findViewById(R.id.tv_effective_time);
        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        rl_project_address = (LinearLayout) findViewById(R.id.rl_project_address);
        rl_project_address.setOnClickListener(this);
        rl_shuliang = (LinearLayout) findViewById(R.id.rl_shuliang);
        rl_shuliang.setOnClickListener(this);
        rl_jinchang = (RelativeLayout) findViewById(R.id.rl_jinchang);
        rl_jinchang.setOnClickListener(this);
        rl_effective_time = (RelativeLayout) findViewById(R.id.rl_effective_time);
        rl_effective_time.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recycler);
        // initWidget has to run before the edit prefill below, because the prefill calls
        // adapter.setList.
        initWidget();
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Updates the counter on every change; for example, 37 typed characters show as
            // "37/200".
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //实时显示输入的字数
                tv_content_count.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //编辑数据，回显
        if (homeProjectDetailBean != null) {
            String[] projectCountArray;//已选择的类型和数量
            // The saved demand string is value-count pairs joined by commas, the same form built
            // in onActivityResult. For example, "A-2,B-1" yields two maps, {A=2} and {B=1}.
            projectCountArray = homeProjectDetailBean.getDemandType().split(",");
            selectCountList = new ArrayList<>();
            for (int i = 0; i < projectCountArray.length; i++) {
                HashMap<String, String> projectMap = new HashMap<>();
                String[] arr = projectCountArray[i].split("-");
                projectMap.put(arr[0], arr[1]);
                selectCountList.add(projectMap);
            }

            et_describe.setText(homeProjectDetailBean.getDescribe());//项目描述
            et_project_name.setText(homeProjectDetailBean.getName());
            tv_project_address.setText(homeProjectDetailBean.getArea());
            tv_jinxhang.setText(homeProjectDetailBean.getStartTime());
            // Appending "" turns the predicted duration into text whatever its type.
            et_project_date.setText(homeProjectDetailBean.getPredict() + "");
            et_boss_name.setText(homeProjectDetailBean.getUsername());
            et_boss_phone.setText(homeProjectDetailBean.getPhone());
            // The unit suffix is appended so the text matches the bottom-menu choices; for
            // example, 15 becomes "15天", which UpLoadOther later cuts back to "15".
            tv_effective_time.setText(homeProjectDetailBean.getTimeLimit() + "天");
            tv_count.setText(homeProjectDetailBean.getDemandType());

            // imags keeps the saved URL string so checkInput passes without a new upload, and the
            // fields below let an unchanged address be sent again.
            imags = homeProjectDetailBean.getImgs();
            address = homeProjectDetailBean.getAddress();
            area = homeProjectDetailBean.getArea();
            lat = homeProjectDetailBean.getLat();
            lng = homeProjectDetailBean.getLng();

            // Each saved URL becomes a LocalMedia with only its path set, so the path selection in
            // uploadFileAndImage falls through to getPath for these entries.
            String[] imageArray = homeProjectDetailBean.getImgs().split(",");
            for (int i = 0; i < imageArray.length; i++) {
                LocalMedia media = new LocalMedia();
                media.setPath(imageArray[i]);
                selectList.add(media);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (homeProjectDetailBean != null) {
            // Only edit mode needs the categories at this point. The answer arrives in
            // getCountDataSuccess, which relies on the selectCountList built in initView.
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
    public void publishSuccess(BaseResponse baseBean) {
        // Only code 0 counts as success; any other code leaves the screen open with no message
        // from this method.
        if (baseBean.getCode() == 0) {
            ToastUitl.showShort("发布成功,发布的信息需要后台审核,请耐心等待!");
            EventBusHelper.post(new HomeRefreshEvent());//首页刷新数据
            MyPublishRefreshEvent refreshEvent = new MyPublishRefreshEvent();
            refreshEvent.setPosition(position);
            EventBusHelper.post(refreshEvent);//个人信息下的单个列表刷新数据

            // Closes this screen and the PublicChoseActivity screen as well.
            AppManager.getAppManager().finishActivity(FaHuoPublishActivity.this);
            AppManager.getAppManager().finishActivity(PublicChoseActivity.class);
        }
    }

    /**
     * Receives the presenter's category lists and, in edit mode, writes the saved counts into them
     * so the requirement screen opens with those counts.
     */
    @Override
    public void getCountDataSuccess(List<ProjectRequestBean> response) {
        if (response.size() > 0) {
            // Each list is filled only while it is empty, so a repeated response does not
            // duplicate items; element 0 feeds cllistBeanList and element 1 feeds jxlistBeanList.
            if (cllistBeanList.size() == 0) {
                cllistBeanList.addAll(response.get(0).getList());
            }
            if (jxlistBeanList.size() == 0) {
                jxlistBeanList.addAll(response.get(1).getList());
            }
            //在这里进行设置默认值
            //设置 cllistBeanList 的默认数量
            for (int j = 0; j < cllistBeanList.size(); j++) {
                // Restores saved counts by matching each item's value against every saved key. For
                // example, a saved {A=2} sets num to 2 on the item whose getVal is "A"; items with
                // no match keep their server count.
                for (int i = 0; i < selectCountList.size(); i++) {
                    HashMap<String, String> map = selectCountList.get(i);
                    for (String key : map.keySet()) {
                        if (key.equals(cllistBeanList.get(j).getVal())) {
                            cllistBeanList.get(j).setNum(Integer.parseInt(Objects.requireNonNull(map.get(key))));
                        }
                    }
                }
            }

            //设置 jxlistBeanList 的默认数量
            for (int j = 0; j < jxlistBeanList.size(); j++) {
                for (int i = 0; i < selectCountList.size(); i++) {
                    HashMap<String, String> map = selectCountList.get(i);
                    for (String key : map.keySet()) {
                        if (key.equals(jxlistBeanList.get(j).getVal())) {
                            jxlistBeanList.get(j).setNum(Integer.parseInt(Objects.requireNonNull(map.get(key))));
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives the upload result for the images picked in the chooser.
     */
    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // On code 0 the returned URLs are appended after the images already in selectList, and
        // imags is rebuilt from the whole list.
        if (response.getCode() == 0) {
            for (int i = 0; i < response.getData().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(response.getData().get(i).getUrl());
                selectList.add(localMedia);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectList.size(); i++) {
                String path = "";
                // For each item the cropped path wins, then the compressed path, then the plain
                // path; items created from URLs here only have a plain path.
                if (selectList.get(i).isCut()) {
                    path = selectList.get(i).getCutPath();
                } else if (selectList.get(i).isCompressed()) {
                    path = selectList.get(i).getCompressPath();
                } else {
                    path = selectList.get(i).getPath();
                }
                // Commas go only between entries, so three images give "u1,u2,u3".
                if (i != selectList.size() - 1) {
                    sb.append(path + ",");
                } else {
                    sb.append(path);
                }
            }
            imags = sb.toString();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else {
            // On failure selectList and imags are left unchanged.
            ToastUitl.showShort("上传失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.tv_right) {
            // checkInput must run first, because UpLoadOther reads the string fields it fills.
            if (checkInput()) {
                UpLoadOther();
            }
        } else if (v.getId() == R.id.rl_project_address) {//选择地址
            // The flag records which permission group was last requested, so returning from the
            // system settings screen re-checks the same group.
            isLocationPermission = true;
            checkPermissions(true);
        } else if (v.getId() == R.id.rl_shuliang) {//添加数量
            Intent intent = new Intent(this, ProjectRequestActivity.class);
            // The current lists are passed in so the requirement screen starts from the present
            // counts; its answer comes back under request code 109.
            intent.putExtra("jxlistBeanList", jxlistBeanList);
            intent.putExtra("cllistBeanList", cllistBeanList);
            startActivityForResult(intent, 109);
        } else if (v.getId() == R.id.rl_jinchang) {
            pvCustomLunar.show();
        } else if (v.getId() == R.id.rl_effective_time) {
            // Choosing an entry only sets the text; UpLoadOther later turns that text into a day
            // count.
            BottomMenu.show(this, new String[]{"7天", "15天", "30天"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    tv_effective_time.setText(text);
                }
            }).setTitle("请选择该发布信息的有效期");
        }
    }

    /**
     * Builds the request from the fields filled by checkInput, plus the address, area and
     * coordinates set by the location result or the edit prefill.
     */
    private void UpLoadOther() {
        FaHuoPublishBody body = new FaHuoPublishBody();
        // Type is always "0" for posts from this screen.
        body.setType("0");
        body.setName(project_name);
        body.setStartTime(jinxhang);
        body.setPredict(project_date);
        body.setDemand(count);
        body.setUserId(uuid);
        body.setPhone(boss_phone);
        body.setUsername(boss_name);
        // "7天" maps to "7"; the other choices keep their first two characters, so "15天" gives "15"
        // and "30天" gives "30".
        body.setTimeLimit("7天".equals(tv_effective_time.getText()) ? "7" : tv_effective_time.getText().toString().substring(0, 2));
        body.setDescribe(describe);
        body.setImgs(imags);
        body.setAddress(address);
        body.setArea(area);
        body.setLat(lat);
        body.setLng(lng);
        // The server answer comes back through publishSuccess.
        presenter.publishSuccess(body);
    }

    /**
     * Returns true only when every field is filled or chosen and at least one image URL is stored.
     */
    private boolean checkInput() {
        // Every field is copied into its member string before validation, so UpLoadOther sends
        // exactly what was checked.
        describe = et_describe.getText().toString().trim();
        project_date = et_project_date.getText().toString().trim();//日期
        boss_name = et_boss_name.getText().toString().trim();//姓名
        boss_phone = et_boss_phone.getText().toString().trim();//电话
        project_name = et_project_name.getText().toString().trim();//项目名称
        project_address = tv_project_address.getText().toString().trim();//项目地址
        count = tv_count.getText().toString().trim();//数量
        jinxhang = tv_jinxhang.getText().toString().trim();//进场时间
        effective_time = tv_effective_time.getText().toString().trim();//有效期

        // Unselected pickers still show their placeholder text, so those fields are compared with
        // that text rather than tested for empty.
        if (TextUtils.isEmpty(describe) || TextUtils.isEmpty(project_date) || TextUtils.isEmpty(boss_name) || TextUtils.isEmpty(boss_phone)
                || TextUtils.isEmpty(project_name) || "点击选择".equals(project_address) || "点击选择".equals(count)
                || "请选择进场时间".equals(jinxhang) || TextUtils.isEmpty(effective_time) || TextUtils.isEmpty(imags)) {

            // Messages follow a fixed order, and only the first failing field is reported.
            if (TextUtils.isEmpty(et_describe.getText().toString().trim())) {
                ToastUitl.showLong("请输入您的描述");
                return false;
            }
            if (TextUtils.isEmpty(imags)) {
                ToastUitl.showLong("请添加项目图片");
                return false;
            }
            if (TextUtils.isEmpty(et_project_name.getText().toString().trim())) {
                ToastUitl.showLong("请输入项目名称");
                return false;
            }
            if ("点击选择".equals(project_address)) {
                ToastUitl.showLong("请选择施工地址");
                return false;
            }
            if ("点击选择".equals(count)) {
                ToastUitl.showLong("请添加项目需求");
                return false;
            }
            if ("请选择进场时间".equals(jinxhang)) {
                ToastUitl.showLong("请选择进场时间");
                return false;
            }
            if (TextUtils.isEmpty(project_date)) {
                ToastUitl.showLong("请输入预计工期");
                return false;
            }
            if (TextUtils.isEmpty(et_boss_name.getText().toString().trim())) {
                ToastUitl.showLong("请输入联系人姓名");
                return false;
            }
            if (TextUtils.isEmpty(et_boss_phone.getText().toString().trim())) {
                ToastUitl.showLong("请输入联系人的电话");
                return false;
            }
            // Reached when the failing field has no message of its own, such as an empty validity
            // period; publishing is still blocked.
            return false;
        } else {
            return true;
        }
    }


    // 刷新选择图片的地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        // Removes the image at the event's index from the comma-separated imags, keeping the rest
        // in order; for example, removing index 1 from "a,b,c" leaves "a,c".
        int position = event.getPosition();
        // Arrays.asList gives a fixed-size list, so the items are copied into an ArrayList before
        // one is removed.
        List<String> resultList = Arrays.asList(imags.split(","));
        List<String> refreshList = new ArrayList<>();
        refreshList.addAll(resultList);
        refreshList.remove(position);
        imags = listToString(refreshList);
    }

    /**
     * Joins with commas and adds no trailing comma; a null or empty list gives "".
     */
    public String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            // 最后一个后面不拼接","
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

    //图片选择器
    private void initWidget() {
        // Three columns with vertical scrolling.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(FaHuoPublishActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(FaHuoPublishActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        // The adapter gets the same six-image limit that is used when opening the picker.
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);

        // The position is an index into selectList. The preview mode follows the item's MIME type:
        // video and audio open the library's external players, and everything else opens the image
        // preview at that index.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(FaHuoPublishActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(FaHuoPublishActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(FaHuoPublishActivity.this)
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
     * Called from the grid's add tile. Clearing the flag makes a return from settings re-check the
     * storage permissions.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        //检查权限
        isLocationPermission = false;
        checkPermissions(false);
    };

    //权限检查
    private boolean isLocationPermission;

    /**
     * Asks for location permission when isLocation is true, and for storage and camera otherwise.
     * On success, the location branch opens the location screen and the other branch opens the
     * picture chooser. A denial marked never-ask-again shows a dialog that opens the system
     * settings with request code 10000, which onActivityResult answers by calling this method
     * again.
     */
    private void checkPermissions(final boolean isLocation) {
        if (isLocation) {//检查定位权限
            PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
                @Override
                public void onSuccess(Context context) {
                    // The location screen answers under request code 108 in onActivityResult.
                    ARouter.getInstance().build("/interest/locationactivity")
                            .navigation(FaHuoPublishActivity.this, 108);

                }

                @Override
                public void onFailed(Context context, List<String> deniedPermissions) {
                    // 是否有不再提示并拒绝的权限。
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        // 获取权限名字
                        List<String> mPermissionList = Permission.transformText(context, deniedPermissions);
                        MessageDialog.build(FaHuoPublishActivity.this)
                                .setTitle("\u63d0\u793a")
                                .setMessage("\u6388\u4e88\u4e0b\u5217\u6743\u9650\u4ee5\u7ee7\u7eed\u8be5\u64cd\u4f5c\r\n" + TextUtils.join(" ", mPermissionList))
                                .setOkButton((baseDialog, v) -> {
                                    //去设置界面开启权限
                                    AndPermission.with(FaHuoPublishActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(10000);
                                    return false;
                                }).show();

                    } else {
                        // A plain denial repeats the request at once, so the prompt keeps
                        // returning until the permission is granted or marked never-ask-again.
                        checkPermissions(true);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                    List<String> mPermissionList = Permission.transformText(context, permissions);
                    MessageDialog.build(FaHuoPublishActivity.this)
                            .setTitle("\u63d0\u793a")
                            .setMessage("\u6388\u4e88\u4e0b\u5217\u6743\u9650\u4ee5\u7ee7\u7eed\u8be5\u64cd\u4f5c\r\n" + TextUtils.join(" ", mPermissionList))
                            .setOkButton((baseDialog, v) -> {
                                // Continues the paused permission request once the user accepts
                                // the explanation.
                                executor.execute();
                                return false;
                            }).show();
                }
            }, Permission.Group.LOCATION);

        } else {//检查存储权限
            PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
                @Override
                public void onSuccess(Context context) {
                    // The chooser gets only the free slots: with 2 images already chosen and a
                    // limit of 6, it allows 4 more.
                    if (CollectionUtils.isNullOrEmpty(selectList) || selectList.size() <= 0) {
                        selectPictureUtils.showPop(FaHuoPublishActivity.this, maxSelectNum);
                    } else if (selectList.size() > 0) {
                        int size = selectList.size();
                        selectPictureUtils.showPop(FaHuoPublishActivity.this, maxSelectNum - size);
                    }
                    //弹窗获取焦点的时候，隐藏所有软键盘
                    KeyBordUtil.hideSoftKeyboard(et_describe);
                    KeyBordUtil.hideSoftKeyboard(et_boss_phone);
                    KeyBordUtil.hideSoftKeyboard(et_boss_name);
                    KeyBordUtil.hideSoftKeyboard(et_project_date);
                    KeyBordUtil.hideSoftKeyboard(et_project_name);
                }

                @Override
                public void onFailed(Context context, List<String> deniedPermissions) {
                    // 是否有不再提示并拒绝的权限。
                    if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        // 获取权限名字
                        List<String> mPermissionList = Permission.transformText(context, deniedPermissions);
                        MessageDialog.build(FaHuoPublishActivity.this)
                                .setTitle("\u63d0\u793a")
                                .setMessage("\u6388\u4e88\u4e0b\u5217\u6743\u9650\u4ee5\u7ee7\u7eed\u8be5\u64cd\u4f5c\r\n" + TextUtils.join(" ", mPermissionList))
                                .setOkButton((baseDialog, v) -> {
                                    //去设置界面开启权限
                                    AndPermission.with(FaHuoPublishActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(10000);
                                    return false;
                                }).show();

                    } else {
                        checkPermissions(false);
                    }
                }

                @Override
                public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                    List<String> mPermissionList = Permission.transformText(context, permissions);
                    MessageDialog.build(FaHuoPublishActivity.this)
                            .setTitle("\u63d0\u793a")
                            .setMessage("\u6388\u4e88\u4e0b\u5217\u6743\u9650\u4ee5\u7ee7\u7eed\u8be5\u64cd\u4f5c\r\n" + TextUtils.join(" ", mPermissionList))
                            .setOkButton((baseDialog, v) -> {
                                executor.execute();
                                return false;
                            }).show();
                }
            }, Permission.Group.STORAGE, Permission.Group.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, except request 10000 from the settings screen,
        // whose result code is not checked.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {//系统选择图片，视频等界面返回的数据
                List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                // The selected files are uploaded first; the grid only changes when
                // uploadFileAndImage gets the URLs back.
                presenter.uploadFileAndImage(selectListPic);
            } else if (requestCode == 109) {
                // The old lists are cleared and then replaced by the lists returned under "jxList"
                // and "clList". If an extra is missing the field becomes null, and the null checks
                // below skip it.
                jxlistBeanList.clear();
                cllistBeanList.clear();
                jxlistBeanList = (ArrayList<ProjectRequestBean.ListBean>) data.getExtras().getSerializable("jxList");
                cllistBeanList = (ArrayList<ProjectRequestBean.ListBean>) data.getExtras().getSerializable("clList");
                allCount = new StringBuilder();

                allList.clear();
                //数据的拼接
                if(jxlistBeanList != null) {
                    for (int i = 0; i < jxlistBeanList.size(); i++) {
                        if (jxlistBeanList.get(i).getNum() != 0) {//将不等于0的添加进去
                            allList.add(jxlistBeanList.get(i));
                        }
                    }
                }
                if(cllistBeanList != null) {
                    for (int i = 0; i < cllistBeanList.size(); i++) {
                        if (cllistBeanList.get(i).getNum() != 0) {//将不等于0的添加进去
                            allList.add(cllistBeanList.get(i));
                        }
                    }
                }

                // Builds the value-count text in the same form initView parses. For example, a
                // jxlistBeanList item A with 2 and a cllistBeanList item B with 1 give "A-2,B-1",
                // with jxlistBeanList items always coming first.
                for (int j = 0; j < allList.size(); j++) {
                    if (j != allList.size() - 1) {
                        allCount.append(allList.get(j).getVal() + "-" + allList.get(j).getNum() + ",");
                    } else {//最后一个
                        allCount.append(allList.get(j).getVal() + "-" + allList.get(j).getNum());
                    }
                }
                tv_count.setText(allCount.toString());

            } else if (requestCode == 108) {//地址选择
                // area is stored as "province-city-county" from the three extras, while only the
                // detailed address is shown in the view.
                area = data.getExtras().getString("province") + "-" + data.getExtras().getString("city") + "-" + data.getExtras().getString("county");
                address = data.getExtras().getString("address");
                lat = data.getExtras().getString("lat");
                lng = data.getExtras().getString("lng");
                tv_project_address.setText(address);
            }
        } else if (requestCode == 10000) {
            checkPermissions(isLocationPermission);
        }
    }

    //时间选择器
    private void initLunarPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month arguments here are one less than the
        // calendar month they select.
        minDate.set(2014, 1, 23);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2069, 2, 28);

        // A chosen date is written into the entry-time view, replacing the placeholder that
        // checkInput looks for. The type flags show only the year, month and day wheels, which
        // matches the year-month-day text from getTime.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_jinxhang.setText(getTime(date));
            }
        })
                .setDate(startDate)
                .setRangDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the wheel's
                                // date before the dialog closes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        final CheckBox cb = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                // Lunar mode is flipped from the picker's own state rather than
                                // from isChecked. The wheel weights follow isChecked: 0.8 for the
                                // year and 1 for the rest when checked, and 1 and 1.1 when not.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, isChecked ? 1f : 1.1f);
                            }
                        });
                    }

                    /**
                     * 设置时间选择器样式
                     *
                     * @param v
                     * @param yearWeight   年控件所占的比重
                     * @param monthWeight  其余控件所占的比重
                     */
                    private void setTimePickerChildWeight(View v, float yearWeight, float monthWeight) {
                        // Child 0 of the timepicker view is treated as the year wheel and all
                        // later children get the other weight; each child's params are cast to
                        // LinearLayout.LayoutParams.
                        ViewGroup timePickerView = (ViewGroup) v.findViewById(R.id.timepicker);
                        View yearView = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams yearParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearParams.weight = yearWeight;
                        yearView.setLayoutParams(yearParams);
                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View wheelView = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheelView.getLayoutParams();
                            params.weight = monthWeight;
                            wheelView.setLayoutParams(params);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter is made on each call with the default locale; months and days are
        // zero-padded, so the third month and fifth day format as "-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
