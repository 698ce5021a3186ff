package com.evteren.jieyoulian.actiivty;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.VersionBody;
import com.evteren.addressbook.bean.response.MainNoticeResponse;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.bean.response.VersionBean;
import com.evteren.addressbook.fragment.SecondFragment;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.contract.MainContract;
import com.evteren.jieyoulian.present.MainPresent;
import com.evteren.library_base.annotation.BindEventBus;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.MainUnReadMessageRefreshEvent;
import com.evteren.library_base.bean.MessageType;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.SkipType;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.RefreshTokenResponse;
import com.evteren.library_base.event.GuidePageReturnEvent;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.event.PushMessageTypeEvent;
import com.evteren.library_base.event.UserAuthStatusRefreshEvent;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.OTAUtils;
import com.evteren.library_base.util.RxUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.sever.fragment.ServeFragment;
import com.kongzue.dialog.v3.MessageDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;

import java.util.concurrent.TimeUnit;

/**
 * The main screen: five tabs (首页, 消息, 圈组, 服务, 我的) in a pager, so that each tab fragment
 * loads when it becomes visible. It refreshes the session, checks the version, shows unread counts
 * on the message tab, and after the newbie guide shows the main notice, reports the landing for
 * points and offers the daily sign-in.
 */
@BindEventBus
public class MainActivity extends BaseMVPActivity<MainPresent> implements MainContract.View, View.OnClickListener {

    private ViewPager vpMain;
    private LinearLayout llTabs;
    private TextView tvMessageBadge;
    private int systemUnRead;
    private int groupUnRead;
    private int friendUnRead;
    private boolean isExit;
    private Disposable disposable;

    @Override
    protected MainPresent createPresenter() {
        return new MainPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        vpMain = findViewById(R.id.vp_main);
        llTabs = findViewById(R.id.ll_tabs);
        tvMessageBadge = findViewById(R.id.tv_message_badge);
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        EventBusHelper.register(this);
        Fragment[] tabs = {
                (Fragment) ARouter.getInstance().build("/fiest/messagefragment/").navigation(),
                new SecondFragment(),
                (Fragment) ARouter.getInstance().build("/interest/interestfragment/").navigation(),
                new ServeFragment(),
                (Fragment) ARouter.getInstance().build("/fourth/minefragment/").navigation(),
        };
        vpMain.setOffscreenPageLimit(tabs.length - 1);
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        vpMain.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
        RongIM.connect(SPUtil.read("userInfo", "imToken", ""), null);
        presenter.refreshToken(new CommonEmptyRequest());
        presenter.getVersionData(new VersionBody("2"));
        refreshUnRead();
    }

