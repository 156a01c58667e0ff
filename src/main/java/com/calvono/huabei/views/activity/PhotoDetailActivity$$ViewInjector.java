/*
 * Binds the seven views of the PhotoDetailActivity layout to its fields by resource id, and clears
 * them again, under ButterKnife's Injector contract. ButterKnife.inject calls inject and
 * ButterKnife.reset calls reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PhotoDetailActivity$$ViewInjector<T extends PhotoDetailActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the given field description when source has no view with that
    // id. castView then casts the view to the field's type, so dropping or retyping one of these
    // views in the layout breaks injection here.
    target.photoDetailWeb = finder.castView(finder.findRequiredView(source, R.id.photo_detail_web, "field 'photoDetailWeb'"), R.id.photo_detail_web, "field 'photoDetailWeb'");
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.collectButton = finder.castView(finder.findRequiredView(source, R.id.collect_button, "field 'collectButton'"), R.id.collect_button, "field 'collectButton'");
    target.downloadButton = finder.castView(finder.findRequiredView(source, R.id.download_button, "field 'downloadButton'"), R.id.download_button, "field 'downloadButton'");
    target.shareButton = finder.castView(finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.photoDetailLayout = finder.castView(finder.findRequiredView(source, R.id.photo_detail_layout, "field 'photoDetailLayout'"), R.id.photo_detail_layout, "field 'photoDetailLayout'");
  }
  
  @Override
  public void reset(T target)
  {
    // Nulling each field drops the activity's references to the view tree, so the fields are
    // usable only between inject and reset.
    target.photoDetailWeb = null;
    target.leftBackButton = null;
    target.collectButton = null;
    target.downloadButton = null;
    target.shareButton = null;
    target.progressBar = null;
    target.photoDetailLayout = null;
  }
}
