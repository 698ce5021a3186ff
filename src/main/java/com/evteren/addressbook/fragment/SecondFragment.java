/*
 * Shows the messaging screen: a ViewPager with a conversation-list tab and a contacts tab, linked
 * to a TabLayout. initView binds the views and registers for EventBus, then initData reads the
 * user uuid and builds the pages. getMessageList turns presenter data into JSON and runs the same
 * build again. The add button opens a popup whose callbacks start add-friend, group creation or QR
 * scanning, and a scan result is routed by ARouter to a web page or a profile. A guide event from
 * the home page shows an overlay that passes the guide on to the next page.
 */
package com.evteren.addressbook.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.evteren.addressbook.activity.AddFriendActivity;
import com.evteren.addressbook.activity.SearchActivity;
import com.evteren.addressbook.activity.SelectFriendActivity;
import com.evteren.addressbook.adapter.IMFragmentAdapter;
import com.evteren.addressbook.bean.response.GetMessageListBean;
import com.evteren.addressbook.contract.SecondFragmentContract;
import com.evteren.addressbook.im.MorePopWindow;
import com.evteren.addressbook.present.SecondFragmentPresent;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.event.GuideEvent;
import com.evteren.library_base.event.GuidePageReturnEvent;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondFragment extends BaseLazyLoadFragment<SecondFragmentPresent> implements SecondFragmentContract.View, View.OnClickListener, MorePopWindow.OnPopWindowItemClickListener {
    /**
     * Request code passed to startActivityForResult for the scanner and checked again in
     * onActivityResult to pick out its result.
     */
    public static final int REQUEST_CODE_SCAN = 100;

    protected TabLayout xTablayout;

    protected ViewPager viewpage;

    protected RelativeLayout rlSearch;

    protected RelativeLayout rlAdd;

    protected View rootView;

    private IMFragmentAdapter mFragmentAdapter;
    /**
     * Pages and their tab titles, kept in matching order; the adapter receives these same list
     * objects, and initFragment only appends missing entries so repeated builds do not duplicate
     * pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * JSON form of the latest message list from getMessageList; null until that callback has run.
     */
    private String gsonData;
    private MainConversationListFragment conversationListFragment;
    private MainContactsListFragment contactsListFragment;
    /**
     * Current user's uuid, read from stored user info in initData.
     */
    private String uuid;

    @Override
    protected SecondFragmentPresent createPresenter() {
        return new SecondFragmentPresent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView(View view) {
        // Registering here is what lets onGuideEvent receive events, and it happens before any
        // page is built.
        EventBusHelper.register(this);
        xTablayout = view.findViewById(R.id.xTablayout);
        viewpage = view.findViewById(R.id.viewpage);
        rlSearch = view.findViewById(R.id.rl_search);
        rlSearch.setOnClickListener(this);
        rlAdd = view.findViewById(R.id.rl_add);
        rlAdd.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        // Falls back to an empty string when no user info has been stored.
        uuid = (String) SPUtil.read("userInfo", "uuid", "");
        initFragment();

    }

    private void initFragment() {


        // Titles are added only while the list is empty, so a second call still leaves exactly two
        // titles.
        if (mTitles.size() <= 0) {
            mTitles.add("消息");
            mTitles.add("通讯录");
        }

        if (conversationListFragment == null) {
            conversationListFragment = new MainConversationListFragment();
        }
        // The contains check keeps each fragment in the list once, even though initFragment runs
        // from both initData and getMessageList.
        if (!mFragments.contains(conversationListFragment)) {

            mFragments.add(conversationListFragment);
        }


        if (contactsListFragment == null) {
            contactsListFragment = new MainContactsListFragment();
        }
        if (!mFragments.contains(contactsListFragment)) {
            mFragments.add(contactsListFragment);
        }


        // The adapter is built only once, so it gets whatever gsonData held at that first call;
        // later calls reuse it with the same lists and do not hand it newer JSON.
        if (mFragmentAdapter == null) {
            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            FragmentManager supportFragmentManager = getChildFragmentManager();
            mFragmentAdapter = new IMFragmentAdapter(supportFragmentManager, mFragments, mTitles, gsonData);
        }


        viewpage.setAdapter(mFragmentAdapter);


        // Must follow setAdapter, because the TabLayout builds its tabs from the adapter's page
        // titles.
        xTablayout.setupWithViewPager(viewpage);

        // With two titles the limit is 2, so neither page is destroyed when the user swipes
        // between them.
        viewpage.setOffscreenPageLimit(mTitles.size());


    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in initView reach this method; any other id is ignored.
        if (v.getId() == R.id.rl_search) {
            //进入搜索页面
            startActivity(new Intent(mContext, SearchActivity.class));
        } else if (v.getId() == R.id.rl_add) {
            //大加号
            new MorePopWindow(mContext, this).showPopupWindow(v);
        }
    }

    @Override
    public void onStartChartClick() {

    }

    @Override
    public void onCreateGroupClick() {
        startActivity(new Intent(mContext, SelectFriendActivity.class));
    }

    @Override
    public void onAddFriendClick() {
        startActivity(new Intent(mContext, AddFriendActivity.class));
    }

    @Override
    public void onScanClick() {
        // Scanning only starts once the permission check grants access.
        checkPermission();

    }

    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single Boolean that is true only if all three permissions are
        // granted; false, including any single denial, ends here with no scan and no message.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            toScan();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void toScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        /*ZxingConfig是配置类
         * 是否播放提示音  震动
         * 设置扫描框颜色等
         * */
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        // Both colours are passed as colour resource ids.
        config.setReactColor(R.color.text_0083ff);
        config.setScanLineColor(R.color.text_0083ff);
        config.setFullScreenScan(false);
        // The config is put under the extra key the scanner reads, and the scan is started for a
        // result so that onActivityResult receives the decoded text.
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }


    //解析返回的扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request with RESULT_OK and non-null data is handled; a cancelled scan
        // does nothing.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    // Any text containing http anywhere opens the webview route with that text as
                    // its url; anything else, for example a scanned code a1b2, is treated as a
                    // user uuid and opens that user's profile.
                    if (content.contains("http")) {
                        ARouter.getInstance().build("/mine/webview/")
                                .withString("title", "网页")
                                .withString("url", content)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/mine/PersonCenter/")
                                .withString("adverseUuid", content)
                                .navigation();
                    }


                }
            }

        }
    }

    @Override
    public void getMessageList(GetMessageListBean getMessageListBean) {
        //初始化消息列表页面



        Gson gson = new Gson();
        // The whole bean becomes one string so it can be passed into the adapter.
        gsonData = gson.toJson(getMessageListBean);

        // Running initFragment again re-attaches the existing adapter and tabs; fragments and
        // titles are not added twice.
        initFragment();
    }

    /**
     * Delivered on the main thread because showGuide builds views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        // Only a guide event posted from the home page opens this overlay; the event this page's
        // own Next button posts is marked as coming from the second page and fails this check.
        if (event.getFrom().equals("homepage")) {
            showGuide();
        }


    }

    private void showGuide() {
        // alwaysShow(true) shows the overlay on every such event rather than once per label, and
        // turning off everywhere-cancel leaves the two image buttons as the only ways to close it.
        NewbieGuide.with(this)
                .setLabel("guide2")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(xTablayout)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(com.evteren.library_base.R.layout.guide_im)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                ImageView ivJump = view.findViewById(com.evteren.library_base.R.id.iv_jump);
                                ImageView ivNext = view.findViewById(com.evteren.library_base.R.id.iv_next);
                                ivJump.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Skip path: the overlay is removed and a return event is
                                        // posted for other subscribers.
                                        controller.remove();
                                        EventBusHelper.post(new GuidePageReturnEvent());
                                    }
                                });
                                ivNext.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Next path: after removing the overlay it selects bottom
                                        // navigation position 2, then posts a guide event marked
                                        // second so the guide continues on the next page.
                                        controller.remove();
                                        //切换底部导航选中项
                                        MainBottomSelectEvent mainBottomSelectEvent = new MainBottomSelectEvent();
                                        mainBottomSelectEvent.setSelectPosition(2);
                                        EventBusHelper.post(mainBottomSelectEvent);
                                        //发送通知点击下一步
                                        GuideEvent guideEvent = new GuideEvent();
                                        guideEvent.setFrom("second");
                                        EventBusHelper.post(guideEvent);
                                    }
                                });
                            }
                        })
                ).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void addFriend(BaseResponse baseResponse) {

    }

}
