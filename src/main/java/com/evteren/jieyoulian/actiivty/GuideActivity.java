/*
 * Walks the user through three bundled guide images in a ViewPager with a row of dot indicators,
 * and shows the go button only on the last page. Pressing go forwards any adverts from the intent
 * to AdvertActivity. With no adverts, it goes to the login route when no uuid is stored under
 * userInfo and to the main route otherwise, then finishes. imageList is filled before the adapter
 * is set because the adapter reads it. mCurrentItem remembers the selected page so the page
 * listener can switch off the previous dot. Back presses use a two-press exit guard.
 */
package com.evteren.jieyoulian.actiivty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.jieyoulian.R;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.RxUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseActivity {
    private ViewPager mViewPager;
    private Button mBtnGo;
    private LinearLayout ll_indicator;
    /**
     * Drawable ids, one per page; the list size also sets the page count, the offscreen limit and
     * the number of dots.
     */
    private ArrayList<Integer> imageList = new ArrayList<>();
    /**
     * Index of the page whose dot is enabled; it starts at 0 to match the dot that setIndicator
     * enables.
     */
    private int mCurrentItem;
    private ViewPaperAdapter vpAdapter;
    private Disposable disposable;
    private boolean isExit;
    private ArrayList<AdvertResponse> advertResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_guide);
        ll_indicator = findViewById(R.id.ll_indicator);
        mBtnGo = findViewById(R.id.btn_go);
        advertResponse = getIntent().getParcelableArrayListExtra("advertResponse");
    }

    @Override
    protected void initData() {
        imageList.add(R.mipmap.guide_first);
        imageList.add(R.mipmap.guide_second);
        imageList.add(R.mipmap.guide_third);
        mBtnGo.setOnClickListener(view -> {
            String token = SPUtil.read("userInfo", "uuid", "");
            // Adverts take priority over the login check, because AdvertActivity does its own uuid
            // routing when its countdown ends or is skipped.
            if (advertResponse != null && advertResponse.size() > 0) {
                Intent intent = new Intent(this, AdvertActivity.class);
                intent.putExtra("advertResponse", advertResponse);
                startActivity(intent);
            } else if (TextUtils.isEmpty(token)) {
                ARouter.getInstance().build("/fourth/login/").navigation(this);
            } else {
                ARouter.getInstance().build("/main/mainactivity/").navigation();
            }
            AppManager.getAppManager().finishActivity(this);
        });
        vpAdapter = new ViewPaperAdapter();
        // With a limit equal to the page count, all three pages stay alive, so each ImageView is
        // built once instead of being rebuilt as the user swipes.
        mViewPager.setOffscreenPageLimit(imageList.size());
        mViewPager.setAdapter(vpAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old dot is turned off before the new one is turned on, so one dot stays on;
                // for example, moving from page 0 to page 1 disables child 0 and enables child 1.
                ll_indicator.getChildAt(mCurrentItem).setEnabled(false);
                ll_indicator.getChildAt(position).setEnabled(true);
                mCurrentItem = position;
                // With three pages, position 2 is the last (2 + 1 == 3) and shows the button, and
                // any earlier page hides it; the visibility checks skip redundant set calls.
                if (position + 1 == mViewPager.getAdapter().getCount()) {
                    if (mBtnGo.getVisibility() != View.VISIBLE) {
                        mBtnGo.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mBtnGo.getVisibility() != View.GONE) {
                        mBtnGo.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Dots are built once, and child 0 starts enabled to match the initial mCurrentItem of 0.
        setIndicator();
    }

    private void setIndicator() {
        for (int i = 0; i < imageList.size(); i++) {
            View view = new View(this);
            // The selector background changes with the enabled state set here and in
            // onPageSelected.
            view.setBackgroundResource(R.drawable.selector_indicator);
            view.setEnabled(false);
            // Each dot is 20 by 20 pixels, with a 30-pixel left margin on every dot except the
            // first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            if (i != 0)
                params.leftMargin = 30;
            view.setLayoutParams(params);
            ll_indicator.addView(view);
        }
        ll_indicator.getChildAt(0).setEnabled(true);
    }

    /**
     * Each page is a new ImageView stretched with FIT_XY, and the view itself is returned as the
     * page key, which is why isViewFromObject compares by identity.
     */
    class ViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(GuideActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageResource(imageList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, since the key object is that view.
            container.removeView((View) object);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As in the other entry screens, back runs the exit guard and no key reaches
        // super.onKeyDown.
        if (keyCode == event.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A second back press within two seconds of the first exits through AppManager; otherwise
        // the timer resets isExit.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUitl.showShort("再按一次退出程序");
            disposable = Observable.timer(2, TimeUnit.SECONDS)
                    .compose(RxUtils.io_main())
                    .subscribe(aLong -> isExit = false);
        } else {
            AppManager.getAppManager().AppExit(this, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending timer stops it from resetting isExit after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
