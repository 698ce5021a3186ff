/*
 * Shows red-packet records in two pages, received and sent, as two fragments in a ViewPager with
 * tab buttons above. Tapping a button restyles both buttons and moves the pager. A swipe fires
 * onPageSelected, which runs the same restyling, so buttons and page stay in step either way.
 * initData creates titles, fragments and the adapter only when they are missing, so running it
 * again reuses the same objects.
 */
package com.example.interest.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.interest.R;
import com.example.interest.adapter.FragmentAdapter;
import com.example.interest.fragment.GetRecordFragment;
import com.example.interest.fragment.SendRecordFragment;
import com.evteren.library_base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecordActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvGet;
    protected TextView tvSend;
    protected ViewPager pager;
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private GetRecordFragment getRecordFragment;//我领取的
    private SendRecordFragment sendRecordFragment;//我发出的

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_record;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("红包记录");
        tvGet = findViewById(R.id.tv_get);
        tvGet.setOnClickListener(this);
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        pager = findViewById(R.id.pager);

    }

    @Override
    protected void initData() {
        // Titles and fragments are added in the same order, so index 0 is received and index 1 is
        // sent for both the adapter and the buttons.
        if (mTitles.size() <= 0) {
            mTitles.add("我领取的");
            mTitles.add("我发出的");
        }
        if (getRecordFragment == null) {
            getRecordFragment = new GetRecordFragment();
        }
        if (sendRecordFragment == null) {
            sendRecordFragment = new SendRecordFragment();
        }
        // The contains checks keep a repeat run from adding the same fragment twice.
        if (!mFragments.contains(getRecordFragment)) {
            mFragments.add(getRecordFragment);
        }
        if (!mFragments.contains(sendRecordFragment)) {
            mFragments.add(sendRecordFragment);
        }
        if (mFragmentAdapter == null) {
            // Uses the activity's fragment manager. The adapter is built once and set on the pager
            // on every run.
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }
        pager.setAdapter(mFragmentAdapter);
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.tv_get) {
            clickGet();
        } else if (view.getId() == R.id.tv_send) {
            clickSend();
        }
    }

    private void clickGet() {
        tvGet.setBackgroundColor(getResources().getColor(R.color.red_packet));
        tvGet.setTextColor(getResources().getColor(R.color.white));
        tvSend.setBackgroundColor(getResources().getColor(R.color.white));
        tvSend.setTextColor(getResources().getColor(R.color.red_packet));
        // If the page changes, the pager fires onPageSelected, which calls clickGet again with the
        // same colours.
        pager.setCurrentItem(0);
    }

    private void clickSend() {
        tvSend.setBackgroundColor(getResources().getColor(R.color.red_packet));
        tvSend.setTextColor(getResources().getColor(R.color.white));
        tvGet.setBackgroundColor(getResources().getColor(R.color.white));
        tvGet.setTextColor(getResources().getColor(R.color.red_packet));
        pager.setCurrentItem(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist, matching the two fragments added in initData.
        if (position == 0) {
            clickGet();
        } else if (position == 1) {
            clickSend();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
