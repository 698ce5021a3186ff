/*
 * Shows one interest group: a header with cover, avatar, name, member count, intro and a grid of
 * red packets, above a paged list of posts that supports pull-to-refresh, load-more, likes,
 * deletion and opening post details. Requests go through GroupDetailsPresenter, and results come
 * back through the contract callbacks getTopData, getRedPackageList, getList and the rest. When
 * the first page of posts arrives, the activity checks whether the group notice has been read and
 * shows it if it has not. After that it may open a dialog for the first entry of the reversed red
 * packet list. Fields such as currentPosition, pageIndex, isRefresh and redpackageRefresh carry
 * state from a user action to its later callback. Advert red packets run a five-second countdown
 * before the grab request is sent.
 */
package com.example.interest.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.interest.R;
import com.example.interest.adapter.GroupAdapter;
import com.example.interest.adapter.GroupDetailsTopRedPackageAdapter;
import com.example.interest.bean.GroupDetailsRedPackageRefreshEvent;
import com.example.interest.bean.GroupDynamicDetailsSendEvent;
import com.example.interest.bean.request.GroupDetailsListDataRequest;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.bean.request.GroupDetailsNoticeIsReadRequest;
import com.example.interest.bean.request.GroupDetailsTopDataRequest;
import com.example.interest.bean.request.GroupDetailsTopRedPackageDataRequest;
import com.example.interest.bean.request.RobRedpackageRequest;
import com.example.interest.bean.response.GroupDetailsListDataResponse;
import com.example.interest.bean.response.GroupDetailsTopDataResponse;
import com.example.interest.bean.response.GroupDetailsTopRedPackageDataResponse;
import com.example.interest.contract.GroupDetailsContract;
import com.example.interest.presenter.GroupDetailsPresenter;
import com.example.interest.requestbody.DelGroupBody;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.RedpackCategory;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.glide.GlideCircleTransform;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈组
 */
public class GroupActivity extends BaseMVPActivity<GroupDetailsPresenter> implements GroupDetailsContract.View, View.OnClickListener {

    /**
     * Filled from the "groupId" intent extra by ARouter's inject in initView. It is the group key
     * for the top, red packet and post list requests, and it is passed on to the detail, publish
     * and settings screens.
     */
    long groupId;

    private RecyclerView recyclerview;
    private SwipeRefreshLayout smartRefresh;
    private ImageView ivBack, iv_setting;

    private GroupAdapter mAdapter;
    private View headView, notDataView;

    private ImageView iv_top_bg, ivPhoto;
    private TextView tvName;
    private TextView tvNum;
    private RelativeLayout ll_group_top_bg;
    /**
     * Scroll distance in pixels at which the title bar switches from transparent with white icons
     * to white with black icons. It is set once in initView.
     */
    private int bannerHeight;
    private String headImg;
    private RelativeLayout rl_top_title;
    private Button btnPublic;//发布动态按钮
    private String groupName;
    private RecyclerView recyclerview_red_package;
    private GroupDetailsTopRedPackageAdapter redPackageAdapter;
    /**
     * Records from the latest getRedPackageList reply, reversed in place. Every automatic dialog
     * shows index 0.
     */
    private List<GroupDetailsTopRedPackageDataResponse.Records> redList;
    private TextView tv_red_package_num;
    private GroupDetailsTopRedPackageDataResponse redPackageDataResponse;
    /**
     * The red packet last opened or auto-picked. robRedPackage reads its id to open the grab
     * details screen.
     */
    private GroupDetailsTopRedPackageDataResponse.Records redPackageBean;

    /**
     * Set to true on the first pull-to-refresh and never cleared in this class. From then on, the
     * automatic red packet dialogs are skipped.
     */
    private boolean isRefresh;

    /**
     * 1-based page of the post list. It is reset to 1 for a full reload and incremented before
     * each load-more, so getList can tell a first page from an appended one.
     */
    private int pageIndex = 1;

