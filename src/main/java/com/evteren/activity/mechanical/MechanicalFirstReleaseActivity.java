/*
 * Collects the first page of a machinery listing (trade type, machine type, emission standard,
 * production date, model text and description) and passes it on as one JSON string. onClick does
 * one of three things: it switches the trade-type selection, opens the emission or date picker, or
 * starts another screen for a result. onActivityResult stores the values those screens return. All
 * choices live in fields of the activity and are read only when submit runs. submit checks the
 * required values in a fixed order, packs them into a JSONObject and starts the final release
 * screen. This screen closes itself once that one reports success.
 */
package com.evteren.activity.mechanical;

import android.content.Intent;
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

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MechanicalFirstReleaseActivity extends JzjBaseActivity implements View.OnClickListener {
    /**
     * Every bound field stays null until ButterKnife.bind runs in onCreate, so none may be used
     * before that call.
     */
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.mechanicalTypeBtn)
    TextView mechanicalTypeBtn;
    @BindView(R.id.mechanicalTypeLayout)
    RelativeLayout mechanicalTypeLayout;
    @BindView(R.id.wantRentCheckBox)
    TextView wantRentCheckBox;
    @BindView(R.id.mechanicalSellCheckBox)
    TextView mechanicalSellCheckBox;
    @BindView(R.id.wantBuyCheckBox)
    TextView wantBuyCheckBox;
    @BindView(R.id.modelEdit)
    EditText modelEdit;
    @BindView(R.id.displacementBtn)
    TextView displacementBtn;
    @BindView(R.id.displacementLayout)
    RelativeLayout displacementLayout;
    @BindView(R.id.descriptionBtn)
    TextView descriptionBtn;
    @BindView(R.id.descriptionLayout)
    RelativeLayout descriptionLayout;
    @BindView(R.id.commitBtn)
    ShapeTextView commitBtn;
    @BindView(R.id.pareLayout)
    ScrollView pareLayout;
    @BindView(R.id.mechanicalTimeBtn)
    TextView mechanicalTimeBtn;
    @BindView(R.id.mechanicalTimeLayout)
    RelativeLayout mechanicalTimeLayout;
    @BindView(R.id.mechanicalRentCheckBox)
    TextView mechanicalRentCheckBox;
    @BindView(R.id.mechanicalRentLayout)
    LinearLayout mechanicalRentLayout;
    @BindView(R.id.wantRentLayout)
    LinearLayout wantRentLayout;
    @BindView(R.id.mechanicalSellLayout)
    LinearLayout mechanicalSellLayout;
    @BindView(R.id.wantBuyLayout)
    LinearLayout wantBuyLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * Created on the first tap of the emission row and reused for later taps.
     */
    private OptionPicker displacementPopup;
    private CompositeDisposable disposables;
    /**
     * tradeType and tradeTypeCode must stay paired. Codes "0" to "3" match the four labels in the
     * order of the trailing comment, and updateTradeTypeViews derives the label from the code.
     */
    private String tradeType = "出租";//出租 、求租、出售、求购
    private String tradeTypeCode = "0";
    /**
     * Both start null, and TextUtils.isEmpty treats null as empty, so submit rejects them until a
     * child screen or the date picker sets them.
     */
    private String description, productionTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mechanical_first_release_layout);
        // Binding must come before initViews, because every listener registration there
        // dereferences a bound view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        disposables = new CompositeDisposable();

        commitBtn.setOnClickListener(this);
        displacementLayout.setOnClickListener(this);
        mechanicalTimeLayout.setOnClickListener(this);

        mechanicalTypeLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);

        mechanicalRentLayout.setOnClickListener(this);
        wantRentLayout.setOnClickListener(this);

        mechanicalSellLayout.setOnClickListener(this);
        wantBuyLayout.setOnClickListener(this);

        backBtn.setOnClickListener(this);
        topTitle.setText("机械发布");

        // Paints the default state: with code "0" the rent-out box gets the selected background
        // and the other three get the unselected one.
        updateTradeTypeViews();

        modelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only warns and never shortens the text, so the toast appears after
                // every edit that leaves 30 or more characters in the field.
                if (!TextUtils.isEmpty(modelEdit.getText().toString()) && modelEdit.getText().toString().length() >= 30) {
                    ToastUtils.show(MechanicalFirstReleaseActivity.this, "最多输入30个字");
                }
            }
        });

    }

    /**
     * The order matters: the picker lists these entries, and the item listener maps the picker's
     * selected index back into this array.
     */
    private String[] displacementOptions = new String[]{"零排放", "国Ⅲ及其以下", "国Ⅳ", "国Ⅴ", "国Ⅵ"};

    /**
     * The emission standard is optional, because submit never checks it, so "standard" is sent as
     * an empty string when nothing was picked.
     */
    private String displacement = "";
    /**
     * Set only from the type search result; an empty value blocks submit.
     */
    private String machineName = "";

    /**
     * Derives the label from tradeTypeCode and repaints the four boxes so that exactly one shows
     * the selected background. For example, code "2" selects mechanicalSellCheckBox. A code
     * outside "0" to "3" changes nothing.
     */
    private void updateTradeTypeViews() {
        if ("0".equals(tradeTypeCode)) {
            tradeType = "出租";
            mechanicalRentCheckBox.setBackgroundResource(R.drawable.sex_selected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            mechanicalSellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        } else if ("1".equals(tradeTypeCode)) {
            tradeType = "求租";
            mechanicalRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_selected);
            mechanicalSellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        } else if ("2".equals(tradeTypeCode)) {
            tradeType = "出售";
            mechanicalRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            mechanicalSellCheckBox.setBackgroundResource(R.drawable.sex_selected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_unselected);
        } else if ("3".equals(tradeTypeCode)) {
            tradeType = "求购";
            mechanicalRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantRentCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            mechanicalSellCheckBox.setBackgroundResource(R.drawable.sex_unselected);
            wantBuyCheckBox.setBackgroundResource(R.drawable.sex_selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from ids not listed below do nothing.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.mechanicalTypeLayout: {
                Intent intent = new Intent(MechanicalFirstReleaseActivity.this, HomeSearchActivity.class);
                // Request 10001 returns the chosen type in the "OfferName" extra, which
                // onActivityResult reads.
                intent.putExtra("obj", "3");
                intent.putExtra("release", "release");
                startActivityForResult(intent, 10001);
                break;
            }
            // Each trade-type row sets label and code together, then repaints. For example,
            // tapping wantRentLayout gives code "1" with only wantRentCheckBox selected.
            case R.id.mechanicalRentLayout:
                tradeType = "出租";
                tradeTypeCode = "0";
                updateTradeTypeViews();
                break;
            case R.id.wantRentLayout:
                tradeType = "求租";
                tradeTypeCode = "1";
                updateTradeTypeViews();
                break;
            case R.id.mechanicalSellLayout:
                tradeType = "出售";
                tradeTypeCode = "2";
                updateTradeTypeViews();
                break;
            case R.id.wantBuyLayout:
                tradeType = "求购";
                tradeTypeCode = "3";
                updateTradeTypeViews();
                break;
            case R.id.displacementLayout:
                if (displacementPopup == null) {
                    displacementPopup = new OptionPicker(MechanicalFirstReleaseActivity.this, "",
                            displacementOptions, displacementItemListener, pareLayout);
                }
                // The picker is anchored to the scroll view that wraps the whole form.
                displacementPopup.show(pareLayout);
                break;
            case R.id.descriptionLayout: {
                // Request 10002 returns the entered text in the "dataContent" extra.
                Intent intent = new Intent(MechanicalFirstReleaseActivity.this, EditTextDataActivity.class);
                intent.putExtra("title", "机械描述");
                intent.putExtra("hint", "请描述您的机械");
                startActivityForResult(intent, 10002);
                break;
            }
            case R.id.mechanicalTimeLayout:
                showTimePicker();
                break;
            case R.id.commitBtn:
                submit();
                break;

        }
    }


    /**
     * 校验填写内容并进入下一步发布
     */
    private void submit() {
        // The checks run in the order description, machine type, production date, model. The first
        // missing value shows its toast and returns, so one tap shows at most one message.
        if (TextUtils.isEmpty(description)) {
            ToastUtils.show(MechanicalFirstReleaseActivity.this, "请填写描述");
            return;
        }
        if (TextUtils.isEmpty(machineName)) {
            ToastUtils.show(MechanicalFirstReleaseActivity.this, "请选择机械类型");
            return;
        }
        if (TextUtils.isEmpty(productionTime)) {
            ToastUtils.show(MechanicalFirstReleaseActivity.this, "请选择出厂时间");
            return;
        }
        if (TextUtils.isEmpty(modelEdit.getText().toString())) {
            ToastUtils.show(MechanicalFirstReleaseActivity.this, "请填写吨位/型号");
            return;
        }

        // A JSONException while building the object is only printed, and the next screen is then
        // not started.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("describe", description);
            jsonObject.put("machineName", machineName);
            jsonObject.put("tradeType", tradeType);
            jsonObject.put("type", tradeTypeCode);// 0 - 出租，1 - 求租，2 - 出售，3 - 求购
            jsonObject.put("standard", displacement);
            jsonObject.put("productionTime", productionTime);
            jsonObject.put("model", modelEdit.getText().toString());
            Intent intent = new Intent(MechanicalFirstReleaseActivity.this, MechanicalFinalReleaseActivity.class);
            // The payload travels as the string extra "data". Request code 10003 lets
            // onActivityResult close this screen when the final step succeeds.
            intent.putExtra("data", jsonObject.toString());
            startActivityForResult(intent, 10003);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialised with the instance, before onCreate, so it already exists when onClick first
     * hands it to the OptionPicker constructor.
     */
    private AdapterView.OnItemClickListener displacementItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the index from the picker rather than from the position argument. An index of
            // 2 yields the third entry of displacementOptions.
            displacement = displacementOptions[displacementPopup.getSelectedPosition()];
            displacementBtn.setText(displacement);
            displacementPopup.dismiss();
        }
    };


    /**
     * 显示出厂时间选择器（年、月、日）
     */
    private void showTimePicker() {
        // Starts as the current moment, so the wheels open on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here and 12 - 1 below name the first and last month
        // of the year; the two calendars bound the selectable range.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 12 - 1, 1);
        String cancelStr = "取消";
        String submitStr = "确定";
        int textSize = 20;
        String moreStr = "";
        // Only this callback writes productionTime, so cancelling keeps the previous value and
        // label.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                productionTime = formatDate(date);
                mechanicalTimeBtn.setText(productionTime);
            }
        })
                .setCancelText(cancelStr)
                .setSubmitText(submitStr)
                .setTitleSize(textSize)
                .setTitleText(moreStr)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.common_btn_shot_def))
                .setCancelColor(0xFF000000)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})// [年, 月, 日, 时, 分, 秒]
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()
                .show();
    }

    private String formatDate(Date date) {
        // The pattern zero-pads month and day, so month 3, day 5 formats as yyyy-03-05. A new
        // formatter on each call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        return formater.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as leaving a child screen with back, are ignored and
        // earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // An empty or missing extra clears machineName and restores the placeholder, so
                // submit rejects again.
                machineName = data.getStringExtra("OfferName");
                if (TextUtils.isEmpty(machineName)) {
                    mechanicalTypeBtn.setText("请选择");
                } else {
                    mechanicalTypeBtn.setText(machineName);
                }
            } else if (requestCode == 10002) {
                // The label shows only whether a description exists, not the text itself.
                description = data.getStringExtra("dataContent");
                if (TextUtils.isEmpty(description)) {
                    descriptionBtn.setText("请填写");
                } else {
                    descriptionBtn.setText("已填写");
                }
            } else if (requestCode == 10003) {
                // Closes once the final step succeeds, so going back does not return to the filled
                // first page.
                finish();
            }
        }
    }
}
