/*
 * Drives the interest-group home screen: a list whose header holds a banner and a category grid,
 * followed by rows for joined groups and this week's hot groups. Each load goes through
 * requestData, which hands four requests to the presenter; results come back through the contract
 * callbacks, and getHotGroupListData rebuilds the rows using the joined records stored earlier by
 * getAlreadyJoinListData. The location fields and area decide which region the hot list, search
 * and category pages use. The fields item, groupId, type and joinGroupRequest carry one join
 * attempt from a row click through the optional password dialog to the result page. EventBus
 * events trigger reloads, location updates and a step of the first-run guide.
 */
package com.example.interest.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.example.interest.R;
import com.example.interest.adapter.GroupClassfyAdapter;
import com.example.interest.adapter.InterestAdapter;
import com.example.interest.adapter.InterestSectionItem;
import com.example.interest.bean.InterestObject;
import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupHotTenListDataResponse;
import com.example.interest.contract.InterestContract;
import com.example.interest.presenter.InterestPersenter;
import com.evteren.library_base.bannerConfig.GlideImageLoader;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.MessageEventForLocation;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.event.GroupHomeRefreshEvent;
import com.evteren.library_base.event.GuideEvent;
import com.evteren.library_base.event.GuidePageReturnEvent;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view for the presenter built in createPresenter, and as the click
 * listener for the four toolbar and header controls wired in initView.
 */
public class InterestFragment extends BaseLazyLoadFragment<InterestPersenter> implements View.OnClickListener, InterestContract.View {
    protected SwipeRefreshLayout refresh;
    protected Toolbar toolbar;
    protected RelativeLayout rl_content;
    protected RecyclerView recyclerview;
    protected View rootView;
    protected Button btnPublic;
    protected TextView tvCity;
    protected TextView tvSearch;
    protected ImageView ivCreate;
    /**
     * Reused row list: getHotGroupListData clears and refills it, then hands the same instance to
     * the adapter.
     */
    private List<InterestSectionItem> list = new ArrayList<>();
    //头view
    protected View headView;
    //banner
    protected Banner banner;
    //类别
    protected GridView gvType;
    private InterestAdapter adapter;
    private GroupClassfyAdapter groupCategoryAdapter;
    //banner图数据集合
    private ArrayList<String> bannerList;
    //类别数据集合
    private List<GroupCategoryListDataResponse> categoryListData;
    //已加入圈组数据集合
    private List<GroupAlreadyJoinListDataResponse.RecordsBean> alreadyJoinListData;
    //热门圈组数据集合
    private List<GroupHotTenListDataResponse.Records> hotGroupListData;
    //圈组类别数据集合
    private ArrayList<GroupCategoryListDataResponse> categoryList;
    /**
     * Raw banner records are kept so a banner click position can be mapped back to its skip URL
     * and title; getBanner builds the image list in the same order, so the indexes match.
     */
    private List<BannerResponse> bannerResponse;
    /**
     * 获取该fragment需要设置的layout
     */
    @Override
    protected int getLayoutResId() {
        // Registers for EventBus events when the layout is requested; onDestroy pairs this with an
        // unregister on the default bus.
        EventBusHelper.register(this);
        return R.layout.fragment_interest;
    }
    /**
     * 查找控件
     */
    @Override
    protected void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        toolbar = view.findViewById(R.id.toolbar);
        rl_content = view.findViewById(R.id.rl_content);
        recyclerview = view.findViewById(R.id.recyclerview);
        btnPublic = view.findViewById(R.id.btn_public);
        btnPublic.setOnClickListener(this);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        tvCity.setOnClickListener(this);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        ivCreate = (ImageView) view.findViewById(R.id.iv_create);
        ivCreate.setOnClickListener(this);

