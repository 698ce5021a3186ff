/*
 * Shows one red packet's details: sender avatar and name, a type label, the current user's amount,
 * claim progress and the list of claim records. getLayoutId injects id and redPackageStatus
 * through ARouter, and initData sends id to the presenter. The presenter answers through getData,
 * which fills a header view added to the records list. Clicks route through ARouter to a person's
 * profile, the wallet or the report page. The report button stays hidden until data arrives and is
 * removed when the sender is the stored current user.
 */
package com.example.interest.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.interest.R;
import com.example.interest.adapter.RobRedPackageDetailsAdapter;
import com.example.interest.bean.request.RobRedPackageDetailsRequest;
import com.example.interest.bean.response.RobRedPackageDetailsResponse;
import com.example.interest.contract.RobRedPackageDetailsContract;
import com.example.interest.presenter.RobRedPackageDetailsPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.RedpackCategory;
import com.evteren.library_base.bean.RedpackType;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.glide.GlideCircleTransform;

public class RobRedPackageDetailsActivity extends BaseMVPActivity<RobRedPackageDetailsPresenter> implements RobRedPackageDetailsContract.View, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_report;
    private RecyclerView recyclerview;
    private TextView tv_note;
    private View headerView;
    private LinearLayout ll_rob_or_all;
    private ImageView iv_user_icon;
    private TextView tv_send_red_package_name;
    private TextView tv_red_package_type;
    private TextView tv_red_package_all_money;
    private TextView tv_goto_my_wallet;
    private TextView tv_already_rob_num_and_money;
    private RobRedPackageDetailsAdapter adapter;
    private RobRedPackageDetailsResponse robRedpackageDetailsBean;
    /**
     * Filled from the "id" extra by the generated injector; it stays 0 when the extra is absent.
     */
    @Autowired
    long id;
    /**
     * Only the value 1 shows the claim counts, the note and the records header; any other value
     * hides the counts and the note.
     */
    @Autowired
    int redPackageStatus;


    @Override
    protected RobRedPackageDetailsPresenter createPresenter() {
        return new RobRedPackageDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        // Fills id and redPackageStatus from the intent. initData reads id, so it depends on this
        // injection having already run.
        ARouter.getInstance().inject(this);
        return R.layout.activity_rob_red_package_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.app_color_red_package).init();
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_report = (TextView) findViewById(R.id.tv_report);
        // INVISIBLE keeps its space in the layout; getData makes it visible or removes it once a
        // response is known.
        tv_report.setVisibility(View.INVISIBLE);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_note = (TextView) findViewById(R.id.tv_note);
        // The recycler's parent is passed only so layout params are resolved; attach is false
        // because the view is added to the adapter as a header below.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_rob_red_package_details, (ViewGroup) recyclerview.getParent(), false);
        ll_rob_or_all = headerView.findViewById(R.id.ll_rob_or_all);
        iv_user_icon = headerView.findViewById(R.id.iv_user_icon);
        tv_send_red_package_name = headerView.findViewById(R.id.tv_send_red_package_name);
        tv_red_package_type = headerView.findViewById(R.id.tv_red_package_type);
        tv_red_package_all_money = headerView.findViewById(R.id.tv_red_package_all_money);
        tv_goto_my_wallet = headerView.findViewById(R.id.tv_goto_my_wallet);
        tv_already_rob_num_and_money = headerView.findViewById(R.id.tv_already_rob_num_and_money);
        adapter = new RobRedPackageDetailsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        initListener();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        tv_goto_my_wallet.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        // Tapping a record's avatar opens that claimer's profile, passing their uuid as
        // "adverseUuid".
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            RobRedPackageDetailsResponse.RedpackRecordList ally = (RobRedPackageDetailsResponse.RedpackRecordList) adapter.getData().get(position);
            if (view.getId() == R.id.iv_image) {
                String uuid = ally.getUsers().getUuid();
                ARouter.getInstance().build("/mine/PersonCenter/")
                        .withString("adverseUuid", uuid)
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        RobRedPackageDetailsRequest request = new RobRedPackageDetailsRequest();
        request.setId(id);
        presenter.getData(request);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void getData(RobRedPackageDetailsResponse bean) {
        this.robRedpackageDetailsBean = bean;
        // A null response leaves the page in its initial state, with the report button still
        // invisible.
        if (robRedpackageDetailsBean != null) {
            tv_report.setVisibility(View.VISIBLE);
            String uuid = robRedpackageDetailsBean.getUsers().getUuid();
            // Compares the sender's uuid with the one stored under "userInfo". An empty default is
            // used when nothing is stored, and the button is hidden only when the uuids match.
            if (SPUtil.read("userInfo", "uuid", "").equals(uuid)) {
                tv_report.setVisibility(View.GONE);
            } else {
                tv_report.setVisibility(View.VISIBLE);
            }
            // The fee is divided by 100.0 before formatting, so 1234 is passed to
            // AppUtils.formatFloor as 12.34.
            tv_red_package_all_money.setText("" + AppUtils.formatFloor(robRedpackageDetailsBean.getCurrentUserTotalFee() / 100.0));
            Glide.with(this)
                    .load(robRedpackageDetailsBean.getUsers().getHeadPic())
                    .apply(new RequestOptions().transform(new GlideCircleTransform())
                            .placeholder(R.drawable.place_user_icon))
                    .into(iv_user_icon);

            // Picks one of three one-character labels: common category with random type, common
            // category with any other type, or any non-common category.
            if (RedpackCategory.common.equals(robRedpackageDetailsBean.getRedpackCategory())) {
                if (RedpackType.random.equals(robRedpackageDetailsBean.getRedpackType())) {
                    tv_red_package_type.setText("拼");
                } else {
                    tv_red_package_type.setText("普");
                }
            } else {
                tv_red_package_type.setText("广");
            }


            tv_send_red_package_name.setText(robRedpackageDetailsBean.getUsers().getNickName() + "的红包");
            if (redPackageStatus == 1) {
                if (YesOrNo.Y.equals(robRedpackageDetailsBean.getIsExpire())) {
                    // The text shows getLeftCount over getTotalCount and both fees divided by
                    // 100.0. For example, counts 3 and 5 with fees 600 and 1000 give "3/5" and
                    // pass 6.0 and 10.0 to formatFloor. The expired variant adds a leading notice
                    // and always hides the note.
                    tv_already_rob_num_and_money.setText("该红包已过期" + "," + "已领取" + robRedpackageDetailsBean.getLeftCount() + "/" + robRedpackageDetailsBean.getTotalCount() + "个, 共 " + AppUtils.formatFloor(robRedpackageDetailsBean.getLeftTotalFee() / 100.0) + "/" + AppUtils.formatFloor(robRedpackageDetailsBean.getTotalFee() / 100.0) + "元");
                    tv_note.setVisibility(View.GONE);
                } else {
                    tv_already_rob_num_and_money.setText("已领取" + robRedpackageDetailsBean.getLeftCount() + "/" + robRedpackageDetailsBean.getTotalCount() + "个, 共 " + AppUtils.formatFloor(robRedpackageDetailsBean.getLeftTotalFee() / 100.0) + "/" + AppUtils.formatFloor(robRedpackageDetailsBean.getTotalFee() / 100.0) + "元");
                    // The note shows only while getLeftCount is below getTotalCount; equal counts
                    // hide it.
                    if (robRedpackageDetailsBean.getLeftCount()<robRedpackageDetailsBean.getTotalCount()){
                        tv_note.setVisibility(View.VISIBLE);
                    }else {
                        tv_note.setVisibility(View.GONE);
                    }
                }
                // The records header section is shown only when at least one claim record exists.
                if (robRedpackageDetailsBean.getRedpackRecordList().size() > 0) {
                    ll_rob_or_all.setVisibility(View.VISIBLE);
                } else {
                    ll_rob_or_all.setVisibility(View.GONE);
                }
            } else {
                tv_already_rob_num_and_money.setVisibility(View.GONE);
                tv_note.setVisibility(View.GONE);
            }
            // The record list is set whatever the status, so claimers are listed even when the
            // counts are hidden.
            adapter.setNewData(robRedpackageDetailsBean.getRedpackRecordList());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Closes through AppManager, which finishes this activity.
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.iv_user_icon) {
            if (robRedpackageDetailsBean != null) {
                ARouter.getInstance().build("/mine/PersonCenter/")
                        .withString("adverseUuid", robRedpackageDetailsBean.getUsers().getUuid())
                        .navigation();
            }
        } else if (v.getId() == R.id.tv_goto_my_wallet) {
            ARouter.getInstance().build("/mine/mywalletactivity/").navigation();
        } else if (v.getId() == R.id.tv_report) {
            ARouter.getInstance().build("/mine/ReportActivity/")
                    .withString("adverseUuid", robRedpackageDetailsBean.getUsers().getUuid())
                    .navigation();
        }


    }
}
