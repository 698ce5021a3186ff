/*
 * Shows one points-mall product with a swipe-through image banner, selectable specifications, a
 * tall detail image and a paged list of past exchanges, and lets the user exchange points for it
 * or share it. initData reads the stored points balance and the goods id, then asks the presenter
 * for the product details and the first page of records. The presenter answers through getData,
 * getRecord and getOrder. The selected specification's points (integral), its id and the quantity
 * (num) are fields shared by the page, the exchange dialog and the order request. The dialog
 * reuses the page adapter's click listener, so both lists keep the same selection.
 */
package com.evteren.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.bannerConfig.GlideImageLoader;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.AmountUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.ExchangeRecordAdapter;
import com.evteren.mine.adapter.GoodsTypeAdapter;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.request.IntegralGoodsDetailRequest;
import com.evteren.mine.bean.request.IntegralOrderRequest;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;
import com.evteren.mine.bean.response.IntegralGoodsDetailBean;
import com.evteren.mine.bean.response.IntegralOrderBean;
import com.evteren.mine.contract.IntegralGoodsDetailContract;
import com.evteren.mine.presenter.IntegralGoodsDetailPresenter;
import com.evteren.mine.utils.VerticalRecyclerView;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ycbjie.slide.SlideAnimLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情页
 */
public class IntegralGoodsDetailActivity extends BaseMVPActivity<IntegralGoodsDetailPresenter> implements IntegralGoodsDetailContract.View, View.OnClickListener {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected LinearLayout llTitleBar;
    protected Banner banner;
    protected RelativeLayout back;
    protected TextView tvIntegral;
    protected TextView tvPrice;
    protected TextView tvName;
    protected RecyclerView rvType;
    protected TextView tvBottom;
    protected SlideAnimLayout slideDetailsLayout;
    protected RelativeLayout rlShare;
    protected Button btnExchange;
    protected RelativeLayout rlTop;
    protected TextView tvHint;
    protected TextView tvPosition;
    protected TextView tvDetail;
    protected View vDetail;
    protected RelativeLayout rlDetail;
    protected TextView tvExchange;
    protected View vExchange;
    protected RelativeLayout rlExchange;
    protected SubsamplingScaleImageView longImage;
    protected VerticalRecyclerView rvExchange;
    protected ImageView ivMoreImg;
    protected TextView tvMoreText;

