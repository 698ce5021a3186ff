/*
 * Shows the signed-in user's "mine" page: profile header, credit stars, order shortcuts and menu
 * rows that route to other screens through ARouter paths. Profile data arrives through the
 * presenter's commiInfo call, triggered by swipe-to-refresh, resume, becoming user-visible or an
 * auth-status event, and only while the fragment is visible. commitSuccess then fills the views
 * and caches the user's status, credit, VIP flag, name, phone, avatar and points in SPUtil
 * preferences for other screens. EventBus delivers a guide event that overlays a newbie guide on
 * this page, and the customer-service row asks for CALL_PHONE before offering a number to dial.
 */
package com.evteren.mine.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.event.GuideEvent;
import com.evteren.library_base.event.GuidePageReturnEvent;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.event.UserAuthStatusRefreshEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.glide.GlideCircleTransform;
import com.evteren.library_base.widget.ItemView;
import com.evteren.mine.bean.response.PersinonInfoBean;
import com.evteren.mine.contract.MineContract;
import com.evteren.mine.presenter.MinePresenter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.willy.ratingbar.ScaleRatingBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter-backed lazy fragment; it acts as the single click listener for every tappable row and
 * as the view callback for MineContract.
 */
public class MineFragment extends BaseLazyLoadFragment<MinePresenter> implements View.OnClickListener, MineContract.View {

    protected LinearLayout llPay;
    protected LinearLayout llDoing;
    protected LinearLayout llComplete;
    protected LinearLayout llCancle;
    protected ScrollView sl_content;
    protected SwipeRefreshLayout smartRefresh;
    protected View rootView;
    protected View vLight;

