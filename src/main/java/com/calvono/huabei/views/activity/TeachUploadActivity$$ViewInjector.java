/*
 * Copies views from the activity's layout into its fields, and later clears them. inject looks up
 * each view by resource id in the source the Finder searches, casts it to the field's declared
 * type and assigns it to the target. reset nulls the same fields. inject must run after the layout
 * is set, because every lookup is required. reset belongs at teardown, and the fields stay null
 * until the next inject.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * T is bounded by TeachUploadActivity, so the injector can write that activity's package-private
 * fields directly without reflection. A subclass of the activity is bound the same way.
 */
public class TeachUploadActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.TeachUploadActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds all 32 fields in one pass, in declaration order. The Finder decides how source is
   * searched, so the same code serves whatever kind of source it is handed. A missing id or a
   * wrong view type stops the pass with an exception: fields bound before that point are set and
   * the rest stay null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is needed only until it is cast
    // and stored.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted text
    // names the field in that failure, so a layout without left_back_button is reported against
    // leftBackButton.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    // castView converts the found view to the field's type, here ImageButton, inferred from the
    // assignment. A view of another class makes it throw with the same field text rather than a
    // bare ClassCastException.
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.confirm_upload_text, "field 'confirmUploadText'");
    target.confirmUploadText = finder.castView(view, R.id.confirm_upload_text, "field 'confirmUploadText'");
    view = finder.findRequiredView(source, R.id.board_box, "field 'boardBox'");
    target.boardBox = finder.castView(view, R.id.board_box, "field 'boardBox'");
    view = finder.findRequiredView(source, R.id.type_text, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type_text, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.board_type_grid, "field 'boardTypeGrid'");
    target.boardTypeGrid = finder.castView(view, R.id.board_type_grid, "field 'boardTypeGrid'");
    view = finder.findRequiredView(source, R.id.comment_edittext, "field 'commentEdittext'");
    target.commentEdittext = finder.castView(view, R.id.comment_edittext, "field 'commentEdittext'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
    target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
    view = finder.findRequiredView(source, R.id.appoint_box, "field 'appointBox'");
    target.appointBox = finder.castView(view, R.id.appoint_box, "field 'appointBox'");
    view = finder.findRequiredView(source, R.id.appoint_hint_text, "field 'appointHintText'");
    target.appointHintText = finder.castView(view, R.id.appoint_hint_text, "field 'appointHintText'");
    view = finder.findRequiredView(source, R.id.text_one, "field 'textOne'");
    target.textOne = finder.castView(view, R.id.text_one, "field 'textOne'");
    view = finder.findRequiredView(source, R.id.one_pay_box, "field 'onePayBox'");
    target.onePayBox = finder.castView(view, R.id.one_pay_box, "field 'onePayBox'");
    view = finder.findRequiredView(source, R.id.one_pay_text, "field 'onePayText'");
    target.onePayText = finder.castView(view, R.id.one_pay_text, "field 'onePayText'");
    view = finder.findRequiredView(source, R.id.two_pay_box, "field 'twoPayBox'");
    target.twoPayBox = finder.castView(view, R.id.two_pay_box, "field 'twoPayBox'");
    view = finder.findRequiredView(source, R.id.two_pay_text, "field 'twoPayText'");
    target.twoPayText = finder.castView(view, R.id.two_pay_text, "field 'twoPayText'");
    view = finder.findRequiredView(source, R.id.three_pay_box, "field 'threePayBox'");
    target.threePayBox = finder.castView(view, R.id.three_pay_box, "field 'threePayBox'");
    view = finder.findRequiredView(source, R.id.three_pay_text, "field 'threePayText'");
    target.threePayText = finder.castView(view, R.id.three_pay_text, "field 'threePayText'");
    view = finder.findRequiredView(source, R.id.text_two, "field 'textTwo'");
    target.textTwo = finder.castView(view, R.id.text_two, "field 'textTwo'");
    view = finder.findRequiredView(source, R.id.go_image, "field 'goImage'");
    target.goImage = finder.castView(view, R.id.go_image, "field 'goImage'");
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view = finder.findRequiredView(source, R.id.system_image, "field 'systemImage'");
    target.systemImage = finder.castView(view, R.id.system_image, "field 'systemImage'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.text_three, "field 'textThree'");
    target.textThree = finder.castView(view, R.id.text_three, "field 'textThree'");
    view = finder.findRequiredView(source, R.id.free_count_text, "field 'freeCountText'");
    target.freeCountText = finder.castView(view, R.id.free_count_text, "field 'freeCountText'");
    view = finder.findRequiredView(source, R.id.get_free_text, "field 'getFreeText'");
    target.getFreeText = finder.castView(view, R.id.get_free_text, "field 'getFreeText'");
    view = finder.findRequiredView(source, R.id.text_four, "field 'textFour'");
    target.textFour = finder.castView(view, R.id.text_four, "field 'textFour'");
    view = finder.findRequiredView(source, R.id.need_score_text, "field 'needScoreText'");
    target.needScoreText = finder.castView(view, R.id.need_score_text, "field 'needScoreText'");
    view = finder.findRequiredView(source, R.id.total_score_text, "field 'totalScoreText'");
    target.totalScoreText = finder.castView(view, R.id.total_score_text, "field 'totalScoreText'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.scroll_layout, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // The root layout is bound by its own id, so the activity also holds a reference to its
    // outermost RelativeLayout.
    view = finder.findRequiredView(source, R.id.activity_teach_upload, "field 'activityTeachUpload'");
    target.activityTeachUpload = finder.castView(view, R.id.activity_teach_upload, "field 'activityTeachUpload'");
    // selectLayout is bound unconditionally, but the activity attaches its click listener only
    // when no instructor was preset in the intent.
    view = finder.findRequiredView(source, R.id.select_layout, "field 'selectLayout'");
    target.selectLayout = finder.castView(view, R.id.select_layout, "field 'selectLayout'");
  }

  /**
   * Undoes inject field by field so the activity keeps no references to its views after teardown.
   * The activity calls this from onDestroy, and from then on any access to these fields, such as
   * the progress bar helpers, must check for null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.confirmUploadText = null;
    target.boardBox = null;
    target.typeText = null;
    target.boardTypeGrid = null;
    target.commentEdittext = null;
    target.commentCount = null;
    target.appointBox = null;
    target.appointHintText = null;
    target.textOne = null;
    target.onePayBox = null;
    target.onePayText = null;
    target.twoPayBox = null;
    target.twoPayText = null;
    target.threePayBox = null;
    target.threePayText = null;
    target.textTwo = null;
    target.goImage = null;
    target.portraitImage = null;
    target.systemImage = null;
    target.payLayout = null;
    target.textThree = null;
    target.freeCountText = null;
    target.getFreeText = null;
    target.textFour = null;
    target.needScoreText = null;
    target.totalScoreText = null;
    target.scrollLayout = null;
    target.progressBar = null;
    target.activityTeachUpload = null;
    target.selectLayout = null;
  }
}
