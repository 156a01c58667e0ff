/*
 * Binds each view field of SelectTeachActivity to the view with the matching layout id, and clears
 * those fields again. inject looks up every id in the source through the finder, then casts each
 * view to its field's declared type. reset nulls the same fields. The activity calls
 * ButterKnife.inject(this) in onCreate and ButterKnife.reset(this) in onDestroy, so the fields
 * hold views only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The bound T extends SelectTeachActivity, so this injector accepts that activity or any subclass.
 * It writes the fields directly, which works because they are package-private in the same package.
 */
public class SelectTeachActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.SelectTeachActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how an id is resolved against source. The single local view is reused for
   * each of the 24 lookups, and each lookup is followed at once by its cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted text names the field in
    // that error. castView throws when the view's class does not fit the field's type; for
    // example, a plain Button under left_back_button would fail, because the field is an
    // ImageButton.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
    target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
    view = finder.findRequiredView(source, R.id.search_key_edit, "field 'searchKeyEdit'");
    target.searchKeyEdit = finder.castView(view, R.id.search_key_edit, "field 'searchKeyEdit'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.teach_search_layout, "field 'teachSearchLayout'");
    target.teachSearchLayout = finder.castView(view, R.id.teach_search_layout, "field 'teachSearchLayout'");
    view = finder.findRequiredView(source, R.id.system_list, "field 'systemList'");
    target.systemList = finder.castView(view, R.id.system_list, "field 'systemList'");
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
    // activity_select_teach is the id of the layout's root. It is looked up in the same way as the
    // child views.
    view = finder.findRequiredView(source, R.id.activity_select_teach, "field 'activitySelectTeach'");
    target.activitySelectTeach = finder.castView(view, R.id.activity_select_teach, "field 'activitySelectTeach'");
    view = finder.findRequiredView(source, R.id.ok_button, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.ok_button, "field 'okButton'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logo_image, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.one_layout, "field 'oneLayout'");
    target.oneLayout = finder.castView(view, R.id.one_layout, "field 'oneLayout'");
    view = finder.findRequiredView(source, R.id.answer_count_text, "field 'answerCountText'");
    target.answerCountText = finder.castView(view, R.id.answer_count_text, "field 'answerCountText'");
    view = finder.findRequiredView(source, R.id.comment_score_text, "field 'commentScoreText'");
    target.commentScoreText = finder.castView(view, R.id.comment_score_text, "field 'commentScoreText'");
    view = finder.findRequiredView(source, R.id.two_layout, "field 'twoLayout'");
    target.twoLayout = finder.castView(view, R.id.two_layout, "field 'twoLayout'");
    view = finder.findRequiredView(source, R.id.intro_text, "field 'introText'");
    target.introText = finder.castView(view, R.id.intro_text, "field 'introText'");
    // An exception partway through the lookups stops inject at that point, leaving the earlier
    // fields set and the later ones untouched.
    view = finder.findRequiredView(source, R.id.intro_layout, "field 'introLayout'");
    target.introLayout = finder.castView(view, R.id.intro_layout, "field 'introLayout'");
  }

  /**
   * Nulls the same 24 fields that inject assigns, dropping the activity's references to its views.
   * After this runs, any callback that touches these fields without a guard would throw
   * NullPointerException.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.filterNameText = null;
    target.searchKeyEdit = null;
    target.search = null;
    target.teachSearchLayout = null;
    target.systemList = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.activitySelectTeach = null;
    target.okButton = null;
    target.searchList = null;
    target.closeButton = null;
    target.userNameText = null;
    target.logoImage = null;
    target.oneLayout = null;
    target.answerCountText = null;
    target.commentScoreText = null;
    target.twoLayout = null;
    target.introText = null;
    target.introLayout = null;
  }
}
