/*
 * A Glide bitmap transformation. It first centre-crops to the requested size, then paints the crop
 * through a bitmap shader as a rounded rectangle, and repaints square patches over any corner
 * turned off by setNeedCorner. The radius and the four corner flags are its whole identity:
 * equals, hashCode and updateDiskCacheKey all read them. A new parameter must go into all three,
 * or Glide may reuse a bitmap cached for other settings. setNeedCorner changes the instance in
 * place, so the flags are set before it is handed to a request.
 */
package com.evteren.library_base.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the picture to the target size and rounds the chosen corners with the given radius
 * in pixels; corners not chosen stay square.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.evteren.library_base.util.glide.RoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Chooses which corners are rounded; returns this for chaining into RequestOptions.transform.
     */
    public RoundedCornersTransform setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled ARGB_8888 bitmap of the cropped size. Its alpha lets the pixels outside the
        // rounded corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader bitmap is exactly the canvas size, so the CLAMP modes never show; the shapes
        // drawn decide which pixels appear.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners: paint the corner quarter over the rounded one.
        if (!leftTop) {
            // Each patch is radius by radius and uses the same shader, so it repaints the original
            // pixels over the rounded corner. Example: radius 20 on a 200x100 result with
            // rightBottom off paints x 180..200, y 80..100.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result bitmap before that bitmap is returned to Glide.
        canvas.setBitmap(null);
        // centerCrop can return the input itself when no crop is needed. Only an intermediate
        // bitmap made here is put back into the pool.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // Mixes the ID hash with the radius bits times 16 and one weight per corner. Example: only
        // leftTop and rightBottom rounded adds 8 + 1 = 9.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16
                + (leftTop ? 8 : 0) + (rightTop ? 4 : 0) + (leftBottom ? 2 : 0) + (rightBottom ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: four for the float radius, then one byte per corner, in the same order as
        // setNeedCorner's parameters.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius)
                .put((byte) (leftTop ? 1 : 0)).put((byte) (rightTop ? 1 : 0))
                .put((byte) (leftBottom ? 1 : 0)).put((byte) (rightBottom ? 1 : 0)).array());
    }
}
