package com.evteren.home;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.inject.Inject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.evteren.activity.car.CarFirstReleaseActivity;
import com.evteren.activity.easeui.EaseManager;
import com.evteren.activity.easeui.runtimepermissions.PermissionListener;
import com.evteren.activity.easeui.runtimepermissions.PermissionManager;
import com.evteren.activity.job.OfferReleaseActivity;
import com.evteren.activity.material.MaterialFirstReleaseActivity;
import com.evteren.activity.mechanical.MechanicalFirstReleaseActivity;
import com.evteren.activity.person.UserLoginActivity;
import com.evteren.component.JZJBottomNavigationBar;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.TokenService;
import com.evteren.jieyoulian.controller.service.CityService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.jieyoulian.model.UserInfoBean;
import com.evteren.util.AccountUtils;
import com.evteren.util.AppConfig;
import com.evteren.util.JsonUtils;
import com.evteren.util.LogUtils;
import com.evteren.util.ClickUtils;
import com.evteren.util.UserUtils;
import com.umeng.message.PushAgent;

import handler.ResponseHandler;
import handler.ResultCallback;

import callback.TokenCallback;
import callback.ErrorCallback2;

import preference.PreferenceStore;

import java.util.List;

import roboguice.activity.RoboActivityGroup;
import roboguice.inject.InjectView;

/**
 * Hosts the main pages as child activities in a TabHost and maps bottom-bar indexes 0, 1, 3 and 4
 * to tab tags. Index 2 opens no page of its own; it shows or hides the release panel.
 */
public class MainActivity extends RoboActivityGroup implements View.OnClickListener, ResultCallback, TokenCallback, ErrorCallback2 {

    private android.widget.ImageView publishTab;
    private android.view.View tabsTopShadeView;

    public static TabHost tabHost;