    /**
     * Data index of the item last acted on. The delete, like and detail-screen event callbacks all
     * use it, so it must still point at that item when they run.
     */
    private int currentPosition;

    /**
     * Countdown timer and task. stopTimer sets both to null so that startTimer builds new ones.
     */
    private Timer timer;

    private TimerTask timerTask;

    private LinearLayout ll_red_package;

    private MyHandler mHandler;

    /**
     * Posts the notice read-status query after a delay and holds the presenter only weakly. The
     * query values are still read from the activity's groupTopResultBean.
     */
    private class MyHandler extends Handler {
        //创建弱引用
        private final WeakReference<GroupDetailsPresenter> mWeakReference;

        //在Handler的构造方法中传入presenter并创建弱引用
        public MyHandler(GroupDetailsPresenter presenter) {
            mWeakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // 获取创建的弱引用
            GroupDetailsPresenter presenter = mWeakReference.get();
            // When the presenter has already been collected, the message is dropped and no query
            // is sent.
            if (presenter != null) {
                //查询是否已读
                GroupDetailsNoticeIsReadRequest _request = new GroupDetailsNoticeIsReadRequest();
                // Expects groupTopResultBean and its notice to be non-null. getList checks both
                // before posting the message.
                _request.setGroupId(groupTopResultBean.getGroupNotice().getGroupId());
                _request.setNoticeId(groupTopResultBean.getGroupNotice().getId());
                presenter.getNoticeIsRead(_request);
            }
        }
    }

    @Override
    protected GroupDetailsPresenter createPresenter() {
        return new GroupDetailsPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses a transparent status bar with light icons and no system-window fitting, so the
        // header cover draws under the status bar.
        ImmersionBar.with(GroupActivity.this).transparentStatusBar().statusBarDarkFont(false).
                fitsSystemWindows(false).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
        // Registers this activity for the two @Subscribe handlers further down.
        EventBusHelper.register(this);
        recyclerview = findViewById(R.id.recyclerview);
        smartRefresh = findViewById(R.id.smartRefresh);
        rl_top_title = findViewById(R.id.rl_top_title);

        ivBack = findViewById(R.id.iv_back);
        iv_setting = findViewById(R.id.iv_setting);
        ivBack.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        btnPublic = findViewById(R.id.btn_public);
        btnPublic.setOnClickListener(this);

        // Inflated against the list's parent only to get layout params, not attached to it.
        // initAdapter adds it as the adapter header.
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_group, (ViewGroup) recyclerview.getParent(), false);
        iv_top_bg = headView.findViewById(R.id.iv_top_bg);
        ll_group_top_bg = headView.findViewById(R.id.ll_group_top_bg);
        ll_red_package = headView.findViewById(R.id.ll_red_package);
        tv_red_package_num = headView.findViewById(R.id.tv_red_package_num);
        recyclerview_red_package = headView.findViewById(R.id.recyclerview_red_package);

        ivPhoto = headView.findViewById(R.id.iv_photo);
        tvName = headView.findViewById(R.id.tv_name);
        tvNum = headView.findViewById(R.id.tv_num);
        tv_group_top_desc = headView.findViewById(R.id.tv_group_top_desc);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        ViewGroup.LayoutParams layoutParams = ll_group_top_bg.getLayoutParams();
        int height = layoutParams.height;
        //顶部背景高度减去两倍状态栏高度
        bannerHeight = height - ImmersionBar.getStatusBarHeight(this) * 2;
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupAdapter();
        // The header shifts adapter positions. notifyItemChanged calls below add
        // getHeaderLayoutCount to a data index for this reason.
        mAdapter.addHeaderView(headView);
        recyclerview.setAdapter(mAdapter);


        // Uses six columns, the same as the page size of 6 in every red packet request.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        recyclerview_red_package.setLayoutManager(gridLayoutManager);
        // Turning off nested scrolling keeps the inner grid from taking scroll gestures away from
        // the outer post list.
        recyclerview_red_package.setNestedScrollingEnabled(false);
        recyclerview_red_package.setHasFixedSize(true);
        redPackageAdapter = new GroupDetailsTopRedPackageAdapter(R.layout.item_group_details_top_red_package);
        recyclerview_red_package.setAdapter(redPackageAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starting at page 1 makes getList treat the reply as a first page, which sets the data
        // and starts the notice and red packet prompts.
        pageIndex = 1;
        refresh();
    }

