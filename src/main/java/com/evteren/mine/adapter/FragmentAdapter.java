/*
 * Pages a fixed list of fragments, using a parallel list of titles read at the same positions. The
 * title list must therefore be at least as long as the fragment list.
 */
package com.evteren.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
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
        // The item id is the title's hash, so FragmentPagerAdapter tags each fragment by title
        // rather than by position. Two equal titles share one id.
        return mTitles.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        //这写死
        return POSITION_NONE;
    }
}
