/*
 * Order screen with four status tabs, each backed by an OrderListFragment in a ViewPager. initView
 * injects the starting tab index from the Intent and finds the views, and initData builds one
 * fragment per title, links the tabs to the pager and opens the requested tab. Back closes the
 * screen and search routes to the order search page.
 */
package com.evteren.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.mine.adapter.OrderPagerAdapter;
import com.evteren.mine.fragment.OrderListFragment;

import java.util.ArrayList;

/**
 * 功能描述：订单
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener {
    protected LinearLayout llBack;
    protected TabLayout tabs;
    protected ViewPager pager;
    OrderPagerAdapter orderPagerAdapter;
    protected TextView tvSearch;
    /**
     * Index of the tab to show first, taken from the "position" extra.
     */
    @Autowired
    int position;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // Injection runs before initData, which uses position to build the fragments and choose
        // the first tab.
        ARouter.getInstance().inject(this);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);

        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("待支付");
        titleList.add("施工中");
        titleList.add("已完工");
        titleList.add("已取消");

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Each fragment receives its tab title and a type equal to its index. Both branches put
        // the same value, because they differ only when position equals i.
        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titleList.get(i));
            if (position == i) {
                bundle.putInt("type", position);
            } else {
                bundle.putInt("type", i);
            }

            Fragment fragment = OrderListFragment.getInstance(bundle);
            fragmentList.add(fragment);
        }
        orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        pager.setAdapter(orderPagerAdapter);
        // The limit equals the tab count (4), so all four fragments are kept alive while the user
        // switches tabs.
        pager.setOffscreenPageLimit(titleList.size()); // 缓存目前界面几个页面
        tabs.setTabMode(TabLayout.MODE_FIXED);// 设置tab布局模式
        tabs.setupWithViewPager(pager); // 设置关联的viewpager
        // Opens the injected tab; for example, position 1 selects the second tab.
        pager.setCurrentItem(position);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.tv_search) {
            // Opens the order search screen by its route path.
            ARouter.getInstance().build("/mine/ordersearchActivity/").navigation();
        }
    }
}
