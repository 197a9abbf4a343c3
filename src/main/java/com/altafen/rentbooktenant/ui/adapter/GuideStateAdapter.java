/*
 * Feeds a ViewPager from caller-owned lists kept by reference. titles must be at least as long as
 * fragments, because getPageTitle indexes it with every position below getCount() and List.get
 * throws past its end. FragmentStatePagerAdapter can destroy pages that are off screen and call
 * getItem again later, which here returns the same listed instance each time.
 */
package com.altafen.rentbooktenant.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with one title per fragment.
 */
public class GuideStateAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public GuideStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