    /**
     * Last profile returned by commitSuccess; null until the first successful load, which the
     * profile and share clicks depend on.
     */
    private UserAuthenticationResponseBean mineBean;
    private LinearLayout persion_info;
    private ItemView itemview_seetings;
    private ItemView item_shangwu;
    private ItemView itemview_share;
    private ItemView itemview_authentcation;
    private LinearLayout ll_wallet;
    private ItemView itemview_follow;
    private LinearLayout ll_jifen;
    private LinearLayout ll_publish;
    private LinearLayout ll_collection;
    private ImageView iv_mine_icon;
    private TextView tv_mine_name;
    private ScaleRatingBar scaleRatingBar;
    private LinearLayout ll_credit;
    private ItemView itemview_falv;
    private ItemView item_lianxi;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opening the profile screen needs the loaded data, so before the first load completes
        // this tap does nothing.
        if (id == R.id.ll_persion_info) {
            if (mineBean != null) {
                ARouter.getInstance().build("/mine/persioninfoactivity/").withObject("info", new PersinonInfoBean(mineBean.getHeadPic(), mineBean.getNickName(), mineBean.getPhone(), mineBean.getMyUrl())).navigation();
            }
        } else if (id == R.id.itemview_seetings) {
            ARouter.getInstance().build("/mine/seetingsactivity/").navigation();
        } else if (id == R.id.item_shangwu) {
            ARouter.getInstance().build("/mine/bussinesscomactivity/").navigation();
        } else if (id == R.id.itemview_share) {
            // The share screen takes the user's URL from the loaded profile, so the tap is ignored
            // until that profile exists.
            if (mineBean != null) {
                ARouter.getInstance().build("/mine/shareinvitactivity/").withString("myurl", mineBean.getMyUrl()).navigation();
            }
        } else if (id == R.id.itemview_authentcation) {
            ARouter.getInstance().build("/mine/authentcationactivity/").navigation();
        } else if (id == R.id.ll_wallet) {
            ARouter.getInstance().build("/mine/mywalletactivity/").navigation();
        } else if (id == R.id.itemview_follow) {
            ARouter.getInstance().build("/mine/myfollowactivity/").navigation();
        } else if (id == R.id.ll_jifen) {
            // This route string has no "/mine/" group prefix, unlike the other routes here.
            ARouter.getInstance().build("/mineintegralshopactivity/").navigation();
        } else if (id == R.id.ll_publish) {
            ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 0).navigation();
        } else if (id == R.id.ll_collection) {
            ARouter.getInstance().build("/mine/MyCollectionActivity/").navigation();
        } else if (id == R.id.ll_pay) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 0).navigation();
        } else if (id == R.id.ll_doing) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 1).navigation();
        } else if (id == R.id.ll_complete) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 2).navigation();
        } else if (id == R.id.ll_cancle) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 3).navigation();
        } else if (id == R.id.iv_mine_icon) {

        } else if (id == R.id.item_lianxi) {
            // Calling support goes through a permission check first; the number menu appears only
            // after CALL_PHONE is granted.
            checkPermissions();
        } else if (id == R.id.itemview_falv) {
            ARouter.getInstance().build("/mine/LegalAidActivity/").navigation();
        } else if (id == R.id.ll_credit) {
            ARouter.getInstance().build("/mine/CreditActivity/").navigation();
        }
    }

    /**
     * 校验权限
     */
    private void checkPermissions() {
        // Callback-driven request for CALL_PHONE; each outcome below runs on the host activity's
        // dialogs.
        PermissionUtils.applicationPermissions(activity, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // The menu holds one number; picking it passes the number text to telHint for
                // confirmation.
                BottomMenu bottomMenu = BottomMenu.show(((AppCompatActivity) mContext), new String[]{"400-000-0000"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        telHint(text);
                    }
                });

                bottomMenu.setTitle("请选择客服电话");
            }

            @Override
            public void onFailed(Context mContext, List<String> permissions) {
                // When the user chose never to be asked again, a runtime request can no longer
                // succeed, so the dialog sends them to the app settings page instead.
                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                    List<String> dd = Permission.transformText(mContext, permissions);
                    MessageDialog.build(activity).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", dd))
                            .setOkButton((dialog, v) -> {
                                // Opens the system settings for this app with request code 10000.
                                AndPermission.with(activity).runtime().setting().start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // A plain denial simply asks again, so the request repeats for as long as the
                    // user keeps denying without choosing "never ask again".
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context mContext, List<String> permissions, RequestExecutor executor) {
                List<String> dd = Permission.transformText(mContext, permissions);

                MessageDialog.build(activity).setTitle("提示").setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", dd))
                        .setOkButton((dialog, v) -> {
                            // Resumes the pending permission request once the user confirms the
                            // explanation dialog.
                            executor.execute();
                            return false;
                        })
                        .show();
            }

        }, Manifest.permission.CALL_PHONE);
    }

    /**
     * 调起系统电话
     *
     * @param phone
     */
    private void telHint(final String phone) {
        MessageDialog.build(((AppCompatActivity) mContext))
                .setTitle("提示")
                .setMessage("确定拨打当前客服电话？")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to press call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dialer start as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return false;
                    }
                }).show();
    }


    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // Registers for the guide and auth-refresh events handled by the @Subscribe methods below.
        EventBusHelper.register(this);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        persion_info = view.findViewById(R.id.ll_persion_info);
        sl_content = view.findViewById(R.id.sl_content);
        itemview_seetings = view.findViewById(R.id.itemview_seetings);
        item_shangwu = view.findViewById(R.id.item_shangwu);
        itemview_share = view.findViewById(R.id.itemview_share);
        itemview_authentcation = view.findViewById(R.id.itemview_authentcation);
        ll_wallet = view.findViewById(R.id.ll_wallet);
        itemview_follow = view.findViewById(R.id.itemview_follow);
        ll_jifen = view.findViewById(R.id.ll_jifen);
        ll_publish = view.findViewById(R.id.ll_publish);
        ll_collection = view.findViewById(R.id.ll_collection);
        iv_mine_icon = view.findViewById(R.id.iv_mine_icon);
        // Several rows get their click listener here, the rest in initListener; all of them go to
        // onClick.
        iv_mine_icon.setOnClickListener(this);
        tv_mine_name = view.findViewById(R.id.tv_mine_name);
        scaleRatingBar = view.findViewById(R.id.ratingbar);
        ll_credit = view.findViewById(R.id.ll_credit);
        llPay = view.findViewById(R.id.ll_pay);
        llPay.setOnClickListener(this);
        llDoing = view.findViewById(R.id.ll_doing);
        llDoing.setOnClickListener(this);
        llComplete = view.findViewById(R.id.ll_complete);
        llComplete.setOnClickListener(this);
        llCancle = view.findViewById(R.id.ll_cancle);
        llCancle.setOnClickListener(this);
        item_lianxi = view.findViewById(R.id.item_lianxi);
        item_lianxi.setOnClickListener(this);
        itemview_falv = view.findViewById(R.id.itemview_falv);
        itemview_falv.setOnClickListener(this);
        ll_credit.setOnClickListener(this);
        vLight=view.findViewById(R.id.v_light);
        initListener();
    }

    @Override
    protected void initData() {

    }

    private void initListener() {
        // Pull-to-refresh reloads the profile; the spinner is stopped in hideLoading.
        smartRefresh.setOnRefreshListener(() -> presenter.commiInfo());
        persion_info.setOnClickListener(this);
        itemview_seetings.setOnClickListener(this);
        item_shangwu.setOnClickListener(this);
        itemview_share.setOnClickListener(this);
        itemview_authentcation.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        itemview_follow.setOnClickListener(this);
        ll_jifen.setOnClickListener(this);
        ll_publish.setOnClickListener(this);
        ll_collection.setOnClickListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserAuthStatusRefreshEvent event) {
        // Refreshes only if the page is actually on screen, so events received while it is hidden
        // do not trigger loads.
        if (isVisible() && getUserVisibleHint()) {
            presenter.commiInfo();
        }
    }

    /**
     * 只有当Fragment对用户可见时，才加载数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab switching only reports visibility through this hint, so loading here refreshes the
        // data each time the page is shown; isVisible() guards against calls before the view
        // exists.
        if (isVisible() && isVisibleToUser) {
            presenter.commiInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from another activity, which does not change the visibility hint.
        if (isVisible() && getUserVisibleHint()) {
            presenter.commiInfo();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the swipe-refresh spinner after a load finishes, whatever started it.
        smartRefresh.setRefreshing(false);
    }

    @Override
    public void commitSuccess(UserAuthenticationResponseBean mineBean) {
        // A null response leaves the previous profile and views untouched.
        if (mineBean == null) {
            return;
        }
        this.mineBean = mineBean;
        // The follow row shows the message count as an unread badge.
        itemview_follow.setUnReadNum(mineBean.getInfoCount());
        String headPic = mineBean.getHeadPic();
        // The avatar's URL is kept as a view tag keyed by the view id; Glide reloads only when the
        // URL differs from the one already shown, which avoids reloading the same picture on each
        // refresh.
        if (checkStringIsNull(headPic)) {
            if (!headPic.equals(iv_mine_icon.getTag(R.id.iv_mine_icon))) {
                iv_mine_icon.setTag(R.id.iv_mine_icon, headPic);
                Glide.with(mContext)
                        .load(headPic)
                        .apply(new RequestOptions().transform(new GlideCircleTransform()).placeholder(R.drawable.place_user_icon))
                        .into(iv_mine_icon);
            }
        }
        if (checkStringIsNull(mineBean.getNickName())) {
            tv_mine_name.setText(mineBean.getNickName());
        }
        //个人和企业都通过-去企业信息
        int score = 0;
        // When both the personal and the company check have passed, the company credit is shown;
        // in every other case the personal account credit is used.
        if (CheckStatus.pass.equals(mineBean.getIsPersonal()) && CheckStatus.pass.equals(mineBean.getIsCompany())) {
            if (checkStringIsNull(mineBean.getCompanyCredit() + "")) {
                score = mineBean.getCompanyCredit();
            }
        } else {//去个人信息
            if (checkStringIsNull(mineBean.getUserAccount().getCredit() + "")) {
                score = mineBean.getUserAccount().getCredit();
            }
        }


        // Each 10 points add half a star up to 5 stars: e.g. a score of 57 falls in 50–59 and
        // gives 2.5 stars, and any score of 100 or more gives 5. A negative score matches no
        // branch and leaves the rating unchanged.
        if (score >= 0 && score < 10) {
            scaleRatingBar.setRating(0);
        } else if (score >= 10 && score < 20) {
            scaleRatingBar.setRating(0.5f);
        } else if (score >= 20 && score < 30) {
            scaleRatingBar.setRating(1.0f);
        } else if (score >= 30 && score < 40) {
            scaleRatingBar.setRating(1.5f);
        } else if (score >= 40 && score < 50) {
            scaleRatingBar.setRating(2.0f);
        } else if (score >= 50 && score < 60) {
            scaleRatingBar.setRating(2.5f);
        } else if (score >= 60 && score < 70) {
            scaleRatingBar.setRating(3.0f);
        } else if (score >= 70 && score < 80) {
            scaleRatingBar.setRating(3.5f);
        } else if (score >= 80 && score < 90) {
            scaleRatingBar.setRating(4.0f);
        } else if (score >= 90 && score < 100) {
            scaleRatingBar.setRating(4.5f);
        } else if (score >= 100) {
            scaleRatingBar.setRating(5);
        }
        // Both credits are stored regardless of which one was displayed.
        SPUtil.write("userInfo", "personcredit", mineBean.getUserAccount().getCredit());
        SPUtil.write("userInfo", "companycredit", mineBean.getCompanyCredit());

        //相关认证状态
        spSaveStatus(mineBean.getIsPersonal(), "personstate");
        // Each status is stored as a digit code under its own key in the "userInfo" file; see
        // spSaveStatus for the mapping.
        spSaveStatus(mineBean.getIsCompany(), "companystate");
        spSaveStatus(mineBean.getIsTradenv(), "tradestate");
        //是否vip
        if (mineBean.getIsVip() == null || YesOrNo.N.equals(mineBean.getIsVip())) {
            SPUtil.write("userInfo", "vipstate", "N");
        } else {
            SPUtil.write("userInfo", "vipstate", "Y");
        }
        //昵称
        SPUtil.write("username", "username", mineBean.getNickName());
        //手机号码
        SPUtil.write("userphone", "userphone", mineBean.getPhone());
        //头像
        SPUtil.write("headuserurl", "headuserurl", headPic);
        // Also copies name and avatar into the per-user file used for IM.
        saveForIM(mineBean.getNickName(),headPic);
        //积分
        SPUtil.write("integral", "integral", mineBean.getUserAccount().getIntegral());
    }

    /**
     * Writes into a preference file named after the current user's uuid read from "userInfo",
     * keeping each account's IM name and photo apart.
     */
    private void saveForIM(String nickName, String headPic) {
        //自己的id--uuid
        String uuid = SPUtil.read("userInfo", "uuid", "");
        //用于IM--昵称
        SPUtil.write(uuid, "username", nickName);
        //用于IM--头像
        SPUtil.write(uuid, "photo", headPic);
    }

    /**************************
     *保存本地方法，zero表示null
     **************************/
    private void spSaveStatus(CheckStatus status, String name) {
        if (status == null) {
            SPUtil.write("userInfo", name, "0");
        } else {
            if (status.equals(CheckStatus.unapply)) {
                SPUtil.write("userInfo", name, "4");
            } else if (status.equals(CheckStatus.apply)) {
                SPUtil.write("userInfo", name, "3");
            } else if (status.equals(CheckStatus.refuse)) {
                SPUtil.write("userInfo", name, "2");
            } else if (status.equals(CheckStatus.pass)) {
                SPUtil.write("userInfo", name, "1");
            }
        }

    }

    /**
     * Returns true only for a non-null, non-empty string, so callers use it to mean "has a value".
     */
    public boolean checkStringIsNull(String str) {
        if (!TextUtils.isEmpty(str) && !"".equals(str)) {
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {//监听从服务发过来的事件
        // Only events whose source is "serve" show the guide; others are ignored.
        if (event.getFrom().equals("serve")) {
            showGuide();
        }
    }

    private void showGuide() {
        // alwaysShow(true) makes the guide appear on every such event instead of once per label.
        final Builder builder = NewbieGuide.with(this)
                .setLabel("guide5")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(vLight)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(com.evteren.library_base.R.layout.guide_mine)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                ImageView tvSkip = view.findViewById(com.evteren.library_base.R.id.iv_use);
                                tvSkip.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Removes the overlay, then posts an event selecting
                                        // bottom tab 0 and a guide-return event for other
                                        // subscribers.
                                        controller.remove();
                                        MainBottomSelectEvent event = new MainBottomSelectEvent();
                                        event.setSelectPosition(0);
                                        EventBusHelper.post(event);
                                        EventBusHelper.post(new GuidePageReturnEvent());

                                    }
                                });
                            }
                        })
                );
        builder.show();
    }

}
