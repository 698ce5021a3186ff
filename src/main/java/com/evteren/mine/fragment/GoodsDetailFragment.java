/*
 * Shows one goods image in a zoomable view: the URL comes from the fragment arguments, Glide
 * downloads it to a local file, and that file path is handed to a SubsamplingScaleImageView with
 * zoom limited to 1x–10x.
 */
package com.evteren.mine.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseFragment;

import java.io.File;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends BaseFragment {
    /**
     * Read from the arguments in initView, so a recreated fragment still gets it.
     */
    private String imageUrl;

    public GoodsDetailFragment() {
    }

    /**
     * The image URL is kept in the arguments, so a fragment the system recreates still has it.
     */
    public GoodsDetailFragment(String imageUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("imageUrl", imageUrl);
        setArguments(arguments);
    }

    protected SubsamplingScaleImageView image;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void initView(View view) {
        imageUrl = getArguments().getString("imageUrl");
        image = view.findViewById(R.id.image);
        // The custom minimum scale type makes setMinScale(1.0f) the lower bound, so the image
        // cannot be zoomed out below its natural size.
        image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        image.setMinScale(1.0f);
        image.setMaxScale(10.0f);
        // Downloads the original file rather than a decoded bitmap, so the view can decode large
        // images in tiles as the user zooms.
        Glide.with(mContext).download(imageUrl).into(new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                image.setImage(ImageSource.uri(resource.getAbsolutePath()));
                image.setMaxScale(10.0f);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
