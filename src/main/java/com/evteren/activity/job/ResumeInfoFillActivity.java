/*
 * Collects one piece of free text and returns it to the screen that started this one. The page
 * title comes from the "title" extra. The commit button returns the typed text in a "content"
 * extra with RESULT_OK, or shows a toast when the field is empty. The back button finishes without
 * setting a result, so the caller receives Android's default RESULT_CANCELED.
 */
package com.evteren.activity.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.mine.customview.ShapeTextView;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.util.ToastUtils;

/**
 * 个人信息配置
 */
public class ResumeInfoFillActivity extends JzjBaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.commitBtn)
    ShapeTextView commitBtn;

    /**
     * Holds the "title" extra; it is null when the caller sends none, and it is only used for the
     * header text.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resume_info_fill_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        title = getIntent().getStringExtra("title");
        // A missing title is shown as an empty header instead of being passed to setText as null.
        topTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.commitBtn:
                // TextUtils.isEmpty only checks for zero length, so text made only of spaces is
                // accepted and returned as it is.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils.show(this, "请输入内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("content", contentEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
