/*
 * Hosts two list fragments on tabs under a title and a city selector, and hands each of them the
 * position and content extras plus the current area text. initViewpage builds that area text from
 * the shared Constants selection, creates each fragment and the pager adapter only once, and wires
 * the tabs. Picking an area in the picker updates the local selection and the label, records
 * whether the pick differs from the located area, and posts a MessageEvent on the default
 * EventBus. The search button forwards the area and that flag to the company search screen.
 */
package com.evteren.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.evteren.homepage.adapter.MyFragmentAdapter;
import com.evteren.homepage.bean.response.MessageEvent;
import com.evteren.homepage.fragment.FaHuoFragment;
import com.evteren.homepage.fragment.JieHuoFragment;
import com.evteren.homepage.presenter.MachineLevelTwoPresenter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.onemodule.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyProjectActivity extends BaseMVPActivity<MachineLevelTwoPresenter> implements View.OnClickListener {

    String position;
    String content;
    private RelativeLayout rl_back;
    private RelativeLayout rl_search;
    private LinearLayout ll_chose_city;
    private TextView tv_city;
    private TextView tv_title;
    private TabLayout tablayout;
    private ViewPager viewpage;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private MyFragmentAdapter mFragmentAdapter;
    private JieHuoFragment jieFragment;
    private FaHuoFragment faFragment;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * True once the picked area differs from the located province, city and district; false again
     * if the located area is picked back.
     */
    private boolean companyTwoCityChanged;

    @Override
    public int getLayoutId() {

        // Fills position and content from the launching intent before the layout id is returned.
        ARouter.getInstance().inject(this);

        return R.layout.activity_machine_level_two;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        ll_chose_city = (LinearLayout) findViewById(R.id.ll_chose_city);
        ll_chose_city.setOnClickListener(this);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Only position "2" changes the title; any other value keeps the layout's own title.
        if ("2".equals(position)) {
            tv_title.setText("企业项目");
        }
        tablayout = (TabLayout) findViewById(R.id.xTablayout);
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        CitySelectUtil.parseJson();
        initViewpage();
    }

    private void initViewpage() {

        province = Constants.PROVINCE;
        city = Constants.CITY;
        district = Constants.DISTRICT;

        // The address holds the full path while the label shows only the deepest chosen level:
        // province P, city C and district ALL give address "P-C" and label "C"; a nationwide pick
        // or an all-cities pick uses the province alone for both.
        if (Constants.NATIONWIDE.equals(province)) {
            address = province;
            tv_city.setText(address);
        } else {

            if (Constants.ALL.equals(city)) {
                address = province;
                tv_city.setText(address);
            } else {

                if (Constants.ALL.equals(district)) {
                    address = province + "-" + city;
                    tv_city.setText(city);
                } else {

                    address = province + "-" + city + "-" + district;
                    tv_city.setText(district);
                }
            }
        }

        // These guards keep titles and fragments from being added twice if initViewpage runs
        // again.
        if (mTitles.size() <= 0) {

            mTitles.add("发活");
            mTitles.add("接活");
        }

        if (faFragment == null) {

            // The route result is cast to the fragment type; its arguments are fixed here, so
            // currentCity is the area built above, not any later pick.
            faFragment = (FaHuoFragment) ARouter.getInstance().build("/first/fahuofragment/")
                    .withString("position", position)
                    .withString("content", content)
                    .withString("currentCity", address)
                    .navigation();
        }

        if (!mFragments.contains(faFragment)) {

            mFragments.add(faFragment);
        }

        if (jieFragment == null) {

            jieFragment = (JieHuoFragment) ARouter.getInstance().build("/first/jiehuofragment/")
                    .withString("position", position)
                    .withString("content", content)
                    .withString("currentCity", address)
                    .navigation();
        }

        if (!mFragments.contains(jieFragment)) {

            mFragments.add(jieFragment);
        }

        if (mFragmentAdapter == null) {

            mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        }

        viewpage.setAdapter(mFragmentAdapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewpage);
        // With two titles the limit is 2, so switching tabs never makes the pager destroy the
        // other fragment.
        viewpage.setOffscreenPageLimit(mTitles.size());

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_back) {

            finish();

        } else if (id == R.id.rl_search) {

            // Passes the current area text and the changed flag so the search screen can hand them
            // on to the result list.
            ARouter.getInstance().build("/first/CompanySearchActivity/")
                    .withString("address", address)
                    .withBoolean("companyTwoCityChanged", companyTwoCityChanged)
                    .navigation();

        } else if (id == R.id.ll_chose_city) {

            showPickerView();

        }
    }


    /**
     * 初始化地点选择器
     */
    private void showPickerView() {

        // The picker opens at the current province, city and district.
        CitySelectUtil.showPickerView(this, false, province, city, district, new CitySelectUtil.OnCitySelectedListener() {
            @Override
            public void onSelected(String mayorPro, String mayorCity, String mayorDis, String text, String textCenter) {

                // text becomes the full area sent to the fragments and to search, and textCenter
                // becomes the short label.
                address = text;
                tv_city.setText(textCenter);
                province = mayorPro;
                city = mayorCity;
                district = mayorDis;

                // Compared level by level with the located area, so any single difference, such as
                // another district in the same city, sets the flag.
                if (province.equals(Constants.LOCATION_PROVINCE) && city.equals(Constants.LOCATION_CITY) && district.equals(Constants.LOCATION_DISTRICT)) {

                    companyTwoCityChanged = false;

                } else {

                    companyTwoCityChanged = true;

                }

                // 刷新数据
                MessageEvent event = new MessageEvent();
                // Only the district and the full area text travel in the event.
                event.setDistrict(mayorDis);
                event.setMessage(address);

                EventBus.getDefault().post(event);

            }
        });
    }


    @Override
    protected MachineLevelTwoPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