        //添加头view
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_interest, (ViewGroup) recyclerview.getParent(), false);

        //类别布局
        gvType = headView.findViewById(R.id.gv_type);
        //Banner控件
        banner = (Banner) headView.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        ViewGroup.LayoutParams toolbarLayoutParams = toolbar.getLayoutParams();
        // Scroll distance over which the toolbar fades in. For example, a 200px banner and a 56px
        // toolbar give 144. This only works when both layout params hold explicit pixel heights.
        bannerHeight = layoutParams.height - toolbarLayoutParams.height;
        // The guide overlay in showGuide highlights this view.
        vLight = (View) view.findViewById(R.id.v_light);
        //初始化适配器
        initAdapter();
        //设置Banner配置
        initBanner();
    }

    private int bannerHeight;

    private void initBanner() {
        // Starts with no images, and getBanner supplies the URLs through update. Pages turn every
        // 5000 ms.
        banner.setImages(new ArrayList<>())
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(5000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes bannerResponse, whose order matches the image list
                        // built in getBanner.
                        String appImageSkip = bannerResponse.get(position).getAppImageSkip();
                        // A null or empty skip URL makes the click do nothing. Otherwise the
                        // web-view route gets the banner title and URL.
                        if (!TextUtils.isEmpty(appImageSkip)) {
                            String title = bannerResponse.get(position).getTitle();
                            ARouter.getInstance().build("/mine/webview/")
                                    .withString("title", title)
                                    .withString("url", appImageSkip)
                                    .navigation();
                        }
                    }
                })
                .start();

    }

    private void initAdapter() {
        //group 类别适配器
        groupCategoryAdapter = new GroupClassfyAdapter(mContext, new ArrayList<>());
        gvType.setAdapter(groupCategoryAdapter);
        //圈组列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);

        // adapter多布局, 默认无数据
        adapter = new InterestAdapter(R.layout.item_action, new ArrayList<>());
        //关闭加载更多
        adapter.setEnableLoadMore(false);
        //设置头View
        adapter.addHeaderView(headView);
        recyclerview.setAdapter(adapter);
        // Listeners need the adapter, gvType and refresh to exist already, so this call stays
        // last.
        setListener();
    }
    /**
     * 创建管理当前fragment的业务逻辑器
     */
    @Override
    protected InterestPersenter createPresenter() {
        return new InterestPersenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupHomeRefreshEvent groupHomeRefreshEvent) {
        // Another screen asked for the home data to be reloaded. This passes false, unlike
        // pull-to-refresh and the first showing.
        requestData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventForLocation messageEventForLocation) {
        // Only the location fields change here. area and tvCity are recomputed the next time
        // setAddress runs, which happens when the fragment becomes visible again.
        province = messageEventForLocation.getProvince();
        city = messageEventForLocation.getCity();
        district = messageEventForLocation.getDistrict();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        //选择城市数据初始化
        CitySelectUtil.parseJson();
        // Caches the verification state, but onClick and isPersonAuth read it again from storage
        // each time.
        personstate = SPUtil.read("userInfo", "personstate", "");
        province = Constants.PROVINCE;
        city = Constants.CITY;
        district = Constants.DISTRICT;
        lat = Constants.LAT;
        // Writes tvCity, so it relies on initView having run first.
        setAddress();
    }

    //Fragment页面显示隐藏改变的时候回调该方法,懒加载
    private long isNeedLoading;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() means the fragment is added and shown, which prevents touching views or
        // requesting data before the view exists.
        if (isVisible() && isVisibleToUser) {
            isNeedLoading++;
            setAddress();
            // The first visible showing passes true and every later one passes false. For example,
            // counts 1, 2, 3 give true, false, false.
            requestData(isNeedLoading == 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only for the tab the user is actually looking at.
        if (isVisible() && getUserVisibleHint()) {
            requestData(false);
        }
    }

    private String lat;
    private String province;
    private String city;
    private String district;
    /**
     * Region string sent with the hot-group request and passed to the search and category pages.
     * An empty string means nationwide.
     */
    private String area = "";

    /**
     * Derives area and the toolbar label from the location. Nationwide gives "" and shows the
     * province. A city of ALL gives just the province. Otherwise area is "province-city", so the
     * district never enters area. For example, province A, city B, district C gives "A-B" and
     * shows B.
     */
    private void setAddress() {
        if (Constants.NATIONWIDE.equals(province)) {
            //全国
            area = "";
            tvCity.setText(province);
        } else if (Constants.ALL.equals(city)) {
            area = province;
            tvCity.setText(province);
        } else if (Constants.ALL.equals(district)) {
            area = province + "-" + city;
            tvCity.setText(city);
        } else {
            area = province + "-" + city;
            tvCity.setText(city);
        }
    }

    /**
     * 加载fragment所需要的数据
     */
    private void requestData(boolean isOne) {
        //banner 请求参数
        BannerRequest bannerRequest = new BannerRequest();
        // Each call builds fresh requests. Only the hot request carries area, and isOne is passed
        // through to the presenter unchanged.
        bannerRequest.setFromType("appGroup");
        //类别
        GroupCategoryRequest groupCategoryRequest = new GroupCategoryRequest();
        groupCategoryRequest.setClassLevel("one");
        //已加入
        GroupAlreadyJoinListRequest groupAlreadyJoinListRequest = new GroupAlreadyJoinListRequest();
        groupAlreadyJoinListRequest.setPageIndex(1);
        // Up to four joined records are fetched. getHotGroupListData shows at most three of them
        // but reports the full count to the adapter.
        groupAlreadyJoinListRequest.setPageSize(4);
        //热门
        GroupAlreadyJoinListRequest groupAlreadyJoinListRequestHot = new GroupAlreadyJoinListRequest();
        groupAlreadyJoinListRequestHot.setPageIndex(1);
        groupAlreadyJoinListRequestHot.setPageSize(10);
        groupAlreadyJoinListRequestHot.setArea(area);
        presenter.getData(bannerRequest, groupCategoryRequest, groupAlreadyJoinListRequest, groupAlreadyJoinListRequestHot,isOne);
    }
    /**
     * 获取banner数据返回
     */
    @Override
    public void getBanner(List<BannerResponse> listbanner) {
        // A null list still produces an empty image list, so update clears the banner.
        bannerResponse = listbanner;
        bannerList = new ArrayList<>();
        if (bannerResponse != null) {
            for (int i = 0; i < bannerResponse.size(); i++) {
                String appImage = bannerResponse.get(i).getAppImage();
                bannerList.add(appImage);
            }
        }
        banner.update(bannerList);
    }
    /**
     * 获取分类数据返回
     *
     * @param typeListData 类别数据
     */
    @Override
    public void getCategoryData(List<GroupCategoryListDataResponse> typeListData) {
        // Keeps only the first five categories. For example, eight categories keep indexes 0 to 4.
        // The grid click listener indexes this same list.
        categoryListData = typeListData;
        categoryList = new ArrayList<>();
        if (categoryListData != null) {
                for (int i = 0; i < categoryListData.size(); i++) {
                    if (i < 5) {
                        categoryList.add(categoryListData.get(i));
                    }
                }
                // The adapter is updated only for non-null input; otherwise it keeps its previous
                // categories.
                groupCategoryAdapter.setCategoryData(categoryList);
        }
    }
    /**
     * 已加入的圈组
     *
     * @param alreadyJoinListData
     */
    @Override
    public void getAlreadyJoinListData(GroupAlreadyJoinListDataResponse alreadyJoinListData) {
        // A null response leaves the previously stored records in place.
        if (alreadyJoinListData != null) {
            this.alreadyJoinListData = alreadyJoinListData.getRecords();
        }
    }
    /**
     * 获取热门Top10数据返回
     *
     * @param hotGroupList 热门前10圈组
     */
    @Override
    public void getHotGroupListData(GroupHotTenListDataResponse hotGroupList) {
        // The rows are rebuilt only here, so joined rows appear only if getAlreadyJoinListData has
        // already stored records. A null hot response leaves the current rows unchanged.
        if (hotGroupList != null) {
            list.clear();
            if (alreadyJoinListData != null) {
                // The joined title row is added whenever records are stored, even when there are
                // none. Joined rows use type 1 and hot rows use type 2, which the click listener
                // depends on.
                list.add(new InterestSectionItem(true, "已加入圈组"));
                if (alreadyJoinListData.size() > 0) {
                    for (int i = 0; i < alreadyJoinListData.size(); i++) {
                        // For example, four stored records add rows for indexes 0, 1 and 2, and
                        // setJoinCount then receives 4.
                        if (i < 3) {
                            GroupAlreadyJoinListDataResponse.RecordsBean recordsBean = alreadyJoinListData.get(i);
                            InterestSectionItem interestSectionItem = new InterestSectionItem(1, new InterestObject(recordsBean, null));
                            list.add(interestSectionItem);
                        }
                    }
                }
                adapter.setJoinCount(alreadyJoinListData.size());
            }
            hotGroupListData = hotGroupList.getRecords();
            // The hot title row and its rows are added only when there is at least one hot record.
            if (hotGroupListData.size() > 0) {
                list.add(new InterestSectionItem(true, "本周热门圈组TOP10"));
                for (int j = 0; j < hotGroupListData.size(); j++) {
                    GroupHotTenListDataResponse.Records records = hotGroupListData.get(j);
                    InterestSectionItem interestSectionItem = new InterestSectionItem(2, new InterestObject(null, records));
                    list.add(interestSectionItem);
                }
            }
            // The same list instance is passed on every rebuild.
            adapter.setNewData(list);
        }
    }
    /**
     * 申请加入圈组成功返回
     *
     * @param aBoolean
     */
    private int type;
    @Override
    public void applyJoinSuccess(Boolean aBoolean) {
        // Null or false results do nothing. On success the lists are reloaded before opening the
        // result page with the stored type.
        if (aBoolean != null) {
            if (aBoolean) {
                //刷新
                requestData(false);
                //跳转
                ARouter.getInstance().build("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/").withInt("type",type).navigation();
            }
        }
    }

    private void setListener() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums dy over every scroll since the listener was attached, giving the list's offset
            // from the top.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                // For example, with bannerHeight 144, totalDy 72 gives alpha 0.5, which blends the
                // top color halfway from transparent. Any offset past 144 uses the full color.
                if (totalDy <= bannerHeight) {
                    //计算当前滑动距离占总的 Banner 高度的比例
                    float scaleAlpha = (float) totalDy / bannerHeight;
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getActivity(), R.color.top_back), scaleAlpha));
                } else {
                    toolbar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getActivity(), R.color.top_back), 1f));
                }
            }
        });
        //类别点击时间
        gvType.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes categoryList, the same list of at most five items that was
            // given to the grid adapter. The id is passed as a string key along with the current
            // area.
            long classId = categoryList.get(position).getId();
            String className = categoryList.get(position).getClassName();
            ARouter.getInstance().build("/interest/grouptypeactivity/").withString("key", classId + "").withString("title", className).withString("area", area).navigation();
        });
        //整体item点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored in a field because isPersonAuth reads the clicked row for the join path.
            item = (InterestSectionItem) adapter.getData().get(position);
            int itemType = item.getItemType();
            if (view.getId() == R.id.ll_item) {
                // The whole-row click only opens joined rows (type 1); for any other row type this
                // branch does nothing.
                if(itemType == 1){
                    groupId = item.getInterestObject().getJoinCircleGroupListBean().getId();
                    String status = item.getInterestObject().getJoinCircleGroupListBean().getStatus();
                    //判断圈组是否被禁用
                    if(CheckStatus.disable.equals(status)){
                        ToastUitl.showShort("当前圈组已被禁用");
                        return;
                    }
                    ARouter.getInstance().build("/interest/groupactivity/").withLong("groupId",groupId).navigation();
                }

            }else if(view.getId() == R.id.tv_join){
                //加入
                isPersonAuth();

            }else if (view.getId() == R.id.tv_joined){
                // This view is on hot rows the user already belongs to, so it opens the group from
                // the hot bean after the same disabled-status check.
                groupId = item.getInterestObject().getHotCircleGroupListBean().getId();
                String status = item.getInterestObject().getHotCircleGroupListBean().getStatus();
                //判断圈组是否被禁用
                if(CheckStatus.disable.equals(status)){
                    ToastUitl.showShort("当前圈组已被禁用");
                    return;
                }
                ARouter.getInstance().build("/interest/groupactivity/").withLong("groupId",groupId).navigation();
            } else if (view.getId() == R.id.tv_more) {
                // Position 0 is treated as the joined section's title and opens the full joined
                // list. Any other position only shows a toast.
                if(position == 0){
                    ARouter.getInstance().build("/interest/joingroupmoreactivity/").navigation();
                }else {
                    ToastUitl.showShort("热门圈组更多");
                }
            }
        });
        //下拉刷新
        refresh.setOnRefreshListener(()->{
            // Pull-to-refresh passes true, like the first showing; hideLoading stops the spinner
            // when the request ends.
            requestData(true);
        });
    }

    /**
     * Holds the last tapped row; the join flow started by the join button reads it.
     */
    private InterestSectionItem item;
    private long groupId;
    private void isPersonAuth() {
         // This local variable shadows the field and is read fresh, so a state changed elsewhere
         // is seen right away.
         String personstate = SPUtil.read("userInfo", "personstate", "");
         //已认证
        if("1".equals(personstate)){
            GroupHotTenListDataResponse.Records hotCircleGroupListBean = item.getInterestObject().getHotCircleGroupListBean();
            groupId = hotCircleGroupListBean.getId();
            // The request is kept in a field so the password dialog can add the password later and
            // send it.
            joinGroupRequest = new ApplyJoinGroupRequest();
            joinGroupRequest.setGroupId(groupId);
            //加群方式
            if(JoinWay.paswd.equals(hotCircleGroupListBean.getJoinWay())){
                type = 0;
                joinGroupRequest.setJoinWay("paswd");
                showJoinGroupPwdDialog();
            }else if( JoinWay.check.equals(hotCircleGroupListBean.getJoinWay())){
                type = 1;
                joinGroupRequest.setJoinWay("check");
                presenter.applyJoin(joinGroupRequest);
            }else {
                type = 0;
                joinGroupRequest.setJoinWay("anybody");
                presenter.applyJoin(joinGroupRequest);
            }
            //认证失败
        }else if ("2".equals(personstate)){
           showDialog("您的实名认证消息已被拒绝","查看","/mine/personauth/");

        }else if ("4".equals(personstate)){
            showDialog("您当前还未进行实名认证，请前往认证。","立即实名","/mine/personauth/");
            //待审核
        } else if ("3".equals(personstate)){
            showDialog("您的实名认证消息正在审核中","查看","/mine/personauth/");
        }

    }

    /**
     * The type parameter here is the route path opened by the OK button.
     */
    private void showDialog(String message,String okString,String type) {
        MessageDialog.build(activity)
                .setTitle("提示")
                .setMessage(message)
                .setCancelButton("取消",(baseDialog, v) -> {
                    return false;
                })
                .setOkButton(okString, (baseDialog, v) -> {
                    ARouter.getInstance().build(type).navigation();
                    return false;
                })
                .show();
    }

    /**
     * Built in isPersonAuth before the password dialog opens; the dialog only adds the password.
     */
    private ApplyJoinGroupRequest joinGroupRequest;
    private void showJoinGroupPwdDialog() {
        CustomDialog.build(activity,
                R.layout.dialog_group_pass_way,
                (dialog, v) -> {
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvSure = v.findViewById(R.id.tv_sure);
                    MNPasswordEditText etInput = v.findViewById(R.id.et_input);
                    //口令确定
                    tvSure.setOnClickListener(v12 -> {
                        // Empty input and any length other than 4 get the same toast. For example,
                        // "123" is rejected and "1234" is sent. The dialog closes only after a
                        // send or on cancel.
                        if (TextUtils.isEmpty(etInput.getText().toString())) {
                            ToastUitl.showShort("请输入口令");
                            return;
                        }
                        int length = etInput.getText().toString().length();
                        if (length != 4){
                            ToastUitl.showShort("请输入口令");
                            return;
                        }
                        //口令
                        joinGroupRequest.setPasswd(etInput.getText().toString());
                        presenter.applyJoin(joinGroupRequest);
                        dialog.doDismiss();
                    });

                    //口令取消
                    tvCancel.setOnClickListener(v1 -> {
                        dialog.doDismiss();
                    });

                }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }
    /**
     * 网络请求结束隐藏刷新的回调
     */
    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner once the presenter reports that the requests have
        // finished; showLoading does nothing.
        refresh.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    private String personstate;

    @Override
    public void onClick(View view) {
        // Read fresh from storage on every click, so the checks below see the current state.
        personstate = SPUtil.read("userInfo", "personstate", "");
        if (view.getId() == R.id.btn_public) {
            // Publishing needs state "1" and at least one record from the last joined-list
            // response. A null or empty list shows the no-group dialog instead.
            if ((!TextUtils.isEmpty(personstate)) && personstate.equals("1")) {
                if (alreadyJoinListData == null || alreadyJoinListData.size() == 0) {
                    showNoGroupDialog();
                } else {
                    ARouter.getInstance().build("/interest/publishgroupactivity/").withInt("from", 0).navigation();
                }
            } else {
                showHintDialog("您当前未实名认证，不能发布动态，请完成后重试");
            }
        } else if (view.getId() == R.id.tv_city) {
            showPickerView();
        } else if (view.getId() == R.id.tv_search) {
            // Search receives the current area, so it searches the same region as the hot list.
            ARouter.getInstance().build("/interest/searchgroupactivity/").withString("area", area).navigation();
        } else if (view.getId() == R.id.iv_create) {
            if ((!TextUtils.isEmpty(personstate)) && personstate.equals("1")) {
                ARouter.getInstance().build("/interest/creategroupactivity/").navigation();
            } else {
                showHintDialog("您当前未实名认证，不能创建圈组，请完成后重试");
            }
        }
    }

    public void showNoGroupDialog() {
        // The cast requires the host activity to be an AppCompatActivity; showHintDialog casts the
        // same way.
        MessageDialog.show((AppCompatActivity) getActivity(), "提示", "您当前未加入任何圈组,无法发布动态,请加入后再来发布吧", "知道了");
    }

    public void showHintDialog(String name) {
        MessageDialog.build((AppCompatActivity) getActivity())
                .setTitle("提示")
                .setMessage(name)
                .setCancelButton("取消", (baseDialog, v) -> {
                    return false;
                })
                .setOkButton("立即实名", (baseDialog, v) -> {
                    ARouter.getInstance().build("/mine/personauth/").navigation();
                    return false;
                }).show();
    }

    /**
     * 弹出市级地区三级联动选择
     */
    private void showPickerView() {
        // The picker opens on the current selection. On confirm, nationwide clears area; otherwise
        // area takes the picker's own area string rather than the one setAddress would build. The
        // label, location fields and data then refresh together.
        CitySelectUtil.showPickerView(activity, true, province, city, district, new CitySelectUtil.OnCitySelectedListener() {
            @Override
            public void onSelected(String selectedProvince, String selectedCity, String selectedDistrict, String areaString, String cityString) {
                if (Constants.NATIONWIDE.equals(selectedProvince)) {
                    area = "";
                } else {
                    area = areaString;
                }
                tvCity.setText(cityString);
                province = selectedProvince;
                city = selectedCity;
                district = selectedDistrict;
                requestData(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in getLayoutResId.
        EventBus.getDefault().unregister(this);
    }

    protected View vLight;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent guideEvent) {
        // Only a guide event from "second" starts this page's guide, and getFrom must not be null.
        if (guideEvent.getFrom().equals("second")) {
            showGuide();
        }
    }

    private void showGuide() {
        // alwaysShow makes the overlay appear every time a matching event arrives, not just once.
        NewbieGuide.with(this)
                .setLabel("guide3")//设置引导层标示区分多个引导层
                .alwaysShow(true)
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(vLight)
                                .setEverywhereCancelable(false)
                                .setLayoutRes(com.evteren.library_base.R.layout.guide_interset)
                                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                    @Override
                                    public void onLayoutInflated(View view, Controller controller) {

                                        ImageView iv_jump = view.findViewById(com.evteren.library_base.R.id.iv_jump);
                                        ImageView iv_next = view.findViewById(com.evteren.library_base.R.id.iv_next);
                                        iv_jump.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Skipping removes the overlay and posts a return
                                                // event for whoever started the guide chain.
                                                controller.remove();
                                                EventBusHelper.post(new GuidePageReturnEvent());

                                            }
                                        });

                                        iv_next.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Next removes the overlay, selects bottom tab index
                                                // 3, then posts a GuideEvent from "interest" to
                                                // start the next guide. This fragment ignores that
                                                // event because it reacts only to "second".
                                                controller.remove();
                                                //通知选中第四个
                                                MainBottomSelectEvent mainBottomSelectEvent = new MainBottomSelectEvent();
                                                mainBottomSelectEvent.setSelectPosition(3);
                                                EventBusHelper.post(mainBottomSelectEvent);
                                                //通知下一个引导页
                                                GuideEvent guideEvent = new GuideEvent();
                                                guideEvent.setFrom("interest");
                                                EventBusHelper.post(guideEvent);
                                            }
                                        });

                                    }
                                })
                ).show();//显示引导层
    }
}
