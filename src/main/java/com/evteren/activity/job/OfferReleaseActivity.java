/*
 * Runs a two-tab screen for publishing a posting: tab 0 is a personal job-seeking form and tab 1
 * is a company hiring form, both built from inflated layouts inside one sliding view. Each form
 * gathers its values into fields through option pickers, a shared city picker, and child
 * activities whose results come back through onActivityResult with form-specific request codes. On
 * commit the form is checked in a fixed order, packed into a JSON string and handed to
 * offerReleaseService with a request code; onSuccess dismisses the progress dialog, shows the
 * server message and closes the screen. The personal form can also ask phoneLoginService for a
 * verification code, which starts a 60-second button countdown and stores the returned msg_id for
 * the later submission. Entering tab 1 is blocked by a confirm dialog unless the user's company
 * status is the string "1", and init must run after ButterKnife.bind because it uses bound views.
 */
package com.evteren.activity.job;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.person.AuthenticationActivity;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.component.OptionPicker;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.SlidingView;
import com.evteren.component.citypickerview.citywheel.CityConfig;
import com.ogaclejapan.smarttablayout.SmartTabIndicationInterpolator;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.OfferReleaseService;
import com.evteren.jieyoulian.controller.service.PhoneLoginService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.CityBean;
import com.evteren.jieyoulian.model.DistrictBean;
import com.evteren.jieyoulian.model.MsgId;
import com.evteren.jieyoulian.model.ProvinceBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.DensityUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.NetworkUtils;
import com.evteren.util.PhoneUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.UserUtils;

import handler.JzjErrorHandler;
import handler.ResponseHandler;
import handler.ResultCallback;

import citypicker.CityPicker;

import citylistener.CityPickListener;

import dialog.ConfirmDialog;

import preference.PreferenceStore;

import callback.ErrorCallback2;
import callback.OfferReleaseCallback;
import callback.PhoneLoginCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布招聘，意向
 */
public class OfferReleaseActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, OfferReleaseCallback, PhoneLoginCallback, ErrorCallback2 {


    /**
     * Root layout used as the anchor for every OptionPicker, passed both to the picker constructor
     * and to each show call.
     */
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    /**
     * Container that setupFull fills with the tab strip and the two inflated form pages.
     */
    @BindView(R.id.slidingLayout)
    LinearLayout slidingLayout;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    /**
     * Injected preference store, handed to cityPickerHelper in init before the helper's own init
     * call.
     */
    @Inject
    private PreferenceStore sharedPreferences;

    /**
     * Index order matters: the personal page is added first (index 0) and the company page second
     * (index 1); the position == 1 check and setCurrentItem(0) in the page listener, and the
     * pairing with pageTitles and pageIcons, all rely on it.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Built during field initialization with the activity as argument, before onCreate runs; all
     * of its configuration happens later in setupSlidingView.
     */
    private SlidingView slidingView = new SlidingView((this));

    //滑动标题栏的未选中和选中图标
    private int[] pageIcons = {R.drawable.personal_sliding_left_selector, R.drawable.personal_sliding_right_selector};

    //滑动标题栏的标题
    private String[] pageTitles = {"个人求职", "企业招聘"};


    /**
     * Set in init before createPersonalPage and createCompanyPage, both of which inflate through
     * it.
     */
    private LayoutInflater layoutInflater;
    private TextView personalOfferNameView;//个人发布，意向职位
    private RelativeLayout personalOfferLayout;
    private TextView codeBtn;//验证码
    private EditText codeEdit;
    private EditText personalAgeEdit;//个人发布年龄
    /**
     * Read each time showAddressPicker builds a CityConfig, so a changed value applies from the
     * next picker opening on.
     */
    public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
    /**
     * One helper serves both forms; showAddressPicker replaces its config and listener on every
     * call, so the listener set by the latest call decides which form receives the chosen address.
     */
    CityPicker cityPickerHelper = new CityPicker();

    private TextView personalAddressBtn;
    private RelativeLayout personalAddressLayout;

    private TextView personalSalaryBtn;
    private RelativeLayout personalSalaryLayout;
    /**
     * Toggled by personalSalaryListener: hidden when the settlement choice is 面议, visible for any
     * other choice.
     */
    private RelativeLayout moneyLayout;

    //选项选择器
    private OptionPicker personalSalaryPicker;
    /**
     * Each picker below is created lazily on the first tap of its row in onClick and reused
     * afterwards, so its listener and option array are fixed at first creation.
     */
    private OptionPicker companySalaryPicker;
    private OptionPicker personalEducationPicker;
    private OptionPicker companyEducationPicker;
    private OptionPicker companyAgePicker;

    //个人薪资结算方式
    private String[] personalSalaryOptions = {"月", "日", "面议"};
    //企业薪资结算方式
    private String[] companySalaryOptions = {"月", "日", "面议"};

    /**
     * Empty until the personal salary picker is used; submitPersonalOffer rejects an empty value,
     * and the value 面议 switches off the salary range requirement and sends "0-0".
     */
    private String personalSettlement = "";
    private String companySettlement = "";
    //低工资
    private EditText personalLowMoneyEdit;
    /**
     * Upper end of the personal salary range; joined with the low value as "low-high" in the
     * payload.
     */
    private EditText personalBigMoneyEdit;

