/*
 * Form for one work-experience entry. Company, post, qualification, job and project description
 * are typed in. Four year-month values (entry, leave, project start, project end) are picked from
 * a wheel dialog. Each pick writes both a String field that submit checks and the TextView the
 * user sees. If the intent carries a WorkExperienceBean under "bean", its text fields prefill the
 * edits, but the four dates are not prefilled and must be picked again. submit validates the form,
 * packs it into a JSON string and returns it with the pass-through ids as the activity result.
 */
package com.evteren.activity.job;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.WorkExperienceBean;
import com.evteren.util.DialogUtils;
import com.evteren.util.ToastUtils;
import com.evteren.util.ClickUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JobManagementActivity extends JzjBaseActivity implements View.OnClickListener {
    @BindView(R.id.entryTime)
    TextView entryTime;
    @BindView(R.id.leaveTime)
    TextView leaveTime;
    @BindView(R.id.okBtn)
    TextView okBtn;
    /**
     * Each of these four date strings is in "yyyy-MM" form, set only by the picker, and null until
     * the user picks that date.
     */
    private String entryDate;
    private String leaveDate;
    private String projectStartDate;
    private String projectEndDate;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.projectStartTime)
    TextView projectStartTime;
    @BindView(R.id.projectEndTime)
    TextView projectEndTime;
    @BindView(R.id.projectEdit)
    EditText projectEdit;
    /**
     * leftId, rightId and jobPosition are read from the intent and sent back unchanged in the
     * result so the caller can tell which entry this was.
     */
    private String leftId;
    private String rightId;
    private WorkExperienceBean workExperience;
    /**
     * Stays -1 for a new entry; it is replaced by the intent's "position" only when a bean was
     * passed in.
     */
    private int position = -1;
    @BindView(R.id.workEdit)
    EditText workEdit;
    @BindView(R.id.companyName)
    EditText companyName;
    @BindView(R.id.officeName)
    EditText officeName;
    @BindView(R.id.qualificationEdit)
    EditText qualificationEdit;
    private String jobPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_management_layout);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        leftId = getIntent().getStringExtra("leftId");
        rightId = getIntent().getStringExtra("rightId");
        jobPosition = getIntent().getStringExtra("jobPosition");
        okBtn.setText("保存");
        topTitle.setText("个人简介");
        leaveTime.setOnClickListener(this);
        entryTime.setOnClickListener(this);
        projectStartTime.setOnClickListener(this);
        projectEndTime.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        // A null bean means a new entry: the edits stay blank and position stays -1.
        workExperience = getIntent().getParcelableExtra("bean");
        if (workExperience != null) {
            position = getIntent().getIntExtra("position", -1);
            // Each ternary turns a null or empty bean value into "" before it reaches setText.
            companyName.setText(TextUtils.isEmpty(workExperience.getCompany_name()) ? "" : workExperience.getCompany_name());
            officeName.setText(TextUtils.isEmpty(workExperience.getPost()) ? "" : workExperience.getPost());
            qualificationEdit.setText(TextUtils.isEmpty(workExperience.getQualification()) ? "" : workExperience.getQualification());
            workEdit.setText(TextUtils.isEmpty(workExperience.getJob()) ? "" : workExperience.getJob());
            projectEdit.setText(TextUtils.isEmpty(workExperience.getItems_describe()) ? "" : workExperience.getItems_describe());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                submit();
                break;
            case R.id.entryTime:
                // Each picker tap is ignored if it comes too soon after the last click, so one
                // double tap cannot open two dialogs.
                if (ClickUtils.isFastClick()) return;
                DialogUtils.hideKeyboard(entryTime);
                // The type codes are 0 entry, 1 leave, 2 project start, 3 project end;
                // onTimeSelect maps them back to the matching field and view.
                showTimePicker(0);
                break;
            case R.id.leaveTime:
                if (ClickUtils.isFastClick()) return;
                DialogUtils.hideKeyboard(leaveTime);
                showTimePicker(1);
                break;
            case R.id.projectStartTime:
                if (ClickUtils.isFastClick()) return;
                DialogUtils.hideKeyboard(entryTime);
                showTimePicker(2);
                break;
            case R.id.projectEndTime:
                if (ClickUtils.isFastClick()) return;
                DialogUtils.hideKeyboard(entryTime);
                showTimePicker(3);
                break;
        }
    }

    private void submit() {
        // Checks run in order and only the first missing item is toasted; job, qualification and
        // project description are optional and may be sent as empty strings.
        if (TextUtils.isEmpty(companyName.getText().toString())) {
            ToastUtils.show(this, "请输入公司名称");
        } else if (TextUtils.isEmpty(officeName.getText().toString())) {
            ToastUtils.show(this, "职位");
        } else if (TextUtils.isEmpty(entryDate)) {
            ToastUtils.show(this, "请选择入职时间");
        } else if (TextUtils.isEmpty(leaveDate)) {
            ToastUtils.show(this, "请选择离职时间");
        } else if (TextUtils.isEmpty(projectStartDate)) {
            ToastUtils.show(this, "请选择项目开始时间");
        } else if (TextUtils.isEmpty(projectEndDate)) {
            ToastUtils.show(this, "请选择项目结束时间");
        } else {
            // The JSON keys here are the names the caller reads back from "jobContent".
            JSONObject obj = new JSONObject();
            try {
                obj.put("company_name", companyName.getText().toString());
                obj.put("post", officeName.getText().toString());
                obj.put("entry_time", entryDate);
                obj.put("dimission_time", leaveDate);
                obj.put("begin_time", projectStartDate);
                obj.put("end_time", projectEndDate);
                obj.put("job", workEdit.getText().toString());
                obj.put("qualification", qualificationEdit.getText().toString());
                obj.put("items_describe", projectEdit.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("jobContent", obj.toString());
                intent.putExtra("leftId",leftId);
                intent.putExtra("rightId",rightId);
                intent.putExtra("jobPosition",jobPosition);
                // Because position is only changed when a bean exists, both branches send the same
                // value; -1 marks a new entry.
                if (workExperience != null){
                    intent.putExtra("position",position);
                }else {
                    intent.putExtra("position",-1);
                }
                setResult(RESULT_OK, intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示时间
     */
    private void showTimePicker(final int type) {
        // The wheel opens at the current time, within a range from 1 January 1960 to 1 December
        // 2050; Calendar months count from 0, so 11 is December.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 1);

        // The dialog shows only the year and month wheels, scrolls cyclically, and cannot be
        // dismissed by tapping outside; the picked Date is formatted before being stored.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String times = formatDate(date);
                if (type == 0) {
                    entryDate = times;
                    entryTime.setText(times);
                } else if (type == 1) {
                    leaveTime.setText(times);
                    leaveDate = times;
                }else if (type == 2){
                    projectStartDate = times;
                    projectStartTime.setText(times);
                }else if (type == 3){
                    projectEndDate = times;
                    projectEndTime.setText(times);
                }
            }
        }).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.common_btn_shot_def))
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()
                .show();

    }

    private String formatDate(Date date) {
        // The pattern gives a four-digit year, a dash and a two-digit month, so the third month is
        // written as "03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

}
