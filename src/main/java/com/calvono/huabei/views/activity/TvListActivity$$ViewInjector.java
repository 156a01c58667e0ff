/*
 * Binds the four views of TvListActivity to their layout ids in inject and clears the same four
 * fields in reset; ButterKnife calls these from onCreate and onDestroy. A missing id makes
 * findRequiredView throw during inject.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TvListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.TvListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    // containerWP is the frame that the activity's TvListFragment is placed into, so it must be
    // bound before init runs.
    target.containerWP = finder.castView(finder.findRequiredView(source, R.id.containerWP, "field 'containerWP'"), R.id.containerWP, "field 'containerWP'");
    target.activityTvList = finder.castView(finder.findRequiredView(source, R.id.activity_tv_list, "field 'activityTvList'"), R.id.activity_tv_list, "field 'activityTvList'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.containerWP = null;
    target.activityTvList = null;
  }
}
