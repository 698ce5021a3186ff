/*
 * Loads image URLs into ImageViews with Glide, using a 500 ms cross-fade. Each overload chooses
 * either a circular crop or rounded corners on all four sides, and sets a placeholder that shows
 * until the image arrives. The overloads differ only in where the placeholder and corner radius
 * come from; customLoadRoundImageView applies no transform or fade.
 */
package com.evteren.library_base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.evteren.library_base.R;
import com.evteren.library_base.util.glide.GlideCircleTransform;
import com.evteren.library_base.util.glide.RoundedCornersTransform;

public class GlideUtils {
    private static GlideUtils instance;

    /**
     * Created lazily on first call and shared afterwards. The object holds no state, so one
     * instance serves every caller.
     */
    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Circle mode uses GlideCircleTransform with the user placeholder. Otherwise a 6 dp corner
     * radius is converted to pixels for RoundedCornersTransform, with the generic image
     * placeholder.
     */
    public void customLoadImageView(Context context, String imageUrl, ImageView imageView, boolean isCircle) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions();
        if (isCircle) {
            options.transform(new GlideCircleTransform());
            options.placeholder(R.drawable.place_user_icon);
        } else {
            options.transform(new RoundedCornersTransform(context, AppUtils.dip2px(context, 6)).setNeedCorner(true, true, true, true));
            options.placeholder(R.drawable.place_image_icon);
        }
        Glide.with(context).load(imageUrl).apply(options).transition(DrawableTransitionOptions.with(factory)).into(imageView);
    }

    /**
     * Same as the four-argument version, except the caller's drawable is the placeholder in both
     * shapes.
     */
    public void customLoadImageView(Context context, String handIconAddress, ImageView ivHandIconFrom, boolean isCircle, int drawableId) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions();
        if (isCircle) {
            options.transform(new GlideCircleTransform());
            options.placeholder(drawableId);
        } else {
            options.transform(new RoundedCornersTransform(context, AppUtils.dip2px(context, 6)).setNeedCorner(true, true, true, true));
            options.placeholder(drawableId);
        }
        Glide.with(context).load(handIconAddress).apply(options).transition(DrawableTransitionOptions.with(factory)).into(ivHandIconFrom);
    }

    /**
     * The corner radius is given in dp and converted to pixels. It applies only when isCircle is
     * false.
     */
    public void customLoadImageView(Context context, String headIcon, ImageView ivAvatar, boolean isCircle, float corner) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build();
        RequestOptions options = new RequestOptions();
        if (isCircle) {
            options.transform(new GlideCircleTransform());
            options.placeholder(R.drawable.place_user_icon);
        } else {
            options.transform(new RoundedCornersTransform(context, AppUtils.dip2px(context, corner)).setNeedCorner(true, true, true, true));
            options.placeholder(R.drawable.place_image_icon);
        }
        Glide.with(context).load(headIcon).apply(options).transition(DrawableTransitionOptions.with(factory)).into(ivAvatar);
    }

    /**
     * Despite its name, it applies only a placeholder: no corner transform and no cross-fade.
     */
    public void customLoadRoundImageView(Context context, String handIconAddress, ImageView ivHandIconFrom) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.place_image_icon);
        Glide.with(context).load(handIconAddress).apply(options).into(ivHandIconFrom);
    }
}
