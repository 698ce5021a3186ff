/*
 * Serves as a menu for the payment password: back closes it, the update row opens
 * CheckPSDActivity, and the find row routes through ARouter to "/mine/CheckCodeActivity/" with a
 * "from" extra of "find".
 */
package com.evteren.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;

public class SetPSDActivity extends BaseActivity implements View.OnClickListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RelativeLayout rlUpdate;
    protected RelativeLayout rlFind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_psd;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("设置支付密码");
        rlUpdate = (RelativeLayout) findViewById(R.id.rl_update);
        rlUpdate.setOnClickListener(this);
        rlFind = (RelativeLayout) findViewById(R.id.rl_find);
        rlFind.setOnClickListener(this);
    }

    /**
     * Nothing to load; this screen only opens other screens.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.rl_update) {
            startActivity(new Intent(mContext, CheckPSDActivity.class));
        } else if (view.getId() == R.id.rl_find) {
            // Launched by ARouter path rather than by class, carrying from="find" as a string
            // extra.
            ARouter.getInstance().build("/mine/CheckCodeActivity/")
                    .withString("from", "find")
                    .navigation();
        }

    }

}
