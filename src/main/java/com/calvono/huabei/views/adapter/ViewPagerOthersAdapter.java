/*
 * Pages a ViewPager through a list of ready-made views: each page is added to the container when
 * needed and removed when the pager drops it.
 */
package com.calvono.huabei.views.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerOthersAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerOthersAdapter(List<View> data) {
        this.views = data;
    }

    /**
     * 删除的条目
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(views.get(position));
        // The view itself is the page key, which is what isViewFromObject compares by identity.
        return views.get(position);
    }

    /**
     * 获取页卡数
     */
    @Override
    public int getCount() {
        return views == null ? 0 : views.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity match works because instantiateItem returns the very view it added.
        return view == object;
    }

}
