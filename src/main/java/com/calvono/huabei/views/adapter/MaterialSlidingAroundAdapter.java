/*
 * Supplies one photo-detail fragment per item of a photo list to a ViewPager, and rebuilds every
 * page whenever fillData swaps in a new list.
 */
package com.calvono.huabei.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvono.huabei.model.PhotoWallModelInfo;
import com.calvono.huabei.views.fragment.NewPhotoDetailFragment;

import java.util.List;

/**
 * 动态详情列表适配器
 */
public class MaterialSlidingAroundAdapter extends FragmentStatePagerAdapter {
    private List<PhotoWallModelInfo> photos;
    private int startPosition;
    public MaterialSlidingAroundAdapter(FragmentManager fm) {
        super(fm);
    }

    public void fillData(List<PhotoWallModelInfo> photos, int startPosition){
        this.photos = photos;
        this.startPosition = startPosition;
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        // Every fragment receives the same startPosition, whatever its own position. getCount
        // stays 0 until fillData runs, so photos is set before this is reached.
        return NewPhotoDetailFragment.newInstance(photos.get(position), startPosition);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate each fragment after
        // notifyDataSetChanged, so a new list from fillData is shown in full.
        return POSITION_NONE;
    }
}
