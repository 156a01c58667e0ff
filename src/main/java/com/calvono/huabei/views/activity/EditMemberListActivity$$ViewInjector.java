/*
 * Binds the eleven view fields of EditMemberListActivity to the views with matching resource ids
 * in the given source, and clears them all again on reset. The field names and ids here must match
 * the @InjectView declarations in the activity.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EditMemberListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.EditMemberListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent from source. castView then converts the view to the field's declared type, so a layout
   * whose view at that id has another class fails here, during onCreate, rather than at first use.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.memberList = finder.castView(finder.findRequiredView(source, R.id.member_list, "field 'memberList'"), R.id.member_list, "field 'memberList'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.searchKeyEdit = finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchLayout = finder.castView(finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding view references. The activity
   * reaches this through ButterKnife.reset in onDestroy, which is why its callbacks null-check
   * views such as memberList and progressBar.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.memberList = null;
    target.progressBar = null;
    target.search = null;
    target.searchKeyEdit = null;
    target.searchLayout = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
  }
}
