/*
 * Binds DyPhotoScanActivity's ViewPager and root layout fields to the views with the matching ids,
 * throwing if either is missing. reset nulls both; the activity calls inject in onCreate and reset
 * in onDestroy.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DyPhotoScanActivity$$ViewInjector<T extends DyPhotoScanActivity> implements ButterKnife.Injector<T>{

	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.photoDetailVp = finder.castView(finder.findRequiredView(source, R.id.photo_detail_vp, "field 'photoDetailVp'"), R.id.photo_detail_vp, "field 'photoDetailVp'");
		target.newPhotoDetail = finder.castView(finder.findRequiredView(source, R.id.new_photo_detail, "field 'newPhotoDetail'"), R.id.new_photo_detail, "field 'newPhotoDetail'");
	}

	public void reset(T target) {
		target.photoDetailVp = null;
		target.newPhotoDetail = null;
	}

}
