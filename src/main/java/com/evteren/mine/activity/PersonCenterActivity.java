/*
 * Shows another user's profile page, picked by adverseUuid, and lets the viewer add that user as a
 * friend or chat with them. getLayoutId injects the route extras, initData asks the presenter for
 * the profile with both the viewer's uuid and adverseUuid, and the getUserInfo callback fills the
 * header, credit stars, three auth badges, the action button and three tabs. The action button's
 * text doubles as its state: "+添加好友" starts a chain of dialogs (points check, then greeting form)
 * ending in presenter.addFriend, while "发消息" opens a Rong IM private chat. Before a friend request
 * is sent, the peer's photo and display name are cached in SPUtil under a store keyed by
 * adverseUuid, and the chat title is read back from there.
 */
package com.evteren.mine.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.glide.GlideCircleTransform;
import com.evteren.mine.adapter.FragmentAdapter;
import com.evteren.mine.bean.request.AddFriendBody;
import com.evteren.mine.bean.request.PersonCenterBody;
import com.evteren.mine.bean.response.AddFriendBean;
import com.evteren.mine.bean.response.PersonCenterBean;
import com.evteren.mine.contract.PersonCenterContract;
import com.evteren.mine.fragment.PersonalActionFragment;
import com.evteren.mine.fragment.PersonalCommentsFragment;
import com.evteren.mine.fragment.PersonalReleaseFragment;
import com.evteren.mine.presenter.PersonCenterPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.willy.ratingbar.ScaleRatingBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the profile page; the presenter drives it through the PersonCenterContract.View
 * callbacks below.
 */
public class PersonCenterActivity extends BaseMVPActivity<PersonCenterPresenter> implements View.OnClickListener, PersonCenterContract.View {

    private ImageView imageView;
    private ScaleRatingBar ratingbar;
    private TextView tv_name;
    private LinearLayout ll_content;
    private TextView tv_title;
    private RelativeLayout rl_back;
    private TabLayout xtablayout;
    private ViewPager viewpage;
    private FragmentAdapter mFragmentAdapter;
    /**
     * mFragments and mTitles are parallel lists handed to FragmentAdapter, so index i of one must
     * match index i of the other.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private Button btn_add_friends;
    private TextView tv_report;

    private PersonalActionFragment personalActionFragment;
    private PersonalReleaseFragment personalReleaseFragment;
    private PersonalCommentsFragment personalCommentsFragment;

    /**
     * Filled from the Intent extra of the same name by the ARouter injection in getLayoutId.
     */
    @Autowired(name = "adverseUuid")
    String adverseUuid;
    /**
     * Read once when the activity object is constructed; empty string if no user is stored, so the
     * own-profile check in setButtonText only matches an equally empty adverseUuid.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");

    private ImageView iv_person_auth;
    private TextView tv_person_auth;
    private ImageView iv_trade_auth;
    private TextView tv_trade_auth;
    private ImageView iv_company_auth;
    private TextView tv_company_auth;
    /**
     * Both are null until getUserInfo runs; the add-friend dialog caches them for the chat screen.
     */
    private String username,headPic;

