/*
 * Shows the details of one listing for three sources, chosen by the routed "position" extra: "0"
 * or "1" for equipment, "2" for companies and "3" for fleets. initData sends the request type and
 * records the project type for that source. The presenter answers in getDataSuccess, which keeps
 * the bean, fills the banner, tags, status, texts and star rating, and caches the ids that later
 * clicks need. Every click except back is ignored until that bean exists. Favouriting goes through
 * the presenter, whose addCollection and delCollection callbacks flip IS_ZAN and the icon. Sharing
 * builds one ShareAction that each button of the share dialog reuses.
 */
package com.evteren.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.homepage.adapter.DetailAdapter;
import com.evteren.homepage.bean.request.CollectionBody;
import com.evteren.homepage.bean.request.DelCollectionBody;
import com.evteren.homepage.bean.request.SetRecordBody;
import com.evteren.homepage.bean.response.DetailBean;
import com.evteren.homepage.contract.ProjectGoodsCommonDetailsContract;
import com.evteren.homepage.presenter.ProjectGoodsCommonDetailsPresenter;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.bannerConfig.GlideImageLoader;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.ProjectGoodsCommonDetailsRequest;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.ShareDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.willy.ratingbar.ScaleRatingBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共信息详情
 * 设备、企业、车队/机械队共用
 */
public class ProjectGoodsCommonDetailsActivity extends BaseMVPActivity<ProjectGoodsCommonDetailsPresenter> implements ProjectGoodsCommonDetailsContract.View, View.OnClickListener {

    /**
     * View references are null until initView binds them, so nothing may touch them before it
     * runs.
     */
    protected Banner banner;
    protected TextView tv_banner_num;
    protected Button btnBack;
    protected RelativeLayout rlTop;
    protected LinearLayout llTime;
    protected TextView tvTime;
    protected TextView tvGongqi;
    protected TextView tvYouxiaoqi;
    protected LinearLayout llGetOrder;
    protected LinearLayout ll_person_bottom;
    protected LinearLayout llBot;
    protected ImageView iv_share;
    protected TextView tv_price;
    protected TextView tv_project_name;
    protected TextView tv_address_top;
    protected TextView tv_project_need_name;
    protected TextView tv_address;
    protected TextView tv_detail;
    protected RecyclerView recycleview;
    protected LinearLayout ll_price;
    protected LinearLayout ll_get_order;
    protected TextView tv_shengyu_time;
    protected ImageView iv_state;
    /**
     * Filled from the "isOff" extra during injection; when the extra is missing the false set here
     * is kept.
     */
    boolean isOff = false;//是否是下架的项目，默认是上架

    private ImageView iv_com_logo;
    private TextView tv_com_name;
    protected ImageView iv_dianzan;
    private ScaleRatingBar ratingbar;
    private DetailAdapter detailAdapter;
    private ProjectGoodsCommonDetailsResultBean detailsBean;
    /**
     * Target of the publisher row: a user id for positions "0", "1" and "3" and a company id for
     * "2", where onClick parses it as an int.
     */
    private String bottomGoToNextId;
    /**
     * Injected source code kept as a string; every branch tests it with "x".equals(position), so a
     * null or unknown value takes no branch at all.
     */
    String position;
    /**
     * Injected listing id; used for the detail request, the click record and the shared link.
     */
    String id_2;//项目id
    /**
     * Set to the listing id in getDataSuccess and sent as the target of both adding and removing a
     * favourite.
     */
    private String enshrineId = "";//收藏id

    /**
     * Read once from the "userInfo" preferences when the activity object is built; it is compared
     * with the publisher id to tell the viewer's own listings apart.
     */
    private String uuid = SPUtil.read("userInfo", "uuid", "");
    private String projectName;//项目名称
    /**
     * Stays null when position matches no source, since initData then assigns nothing.
     */
    private String projectType;//项目类型 mechanicalvehicle、firm、team

