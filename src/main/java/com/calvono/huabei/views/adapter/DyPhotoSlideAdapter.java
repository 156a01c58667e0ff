/*
 * Supplies a ViewPager with one DyPhotoSlideFragment per photo. Each fragment is built from that
 * photo, the whole list, the type given at construction, and its position.
 */
package com.calvono.huabei.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.views.fragment.DyPhotoSlideFragment;

import java.util.List;

public class DyPhotoSlideAdapter extends FragmentPagerAdapter {

    private List<NativePhotoModel> photos;
    private int type;

    public DyPhotoSlideAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
    }

    public void fillData(List<NativePhotoModel> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return DyPhotoSlideFragment.newInstance(photos.get(position), photos, type, position);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

}
