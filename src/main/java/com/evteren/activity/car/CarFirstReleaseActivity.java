/*
 * A car-listing form that gathers the first page of a release: the listing kind, car type, load
 * capacity and unit, emission standard, production date and description, plus power, fuel and
 * brand for the sale and purchase kinds. Every click goes through onClick, which either switches
 * the listing kind through updateTypeViews, opens a picker, or starts another activity whose
 * answer comes back through onActivityResult into shared fields. submitRelease validates those
 * fields, packs them into a JSON string and starts CarFinallyReleaseActivity. When that screen
 * returns RESULT_OK, this one finishes as well. Views must be bound in onCreate before initView
 * installs the listeners.
 */
package com.evteren.activity.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.activity.job.EditTextDataActivity;
import com.evteren.activity.search.HomeSearchActivity;
import com.evteren.mine.customview.ShapeTextView;
import com.evteren.component.OptionPicker;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆发布
 */

public class CarFirstReleaseActivity extends JzjBaseActivity implements View.OnClickListener{


    /**
     * Scroll container passed to both OptionPicker instances as their parent view.
     */
    @BindView(R.id.pareLayout)
    ScrollView pareLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.wantBuyCheckBox)
    TextView wantBuyCheckBox;
    @BindView(R.id.rentLayout)
    LinearLayout rentLayout;
    @BindView(R.id.wantRentLayout)
    LinearLayout wantRentLayout;
    @BindView(R.id.sellLayout)
    LinearLayout sellLayout;
    @BindView(R.id.wantBuyLayout)
    LinearLayout wantBuyLayout;
    @BindView(R.id.wantRentCheckBox)
    TextView wantRentCheckBox;
    @BindView(R.id.sellCheckBox)
    TextView sellCheckBox;
    @BindView(R.id.carTimeTitleBtn)
    TextView carTimeTitleBtn;
    @BindView(R.id.carTimeTitleLayout)
    RelativeLayout carTimeTitleLayout;
    @BindView(R.id.capacityEdit)
    EditText capacityEdit;
    @BindView(R.id.carTitleBtn)
    TextView carTitleBtn;
    @BindView(R.id.carTitleLayout)
    RelativeLayout carTitleLayout;
    @BindView(R.id.rentTitle)
    TextView rentTitle;
    @BindView(R.id.displacementLayout)
    RelativeLayout displacementLayout;
    @BindView(R.id.displacementBtn)
    TextView displacementBtn;
    @BindView(R.id.descriptionBtn)
    TextView descriptionBtn;
    @BindView(R.id.descriptionLayout)
    RelativeLayout descriptionLayout;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.nextBtn)
    ShapeTextView nextBtn;
    @BindView(R.id.weightTitleBtn)
    TextView weightTitleBtn;
    @BindView(R.id.weightTitleLayout)
    RelativeLayout weightTitleLayout;

    //选项卡
    private String[] emissionStandards = {"国Ⅲ及其以下","国Ⅳ","国Ⅴ","国Ⅵ"};
    /**
     * The weight picker is built from this array, and its listener reads back from the same array
     * by selected position, so both rely on the same order.
     */
    private String[] weightUnits = {"方","吨"};
    /**
     * Each picker is created on the first click of its row and reused after that, so reopening a
     * row shows the same picker object.
     */
    private OptionPicker weightPicker,emissionPicker;
    /**
     * Null until a unit is picked; submitRelease treats null or empty as missing and refuses to
     * continue.
     */
    private String weightUnit;
    /**
     * Starts empty and is never checked by submitRelease, so a standard that was not chosen is
     * sent as an empty "standard" value.
     */
    private String emissionStandard = "";
    /**
     * Set only by the date picker, in "yyyy-MM-dd" form; it is required only when rentType is "2"
     * or "3".
     */
    private String productionTime;
    /**
     * Text returned by EditTextDataActivity under request code 1001; an empty result resets the
     * row to its unfilled label, and submission is then refused.
     */
    private String description;
    /**
     * Listing-kind code sent as "type". The codes "0" to "3" belong to rentLayout, wantRentLayout,
     * sellLayout and wantBuyLayout, in that order, and updateTypeViews keys every visibility and
     * highlight change off this value.
     */
    private String rentType = "0";
    /**
     * Chosen through HomeSearchActivity under request code 1000 and read from its "OfferName"
     * extra.
     */
    private String carType;
    /**
     * Display label sent as "typeStr". Its starting value is the label updateTypeViews assigns for
     * rentType "0", so the defaults agree before any click.
     */
    private String typeName = "出租";

    @BindView(R.id.brandEdit)
    EditText brandEdit;
    @BindView(R.id.powerEdit)
    EditText powerEdit;
    @BindView(R.id.fuelEdit)
    EditText fuelEdit;
    @BindView(R.id.fuelLayout)
    RelativeLayout fuelLayout;
    @BindView(R.id.brandLayout)
    RelativeLayout brandLayout;
    @BindView(R.id.powerLayout)
    RelativeLayout powerLayout;
    /**
     * Shown and hidden together with the fuel, brand and power rows.
     */
    @BindView(R.id.temp8)
    TextView temp8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_first_release_layout);
        // Fills every @BindView field from the layout set just above; initView dereferences those
        // fields, so it must run after this.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topTitle.setText("车辆发布");
        backBtn.setOnClickListener(this);
        rentLayout.setOnClickListener(this);
        wantRentLayout.setOnClickListener(this);
        displacementLayout.setOnClickListener(this);
        sellLayout.setOnClickListener(this);
        wantBuyLayout.setOnClickListener(this);
        carTimeTitleLayout.setOnClickListener(this);
        weightTitleLayout.setOnClickListener(this);
        carTitleLayout.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);

        // Highlights the rent option to match the default rentType "0". This gives the same state
        // updateTypeViews would produce, without calling it.
        rentTitle.setBackgroundResource(R.drawable.sex_selected);
        wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        sellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);

        capacityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit. Once the text is 11 or more characters long, a toast
                // appears on every further change, but the text stays as typed.
                if (!TextUtils.isEmpty(capacityEdit.getText().toString())){
                    int strLength = capacityEdit.getText().toString().length();
                    if (strLength >= 11){
                        ToastUtils.show(CarFirstReleaseActivity.this,"最多输入11位数字");
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each listing-kind branch sets rentType before calling updateTypeViews, which reads it;
        // in the other order the screen would redraw the previous kind.
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.cancelBtn:
                finish();
                break;
            case R.id.rentLayout:
                rentType = "0";
                updateTypeViews();
                break;
            case R.id.wantRentLayout:
                rentType = "1";
                updateTypeViews();
                break;
            case R.id.sellLayout:
                rentType = "2";
                updateTypeViews();
                break;
            case R.id.wantBuyLayout:
                rentType = "3";
                updateTypeViews();
                break;
            case R.id.carTitleLayout://车辆类型
                // Opens the search screen with the "obj" and "release" extras; the picked name
                // comes back under request code 1000.
                Intent carTypeIntent = new Intent(this,HomeSearchActivity.class);
                carTypeIntent.putExtra("obj","2");
                carTypeIntent.putExtra("release","release");
                startActivityForResult(carTypeIntent,1000);
                break;
            case R.id.carTimeTitleLayout://出厂时间
                showDatePicker();
                break;
            case R.id.displacementLayout://排放标准
                if (emissionPicker == null) {
                    // The picker is built once with this screen's scroll view as parent. Its
                    // choice is written through emissionSelectListener, and show anchors it to the
                    // clicked row.
                    emissionPicker = new OptionPicker(this, "", emissionStandards, emissionSelectListener, pareLayout);
                }
                emissionPicker.show(displacementLayout);
                break;
            case R.id.weightTitleLayout://载重单位
                if (weightPicker == null) {
                    weightPicker = new OptionPicker(this, "", weightUnits, weightSelectListener, pareLayout);
                }
                weightPicker.show(weightTitleLayout);
                break;
            case R.id.descriptionLayout://车辆描述
                // The entered text comes back in the "dataContent" extra under request code 1001.
                Intent carDescriptionIntent = new Intent(this, EditTextDataActivity.class);
                carDescriptionIntent.putExtra("title", "车辆描述");
                carDescriptionIntent.putExtra("hint", "请简单描述一下您的车辆");
                startActivityForResult(carDescriptionIntent, 1001);
                break;
            case R.id.nextBtn://下一步
                submitRelease();
                break;
            default:
                break;
        }
    }

    private void submitRelease() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows at a
        // time: car type, then unit and capacity together, then description, then production date
        // for the sale and purchase kinds only. Example: rentType "0" with everything filled
        // except the date passes, while rentType "2" with the same input stops at the date toast.
        if (TextUtils.isEmpty(carType)) {
            ToastUtils.show(this, "请选择车辆类型");
            return;
        } else if (TextUtils.isEmpty(weightUnit) || TextUtils.isEmpty(capacityEdit.getText().toString())) {
            ToastUtils.show(this, "请选择或输入核载量");
            return;
        }
        else if (TextUtils.isEmpty(description)) {
            ToastUtils.show(this, "请填写您的描述");
            return;
        }

        //出售、求购
        else {
            if ("2".equals(rentType) || "3".equals(rentType)) {
                if (TextUtils.isEmpty(productionTime)) {
                    ToastUtils.show(this, "请填写出厂时间");
                    return;
                }
            }
        }

        // In org.json, putting a null value removes the key. For the rent kinds without a picked
        // date, "productionTime" is therefore left out of the string rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeStr",typeName);
            jsonObject.put("type",rentType);
            jsonObject.put("carTypeStr",carType);
            jsonObject.put("unit",weightUnit);
            jsonObject.put("capacity",capacityEdit.getText().toString());
            jsonObject.put("standard",emissionStandard);
            jsonObject.put("productionTime",productionTime);
            jsonObject.put("describe",description);
            // Power, fuel and brand are added only for rentType "2" or "3", the kinds for which
            // updateTypeViews shows those rows; text left in them under another kind is not sent.
            if ("2".equals(rentType) || "3".equals(rentType)) {
                jsonObject.put("power", TextUtils.isEmpty(powerEdit.getText().toString())?"":powerEdit.getText().toString());
                jsonObject.put("fuel",TextUtils.isEmpty(fuelEdit.getText().toString())?"":fuelEdit.getText().toString());
                jsonObject.put("brand",TextUtils.isEmpty(brandEdit.getText().toString())?"":brandEdit.getText().toString());
            }

            Intent carFinallyRelease = new Intent(this,CarFinallyReleaseActivity.class);
            carFinallyRelease.putExtra("data",jsonObject.toString());
            // Request code 10003 lets onActivityResult close this form once the final step reports
            // RESULT_OK.
            startActivityForResult(carFinallyRelease,10003);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled selection screen, leaves the fields as they
        // were.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1000) {
                // An empty or missing name clears the selection, so submitRelease will ask for a
                // car type again.
                carType = data.getStringExtra("OfferName");
                if (TextUtils.isEmpty(carType)){
                    carTitleBtn.setText("请选择");
                }else{
                    carTitleBtn.setText(carType);
                }
            } else if (requestCode == 1001) {
                description = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(description)){
                    descriptionBtn.setText("请填写");
                }else{
                    descriptionBtn.setText("已填写");
                }
            } else if (requestCode == 10003){
                // Closes this form after the final release step returns RESULT_OK.
                finish();
            }
        }
    }

    private void showDatePicker() {
        // The picker opens on today's date, inside the range set below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 1960 to 1 December
        // 2050. The time of day is left as returned by getInstance.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11,1);

        // Only the year, month and day wheels are shown (the first three setType flags). The
        // wheels wrap around, and a tap outside does not dismiss the picker. The chosen date is
        // stored in productionTime and shown on carTimeTitleBtn.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                productionTime = formatDate(date);
                carTimeTitleBtn.setText(productionTime);
            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.common_btn_shot_def))
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(-1)
                .setBgColor(-1)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[] {true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * Uses the default locale and time zone and builds a new formatter on each call; for example,
     * 8 March 2015 gives "2015-03-08".
     */
    private String formatDate(Date date){
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Indexes weightUnits with the picker's own selected position instead of the position
     * argument, shows the unit on its row, then closes the picker.
     */
    private AdapterView.OnItemClickListener weightSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            weightUnit = weightUnits[weightPicker.getSelectedPosition()];
            weightTitleBtn.setText(weightUnit);
            weightPicker.dismiss();
        }
    };

    /**
     * Same pattern for the emission standard; the value chosen here is what submitRelease sends as
     * "standard".
     */
    private AdapterView.OnItemClickListener emissionSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            emissionStandard = emissionStandards[emissionPicker.getSelectedPosition()];
            displacementBtn.setText(emissionStandard);
            emissionPicker.dismiss();
        }
    };

    /**
     * Each call marks exactly one of the four options as selected. Kinds "0" and "1" hide the
     * fuel, brand and power rows and temp8, while "2" and "3" show them. Any other rentType value
     * changes nothing, including typeName.
     */
    private void updateTypeViews() {
        if ("0".equals(rentType)) {
            typeName = "出租";
            fuelLayout.setVisibility(View.GONE);
            brandLayout.setVisibility(View.GONE);
            powerLayout.setVisibility(View.GONE);
            temp8.setVisibility(View.GONE);
            rentTitle.setBackgroundResource(R.drawable.sex_selected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            sellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        } else if ("1".equals(rentType)) {
            typeName = "求租";
            fuelLayout.setVisibility(View.GONE);
            brandLayout.setVisibility(View.GONE);
            powerLayout.setVisibility(View.GONE);
            temp8.setVisibility(View.GONE);
            rentTitle.setBackgroundResource(R.drawable.sex_unselected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_selected);
            sellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        } else if ("2".equals(rentType)) {
            typeName = "出售";
            fuelLayout.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.VISIBLE);
            powerLayout.setVisibility(View.VISIBLE);
            temp8.setVisibility(View.VISIBLE);
            rentTitle.setBackgroundResource(R.drawable.sex_unselected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            sellCheckBox.setBackgroundResource(R.drawable.sex_selected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        } else if ("3".equals(rentType)) {
            typeName = "求购";
            fuelLayout.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.VISIBLE);
            powerLayout.setVisibility(View.VISIBLE);
            temp8.setVisibility(View.VISIBLE);
            rentTitle.setBackgroundResource(R.drawable.sex_unselected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            sellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_selected);
        }
    }
}
