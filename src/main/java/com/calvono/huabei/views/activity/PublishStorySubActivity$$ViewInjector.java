/*
 * Binds the twenty views of PublishStorySubActivity's layout to its package-private fields, and
 * clears those fields again. inject is reached through ButterKnife.inject in onCreate, before init
 * reads any field. reset is reached through ButterKnife.reset in onDestroy. The view fields must
 * keep non-private access and their declared types so this class can assign them.
 */
package com.calvono.huabei.views.activity;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PublishStorySubActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.PublishStorySubActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through the Finder, which searches the given source by resource id.
   * findRequiredView throws when the layout lacks that id, naming the quoted field, so a missing
   * view fails here at creation rather than later as a null. castView converts the found view to
   * the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.cancelText = finder.castView(finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText'"), R.id.cancel_text, "field 'cancelText'");
    target.clearImage = finder.castView(finder.findRequiredView(source, R.id.clear_image, "field 'clearImage'"), R.id.clear_image, "field 'clearImage'");
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.searchKeyEdit = finder.castView(finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'"), R.id.search_key_edit, "field 'searchKeyEdit'");
    // The plain View field needs no cast, so only the required lookup is done.
    target.ViewOne = finder.findRequiredView(source, R.id.View_one, "field 'ViewOne'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.historyText = finder.castView(finder.findRequiredView(source, R.id.history_text, "field 'historyText'"), R.id.history_text, "field 'historyText'");
    target.histroyList = finder.castView(finder.findRequiredView(source, R.id.histroy_list, "field 'histroyList'"), R.id.histroy_list, "field 'histroyList'");
    target.clearHistoryText = finder.castView(finder.findRequiredView(source, R.id.clear_history_text, "field 'clearHistoryText'"), R.id.clear_history_text, "field 'clearHistoryText'");
    target.historyLayout = finder.castView(finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout'"), R.id.history_layout, "field 'historyLayout'");
    target.topicText = finder.castView(finder.findRequiredView(source, R.id.topic_text, "field 'topicText'"), R.id.topic_text, "field 'topicText'");
    target.tempList = finder.castView(finder.findRequiredView(source, R.id.temp_list, "field 'tempList'"), R.id.temp_list, "field 'tempList'");
    target.initialLayout = finder.castView(finder.findRequiredView(source, R.id.initial_layout, "field 'initialLayout'"), R.id.initial_layout, "field 'initialLayout'");
    target.searchList = finder.castView(finder.findRequiredView(source, R.id.search_list, "field 'searchList'"), R.id.search_list, "field 'searchList'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
    target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
    target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
    target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
    target.hintList = finder.castView(finder.findRequiredView(source, R.id.hint_list, "field 'hintList'"), R.id.hint_list, "field 'hintList'");
  }

  /**
   * Nulls every bound field so the activity holds no view references after teardown. Code that
   * runs after this, such as late presenter callbacks, must not rely on these fields being set.
   */
  @Override public void reset(T target) {
    target.cancelText = null;
    target.clearImage = null;
    target.search = null;
    target.searchKeyEdit = null;
    target.ViewOne = null;
    target.topLayout = null;
    target.historyText = null;
    target.histroyList = null;
    target.clearHistoryText = null;
    target.historyLayout = null;
    target.topicText = null;
    target.tempList = null;
    target.initialLayout = null;
    target.searchList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.hintList = null;
  }
}
