/*
 * Backs a ViewPager with a fixed list of fragments, where page i is simply the fragment at index
 * i.
 */
package com.calvono.huabei.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager适配器
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.fragments = data;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time, so a fragment must not be placed at two positions.
        return fragments.get(position);
    }

    /**
     * 获取页卡数
     */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

}
