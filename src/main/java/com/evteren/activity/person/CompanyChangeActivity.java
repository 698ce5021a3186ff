/*
 * Shows the current user's company details in an editable form and sends the edited details, with
 * a logo and a license image, back to the server. On creation the activity sets click handlers,
 * registers with the change service and asks for the saved company info. onSuccess then fills the
 * form and starts two background tasks that download the existing logo and license into local
 * files. The files map holds the two images to upload under fixed keys. Those downloads fill it,
 * and so do the camera, gallery, crop and image-chooser results in onActivityResult. Submit checks
 * the required fields in a fixed order, then calls updateAuthentication; when that succeeds the
 * screen shows the server message and closes.
 */
package com.evteren.activity.person;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.job.EditTextDataActivity;
import com.bumptech.glide.Glide;
import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.component.HeadPicPopupWindow;
import com.evteren.component.OptionPicker;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.CompanyChangeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.CompanyInfoBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.ClickUtils;
import com.evteren.util.CutCircleImgUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.FileUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;
import com.evteren.util.pictureselected.imageselector.entry.Image;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import citypicker.CityPicker;
import citylistener.CityPickListener;
import preference.PreferenceStore;
import callback.ChangeCallback;
import callback.ErrorCallback2;
import image.ImageSaver;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyChangeActivity extends JzjBaseActivity implements View.OnClickListener,ResultCallback, ChangeCallback, ErrorCallback2 {

    @BindView(R.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.addIcon)
    ImageView addIcon;
    @BindView(R.id.companyIcon)
    ImageView companyIcon;
    @BindView(R.id.companyNameEdit)
    EditText companyNameEdit;
    @BindView(R.id.registerNumberEdit)
    EditText registerNumberEdit;
    @BindView(R.id.legalPersonNameEdit)
    EditText legalPersonNameEdit;
    @BindView(R.id.legalPersonCardEdit)
    EditText legalPersonCardEdit;
    @BindView(R.id.principalNameEdit)
    EditText principalNameEdit;
    @BindView(R.id.principalPhoneEdit)
    EditText principalPhoneEdit;
    @BindView(R.id.registerTimeBtn)
    TextView registerTimeBtn;
    @BindView(R.id.registerMoneyEdit)
    EditText registerMoneyEdit;
    @BindView(R.id.introductionBtn)
    TextView introductionBtn;
    @BindView(R.id.companyAddressBtn)
    TextView companyAddressBtn;
    @BindView(R.id.companyDetailAddress)
    EditText companyDetailAddress;
    @BindView(R.id.companyPersonCountBtn)
    TextView companyPersonCountBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.companyOkBtn)
    ShapeTextView companyOkBtn;
    @BindView(R.id.companyLogo)
    CutCircleImgUtils companyLogo;
    @BindView(R.id.expandTextView)
    ExpandableTextView expandTextView;
    /**
     * Supplies the current user; its uuid keys both the info request and the update, and names the
     * logo directory.
     */
    @Inject
    private UserUtils userUtils;
    private UserBean user;
    @Inject
    private CompanyChangeService changeService;
    @Inject
    private JzjErrorHandler jzjErrorHandler;

    private ProgressDialog progressDialog;
    /**
     * Tags passed with each service request so onSuccess can tell the info response from the
     * update response.
     */
    private String infoRequestCode = "infoRequestCode";
    private String authenRequestCode = "authenRequestCode";
    private CompanyInfoBean companyInfo;
    /**
     * Built with this activity; onReturnSuccess and onReturnFail both pass service results through
     * it.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);
    private String imagePath;
    /**
     * Upload images keyed "companyLogo" and "company" (license); submit refuses to send until both
     * keys map to a non-null file.
     */
    private HashMap<String,File> files = new HashMap<>();
    /**
     * Rebuilt from files on every submit; its order follows HashMap iteration, not the order the
     * images were added.
     */
    private ArrayList<File> pendingFiles = new ArrayList<>();
    private OptionPicker optionPicker;


    /**
     * Company-size labels shown by the option picker; the selected index from scaleItemListener
     * picks one of these six entries into scale.
     */
    private String[] scaleOptions = {"15人一下","15-50人","50-100人","100-200人","200-500人","500人以上"};
    /**
     * Picker results kept outside the views so submit sends them directly; they start from the
     * server values set in showCompanyInfo.
     */
    private String scale;


    private String establishTime;

    public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
    @Inject
    private PreferenceStore sharedPreferences;
    CityPicker cityPicker = new CityPicker();

    /**
     * Holds the address text sent on submit, in the dash-joined form built by the city picker
     * listener.
     */
    private StringBuilder addressBuilder = new StringBuilder();

    /**
     * Source and destination of the current crop; cropUri is also the file read back when the crop
     * result (0x70) arrives.
     */
    private Uri pickedUri;
    private Uri cropUri;
    /**
     * Request code for the image chooser; 0x11 is 17, the code passed to ImageChooser.start in
     * onClick.
     */
    private static final int IMAGE_REQUEST_CODE = 0x11;
    @Inject
    private HeadPicPopupWindow getHeadPicPopupWindow;
    /**
     * Working directory for camera and crop files; handleLogoResult later repoints it at the logo
     * directory.
     */
    private String screenShotDir;
    private Bitmap headBitmap;
    private String logoDir;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private String introduction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_change_layout);

        // 绑定布局文件
        ButterKnife.bind(this);

        // initView reads the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        //设置监听
        backBtn.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        companyIcon.setOnClickListener(this);
        companyPersonCountBtn.setOnClickListener(this);
        companyOkBtn.setOnClickListener(this);
        companyAddressBtn.setOnClickListener(this);
        introductionBtn.setOnClickListener(this);
        registerTimeBtn.setOnClickListener(this);
        companyLogo.setOnClickListener(this);

        topTitle.setText("更改企业");
        // The picker gets its preference store before init, since init is given this activity to
        // set up with.
        cityPicker.setPreferences(sharedPreferences);
        cityPicker.init(this);

        user = userUtils.getUser();
        expandTextView.setText(getResources().getString(R.string.attest_prompt));
        disposables = new io.reactivex.disposables.CompositeDisposable();
        //设置头像
        screenShotDir = FileUtils.getDirPath(this, "/screenShotHeadPic/");
        FileUtils.createDir(screenShotDir);
        //头像
        logoDir = "/logo/" + user.getUuid() + "/";

        getHeadPicPopupWindow.setPhotoSourceListener(new HeadPicPopupWindow.PhotoSourceListener() {
            @Override
            public void onTakePhoto() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The output file is only requested when external storage is mounted; the 0x6f
                    // result handler makes the same check before reading logo.jpg back.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(screenShotDir, "logo.jpg")));
                }

                startActivityForResult(intent, 0x6f);//拍照
            }

            @Override
            public void onPickPhoto() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 0x6e);
            }
        });


        // The callback and registration are set before getCompanyInfo so the response has
        // somewhere to go.
        changeService.setChangeCallback((ChangeCallback) this);
        changeService.register(this);

        // This dialog is dismissed in onSuccess or errorCallBack, whichever the info request ends
        // in.
        progressDialog = DialogUtils.showProgressDialog(this);

        //获取信息
        changeService.getCompanyInfo(user.getUuid(), "1", infoRequestCode);

    }

    /**
     * Fills the form from the server record: empty text fields get an empty string, and picker
     * buttons show a prompt instead of an empty label. It also seeds scale, establishTime,
     * addressBuilder and introduction so an unchanged form resubmits the server values.
     */
    private void showCompanyInfo(CompanyInfoBean companyInfo) {
        //显示公司logo
        Glide.with(this).load(companyInfo.getEnterprise_Logo()).error(R.drawable.company_logo).placeholder(R.drawable.company_logo).into(companyLogo);
        // Downloads the existing logo and license to local files so a user who keeps them can
        // submit without picking new images; the string arguments are ignored by both tasks.
        new LogoImageTask().execute(new String[]{"", ""});
        new LicenseImageTask().execute(new String[]{"", ""});

        //显示营业执照
        Glide.with(this).load(companyInfo.getBusiness_license()).into(companyIcon);
        // The license preview replaces the add button only when the server has a license URL.
        if (!TextUtils.isEmpty(companyInfo.getBusiness_license())) {
            companyIcon.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.GONE);
        }

        //显示企业信息
        companyNameEdit.setText(TextUtils.isEmpty(companyInfo.getEnterprise_name()) ? "" : companyInfo.getEnterprise_name());
        registerNumberEdit.setText(TextUtils.isEmpty(companyInfo.getEnterprise_registered_number()) ? "" : companyInfo.getEnterprise_registered_number());
        legalPersonNameEdit.setText(TextUtils.isEmpty(companyInfo.getName()) ? "" : companyInfo.getName());
        legalPersonCardEdit.setText(TextUtils.isEmpty(companyInfo.getCard_id()) ? "" : companyInfo.getCard_id());
        principalNameEdit.setText(TextUtils.isEmpty(companyInfo.getFunctionary_name()) ? "" : companyInfo.getFunctionary_name());
        principalPhoneEdit.setText(TextUtils.isEmpty(companyInfo.getFunctionary_phone()) ? "" : companyInfo.getFunctionary_phone());
        registerMoneyEdit.setText(TextUtils.isEmpty(companyInfo.getCapital()) ? "" : companyInfo.getCapital());
        companyDetailAddress.setText(TextUtils.isEmpty(companyInfo.getEnterprise_detail()) ? "" : companyInfo.getEnterprise_detail());

        companyPersonCountBtn.setText(TextUtils.isEmpty(companyInfo.getEnterprise_scale())?"请选择":companyInfo.getEnterprise_scale());
        scale = companyInfo.getEnterprise_scale();

        registerTimeBtn.setText(TextUtils.isEmpty(companyInfo.getEstablishmentTime())?"请选择":companyInfo.getEstablishmentTime());
        establishTime = companyInfo.getEstablishmentTime();

        companyAddressBtn.setText(TextUtils.isEmpty(companyInfo.getEnterprise_address())?"请选择":companyInfo.getEnterprise_address());
        // Cleared first so a repeated info response does not append a second address.
        addressBuilder.setLength(0);
        addressBuilder.append(companyInfo.getEnterprise_address());


        introductionBtn.setText(TextUtils.isEmpty(companyInfo.getEnterprise_synopsis())?"请填写":"已填写");
        introduction = companyInfo.getEnterprise_synopsis();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.addIcon:
            case R.id.companyIcon:
                if (ClickUtils.isFastClick()) return;
                // Single image, no crop, camera allowed; the result returns under request code 17
                // and becomes the license file.
                imageselect.ImageChooser.builder().useCamera(true).setCrop(false).setSingle(true).setMaxSelectCount(1).start(this,17);
                break;
            case R.id.companyPersonCountBtn:
                DialogUtils.hideKeyboard(companyPersonCountBtn);
                // The picker is built once and reused, so scaleItemListener can read its selected
                // position on every later show.
                if (optionPicker == null) {
                    optionPicker = new OptionPicker(this,"",scaleOptions,scaleItemListener, parentLayout);
                }
                optionPicker.show(parentLayout);

                break;
            case R.id.introductionBtn:
                Intent introIntent = new Intent(this,EditTextDataActivity.class);
                introIntent.putExtra("title","公司说明");
                introIntent.putExtra("hint","请简要介绍公司");
                // EditTextDataActivity returns the text under "dataContent", which
                // onActivityResult reads for request 1001.
                startActivityForResult(introIntent,1001);
                break;
            case R.id.registerTimeBtn:
                showTimePicker();
                break;
            case R.id.companyAddressBtn:
                showAddressPicker(companyAddressBtn,addressBuilder);
                break;
            case R.id.companyLogo:
                getHeadPicPopupWindow.show(companyLogo, this);
                break;
            case R.id.companyOkBtn:
                if (ClickUtils.isFastClick()) return;
                // 多文件上传
                submitCompanyInfo();

                break;
        }

    }

    /**
     * Checks run in a fixed order and only the first failure is shown. For example, with no logo
     * and an empty name, only the logo message appears. Date, capital, scale, introduction and the
     * addresses are not checked and are sent as they are.
     */
    private void submitCompanyInfo() {
        if (files.get("companyLogo") == null) {
            // 上传图片
            ToastUtils.show(this,"请上传企业商标");
        }else if (TextUtils.isEmpty(companyNameEdit.getText().toString())) {
            ToastUtils.show(this,"请填写企业名称");
        }else if (TextUtils.isEmpty(registerNumberEdit.getText().toString())) {
            ToastUtils.show(this,"请填写企业注册号");
        }else if (TextUtils.isEmpty(legalPersonNameEdit.getText().toString())) {
            ToastUtils.show(this,"请填写法人姓名");
        }else if (TextUtils.isEmpty(legalPersonCardEdit.getText().toString())) {
            ToastUtils.show(this,"请填写法人身份证");
        }else if (TextUtils.isEmpty(principalNameEdit.getText().toString())) {
            ToastUtils.show(this,"请填写负责人姓名");
        }else if (TextUtils.isEmpty(principalPhoneEdit.getText().toString())) {
            ToastUtils.show(this,"请填写负责人电话");
        }else if (files.get("company") == null) {
            ToastUtils.show(this,"请上传营业执照");

        } else {
            pendingFiles.clear();
            for(Map.Entry<String,File> file: files.entrySet()) {
                LogUtils.d("tag",file.getValue().getAbsolutePath());
                pendingFiles.add(file.getValue());
            }
            // The relative API path and authenRequestCode go along so the success can be
            // recognised in onSuccess.
            changeService.updateAuthentication(user.getUuid(),companyNameEdit.getText().toString(),registerNumberEdit.getText().toString(),
                    legalPersonNameEdit.getText().toString(), legalPersonCardEdit.getText().toString(),
                    principalNameEdit.getText().toString(),principalPhoneEdit.getText().toString(),scale,
                    pendingFiles,establishTime,registerMoneyEdit.getText().toString(),introduction,
                    companyDetailAddress.getText().toString(),addressBuilder.toString(),"userAuthentic/updateAuthentication.do",authenRequestCode);
        }

    }

    /**
     * Compresses pendingFiles with Luban on the io scheduler into getImageSaveDir, then delivers
     * the result on the main thread. Any error is passed to the error consumer and the stream ends
     * empty, so onCompressed is not reached.
     */
    private <T> void compressImages() {
        disposables.add(io.reactivex.Flowable.just((Object)pendingFiles)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(@NonNull Object files) throws Exception {
                        return compress((List) files);
                    }

                    public List<File> compress(@NonNull List<File> files) throws Exception {
                        return top.zibin.luban.Luban.with(CompanyChangeActivity.this).setFocusAlpha(true).setTargetDir(getImageSaveDir()).load(files).get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {

                    }
                })
                .onErrorResumeNext(io.reactivex.Flowable.empty())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(@NonNull Object upload) throws Exception {
                        onCompressed((List) upload);
                    }

                    public void onCompressed(@NonNull List<File> upload) {

                    }
                }));
    }


    private String getImageSaveDir() {
        // This path sits inside the external jieyoulian tree that onDestroy deletes when the
        // activity is destroyed.
        String  saveDir = Environment.getExternalStorageDirectory() + "/jieyoulian/image/";
        if(! new File(saveDir).mkdirs()) {
            // 目录已存在或创建失败
        }
        return saveDir;
    }

    /**
     * The listener is replaced on every call, so a selection always writes to the builder and view
     * passed in most recently.
     */
    private void showAddressPicker(TextView textView, StringBuilder address) {
        CityConfig cityConfig = new CityConfig.Builder()
                .withTitleText("选择城市")
                .withVisibleItemCount(5)
                .withDefaultProvince("河南省")
                .withDefaultCity("郑州市")
                .withDefaultDistrict("金水区")
                .withShowFirstWheel(false)
                .withShowSecondWheel(false)
                .withShowThirdWheel(false)
                .withWheelType(wheelType)
                .withTitleColor("#000000")
                .withShowBottomDivider(true)
                .build();

        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new CityPickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Builds "Province-City-District" from whichever parts are non-null. For example,
                // "Henan", "Zhengzhou" and no district gives "Henan-Zhengzhou"; no city gives
                // "Henan--District".
                address.setLength(0);
                if (province != null) {
                    address.append(province.getName() + "-");
                }
                if (city != null) {
                    address.append(city.getName());
                }
                if (district != null) {
                    address.append("-" + district.getName());
                }
                textView.setText(address.toString());
            }

            @Override
            public void onCancel() {
                LogUtils.d("TAG", "已取消");
            }
        });

        cityPicker.showCityPicker();


    }

    /**
     * Formats as year-month-day with zero padding, for example the 5th of March 2015 becomes
     * "2015-03-05".
     */
    private String formatDate(Date date) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        return formatter.format(date);

    }


    //点击取消dialog消失
    //点击完成设置时间，
    //点击选择日期框弹出时间选择器
    private void showTimePicker() {
        // The picker opens on the current date and is limited to 1960-01-01 through 2050-12-01.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so month 0 here is January and 11 is December. Fields not
        // set keep the current time.
        startDate.set(1960,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 1);

                // Only year, month and day wheels are shown, per setType; the chosen date is
                // stored as text in establishTime and shown on the button.
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        establishTime = formatDate(date);
                        registerTimeBtn.setText(establishTime);
                    }
                })
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleSize(20)
                        .setTitleText("")
                        .setOutSideCancelable(false)
                        .isCyclic(true)
                        .setTitleColor(0xFF000000)
                        .setSubmitColor(getResources().getColor(R.color.common_btn_shot_def))
                        .setCancelColor(0xff000000)
                        .setTitleBgColor(0xffffffff)
                        .setBgColor(0xffffffff)

                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .build()
                        .show();



    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results from any request are ignored, leaving the current images and text as
        // they were.
        if (resultCode == RESULT_OK){
            if (requestCode == 1001) {
                introduction = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(introduction)) {
                    introductionBtn.setText("请填写");
                }else {
                    introductionBtn.setText("已填写");
                }
            }else if(requestCode == IMAGE_REQUEST_CODE && data != null ) {
                // Only the first selected image is used; it replaces any license file, downloaded
                // or picked earlier, under the "company" key.
                ArrayList<Image> images = data.getExtras().getParcelableArrayList("select_result");
                if(images != null && images.size() >0) {
                    companyIcon.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.GONE);
                    imagePath = images.get(0).getPath();
                    Glide.with(this).load(new File(imagePath))
                            .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(companyIcon);
                    File uploadFile = new File(imagePath);
                    files.put("company",uploadFile);

                }
            }else if (requestCode == 0x6e) {// 本地相册
                if (data != null) {
                    try {
                        pickedUri = data.getData();
                        // A gallery pick is cropped into logo.jpg in screenShotDir; loadBitmap
                        // returning null is treated as an unreadable image.
                        cropUri = Uri.fromFile(new File(screenShotDir + "/logo.jpg"));
                        if (loadBitmap(pickedUri, this) != null) {
                            startCrop(pickedUri, cropUri);
                        } else {
                            ToastUtils.show(this, "该图片无效！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 0x6f) {// 拍照
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The camera wrote logo.jpg (see onTakePhoto), and the crop writes a separate
                    // newLogo.jpg so source and output differ.
                    File temp = new File(screenShotDir + "/logo.jpg");
                    File temp1 = new File(screenShotDir + "/newLogo.jpg");
                    pickedUri = Uri.fromFile(temp);
                    cropUri = Uri.fromFile(temp1);
                    startCrop(pickedUri, cropUri);
                } else {
                    ToastUtils.show(getApplicationContext(),
                            "未找到存储卡，无法存储照片！");
                }

            } else if (requestCode == 0x70 && cropUri != null) {//剪切

                handleLogoResult(cropUri);

            }

        }
    }

    private AdapterView.OnItemClickListener scaleItemListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the index from the picker rather than the position argument; it must stay
            // within the six scaleOptions entries.
            int pos = optionPicker.getSelectedPosition();
            String scaleValue = scaleOptions[pos];
            scale = scaleValue;
            companyPersonCountBtn.setText(scaleValue);
            optionPicker.dismiss();

        }
    };

    private File file;
    /**
     * Loads the cropped image, clears screenShotDir, and saves the image as userHeadPic.png at
     * quality 100 in the per-user logo directory. The first file listed there becomes the
     * "companyLogo" upload. screenShotDir is then repointed at that logo directory, so later
     * camera and crop paths resolve there.
     */
    private void handleLogoResult(Uri uri ) {

        if (uri == null) return;
        headBitmap = loadBitmap(uri, this);
        if (headBitmap != null) {
            // 清空该目录用户的图片
            FileUtils.clearDir(screenShotDir);
            ImageSaver.saveBitmap(headBitmap, 100,  FileUtils.getDirPath(this, logoDir), "userHeadPic.png");
        }

        // logoDir is set in initView, so this check only matters if that has not run.
        if (logoDir == null) return;
        screenShotDir = FileUtils.getDirPath(this, logoDir);

        String[] filePaths = FileUtils.listFileNames(screenShotDir);

        if (filePaths != null && filePaths.length > 0) {

            String filePath = filePaths[0];
            file = new File(screenShotDir + filePath);
            files.put("companyLogo",file);
            companyLogo.setImageBitmap(headBitmap);

        }

    }

    /**
     * Returns null on any failure, which callers use as the test for an unreadable image.
     */
    public static Bitmap loadBitmap(Uri url, Context mContext){
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(
                    mContext.getContentResolver(), url);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Asks the system crop activity for a 1:1, 100 by 100 JPEG written to ouri, with no bitmap in
     * the result intent. The result comes back under 0x70; if no activity can start, the exception
     * is printed and no result arrives.
     */
    public void startCrop(Uri uri, Uri ouri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            //黑边
            intent.putExtra("scaleUpIfNeeded", true);

            // aspectX , aspectY :宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX , outputY : 裁剪图片宽高
            intent.putExtra("outputX", 100);
            intent.putExtra("outputY", 100);
            // 设置裁剪以后是圆形的
            intent.putExtra("circleCrop", true);
            intent.putExtra("return-data", false);

            intent.putExtra("scale", true);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ouri);
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, 0x70);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onSuccess(BaseBean responseData, String actionType) {
        // The dialog is dismissed for both response types, though only the info request showed it.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (infoRequestCode.equals(actionType)) {
            String resul = ((ReturnBean)responseData).getResult();
            // The info payload arrives as a JSON string in the result field and is parsed before
            // the form is filled.
            companyInfo = JsonUtils.fromJson(resul, CompanyInfoBean.class);
            showCompanyInfo(companyInfo);
        }else if (authenRequestCode.equals(actionType)) {
            ToastUtils.show(this,((ReturnBean)responseData).getMessage());
            finish();
        }

    }


    @Override
    public void onReturnSuccess(ReturnBean bean, String requestCode) {
        resultHandler.handle(bean,requestCode,"single");
    }

    @Override
    public void onReturnFail(ReturnBean bean,String requestCode) {
        resultHandler.handle(bean,requestCode,"single");
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Dismisses the progress dialog first, then hands the error to the shared handler with this
     * activity as its context.
     */
    @Override
    public void errorCallBack(String apiStr, String resultCode, String message, String reqCode) {
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(apiStr,resultCode,message,reqCode);
    }

    @Override
    public void onFailure(String apiStr, String resultCode, String message, String reqCode) {

    }

    @Override
    public void onListResult(List<BaseBean> responseData, String reqCode) {

    }

    /**
     * Downloads the license URL to a timestamp-named PNG on a background thread, and stores the
     * file under "company" on the main thread. It reads companyInfo, so it must start only after
     * onSuccess has set that field.
     */
    class LicenseImageTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadLicenseBitmap((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            saveLicenseFile((File) o);
        }

        protected File loadLicenseBitmap(String... params){

            File outputFile = null;

            if(!TextUtils.isEmpty(companyInfo.getBusiness_license())){
                Bitmap bitmap = FileUtils.getBitmapFromUrl(companyInfo.getBusiness_license());
                try {
                    outputFile = FileUtils.saveBitmap(bitmap,System.currentTimeMillis()+".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }



            // Stays null when the record has no license URL or saving fails; that null goes into
            // files, so submit still asks for a license.
            return outputFile;
        }

        protected void saveLicenseFile(File outputFile){

            try {

                files.put("company",outputFile);


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Does the same as LicenseImageTask but for the logo URL, storing the result under
     * "companyLogo"; a null result likewise leaves submit asking for a logo.
     */
    class LogoImageTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadLogoBitmap((String[])objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            saveLogoFile((File) o);
        }

        protected File loadLogoBitmap(String... params){

            File outputFile = null;

            if(!TextUtils.isEmpty(companyInfo.getEnterprise_Logo())){
                Bitmap bitmap = FileUtils.getBitmapFromUrl(companyInfo.getEnterprise_Logo());
                try {
                    outputFile = FileUtils.saveBitmap(bitmap,System.currentTimeMillis()+".png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }



            return outputFile;
        }

        protected void saveLogoFile(File outputFile){

            try {

                files.put("companyLogo",outputFile);


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected  void onDestroy() {
        super.onDestroy();

        // Unregistering and cancelling pending requests stops responses from reaching the
        // destroyed activity.
        changeService.unregister(this);
        changeService.cancelAll();

        // Removes the whole external jieyoulian directory, including the compression output from
        // getImageSaveDir.
        deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/jieyoulian/"));
    }
    private void deleteRecursively(File file) {

        // Children are deleted before their directory because File.delete fails on a directory
        // that is not empty.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0, len = files.length; i < len; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }

    }

}