    /**
     * Rebuilt on each call to share(); the dialog buttons and checkPermissions all use whichever
     * instance the last share() made.
     */
    private ShareAction shareAction;
    private List<ShareDialog.Item> itemList = new ArrayList<ShareDialog.Item>();
    /**
     * The same list instance is handed to detailAdapter, so filling it in setProjectNeed changes
     * what the grid shows.
     */
    private List<DetailBean> detailBeanList = new ArrayList<>();
    private UMImage image;
    private String msgId = "";//消息id
    private String pid = "";//下个页面发起者id
    private String pPhone = "";//下个页面发起者手机号
    /**
     * Decides whether tapping the favourite icon asks to add or to remove; it changes only after
     * the server answers with code 0.
     */
    private int IS_ZAN = 0;//是否收藏 1收藏 0未收藏
    /**
     * Banner URLs; the page counter, the image preview and the share thumbnail all read this list.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Whether the viewer has already been in contact with the publisher, as reported by the
     * server; passed on to the order screen.
     */
    private boolean callState = false;
    private String pName;

    @Override
    protected void initImmersionBar() {
        // The status bar is made transparent with light icons and content is not inset
        // (fitsSystemWindows false), so the banner can reach the top edge.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected ProjectGoodsCommonDetailsPresenter createPresenter() {
        return new ProjectGoodsCommonDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection fills id_2, position and isOff from the intent; initData reads position and
        // id_2, so injection has to happen before it.
        ARouter.getInstance().inject(this);
        return R.layout.activity_project_goods_common_detail;
    }

