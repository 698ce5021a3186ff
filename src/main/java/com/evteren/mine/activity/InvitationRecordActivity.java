/*
 * Shows a two-tab screen in which a tab strip and a swipeable pager switch between an
 * invitation-record list and the user's own inviter. initView fills the title and fragment lists,
 * builds the adapter once and attaches it to the pager, and the tab strip then builds its tabs
 * from that pager. The list guards keep the lists at two entries if initView runs again. The
 * page-change callbacks are empty, and the back button finishes the activity.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.mine.adapter.FragmentAdapter;
import com.evteren.mine.fragment.InvitationRecordFragment;
import com.evteren.mine.fragment.MyInvitationerFragment;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private RelativeLayout rl_back;
    private TextView tv_title;

    private MyInvitationerFragment myInvitationerFragment;//我的邀请人
    private InvitationRecordFragment invitationRecordFragment;//邀请记录

    private TabLayout tablayout;
    private ViewPager viewpage;
    private FragmentAdapter mFragmentAdapter;

    //数据
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by index, so the order must be the same in both lists: index
     * 0 is the invitation record and index 1 is the inviter.
     */
    private List<String> mTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitationrecord;
    }


    @Override
    public void initView() {
        // Adds the titles only while the list is empty, so a repeated initView doesn't append a
        // second pair.
        if (mTitles.size() <= 0) {
            mTitles.add("邀请记录");
            mTitles.add("我的邀请人");
        }

        tablayout = findViewById(R.id.xTablayout);
        viewpage = findViewById(R.id.viewpage);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("邀请记录");

        //初始化数据
        if (invitationRecordFragment == null) {
            invitationRecordFragment = new InvitationRecordFragment();
        }
        // The contains checks stop the same fragment instance from being added twice, which would
        // give the pager a third page.
        if (!mFragments.contains(invitationRecordFragment)) {
            mFragments.add(invitationRecordFragment);
        }

        if (myInvitationerFragment == null) {
            myInvitationerFragment = new MyInvitationerFragment();
        }
        if (!mFragments.contains(myInvitationerFragment)) {
            mFragments.add(myInvitationerFragment);
        }

        //适配器数据
        if (mFragmentAdapter == null) {
            // The adapter is created once and holds the same list objects that were filled above.
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }

        viewpage.setAdapter(mFragmentAdapter);//适配器
        viewpage.addOnPageChangeListener(this);
        // With two titles the limit is 2, which covers both pages, so neither fragment is torn
        // down when the user switches tabs.
        viewpage.setOffscreenPageLimit(mTitles.size());

        // Must run after setAdapter so that the tab strip can build one tab for each pager page.
        tablayout.setupWithViewPager(viewpage);
        rl_back.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
