/*
 * Builds each banner page as a bare ImageView made in code and loaded with Glide, adds it to the
 * pager's container, and removes it again when the pager drops the page. The page view itself is
 * the key object that instantiateItem returns, so isViewFromObject compares by identity.
 * setBanners only swaps the list, and the pager sees the change after notifyDataSetChanged.
 */
package com.evteren.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evteren.home.ActionDetailActivity;
import com.evteren.jieyoulian.model.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广播: one page per banner picture; a tap on a banner with a link opens the link's page.
 */
public class HomeViewPager extends PagerAdapter {

    private Context context;
    private List<HomeBannerBean> banners = new ArrayList<>();

    public HomeViewPager(Context context) {
        this.context = context;
    }

    public void setBanners(List<HomeBannerBean> banners) {
        // A null list becomes an empty one, so getCount and instantiateItem never meet null.
        this.banners = banners == null ? new ArrayList<HomeBannerBean>() : banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final HomeBannerBean banner = banners.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(banner.getPhoto()).into(image);
        image.setOnClickListener(v -> {
            // A banner whose link is null or empty still shows, but a tap on it does nothing.
            if (!TextUtils.isEmpty(banner.getLinkUrl())) {
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", banner.getLinkUrl());
                context.startActivity(intent);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem added, so this removal undoes exactly
        // that add.
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every change, so a new banner list shows at once.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
