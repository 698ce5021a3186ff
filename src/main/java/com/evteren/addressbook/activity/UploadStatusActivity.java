/*
 * Shows the review state of a submitted case from the intent's "status" extra. "apply" shows the
 * in-review image and hides the reason and the retry button. "refuse" shows the rejected image,
 * the optional "reason" extra and a retry button that reopens UploadCaseActivity and closes this
 * screen.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evteren.library_base.base.BaseActivity;
import com.evteren.twomodule.R;

public class UploadStatusActivity extends BaseActivity implements View.OnClickListener{
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivImage;
    protected TextView tvStatus;
    protected TextView tvResaon;
    protected Button btnReload;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_status;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("公司案例");
        ivImage = findViewById(R.id.iv_image);
        tvStatus = findViewById(R.id.tv_status);
        tvResaon = findViewById(R.id.tv_resaon);
        btnReload = findViewById(R.id.btn_reload);
        btnReload.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String status = getIntent().getStringExtra("status");  //apply :审核中  refuse:拒绝
        // Any value other than "apply" or "refuse" leaves the layout's defaults in place.
        if (status.equals("apply")){
            ivImage.setImageResource(R.mipmap.icon_checking);
            tvStatus.setText("内容审核中");
            tvResaon.setVisibility(View.GONE);
            btnReload.setVisibility(View.GONE);
        }else if (status.equals("refuse")){
            ivImage.setImageResource(R.mipmap.icon_check_no);
            tvStatus.setText("内容审核未通过");
            String reason = getIntent().getStringExtra("reason");   //拒绝原因
            // An empty reason leaves the view's layout text unchanged, but the view is still made
            // visible.
            if (!TextUtils.isEmpty(reason)){
                tvResaon.setText(reason);
            }
            tvResaon.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back){
            finish();
        }else if (view.getId() == R.id.btn_reload){
            // Finishing here keeps back navigation from returning to the outdated status after a
            // new upload.
            startActivity(new Intent(UploadStatusActivity.this, UploadCaseActivity.class));
            finish();
        }
    }
}
