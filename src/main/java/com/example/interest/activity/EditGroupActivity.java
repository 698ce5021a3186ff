/*
 * Shows one group's details and lets the current user leave it, or dissolve it if they created it.
 * initData reads the group id from the intent and the user's uuid from shared preferences, then
 * asks the presenter for the group. The presenter answers through getData, which fills the views
 * and sets duty. The action button stays inert until that callback has run. Pressing it sends
 * groupId, duty and uuid through outGroup, and the presenter's outGroup callback shows the server
 * message and closes the screen.
 */
package com.example.interest.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.interest.R;
import com.example.interest.bean.GroupBean;
import com.example.interest.contract.GroupDetailContract;
import com.example.interest.presenter.GroupDetailPresent;
import com.example.interest.requestbody.GroupBody;
import com.example.interest.requestbody.OutGroupBody;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CircleImageView;

public class EditGroupActivity extends BaseMVPActivity<GroupDetailPresent> implements GroupDetailContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlTvRight;
    protected CircleImageView ivPhoto;
    protected TextView tvName;
    protected TextView tvNum;
    protected TextView tvIntroduce;
    protected Button button;
    /**
     * Set only from the intent in initData, and reused unchanged by the leave or dissolve request.
     */
    private String groupId;
    private String uuid;
    /**
     * Null until getData runs, then "0" when the current user created the group and "1" otherwise;
     * it travels in the request so one call serves both dissolve and leave.
     */
    private String duty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_edit;
    }

    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("圈组详情");
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlTvRight = (RelativeLayout) findViewById(R.id.rl_tv_right);
        rlTvRight.setOnClickListener(this);
        ivPhoto = (CircleImageView) findViewById(R.id.iv_photo);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupId");
        uuid = SPUtil.read("userInfo", "uuid", "");
        GroupBody body = new GroupBody(groupId, uuid);
        presenter.getData(body);

    }

    @Override
    protected GroupDetailPresent createPresenter() {
        return new GroupDetailPresent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_tv_right) {

        } else if (v.getId() == R.id.button) {
            // A tap that arrives before the group details load is ignored, because the request
            // cannot be built without a duty.
            if (duty == null) {
                return;
            }
            OutGroupBody outGroupBody = new OutGroupBody(groupId, duty, uuid);
            presenter.outGroup(outGroupBody);
        }
    }

    @Override
    public void getData(GroupBean bean) {
        Glide.with(mContext).load(bean.getCover()).into(ivPhoto);
        tvName.setText(bean.getName());
        tvNum.setText(bean.getPeopleNum() + "人已加入");
        tvIntroduce.setText("圈组介绍:" + bean.getIntroduce());
        // Comparing the creator id with the stored uuid picks the mode: the creator gets the edit
        // entry and the dissolve label, and any other member gets only the leave label.
        if (bean.getCreateUserId().equals(uuid)) {
            rlTvRight.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
            button.setText("解散圈组");
            duty = "0";
        } else {
            rlTvRight.setVisibility(View.GONE);
            button.setText("退出圈组");
            duty = "1";
        }
    }

    @Override
    public void outGroup(BaseResponse response) {
        ToastUitl.showShort(response.getMsg());
        // Reports RESULT_OK to whichever activity started this one for a result, so it can react
        // to the membership change before this screen finishes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
