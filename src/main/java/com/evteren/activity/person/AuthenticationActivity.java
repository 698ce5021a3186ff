/*
 * Runs a two-page verification screen. Page 0 collects a person's name, ID number and two card
 * photos, and page 1 collects company details, a logo and a licence photo. Each page's layout is
 * chosen from the user's status string ("1", "2", "3" or anything else). Picked photos arrive
 * through onActivityResult and are kept in personalImageMap or companyImageMap under fixed keys,
 * which the submit methods check before sending; company images are first compressed with Luban on
 * an IO thread and then submitted from the main thread. Service outcomes come back through the
 * callback methods, and errorCallBack routes error text through messageHandler to a toast.
 * onCreate must run initData before initViews because the views read companyFlag, currentUser and
 * picDir, and onDestroy detaches the services and disposes pending work.
 */
package com.evteren.activity.person;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.ChangeCallback;
import callback.ErrorCallback;
import callback.ErrorCallback2;

import citylistener.CityPickListener;
import citypicker.CityPicker;

import com.google.inject.Inject;
import com.evteren.activity.job.EditTextDataActivity;
import com.bumptech.glide.Glide;
import com.evteren.library_base.widget.ExpandableTextView;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.SlidingView;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.evteren.component.HeadPicPopupWindow;
import com.evteren.component.OptionPicker;
import com.ogaclejapan.smarttablayout.SmartTabIndicationInterpolator;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.AuthenticationService;
import com.evteren.jieyoulian.controller.service.CompanyChangeService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.CompanyInfoBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.CutCircleImgUtils;
import com.evteren.util.DialogUtils;
import com.evteren.util.FileUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ToastUtils;
import top.zibin.luban.Luban;
import com.evteren.util.pictureselected.imageselector.entry.Image;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;

import imageselect.ImageChooser;
import image.ImageSaver;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import preference.PreferenceStore;

import handler.ResponseHandler;
import handler.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//认证页面
public class AuthenticationActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ErrorCallback, ChangeCallback, ErrorCallback2 {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * Anchor view passed to the scale OptionPicker when it is built and each time it is shown.
     */
    @BindView(R.id.parenLayout)
    RelativeLayout parentLayout;
    /**
     * Container handed to slidingView.setupFull, where both page views are hosted.
     */
    @BindView(R.id.slidingLayout)
    LinearLayout slidingLayout;

    /**
     * Read in initData and again in initViews; its uuid goes into logoDir and every request, and
     * its status fields pick the layout of each page.
     */
    private UserBean currentUser;

    @Inject
    private PreferenceStore sharedPreferences;
    /**
     * Request codes for ImageChooser results: 0x11 (17) licence, 0x12 (18) and 0x13 (19) card
     * photos. They share onActivityResult with the literal codes 110, 111 and 112 and with
     * introductionRequestCode 10005, so any new code must differ from all of these.
     */
    private static final int LICENSE_REQUEST_CODE = 0x11;
    private static final int BACK_CARD_REQUEST_CODE = 0x12;
    private static final int FRONT_CARD_REQUEST_CODE = 0x13;
    //第一页
    private EditText personNameEdit;
    private EditText personCardEdit;
    private ShapeTextView personSubmitBtn;
    /**
     * backImageView is bound to R.id.card_positive and frontImageView to R.id.card_negative;
     * onActivityResult draws each picked photo back into the view that was tapped.
     */
    ImageView backImageView;
    ImageView frontImageView;
    private CheckBox personCheckBox;

    ShapeTextView backOkButton;
    ShapeTextView failOkButton;
    LinearLayout reviewingLayout;
    LinearLayout passLayout;
    LinearLayout cardLayout;
    LinearLayout failLayout;
    TextView nameLabel;
    TextView cardLabel;

    private File frontImageFile;//正面照
    private File backImageFile;//反面照
    private String backCardPath;
    private String frontCardPath;

    //第二页
    private ImageView addLogoIcon;
    private ImageView companyLicenseIcon;
    private String companyLicensePath;
    private EditText companyNameEdit;
    private TextView companyNameView;
    private EditText registerNumberEdit;
    private TextView registerNumberView;
    private EditText legalNameEdit;
    private TextView companyRegisterView;
    private EditText legalCardEdit;
    private TextView legalCardView;
    private EditText principalNameEdit;
    private TextView principalNameView;
    private EditText principalPhoneEdit;
    private TextView principalPhoneView;
    private ShapeTextView companySubmitBtn;
    private TextView companyProtocolBtn;
    /**
     * pageIcons and pageTitles are indexed like pageViews: index 0 is the personal page and index
     * 1 the company page, matching the order in which initPersonalView and initCompanyView add
     * their views.
     */
    private int[] pageIcons = new int[]{R.drawable.personal_sliding_left_selector, R.drawable.personal_sliding_right_selector};
    private String[] pageTitles = new String[]{"个人认证", "企业认证"};

    /**
     * Keys are "fan" (filled from BACK_CARD_REQUEST_CODE) and "zheng" (from
     * FRONT_CARD_REQUEST_CODE); a re-pick replaces the entry, so the map never holds more than two
     * files.
     */
    private HashMap<String, File> personalImageMap = new HashMap<String, File>();
    /**
     * Rebuilt from personalImageMap on every personal submit, in HashMap iteration order rather
     * than pick order.
     */
    private ArrayList<File> personalImageList = new ArrayList<File>();
    /**
     * Keys are "company" (licence photo) and "companyLogo" (cropped logo); submitCompany requires
     * both before anything is sent.
     */
    private HashMap<String, File> companyImageMap = new HashMap<String, File>();
    private ArrayList<File> companyImageList = new ArrayList<File>();
    /**
     * Holds the compressed copies produced by Luban; these, not the originals, are passed to the
     * company submit call.
     */
    private ArrayList<File> companyUploadList = new ArrayList<File>();