    private void selectTab(int position) {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setSelected(i == position);
        }
        if (vpMain.getCurrentItem() != position) {
            vpMain.setCurrentItem(position, false);
        }
    }

    @Override
    public void onClick(View v) {
        selectTab(llTabs.indexOfChild(v));
    }

    private void refreshUnRead() {
        presenter.getData(new MessageUnReadRequest(MessageType.system), new MessageUnReadRequest(MessageType.group),
                new FriendStateAllBody(SPUtil.read("userInfo", "uuid", "")));
    }

    private void showUnRead() {
        int total = systemUnRead + groupUnRead + friendUnRead;
        tvMessageBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        tvMessageBadge.setText(total > 99 ? "99+" : String.valueOf(total));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomSelectEvent(MainBottomSelectEvent event) {
        selectTab(event.getSelectPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuidePageReturnEvent(GuidePageReturnEvent event) {
        presenter.getMainNoticeData(new CommonEmptyRequest());
        presenter.sendToService(new SendToServiceBean(ScoreTradeType.firstLanding));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainUnReadMessageRefreshEvent(MainUnReadMessageRefreshEvent event) {
        refreshUnRead();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessageTypeEvent(PushMessageTypeEvent event) {
        refreshUnRead();
    }

    @Override
    public void versionUpdate(VersionBean versionBean) {
        if (versionBean == null || versionBean.getVersionNo() == null
                || AppUtils.getVersionName(this).compareTo(versionBean.getVersionNo()) >= 0) {
            return;
        }
        boolean force = "Y".equals(versionBean.getForceUpdate());
        MessageDialog dialog = MessageDialog.build(this)
                .setTitle("发现新版本 " + versionBean.getVersionNo())
                .setMessage(versionBean.getVersionShow())
                .setOkButton("立即更新", (baseDialog, v) -> {
                    OTAUtils.DownLoadConfig config = new OTAUtils.DownLoadConfig();
                    config.url = versionBean.getUrl();
                    config.isAPK = true;
                    config.isShowNotification = true;
                    config.notificationTitle = getString(R.string.app_name);
                    config.notificationDescription = versionBean.getVersionShow();
                    new OTAUtils(this, config).startDownloadAndInstall();
                    return false;
                })
                .setCancelable(!force);
        if (!force) {
            dialog.setCancelButton("以后再说");
        }
        dialog.show();
    }

    @Override
    public void getFriendUnReadMessageNum(NewFriendListBean newFriendListBean) {
        // waiting requests (state "3") of the last three days, counted as the contacts page does
        friendUnRead = 0;
        if (newFriendListBean != null && newFriendListBean.getNearest() != null) {
            for (NewFriendListBean.DataBean request : newFriendListBean.getNearest()) {
                if ("3".equals(request.getState())) {
                    friendUnRead++;
                }
            }
        }
        showUnRead();
    }

    @Override
    public void getSystemUnReadMessageNum(Integer integer) {
        systemUnRead = integer;
        showUnRead();
    }

    @Override
    public void getGroupUnReadMessageNum(Integer integer) {
        groupUnRead = integer;
        showUnRead();
    }

    @Override
    public void refreshToken(RefreshTokenResponse refreshTokenResponse) {
        SPUtil.write("userInfo", "token", refreshTokenResponse.getToken());
        SPUtil.write("userInfo", "expireDate", refreshTokenResponse.getExpireDate());
    }

    @Override
    public void getMainNoticeData(MainNoticeResponse notice) {
        if (notice == null || !notice.isShowSate() || notice.getContentNotice() == null) {
            return;
        }
        MainNoticeResponse.ContentNotice content = notice.getContentNotice();
        MessageDialog dialog = MessageDialog.build(this)
                .setTitle(content.getNoticeTitle())
                .setMessage(content.getNoticeContent());
        if (content.getNoticeSkipType() == SkipType.web && !TextUtils.isEmpty(content.getNoticeSrc())) {
            dialog.setOkButton("查看", (baseDialog, v) -> {
                ARouter.getInstance().build("/mine/webview/")
                        .withString("title", content.getNoticeTitle())
                        .withString("url", content.getNoticeSrc())
                        .navigation(this);
                return false;
            }).setCancelButton("关闭");
        } else {
            dialog.setOkButton("知道了");
        }
        dialog.show();
    }

    @Override
    public void sendToService(IntegralUpdateResponse integralUpdateResponse) {
        SPUtil.write("integral", "integral", (int) integralUpdateResponse.getIntegral());
        if (integralUpdateResponse.getStatus() != SignState.toDo) {
            return;
        }
        MessageDialog.build(this)
                .setTitle("每日签到")
                .setMessage("今天还没有签到，签到领取积分")
                .setOkButton("签到", (baseDialog, v) -> {
                    presenter.getSignIntegral(new SignIntegralBody(ScoreTradeType.sign));
                    return false;
                })
                .setCancelButton("取消")
                .show();
    }

    @Override
    public void getSignIntegral(SignState signState) {
        if (signState == SignState.get) {
            ToastUitl.showShort("签到成功");
            EventBusHelper.post(new UserAuthStatusRefreshEvent());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUitl.showShort("再按一次退出程序");
            disposable = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtils.io_main())
                    .subscribe(aLong -> isExit = false);
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
