/*
 * Binds the ten view fields of MedalListFragment to the views with matching ids in the inflated
 * layout, and later clears them. The fragment's onCreateView calls ButterKnife.inject, which
 * reaches inject, and its onDestroyView calls ButterKnife.reset, which reaches reset. The fields
 * are therefore non-null only between those two calls.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MedalListFragment$$ViewInjector<T extends MedalListFragment> implements ButterKnife.Injector<T> {
  /**
   * Each field is set in two steps. findRequiredView looks the id up in source and fails, naming
   * the quoted field, when the layout lacks that id. castView then casts the found view to the
   * field's declared type, for example obtainGridview to NoScrollGridView, so the layout must use
   * matching widget types.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.obtain_image, "field 'obtainImage'");
    target.obtainImage = finder.castView(view, R.id.obtain_image, "field 'obtainImage'");
    view = finder.findRequiredView(source, R.id.obtain_gridview, "field 'obtainGridview'");
    target.obtainGridview = finder.castView(view, R.id.obtain_gridview, "field 'obtainGridview'");
    view = finder.findRequiredView(source, R.id.unobtain_image, "field 'unobtainImage'");
    target.unobtainImage = finder.castView(view, R.id.unobtain_image, "field 'unobtainImage'");
    view = finder.findRequiredView(source, R.id.unobtain_gridview, "field 'unobtainGridview'");
    target.unobtainGridview = finder.castView(view, R.id.unobtain_gridview, "field 'unobtainGridview'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.on_line_match_text, "field 'onLineMatchText'");
    target.onLineMatchText = finder.castView(view, R.id.on_line_match_text, "field 'onLineMatchText'");
  }

  /**
   * Nulls the same ten fields that inject set. This is why the fragment's progress-bar callbacks
   * check for null: the presenter can still call them after the view is gone.
   */
  @Override public void reset(T target) {
    target.obtainImage = null;
    target.obtainGridview = null;
    target.unobtainImage = null;
    target.unobtainGridview = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.onLineMatchText = null;
  }
}
