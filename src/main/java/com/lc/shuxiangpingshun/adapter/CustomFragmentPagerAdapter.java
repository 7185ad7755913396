/*
 * Serves a ViewPager from a list of fragments the caller builds in advance, page i being
 * fragments.get(i).
 */
package com.lc.shuxiangpingshun.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so getCount reflects the caller's list as it stands whenever the pager
     * asks.
     */
    private List<Fragment> fragments;

    public CustomFragmentPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        // The legacy behaviour keeps setUserVisibleHint calls, which BaseMvpFragment's lazy load uses.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
