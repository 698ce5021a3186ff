/*
 * Shows one points-mall item from a JSON string that travels through the fragment arguments and is
 * parsed with Gson in initData. The parsed data fills the image banner, the name and a wrapping
 * list of specifications. initData relies on initView having already created the views and the
 * adapter it writes into. The first specification starts chosen, and tapping another moves the
 * choice, shows its points and struck-through original price, and records its id in
 * specificationId. Tapping a banner image opens a full-screen preview of every banner image,
 * starting at the tapped one.
 */
package com.evteren.mine.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.bannerConfig.GlideImageLoader;
import com.evteren.library_base.base.BaseFragment;
import com.evteren.mine.adapter.GoodsTypeAdapter;
import com.evteren.mine.bean.response.IntegralGoodsDetailBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {
    protected Banner banner;
    protected RelativeLayout back;
    protected TextView tvPosition;
    protected RelativeLayout rlTop;
    protected TextView tvIntegral;
    protected TextView tvPrice;
    protected TextView tvName;
    protected RecyclerView rvType;
    protected TextView tvHint;
    private String gsonData;
    private GoodsTypeAdapter mAdapter;
    private int specificationId;
    /**
     * The same list instance is handed to the adapter, so toggling its choose flags and notifying
     * the adapter is enough to redraw the chips.
     */
    private List<IntegralGoodsDetailBean.SpecificationListBean> specificationList;
    private String hint = "1、不同商品的兑换/购买流程可能不同，以实际兑换/购买实时显示为准；\n" +
            "2、积分兑换商品，一般3-5个工作日内，快递发出，地址以用户兑换时输入的地址为准；\n" +
            "3、积分商城的商品一旦兑换，概不退还积分值，望请大家理解。";

    /**
     * Android needs a public no-argument constructor to recreate the fragment, but this one sets
     * no arguments.
     */
    public GoodsFragment() {
    }

    /**
     * The goods JSON is kept in the arguments, so a fragment the system recreates still has it.
     */
    public GoodsFragment(String gsonData) {
        Bundle arguments = new Bundle();
        // The key must match the one initData reads back.
        arguments.putString("gsonData", gsonData);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.goods_detail;
    }

    @Override
    protected void initView(View inflate) {
        banner = inflate.findViewById(R.id.banner);
        back = inflate.findViewById(R.id.back);
        back.setOnClickListener(this);
        tvPosition = inflate.findViewById(R.id.tv_position);
        rlTop = inflate.findViewById(R.id.rl_top);
        tvIntegral = inflate.findViewById(R.id.tv_integral);
        tvPrice = inflate.findViewById(R.id.tv_price);
        tvName = inflate.findViewById(R.id.tv_name);
        rvType = inflate.findViewById(R.id.rv_type);
        tvHint = inflate.findViewById(R.id.tv_hint);
        // The top area is sized first, then the adapter is built, and only then does setListener
        // attach a click listener to that adapter.
        setTopHeght();
        initAdapter();
        setListener();
    }

    @Override
    protected void initData() {
        // This requires the fragment to have been built with the one-argument constructor, because
        // the empty constructor leaves getArguments() null.
        gsonData = getArguments().getString("gsonData");
        IntegralGoodsDetailBean integralGoodsDetailBean = new Gson().fromJson(gsonData, IntegralGoodsDetailBean.class);
        String goodsListView = integralGoodsDetailBean.getGoodsListView();
        // With no image string, the banner is never set up and tvPosition keeps its layout text.
        if (!TextUtils.isEmpty(goodsListView)) {
            setBanner(goodsListView);
        }
        String goodsName = integralGoodsDetailBean.getGoodsName();
        tvName.setText(goodsName);
        specificationList = integralGoodsDetailBean.getSpecificationList();
        // Only index 0 is marked chosen and its values are shown: a first spec with integral 500
        // and original price 30 shows "500积分" and a struck-through "30元". An empty list shows no
        // points or price.
        for (int i = 0; i < specificationList.size(); i++) {
            if (i == 0) {
                specificationList.get(i).setChoose(true);
                specificationId = specificationList.get(i).getId();
                long integral = specificationList.get(i).getIntegral();
                tvIntegral.setText(integral+"积分");
                long money = specificationList.get(i).getOriginalPrice();
                tvPrice.setText(money+"元");
                // Paint.setFlags replaces the paint's whole flag set rather than adding
                // strike-through to it.
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                specificationList.get(i).setChoose(false);
            }
        }
        mAdapter.setNewData(specificationList);
    }

    private void initAdapter() {
        // ROW with WRAP lays the specification chips left to right and starts a new line when a
        // row is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        rvType.setLayoutManager(manager);
        mAdapter = new GoodsTypeAdapter();
        rvType.setAdapter(mAdapter);
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After this loop exactly one entry, the tapped one, has choose set to true.
                for (int i = 0; i < specificationList.size(); i++) {
                    if (i == position) {
                        specificationList.get(i).setChoose(true);
                    }else{
                        specificationList.get(i).setChoose(false);
                    }
                }
                // A full refresh is used so the previously chosen chip is redrawn as unchosen too.
                mAdapter.notifyDataSetChanged();
                // The adapter data is specificationList, so this is the entry that was just marked
                // chosen.
                IntegralGoodsDetailBean.SpecificationListBean item = (IntegralGoodsDetailBean.SpecificationListBean) mAdapter.getData().get(position);
                int integral = item.getIntegral();
                int money = item.getOriginalPrice();
                specificationId = item.getId();
                tvIntegral.setText(integral + "积分");
                tvPrice.setText(money + "元");
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
    }

    public void setTopHeght() {
        // The screen width in pixels is used for both sides, so the top area is square: a
        // 1080-pixel-wide display gives 1080×1080. LinearLayout.LayoutParams assumes rlTop sits
        // inside a LinearLayout.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        rlTop.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
    }

    private void setBanner(String banner1) {
        // The string is a comma-separated list of image paths, so "a.jpg,b.jpg,c.jpg" gives three
        // slides. Arrays.asList returns a fixed-size list.
        final List<String> bannerList = Arrays.asList(banner1.split(","));
        // The banner has no page indicator and advances automatically every 5000 ms.
        banner.setImages(bannerList).setBannerStyle(BannerConfig.NOT_INDICATOR).isAutoPlay(true)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(5000)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Every banner path is wrapped as a LocalMedia, so the preview can page
                        // through all images while opening at the tapped position.
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (int i = 0; i < bannerList.size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(bannerList.get(i));
                            selectList.add(media);
                        }
                        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(getActivity())
                                .themeStyle(com.evteren.library_base.R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                    }
                }).start();
        // The counter starts on the first slide, for example "1/3".
        tvPosition.setText("1/" + bannerList.size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is zero-based, so the third of three slides shows "3/3".
                tvPosition.setText((position + 1) + "/" + bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
