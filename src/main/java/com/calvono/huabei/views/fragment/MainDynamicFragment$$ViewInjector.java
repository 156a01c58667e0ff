/*
 * Binds the views of MainDynamicFragment's layout to its annotated fields, and clears them again.
 * ButterKnife.inject, called from the fragment's onCreateView, reaches inject, which looks up each
 * id in the inflated view and stores the view in the matching package-private field.
 * ButterKnife.reset, called from onDestroyView, reaches reset, which sets the same fields back to
 * null. The two methods must keep the same field list, or a field is left bound after the view is
 * destroyed.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type parameter lets one binder fill MainDynamicFragment or any subclass of it, because only
 * the fields declared on MainDynamicFragment are touched.
 */
public class MainDynamicFragment$$ViewInjector<T extends MainDynamicFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the given description instead of
   * returning null, so a layout that lacks any of these ids stops binding at that id. castView
   * then narrows the found view to the field's declared type, for example ImageButton for
   * searchButton.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.one_type_text, "field 'oneTypeText'");
    target.oneTypeText = finder.castView(view, R.id.one_type_text, "field 'oneTypeText'");
    view = finder.findRequiredView(source, R.id.one_type_view, "field 'oneTypeView'");
    // oneTypeView is declared as a plain View, so no cast is needed and the found view is stored
    // directly; twoTypeView below is handled the same way.
    target.oneTypeView = view;
    view = finder.findRequiredView(source, R.id.one_type_image, "field 'oneTypeImage'");
    target.oneTypeImage = finder.castView(view, R.id.one_type_image, "field 'oneTypeImage'");
    view = finder.findRequiredView(source, R.id.one_type_layout, "field 'oneTypeLayout'");
    target.oneTypeLayout = finder.castView(view, R.id.one_type_layout, "field 'oneTypeLayout'");
    view = finder.findRequiredView(source, R.id.two_type_text, "field 'twoTypeText'");
    target.twoTypeText = finder.castView(view, R.id.two_type_text, "field 'twoTypeText'");
    view = finder.findRequiredView(source, R.id.two_type_view, "field 'twoTypeView'");
    target.twoTypeView = view;
    view = finder.findRequiredView(source, R.id.two_type_image, "field 'twoTypeImage'");
    target.twoTypeImage = finder.castView(view, R.id.two_type_image, "field 'twoTypeImage'");
    view = finder.findRequiredView(source, R.id.two_type_layout, "field 'twoTypeLayout'");
    target.twoTypeLayout = finder.castView(view, R.id.two_type_layout, "field 'twoTypeLayout'");
    view = finder.findRequiredView(source, R.id.publish_button, "field 'publishButton'");
    target.publishButton = finder.castView(view, R.id.publish_button, "field 'publishButton'");
    view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
    target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    view = finder.findRequiredView(source, R.id.remind_count_text, "field 'remindCountText'");
    target.remindCountText = finder.castView(view, R.id.remind_count_text, "field 'remindCountText'");
    view = finder.findRequiredView(source, R.id.remind_layout, "field 'remindLayout'");
    target.remindLayout = finder.castView(view, R.id.remind_layout, "field 'remindLayout'");
    view = finder.findRequiredView(source, R.id.dy_view_pager, "field 'dyViewPager'");
    target.dyViewPager = finder.castView(view, R.id.dy_view_pager, "field 'dyViewPager'");
    view = finder.findRequiredView(source, R.id.one_type_grid, "field 'oneTypeGrid'");
    target.oneTypeGrid = finder.castView(view, R.id.one_type_grid, "field 'oneTypeGrid'");
    view = finder.findRequiredView(source, R.id.hot_topic_text, "field 'hotTopicText'");
    target.hotTopicText = finder.castView(view, R.id.hot_topic_text, "field 'hotTopicText'");
    view = finder.findRequiredView(source, R.id.hot_topic_grid, "field 'hotTopicGrid'");
    target.hotTopicGrid = finder.castView(view, R.id.hot_topic_grid, "field 'hotTopicGrid'");
    view = finder.findRequiredView(source, R.id.one_classify_layout, "field 'oneClassifyLayout'");
    target.oneClassifyLayout = finder.castView(view, R.id.one_classify_layout, "field 'oneClassifyLayout'");
    view = finder.findRequiredView(source, R.id.two_type_grid, "field 'twoTypeGrid'");
    target.twoTypeGrid = finder.castView(view, R.id.two_type_grid, "field 'twoTypeGrid'");
    view = finder.findRequiredView(source, R.id.two_classify_layout, "field 'twoClassifyLayout'");
    target.twoClassifyLayout = finder.castView(view, R.id.two_classify_layout, "field 'twoClassifyLayout'");
    view = finder.findRequiredView(source, R.id.classify_layout, "field 'classifyLayout'");
    target.classifyLayout = finder.castView(view, R.id.classify_layout, "field 'classifyLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_layout, "field 'dynamicLayout'");
    target.dynamicLayout = finder.castView(view, R.id.dynamic_layout, "field 'dynamicLayout'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no references into a destroyed view;
   * any of these fields read afterwards, such as in a late presenter callback or event handler, is
   * null.
   */
  @Override public void reset(T target) {
    target.searchButton = null;
    target.oneTypeText = null;
    target.oneTypeView = null;
    target.oneTypeImage = null;
    target.oneTypeLayout = null;
    target.twoTypeText = null;
    target.twoTypeView = null;
    target.twoTypeImage = null;
    target.twoTypeLayout = null;
    target.publishButton = null;
    target.topBarLayout = null;
    target.remindCountText = null;
    target.remindLayout = null;
    target.dyViewPager = null;
    target.oneTypeGrid = null;
    target.hotTopicText = null;
    target.hotTopicGrid = null;
    target.oneClassifyLayout = null;
    target.twoTypeGrid = null;
    target.twoClassifyLayout = null;
    target.classifyLayout = null;
    target.dynamicLayout = null;
  }
}
