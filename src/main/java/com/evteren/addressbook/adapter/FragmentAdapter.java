/*
 * Feeds a ViewPager a fixed list of fragments with titles, both indexed by the same position. The
 * titles list therefore needs at least as many entries as the fragments list.
 */
package com.evteren.addressbook.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment 适配
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each cached fragment with this id, so keying it on the title's
        // hash ties a page's fragment to its title rather than its index. Equal titles give equal
        // ids.
        return mTitles.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged and
        // rebuild it.
        return POSITION_NONE;
    }
}
