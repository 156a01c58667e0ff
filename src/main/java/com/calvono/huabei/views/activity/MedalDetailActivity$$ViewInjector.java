/*
 * Looks up eight views of a MedalDetailActivity by id and assigns each to its matching field. Each
 * lookup goes through findRequiredView, so a missing view fails with the quoted field description
 * instead of leaving a null field. castView then converts the view to the field's declared type.
 * reset nulls the same eight fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MedalDetailActivity$$ViewInjector<T extends MedalDetailActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view = finder.findRequiredView(source, R.id.medal_recycler, "field 'medalRecycler'");
    target.medalRecycler = finder.castView(view, R.id.medal_recycler, "field 'medalRecycler'");
    view = finder.findRequiredView(source, R.id.medal_detail_layout, "field 'medalDetailLayout'");
    target.medalDetailLayout = finder.castView(view, R.id.medal_detail_layout, "field 'medalDetailLayout'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.current_count_text, "field 'currentCountText'");
    target.currentCountText = finder.castView(view, R.id.current_count_text, "field 'currentCountText'");
  }

  /**
   * Called through ButterKnife.reset from the activity's onDestroy, so the destroyed activity no
   * longer holds its views and later code must not use these fields.
   */
  @Override 
  public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.rightButton = null;
    target.medalRecycler = null;
    target.medalDetailLayout = null;
    target.leftImage = null;
    target.rightImage = null;
    target.currentCountText = null;
  }
}