    @Override
    public int getLayoutId() {
        // Injection must happen before initData, which sends adverseUuid in the profile request;
        // without it the request and every fragment route would carry null.
        ARouter.getInstance().inject(this);
        return R.layout.activity_person;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("个人主页");
        rl_back.setOnClickListener(this);

        ll_content = findViewById(R.id.ll_content);
        tv_report = findViewById(R.id.tv_report);
        imageView = findViewById(R.id.iv_image);
        tv_name = findViewById(R.id.tv_name);
        ratingbar = findViewById(R.id.ratingbar);

        iv_person_auth = findViewById(R.id.iv_person_auth);
        tv_person_auth = findViewById(R.id.tv_person_auth);
        iv_trade_auth = findViewById(R.id.iv_trade_auth);
        tv_trade_auth = findViewById(R.id.tv_trade_auth);
        iv_company_auth = findViewById(R.id.iv_company_auth);
        tv_company_auth = findViewById(R.id.tv_company_auth);

        xtablayout = findViewById(R.id.tablayout);
        viewpage = findViewById(R.id.pager);
        btn_add_friends = findViewById(R.id.btn_add_friends);
        btn_add_friends.setOnClickListener(this);

        tv_report.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The profile is shown by getUserInfo, the View callback that takes a PersonCenterBean.
        presenter.getUserInfo(new PersonCenterBody(uuid, adverseUuid));
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    //添加好友提醒
    private void addfriendsDialog() {
        // Points are read once when the dialog is built, so a change while it is open is not seen;
        // 9 leads to the no-points dialog, 10 or more to the greeting form.
        int read = SPUtil.read("integral", "integral", 0);
        CustomDialog.build(this, R.layout.dialog_deduct_integral, (dialog, v) -> {
            TextView btn_cancle = v.findViewById(R.id.btn_cancle);
            TextView btn_ok = v.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(v1 -> {
                if (read < 10) {
                    noIntegralDialog();
                } else {
                    showAddFriendDialog();
                }
                // Dismissed after the next dialog is shown, so the flow moves straight from one
                // dialog to the next.
                dialog.doDismiss();
            });

            // setCancelable(false) below means these two buttons are the only way to close the
            // dialog.
            btn_cancle.setOnClickListener(v12 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    //没有积分提醒
    private void noIntegralDialog() {
        CustomDialog.build(this, R.layout.no_integral, (dialog, v) -> {
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);
            TextView tv_sure = v.findViewById(R.id.tv_sure);
            tv_sure.setOnClickListener(v1 -> {
                //跳转到积分界面
                ARouter.getInstance().build("/first/signactivity").navigation();
                dialog.doDismiss();
            });

            tv_cancel.setOnClickListener(v12 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    //添加好友弹框
    private void showAddFriendDialog() {
        String userName = SPUtil.read("username", "username", "");
        // Prefills the greeting with the viewer's own stored name; the user may edit it before
        // sending.
        String greet = "我是" + userName;
        CustomDialog.build(this, R.layout.custom_dialog_add_friend, (dialog, v) -> {
            EditText et_remark = v.findViewById(R.id.et_remark);
            EditText et_greet = v.findViewById(R.id.et_greet);
            TextView tv_sure = v.findViewById(R.id.tv_sure);
            TextView tv_cancel = v.findViewById(R.id.tv_cancel);

            et_greet.setText(greet);
            tv_sure.setOnClickListener(v1 -> {
                String s = et_greet.getText().toString();
                String s1 = et_remark.getText().toString();
                // Caches the peer's photo under a store named by adverseUuid; headPic comes from
                // the last getUserInfo call.
                SPUtil.write(adverseUuid, "photo", headPic);
                AddFriendBody addFriendBody = new AddFriendBody(uuid, adverseUuid,s);
                // A non-empty remark is both sent with the request and cached as the peer's
                // display name; otherwise the peer's nickname is cached. onClick reads this name
                // back as the chat title.
                if (!TextUtils.isEmpty(s1)) {
                    addFriendBody.setRemark(s1);
                    SPUtil.write(adverseUuid,"username",s1);
                } else {
                    SPUtil.write(adverseUuid,"username",username);
                }
                // The cache writes above happen before the request and are not undone if it fails.
                presenter.addFriend(addFriendBody);

                dialog.doDismiss();
            });

            tv_cancel.setOnClickListener(v12 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id across the back, action and report views.
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.btn_add_friends) {
            //添加好友
            String s = btn_add_friends.getText().toString();
            // These strings must match exactly what setButtonText and agree write, or the click
            // does nothing.
            if (s.equals("+添加好友")) {
                addfriendsDialog();
            } else if (s.equals("发消息")) {
                //好友设置的备注名称
                String sun = SPUtil.read(adverseUuid, "username", "");
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, adverseUuid, sun);
            }
        } else if (id == R.id.tv_report) {
            ARouter.getInstance().build("/mine/ReportActivity/").withString("adverseUuid", adverseUuid).navigation();
        }

    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void getUserInfo(PersonCenterBean data) {
        // The content block is shown only once profile data has arrived.
        ll_content.setVisibility(View.VISIBLE);
        username = data.getData().getBase().getNickName();
        headPic = data.getData().getBase().getHeadPic();
        tv_name.setText(username);
        Glide.with(this).load(headPic).apply(new RequestOptions().transform(new GlideCircleTransform())).into(imageView);

        setCredit(data);

        setAuthState(data);

        setButtonText(data.getData().getBase().getFriend_state());

        // Title order must match the fragment order added below: actions, releases, comments.
        mTitles.add("动态");
        mTitles.add("发布");
        mTitles.add("评价");

        // The null and contains checks stop the three fragments, and the adapter, from being
        // created or added twice if this callback runs more than once.
        if (personalActionFragment == null) {
            personalActionFragment = (PersonalActionFragment) ARouter.getInstance().build("/mine/PersonalActionFragment/")
                    .withString("adverseUuid", adverseUuid).navigation();
        }
        if (!mFragments.contains(personalActionFragment)) {
            mFragments.add(personalActionFragment);
        }

        if (personalReleaseFragment == null) {
            personalReleaseFragment = (PersonalReleaseFragment) ARouter.getInstance().build("/mine/PersonalReleaseFragment/")
                    .withString("adverseUuid", adverseUuid).navigation();
        }
        if (!mFragments.contains(personalReleaseFragment)) {
            mFragments.add(personalReleaseFragment);
        }

        if (personalCommentsFragment == null) {
            personalCommentsFragment = (PersonalCommentsFragment) ARouter.getInstance().build("/mine/PersonalCommentsFragment/")
                    .withString("adverseUuid", adverseUuid).navigation();
        }
        if (!mFragments.contains(personalCommentsFragment)) {
            mFragments.add(personalCommentsFragment);
        }

        if (mFragmentAdapter == null) {
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }

        viewpage.setAdapter(mFragmentAdapter);
        // With three titles the limit is 3, which keeps every tab's fragment alive when swiping
        // between them.
        viewpage.setOffscreenPageLimit(mTitles.size());
        xtablayout.setupWithViewPager(viewpage);
    }

    //设置认证状态
    private void setAuthState(PersonCenterBean data) {
        // Each check compares against CheckStatus.pass; any other status shows the fail icon with
        // grey text, a pass shows the success icon with white text.
        if (CheckStatus.pass.equals(data.getData().getBase().getIsPersonal())) {
            iv_person_auth.setImageResource(R.mipmap.auth_success);
            tv_person_auth.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            iv_person_auth.setImageResource(R.mipmap.auth_fail);
            tv_person_auth.setTextColor(Color.parseColor("#dedede"));
        }

        if (CheckStatus.pass.equals(data.getData().getBase().getIsTradenv())) {
            iv_trade_auth.setImageResource(R.mipmap.auth_success);
            tv_trade_auth.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            iv_trade_auth.setImageResource(R.mipmap.auth_fail);
            tv_trade_auth.setTextColor(Color.parseColor("#dedede"));
        }

        if (CheckStatus.pass.equals(data.getData().getBase().getIsCompany())) {
            iv_company_auth.setImageResource(R.mipmap.auth_success);
            tv_company_auth.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            iv_company_auth.setImageResource(R.mipmap.auth_fail);
            tv_company_auth.setTextColor(Color.parseColor("#dedede"));
        }
    }

    //信用星级
    private void setCredit(PersonCenterBean data) {
        // Every 10 credit points add half a star, capped at 5: 37 gives 1.5, 100 or more gives 5.
        // A negative credit matches no branch, so the bar keeps its previous rating.
        int credit = data.getData().getBase().getCredit();
        if (credit >= 0 && credit < 10) {
            ratingbar.setRating(0f);
        } else if (credit >= 10 && credit < 20) {
            ratingbar.setRating(0.5f);
        } else if (credit >= 20 && credit < 30) {
            ratingbar.setRating(1f);
        } else if (credit >= 30 && credit < 40) {
            ratingbar.setRating(1.5f);
        } else if (credit >= 40 && credit < 50) {
            ratingbar.setRating(2f);
        } else if (credit >= 50 && credit < 60) {
            ratingbar.setRating(2.5f);
        } else if (credit >= 60 && credit < 70) {
            ratingbar.setRating(3f);
        } else if (credit >= 70 && credit < 80) {
            ratingbar.setRating(3.5f);
        } else if (credit >= 80 && credit < 90) {
            ratingbar.setRating(4f);
        } else if (credit >= 90 && credit < 100) {
            ratingbar.setRating(4.5f);
        } else if (credit >= 100) {
            ratingbar.setRating(5f);
        }
    }

    //设置按钮文字
    private void setButtonText(String s) {
        // Friend state "1" means the two users are already friends, so the button offers chat
        // instead of a request.
        if (s.equals("1")) {
            btn_add_friends.setText("发消息");
        } else {
            btn_add_friends.setText("+添加好友");
        }
        // Viewing one's own profile hides the button, so a user cannot befriend or message
        // themselves.
        if(uuid.equals(adverseUuid)){
            btn_add_friends.setVisibility(View.GONE);
        }else{
            btn_add_friends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addFriend(AddFriendBean data) {

    }

    @Override
    public void agree(BaseResponse data) {
        // Switching the text makes the next click on the button open a chat instead of the
        // add-friend dialogs.
        ToastUitl.showShort(data.getMsg());
        btn_add_friends.setText("发消息");
    }
}
