/*
 * Shows a titled text screen whose title and body come from the starting intent's "title" and
 * "data" string extras; the back button closes it.
 */
package com.evteren.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;

public class ProtocolActivity extends JzjBaseActivity implements View.OnClickListener {
    /**
     * 字符串
     */
    @BindView(com.google.android.material.R.id.content)
    TextView content;
    /**
     * 返回
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_layout);
        ButterKnife.bind(this);
        loadIntentData();
    }

    private void loadIntentData() {
        backBtn.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra gives null, which TextView shows as empty text.
        String data = intent.getStringExtra("data");
        String title = intent.getStringExtra("title");
        content.setText(data);
        topTitle.setText(title);
    }


    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