    private void initListener() {
        smartRefresh.setOnRefreshListener(() -> {
            isRefresh = true;
            pageIndex = 1;
            refresh();
        });
        // pageIndex is raised before the request. getList later compares it with the page count to
        // close load-more.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadMore();
        }, recyclerview);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滑动的距离
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // While the header is mostly in view, the icons are white on a clear bar. Past
                // bannerHeight, they turn black on a white bar. Every scroll event applies the
                // state again.
                if (totalDy <= bannerHeight) {
                    ivBack.setImageDrawable(AppUtils.tintDrawable(ivBack.getDrawable(), ColorStateList.valueOf(Color.argb(255, 255, 255, 255))));
                    iv_setting.setImageDrawable(AppUtils.tintDrawable(iv_setting.getDrawable(), ColorStateList.valueOf(Color.argb(255, 255, 255, 255))));
                    // A blend ratio of 0 returns the first colour, 0, which is fully transparent.
                    // The else branch uses a ratio of 1 to get opaque white.
                    rl_top_title.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(mContext, R.color.white), 0));
                    ImmersionBar.with(GroupActivity.this).transparentStatusBar().init();
                } else {
                    iv_setting.setImageDrawable(AppUtils.tintDrawable(iv_setting.getDrawable(), ColorStateList.valueOf(Color.argb(255, 0, 0, 0))));
                    ivBack.setImageDrawable(AppUtils.tintDrawable(ivBack.getDrawable(), ColorStateList.valueOf(Color.argb(255, 0, 0, 0))));
                    rl_top_title.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(mContext, R.color.white), 1f));
                    ImmersionBar.with(GroupActivity.this).statusBarColor(R.color.white).init();
                }
            }
        });

        //点击
        mAdapter.setOnTextClickListener(position -> {
            // One is subtracted from the reported position before it indexes the data, so position
            // 3 reads data item 2. Request code 105 is used for detail screens.
            this.currentPosition = position - 1;
            GroupDetailsListDataResponse.Records records = mAdapter.getData().get(currentPosition);
            ARouter.getInstance().build("/interest/DynamicDetailActivity/").
                    withInt("id", records.getId()).withInt("groupId", (int) groupId).navigation(this, 105);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Unlike the text click listener, this position is used as a data index with nothing
            // subtracted.
            this.currentPosition = position;
            if (view.getId() == R.id.iv_photo) {

                String uuid = mAdapter.getData().get(position).getUser().getUuid();
                //头像点击
                ARouter.getInstance().build("/mine/PersonCenter/").
                        withString("adverseUuid", uuid).navigation();
            } else if (view.getId() == R.id.tv_del) {
                MessageDialog.build(GroupActivity.this).setTitle("提示").setMessage("确定要删除吗?").setCancelButton("取消").setOkButton("确定", (baseDialog, v1) -> {
                    // The row is not removed here. delGroup removes currentPosition once the
                    // server reply arrives.
                    presenter.delGroup(new DelGroupBody(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getGroupId()));
                    return false;
                }).show();
            } else if (view.getId() == R.id.ll_like) {
                GroupDetailsListLikeOrCancelRequest request = new GroupDetailsListLikeOrCancelRequest();
                request.setGroupId(mAdapter.getData().get(position).getGroupId());
                request.setGroupInfoId(mAdapter.getData().get(position).getId() + "");
                // "Y" means the post is already liked, so this click cancels the like. Any other
                // status, including null, saves a like.
                if (YesOrNo.Y.equals(mAdapter.getData().get(position).getClickStatus())) {
                    presenter.cancelLike(request);
                } else {
                    presenter.saveLike(request);
                }
            } else if (view.getId() == R.id.tv_add) {
                String uuid = mAdapter.getData().get(position).getUser().getUuid();

                ARouter.getInstance().build("/mine/PersonCenter/").
                        withString("adverseUuid", uuid).navigation();
            } else if (view.getId() == R.id.ll_item) {
                //进入详情页
                GroupDetailsListDataResponse.Records records = mAdapter.getData().get(position);
                ARouter.getInstance().build("/interest/DynamicDetailActivity/").
                        withInt("id", records.getId()).withInt("groupId", (int) groupId).navigation(this, 105);
            }
        });

        //点击小红包
        redPackageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stored in redPackageBean so that robRedPackage can open the details of this packet
            // after a successful grab.
            GroupDetailsTopRedPackageDataResponse.Records _bean = redPackageAdapter.getData().get(position);
            redPackageBean = _bean;
            if (_bean != null) {
                showRedPackageDialog(_bean);
            }
        });


    }

    /**
     * Builds one dialog for both kinds of red packet. A common packet shows its sender and grabs
     * at once on submit. Any other kind shows an advert, switches to the countdown view on submit
     * and grabs when the countdown ends.
     */
    private void showRedPackageDialog(GroupDetailsTopRedPackageDataResponse.Records bean) {
        CustomDialog.build(GroupActivity.this, R.layout.dialog_red_package, (baseDialog, v) -> {
            RelativeLayout rl_content_common = v.findViewById(R.id.rl_content_common);

            ImageView iv_close = v.findViewById(R.id.iv_close);
            ImageView iv_icon = v.findViewById(R.id.iv_icon);
            TextView tv_person_name = v.findViewById(R.id.tv_person_name);
            TextView tv_ad = v.findViewById(R.id.tv_ad);
            TextView tv_common_content = v.findViewById(R.id.tv_common_content);
            TextView tv_submit_common = v.findViewById(R.id.tv_submit_common);

            LinearLayout ll_ad = v.findViewById(R.id.ll_ad);
            TextView tv_timer = v.findViewById(R.id.tv_timer);
            ImageView iv_ad = v.findViewById(R.id.iv_ad);
            TextView tv_ad_content = v.findViewById(R.id.tv_ad_content);

            iv_close.setOnClickListener(view1 -> baseDialog.doDismiss());

            if (RedpackCategory.common.equals(bean.getRedpackCategory())) {
                iv_icon.setVisibility(View.VISIBLE);
                tv_person_name.setVisibility(View.VISIBLE);
                tv_ad.setVisibility(View.GONE);
                tv_common_content.setText(bean.getTitle());

                // When there is no sender, an empty URL and an empty name are used, and the avatar
                // keeps its placeholder.
                Glide.with(mContext).load(bean.getUsers() == null ? "" : bean.getUsers().getHeadPic()).
                        apply(new RequestOptions().placeholder(R.drawable.place_user_icon).transform(new GlideCircleTransform())).into(iv_icon);

                tv_person_name.setText(bean.getUsers() == null ? "" : bean.getUsers().getNickName());
            } else {
                iv_icon.setVisibility(View.GONE);
                tv_ad.setVisibility(View.VISIBLE);
                tv_ad_content.setText(bean.getTitle());

                Glide.with(GroupActivity.this).load(bean.getRedpackImg()).
                        apply(new RequestOptions().placeholder(R.drawable.place_image_icon)).into(iv_ad);

                // Only advert dialogs stop the timer on dismiss, since only they start one.
                baseDialog.setOnDismissListener(() -> {
                    stopTimer();
                });
            }

            tv_submit_common.setOnClickListener(view1 -> {
                if (RedpackCategory.common.equals(bean.getRedpackCategory())) {
                    RobRedpackageRequest request = new RobRedpackageRequest();
                    request.setGroupId(groupId);
                    request.setId(bean.getId());

                    // The grab result comes back in robRedPackage, which opens the details screen
                    // on success.
                    presenter.robRedPackage(request);
                    baseDialog.doDismiss();
                } else {
                    rl_content_common.setVisibility(View.GONE);
                    ll_ad.setVisibility(View.VISIBLE);

                    startTimer(tv_timer, baseDialog, bean);
                    // During the countdown, the back button no longer closes the dialog. The close
                    // icon still does, and that dismissal stops the timer, so no grab is sent.
                    baseDialog.setCancelable(false);//点击back屏蔽dialog的消失
                }

            });


        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(true).show();
    }


    /**
     * 开启计时器
     */
    private void startTimer(TextView tv_timer, CustomDialog baseDialog, GroupDetailsTopRedPackageDataResponse.Records bean) {
        // Trace: the label shows 5s, and the first tick comes one second later. Ticks then show
        // 4s, 3s, 2s, 1s and 0s. The sixth tick, about six seconds in, finds 0, stops the timer,
        // closes the dialog and sends the grab.
        time = 5;
        tv_timer.setText(time + "s");
        // A task or timer is created only when the field is null. A cancelled TimerTask or Timer
        // cannot be scheduled again, and stopTimer nulls both for that reason.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks run on the Timer's own thread, so the label and the time field
                    // are handled on the UI thread.
                    runOnUiThread(() -> {
                        if (time <= 0) {
                            // The timer is stopped first so that no later tick sends a second
                            // grab.
                            stopTimer();
                            baseDialog.doDismiss();
                            RobRedpackageRequest request = new RobRedpackageRequest();
                            request.setGroupId(groupId);
                            request.setId(bean.getId());

                            presenter.robRedPackage(request);
                        } else {
                            tv_timer.setText(--time + "s");
                        }
                    });
                }
            };
        }

        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);

    }

    /**
     * 计时器停止
     */
    private void stopTimer() {
        // Nulling each field lets startTimer build fresh objects and makes repeated calls do
        // nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The latest top data. MyHandler, getList and showNoticeDialog all read the group notice from
     * it.
     */
    private GroupDetailsTopDataResponse groupTopResultBean;
    private TextView tv_group_top_desc;

    @Override
    public void getTopData(GroupDetailsTopDataResponse groupTopResultBean) {
        this.groupTopResultBean = groupTopResultBean;
        if (groupTopResultBean != null) {

            headImg = this.groupTopResultBean.getHeadImg();
            // headImg is kept because the publish screen is started with it as "headImage".
            GlideUtils.getInstance().customLoadImageView(mContext, headImg, ivPhoto, true);
            GlideUtils.getInstance().customLoadImageView(mContext, this.groupTopResultBean.getCover(), iv_top_bg, false, 0f);

            groupName = this.groupTopResultBean.getGroupName();
            tvName.setText(groupName);
            tvNum.setText(this.groupTopResultBean.getJoinNo() + "人已加入");

            String introduce = this.groupTopResultBean.getIntroduce();

            String desc;
            // An intro longer than 50 characters keeps its first 49 plus "...". For example, 60
            // characters become 49 + 3 = 52.
            if (introduce.length() > 50) {
                desc = introduce.substring(0, 49) + "...";
            } else {
                desc = introduce;
            }
            tv_group_top_desc.setText("圈组介绍:" + desc);
        }
    }

    @Override
    public void getRedPackageList(GroupDetailsTopRedPackageDataResponse redPackageDataResponse) {
        // Keeps the reply and shows the red packet grid. After a grab, it also reopens the dialog
        // for the new first packet.
        this.redPackageDataResponse = redPackageDataResponse;
        if (redPackageDataResponse != null) {
            redList = redPackageDataResponse.getRecords();
            //逆序
            Collections.reverse(redList);
            // Visibility is decided by the server's total, not by how many records came back.
            if (this.redPackageDataResponse.getTotal() > 0) {
                ll_red_package.setVisibility(View.VISIBLE);
                redPackageAdapter.setNewData(redList);
                tv_red_package_num.setText(" ( " + this.redPackageDataResponse.getTotal() + " 个)");

                // redpackageRefresh is true only after a grab or a refresh event, and onResume
                // then fetched this list.
                if (redpackageRefresh) {
                    redPackageBean = redList.get(0);
                    showRedPackageDialog(redPackageBean);
                }
            } else {
                ll_red_package.setVisibility(View.GONE);
            }
        }
        // The flag is cleared on every reply, even a null one, so each time it is set, the list is
        // reopened at most once.
        redpackageRefresh = false;
    }

    //请求是否已读,是否自动弹框
    @Override
    public void getList(GroupDetailsListDataResponse response) {
        // Handles both first-page and load-more replies, told apart by pageIndex. A first page
        // also starts the prompts: a delayed read-status query when there is a group notice,
        // otherwise the red packet dialog directly.
        if (response != null) {
            if (pageIndex == 1) {
                //第一次进入查询公告是否已读
                if (groupTopResultBean != null) {
                    if (groupTopResultBean.getGroupNotice() != null) {
                        // 准备
                        mHandler = new MyHandler(presenter);
                        // Message 1 fires after one second, and onDestroy removes it if it is
                        // still pending. Each first-page reply creates a new handler.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // 判断刷新不弹框
                        //非刷新
                        if (!isRefresh && !CollectionUtils.isNullOrEmpty(redList)) {
                            redPackageBean = redList.get(0);
                            if (redPackageBean != null) {
                                showRedPackageDialog(redPackageBean);
                            }
                        }
                    }
                }

                // Re-enables load-more, which an earlier loadMoreEnd may have closed.
                mAdapter.setEnableLoadMore(true);
                smartRefresh.setRefreshing(false);
                if (response.getRecords().size() > 0) {
                    mAdapter.setNewData(response.getRecords());
                } else {
                    // An empty first page clears the old posts and shows notDataView below the
                    // header.
                    mAdapter.setHeaderAndEmpty(true);
                    mAdapter.replaceData(new ArrayList());
                    mAdapter.setEmptyView(notDataView);
                }
            } else {
                if (response.getRecords().size() > 0) {
                    mAdapter.addData(response.getRecords());
                }
            }
            // The last page is reached when pageIndex equals the server's page count. For example,
            // with 3 pages and pageIndex 3, loadMoreEnd(false) shows the end footer and stops
            // further loads.
            if (pageIndex == response.getPages()) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void robRedPackage(BaseResponse<Boolean> baseResponse) {
        // On a TRUE result, the flag makes the next onResume fetch red packets again, and the
        // details screen opens for redPackageBean. Any other result shows the server message.
        if (baseResponse != null) {
            Boolean data = baseResponse.getData();
            if (Boolean.TRUE.equals(data)) {
                redpackageRefresh = true;
                ARouter.getInstance().build("/interest/ROB_RED_PACKAGE_DETAILS/").
                        withLong("id", redPackageBean.getId()).withInt("redPackageStatus", 0).navigation();
            } else {
                ToastUitl.showShort(baseResponse.getMsg());
            }
        }
    }

    /**
     * Seconds left in the advert countdown. Once the countdown starts, it is read and changed only
     * inside runOnUiThread.
     */
    private int time;

    //返回值弹框,弹框消失回传已读
    @Override
    public void getNoticeIsRead(Boolean data) {
        // False means the notice is unread, so the notice dialog is shown. Dismissing it marks the
        // notice read, which leads to getNoticeRead. True goes straight to the red packet prompt,
        // and null does nothing.
        if (data != null) {
            if (!data) {
                showNoticeDialog();
            } else {
                //自动弹框
                //非刷新
                if (!isRefresh && !CollectionUtils.isNullOrEmpty(redList)) {
                    redPackageBean = redList.get(0);
                    if (redPackageBean != null) {
                        showRedPackageDialog(redPackageBean);
                    }
                }
            }
        }
    }

    //弹框后回传,判断是否弹框红包列表
    @Override
    public void getNoticeRead(Boolean data) {
        // The result value is ignored here. The same conditions as the other automatic paths
        // decide whether the first red packet is shown.
        if (!isRefresh && !CollectionUtils.isNullOrEmpty(redList)) {
            redPackageBean = redList.get(0);
            if (redPackageBean != null) {
                showRedPackageDialog(redPackageBean);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Set by a successful grab or by GroupDetailsRedPackageRefreshEvent. onResume then fetches
     * page 1 of red packets, and getRedPackageList clears it.
     */
    private boolean redpackageRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        if (redpackageRefresh) {
            GroupDetailsTopRedPackageDataRequest request = new GroupDetailsTopRedPackageDataRequest();
            request.setGroupId(groupId);
            request.setPageIndex(1);
            request.setPageSize(6);
            presenter.getNewRedPackData(request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(GroupDetailsRedPackageRefreshEvent event) {
        // This only sets the flag. The fetch waits until onResume.
        redpackageRefresh = true;
    }

    /**
     * Asks in one call for the top data, the first red packet page of 6 and the post page at
     * pageIndex with 10 per page. Callers set pageIndex to 1 first.
     */
    private void refresh() {
        GroupDetailsTopDataRequest request = new GroupDetailsTopDataRequest();
        request.setId(groupId);

        GroupDetailsTopRedPackageDataRequest redPackageRequest = new GroupDetailsTopRedPackageDataRequest();
        redPackageRequest.setGroupId(groupId);
        redPackageRequest.setPageIndex(1);
        redPackageRequest.setPageSize(6);

        GroupDetailsListDataRequest listRequest = new GroupDetailsListDataRequest();
        listRequest.setGroupId(groupId);
        listRequest.setPageIndex(pageIndex);
        listRequest.setPageSize(10);
        presenter.getData(request, redPackageRequest, listRequest);
    }

    /**
     * Fetches only the post page at the already-raised pageIndex. The reply arrives in getList.
     */
    private void loadMore() {
        GroupDetailsListDataRequest request = new GroupDetailsListDataRequest();
        request.setGroupId(groupId);
        request.setPageIndex(pageIndex);
        request.setPageSize(10);
        presenter.getListMore(request);
    }

    @Override
    public void hideLoading() {
        smartRefresh.setRefreshing(false);
    }

    //未读时弹框
    private void showNoticeDialog() {
        //提示有未读消息
        CustomDialog.build(GroupActivity.this, R.layout.dialog_group_details_notice, (baseDialog, v) -> {
            TextView tv_notice_content = v.findViewById(R.id.tv_notice_content);
            ImageView iv_close = v.findViewById(R.id.iv_close);
            // The dialog is not cancelable, so the close icon is the only way out, and it always
            // triggers the dismiss listener below.
            tv_notice_content.setText(groupTopResultBean.getGroupNotice().getContext());
            iv_close.setOnClickListener(view1 -> baseDialog.doDismiss());

            baseDialog.setOnDismissListener(() -> {

                GroupDetailsNoticeIsReadRequest request = new GroupDetailsNoticeIsReadRequest();
                request.setGroupId(groupTopResultBean.getGroupNotice().getGroupId());
                request.setNoticeId(groupTopResultBean.getGroupNotice().getId());

                //请求已读,并回传已读
                presenter.getNoticeRead(request);
            });
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    @Override
    public void delGroup(Boolean isSuccess) {
        // Depends on currentPosition still being the index saved when delete was tapped.
        if (isSuccess) {
            mAdapter.remove(currentPosition);
        }
    }

    @Override
    public void saveLike(Boolean isSuccess) {
        ToastUitl.showShort("点赞成功");
        setItemLikeStatus(isSuccess);
    }

    @Override
    public void cancelLike(Boolean isSuccess) {
        ToastUitl.showShort("取消点赞成功");
        setItemLikeStatus(isSuccess);
    }

    /**
     * Changes the like state locally instead of reloading. Y becomes N with the total minus 1;
     * otherwise the status becomes Y with the total plus 1. For example, N with 7 likes becomes Y
     * with 8.
     */
    private void setItemLikeStatus(Boolean isSuccess) {
        if (isSuccess != null && isSuccess) {
            if (YesOrNo.Y.equals(mAdapter.getData().get(currentPosition).getClickStatus())) {
                mAdapter.getData().get(currentPosition).setClickStatus(YesOrNo.N);
                mAdapter.getData().get(currentPosition).setLikeTotal(mAdapter.getData().get(currentPosition).getLikeTotal() - 1);
            } else {
                mAdapter.getData().get(currentPosition).setClickStatus(YesOrNo.Y);
                mAdapter.getData().get(currentPosition).setLikeTotal(mAdapter.getData().get(currentPosition).getLikeTotal() + 1);
            }
            // Adding the header count turns a data index into an adapter position, and SAVE_LIKE
            // is the payload for a partial rebind. With one header, data item 2 is position 3.
            mAdapter.notifyItemChanged(currentPosition + mAdapter.getHeaderLayoutCount(), GroupAdapter.SAVE_LIKE);
        }
    }

    @Override
    public void addFriend(BaseResponse baseResponse) {
        ToastUitl.showShort("已提交申请,请等待");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen that returns 1000 reloads everything from
        // page 1.
        if (resultCode == 1000) {
            pageIndex = 1;
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(GroupDynamicDetailsSendEvent event) {
        // Copies changes made on the detail screen into the item at currentPosition, the one that
        // was opened. Like events copy the total and status, comment events copy the comment
        // total, and delete removes the item.
        if (event.isCancelLike()) {
            GroupDetailsListDataResponse.Records data = event.getData();

            GroupDetailsListDataResponse.Records records = mAdapter.getData().get(currentPosition);
            records.setLikeTotal(data.getLikeTotal());
            records.setClickStatus(data.getClickStatus());
            mAdapter.notifyItemChanged(currentPosition + mAdapter.getHeaderLayoutCount(), GroupAdapter.SAVE_LIKE);
        } else if (event.isLike()) {
            GroupDetailsListDataResponse.Records data = event.getData();

            GroupDetailsListDataResponse.Records records = mAdapter.getData().get(currentPosition);
            records.setLikeTotal(data.getLikeTotal());
            records.setClickStatus(data.getClickStatus());
            mAdapter.notifyItemChanged(currentPosition + mAdapter.getHeaderLayoutCount(), GroupAdapter.SAVE_LIKE);
        } else if (event.isDeleteComment()) {
            GroupDetailsListDataResponse.Records data = event.getData();
            GroupDetailsListDataResponse.Records records = mAdapter.getData().get(currentPosition);
            records.setCommentTotal(data.getCommentTotal());
            mAdapter.notifyItemChanged(currentPosition + mAdapter.getHeaderLayoutCount(), GroupAdapter.GET_COMMENT);
        } else if (event.isComment()) {
            GroupDetailsListDataResponse.Records data = event.getData();
            GroupDetailsListDataResponse.Records records = mAdapter.getData().get(currentPosition);
            records.setCommentTotal(data.getCommentTotal());
            mAdapter.notifyItemChanged(currentPosition + mAdapter.getHeaderLayoutCount(), GroupAdapter.GET_COMMENT);
        } else if (event.isDeleteItem()) {
            mAdapter.remove(currentPosition);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.btn_public) {
            // Opened for a result. The publish screen gets the group id, name and avatar, and
            // "from" set to 1.
            ARouter.getInstance().build("/interest/publishgroupactivity/").
                    withLong("groupId", groupId).withInt("from", 1).withString("groupName", groupName).
                    withString("headImage", headImg).navigation(this, 1000);
        } else if (v.getId() == R.id.iv_setting) {
            Intent intent = new Intent(mContext, GroupSettingActivity.class);
            // Sends groupId as a string here, unlike the long extras used for the other screens.
            intent.putExtra("groupId", groupId + "");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any running countdown so that no tick calls the presenter after destroy.
        stopTimer();

        if (mHandler != null) {
            // Removes a pending delayed notice query so it does not fire once the activity is
            // gone.
            mHandler.removeMessages(1);
            mAdapter = null;
        }
    }
}