    private SlidingView slidingView = new SlidingView(this);
    private LayoutInflater inflater = null;
    private List<View> pageViews = new ArrayList<View>();
    @Inject
    private UserUtils userUtils;
    @Inject
    private AuthenticationService authenticationService;


    /**
     * Flags sent with each request and handed back in the callbacks so responses can be told
     * apart; companyInfoRequestCode below plays the same role for the company info fetch.
     */
    private String personRequestCode = "personalAuthenRequestCode";
    private String companyRequestCode = "companyAuthenRequestCode";

    /**
     * Receives every ResultCallback outcome together with its flag and the mode "single".
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);
    /**
     * Holds the compress-and-submit chain; created in initData and disposed in onDestroy, which
     * drops a chain still in flight.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Holds the latest progress dialog; it is assigned in submitPersonal and in the status "1"
     * branch of initCompanyView, and dismissed in onSuccess or by messageHandler on an error.
     */
    private ProgressDialog loadingDialog;

    /**
     * Null until the time picker is confirmed; after that it holds a "yyyy-MM-dd" string such as
     * "2015-03-07" and is sent as is.
     */
    private String establishDate;//成立时间
    /**
     * Holds the last region picked in the city picker; it is rewritten on every pick, stays empty
     * if nothing was picked, and its text is sent as the company address.
     */
    private StringBuilder addressBuilder = new StringBuilder();

    private TextView companyScaleShowView;
    private TextView registerTimeView;
    private TextView companyAddressView;
    private TextView addressDetailView;
    private RelativeLayout addressDetailLayout;
    private LinearLayout bottomLayout;
    private ExpandableTextView introductionText;
    private TextView companyScaleView;
    private TextView registerMoneyView;
    private TextView registerTimeBtn;

    /**
     * Set in onSuccess and read by fillCompanyInfo and, on a background thread, by LogoLoadTask.
     */
    private CompanyInfoBean companyInfo;
    /**
     * companyScale and introduction stay null until the scale picker or the introduction editor
     * returns a value, and are submitted as they are.
     */
    private String companyScale;
    private String introduction;
    /**
     * Holds the licence bitmap downloaded by LogoLoadTask; it is shown in companyLicenseView and
     * in the full-screen preview.
     */
    private Bitmap companyLogoBitmap;
    private ShapeTextView companyBackOkBtn;
    private CheckBox companyCheckBox;
    /**
     * Picker positions index straight into this array, so position 2 yields "50-100人".
     */
    private String[] companyScales = {"15人以下", "15-50人", "50-100人", "100-200人", "200-500人", "500人以上"};
    private OptionPicker scalePicker;
    private TextView companyAddressBtn;
    private EditText registerMoneyEdit;
    private EditText companyAddressDetailEdit;
    private CutCircleImgUtils companyLogoView;

