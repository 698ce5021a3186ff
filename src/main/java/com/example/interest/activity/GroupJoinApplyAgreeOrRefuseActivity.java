/*
 * Reviews one application to join a group, identified by the injected id. initData requests the
 * application with that id, and the presenter answers through getData. getData stores the
 * response, reveals the content, fills in the group name, applicant nickname and avatar, and
 * chooses between the agree/refuse buttons and the already-handled label. Agreeing sends only the
 * id, while refusing also needs the group id from the loaded response. The success callbacks show
 * a toast and close the screen through AppManager.
 */
package com.example.interest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.interest.R;
import com.example.interest.bean.request.GroupJoinApplyAgreeOrRefuseRequest;
import com.example.interest.bean.response.GroupJoinApplyAgreeOrRefuseResponse;
import com.example.interest.contract.GroupJoinApplyAgreeOrRefuseContarct;
import com.example.interest.presenter.GroupJoinApplyAgreeOrRefusePresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.glide.GlideCircleTransform;

public class GroupJoinApplyAgreeOrRefuseActivity extends BaseMVPActivity<GroupJoinApplyAgreeOrRefusePresenter> implements GroupJoinApplyAgreeOrRefuseContarct.View, View.OnClickListener {

    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_content;
    private ImageView iv_image;
    private TextView tv_username;
    private TextView tv_group_name;
    private LinearLayout ll_no_agree;
    private TextView tv_refuse;
    private TextView tv_agree;
    private TextView tv_already_check;

    // injected from the "id" intent extra
    int id;

    /**
     * Kept from getData so a later refuse tap can read the group id.
     */
    private GroupJoinApplyAgreeOrRefuseResponse resultBean;

    @Override
    protected GroupJoinApplyAgreeOrRefusePresenter createPresenter() {
        return new GroupJoinApplyAgreeOrRefusePresenter();
    }

    @Override
    public int getLayoutId() {
        // The id has to be filled before initData and the click handlers build requests from it;
        // injecting here sets it whenever the layout id is asked for.
        ARouter.getInstance().inject(this);
        return R.layout.activity_apply_group_check;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_content = findViewById(R.id.ll_content);
        iv_image = findViewById(R.id.iv_image);
        tv_username = findViewById(R.id.tv_username);
        tv_group_name = findViewById(R.id.tv_group_name);
        ll_no_agree = findViewById(R.id.ll_no_agree);
        tv_agree = findViewById(R.id.tv_agree);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_already_check = findViewById(R.id.tv_already_check);

        tv_title.setText("圈组加入审核");
        rl_back.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        GroupJoinApplyAgreeOrRefuseRequest request = new GroupJoinApplyAgreeOrRefuseRequest();
        request.setId(id);
        presenter.getData(request);
    }


    @Override
    public void getData(GroupJoinApplyAgreeOrRefuseResponse resultBean) {
        // A null response leaves the content area in its layout's initial state and resultBean
        // unset, so refuse stays inert.
        if (resultBean != null) {
            this.resultBean = resultBean;
            ll_content.setVisibility(View.VISIBLE);
            if (resultBean.getGroup() != null) {
                tv_group_name.setText(resultBean.getGroup().getGroupName());
            }
            if (resultBean.getUser() != null) {
                tv_username.setText(resultBean.getUser().getNickName());
                // The placeholder shows until the avatar loads, and GlideCircleTransform crops the
                // loaded image to a circle.
                Glide.with(this).load(resultBean.getUser().getHeadPic()).apply(new RequestOptions().placeholder(R.drawable.place_user_icon).transform(new GlideCircleTransform())).into(iv_image);
            }

            // The constant sits on the left, so a null isJoin goes to the already-handled branch
            // instead of failing. Traced: isJoin N with isReject Y gives the label, isJoin N with
            // any other isReject shows the buttons, and any isJoin other than N gives the label.
            if (YesOrNo.N.equals(resultBean.getIsJoin())) {
                //对方未加入
                if (YesOrNo.Y.equals(resultBean.getIsReject())) {
                    //该条申请拒绝
                    ll_no_agree.setVisibility(View.GONE);
                    tv_already_check.setVisibility(View.VISIBLE);
                } else {
                    //未回复
                    ll_no_agree.setVisibility(View.VISIBLE);
                    tv_already_check.setVisibility(View.GONE);
                }
            } else {
                //对方已加入
                ll_no_agree.setVisibility(View.GONE);
                tv_already_check.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void applyAgree(Boolean success) {
        // A null or false result keeps the screen open with no message, so the reviewer can try
        // again.
        if (success != null) {
            if (success) {
                ToastUitl.showShort("已同意");
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }


    @Override
    public void applyRefuse(Boolean success) {
        if (success != null) {
            if (success) {
                ToastUitl.showShort("已驳回");
                AppManager.getAppManager().finishActivity(this);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);

        } else if (i == R.id.tv_agree) {
            // Agreeing needs only the application id, so it works even before getData has stored a
            // response.
            GroupJoinApplyAgreeOrRefuseRequest request = new GroupJoinApplyAgreeOrRefuseRequest();
            request.setId(id);
            presenter.applyAgree(request);

        } else if (i == R.id.tv_refuse) {
            // Refusing also sends the group id, so it is ignored until a response containing a
            // group has been loaded.
            if (resultBean != null) {
                if (resultBean.getGroup() != null) {
                    GroupJoinApplyAgreeOrRefuseRequest request = new GroupJoinApplyAgreeOrRefuseRequest();
                    request.setId(id);
                    request.setGroupId(resultBean.getGroup().getId());
                    presenter.applyRefuse(request);
                }

            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
