/*
 * Serves the picture selector's image requests through Glide from one lazily created shared
 * instance. Plain previews, folder covers and grid cells each go straight into their ImageView,
 * with covers and cells decoded small and centre-cropped. The long-image preview loads a full
 * bitmap, lets the selector's MediaUtils decide whether it counts as long, and then shows it in
 * either the subsampling view or the ImageView, hiding the other one. The optional callback shows
 * loading when the request starts and hides it on success or failure.
 */
package com.evteren.library_base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image engine handed to the picture selector (album grid, folders and preview); every load goes
 * through Glide. One shared instance, taken with {@link #createGlideEngine()}.
 */
public class GlideEngine implements ImageEngine {

    /**
     * volatile, so a thread that finds instance non-null also sees the object fully constructed.
     */
    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Preview picture.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide's default sizing and the request's lifetime both follow the given context.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview picture that may be a long image: the bitmap goes to the subsampling view when it is
     * much taller than wide, otherwise to the plain ImageView. The callback brackets the load.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // Decodes to a Bitmap so its width and height can be measured and the same bitmap handed
        // to either view; a CustomTarget built without a size asks for the original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The callback may be null, so every use checks it first.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading indicator is hidden; both views keep whatever they
                // showed before.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // A long picture with no subsampling view falls through to the plain ImageView
                // below.
                if (isLong && longImageView != null) {
                    longImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // The smallest allowed zoom fills the view in both directions, cropping the
                    // overflow.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // cachedBitmap leaves the bitmap for Glide to manage, and the state centred on
                    // point (0,0) makes the view start at the top-left corner of the picture
                    // instead of its middle.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    if (longImageView != null) {
                        // Hidden, so a view left visible by an earlier long picture does not cover
                        // this one.
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            // Nothing is undone when Glide clears the target, so the views keep the last bitmap
            // they were given.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Album folder cover.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Decoding at 180×180 keeps folder covers small in memory.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    /**
     * Cell of the album grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells decode at 200×200, a little larger than the folder covers.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