    private LinearLayout companyUploadLayout;
    private LinearLayout companyReviewingLayout;
    private LinearLayout companyFailLayout;
    private ShapeTextView companyFailOkBtn;
    private TextView introductionBtn;
    private TextView introductionShowBtn;
    private ShapeTextView changeBtn;
    private ImageView companyLicenseView;
    /**
     * Bitmap decoded from the cropped logo in setHeadPic; it is saved to the logo directory and
     * shown in companyLogoView.
     */
    private Bitmap headBitmap;
    /**
     * Target file of the crop step and the source that setHeadPic decodes; set only by the 110 and
     * 111 result branches.
     */
    private Uri logoUri;
    /**
     * Starts as the screenShotHeadPic directory and is reassigned to the user's logo directory in
     * setHeadPic, so later camera and crop output lands there.
     */
    private String picDir; //照相机文件夹
    private String logoDir;
    private File logoFile;
    private Uri pickedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_layout);
        // Binding must come before initData, which sets a listener on the bound backBtn.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        backBtn.setOnClickListener(this);
        // Read before initViews because initSlidingView uses it to decide whether to open the
        // company page.
        companyFlag = getIntent().getStringExtra("companyFlag");
        currentUser = userUtils.getUser();
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Camera and crop output are written to logo.jpg in this directory, so it is created up
        // front.
        picDir = FileUtils.getDirPath(this, "/screenShotHeadPic/");
        FileUtils.createDir(picDir);
        // Built from the user's uuid, so each user's saved logo lands in its own folder; getUser
        // must return a user here because the uuid is read directly.
        logoDir = "/logo/" + currentUser.getUuid() + "/";
        initViews();
    }

    /**
     * Configured once in initViews with the preferences, and given a fresh CityConfig on every
     * showCityPicker call.
     */
    CityPicker cityPicker = new CityPicker();

    private void initViews() {
        currentUser = userUtils.getUser();
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The error callback and attach are set before any submit can run; onDestroy undoes both.
        authenticationService.setErrorCallback((ErrorCallback) this);
        authenticationService.attach(this);
        cityPicker.setPreferences(sharedPreferences);
        cityPicker.init(this);
        // Order matters: the personal page is added to pageViews first and the company page
        // second, initCompanyView also loads placeholders into the personal page's card views, and
        // initSlidingView needs both pages already in the list.
        initPersonalView();
        initCompanyView();
        initSlidingView();
    }

    //初始化个人认证页
    private void initPersonalView() {
        View personView = inflater.inflate(R.layout.person_authentication_layout, null);
        personNameEdit = (EditText) personView.findViewById(R.id.nameEditText);
        personCardEdit = (EditText) personView.findViewById(R.id.cardEditText);
        personSubmitBtn = (ShapeTextView) personView.findViewById(R.id.personalOkBtn);
        backImageView = (ImageView) personView.findViewById(R.id.card_positive);
        frontImageView = (ImageView) personView.findViewById(R.id.card_negative);
        personCheckBox = (CheckBox) personView.findViewById(R.id.personCheckBtn);
        backOkButton = (ShapeTextView) personView.findViewById(R.id.backOkBtn);
        failOkButton = (ShapeTextView) personView.findViewById(R.id.failOkBtn);
        reviewingLayout = (LinearLayout) personView.findViewById(R.id.shenheZhongLayout);
        passLayout = (LinearLayout) personView.findViewById(R.id.passLayout);
        cardLayout = (LinearLayout) personView.findViewById(R.id.cardLayout);
        failLayout = (LinearLayout) personView.findViewById(R.id.shenhe_fail);
        nameLabel = (TextView) personView.findViewById(R.id.nameBtn);
        cardLabel = (TextView) personView.findViewById(R.id.cardBtn);
        personProtocolBtn = (TextView) personView.findViewById(R.id.personTT);

        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        backOkButton.setOnClickListener(this);
        personProtocolBtn.setOnClickListener(this);
        failOkButton.setOnClickListener(this);
        // Personal status: "3" shows only reviewingLayout; "1" shows passLayout with the stored
        // name and card id as plain labels and hides the inputs and the card photo area; "2" shows
        // failLayout; any other value, including null, shows the editable form.
        if ("3".equals(currentUser.getUserInfoBean().getStatus_person())) {
            reviewingLayout.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
        } else if ("1".equals(currentUser.getUserInfoBean().getStatus_person())) {
            reviewingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.VISIBLE);
            nameLabel.setVisibility(View.VISIBLE);
            cardLabel.setVisibility(View.VISIBLE);
            personNameEdit.setVisibility(View.GONE);
            personCardEdit.setVisibility(View.GONE);
            cardLayout.setVisibility(View.GONE);
            nameLabel.setText(currentUser.getUserInfoBean().getName());
            cardLabel.setText(currentUser.getUserInfoBean().getCard_id());
        } else if ("2".equals(currentUser.getUserInfoBean().getStatus_person())) {
            reviewingLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
        } else {
            nameLabel.setVisibility(View.GONE);
            cardLabel.setVisibility(View.GONE);
            personNameEdit.setVisibility(View.VISIBLE);
            personCardEdit.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.VISIBLE);
            reviewingLayout.setVisibility(View.GONE);
        }
        // Attached after the status branches, so the submit button works in every state.
        personSubmitBtn.setOnClickListener(this);
        pageViews.add(personView);
    }

    //企业认证页面
    private void initCompanyView() {
        View companyView = inflater.inflate(R.layout.company_authencation_layout, null);
        companyNameEdit = (EditText) companyView.findViewById(R.id.companyNameEdit);
        registerNumberEdit = (EditText) companyView.findViewById(R.id.registerNumberEdit);
        legalNameEdit = (EditText) companyView.findViewById(R.id.legalPersonNameEdit);
        legalCardEdit = (EditText) companyView.findViewById(R.id.legalPersonCardEdit);
        principalNameEdit = (EditText) companyView.findViewById(R.id.principalNameEdit);
        companyScaleView = (TextView) companyView.findViewById(R.id.companyPersonCountBtn);
        principalPhoneEdit = (EditText) companyView.findViewById(R.id.principalPhoneEdit);
        introductionText = (ExpandableTextView) companyView.findViewById(R.id.expandTextView);
        companyLogoView = (CutCircleImgUtils) companyView.findViewById(R.id.companyLogo);
        registerTimeBtn = (TextView) companyView.findViewById(R.id.registerTimeBtn);
        companyAddressDetailEdit = (EditText) companyView.findViewById(R.id.companyDetailAddress);
        registerMoneyEdit = (EditText) companyView.findViewById(R.id.registerMoneyEdit);
        addLogoIcon = (ImageView) companyView.findViewById(R.id.addIcon);
        companyLicenseIcon = (ImageView) companyView.findViewById(R.id.companyIcon);
        companySubmitBtn = (ShapeTextView) companyView.findViewById(R.id.submitBtn);
        introductionBtn = (TextView) companyView.findViewById(R.id.introductionBtn);
        introductionShowBtn = (TextView) companyView.findViewById(R.id.introductionShowBtn);
        companyAddressBtn = (TextView) companyView.findViewById(R.id.companyAddressBtn);
        companyBackOkBtn = (ShapeTextView) companyView.findViewById(R.id.comBackOkBtn);
        companyCheckBox = (CheckBox) companyView.findViewById(R.id.checkBtn);
        companyUploadLayout = (LinearLayout) companyView.findViewById(R.id.uploadLayout);
        companyReviewingLayout = (LinearLayout) companyView.findViewById(R.id.companyZhongLayout);
        companyFailLayout = (LinearLayout) companyView.findViewById(R.id.companyFailLayout);
        companyFailOkBtn = (ShapeTextView) companyView.findViewById(R.id.companyFailOkBtn);
        companyNameView = (TextView) companyView.findViewById(R.id.companyNameBtn);
        registerNumberView = (TextView) companyView.findViewById(R.id.registerNumberBtn);
        companyRegisterView = (TextView) companyView.findViewById(R.id.companyRegisterBtn);
        legalCardView = (TextView) companyView.findViewById(R.id.legalPersonCardBtn);
        principalNameView = (TextView) companyView.findViewById(R.id.principalNameBtn);
        principalPhoneView = (TextView) companyView.findViewById(R.id.principalBtn);
        registerMoneyView = (TextView) companyView.findViewById(R.id.registerMoneyBtn);
        companyProtocolBtn = (TextView) companyView.findViewById(R.id.titleBtn);
        companyScaleShowView = (TextView) companyView.findViewById(R.id.companyPersonBtn);
        registerTimeView = (TextView) companyView.findViewById(R.id.registerTimeShowBtn);
        companyAddressView = (TextView) companyView.findViewById(R.id.companyAddressShowBtn);
        addressDetailView = (TextView) companyView.findViewById(R.id.address_detailBtn);
        addressDetailLayout = (RelativeLayout) companyView.findViewById(R.id.address_detail_layout);
        bottomLayout = (LinearLayout) companyView.findViewById(R.id.bottomLayout);
        changeBtn = (ShapeTextView) companyView.findViewById(R.id.changeBtn);
        companyLicenseView = (ImageView) companyView.findViewById(R.id.companyImg);

        introductionBtn.setOnClickListener(this);
        companyAddressBtn.setOnClickListener(this);
        companyFailOkBtn.setOnClickListener(this);
        changeBtn.setOnClickListener(this);
        companyBackOkBtn.setOnClickListener(this);
        companyLicenseView.setOnClickListener(this);

        introductionText.setText(getResources().getString(R.string.attest_prompt));

        // Disk caching is turned off for these placeholder loads and for the picked-file loads in
        // onActivityResult, so each load reads its source again instead of a stored copy.
        Glide.with(this).load(R.drawable.card_negative).placeholder(R.drawable.card_negative)
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(frontImageView);
        Glide.with(this).load(R.drawable.card_face).placeholder(R.drawable.card_face)
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(backImageView);
        addLogoIcon.setOnClickListener(this);
        companyLicenseIcon.setOnClickListener(this);
        companySubmitBtn.setOnClickListener(this);
        registerTimeBtn.setOnClickListener(this);
        companyScaleView.setOnClickListener(this);
        companyLogoView.setOnClickListener(this);
        companyProtocolBtn.setOnClickListener(this);
        pageViews.add(companyView);

        // Company status: "3" shows the reviewing layout, "2" the failure layout, "1" registers
        // changeService and fetches the company info that onSuccess shows read-only, and any other
        // value shows the empty upload form without the licence preview or change button.
        if ("3".equals(currentUser.getUserInfoBean().getStatus_company())) {
            companyReviewingLayout.setVisibility(View.VISIBLE);
            companyFailLayout.setVisibility(View.GONE);
            companyUploadLayout.setVisibility(View.GONE);
        } else if ("2".equals(currentUser.getUserInfoBean().getStatus_company())) {
            companyReviewingLayout.setVisibility(View.GONE);
            companyFailLayout.setVisibility(View.VISIBLE);
            companyUploadLayout.setVisibility(View.GONE);
        } else if ("1".equals(currentUser.getUserInfoBean().getStatus_company())) {
            changeService.setChangeCallback((ChangeCallback) this);
            changeService.register(this);
            // This dialog is dismissed in onSuccess once the company info arrives.
            loadingDialog = DialogUtils.showProgressDialog(this);
            changeService.getCompanyInfo(currentUser.getUuid(), "1", companyInfoRequestCode);
        } else {
            companyReviewingLayout.setVisibility(View.GONE);
            companyFailLayout.setVisibility(View.GONE);
            companyUploadLayout.setVisibility(View.VISIBLE);
            companyLicenseView.setVisibility(View.GONE);
            changeBtn.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Both logo sources lead to cropImage: the camera writes logo.jpg in picDir under code
        // 111, the gallery pick returns a content uri under code 110, and the crop result then
        // comes back under 112.
        getHeadPicPopupWindow.setPhotoSourceListener(new HeadPicPopupWindow.PhotoSourceListener() {
            @Override
            public void onTakePhoto() {
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //获取SDCard状态
                String state = Environment.getExternalStorageState();
                //判断SDCard是否存在
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    // Without mounted external storage no output file is given; the 111 handler
                    // still looks for picDir/logo.jpg and skips the crop when it cannot decode it.
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(
                                    new File(picDir, "logo.jpg")));
                }
                startActivityForResult(intent1, 111);
            }

            @Override
            public void onPickPhoto() {
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent2, 110);
            }
        });
    }
    @Inject
    private HeadPicPopupWindow getHeadPicPopupWindow;
    private void initSlidingView() {
        slidingView.setTabBackgrounds(pageIcons);
        slidingView.setUseCustomTabView(true);
        slidingView.setupFull(pageTitles, pageViews, slidingLayout, 14, new int[]{getResources().getColor(R.color.common_btn_shot_def), getResources().getColor(R.color.white)}, 20, true);
        slidingView.setDefaultTabTextColor(getResources().getColor(R.color.common_btn_shot_def));
        slidingView.setCanScroll(false, true);
        initSlidingListener();
        slidingView.setTitleHeight(40.0F);
        // Only "1" opens the company page at index 1; any other value, including "" or null, keeps
        // the default personal page.
        if ("1".equals(companyFlag)) {
            slidingView.setCurrentItem(1);
        }
        slidingView.setDriverVisible(false);
        slidingView.setTitleBackgroundResource(R.color.transparent);
        slidingView.setTitleMargins(45, 45);
        slidingView.setSlidingTabBackground(R.color.transparent);
        slidingView.setIndicationInterpolator(SmartTabIndicationInterpolator.SMART);
    }

    private void initSlidingListener() {
        // Every page change is forwarded to onTabReserved; any exception it throws is printed and
        // ignored so paging keeps working.
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    slidingView.onTabReserved(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.card_negative://反面
                // Each guarded action returns early when isFastClick reports a repeat tap, so one
                // burst of taps does not open two choosers or send two submits.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Tapping card_negative asks for one image under BACK_CARD_REQUEST_CODE; the
                // result is stored as "fan".
                ImageChooser.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(1).start(this, BACK_CARD_REQUEST_CODE);
                break;
            case R.id.card_positive://正面
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Tapping card_positive asks for one image under FRONT_CARD_REQUEST_CODE; the
                // result is stored as "zheng".
                ImageChooser.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(1).start(this, FRONT_CARD_REQUEST_CODE);
                break;
            case R.id.personalOkBtn:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The agreement checkbox is checked before any field validation, so an unchecked
                // box only shows the toast.
                if (personCheckBox.isChecked()) {
                    submitPersonal();
                } else {
                    ToastUtils.show(this, "请勾选相关协议");
                }
                break;
            case R.id.personTT:
                Intent proIntent = new Intent(this, ProtocolActivity.class);
                proIntent.putExtra("title", "个人认证协议");
                proIntent.putExtra("data", getString(R.string.protocol_company));
                startActivity(proIntent);
                break;
            case R.id.backOkBtn:
                finish();
                break;
            case R.id.companyIcon:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The licence icon and addIcon start the same chooser under LICENSE_REQUEST_CODE;
                // addIcon is hidden once a licence has been picked.
                ImageChooser.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(1).start(this, LICENSE_REQUEST_CODE);
                break;
            case R.id.addIcon:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ImageChooser.builder().useCamera(true).setSingle(false).canPreview(true).setMaxSelectCount(1).start(this, LICENSE_REQUEST_CODE);
                break;
            case R.id.registerTimeBtn:
                showRegisterTimePicker();
                break;
            case R.id.submitBtn:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (companyCheckBox.isChecked()) {
                    submitCompany();
                } else {
                    ToastUtils.show(this, "请勾选相关协议");
                }
                break;
            case R.id.titleBtn:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("title", "企业认证协议");
                intent.putExtra("data", getString(R.string.protocol_company));
                startActivity(intent);
                break;
            // Puts the personal page back into its editable form, matching the default status
            // branch, so the user can submit again.
            case R.id.failOkBtn:
                failLayout.setVisibility(View.GONE);
                passLayout.setVisibility(View.VISIBLE);
                reviewingLayout.setVisibility(View.GONE);
                nameLabel.setVisibility(View.GONE);
                cardLabel.setVisibility(View.GONE);
                personNameEdit.setVisibility(View.VISIBLE);
                personCardEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.companyPersonCountBtn:
                DialogUtils.hideKeyboard(companyScaleView);
                // The picker is built lazily on first use and reused afterwards; scaleItemListener
                // reads its selected position.
                if (scalePicker == null) {
                    scalePicker = new OptionPicker(this, "", companyScales, scaleItemListener, parentLayout);
                }
                scalePicker.show(parentLayout);
                break;
            case R.id.companyAddressBtn:
                showCityPicker(companyAddressBtn, addressBuilder);
                break;
            case R.id.introductionBtn:
                Intent intro = new Intent(this, EditTextDataActivity.class);
                intro.putExtra("title", "公司说明");
                intro.putExtra("hint", "请简要介绍公司");
                // The edited text comes back in onActivityResult as the "dataContent" extra under
                // introductionRequestCode.
                startActivityForResult(intro, introductionRequestCode);
                break;
            case R.id.comBackOkBtn:
                finish();
                break;
            case R.id.companyLogo:
                getHeadPicPopupWindow.show(companyLogoView, this);
                break;
            case R.id.companyFailOkBtn:
                // After resetting the layouts the screen hands over to CompanyChangeActivity and
                // closes itself.
                companyFailLayout.setVisibility(View.GONE);
                companyUploadLayout.setVisibility(View.VISIBLE);
                companyReviewingLayout.setVisibility(View.GONE);
                changeBtn.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                Intent change = new Intent(this, CompanyChangeActivity.class);
                startActivity(change);
                finish();
                break;
            case R.id.changeBtn:
                Intent chang = new Intent(this, CompanyChangeActivity.class);
                startActivity(chang);
                break;
            case R.id.companyImg:
                // Shows companyLogoBitmap full screen and closes on a tap; the image is empty
                // until LogoLoadTask has delivered a bitmap.
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                ImageView image = createPreviewImage();
                dialog.setContentView(image);
                dialog.show();
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 显示注册时间选择器
     */
    private void showRegisterTimePicker() {
        // The wheels start at the current date and are limited to the startDate and endDate range
        // below.
        Calendar selectedDate = Calendar.getInstance(); //系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December: the range runs from
        // January 1960 to December 2050.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 1);

        // The type array enables only the year, month and day wheels; confirming formats the date
        // into establishDate and shows it on registerTimeBtn.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                establishDate = formatDate(date);
                registerTimeBtn.setText(establishDate);
            }
        }).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("").setOutSideCancelable(false).isCyclic(true).setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.common_btn_shot_def))
                .setCancelColor(0xFF000000)
                .setTitleBgColor(-1).setBgColor(-1).setDate(selectedDate).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).build().show();
    }

    /**
     * A new formatter is made on each call; for example 7 March 2015 becomes "2015-03-07".
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    //选择省市区并显示在textView上
    private void showCityPicker(final TextView textView, final StringBuilder builder) {
        CityConfig cityConfig = new CityConfig.Builder().withTitleText("选择城市").withVisibleItemCount(5).withDefaultProvince("河南省").withDefaultCity("郑州市").withDefaultDistrict("金水区").withShowFirstWheel(false).withShowSecondWheel(false).withShowThirdWheel(false).withWheelType(cityWheelType).withTitleColor("#000000").withShowBottomDivider(true).build();
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new CityPickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Cleared first so repeated picks replace the text instead of appending to it.
                builder.setLength(0);
                if (province != null) {
                    // With all three parts the text is "河南省-郑州市-金水区", with no district it is
                    // "河南省-郑州市", and with no city it becomes "河南省--金水区".
                    builder.append(province.getName() + "-");
                }
                if (city != null) {
                    builder.append(city.getName());
                }
                if (district != null) {
                    builder.append("-" + district.getName());
                }
                textView.setText(builder.toString());
            }

            @Override
            public void onCancel() {
                LogUtils.d("TAG", "已取消");
            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * Read each time showCityPicker builds its config.
     */
    public CityConfig.WheelType cityWheelType = CityConfig.WheelType.PRO_CITY_DIS;

    //个人认证
    private void submitPersonal() {
        // Checks run in order: name, ID number, the "fan" photo and the "zheng" photo; the first
        // failure shows a toast and returns before any dialog or request.
        if (TextUtils.isEmpty(personNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(personCardEdit.getText().toString())) {
            ToastUtils.show(this, "请填写身份证号");
            return;
        }
        if (personalImageMap.get("fan") == null) {
            ToastUtils.show(this, "请上传身份证反面");
            return;
        }
        if (personalImageMap.get("zheng") == null) {
            ToastUtils.show(this, "请上传身份证正面");
            return;
        }
        loadingDialog = DialogUtils.showProgressDialog(this);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("name", personNameEdit.getText().toString());
        parameters.put("card_id", personCardEdit.getText().toString());
        parameters.put("uuid", currentUser.getUuid());
        // Cleared and rebuilt so files from an earlier submit are not sent twice.
        personalImageList.clear();
        for (Map.Entry<String, File> entry : personalImageMap.entrySet()) {
            personalImageList.add(entry.getValue());
        }
        // The response returns with personRequestCode through the callbacks, where onSuccess shows
        // the message and closes the screen.
        authenticationService.submitPersonalAuthentication(personalImageList, parameters, personRequestCode);
    }

    private void submitCompany() {
        // The logo is checked first and the licence last, with the six text fields in between; the
        // text itself is read again only when the compressed files are ready, so edits made during
        // compression are what is sent.
        if (companyImageMap.get("companyLogo") == null) {
            ToastUtils.show(this, "请上传企业商标");
            return;
        }
        if (TextUtils.isEmpty(companyNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写企业名称");
            return;
        }
        if (TextUtils.isEmpty(registerNumberEdit.getText().toString())) {
            ToastUtils.show(this, "请填写企业注册号");
            return;
        }
        if (TextUtils.isEmpty(legalNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写法人姓名");
            return;
        }
        if (TextUtils.isEmpty(legalCardEdit.getText().toString())) {
            ToastUtils.show(this, "请填写法人身份证");
            return;
        }
        if (TextUtils.isEmpty(principalNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写负责人姓名");
            return;
        }
        if (TextUtils.isEmpty(principalPhoneEdit.getText().toString())) {
            ToastUtils.show(this, "请填写负责人电话");
            return;
        }
        if (companyImageMap.get("company") == null) {
            ToastUtils.show(this, "请上传营业执照");
            return;
        }
        uploadAndSubmitCompany();
    }

    private <T> void uploadAndSubmitCompany() {
        // Rebuilt from companyImageMap on each submit, giving at most two files in HashMap
        // iteration order.
        companyImageList.clear();
        for (Map.Entry<String, File> entry : companyImageMap.entrySet()) {
            companyImageList.add(entry.getValue());
        }
        // Compression runs on Schedulers.io(); the result is handed on only after
        // switching to AndroidSchedulers.mainThread(), because the submit step reads the EditText
        // contents.
        disposables.add(io.reactivex.Flowable.just((Object) companyImageList).observeOn(Schedulers.io()).map(new Function<Object, List<File>>() {
            @Override
            public List<File> apply(@NonNull Object o) throws Exception {
                return compressImages((List<File>) o);
            }

            public List<File> compressImages(@NonNull List<File> list) throws Exception {
                // Luban's get() compresses the files synchronously into getImageSavePath(), which
                // is why this step runs on the IO scheduler.
                return Luban.with(AuthenticationActivity.this)
                        .setFocusAlpha(true)
                        .setTargetDir(getImageSavePath())
                        .load(list)
                        .get();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Runs on the main thread because it comes after the switch to
                // AndroidSchedulers.mainThread(), so the toast is safe to show.
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                ToastUtils.show(AuthenticationActivity.this, "图片处理失败，请重试");
            }
        }).onErrorResumeNext(io.reactivex.Flowable.empty()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                uploadImages((List<File>) o);
            }

            public void uploadImages(@NonNull List<File> list) {
                // companyUploadList is replaced with the compressed files; companyScale,
                // establishDate and introduction may still be null and are passed unchanged.
                companyUploadList.clear();
                companyUploadList.addAll(list);
                authenticationService.submitCompanyAuthentication(currentUser.getUuid(), companyNameEdit.getText().toString(), registerNumberEdit.getText().toString(), legalNameEdit.getText().toString(), legalCardEdit.getText().toString(), principalNameEdit.getText().toString(), principalPhoneEdit.getText().toString(), companyScale, companyUploadList, establishDate, registerMoneyEdit.getText().toString(), introduction, companyAddressDetailEdit.getText().toString(), addressBuilder.toString(), "userAuthentic/addToEnterprise.do", companyRequestCode);
            }
        }));
    }

    @Override
    public void onReturnSuccess(ReturnBean result, String flag) {
        // All three outcomes go to resultHandler with the same arguments; only the flag and the
        // result tell them apart.
        resultHandler.handle(result, flag, "single");
    }

    @Override
    public void onReturnFail(ReturnBean result, String flag) {
        resultHandler.handle(result, flag, "single");
    }

    @Override
    public void onReturnError(ReturnBean result, String flag) {
        resultHandler.handle(result, flag, "single");
    }

    @Override
    public void onSuccess(BaseBean result, String flag) {
        // The dialog is dismissed first, whichever request this result belongs to.
        DialogUtils.dismissProgressDialog(loadingDialog);
        if (companyInfoRequestCode.equals(flag)) {
            // The result string is parsed as JSON into a CompanyInfoBean, which fillCompanyInfo
            // then shows.
            companyInfo = JsonUtils.fromJson(((ReturnBean) result).getResult(), CompanyInfoBean.class);
            fillCompanyInfo(companyInfo);
        } else {
            // Any other flag is treated as a finished submit: the server message is shown and the
            // screen closes.
            ToastUtils.show(this, ((ReturnBean) result).getMessage());
            finish();
        }
    }

    @Override
    public void onFailure(String code, String title, String message, String stacktrace) {
    }

    @Override
    public void onListResult(List<BaseBean> result, String flag) {
    }

    //填充企业信息
    private void fillCompanyInfo(CompanyInfoBean companyInfo) {
        Glide.with(this).load(companyInfo.getEnterprise_Logo()).error(R.drawable.company_logo).placeholder(R.drawable.company_logo).into(companyLogoView);
        // The licence image is always requested, but the add icon is swapped out only when the
        // licence URL is non-empty.
        Glide.with(this).load(companyInfo.getBusiness_license()).into(companyLicenseIcon);
        if (!TextUtils.isEmpty(companyInfo.getBusiness_license())) {
            companyLicenseIcon.setVisibility(View.VISIBLE);
            addLogoIcon.setVisibility(View.GONE);
        }
        companyNameEdit.setVisibility(View.GONE);
        companyNameView.setVisibility(View.VISIBLE);
        companyNameView.setText(TextUtils.isEmpty(companyInfo.getEnterprise_name()) ? "" : companyInfo.getEnterprise_name());
        registerNumberEdit.setVisibility(View.GONE);
        registerNumberView.setVisibility(View.VISIBLE);
        registerNumberView.setText(TextUtils.isEmpty(companyInfo.getEnterprise_registered_number()) ? "" : companyInfo.getEnterprise_registered_number());
        legalNameEdit.setVisibility(View.GONE);
        companyRegisterView.setVisibility(View.VISIBLE);
        companyRegisterView.setText(TextUtils.isEmpty(companyInfo.getName()) ? "" : companyInfo.getName());
        legalCardEdit.setVisibility(View.GONE);
        legalCardView.setVisibility(View.VISIBLE);
        legalCardView.setText(TextUtils.isEmpty(companyInfo.getCard_id()) ? "" : companyInfo.getCard_id());
        principalNameEdit.setVisibility(View.GONE);
        principalNameView.setVisibility(View.VISIBLE);
        principalNameView.setText(TextUtils.isEmpty(companyInfo.getFunctionary_name()) ? "" : companyInfo.getFunctionary_name());
        principalPhoneEdit.setVisibility(View.GONE);
        principalPhoneView.setVisibility(View.VISIBLE);
        principalPhoneView.setText(TextUtils.isEmpty(companyInfo.getFunctionary_phone()) ? "" : companyInfo.getFunctionary_phone());
        registerMoneyEdit.setVisibility(View.GONE);
        registerMoneyView.setVisibility(View.VISIBLE);
        registerMoneyView.setText(TextUtils.isEmpty(companyInfo.getCapital()) ? "" : companyInfo.getCapital());
        companyScaleView.setVisibility(View.GONE);
        companyScaleShowView.setVisibility(View.VISIBLE);
        companyScaleShowView.setText(TextUtils.isEmpty(companyInfo.getEnterprise_scale()) ? "请选择" : companyInfo.getEnterprise_scale());
        registerTimeBtn.setVisibility(View.GONE);
        registerTimeView.setVisibility(View.VISIBLE);
        registerTimeView.setText(TextUtils.isEmpty(companyInfo.getEstablishmentTime()) ? "请选择" : companyInfo.getEstablishmentTime());
        companyAddressBtn.setVisibility(View.GONE);
        companyAddressView.setVisibility(View.VISIBLE);
        companyAddressView.setText(TextUtils.isEmpty(companyInfo.getEnterprise_address()) ? "请选择" : companyInfo.getEnterprise_address());
        companyAddressDetailEdit.setVisibility(View.GONE);
        addressDetailView.setVisibility(View.VISIBLE);
        addressDetailLayout.setVisibility(View.VISIBLE);
        addressDetailView.setText(TextUtils.isEmpty(companyInfo.getEnterprise_detail()) ? "" : companyInfo.getEnterprise_detail());
        introductionBtn.setVisibility(View.GONE);
        introductionShowBtn.setVisibility(View.VISIBLE);
        introductionShowBtn.setText(companyInfo.getEnterprise_synopsis());
        // The bottom submit area is hidden and the change button shown, so a verified company can
        // only be edited through CompanyChangeActivity.
        introductionBtn.setFocusable(false);
        bottomLayout.setVisibility(View.GONE);
        changeBtn.setVisibility(View.VISIBLE);
        companyLicenseView.setVisibility(View.VISIBLE);
        new LogoLoadTask().execute();
    }

    //创建大图预览
    private ImageView createPreviewImage() {
        // Fills the whole dialog with companyLogoBitmap; if that bitmap is still null the view is
        // blank.
        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(companyLogoBitmap);
        return imageView;
    }

    /**
     * mkdirs returns true only when it had to create the directory and false when it already
     * exists, so both branches return the same path.
     */
    private String getImageSavePath() {
        String imagePath = Environment.getExternalStorageDirectory() + "/jieyoulian/image/";
        if (new File(imagePath).mkdirs()) {
            return imagePath;
        } else {
            return Environment.getExternalStorageDirectory() + "/jieyoulian/image/";
        }
    }

    private static final int introductionRequestCode = 10005;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled chooser, camera or crop leaves all state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Only the first selected image is used; it replaces any earlier "company" entry and
            // swaps addIcon for the licence preview.
            if (requestCode == LICENSE_REQUEST_CODE && data != null) {
                ArrayList<Image> images = data.getExtras().getParcelableArrayList("select_result");
                if (images != null && images.size() > 0) {
                    companyLicenseIcon.setVisibility(View.VISIBLE);
                    addLogoIcon.setVisibility(View.GONE);
                    companyLicensePath = images.get(0).getPath();
                    Glide.with(this)
                            .load(new File(companyLicensePath))
                            .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                            .into(companyLicenseIcon);
                    File file = new File(companyLicensePath);
                    companyImageMap.put("company", file);
                }
            } else if (requestCode == BACK_CARD_REQUEST_CODE && data != null) {
                ArrayList<Image> images = data.getExtras().getParcelableArrayList("select_result");
                if (images != null && images.size() > 0) {
                    backCardPath = images.get(0).getPath();
                    Glide.with(this)
                            .load(new File(backCardPath))
                            .placeholder(R.drawable.card_negative)
                            .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                            .into(frontImageView);
                    backImageFile = new File(backCardPath);
                    personalImageMap.put("fan", backImageFile);
                }
            } else if (requestCode == FRONT_CARD_REQUEST_CODE && data != null) {
                ArrayList<Image> images = data.getExtras().getParcelableArrayList("select_result");
                if (images != null && images.size() > 0) {
                    frontCardPath = images.get(0).getPath();
                    Glide.with(this)
                            .load(new File(frontCardPath))
                            .placeholder(R.drawable.card_face)
                            .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                            .into(backImageView);
                    frontImageFile = new File(frontCardPath);
                    personalImageMap.put("zheng", frontImageFile);
                }
            }else if (requestCode == 111) {
                // photoUri and logoUri both name logo.jpg in picDir, so the crop reads the camera
                // photo and writes its result over the same file.
                Uri photoUri = Uri.fromFile(new File(picDir, "logo.jpg"));
                logoUri = Uri.fromFile(new File(picDir + "/logo.jpg"));
                if (decodeBitmap(photoUri, this) != null) {
                    cropImage(photoUri, logoUri);
                }
            }else if (requestCode == 112) {
                // logoUri is set only in the 110 and 111 branches, so a crop result with no earlier
                // pick does nothing.
                if (logoUri != null) {
                    setHeadPic(logoUri);
                }
            }
            else if (requestCode == 110) {
                if (data != null) {
                    try {
                        pickedUri = data.getData();
                        logoUri = Uri.fromFile(new File(picDir + "/logo.jpg"));
                        if (decodeBitmap(pickedUri,this) != null) {
                            cropImage(pickedUri, logoUri);
                        } else {
                            ToastUtils.showLong(this,"该图片无效！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if (requestCode == introductionRequestCode) {
                // Picking an empty text sets introduction to that empty value and the button back
                // to "请填写".
                introduction = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(introduction)) {
                    introductionBtn.setText("请填写");
                } else {
                    introductionBtn.setText("已填写");
                }
            }
        }
    }

    /**
     * Decodes the cropped logo, saves it as userHeadPic.png in the user's logo directory, and
     * registers the first file found there as the "companyLogo" upload.
     */
    private void setHeadPic(Uri logoUri) {
        if (logoUri == null) {
            return;
        }
        // Decoding comes before clearDir because the crop output sits in picDir, and clearing
        // first could remove the source.
        headBitmap = decodeBitmap(logoUri, this);
        if (headBitmap != null) {
            FileUtils.clearDir(picDir);
            ImageSaver.saveBitmap(headBitmap, 100, FileUtils.getDirPath(this, logoDir), "userHeadPic.png");
        }
        if (logoDir != null) {
            // From here on picDir is the logo directory, so later captures and crops are written
            // there too.
            picDir = FileUtils.getDirPath(this, logoDir);
            String[] names = FileUtils.listFileNames(picDir);
            // This runs even when decoding failed, so a file saved earlier can still be taken as
            // names[0]; if the directory is empty the map is left unchanged.
            if (names != null && names.length > 0) {
                String name = names[0];
                logoFile = new File(picDir + name);
                companyImageMap.put("companyLogo", logoFile);
                companyLogoView.setImageBitmap(headBitmap);
            }
        }
    }

    /**
     * @param uri 图片的Uri
     * @param ct  上下文对象
     * @return 图片，读取失败时为null
     */
    public static Bitmap decodeBitmap(Uri uri, Context ct) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(ct.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 图片剪切
     *
     * @param uri      原图片的Uri
     * @param imageUri 剪切结果的保存位置
     */
    public void cropImage(Uri uri, Uri imageUri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪切的图片的宽高
            intent.putExtra("outputX", 100);
            intent.putExtra("outputY", 100);
            intent.putExtra("circleCrop", true);
            intent.putExtra("return-data", false);
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the licence image off the main thread and hands it to the UI thread;
     * fillCompanyInfo starts it after companyInfo is set.
     */
    class LogoLoadTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadLicenseBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showLicenseBitmap(bitmap);
        }

        /**
         * Runs on the background thread; it returns null when the licence URL is empty, which
         * clears the preview.
         */
        protected Bitmap loadLicenseBitmap(String... params) {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(companyInfo.getBusiness_license())) {
                bitmap = FileUtils.getBitmapFromUrl(companyInfo.getBusiness_license());
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread; the bitmap is also kept in companyLogoBitmap for the full-screen
         * preview.
         */
        protected void showLicenseBitmap(Bitmap bitmap) {
            try {
                companyLogoBitmap = bitmap;
                companyLicenseView.setImageBitmap(companyLogoBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the service and cancels its outstanding requests so no callback reaches
        // this destroyed screen; disposing stops any pending compression or submit chain.
        authenticationService.detach(this);
        authenticationService.cancelAll();
        changeService.unregister(this);
        disposables.dispose();
    }

    /**
     * Uses the picker's own selected position rather than the click index, stores the label as
     * companyScale for submission, shows it, and closes the picker.
     */
    private AdapterView.OnItemClickListener scaleItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            String scale = companyScales[scalePicker.getSelectedPosition()];
            companyScale = scale;
            companyScaleView.setText(scale);
            scalePicker.dismiss();
        }
    };

    private final int initialFlag = 1;

    private String companyInfoRequestCode = "companyinfoRequestCode";
    /**
     * Stays "" until initData reads the intent extra, which becomes null when the extra is
     * missing; both values keep the personal page selected.
     */
    private String companyFlag = "";
    @Inject
    private CompanyChangeService changeService;
    /**
     * Created with the activity, so it runs on the main thread; message 1 dismisses the loading
     * dialog and toasts the text stored under "message".
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        DialogUtils.dismissProgressDialog(loadingDialog);
                        String mess = msg.getData().getString("message");
                        ToastUtils.show(AuthenticationActivity.this, mess);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void errorCallBack(String code, String errorType, String message, String detailMessage) {
        Message msg = messageHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("message", message);
        msg.setData(b);
        msg.what = 1;
        msg.sendToTarget();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Assigned in initPersonalView and opens the personal agreement screen when tapped.
     */
    TextView personProtocolBtn;

}
