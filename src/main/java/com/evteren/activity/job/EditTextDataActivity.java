/*
 * Lets the user type one block of text and returns it to the screen that launched it. The
 * launching intent may carry a "title" extra, shown on the title button, and a "hint" extra, shown
 * as the field's hint. Tapping save returns the field's text under "dataContent" with RESULT_OK. A
 * text watcher warns once the text reaches 200 characters but does not shorten it.
 */
package com.evteren.activity.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.util.ToastUtils;

public class EditTextDataActivity extends JzjBaseActivity implements View.OnClickListener {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.okBtn)
    TextView okBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.titleBtn)
    TextView titleBtn;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_text_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        // The "title" extra is read here into nick and applied only after the save label is set;
        // an empty or absent extra leaves the layout's own title text.
        titleBtn.setOnClickListener(this); String nick = getIntent().getStringExtra("title");
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)){
            contentEdit.setHint(hint);
        }
        okBtn.setText("保存");
        if (!TextUtils.isEmpty(nick)) titleBtn.setText(nick);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher rereads the field instead of using s; while the length stays at 200
                // or more, every further edit shows the toast again.
                if(!TextUtils.isEmpty(contentEdit.getText().toString())){
                    if (contentEdit.getText().toString().length() >= 200){
                        ToastUtils.show(EditTextDataActivity.this,"最多输入200个字");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
            // receives no "dataContent".
            case R.id.backBtn:
                finish();
                break;
            case R.id.okBtn:
                Intent intent = new Intent();
                // The text is sent even when empty, so the caller may receive an empty string.
                intent.putExtra("dataContent",contentEdit.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
