/*
 * Shows a fixed about screen: onCreate sets the layout, binds the three views, then fills in a
 * fixed title and description and makes the back button close the screen. The binding has to run
 * after setContentView because it looks the views up in the window's content.
 */
package com.evteren.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;

public class AboutActivity extends JzjBaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.aboutContent)
    TextView aboutContent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        // Fills backBtn, topTitle and aboutContent, which are null before this line, so initViews
        // must come after it.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        topTitle.setText("捷友联");
        backBtn.setOnClickListener(this);
        aboutContent.setText("捷友联APP是由示例企业打造的一个同城建筑行业信息整合平台，捷友联集机械设备租赁、工程车辆租赁、工程人员招聘、建筑材料买卖、二手建材交易、二手机械车辆买卖，工地突击队等功能于一体，并向客户提供行业政策、行业动态等丰富的行业信息。真正意义上实现建筑工程行业闲置资源免费共享，同城、免费、真实、高效。");
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
