/*
 * Binds NewPhotoDetailActivity's view pager for ButterKnife. inject looks up photo_detail_vp in
 * the source, which must be present, and stores it in the target's photoDetailVp. reset clears
 * that field again.
 */
package com.calvono.huabei.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class NewPhotoDetailActivity$$ViewInjector<T extends NewPhotoDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.photo_detail_vp, "field 'photoDetailVp'");
        target.photoDetailVp = finder.castView(view, R.id.photo_detail_vp, "field 'photoDetailVp'");
    }

    @Override
    public void reset(T target) {
        target.photoDetailVp = null;
    }
}
