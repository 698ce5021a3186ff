/*
 * Shows a QR code that encodes the current user's uuid, with the user's head image cut to a circle
 * and passed as the code's logo when it loads. initData reads the uuid and head URL from local
 * stores, and setCode loads the head through Glide. Both the success and the failure callback
 * build an 800x800 code with CodeCreator and make the image view visible. toRoundBitmap is a
 * static helper that crops a bitmap to its centred square and masks it to a circle.
 */
package com.evteren.addressbook.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView image;
    private String uuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("扫描添加好友");

        image = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void initData() {
        uuid = SPUtil.read("userInfo", "uuid", "");
        String headuserUrl = SPUtil.read("headuserurl", "headuserurl", "");
        setCode(headuserUrl);
    }

    private void setCode(String headuserUrl) {
        // SimpleTarget(100, 100) asks Glide for a 100x100 bitmap, so the logo passed on is at that
        // size.
        Glide.with(this).asBitmap().load(headuserUrl).into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Bitmap bitmap = resource;
                if (bitmap != null) {
                    bitmap = toRoundBitmap(bitmap);
                }
                // uuid, set in initData before this load starts, is the whole content of the code.
                Bitmap qrCode = CodeCreator.createQRCode(uuid, 800, 800, bitmap);
                image.setVisibility(View.VISIBLE);
                image.setImageBitmap(qrCode);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // 头像加载失败时生成不带头像的二维码
                Bitmap qrCode = CodeCreator.createQRCode(uuid, 800, 800, null);
                image.setVisibility(View.VISIBLE);
                image.setImageBitmap(qrCode);
            }
        });
    }

    /**
     * Cuts the centred square out along the shorter side and draws it as a circle. Example:
     * 150x100 gives clip (150-100)/2 = 25, a source rect of 25..125 by 0..100, a 100x100 output
     * and radius 50. Halves use int division, so a 101-wide square gets radius 50.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Only the alpha of this colour matters: SRC_IN keeps the bitmap's pixels wherever the
        // opaque circle was drawn.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // The canvas starts fully transparent, so everything outside the circle stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // 先画圆形遮罩，再以 SRC_IN 模式把原图画在圆内
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