    @Override
    public void initView() {
        // Binds every view by id; the tag grid below gets three columns and the adapter is built
        // over detailBeanList itself, not a copy.
        banner = (Banner) findViewById(R.id.banner);
        tv_banner_num = (TextView) findViewById(R.id.tv_banner_num);
        btnBack = (Button) findViewById(R.id.btn_back);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvGongqi = (TextView) findViewById(R.id.tv_gongqi);
        tvYouxiaoqi = (TextView) findViewById(R.id.tv_youxiaoqi);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        llGetOrder = (LinearLayout) findViewById(R.id.ll_get_order);
        ll_person_bottom = (LinearLayout) findViewById(R.id.ll_person_bottom);
        llBot = (LinearLayout) findViewById(R.id.ll_bot);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_address_top = (TextView) findViewById(R.id.tv_address_top);
        tv_project_need_name = (TextView) findViewById(R.id.tv_project_need_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_com_logo = (ImageView) findViewById(R.id.iv_com_logo);
        tv_com_name = (TextView) findViewById(R.id.tv_com_name);
        iv_dianzan = findViewById(R.id.iv_dianzan);
        tv_detail = findViewById(R.id.tv_detail);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(gridLayoutManager);
        detailAdapter = new DetailAdapter(R.layout.item_detail, detailBeanList);
        recycleview.setAdapter(detailAdapter);
        ll_price = (LinearLayout) findViewById(R.id.ll_price);
        ll_get_order = (LinearLayout) findViewById(R.id.ll_get_order);
        tv_shengyu_time = (TextView) findViewById(R.id.tv_shengyu_time);
        iv_state = (ImageView) findViewById(R.id.iv_state);
        ratingbar = (ScaleRatingBar) findViewById(R.id.ratingbar);
        // Listeners are attached last, after every clickable view has been bound.
        initListener();
    }

    private void initListener() {
        // All five views go to this activity's onClick, which tells them apart by view id.
        btnBack.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        llGetOrder.setOnClickListener(this);
        ll_person_bottom.setOnClickListener(this);
        iv_dianzan.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Three entries are appended on each call to initData, because the list is never cleared.
        itemList.add(new ShareDialog.Item(this, R.mipmap.share_qq, "QQ"));
        itemList.add(new ShareDialog.Item(this, R.mipmap.share_wechat, "微信"));
        itemList.add(new ShareDialog.Item(this, R.mipmap.share_wechat_moments, "朋友圈"));
        // setProjectNeed appends to this list, so it is emptied before a new request is sent.
        detailBeanList.clear();

        // Position maps to the request type: "0" or "1" gives 1, "2" gives 2, "3" gives 3; any
        // other value sends no request, so getDataSuccess never runs.
        if ("0".equals(position) || "1".equals(position)) {//设备
            presenter.getData(new ProjectGoodsCommonDetailsRequest(id_2, uuid, 1));
            projectType = "mechanicalvehicle";
        } else if ("2".equals(position)) {//企业
            presenter.getData(new ProjectGoodsCommonDetailsRequest(id_2, uuid, 2));
            projectType = "firm";
        } else if ("3".equals(position)) {//车队/机械队
            presenter.getData(new ProjectGoodsCommonDetailsRequest(id_2, uuid, 3));
            projectType = "team";
        }
    }

    @Override
    public void getDataSuccess(ProjectGoodsCommonDetailsResultBean detailsBean) {
        // Stored before the null check, so a null answer leaves detailsBean null and onClick keeps
        // ignoring everything but back.
        this.detailsBean = detailsBean;
        if (null != detailsBean) {
            // setFromStatus runs first for layout and visibility; setProjectNeed may then change
            // the iv_state badge again.
            setFromStatus(detailsBean);//设置 不同来源之间的状态
            setBannerData(detailsBean);
            setProjectNeed(detailsBean);//根据不同的来源设置 项目需求/项目名称

            // The icon mirrors the server's favourite state: 0 loads the plain image and any other
            // value the filled one.
            IS_ZAN = detailsBean.getEnshrineState();//是否收藏 1收藏 0未收藏
            if (IS_ZAN == 0) {
                Glide.with(this).load(R.mipmap.dianzan).into(iv_dianzan);
            } else {
                Glide.with(this).load(R.mipmap.dianzaned).into(iv_dianzan);
            }
            // Stays 0 when position matches no branch, which gives a rating of zero stars.
            int creditPoint = 0;//信用分
            if ("0".equals(position) || "1".equals(position)) {
                // For equipment the publisher is a person, so the row leads to a user id and the
                // personal credit score is used.
                bottomGoToNextId = detailsBean.getUserId();//设备的下个页面id  个人头像
                creditPoint = detailsBean.getCredit();//设备 信用分
                tv_address.setText(detailsBean.getAddress());
                tv_detail.setText(detailsBean.getDescribe());
                tv_com_name.setText(detailsBean.getUsername());
                tv_price.setText(detailsBean.getOffer() + "");
                projectName = detailsBean.getText();
                tv_project_name.setText(detailsBean.getText());
                // An enabled value of 0 marks an off-shelf listing, which shows that text in place
                // of the validity period.
                if (detailsBean.getEnabled() == 0) {
                    tv_shengyu_time.setText("已下架");
                    tv_shengyu_time.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    // Any end time containing "9999" is shown as long-term validity instead of the
                    // raw date.
                    if (detailsBean.getEndTime().contains("9999")) {
                        tv_shengyu_time.setText("有效期 : " + "长期有效");
                    } else {
                        tv_shengyu_time.setText("有效期 : " + detailsBean.getEndTime());
                    }
                }
                GlideUtils.getInstance().customLoadImageView(mContext, detailsBean.getPhoto(), iv_com_logo, true);
            } else if ("2".equals(position)) {
                // For companies the row leads to a company id and the company credit score is
                // used; the time block shows start time, duration in days and end time.
                bottomGoToNextId = detailsBean.getCompanyId();//公司的下个页面id公司id
                creditPoint = detailsBean.getEnterpriseCredit();//公司 信用分
                tvTime.setText(detailsBean.getStartTime());//有效时间
                tvGongqi.setText(detailsBean.getPredict() + "天");//工期
                tvYouxiaoqi.setText(detailsBean.getEndTime());//有效期至
                if (detailsBean.getEnabled() == 0) {
                    tv_shengyu_time.setVisibility(View.VISIBLE);
                    tv_shengyu_time.setText("已下架");
                    tv_shengyu_time.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    if (detailsBean.getEndTime().contains("9999")) {
                        tv_shengyu_time.setText("有效期 : " + "长期有效");
                    } else {
                        tv_shengyu_time.setText("有效期 : " + detailsBean.getEndTime());
                    }
                }
                tv_detail.setText(detailsBean.getDescribe());//项目需求/公司配置
                // Type 0 is a company posting work: the title and location come from name and
                // address; otherwise the company name and scope are shown.
                if (detailsBean.getType() == 0) {//发活
                    tv_com_name.setText(detailsBean.getEnterpriseName());
                    projectName = detailsBean.getName();
                    tv_project_name.setText(detailsBean.getName());//项目名称
                    tv_address.setText(detailsBean.getAddress());//施工地点
                } else {
                    tv_com_name.setText(detailsBean.getEnterpriseName());
                    projectName = detailsBean.getEnterpriseName();
                    tv_project_name.setText(detailsBean.getEnterpriseName());
                    tv_address.setText(detailsBean.getScope());//施工范围
                }
                GlideUtils.getInstance().customLoadImageView(mContext, detailsBean.getEnterpriseLogo(), iv_com_logo, true);
            } else if ("3".equals(position)) {//车队/机械队 ，个人头像
                // Fleets use the personal user id and credit; location shows the scope and the
                // title shows the name.
                bottomGoToNextId = detailsBean.getUserId();//个人的下个页面id个人id
                creditPoint = detailsBean.getCredit();//个人 信用分
                tv_address.setText(detailsBean.getScope());
                tv_detail.setText(detailsBean.getDescribe());
                tv_com_name.setText(detailsBean.getUsername());
                projectName = detailsBean.getName();
                tv_project_name.setText(detailsBean.getName());//项目名称
                GlideUtils.getInstance().customLoadImageView(mContext, detailsBean.getPhoto(), iv_com_logo, true);
                if (detailsBean.getEnabled() == 0) {
                    tv_shengyu_time.setText("已下架");
                } else {
                    if (detailsBean.getEndTime().contains("9999")) {
                        tv_shengyu_time.setText("有效期 : " + "长期有效");
                    } else {
                        tv_shengyu_time.setText("有效期 : " + detailsBean.getEndTime());
                    }
                }
            }
            // Each band of 10 points adds half a star, from 0 to 5. Example: a score of 47 falls
            // in 40 to 49 and shows 2 stars, 95 shows 4.5, and 100 or more shows 5. A negative
            // score matches no band, so the rating is left unchanged.
            if (creditPoint >= 0 && creditPoint < 10) {
                ratingbar.setRating(0);
            } else if (creditPoint >= 10 && creditPoint < 20) {
                ratingbar.setRating((float) 0.5);
            } else if (creditPoint >= 20 && creditPoint < 30) {
                ratingbar.setRating(1);
            } else if (creditPoint >= 30 && creditPoint < 40) {
                ratingbar.setRating((float) 1.5);
            } else if (creditPoint >= 40 && creditPoint < 50) {
                ratingbar.setRating(2);
            } else if (creditPoint >= 50 && creditPoint < 60) {
                ratingbar.setRating((float) 2.5);
            } else if (creditPoint >= 60 && creditPoint < 70) {
                ratingbar.setRating(3);
            } else if (creditPoint >= 70 && creditPoint < 80) {
                ratingbar.setRating((float) 3.5);
            } else if (creditPoint >= 80 && creditPoint < 90) {
                ratingbar.setRating(4);
            } else if (creditPoint >= 90 && creditPoint < 100) {
                ratingbar.setRating((float) 4.5);
            } else if (creditPoint >= 100) {
                ratingbar.setRating(5);
            }
            // The favourite target and the message id are both the listing id. The publisher id,
            // phone and name come from the user fields even for companies, and are used for the
            // own-listing check and the order screen.
            enshrineId = detailsBean.getId();
            msgId = detailsBean.getId();//筛选消息id
            pid = detailsBean.getUserId();//下个页面发起者id
            pPhone = detailsBean.getPhone();//下个页面发起者手机号
            pName = detailsBean.getUsername();//下个页面发起者用户姓名
            callState = detailsBean.isCallState();
        }
    }

    /**
     * 设置 不同来源之间的状态
     **/
    private void setFromStatus(ProjectGoodsCommonDetailsResultBean detailsBean) {
        // Off-shelf listings (enabled 0) and the viewer's own listings both hide favourite and
        // share, and grey out and disable the order button; any other listing re-enables it.
        if (detailsBean.getEnabled() == 0) {//已下架
            iv_dianzan.setVisibility(View.INVISIBLE);
            iv_share.setVisibility(View.INVISIBLE);
            ll_get_order.setEnabled(false);
            ll_get_order.setBackgroundColor(Color.parseColor("#a1a1a1"));
        } else {
            // A listing is the viewer's own when the stored uuid equals the listing's userId; this
            // check also applies to company listings.
            if (uuid.equals(detailsBean.getUserId())) {//自己的不展示 收藏 分享
                iv_dianzan.setVisibility(View.INVISIBLE);
                iv_share.setVisibility(View.INVISIBLE);
                ll_get_order.setEnabled(false);
                ll_get_order.setBackgroundColor(Color.parseColor("#a1a1a1"));
            } else {
                ll_get_order.setEnabled(true);
                ll_get_order.setBackgroundColor(Color.parseColor("#0083ff"));
            }
        }

        // Equipment and fleets show the validity line and the price block and hide the time block.
        // Fleets then also hide the price and the badge and show their own heading, while
        // equipment hides the heading.
        if ("0".equals(position) || "1".equals(position) || "3".equals(position)) {
            tv_shengyu_time.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
            ll_price.setVisibility(View.VISIBLE);
            if ("3".equals(position)) {//车队/机械队隐藏报价
                ll_price.setVisibility(View.GONE);
                iv_state.setVisibility(View.GONE);
                tv_project_need_name.setText("车队/机械队");
            } else {
                tv_project_need_name.setVisibility(View.GONE);
            }
            tv_address_top.setText("所在位置");
        } else if ("2".equals(position)) {
            // Company type 0 shows the time block and hides the validity line; type 1 does the
            // reverse; any other type leaves labels and visibility as they were.
            if (detailsBean.getType() == 0) {//发活
                tv_project_need_name.setText("项目需求");
                tv_address_top.setText("施工地点");
                iv_state.setBackgroundResource(R.mipmap.fahuo);
                tv_shengyu_time.setVisibility(View.INVISIBLE);
                llTime.setVisibility(View.VISIBLE);
            } else if (1 == detailsBean.getType()) {//接活
                tv_project_need_name.setText("公司配置");
                tv_address_top.setText("施工范围");
                iv_state.setBackgroundResource(R.mipmap.jiehuo);
                tv_shengyu_time.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据不同的来源设置 项目需求/项目名称
     **/
    private void setProjectNeed(ProjectGoodsCommonDetailsResultBean detailsBean) {
        // Each comma-separated type name becomes one tag, so "A,B" gives two tags. An empty string
        // still splits into one empty element, so it adds one empty tag; trailing empty pieces are
        // dropped by split.
        if ("0".equals(position) || "1".equals(position)) {
            if (detailsBean.getMechanicalvehicleTypeName().split(",").length > 0) {
                for (int i = 0; i < detailsBean.getMechanicalvehicleTypeName().split(",").length; i++) {
                    detailBeanList.add(new DetailBean(detailsBean.getMechanicalvehicleTypeName().split(",")[i]));
                }
            }
            // A state of "1" picks one badge image and every other value, null included, picks the
            // other.
            if ("1".equals(detailsBean.getState())) {
                iv_state.setImageResource(R.mipmap.qiuzu);
            } else {
                iv_state.setImageResource(R.mipmap.chuzu);
            }

        } else if ("2".equals(position)) {
            // Company needs come from demand, split the same way. The badge is set as a background
            // here, repeating what setFromStatus already did for types 0 and 1.
            if (detailsBean.getDemand().split(",").length > 0) {
                for (int i = 0; i < detailsBean.getDemand().split(",").length; i++) {
                    detailBeanList.add(new DetailBean(detailsBean.getDemand().split(",")[i]));
                }
            }
            if (detailsBean.getType() == 0) {
                iv_state.setBackgroundResource(R.mipmap.fahuo);
            } else if (1 == detailsBean.getType()) {
                iv_state.setBackgroundResource(R.mipmap.jiehuo);
            }
        } else {
            // Reached for "3" and for any unexpected position, which also read demand.
            if (detailsBean.getDemand().split(",").length > 0) {
                for (int i = 0; i < detailsBean.getDemand().split(",").length; i++) {
                    detailBeanList.add(new DetailBean(detailsBean.getDemand().split(",")[i]));
                }
            }
        }
        // Passes the list the adapter already holds, so this mainly refreshes the grid.
        detailAdapter.setNewData(detailBeanList);
    }

    /**
     * 设置 banner
     **/
    private void setBannerData(ProjectGoodsCommonDetailsResultBean detailsBean) {
        // Emptied first so that a second detail response replaces the banner images rather than
        // appending to them.
        images.clear();//先置空
        // Each comma piece is taken as one image URL. The banner then auto-plays every 5000 ms
        // with its indicator hidden, and a tap opens a full-screen preview at the tapped index.
        if (detailsBean.getImgs().split(",").length > 0) {
            for (int i = 0; i < detailsBean.getImgs().split(",").length; i++) {
                images.add(detailsBean.getImgs().split(",")[i]);
            }
            //设置图片集合
            banner.setImages(images)
                    //banner设置方法全部调用完毕时最后调用
                    .setBannerStyle(BannerConfig.NOT_INDICATOR)//隐藏指示器
                    .isAutoPlay(true)
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(5000)
                    .setOnBannerListener(position -> {
                        // The preview list is rebuilt from the current images at tap time, one
                        // entry per URL, with the URL as its path.
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(images.get(i));
                            selectList.add(localMedia);
                        }
                        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(ProjectGoodsCommonDetailsActivity.this)
                                .themeStyle(com.evteren.library_base.R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                    }).start();

            // The counter starts at "1/n" and onPageSelected turns the zero-based index into a
            // one-based one: with 5 images, index 2 shows "3/5".
            if (images.size() > 0) {
                tv_banner_num.setText("1/" + images.size());
            }

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (images.size() > 0) {
                        tv_banner_num.setText((i + 1) + "/" + images.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void addCollection(BaseResponse baseResponse) {
        // Code 0 means success; only then does IS_ZAN become 1, so the next tap asks to remove the
        // favourite. Any other code shows the server message and keeps the old state.
        if (baseResponse.getCode() == 0) {
            ToastUitl.showShort("收藏成功");
            IS_ZAN = 1;
            Glide.with(this).load(R.mipmap.dianzaned).into(iv_dianzan);
        } else {
            ToastUitl.showShort(baseResponse.getMsg());
        }
    }

    @Override
    public void delCollection(BaseResponse baseResponse) {
        // Mirrors addCollection: on code 0 IS_ZAN returns to 0 and the plain icon is loaded; on
        // failure nothing changes except the toast.
        if (baseResponse.getCode() == 0) {
            ToastUitl.showShort("取消成功");
            IS_ZAN = 0;
            Glide.with(this).load(R.mipmap.dianzan).into(iv_dianzan);
        } else {
            ToastUitl.showShort(baseResponse.getMsg());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // showLoading opens nothing here, so this only closes a wait dialog that some other code
        // may have shown.
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Back always works; every other view is handled only once detailsBean is set, so taps
        // before the data arrives do nothing.
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (null != detailsBean) {
            if (viewId == R.id.ll_person_bottom) {//设备/车队/机械队底部个人、公司点击事件
                // For companies the id goes through Integer.parseInt, so a non-numeric company id
                // throws NumberFormatException; other sources pass it as a string uuid.
                if (!TextUtils.isEmpty(bottomGoToNextId)) {
                    if ("2".equals(position)) {
                        ARouter.getInstance().build("/address/CompanyActivity/").withInt("id", Integer.parseInt(bottomGoToNextId)).navigation();
                    } else {
                        ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", bottomGoToNextId).navigation();
                    }
                }
            } else if (viewId == R.id.iv_dianzan) {//收藏
                // Both choices ask for confirmation first; only the OK button calls the presenter,
                // and the result arrives in addCollection or delCollection.
                if (IS_ZAN == 0) {
                    MessageDialog.build(this)
                            .setTitle("提示")
                            .setMessage("确定要收藏这个信息?")
                            .setCancelButton("取消", (baseDialog, v1) -> false)
                            .setOkButton("确定", (baseDialog, v12) -> {
                                CollectionMsg();
                                return false;
                            })
                            .show();
                } else {
                    MessageDialog.build(this)
                            .setTitle("提示")
                            .setMessage("确定取消收藏这个信息?")
                            .setCancelButton("取消", (baseDialog, v1) -> false)
                            .setOkButton("确定", (baseDialog, v12) -> {
                                CollectionMsgNo();
                                return false;
                            })
                            .show();
                }
            } else if (viewId == R.id.iv_share) {
                share();
            } else if (viewId == R.id.ll_get_order) {
                // The publisher cannot order their own listing. For anyone else the click is
                // recorded through the presenter and the order screen opens with the ids, source,
                // contact state and the whole detailsBean; withObject relies on ARouter's
                // SerializationService to carry that bean.
                if (!uuid.equals(pid)) {
                    SetRecordBody bean = new SetRecordBody();
                    bean.setProjectId(id_2);//项目id
                    bean.setProjectName(projectName);//项目名称
                    bean.setProjectType(projectType);//项目类型
                    bean.setSendUuid(pid);//发送方id
                    presenter.setRecord(bean);/*上传点击记录*/
                    ARouter.getInstance().build("/first/orderformactivity/")
                            .withString("msgId", msgId)//信息id
                            .withString("pid", pid)//下个页面发起者id
                            .withString("pPhone", pPhone)//下个页面发起者手机号
                            .withString("objType", position)//信息来源类型
                            .withObject("detailsBean", detailsBean)//详情数据
                            .withBoolean("callState", callState)//是否已沟通
                            .withString("projectType", projectType)//项目类型 mechanicalvehicle、firm、team
                            .withString("pName", pName)//下个页面发起者姓名
                            .navigation();
                } else {
                    ToastUitl.showLong("自己创建的订单不能自己接单");
                }
            }
        }

    }

    /**
     * 取消收藏
     **/
    private void CollectionMsgNo() {
        // Favourite type codes: "3" for equipment, "5" for companies and "4" for fleets;
        // CollectionMsg uses the same codes, so both must change together.
        if ("0".equals(position) || "1".equals(position)) {
            presenter.delCollection(new DelCollectionBody(uuid, enshrineId, "3"));
        } else if ("2".equals(position)) {
            presenter.delCollection(new DelCollectionBody(uuid, enshrineId, "5"));
        } else if ("3".equals(position)) {
            presenter.delCollection(new DelCollectionBody(uuid, enshrineId, "4"));
        }
    }

    /**
     * 收藏信息
     **/
    private void CollectionMsg() {
        // The favourite title follows what the screen shows: text for equipment, the company name
        // for company type 1, the name for other company types and for fleets.
        if ("0".equals(position) || "1".equals(position)) {
            presenter.addCollection(new CollectionBody(uuid, enshrineId, "3", detailsBean.getText()));
        } else if ("2".equals(position)) {
            if (detailsBean.getType() == 1) {
                presenter.addCollection(new CollectionBody(uuid, enshrineId, "5", detailsBean.getEnterpriseName()));
            } else {
                presenter.addCollection(new CollectionBody(uuid, enshrineId, "5", detailsBean.getName()));
            }
        } else if ("3".equals(position)) {
            presenter.addCollection(new CollectionBody(uuid, enshrineId, "4", detailsBean.getName()));
        }
    }

    /**
     * 分享
     **/
    private void share() {
        // Title and link type are chosen from the bean's objType, not from position. Example:
        // objType "1" gives the machinery prefix plus text, with type "Mechanicalvehicle". An
        // unknown objType leaves both empty.
        String title = "";
        String type = "";
        if ("0".equals(detailsBean.getObjType()) || "1".equals(detailsBean.getObjType())) {
            title = "0".equals(detailsBean.getObjType()) ? "【工程车辆】 " + detailsBean.getText() : "【机械设备】 " + detailsBean.getText();
            type = "Mechanicalvehicle";
        } else if ("2".equals(detailsBean.getObjType())) {
            if (detailsBean.getType() == 0) {//发活
                title = "【企业发活】 " + detailsBean.getName();
            } else {//接活
                title = "【企业接活】 " + detailsBean.getEnterpriseName();
            }
            type = "Firm";
        } else if ("3".equals(detailsBean.getObjType())) {
            title = "【车队/机械队】 " + detailsBean.getName();
            type = "Team";
        }

        // The shared page carries type and id_2 as query parameters.
        UMWeb web = new UMWeb("https://share.example/#/detail?type=" + type + "&id=" + id_2);
        web.setTitle(title);
        // The first banner image becomes the thumbnail; with no images the share goes out without
        // one.
        if (images.size() > 0) {
            web.setThumb(new UMImage(ProjectGoodsCommonDetailsActivity.this, images.get(0)));
        }
        web.setDescription(detailsBean.getDescribe());
        // The callback is attached once here, so every platform chosen in the dialog reports to
        // shareListener.
        shareAction = new ShareAction(this)
                .withMedia(web)
                .setCallback(shareListener);

        CustomDialog.build(ProjectGoodsCommonDetailsActivity.this, R.layout.share_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                LinearLayout llQQ = (LinearLayout) rootView.findViewById(R.id.ll_qq);
                LinearLayout llWechat = (LinearLayout) rootView.findViewById(R.id.ll_wechat);
                LinearLayout llMoment = (LinearLayout) rootView.findViewById(R.id.ll_moment);
                Button btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
                // QQ first goes through the storage permission check and shares only when it is
                // granted; the WeChat buttons share at once. Each button closes the dialog after
                // starting its action.
                llQQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermissions();
                        dialog.doDismiss();
                    }
                });

                llWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                        dialog.doDismiss();
                    }
                });

                llMoment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        dialog.doDismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(true)
                .show();
    }

    /**
     * Only failure and cancel give feedback; start and success stay silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("取消了");
        }
    };

    /**
     * 存储权限，授予后分享到QQ
     **/
    private void checkPermissions() {
        // Asks for the storage group and shares to QQ when it is granted. If a permission was
        // denied for good, a dialog lists the permissions and opens the app's settings screen.
        // Otherwise the method calls itself, so the request repeats until it is granted or
        // permanently denied.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
            }

            @Override
            public void onFailed(Context context, List<String> deniedList) {
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {// 有被永久拒绝的权限，引导去设置
                    List<String> permissionNames = Permission.transformText(context, deniedList);
                    MessageDialog.build(ProjectGoodsCommonDetailsActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((dialog, which) -> {
                                // The settings screen is started with request code 10000; its
                                // result reaches onActivityResult, which only forwards it to
                                // UMShareAPI, so the QQ share is not started from here.
                                AndPermission.with(ProjectGoodsCommonDetailsActivity.this).runtime().setting().start(10000);
                                return false;
                            })
                            .show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedList, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText(context, deniedList);
                MessageDialog.build(ProjectGoodsCommonDetailsActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((dialog, which) -> {
                            // Running the executor continues the pending permission request once
                            // the user confirms the explanation.
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE);
    }

    /**
     * @descrption 执行直接分享-回调到onActivityResult中
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI needs the platform app's result passed on to complete the share and call
        // shareListener.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendToService(IntegralUpdateResponse integralUpdateResponse) {

    }

    @Override
    public void setRecord(Boolean isSuccess) {

    }
}
