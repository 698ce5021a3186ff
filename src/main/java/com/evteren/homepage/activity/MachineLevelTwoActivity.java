/*
 * Lists rent-seeking and lease posts for either engineering vehicles or machinery, chosen by the
 * position extra, as two tabs in a ViewPager. initView computes an area string from the region in
 * Constants and passes it, with the extras, to both fragments when they are built. Picking another
 * city through CitySelectUtil updates the area, posts it as a MessageEvent on the event bus and
 * recomputes clJxTwoChangedCity. The search button forwards that flag, together with the area, to
 * the search screen.
 */
package com.evteren.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.evteren.homepage.adapter.MyFragmentAdapter;
import com.evteren.homepage.bean.response.MessageEvent;
import com.evteren.homepage.fragment.LeaseFragment;
import com.evteren.homepage.fragment.RentSeekingFragment;
import com.evteren.homepage.presenter.MachineLevelTwoPresenter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.onemodule.R;

import java.util.ArrayList;
import java.util.List;

public class MachineLevelTwoActivity extends BaseMVPActivity<MachineLevelTwoPresenter> implements View.OnClickListener {

    private RelativeLayout rl_back;
    private RelativeLayout rl_search;
    private LinearLayout ll_chose_city;
    private TabLayout tablayout;
    private ViewPager viewpage;
    private MyFragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private TextView tv_title;
    private TextView tv_city;
    private RentSeekingFragment rentSeekingFragment;
    private String city;
    private String province;
    private String district;
    private LeaseFragment leaseFragment;
    /**
     * Region as sent to the fragments and the search screen: either the province alone, or
     * province, city and district joined by "-".
     */
    private String area;
    @Autowired
    String position;
    @Autowired
    String content;
    @Autowired
    String mechanicalvehicleType;
    /**
     * True when the picked region differs from the located one; it stays false until the user
     * picks a city.
     */
    private boolean clJxTwoChangedCity;

    @Override
    protected MachineLevelTwoPresenter createPresenter() {
        return new MachineLevelTwoPresenter();
    }

    @Override
    public int getLayoutId() {
        // Injection is tied to the layout lookup, so position, content and mechanicalvehicleType
        // stay unset until it runs.
        ARouter.getInstance().inject(this);
        return R.layout.activity_machine_level_two;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);

        ll_chose_city = findViewById(R.id.ll_chose_city);
        ll_chose_city.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        // Any position other than "0" or "1" leaves the title as the layout sets it.
        if ("0".equals(position)){
            tv_title.setText("工程车辆");
        } else if ("1".equals(position)){
            tv_title.setText("机械设备");
        }
        tv_city = findViewById(R.id.tv_city);

        // 初始化变量
        province = Constants.PROVINCE;
        city = Constants.CITY;
        district = Constants.DISTRICT;
        // Derives area and the shown label from the most specific level that is set. Nationwide,
        // or a province with city ALL, gives the province alone; a city with district ALL gives
        // province-city and shows the city; otherwise area is province-city-district and the
        // district is shown. For province P, city C and district ALL, area is "P-C" and the label
        // reads C.
        if (Constants.NATIONWIDE.equals(province)) {
            area = province;
            tv_city.setText(area);
        } else if (Constants.ALL.equals(city)) { // 省: 广东省 市: 全部
            area = province;
            tv_city.setText(area);
        } else if (Constants.ALL.equals(district)) { // 省: 广东省 市: 广州市 区: 全部
            area = province + "-" + city;
            tv_city.setText(city);
        } else {
            area = province + "-" + city + "-" + district;
            tv_city.setText(district);
        }
        tablayout = findViewById(R.id.xTablayout);
        viewpage = findViewById(R.id.viewpage);
        // 数据
        CitySelectUtil.parseJson();
        initViewpage();
    }

    private void initViewpage() {


        // The null and contains checks let this run again without duplicating titles or fragments
        // and without rebuilding them.
        if (mTitles.size() <= 0) {
            mTitles.add("求租");
            mTitles.add("出租");
        }
        if (rentSeekingFragment==null){
            // Fragments get currentCity only when they are created; a later city pick is posted as
            // a MessageEvent rather than passed as new arguments.
            rentSeekingFragment = (RentSeekingFragment) ARouter.getInstance().build("/first/rentseekingfragment/").withString("position", position).withString("mechanicalvehicleType", mechanicalvehicleType).withString("content", content).withString("currentCity", area).navigation();
        }
        if (!mFragments.contains(rentSeekingFragment)){
            mFragments.add(rentSeekingFragment);
        }
        if (leaseFragment == null) {
            leaseFragment = (LeaseFragment) ARouter.getInstance().build("/first/chuzufragment/").withString("position", position ).withString("content", content).withString("mechanicalvehicleType", mechanicalvehicleType).withString("currentCity",area).navigation();
        }
        if (!mFragments.contains(leaseFragment)){
            mFragments.add(leaseFragment);
        }

        if (mFragmentAdapter == null) {
            mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }

        viewpage.setAdapter(mFragmentAdapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpage);
        // With a limit equal to the tab count, both tab pages stay alive when the user switches
        // tabs.
        viewpage.setOffscreenPageLimit(mTitles.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.rl_search) {
            // Passes the current area as address along with the changed-city flag, which the
            // search screen forwards to its results list.
            ARouter.getInstance().build("/first/mechanicalsearch/").withString("address", area).withString("position", position).withBoolean("clJxTwoChangedCity", clJxTwoChangedCity).navigation();
        } else if (id == R.id.ll_chose_city) {
            showPickerView();
        }
    }

    private void showPickerView() {
        // 选择城市 不显示区域
        CitySelectUtil.showPickerView(this, false, province, city, district,
                new CitySelectUtil.OnCitySelectedListener() {
                    @Override
                    public void onSelected(String selectedProvinceName, String selectedCityName, String selectedDistrictName, String area, String areaName) {
                        // The picker returns both the area string kept for requests and a display
                        // name for the label.
                        MachineLevelTwoActivity.this.area = area;
                        tv_city.setText(areaName);
                        MachineLevelTwoActivity.this.province = selectedProvinceName;
                        MachineLevelTwoActivity.this.city = selectedCityName;
                        MachineLevelTwoActivity.this.district = selectedDistrictName;

                        // Broadcasts the new area and district so listeners can reload for the
                        // picked region.
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessage(MachineLevelTwoActivity.this.area);
                        messageEvent.setDistrict(selectedDistrictName);
                        EventBusHelper.post(messageEvent);
                        // The flag turns false only when province, city and district all equal the
                        // located ones; any difference sets it to true.
                        if (MachineLevelTwoActivity.this.province.equals(Constants.LOCATION_PROVINCE) && MachineLevelTwoActivity.this.city.equals(Constants.LOCATION_CITY) && MachineLevelTwoActivity.this.district.equals(Constants.LOCATION_DISTRICT)) {
                          clJxTwoChangedCity = false;
                        } else {
                            clJxTwoChangedCity = true;
                        }
                    }
                });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