    /**
     * Read from SharedPreferences in initData, with a default of 0. Each points check in the
     * exchange dialog compares against it.
     */
    private int myIntegral;//我的积分
    /**
     * Read as an int extra (-1 when absent) and widened to long. It feeds the detail request,
     * every record request, the order request and the share link.
     */
    private long goodsId;
    /**
     * Null until getData runs. The same list instance backs both the page adapter and the dialog
     * adapter, so their choose flags are the same objects.
     */
    private List<IntegralGoodsDetailBean.SpecificationListBean> specificationList;
    private String goodsName;
    private GoodsTypeAdapter mAdapter;
    /**
     * Points for one unit of the selected specification. It is set from the first specification in
     * getData and replaced on every specification click.
     */
    private int integral;//商品积分
    /**
     * Recomputed as integral * num by the minus, plus and confirm handlers. It is never read
     * before one of them sets it.
     */
    private int payIntegral;//支付的积分
    /**
     * Null until the exchange dialog first binds. The specification click handler checks for null
     * before writing to it or to tvNum.
     */
    private TextView tvPayIntegral;
    private TextView tvNum;//商品数量
    private int specificationId;//规格id
    /**
     * These three constants are passed straight into IntegralOrderRequest when an order is
     * confirmed.
     */
    private String tradeType = "mallGoods";
    private String payType = "integral";
    private String payChannel = "android";
    /**
     * Filled from the goods images string in getData and used as the share thumbnail. It is null
     * if a share starts before details arrive.
     */
    private String enterpriseLogo;
    private String enterpriseName = "优品积分商城";
    private String enterpriseSynopsis = "优品积分商城，多款好物等你来兑！";
    private String hint = "1、不同商品的兑换/购买流程可能不同，以实际兑换/购买实时显示为准；\n" +
            "2、积分兑换商品，一般3-5个工作日内，快递发出，地址以用户兑换时输入的地址为准；\n" +
            "3、积分商城的商品一旦兑换，概不退还积分值，望请大家理解。";
    /**
     * Purchase quantity. It is reset to 1 whenever the dialog binds or a specification is clicked
     * while the dialog's views exist, and the minus handler keeps it at 1 or more.
     */
    private int num = 1;
    /**
     * Record paging: pageIndex starts at 1, load-more raises it by one, and getRecord treats 1 as
     * a fresh list.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private ExchangeRecordAdapter exchangeAdapter;
    /**
     * Empty-state view for the record list, attached only when the first page comes back with no
     * records.
     */
    private View notDataView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar is transparent with dark icons, and fitsSystemWindows(false) lets the
        // square top area draw underneath it.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected IntegralGoodsDetailPresenter createPresenter() {
        return new IntegralGoodsDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        // The layout and ids come from another module's R class, so every lookup in this class is
        // fully qualified.
        return com.evteren.fourmodule.R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        // Six views register this activity as their click listener, and onClick tells them apart
        // by id.
        rlBack = findViewById(com.evteren.fourmodule.R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(com.evteren.fourmodule.R.id.tv_title);
        llTitleBar = findViewById(com.evteren.fourmodule.R.id.ll_title_bar);
        banner = findViewById(com.evteren.fourmodule.R.id.banner);
        back = findViewById(com.evteren.fourmodule.R.id.back);
        back.setOnClickListener(this);
        tvIntegral = findViewById(com.evteren.fourmodule.R.id.tv_integral);
        tvPrice = findViewById(com.evteren.fourmodule.R.id.tv_price);
        tvName = findViewById(com.evteren.fourmodule.R.id.tv_name);
        rvType = findViewById(com.evteren.fourmodule.R.id.rv_type);
        tvBottom = findViewById(com.evteren.fourmodule.R.id.tv_bottom);
        slideDetailsLayout = findViewById(com.evteren.fourmodule.R.id.slideDetailsLayout);
        rlShare = findViewById(com.evteren.fourmodule.R.id.rl_share);
        rlShare.setOnClickListener(this);
        btnExchange = findViewById(com.evteren.fourmodule.R.id.btn_exchange);
        btnExchange.setOnClickListener(this);
        rlTop = findViewById(com.evteren.fourmodule.R.id.rl_top);
        tvHint = findViewById(com.evteren.fourmodule.R.id.tv_hint);
        tvHint.setText(hint);
        tvPosition = findViewById(com.evteren.fourmodule.R.id.tv_position);
        tvDetail = findViewById(com.evteren.fourmodule.R.id.tv_detail);
        vDetail = findViewById(com.evteren.fourmodule.R.id.v_detail);
        rlDetail = findViewById(com.evteren.fourmodule.R.id.rl_detail);
        rlDetail.setOnClickListener(this);
        tvExchange = findViewById(com.evteren.fourmodule.R.id.tv_exchange);
        vExchange = findViewById(com.evteren.fourmodule.R.id.v_exchange);
        rlExchange = findViewById(com.evteren.fourmodule.R.id.rl_exchange);
        rlExchange.setOnClickListener(this);
        longImage = findViewById(com.evteren.fourmodule.R.id.long_image);
        rvExchange = findViewById(com.evteren.fourmodule.R.id.rv_exchange);
        ivMoreImg = findViewById(com.evteren.fourmodule.R.id.iv_more_img);
        tvMoreText = findViewById(com.evteren.fourmodule.R.id.tv_more_text);

        // Inflated with the list's parent only to get layout params. attachToRoot is false, so
        // nothing is added until setEmptyView.
        notDataView = getLayoutInflater().inflate(com.evteren.fourmodule.R.layout.empty_view, (ViewGroup) rvExchange.getParent(), false);
        ImageView ivImage = notDataView.findViewById(com.evteren.fourmodule.R.id.iv_image);
        // This local tvHint shadows the field and points at the hint inside the empty view, not
        // the page hint set earlier.
        TextView tvHint = notDataView.findViewById(com.evteren.fourmodule.R.id.tv_hint);
        ivImage.setImageResource(com.evteren.fourmodule.R.mipmap.no_record);
        tvHint.setText("暂无兑换记录");
        tvHint.setTextColor(Color.parseColor("#797979"));
        // The order matters: initAdapter must create mAdapter and exchangeAdapter before
        // setListener attaches listeners to them, or setListener would dereference null.
        setTopHeght();
        initAdapter();
        setListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests below are asynchronous, and their results come back through getData and
        // getRecord.
        myIntegral = SPUtil.read("integral", "integral", 0);
        goodsId = getIntent().getIntExtra("goodsId", -1);
        IntegralGoodsDetailRequest request = new IntegralGoodsDetailRequest(goodsId);
        // The presenter is available here because the base class creates it through
        // createPresenter.
        presenter.getData(request);
        // The first record request uses pageIndex 1, so its result replaces the list or shows the
        // empty view.
        getRecord();
    }