    private TextView personalCertificateBtn;
    private RelativeLayout personalCertificateLayout;
    private TextView personalEducationBtn;
    private RelativeLayout personalEducationLayout;
    private TextView workContentBtn;
    private RelativeLayout workContentLayout;//工作内容
    private EditText personalPhoneEdit;
    private EditText personalNameEdit;
    private ShapeTextView personalCancelBtn;//个人取消
    private ShapeTextView personalCommitBtn;//个人提交
    private TextView personalWorkTimeBtn;
    private RelativeLayout personalWorkTimeLayout;
    //学历
    private String[] educationOptions = {"小学", "初中", "高中", "中专", "大专", "本科", "研究生及其以上"};
    private String personalEducation = "";
    private String companyEducation = "";
    private String personalCertificate = "";
    /**
     * Null until request 1001 returns; TextUtils.isEmpty treats null as empty, so the commit check
     * catches an unset position.
     */
    private String personalOfferName;
    private String companyOfferName;

    @Inject
    private JzjErrorHandler jzjErrorHandler;

    private String phoneNumber;
    @Inject
    private PhoneLoginService phoneLoginService;
    /**
     * Tag sent with sendVerifyCode; onSuccess and errorCallBack compare incoming codes against it
     * to recognise verify-code traffic, so it must stay different from personalRequestCode and
     * companyRequestCode.
     */
    private String phoneRequestCode = "personaCertificateStr";
    /**
     * Filled from the verify-code response in onSuccess; if no code was requested it stays null,
     * and JSONObject.put with a null value drops the key, so the personal payload then carries no
     * msg_id.
     */
    private String msgId;

    /**
     * Seconds left on the code button; changed only inside the timer task's UI-thread runnable and
     * reset to 60 by startCountdown.
     */
    private int countdownSeconds;

    /**
     * Cancelled and nulled by stopCountdown, so the next startCountdown creates a fresh Timer; a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer countdownTimer;

    /**
     * Nulled together with the timer for the same reason: a cancelled TimerTask cannot be
     * scheduled again.
     */
    private TimerTask countdownTask;
    /**
     * Created once on the first blocked switch to the company tab and reused; its listener is
     * replaced on every showing.
     */
    private ConfirmDialog cancelDialog;

    @Inject
    private UserUtils userUtils;
    /**
     * Loaded once in init; both submissions take uuid from it and the tab listener reads its
     * company status.
     */
    private UserBean user;
    @Inject
    private OfferReleaseService offerReleaseService;
    // 提示框
    private ProgressDialog progressDialog;

    /**
     * Wraps this activity as the ResultCallback; the ReturnBean callbacks further down pass their
     * results through it with the mode "single".
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);

    private String personalRequestCode = "personalReleaseRequestCode";

    //选项引入有，年龄，工作时间，
    private String[] workTimeOptions = {"实习", "应届生", "一年及其以下", "1-3年", "3-5年", "5-10年", "10年以上"};
    /**
     * The first entry equals companyAge's default, so an untouched age picker submits 无要求.
     */
    private String[] ageOptions = {"无要求", "18-30岁", "31-40岁", "41-50岁", "50岁及以上"};

    private TextView companyOfferNameView;

    private TextView companyAgeBtn;

    private TextView companyWorkTimeBtn;
    private RelativeLayout companyOfferLayout;//公司招聘
    private RelativeLayout companyAddressLayout;
    private TextView companyEducationBtn;
    private RelativeLayout companyEducationLayout;
    private TextView companyCertificateBtn;
    private RelativeLayout companyCertificateLayout;
    private RelativeLayout companyWorkTimeLayout;
    private TextView companyAddressBtn;
    private TextView companySalaryBtn;
    private RelativeLayout companySalaryLayout;
    private RelativeLayout companyMoneyLayout;
    private OptionPicker companyWorkTimePicker;
    private OptionPicker personalWorkTimePicker;

    /**
     * Null until request 10002 returns with RESULT_OK; not required by submitCompanyOffer, and a
     * null value leaves the certificate key out of the JSON.
     */
    private String companyCertificate;
    /**
     * Null until request 10003 returns; submitCompanyOffer requires it to be non-empty.
     */
    private String companyJobDescription;

    /**
     * Preset so the company age needs no validation; companyAgeListener overwrites it with the
     * chosen entry.
     */
    private String companyAge = "无要求";
    /**
     * Request tag for the company submission; onSuccess uses it to recognise the company release
     * response.
     */
    private String companyRequestCode = "companyRequestCode";

    /**
     * Set only by companyWorkTimeListener; null until then, which the commit check rejects.
     */
    private String companyWorkTime;

    private String personalWorkTime;

    //企业薪资范围
    private EditText companyBigMoneyEdit;
    private EditText companyLowMoneyEdit;
    private TextView companyJobDescriptionBtn;
    private RelativeLayout companyJobDescriptionLayout;

    private EditText companyPhoneEdit;
    private EditText companyNameEdit;
    private ShapeTextView companyCancelBtn;
    private ShapeTextView companyCommitBtn;

    /**
     * Passed by reference to showAddressPicker, which clears and refills it in place;
     * TextUtils.isEmpty accepts the builder directly, so validation reads it without converting.
     */
    private StringBuilder personalAddress = new StringBuilder();
    private StringBuilder companyAddress = new StringBuilder();

    /**
     * Null until request 1003 returns; submitPersonalOffer requires it to be non-empty.
     */
    private String personalJobDescription;