    private Intent homeIntent;
    private Intent informationIntent;
    private Intent messageIntent;
    private Intent personalIntent;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    private static final int MSG_LOGOUT = -1;
    @InjectView(R.id.bottomNavigationBar)
    private JZJBottomNavigationBar bottomNavigationBar;
    @InjectView(R.id.releaseBtn)
    private LinearLayout releaseButton;
    @InjectView(R.id.carLayout)
    private LinearLayout carLayout;
    @InjectView(R.id.mechanicalLayout)
    private LinearLayout mechanicalLayout;
    @InjectView(R.id.materialLayout)
    private LinearLayout materialLayout;
    @InjectView(R.id.personnelLayout)
    private LinearLayout personnelLayout;
    private UserBean currentUser;
    private EaseManager easeManager;
    @Inject
    private PreferenceStore commonsharedPreferences;
    private BroadcastReceiver bindReceiver;
    @Inject
    private CityService cityService;
    @Inject
    private TokenService tokenService;
    private String tokenRequestCode = "tokenRequestCode";
    @Inject
    private UserUtils userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_main);
        // setupTabHost must run before setupBottomBar, which uses publishTab and tabHost. Any
        // exception is only printed, and the steps after the failing one are skipped.
        try {
            PushAgent.getInstance(this);
            PushAgent.getInstance(MainActivity.this).onAppStart();

            initViews();
            setupTabHost();
            setupBottomBar();
            initCityData();
            loadToken();
            requestPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadToken() {
        // Both callbacks are set before checkToken is sent, so its result and its errors have
        // somewhere to go.
        tokenService.setTokenCallback((TokenCallback) this);
        tokenService.setErrorCallback((ErrorCallback2) this);
        String token = commonsharedPreferences.getString("userInfo", "token", "");
        // An empty stored token means there is no session, so no check is made and no logout can
        // follow.
        if (!TextUtils.isEmpty(token)) {
            tokenService.checkToken(token, tokenRequestCode);
        }
    }

    @TargetApi(23)
    private void requestPermissions() {
        PermissionManager.getInstance().requestAllPermissions(this, new PermissionListener() {

            @Override
            public void onGranted() {
                LogUtils.d("TAG", "onGranted === All permissions have been granted");
            }

            @Override
            public void onDenied(String permission) {
                LogUtils.d("TAG", "permission == " + permission);
            }
        });
    }

    private void initCityData() {
        cityService.loadCities();
    }

    private void initViews() {
        currentUser = userUtils.getUser();
        releaseButton.setOnClickListener(MainActivity.this);
        carLayout.setOnClickListener(MainActivity.this);
        mechanicalLayout.setOnClickListener(MainActivity.this);
        materialLayout.setOnClickListener(MainActivity.this);
        personnelLayout.setOnClickListener(MainActivity.this);
        easeManager = EaseManager.getInstance();
    }

    private void setupTabHost() {
        publishTab = (ImageView) findViewById(R.id.publishTab);
        tabsTopShadeView = findViewById(R.id.tabsTopShadeView);
        tabHost = (TabHost) findViewById(R.id.tabhost);
        // Tabs whose content is an Intent need the local activity manager; without this call
        // addTab cannot start HomePageActivity and the other pages.
        tabHost.setup(getLocalActivityManager());
        tabHost.setOnTabChangedListener(new android.widget.TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabKey) {
                try {
                    if ("third".equals(tabKey)) {
                        publishTab.setSelected(true);
                    } else {
                        publishTab.setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        publishTab.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View view) {
                // The tap goes through the bar as index 2, so the login check and panel toggle in
                // onTabChecked apply here too.
                bottomNavigationBar.setCurentTab(2);
            }
        });
    }

    private void setupBottomBar() {
        // Only the floating style adds publishTab to the bar.
        if (AppConfig.FLOATING_PUBLISH_TAB) {
            bottomNavigationBar.setNavigationBarStyle(JZJBottomNavigationBar.BarStyle.BAR_BIG_ICON_CUSTOM_FLOATING);
            bottomNavigationBar.addCustomFloatTab(publishTab);
        } else {
            bottomNavigationBar.setNavigationBarStyle(JZJBottomNavigationBar.BarStyle.BAR_BIG_ICON);
        }
        // Index 2 gets no image here because that slot belongs to the publish tab.
        bottomNavigationBar.addTabImage(R.drawable.center_tab_bar_gc, 0);
        bottomNavigationBar.addTabImage(R.drawable.center_tab_bar_yl, 1);
        bottomNavigationBar.addTabImage(R.drawable.center_tab_bar_zx, 3);
        bottomNavigationBar.addTabImage(R.drawable.center_tab_bar_gr, 4);

        bottomNavigationBar.addCheckChangeListener(new JZJBottomNavigationBar.OnCheckChangeListener() {

            @Override
            public void onTabChecked(ImageView tabView, int index) {
                switch (index) {
                    case 0:
                        tabHost.setCurrentTabByTag("first");
                        releaseButton.setVisibility(View.GONE);
                        break;
                    case 1:
                        tabHost.setCurrentTabByTag("second");
                        releaseButton.setVisibility(View.GONE);
                        break;
                    case 2:

                        tabHost.setCurrentTabByTag("third");
                        // A second tap on index 2 hides the panel again. A logged-out user is sent
                        // to login, and the panel keeps its current state.
                        if (userUtils.isLogin()) {
                            if (releaseButton.getVisibility() == View.VISIBLE) {
                                releaseButton.setVisibility(View.GONE);
                            } else {
                                releaseButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            login();
                        }

                        break;
                    case 3:
                        tabHost.setCurrentTabByTag("fourth");
                        releaseButton.setVisibility(View.GONE);
                        break;
                    case 4:
                        tabHost.setCurrentTabByTag("fifth");
                        releaseButton.setVisibility(View.GONE);
                        break;
                    // Index -1 only hides the release panel and does not change the page.
                    case -1: {
                        releaseButton.setVisibility(View.GONE);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // The tabs must exist before setCurentTab(0), because that call makes the listener switch
        // to tag "first".
        addTabs();
        bottomNavigationBar.setCurentTab(0);
    }

    private void addTabs() {
        initIntents();
        // No tab is added under "third", to match the bar, where index 2 has no page.
        tabHost.addTab(createTabSpec("first", homeIntent));
        tabHost.addTab(createTabSpec("second", informationIntent));
        tabHost.addTab(createTabSpec("fourth", messageIntent));
        tabHost.addTab(createTabSpec("fifth", personalIntent));
    }

    private TabHost.TabSpec createTabSpec(String tab, Intent intent) {
        // The indicator is blank; tabs are chosen only through bottomNavigationBar.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab).setIndicator("").setContent(intent);
        return tabSpec;
    }

    private void initIntents() {
        homeIntent = new Intent(this, HomePageActivity.class);
        informationIntent = new Intent(this, InformationActivity.class);
        messageIntent = new Intent(this, MessageActivity.class);
        personalIntent = new Intent(this, PersonalActivity.class);
    }

    /**
     * The selected entry must come first, because StateListDrawable uses the first entry that
     * matches, and the second entry matches every unselected view.
     */
    private StateListDrawable createStateDrawable(Drawable n, Drawable s) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_selected}, s);
        d.addState(new int[]{-android.R.attr.state_selected}, n);
        return d;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发布车源
            case R.id.carLayout:
                if (userUtils.isLogin()) {
                    Intent carIntent = new Intent(this, CarFirstReleaseActivity.class);
                    startActivity(carIntent);
                    releaseButton.setVisibility(View.GONE);
                } else {
                    login();
                }
                break;
            //发布设备
            case R.id.mechanicalLayout:
                releaseButton.setVisibility(View.GONE);
                if (userUtils.isLogin()) {
                    Intent mechanicalIntent = new Intent(this, MechanicalFirstReleaseActivity.class);
                    startActivity(mechanicalIntent);
                } else {
                    login();
                }
                releaseButton.setVisibility(View.GONE);
                break;
            //发布材料
            case R.id.materialLayout:
                // A fast repeat click returns before anything else, so the panel stays visible.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (userUtils.isLogin()) {
                    Intent intent = new Intent(this, MaterialFirstReleaseActivity.class);
                    startActivity(intent);
                } else {
                    login();
                }
                releaseButton.setVisibility(View.GONE);
                break;
            //发布招聘
            case R.id.personnelLayout:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (userUtils.isLogin()) {
                    Intent personnelIntent = new Intent(this, OfferReleaseActivity.class);
                    startActivity(personnelIntent);
                } else {
                    login();
                }
                releaseButton.setVisibility(View.GONE);
                break;
            case R.id.releaseBtn:
                releaseButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentUser = userUtils.getUser();
        // Runs on every resume. The receiver is created and registered only once and is removed in
        // onDestroy.
        registerBindReceiver();
    }

    private void registerBindReceiver() {
        if (bindReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("unbind_jzj");
            filter.addAction("bind_jzj");
            bindReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // On "bind_jzj" the message listener is added, and on "unbind_jzj" it is
                    // removed. Because the broadcast below fires on every resume, "bind_jzj" is
                    // handled again each time.
                    if ("bind_jzj".equals(action)) {
                        easeManager.pushActivity(MainActivity.this);
                        refreshUnreadOnUiThread();
                        EMClient.getInstance().chatManager().addMessageListener(messageListener);
                    } else if ("unbind_jzj".equals(action)) {
                        easeManager.popActivity(MainActivity.this);
                        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
                    }
                }
            };
            registerReceiver(bindReceiver, filter);
        }
        Intent intent = new Intent();
        intent.setAction("bind_jzj");
        sendBroadcast(intent);
    }

    /**
     * Message callbacks may arrive off the main thread, and the badge changes views, so the update
     * is posted to the UI thread.
     */
    private void refreshUnreadOnUiThread() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateUnreadBadge();
            }
        });
    }

    public EMMessageListener messageListener = new EMMessageListener() {

        // 收到消息
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                EaseManager.getInstance().getNotifier().onNewMessage(message);
            }
            refreshUnreadOnUiThread();
            // Stays null until MessageActivity sets it on resume. It runs on the thread that
            // delivered the messages.
            if (refreshListener != null) {
                refreshListener.refresh();
            }
        }

        // 收到透传消息
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUnreadOnUiThread();
        }

        // 收到已读回执
        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        // 收到已送达回执
        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        // 消息被撤回
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshUnreadOnUiThread();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void updateUnreadBadge() {
        // The badge sits on bar index 3, the message tab. A count of 0 or less passes 0.
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        LogUtils.d("TAG", "count == " + count);
        if (count > 0) {
            bottomNavigationBar.showNewsOnTab(3, count, false);
        } else {
            bottomNavigationBar.showNewsOnTab(3, 0, false);
        }
    }

    @Override
    public void onFailure(String result, String url, String s, String tag) {

    }

    @Override
    public void onReturnBeanResult(ReturnBean result, String tag) {
        responseHandler.handle(result, tag, "single");
    }

    @Override
    public void onSuccess(BaseBean bean, String tag) {
        if (tokenRequestCode.equals(tag)) {
            // Assumes the token check returns a ReturnBean whose result JSON parses to
            // UserInfoBean. currentUser is read in initViews and onResume.
            ReturnBean returnBean = (ReturnBean) bean;
            UserInfoBean userInfoBean = JsonUtils.fromJson(returnBean.getResult(), UserInfoBean.class);
            currentUser.setUserInfoBean(userInfoBean);
            userUtils.saveUser(currentUser);
        }
    }

    @Override
    public void onListResult(List<BaseBean> list, String tag) {

    }

    /**
     * Only one listener is kept, and each call replaces the one before.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    private RefreshListener refreshListener;

    public interface RefreshListener {
        public void refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d("TAG", "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bindReceiver is set on the first onResume.
        unregisterReceiver(bindReceiver);
    }

    /**
     * A Handler made without a looper uses the looper of the thread that creates the activity,
     * which is the main thread.
     */
    private Handler logoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_LOGOUT: {
                        logout();
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void logout() {
        try {
            // Only the token and uuid are cleared; the rest of the stored user record is saved
            // unchanged.
            if (currentUser != null) {
                currentUser.setToken("");
                currentUser.setUuid("");
                userUtils.saveUser(currentUser);
            }
            AccountUtils.logout(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A service error clears the stored session on the main thread.
    @Override
    public void errorCallBack(String s, String s1, String s2, String s3) {
        // All four arguments are ignored, so every error leads to logout.
        Message msg = logoutHandler.obtainMessage();
        msg.what = MSG_LOGOUT;
        msg.sendToTarget();
    }

    private void login() {
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return MainActivity.this;
    }
}