    private void initAdapter() {
        // Specification chips flow left to right and wrap onto new rows. Exchange records use a
        // plain vertical list.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        rvType.setLayoutManager(flexboxLayoutManager);
        mAdapter = new GoodsTypeAdapter();
        rvType.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvExchange.setLayoutManager(linearLayoutManager);
        exchangeAdapter = new ExchangeRecordAdapter();
        rvExchange.setAdapter(exchangeAdapter);
    }

    private void setListener() {
        /**滑动事件*/
        slideDetailsLayout.setScrollStatusListener(new SlideAnimLayout.onScrollStatusListener() {
            @Override
            public void onStatusChanged(SlideAnimLayout.Status status, boolean isTop) {
                if (status == SlideAnimLayout.Status.CLOSE) {
                    if (isTop) {
                        tvMoreText.setText("释放，查看图文详情");
                        // The text is set and then hidden in this state. It becomes visible again
                        // only in the OPEN, not-top branch.
                        tvMoreText.setVisibility(View.INVISIBLE);
                        ivMoreImg.animate().rotation(0);
                    } else {
                        tvMoreText.setText("继续上拉，查看图文详情");
                        ivMoreImg.animate().rotation(180);
                    }
                } else {
                    if (isTop) {
                        tvMoreText.setText("下拉回到商品详情");
                        ivMoreImg.animate().rotation(0);
                    } else {
                        tvMoreText.setText("释放回到页面顶部");
                        tvMoreText.setVisibility(View.VISIBLE);
                        ivMoreImg.animate().rotation(180);
                    }
                }
            }
        });
        // Slide open and close changes are only logged.
        slideDetailsLayout.setOnSlideStatusListener(new SlideAnimLayout.OnSlideStatusListener() {
            @Override
            public void onStatusChanged(SlideAnimLayout.Status status) {
                if (status == SlideAnimLayout.Status.OPEN) {
                    Log.e("状态", "打开");
                } else {
                    Log.e("状态", "关闭");
                }
            }
        });
        // Single-choice selection: only the tapped position gets choose=true, and the full refresh
        // redraws every chip. Clicks can only happen after getData, because the adapter has no
        // items before then, so specificationList is non-null here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < specificationList.size(); i++) {
                    if (i == position) {
                        specificationList.get(i).setChoose(true);
                    } else {
                        specificationList.get(i).setChoose(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The tapped bean is read from the adapter, which holds the same list, so it is
                // the entry that was just marked chosen.
                IntegralGoodsDetailBean.SpecificationListBean specificationListBean = (IntegralGoodsDetailBean.SpecificationListBean) mAdapter.getData().get(position);
                integral = specificationListBean.getIntegral();
                int originalPrice = specificationListBean.getOriginalPrice();
                // The original price is formatted by AmountUtil.changeF2Y and given the currency
                // suffix. The strike-through below marks it as the crossed-out reference price
                // next to the points cost.
                String s = AmountUtil.changeF2Y(mContext, originalPrice + "");
                specificationId = specificationListBean.getId();
                tvIntegral.setText(integral + "积分");
                tvPrice.setText(s + "元");
                // setFlags replaces the whole paint flag set with strike-through alone.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // When the exchange dialog has been shown, a new selection resets its pay line to
                // one unit's points and its quantity to 1.
                if (tvPayIntegral != null) {
                    tvPayIntegral.setText("支付积分：" + integral);
                }
                if (tvNum != null) {
                    num = 1;
                    tvNum.setText(num + "");
                }
            }
        });
        // Each load-more request moves to the next page. getRecord(IntegralExchangeRecordBean)
        // appends that page and decides whether loading ends.
        exchangeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ++pageIndex;
                getRecord();
            }
        }, rvExchange);
        exchangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The uuid is read for any child click, but navigation happens only for the avatar
                // view, which opens that user's person center.
                String uuid = ((IntegralExchangeRecordBean.RecordsBean) exchangeAdapter.getData().get(position)).getUuid();
                if (view.getId() == com.evteren.fourmodule.R.id.iv_head) {
                    ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", uuid).navigation();
                }
            }
        });
        // Only logs when the first item is fully visible. It changes no state.
        rvExchange.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition == 0) {
                    Log.e("位置", "在最顶部");
                }
            }
        });
    }

    private void getRecord() {
        // Every call sends the current pageIndex, so callers must set pageIndex before calling.
        IntegralExchangeRecordRequest integralExchangeRecordRequest = new IntegralExchangeRecordRequest(goodsId, pageSize);
        integralExchangeRecordRequest.setPageIndex(pageIndex);
        presenter.getRecord(integralExchangeRecordRequest);
    }

    /**
     * Presenter callback with the goods details. It fills the banner, name and specification
     * chips, preselects the first specification, then loads the long detail image.
     */
    @Override
    public void getData(IntegralGoodsDetailBean integralGoodsDetailBean) {
        String goodsListView = integralGoodsDetailBean.getGoodsListView();
        // With an empty image string the banner and the 1/N counter are left untouched.
        if (!TextUtils.isEmpty(goodsListView)) {
            setBanner(goodsListView);
        }
        enterpriseLogo = integralGoodsDetailBean.getGoodsImages();
        goodsName = integralGoodsDetailBean.getGoodsName();
        tvName.setText(goodsName);
        specificationList = integralGoodsDetailBean.getSpecificationList();
        // Index 0 becomes the default selection and sets specificationId, integral and the prices.
        // If the list is empty, integral and specificationId keep their earlier values, 0 on first
        // load.
        for (int i = 0; i < specificationList.size(); i++) {
            if (i == 0) {
                specificationList.get(i).setChoose(true);
                specificationId = specificationList.get(i).getId();
                integral = specificationList.get(i).getIntegral();
                tvIntegral.setText(integral + "积分");
                long price = specificationList.get(i).getOriginalPrice();
                String s = AmountUtil.changeF2Y(mContext, price + "");
                tvPrice.setText(s + "元");
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                specificationList.get(i).setChoose(false);
            }
        }
        // Hands the adapter the same list instance, so later setChoose calls on specificationList
        // show up after a notify.
        mAdapter.setNewData(specificationList);
        //set长图
        String goodsDetails = integralGoodsDetailBean.getGoodsDetails();
        setLongImage(goodsDetails);
    }

    /**
     * Downloads the detail image to a file with Glide and shows it in the subsampling view, which
     * decodes tall images in tiles. Zoom is off, and the scale settings anchor it at its start at
     * a minimum scale of 1, so the user scrolls it rather than pinching.
     */
    private void setLongImage(String goodsDetails) {
        //从图片起始位置开始显示
        longImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        //最小拉伸比例
        longImage.setMinScale(1f);
        //最大拉伸比例
        longImage.setMaxScale(10f);
        //设置手势缩放
        longImage.setZoomEnabled(false);
        Glide.with(mContext).download(goodsDetails).into(new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed download only calls super, so the long image stays blank and nothing is
                // reported.
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                //设置长图
                String absolutePath = resource.getAbsolutePath();
                // The view loads from the downloaded file's path, not from the URL.
                longImage.setImage(ImageSource.uri(absolutePath));
            }
        });
    }

    /**
     * Presenter callback for one page of records. Page 1 replaces the list or shows the empty
     * view, and later pages append when they are non-empty.
     */
    @Override
    public void getRecord(IntegralExchangeRecordBean integralExchangeRecordBean) {
        List<IntegralExchangeRecordBean.RecordsBean> records = integralExchangeRecordBean.getRecords();
        int pages = integralExchangeRecordBean.getPages();
        if (pageIndex == 1) {
            // Load-more is re-enabled on page 1, undoing any earlier loadMoreEnd.
            exchangeAdapter.setEnableLoadMore(true);
            if (records.size() > 0) {
                exchangeAdapter.setNewData(records);
            } else {
                exchangeAdapter.setEmptyView(notDataView);
            }
        } else {
            if (records.size() > 0) {
                exchangeAdapter.addData(records);
            }
        }
        // When the page just loaded is the last, load-more is completed and then ended. For
        // example, with pages = 3, pages 1 and 2 only call loadMoreComplete, and after page 3 no
        // further requests are triggered.
        if (pageIndex == pages) {
            exchangeAdapter.loadMoreComplete();
            exchangeAdapter.loadMoreEnd(false);
        } else {
            exchangeAdapter.loadMoreComplete();
        }
    }

    /**
     * goodsListView is a comma-separated list of image addresses. For example, "a.jpg,b.jpg" gives
     * two slides, auto-played every 5000 ms, with the counter starting at "1/2".
     */
    private void setBanner(String goodsListView) {
        // Arrays.asList gives a fixed-size list that the click and page listeners below capture.
        List<String> bannerList = Arrays.asList(goodsListView.split(","));
        banner.setImages(bannerList).setBannerStyle(0)
                .isAutoPlay(true).setImageLoader(new GlideImageLoader()).setDelayTime(5000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each banner address becomes a LocalMedia path, and the external preview opens at
                // the tapped slide with swiping across all slides.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(bannerList.get(i));
                    selectList.add(localMedia);
                }
                PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                PictureSelector.create(IntegralGoodsDetailActivity.this)
                        .themeStyle(com.evteren.library_base.R.style.picture_default_style)
                        .setPictureStyle(mPictureParameterStyle)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        }).start();
        tvPosition.setText("1/" + bannerList.size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, hence +1. Selecting the second of two slides
                // shows "2/2".
                tvPosition.setText((position + 1) + "/" + bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Makes the top area a square as wide as the screen. For example, a 1080 px wide display gives
     * a 1080 x 1080 area.
     */
    public void setTopHeght() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        rlTop.setLayoutParams(params);
    }

    /**
     * Presenter callback for a created order. The bean is passed on as a JSON string, along with
     * the unit points of the current specification, to IntegralOrderActivity.
     */
    @Override
    public void getOrder(IntegralOrderBean integralOrderBean) {
        String s = new Gson().toJson(integralOrderBean);
        Intent intent = new Intent(this, IntegralOrderActivity.class);
        intent.putExtra("integral", integral);
        intent.putExtra("gsonData", s);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Closes any WaitDialog that is showing. showLoading shows nothing itself.
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // rl_back and back both finish the activity. The other ids open the share or exchange
        // dialog or switch the lower tab.
        if (v.getId() == com.evteren.fourmodule.R.id.rl_back) {
            finish();
        } else if (v.getId() == com.evteren.fourmodule.R.id.back) {
            finish();
        } else if (v.getId() == com.evteren.fourmodule.R.id.rl_share) {
            shareDialog();
        } else if (v.getId() == com.evteren.fourmodule.R.id.btn_exchange) {
            exchangeDialog();
        } else if (v.getId() == com.evteren.fourmodule.R.id.rl_detail) {
            onClickDetail();
        } else if (v.getId() == com.evteren.fourmodule.R.id.rl_exchange) {
            onClickExchange();
        }
    }

    /**
     * clear() first resets both tabs, then the detail tab is highlighted and its indicator and
     * long image are shown, so only one tab is visible at a time.
     */
    private void onClickDetail() {
        clear();
        tvDetail.setTextColor(Color.parseColor("#2F82FF"));
        vDetail.setVisibility(View.VISIBLE);
        longImage.setVisibility(View.VISIBLE);
        longImage.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as onClickDetail, for the records tab and its list.
     */
    private void onClickExchange() {
        clear();
        tvExchange.setTextColor(Color.parseColor("#2F82FF"));
        vExchange.setVisibility(View.VISIBLE);
        rvExchange.setVisibility(View.VISIBLE);
    }

    /**
     * Puts both tabs into the inactive state: default text color, hidden indicators, hidden
     * content.
     */
    private void clear() {
        tvDetail.setTextColor(Color.parseColor("#404040"));
        tvExchange.setTextColor(Color.parseColor("#404040"));
        vDetail.setVisibility(View.GONE);
        vExchange.setVisibility(View.GONE);
        longImage.setVisibility(View.GONE);
        rvExchange.setVisibility(View.GONE);
    }

    private void exchangeDialog() {
        // Builds a bottom-aligned, cancelable dialog. onBind runs when it is shown, which is when
        // tvPayIntegral and tvNum become non-null.
        CustomDialog.build(this, com.evteren.fourmodule.R.layout.dialog_goods_pay, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                tvPayIntegral = v.findViewById(com.evteren.fourmodule.R.id.tv_integral);
                TextView tvMyIntegral = v.findViewById(com.evteren.fourmodule.R.id.tv_my_integral);
                RecyclerView recyclerview = v.findViewById(com.evteren.fourmodule.R.id.recyclerview);
                ImageView ivMinus = v.findViewById(com.evteren.fourmodule.R.id.iv_minus);
                tvNum = v.findViewById(com.evteren.fourmodule.R.id.tv_num);
                ImageView ivAdd = v.findViewById(com.evteren.fourmodule.R.id.iv_add);
                Button btnConfirm = v.findViewById(com.evteren.fourmodule.R.id.btn_confirm);

                // The pay line starts at one unit's points, matching num = 1 set just below.
                tvPayIntegral.setText("支付积分：" + integral);
                tvMyIntegral.setText("可用积分：" + myIntegral);
                // The balance turns red when even a single unit costs more points than the user
                // has.
                if (integral > myIntegral) {
                    tvMyIntegral.setTextColor(Color.parseColor("#CD2424"));
                } else {
                    tvMyIntegral.setTextColor(Color.parseColor("#404040"));
                }
                num = 1;
                tvNum.setText(num + "");
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(v.getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
                recyclerview.setLayoutManager(flexboxLayoutManager);
                // A second adapter over the same specification list. Its click forwards to the
                // page adapter's listener, which updates the selection, price, points and
                // quantity, then refreshes this dialog list too, since the forwarded handler only
                // notifies mAdapter.
                GoodsTypeAdapter adapter = new GoodsTypeAdapter();
                recyclerview.setAdapter(adapter);
                adapter.setNewData(specificationList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter a, View view, int position) {
                        mAdapter.getOnItemClickListener().onItemClick(mAdapter, view, position);
                        adapter.notifyDataSetChanged();
                    }
                });

                // Quantity never drops below 1, and the minus icon turns gray at 1. For example,
                // with integral 200 and num 3, one tap gives num 2 and payIntegral 400, and a
                // balance of 300 turns the balance text red.
                ivMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (num > 1) {
                            num--;
                            tvNum.setText(num + "");
                            if (num == 1) {
                                ivMinus.setImageResource(com.evteren.fourmodule.R.mipmap.minus_gray);
                            } else {
                                ivMinus.setImageResource(com.evteren.fourmodule.R.mipmap.minus);
                            }
                        } else {
                            ivMinus.setImageResource(com.evteren.fourmodule.R.mipmap.minus_gray);
                        }
                        payIntegral = integral * num;
                        tvPayIntegral.setText("支付积分：" + payIntegral);
                        if (payIntegral > myIntegral) {
                            tvMyIntegral.setTextColor(Color.parseColor("#CD2424"));
                        } else {
                            tvMyIntegral.setTextColor(Color.parseColor("#404040"));
                        }
                    }
                });
                // Quantity has no upper bound here. Each tap recomputes the total, so with
                // integral 200 going from 1 to 2 gives 400, and the balance color is rechecked.
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        num++;
                        ivMinus.setImageResource(com.evteren.fourmodule.R.mipmap.minus);
                        tvNum.setText(num + "");
                        payIntegral = integral * num;
                        tvPayIntegral.setText("支付积分：" + payIntegral);
                        if (payIntegral > myIntegral) {
                            tvMyIntegral.setTextColor(Color.parseColor("#CD2424"));
                        } else {
                            tvMyIntegral.setTextColor(Color.parseColor("#404040"));
                        }
                    }
                });
                // Confirm recomputes the total, because a specification change resets num without
                // touching payIntegral. With too few points it shows a toast and keeps the dialog
                // open. Otherwise it sends the order request and closes the dialog, and the result
                // arrives in getOrder.
                btnConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //判断积分可用
                        payIntegral = integral * num;
                        if (payIntegral > myIntegral) {
                            ToastUitl.showShort("积分余额不足");
                            return;
                        }
                        IntegralOrderRequest integralOrderRequest = new IntegralOrderRequest(tradeType, payType, payChannel, goodsId);
                        // The request carries the chosen quantity and specification along with the
                        // constant trade, pay and channel values.
                        integralOrderRequest.setOrderNum(num);
                        integralOrderRequest.setSpecificationId(specificationId);
                        presenter.getOrder(integralOrderRequest);
                        dialog.doDismiss();
                    }
                });
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM)//config默认居中，可配置居底CustomDialog.ALIGN.BOTTOM
                .setCancelable(true)
                .show();
    }

    private void shareDialog() {
        // Bottom share sheet with QQ, WeChat, WeChat Moments and cancel. Each option closes the
        // sheet after starting its share.
        CustomDialog.build(this, com.evteren.fourmodule.R.layout.share_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                LinearLayout llQq = v.findViewById(com.evteren.fourmodule.R.id.ll_qq);
                LinearLayout llWechat = v.findViewById(com.evteren.fourmodule.R.id.ll_wechat);
                LinearLayout llMoment = v.findViewById(com.evteren.fourmodule.R.id.ll_moment);
                Button btnCancel = v.findViewById(com.evteren.fourmodule.R.id.btn_cancel);

                llQq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareQQ();
                        dialog.doDismiss();
                    }
                });
                llWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared link is built from goodsId, with the fixed mall title and
                        // description and the goods image as thumbnail. The Moments handler below
                        // builds the same link.
                        UMImage image = new UMImage(IntegralGoodsDetailActivity.this, enterpriseLogo);//网络图片
                        UMWeb web = new UMWeb("https://h5.shop.example/#/integralGoods?id=" + goodsId);
                        web.setTitle(enterpriseName);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(enterpriseSynopsis);//描述
                        new ShareAction(IntegralGoodsDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                        dialog.doDismiss();
                    }
                });
                llMoment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMImage image = new UMImage(IntegralGoodsDetailActivity.this, enterpriseLogo);//网络图片
                        UMWeb web = new UMWeb("https://h5.shop.example/#/integralGoods?id=" + goodsId);
                        web.setTitle(enterpriseName);//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(enterpriseSynopsis);//描述
                        new ShareAction(IntegralGoodsDetailActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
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
        }).setAlign(CustomDialog.ALIGN.BOTTOM)//config默认居中，可配置居底CustomDialog.ALIGN.BOTTOM
                .setCancelable(true)
                .show();
    }

    /**
     * QQ sharing first goes through the storage permission request, and the share starts only
     * after permission is granted.
     */
    private void shareQQ() {
        checkPermissions();
    }

    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions.request emits one combined boolean, true only when both permissions are
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // When permission is denied, nothing happens and no message is shown.
                        if (granted) {
                            UMImage image = new UMImage(mContext, enterpriseLogo);//网络图片
                            UMWeb web = new UMWeb("https://h5.shop.example/#/integralGoods?id=" + goodsId);
                            web.setTitle(enterpriseName);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(enterpriseSynopsis);//描述
                            new ShareAction(IntegralGoodsDetailActivity.this)
                                    .setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(shareListener)
                                    .share();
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

    /**
     * Shared by all three share targets. Only failure and cancellation show a toast, and success
     * is silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results back to the share SDK so that shares finishing in another app can
        // complete and reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
