/*
 * Shows the user's own postings as four swipeable pages, each a fragment fetched by ARouter route,
 * with a tab strip bound to the pager. The position field is filled from the launching Intent when
 * getLayoutId runs inject, and initData uses it to pick the page shown first. Titles and fragments
 * are kept in two lists whose order must match, since FragmentAdapter pairs them by index.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.mvp.IPresenter;
import com.evteren.mine.adapter.FragmentAdapter;
import com.evteren.mine.fragment.ConstructionVehicleFragment;
import com.evteren.mine.fragment.EnterpriseProjectFragment;
import com.evteren.mine.fragment.MechanicalEquipmentFragment;
import com.evteren.mine.fragment.TeamMachineryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class MyPublishActivity extends BaseMVPActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private TabLayout tablayout;
    private ViewPager viewpage;

    /**
     * 机械设备
     */
    private MechanicalEquipmentFragment mechanicalEquipmentFragment;
    /**
     * 工程车辆的Fragment
     */
    private ConstructionVehicleFragment constructionVehicleFragment;

    /**
     * 车队机械队
     */
    private TeamMachineryFragment teamMachineryFragment;
    private EnterpriseProjectFragment enterpriseProjectFragment;

    // 由 MyPublishActivity$$ARouter$$Autowired 从 Intent 注入
    int position;

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的发布");
        tablayout = findViewById(R.id.xTablayout);
        viewpage = findViewById(R.id.viewpage);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Titles are added only while the list is empty, so running initData again does not
        // duplicate the tabs.
        if (mTitles.size() <= 0) {
            mTitles.add("机械设备");
            mTitles.add("工程车辆");
            mTitles.add("企业项目");
            mTitles.add("车队/机械队");
        }
        // Each fragment is created once and added to mFragments only if absent. This keeps the
        // list at four entries in the same order as mTitles: mechanical, vehicle, project, team.
        if (mechanicalEquipmentFragment==null){//机械设备
            mechanicalEquipmentFragment = (MechanicalEquipmentFragment) ARouter.getInstance().build("/mine/MechanicalEquipmentFragment/").navigation();
        }
        if(!mFragments.contains(mechanicalEquipmentFragment)) {
            mFragments.add(mechanicalEquipmentFragment);
        }

        if (constructionVehicleFragment==null){//工程车辆
            constructionVehicleFragment = (ConstructionVehicleFragment) ARouter.getInstance().build("/mine/ConstructionVehicleFragment/").navigation();
        }
        if(!mFragments.contains(constructionVehicleFragment)) {
            mFragments.add(constructionVehicleFragment);
        }


        if (enterpriseProjectFragment==null){//企业项目
            enterpriseProjectFragment= (EnterpriseProjectFragment) ARouter.getInstance().build("/mine/EnterpriseProjectFragment/").navigation();
        }
        if(!mFragments.contains(enterpriseProjectFragment)) {
            mFragments.add(enterpriseProjectFragment);
        }
        if (teamMachineryFragment==null) {//车队/机械队
            teamMachineryFragment = (TeamMachineryFragment) ARouter.getInstance().build("/mine/TeamMachinery/").navigation();
        }
        if(!mFragments.contains(teamMachineryFragment)) {
            mFragments.add(teamMachineryFragment);
        }
        // 初始化adapter
        if (mFragmentAdapter==null) {
            // The adapter is built once and reused, so a repeated initData rebinds the same two
            // lists.
            mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }
        viewpage.setAdapter(mFragmentAdapter);
        // The page-change handlers below are registered here but take no action.
        viewpage.addOnPageChangeListener(this);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpage);
        // A limit equal to the page count keeps all four fragments alive while swiping between
        // them.
        viewpage.setOffscreenPageLimit(mTitles.size());
        // ViewPager clamps an out-of-range position to the nearest page, and true animates the
        // move.
        viewpage.setCurrentItem(position, true);
    }


    @Override
    public int getLayoutId() {
        // inject runs here, so position is read from the Intent whenever the layout id is
        // requested.
        ARouter.getInstance().inject(this);
        return R.layout.activity_my_publish;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