    /**
     * Order matters: the inflater must exist before the pages are inflated, both pages must be in
     * pageViews before setupSlidingView, and the preference store must be set before
     * cityPickerHelper.init; the service callbacks are registered here, before any tap can send a
     * request.
     */
    private void init() {
        backBtn.setOnClickListener(this);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        createPersonalPage();
        createCompanyPage();
        setupSlidingView();

        cityPickerHelper.setPreferences(sharedPreferences);
        cityPickerHelper.init(this);
        // The cast picks the PhoneLoginCallback interface out of the several callback types this
        // class implements.
        phoneLoginService.setPhoneLoginCallback((PhoneLoginCallback) this);
        phoneLoginService.setErrorCallback(this);

        // The page listener reads user only when a tab is selected, so loading it after
        // setupSlidingView still precedes its first use.
        user = userUtils.getUser();
        offerReleaseService.setOfferReleaseCallback((OfferReleaseCallback) this);
        // Paired with detach in onDestroy.
        offerReleaseService.attach(this);
    }

    //创建个人页面控件
    private void createPersonalPage() {
        // Inflated with no parent; the sliding view attaches the page later through setupFull.
        View view = layoutInflater.inflate(R.layout.personal_offer_release_layout, null);
        personalOfferNameView = (TextView) view.findViewById(R.id.personalOfferName);
        personalOfferLayout = (RelativeLayout) view.findViewById(R.id.personalOfferLayout);
        personalAgeEdit = (EditText) view.findViewById(R.id.personalAgeEdit);
        personalAddressBtn = (TextView) view.findViewById(R.id.personalAddressBtn);
        personalAddressLayout = (RelativeLayout) view.findViewById(R.id.personalAddressLayout);
        personalSalaryBtn = (TextView) view.findViewById(R.id.personalsalaryBtn);
        personalSalaryLayout = (RelativeLayout) view.findViewById(R.id.personalsalaryLayout);
        personalLowMoneyEdit = (EditText) view.findViewById(R.id.personLowMoney);
        personalBigMoneyEdit = (EditText) view.findViewById(R.id.personalBigMoney);
        personalCertificateBtn = (TextView) view.findViewById(R.id.personaCertificateBtn);
        personalCertificateLayout = (RelativeLayout) view.findViewById(R.id.personaCertificateLayout);
        personalEducationBtn = (TextView) view.findViewById(R.id.personalEducationBtn);
        personalEducationLayout = (RelativeLayout) view.findViewById(R.id.personalEducationLayout);
        workContentBtn = (TextView) view.findViewById(R.id.workContentBtn);
        workContentLayout = (RelativeLayout) view.findViewById(R.id.workContentLayout);
        personalPhoneEdit = (EditText) view.findViewById(R.id.personalPhoneEdit);
        personalNameEdit = (EditText) view.findViewById(R.id.personalName);
        personalCancelBtn = (ShapeTextView) view.findViewById(R.id.personalCancelBtn);
        personalCommitBtn = (ShapeTextView) view.findViewById(R.id.personalCommitBtn);
        personalWorkTimeBtn = (TextView) view.findViewById(R.id.personalWorkTimeBtn);
        personalWorkTimeLayout = (RelativeLayout) view.findViewById(R.id.personalWorkTimeLayout);
        moneyLayout = (RelativeLayout) view.findViewById(R.id.moneyLayout);
        codeBtn = (TextView) view.findViewById(R.id.codeBtn);
        codeEdit = (EditText) view.findViewById(R.id.codeEdit);

        // Only the rows that open pickers, child screens or the code request get listeners; the
        // text fields are read only when committing.
        personalOfferLayout.setOnClickListener(this);
        personalAddressLayout.setOnClickListener(this);
        personalSalaryLayout.setOnClickListener(this);
        personalEducationLayout.setOnClickListener(this);
        personalCancelBtn.setOnClickListener(this);
        personalCommitBtn.setOnClickListener(this);
        personalWorkTimeLayout.setOnClickListener(this);
        personalCertificateLayout.setOnClickListener(this);
        workContentLayout.setOnClickListener(this);
        codeBtn.setOnClickListener(this);

        // Added first, so the personal form is page 0.
        pageViews.add(view);
    }

