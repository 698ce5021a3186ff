/*
 * Feeds a fragment pager from two parallel lists given at construction; the page count follows the
 * fragment list, so the title list needs at least as many entries.
 */
package com.evteren.homepage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AuthenticationAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;
    public AuthenticationAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments=fragments;
        mTitles=titles;
    }
    @Override
    public CharSequence getPageTitle(int position){//这里获取列表中对应下标的标题
        return mTitles.get(position);
    }

    // 该方法用来获取对应下标的 fragment Item
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position) ;
    }
    @Override
    public int getCount() {
        return  mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the title's hashCode, so two pages with equal titles get the same id.
        return mTitles.get(position).hashCode();
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each data-set change.
        return POSITION_NONE;
    }
}
