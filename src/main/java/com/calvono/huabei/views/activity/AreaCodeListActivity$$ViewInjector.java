/*
 * Binds the views of an AreaCodeListActivity layout to that activity's fields by finding each id
 * in source, casting the view to the field's type and storing it. No click listeners are set here,
 * because the activity wires its own listeners. reset clears the same eight fields afterwards.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class AreaCodeListActivity$$ViewInjector<T extends AreaCodeListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each listed id must exist in the layout, since findRequiredView reports the field description
   * when it cannot find the view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.searchKeyEdit = finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
    target.codeList = finder.castView(finder.findRequiredView(source, R.id.code_list, "field 'codeList'"), R.id.code_list, "field 'codeList'");
    target.sidebar = finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'"), R.id.sidebar, "field 'sidebar'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls each field that inject assigned and leaves the views and any listeners on them
   * untouched.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.search = null;
    target.searchKeyEdit = null;
    target.searchLayout = null;
    target.codeList = null;
    target.sidebar = null;
    target.progressBar = null;
  }
}
