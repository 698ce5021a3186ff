/*
 * Shows one image full screen in a zoomable PhotoView. The image URL comes from the "headUrl"
 * intent extra and is loaded with Glide, the status bar is set to black with light icons, and the
 * back area closes the screen.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;
import com.luck.picture.lib.photoview.PhotoView;

public class ImageActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout rlBack;

    protected PhotoView ivImage;


    @Override
    protected void initImmersionBar() {
        // The base class's status-bar setup runs first, and the builder below then replaces it
        // with a black bar and light icons.
        super.initImmersionBar();
        //状态栏颜色设置
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        ivImage = (PhotoView)findViewById(R.id.iv_image);
    }

    @Override
    protected void initData() {
        // Reads the URL that the launching screen must put under the "headUrl" key. No other
        // source for the image is used.
        String headUrl=getIntent().getStringExtra("headUrl");
        Glide.with(mContext).load(headUrl).into(ivImage);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_back){
            finish();
        }
    }
}
