/*
 * Edits a block of text for a group and returns it to the caller as the "text" extra with
 * RESULT_OK. initData picks the title, hint and character limit from the "from" extra and preloads
 * the "content" extra. The text watcher keeps the counter in tvNum current, and the right-hand
 * button hands the result back.
 */
package com.example.interest.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.interest.R;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.KeyBordUtil;
import com.evteren.library_base.util.ToastUitl;

public class InputTextActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected EditText etInput;
    protected TextView tvNum;
    private String from;
    private int num;//限制多少字
    private String title;
    private String hint;
    private String inputText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_text;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        tvRight.setTextColor(getResources().getColor(R.color.text_0083ff));
        etInput = findViewById(R.id.et_input);
        tvNum = findViewById(R.id.tv_num);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the length reaches num, for example at 200 of 200; the watcher
                // itself never changes the text.
                if (!TextUtils.isEmpty(etInput.getText().toString()) && etInput.getText().toString().length() >= num) {
                    ToastUitl.showShort("最多输入" + num + "个字");
                }
                int length = etInput.getText().length();
                tvNum.setText(length + "/" + num);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void initData() {
        // Both recognised sources set a 200-character limit before the counter text below is
        // written.
        from = getIntent().getStringExtra("from");
        if (from.equals("圈组介绍")) {
            title = "圈组介绍编辑";
            hint = "请输入圈组介绍";
            num = 200;
        }
        if (from.equals("圈组公告")) {
            title = "圈组公告编辑";
            hint = "请输入圈组公告";
            num = 200;
        }
        tvTitle.setText(title);
        etInput.setHint(hint);
        tvNum.setText("0/" + num);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            // setText fires afterTextChanged, so preloaded content updates the counter at once.
            etInput.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_tv_right) {
            KeyBordUtil.hideSoftKeyboard(etInput);
            inputText = etInput.getText().toString();
            // Empty text is refused only for the introduction. For the announcement, an empty
            // string is returned as a valid result.
            if (TextUtils.isEmpty(inputText) && from.equals("圈组介绍")) {
                ToastUitl.showShort("请输入圈组介绍");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("text", inputText);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
