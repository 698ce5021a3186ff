/*
 * Loads banner images with Glide into the rounded image views that the banner creates through
 * createImageView. Each load shows a placeholder drawable. It is skipped when the hosting activity
 * is gone, since Glide refuses to start a load for a destroyed activity.
 */
package com.evteren.library_base.bannerConfig;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evteren.library_base.R;
import com.evteren.library_base.base.BaseActivity;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        /**注意：
         返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
         传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
         切记不要胡乱强转！
         */
        if (path instanceof String) {
            String url = (String) path;
            // The context is cast to BaseActivity here and below, so this loader may be used only
            // inside a BaseActivity.
            if (!isDestroy((BaseActivity) context))
                Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.place_image_icon)).into(imageView);
            return;
        }


        // Any other path type, such as a resource id or a Uri, is passed to Glide unchanged.
        if (!isDestroy((BaseActivity) context))
            Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.drawable.place_image_icon)).into(imageView);
    }

    //提供createImageView 方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        // Each banner page gets a RoundImageView, so every loaded image is drawn with rounded
        // corners.
        return new RoundImageView(context);

    }

    //判断activity是否销毁
    public static boolean isDestroy(BaseActivity baseActivity) {
        // A null, finishing or destroyed activity all count as destroyed. isDestroyed exists only
        // from API 17, so older devices rely on isFinishing alone.
        if (baseActivity == null || baseActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && baseActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