    //创建企业页面控件
    private void createCompanyPage() {
        // Inflated with no parent, like the personal page, and attached by setupFull.
        View view = layoutInflater.inflate(R.layout.company_offer_layout, null);
        companyOfferNameView = (TextView) view.findViewById(R.id.companyOfferName);
        companyOfferLayout = (RelativeLayout) view.findViewById(R.id.companyOfferLayout);
        companyAgeBtn = (TextView) view.findViewById(R.id.companyAgeBtn);
        companyWorkTimeBtn = (TextView) view.findViewById(R.id.companyWorkTimeBtn);
        companyAddressLayout = (RelativeLayout) view.findViewById(R.id.companyAddressLayout);
        companyWorkTimeLayout = (RelativeLayout) view.findViewById(R.id.companyWorkTimeLayout);
        companyAddressBtn = (TextView) view.findViewById(R.id.companyAddressBtn);
        companyMoneyLayout = (RelativeLayout) view.findViewById(R.id.companyMoneyLayout);
        companySalaryBtn = (TextView) view.findViewById(R.id.companySalaryBtn);
        companySalaryLayout = (RelativeLayout) view.findViewById(R.id.companySalarylayout);

        companyBigMoneyEdit = (EditText) view.findViewById(R.id.companyBigMoney);
        companyLowMoneyEdit = (EditText) view.findViewById(R.id.companyLowMoney);

        companyCertificateBtn = (TextView) view.findViewById(R.id.companyCertificateBtn);
        companyCertificateLayout = (RelativeLayout) view.findViewById(R.id.companyCertificateLayout);
        companyEducationBtn = (TextView) view.findViewById(R.id.companyEducationBtn);
        companyEducationLayout = (RelativeLayout) view.findViewById(R.id.companyEducationLayout);
        companyJobDescriptionBtn = (TextView) view.findViewById(R.id.companyOfferContentBtn);
        companyJobDescriptionLayout = (RelativeLayout) view.findViewById(R.id.companyOfferContentLayout);
        companyPhoneEdit = (EditText) view.findViewById(R.id.companyPhoneEdit);
        companyNameEdit = (EditText) view.findViewById(R.id.companyName);
        companyCancelBtn = (ShapeTextView) view.findViewById(R.id.companyCancelBtn);
        companyCommitBtn = (ShapeTextView) view.findViewById(R.id.companyCommitBtn);

        companyOfferLayout.setOnClickListener(this);
        companyWorkTimeLayout.setOnClickListener(this);
        companySalaryLayout.setOnClickListener(this);
        companyEducationLayout.setOnClickListener(this);
        companyAddressLayout.setOnClickListener(this);
        companyCancelBtn.setOnClickListener(this);
        companyCommitBtn.setOnClickListener(this);
        companyCertificateLayout.setOnClickListener(this);
        companyJobDescriptionLayout.setOnClickListener(this);
        // Unlike the other company rows, the age row listens on its text view rather than on a
        // surrounding layout.
        companyAgeBtn.setOnClickListener(this);

        // Added second, so the company form is page 1.
        pageViews.add(view);
    }

    /**
     * 创建滑动标题栏
     */
    private void setupSlidingView() {
        slidingView.setTabBackgrounds(pageIcons);
        slidingView.setUseCustomTabView(true);
        // Builds the tab strip from pageTitles and both entries of pageViews inside slidingLayout;
        // the two colors are read from the resources at call time.
        slidingView.setupFull(pageTitles,
                pageViews, slidingLayout
                , 14, new int[]{getResources().getColor(R.color.common_btn_shot_def), getResources().getColor(R.color.white)}
                , 20, true);
        slidingView.setTitleBackgroundResource(R.color.white);
        slidingView.setSelectedIndicatorColors(getResources().getColor(R.color.common_btn_shot_def));
        slidingView.setCanScroll(false, true);

        // Installed after setupFull has created the pages the listener reacts to.
        setupSlidingListener();

        slidingView.setDriverVisible(false);
        // The title height is given as 49 dp and converted to pixels for the current screen
        // density.
        slidingView.setTitleHeight((float) DensityUtils.dpToPx(49f, this));
        slidingView.setTitleMargins(45, 45);
        slidingView.setSlidingTabBackground(R.color.transparent);
        slidingView.setIndicationInterpolator(SmartTabIndicationInterpolator.LINEAR);
    }

