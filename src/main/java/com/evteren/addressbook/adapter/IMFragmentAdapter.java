/*
 * Pages between a conversation list and a contact list and passes both the same data string under
 * the "data" bundle key. The page count and titles come from the lists given to the constructor.
 * getItem, however, creates a new fragment itself instead of reading the fragments list.
 */
package com.evteren.addressbook.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evteren.addressbook.fragment.MainContactsListFragment;
import com.evteren.addressbook.fragment.MainConversationListFragment;

import java.util.List;

/**
 * fragment 适配
 */
public class IMFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    private String gsonData;

    public IMFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles, String gsonData) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
        this.gsonData = gsonData;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        bundle.putString("data", gsonData);// 传递用信息

        // Position 0 gets the conversation list, and any other position gets the contact list.
        // FragmentPagerAdapter calls getItem only when no fragment with that page's id tag exists
        // yet.
        if (position == 0) {
            // 会话列表
            return MainConversationListFragment.getInstance(bundle);
        } else {
            // 联系人列表
            return MainContactsListFragment.getInstance(bundle);
        }

    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return mTitles.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
