/*
 * Binds the repost screen's views into the activity's fields, and clears them again. inject looks
 * up each view by id in the source, casts it to the field's type and stores it on the target.
 * reset sets the same nine fields back to null. inject must run after the layout is set, because
 * every lookup is a required one.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DyRepeatActivity$$ViewInjector<T extends DyRepeatActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Each lookup is required, so ButterKnife fails at injection if the layout lacks an id; the
   * quoted field name appears in that error.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
    target.repeatEdit = finder.castView(finder.findRequiredView(source, R.id.repeat_edit, "field 'repeatEdit'"), R.id.repeat_edit, "field 'repeatEdit'");
    target.textSizeLimit = finder.castView(finder.findRequiredView(source, R.id.text_size_limit, "field 'textSizeLimit'"), R.id.text_size_limit, "field 'textSizeLimit'");
    target.coverImage = finder.castView(finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'");
    target.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
    target.contentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Only clears the fields; the views themselves are untouched, so anything still reading these
   * fields afterwards sees null.
   */
  public void reset(T target)
  {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.repeatEdit = null;
    target.textSizeLimit = null;
    target.coverImage = null;
    target.userNameText = null;
    target.contentText = null;
    target.progressBar = null;
  }
}