    private void setupSlidingListener() {
        slidingView.setPageChangeListener(new SlidingView.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {//进入到该页面
                try {
                    // Runs for every tab change before the company check below.
                    slidingView.onTabReserved(position);
                    // 未完成企业认证时不能进入企业招聘页
                    if (position == 1) {
                        // Calling equals on the literal means a null status blocks the tab just
                        // like any value other than "1"; an exception raised while reading the
                        // user info is caught by the surrounding catch.
                        if (!"1".equals(user.getUserInfoBean().getStatus_company())) {
                            if (cancelDialog == null) {
                                cancelDialog = new ConfirmDialog(OfferReleaseActivity.this);
                                cancelDialog.setMessage("您并未完成企业认证，\n无法使用招聘发布");
                            }
                            // Touching outside the dialog does not close it, leaving its two
                            // buttons as the exits.
                            cancelDialog.setCanceledOnTouchOutside(false);
                            cancelDialog.show();
                            // The listener is replaced on each showing; confirming opens
                            // AuthenticationActivity with companyFlag "1" and finishes this
                            // screen, while cancelling moves back to page 0.
                            cancelDialog.setDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(OfferReleaseActivity.this, AuthenticationActivity.class);
                                    intent.putExtra("companyFlag", "1");
                                    startActivity(intent);
                                    cancelDialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                    //跳转到个人发布
                                    slidingView.setCurrentItem(0);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the check or the dialog is only printed, so the tab
                    // change itself still stands.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife.bind must run before init, because init uses
        // backBtn and slidingLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_release_layout);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless RESULT_OK, so backing out of a child screen keeps the earlier
        // value; codes 1001 to 1003 belong to the personal form and 10001 to 10003 to the company
        // form.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // A position chosen in the search screen is stored and shown directly on its row.
                personalOfferName = data.getStringExtra("OfferName");
                personalOfferNameView.setText(personalOfferName);
            } else if (requestCode == 1002) {
                // Text screens only flip the row label: for example returning "" stores an empty
                // string and shows 请填写, while any non-empty text shows 已填写.
                personalCertificate = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(personalCertificate)) {
                    personalCertificateBtn.setText("请填写");
                } else {
                    personalCertificateBtn.setText("已填写");
                }
            } else if (requestCode == 1003) {
                personalJobDescription = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(personalJobDescription)) {
                    workContentBtn.setText("请填写");
                } else {
                    workContentBtn.setText("已填写");
                }
            } else if (requestCode == 10001) {
                companyOfferName = data.getStringExtra("OfferName");
                companyOfferNameView.setText(companyOfferName);
            } else if (requestCode == 10002) {
                companyCertificate = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(companyCertificate)) {
                    companyCertificateBtn.setText("请填写");
                } else {
                    companyCertificateBtn.setText("已填写");
                }
            } else if (requestCode == 10003) {
                companyJobDescription = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(companyJobDescription)) {
                    companyJobDescriptionBtn.setText("请填写");
                } else {
                    companyJobDescriptionBtn.setText("已填写");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each child screen launch below is paired with the request code that onActivityResult
        // uses to route its reply to the right field.
        Intent intent;
        switch (view.getId()) {
            // Same title and hint as the company certificate screen; only the request code 1002
            // versus 10002 tells the replies apart.
            case R.id.personaCertificateLayout:
                intent = new Intent(this, EditTextDataActivity.class);
                intent.putExtra("title", "证件说明");
                intent.putExtra("hint", "请根据您的自身要求来填写拥有的相关证件");
                startActivityForResult(intent, 1002);
                break;
            case R.id.workContentLayout:
                intent = new Intent(this, EditTextDataActivity.class);
                intent.putExtra("title", "工作经历");
                intent.putExtra("hint", "请填写工作经历");
                startActivityForResult(intent, 1003);
                break;
            case R.id.personalOfferLayout:
                // The company position row starts HomeSearchActivity with the same extras; only
                // the request code 1001 versus 10001 differs.
                intent = new Intent(this, HomeSearchActivity.class);
                intent.putExtra("obj", "1");
                intent.putExtra("release", "release");
                startActivityForResult(intent, 1001);
                break;
            case R.id.personalAddressLayout:
                // Passing the personal builder makes the city picker write into the personal
                // address field.
                showAddressPicker(personalAddressBtn, personalAddress);
                break;
            case R.id.personalCancelBtn:
                finish();
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.personalsalaryLayout:
                // Hides the soft keyboard before the picker appears.
                DialogUtils.hideKeyboard(personalSalaryBtn);
                if (personalSalaryPicker == null) {
                    personalSalaryPicker = new OptionPicker(this, "", personalSalaryOptions, personalSalaryListener, parentLayout);
                }
                personalSalaryPicker.show(parentLayout);
                break;
            case R.id.personalEducationLayout:
                if (personalEducationPicker == null) {
                    personalEducationPicker = new OptionPicker(this, "", educationOptions, personalEducationListener, parentLayout);
                }
                personalEducationPicker.show(parentLayout);
                break;
            case R.id.personalCommitBtn:
                submitPersonalOffer();
                break;

            case R.id.personalWorkTimeLayout:
                if (personalWorkTimePicker == null) {
                    personalWorkTimePicker = new OptionPicker(this, "", workTimeOptions, personalWorkTimeListener, parentLayout);
                }
                personalWorkTimePicker.show(parentLayout);
                break;
            // Starts a verification code request for the personal phone number.
            case R.id.codeBtn:
                requestPhoneCode();
                break;
            case R.id.companyOfferLayout:
                intent = new Intent(this, HomeSearchActivity.class);
                intent.putExtra("obj", "1");
                intent.putExtra("release", "release");
                startActivityForResult(intent, 10001);
                break;
            case R.id.companySalarylayout://企业薪资结算
                // Same keyboard hiding as the personal salary row, called with the layout instead
                // of the button.
                DialogUtils.hideKeyboard(companySalaryLayout);
                if (companySalaryPicker == null) {
                    companySalaryPicker = new OptionPicker(this, "", companySalaryOptions, companySalaryListener, parentLayout);
                }
                companySalaryPicker.show(parentLayout);
                break;
            case R.id.companyEducationLayout://公司学历
                if (companyEducationPicker == null) {
                    companyEducationPicker = new OptionPicker(this, "", educationOptions, companyEducationListener, parentLayout);
                }
                companyEducationPicker.show(parentLayout);
                break;
            case R.id.companyAgeBtn:
                if (companyAgePicker == null) {
                    companyAgePicker = new OptionPicker(this, "", ageOptions, companyAgeListener, parentLayout);
                }
                companyAgePicker.show(parentLayout);
                break;
            case R.id.companyWorkTimeLayout:
                if (companyWorkTimePicker == null) {
                    companyWorkTimePicker = new OptionPicker(this, "", workTimeOptions, companyWorkTimeListener, parentLayout);
                }
                companyWorkTimePicker.show(parentLayout);
                //工作时间
                break;
            case R.id.companyCertificateLayout:
                intent = new Intent(this, EditTextDataActivity.class);
                intent.putExtra("title", "证件说明");
                intent.putExtra("hint", "请根据您的自身要求来填写拥有的相关证件");
                startActivityForResult(intent, 10002);
                break;
            case R.id.companyAddressLayout:
                // Passing the company builder makes the city picker write into the company address
                // field.
                showAddressPicker(companyAddressBtn, companyAddress);
                break;
            case R.id.companyOfferContentLayout:
                intent = new Intent(this, EditTextDataActivity.class);
                intent.putExtra("title", "岗位要求");
                intent.putExtra("hint", "请填写岗位要求");
                startActivityForResult(intent, 10003);
                break;
            case R.id.companyCommitBtn:
                submitCompanyOffer();
                break;
            case R.id.companyCancelBtn:
                finish();
                break;
            default:
                break;

        }
    }

    //提交公司申请
    private void submitCompanyOffer() {
        //先检查必填项
        if (TextUtils.isEmpty(companyPhoneEdit.getText().toString())) {
            // The first failing check in this chain shows its toast and nothing is sent; the order
            // is phone, address, position, contact, work years, description, settlement, then
            // salary range, while education, certificate and age are never required.
            ToastUtils.show(this, "请填写联系方式");
        } else if (TextUtils.isEmpty(companyAddress)) {
            ToastUtils.show(this, "请选择公司地址");
        } else if (TextUtils.isEmpty(companyOfferName)) {
            ToastUtils.show(this, "请选择职位");
        } else if (TextUtils.isEmpty(companyNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写联系人");
        } else if (TextUtils.isEmpty(companyWorkTime)) {
            ToastUtils.show(this, "请选择工作年限");
        } else if (TextUtils.isEmpty(companyJobDescription)) {
            ToastUtils.show(this, "请填写工作内容");
        } else if (TextUtils.isEmpty(companySettlement)) {
            ToastUtils.show(this, "请结算方式");
        } else if (!"面议".equals(companySettlement) && (TextUtils.isEmpty(companyLowMoneyEdit.getText().toString()) || TextUtils.isEmpty(companyBigMoneyEdit.getText().toString()))) {
            ToastUtils.show(this, "请填写薪资要求");
        } else {//上传值
            // Reached only after every check above has passed.
            JSONObject object = new JSONObject();
            try {
                object.put("uuid", user.getUuid());
                object.put("phone", companyPhoneEdit.getText().toString());
                object.put("address", companyAddress);
                object.put("type", companyOfferName);
                object.put("education", companyEducation);
                // 面议 sends "0-0"; otherwise both range fields are non-empty here and are joined,
                // so low 3000 and high 5000 give "3000-5000".
                if ("面议".equals(companySettlement)) {
                    object.put("expected_salary", "0-0");
                } else if (!(TextUtils.isEmpty(companyLowMoneyEdit.getText().toString())
                        || TextUtils.isEmpty(companyBigMoneyEdit.getText().toString()))) {
                    object.put("expected_salary", companyLowMoneyEdit.getText().toString() + "-" + companyBigMoneyEdit.getText().toString());
                }
                // A null certificate leaves the key out, since JSONObject.put with a null value
                // removes the name; an unpicked education is sent as "".
                object.put("certificate", companyCertificate);
                object.put("age", companyAge);
                object.put("company_name", companyNameEdit.getText().toString());
                object.put("work_age", companyWorkTime);
                object.put("description", companyJobDescription);
                object.put("settlement_type", companySettlement);
                //要发串过去
                progressDialog = DialogUtils.showProgressDialog(this);
                // The payload is sent as a JSON string tagged with companyRequestCode, which
                // onSuccess matches.
                offerReleaseService.releaseCompanyOffer(object.toString(), companyRequestCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //提交个人信息
    private void submitPersonalOffer() {
        //开始验证申请信息,手机号
        if (TextUtils.isEmpty(personalPhoneEdit.getText().toString())) {
            // Each check returns right after its toast; the order is phone, contact, position,
            // address, work time, work history, settlement, salary range, then age.
            ToastUtils.show(this, "请填写手机号");
            return;
        }
        //联系人
        if (TextUtils.isEmpty(personalNameEdit.getText().toString())) {
            ToastUtils.show(this, "请填写联系人");
            return;
        }
        //职位
        if (TextUtils.isEmpty(personalOfferName)) {
            ToastUtils.show(this, "请填写职位");
            return;
        }
        if (TextUtils.isEmpty(personalAddress)) {
            ToastUtils.show(this, "请选择地址");
            return;
        }
        //工作时间
        if (TextUtils.isEmpty(personalWorkTime)) {
            ToastUtils.show(this, "请填写工作时间");
            return;
        }
        //工作经历
        if (TextUtils.isEmpty(personalJobDescription)) {
            ToastUtils.show(this, "请填写工作经历");
            return;
        }
        if (TextUtils.isEmpty(personalSettlement)) {
            ToastUtils.show(this, "请结算方式");
            return;
        }
        //低薪资
        if (!"面议".equals(personalSettlement) && (TextUtils.isEmpty(personalLowMoneyEdit.getText().toString())
                || TextUtils.isEmpty(personalBigMoneyEdit.getText().toString()))) {
            ToastUtils.show(this, "请填写薪资要求");
            return;
        }
        // Age is typed freely and only checked for being non-empty; certificate and education stay
        // optional.
        if (TextUtils.isEmpty(personalAgeEdit.getText().toString())) {
            ToastUtils.show(this, "请填写年龄");
            return;
        }
        // Built only when every check above has passed.
        JSONObject object = new JSONObject();
        try {
            object.put("uuid", user.getUuid());//用户id
            object.put("phone", personalPhoneEdit.getText().toString());
            object.put("uname", personalNameEdit.getText().toString());
            object.put("age", personalAgeEdit.getText().toString());
            object.put("work_age", personalWorkTime);
            object.put("type", personalOfferName);
            if ("面议".equals(personalSettlement)) {
                // Same rule as the company form: 面议 sends "0-0", anything else sends "low-high".
                object.put("expected_salary", "0-0");
            } else if (!(TextUtils.isEmpty(personalLowMoneyEdit.getText().toString())
                    || TextUtils.isEmpty(personalBigMoneyEdit.getText().toString()))) {
                object.put("expected_salary", personalLowMoneyEdit.getText().toString() + "-" + personalBigMoneyEdit.getText().toString());
            }
            object.put("address", personalAddress);
            object.put("education", personalEducation);
            object.put("job_description", personalJobDescription);
            object.put("settlement_type", personalSettlement);
            object.put("certificate", personalCertificate);
            // The code field is not validated before sending; msg_id is null, and so left out,
            // unless a verify-code response arrived first.
            object.put("code", codeEdit.getText().toString());
            object.put("msg_id", msgId);
            // Dismissed again in onSuccess or errorCallBack.
            progressDialog = DialogUtils.showProgressDialog(this);
            //要发串过去
            offerReleaseService.releasePersonalOffer(object.toString(), personalRequestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the network first, then the number; isPhoneValid also stores phoneNumber, which
     * sendVerifyCode reads, so it must run before the send.
     */
    private void requestPhoneCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "网络未连接");
            return;
        }
        if (!isPhoneValid()) {
            ToastUtils.show(this, R.string.phone_number_invalid_warning);
            return;
        }
        // Disabled until the countdown ends in stopCountdown or errorCallBack reports a failed
        // code request.
        codeBtn.setClickable(false);
        //个人发布时候获取验证码
        phoneLoginService.sendVerifyCode(phoneNumber, phoneRequestCode);
        // The countdown starts as soon as the request is sent, without waiting for its response.
        startCountdown();
    }

    /**
     * Starts at 60 and shows "60s"; the task first fires after one second and then every second,
     * so the 59th tick shows "1s" and the 60th reaches 0 and calls stopCountdown.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        codeBtn.setText(countdownSeconds + "s");
        // Reuses an existing task or timer; both are null after stopCountdown, so a restart after
        // a finished countdown gets new ones.
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs on its own background thread, so every tick hops to the UI thread
                    // before it touches codeBtn or the counter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdownSeconds--;
                            if (countdownSeconds <= 0) {
                                stopCountdown();
                            } else {
                                codeBtn.setText(countdownSeconds + "s");
                            }
                        }
                    });
                }
            };
        }
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        // First run after 1000 ms, then every 1000 ms.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Cancels and nulls both the timer and the task, then turns the button back into a clickable
     * 重新获取 control listening to this activity.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        codeBtn.setText("重新获取");
        codeBtn.setClickable(true);
        codeBtn.setOnClickListener(this);
    }

    /**
     * Side effect: stores the trimmed-free raw text of personalPhoneEdit in phoneNumber before
     * validating it.
     */
    private boolean isPhoneValid() {
        phoneNumber = personalPhoneEdit.getText().toString();
        return PhoneUtils.isValidPhone(phoneNumber);
    }

    /**
     * Opens the shared city picker for one form; the chosen text goes to the given label and
     * replaces the contents of the given builder.
     */
    private void showAddressPicker(final TextView textView, final StringBuilder addressBuilder) {
        CityConfig config = new CityConfig.Builder()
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
        // Overwrites any config left by an earlier opening for the other form.
        cityPickerHelper.setConfig(config);

        cityPickerHelper.setOnCityItemClickListener(new CityPickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Clearing first makes a new choice replace the old address instead of appending
                // to it.
                addressBuilder.setLength(0);
                // 不限 at city level keeps only the province; 不限 at district level gives
                // "province-city"; otherwise all three levels are joined, such as 河南省-郑州市-金水区.
                if (city != null && "不限".equals(city.getName())) {
                    addressBuilder.append(province.getName());
                } else if (district != null && "不限".equals(district.getName())) {//第三级
                    addressBuilder.append(province.getName() + "-" + city.getName());
                } else {//所有级别都显示
                    addressBuilder.append(province.getName() + "-" + city.getName() + "-" + district.getName());
                }
                // The label shows exactly what the builder holds, which is what the submission
                // sends.
                textView.setText(addressBuilder.toString());
            }

            @Override
            public void onCancel() {
                // Cancelling leaves both the builder and the label as they were.
                LogUtils.d("TAG", "已取消");
            }
        });
        cityPickerHelper.showCityPicker();
    }

    /**
     * Routes by request tag: the verify-code reply yields msgId, the two release replies close the
     * screen, and any other tag is ignored.
     */
    @Override
    public void onSuccess(BaseBean baseBean, String reqCode) {
        if (phoneRequestCode.equals(reqCode)) {
            ReturnBean returnBean = (ReturnBean) baseBean;
            // The result text of the verify-code reply is parsed as JSON into MsgId; only its
            // msg_id is kept.
            MsgId result = JsonUtils.fromJson(returnBean.getResult(), MsgId.class);
            msgId = result.getMsg_id();
        } else if (personalRequestCode.equals(reqCode) || companyRequestCode.equals(reqCode)) {
            // Both release tags share this path: dismiss the dialog, show the server's message,
            // then finish.
            DialogUtils.dismissProgressDialog(progressDialog);
            ReturnBean returnBean = (ReturnBean) baseBean;
            ToastUtils.show(this, returnBean.getMessage());

            finish();

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFailure(String reqcode, String errorcode, String s1, String s2) {

    }

    @Override
    public void onListResult(List<BaseBean> baseBeanList, String reqCode) {
    }

    /**
     * Verify-code replies go through resultHandler in "single" mode rather than being handled here
     * directly.
     */
    @Override
    public void onPhoneCodeResult(ReturnBean returnBean, String reqCode) {
        resultHandler.handle(returnBean, reqCode, "single");
    }

    /**
     * Called for any failed request: the progress dialog is dismissed and the error is handed to
     * the injected handler with this activity as context.
     */
    @Override
    public void errorCallBack(String errorCode, String errorMsg, String reqCode, String callBackCode) {
        DialogUtils.dismissProgressDialog(progressDialog);
        jzjErrorHandler.setContext(this);
        jzjErrorHandler.handleError(errorCode, errorMsg, reqCode, callBackCode);
        // For a failed code request only clickability is restored; the countdown timer is left
        // running.
        if (phoneRequestCode.equals(callBackCode)) {
            codeBtn.setClickable(true);
        }
    }

    @Override
    public void onPhoneLoginResult(ReturnBean returnBean, String reqCode) {

    }

    @Override
    public void onThirdLoginResult(ReturnBean returnBean, String reqCode) {

    }

    @Override
    public void onUserInfoResult(ReturnBean returnBean, String reqCode) {

    }

    /**
     * Routed through resultHandler in "single" mode, the same way as onReturnBeanResultF.
     */
    @Override
    public void onReturnBeanResultE(ReturnBean returnBean, String reqCode) {
        resultHandler.handle(returnBean, reqCode, "single");
    }

    @Override
    public void onReturnBeanResultF(ReturnBean returnBean, String reqCode) {
        resultHandler.handle(returnBean, reqCode, "single");
    }


    /**
     * Each listener below reads the picker's selected position, not arg2, and indexes the same
     * array that was passed to that picker, keeping value and label aligned.
     */
    private AdapterView.OnItemClickListener companyWorkTimeListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            // Stores the chosen entry so the company work-years check passes, then shows it and
            // closes the picker.
            String workTime = workTimeOptions[companyWorkTimePicker.getSelectedPosition()];
            companyWorkTime = workTime;
            companyWorkTimeBtn.setText(workTime);
            companyWorkTimePicker.dismiss();
        }
    };


    private AdapterView.OnItemClickListener personalWorkTimeListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            // Same pattern for the personal form; the stored value satisfies the personal
            // work-time check.
            String workTime = workTimeOptions[personalWorkTimePicker.getSelectedPosition()];
            personalWorkTime = workTime;
            personalWorkTimeBtn.setText(workTime);
            personalWorkTimePicker.dismiss();
        }
    };


    //添加选择
    private AdapterView.OnItemClickListener personalEducationListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            // Education stays optional; an untouched picker leaves the field as "".
            String education = educationOptions[personalEducationPicker.getSelectedPosition()];
            personalEducation = education;
            personalEducationBtn.setText(education);
            personalEducationPicker.dismiss();
        }
    };
    //添加选择
    private AdapterView.OnItemClickListener companyEducationListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            String education = educationOptions[companyEducationPicker.getSelectedPosition()];
            companyEducation = education;
            companyEducationBtn.setText(education);
            companyEducationPicker.dismiss();
        }
    };

    private AdapterView.OnItemClickListener companyAgeListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            // Replaces the 无要求 default with the chosen age range.
            String age = ageOptions[companyAgePicker.getSelectedPosition()];
            companyAge = age;
            companyAgeBtn.setText(age);
            companyAgePicker.dismiss();
        }
    };

    //个人薪资结算方式
    private AdapterView.OnItemClickListener personalSalaryListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            // Besides storing the choice, hides the personal money row for 面议 and shows it for 月
            // or 日.
            String salary = personalSalaryOptions[personalSalaryPicker.getSelectedPosition()];
            personalSettlement = salary;
            if ("面议".equals(personalSettlement)) {
                moneyLayout.setVisibility(View.GONE);
            } else {
                moneyLayout.setVisibility(View.VISIBLE);
            }
            personalSalaryBtn.setText(salary);
            personalSalaryPicker.dismiss();
        }
    };
    //企业薪资结算方式
    private AdapterView.OnItemClickListener companySalaryListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
            // Same toggling for the company money row.
            String salary = companySalaryOptions[companySalaryPicker.getSelectedPosition()];
            companySettlement = salary;
            if ("面议".equals(companySettlement)) {
                companyMoneyLayout.setVisibility(View.GONE);
            } else {
                companyMoneyLayout.setVisibility(View.VISIBLE);
            }
            companySalaryBtn.setText(salary);
            companySalaryPicker.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in init, cancels outstanding requests on both services,
        // and stops a running countdown timer.
        super.onDestroy();
        phoneLoginService.removeCallback(this);
        phoneLoginService.cancelRequests();
        offerReleaseService.detach(this);
        offerReleaseService.cancelRequests();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        cancelDialog = null;
        // Of the pickers, only the personal education one is dismissed here.
        if (personalEducationPicker != null) {
            personalEducationPicker.dismiss();
        }
    }
}
