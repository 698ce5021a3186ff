/*
 * Serves a fixed list of fragments to a ViewPager with parallel tab titles. Item ids and page
 * positions are overridden so that replacing the lists and notifying rebuilds the pages.
 */
package com.example.interest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    /**
     * Both lists are held by reference, so later changes to them show up here. Titles must have at
     * least as many entries as fragments, because getPageTitle and getItemId index titles by
     * fragment position.
     */
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    //  重写这个方法，将设置每个Tab的标题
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
        // FragmentPagerAdapter looks up existing fragments by this id, so the id follows the title
        // text rather than the index. Pages with equal titles get equal ids.
        return mTitles.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone after
        // notifyDataSetChanged, so it recreates all pages instead of keeping stale ones.
        return PagerAdapter.POSITION_NONE;
    }
}
