/*
 * Binds the activity's view fields to the views in its layout, and later releases them. inject
 * looks up each id in the source through the finder, casts the view to the field's declared type
 * and stores it on the target. reset sets the same fields back to null. ButterKnife.inject(this)
 * in onCreate runs inject, and ButterKnife.reset(this) in onDestroy runs reset, so the fields are
 * non-null only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Because T is bound to TeacherSearchActivity, every assignment below needs a field with that name
 * and a compatible type on the activity. Renaming, retyping or removing one of those fields
 * without changing this class stops it compiling.
 */
public class TeacherSearchActivity$$ViewInjector<T extends TeacherSearchActivity>implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is not in the layout, and castView throws when the
        // view found is not of the field's type. Both exceptions name the quoted field. Injection
        // stops at the failing field, so the fields after it stay unset.
        target.cancelText = finder.castView(finder.findRequiredView(
                source,R.id.cancel_text,"field 'cancelText'"), R.id.cancel_text,"field 'cancelText'");
        target.clearImage = finder.castView(finder.findRequiredView(
                source,R.id.clear_image,"field 'clearImage'"), R.id.clear_image,"field 'clearImage'");
        target.search = finder.castView(finder.findRequiredView(
                source,R.id.search,"field 'search'"), R.id.search,"field 'search'");
        target.searchKeyEdit = finder.castView(finder.findRequiredView(
                source,R.id.search_key_edit,"field 'searchKeyEdit'"), R.id.search_key_edit,"field 'searchKeyEdit'");
        // ViewOne is declared as a plain View, so the view found is stored without a cast.
        target.ViewOne = finder.findRequiredView(
                source,R.id.View_one,"field 'ViewOne'");
        target.topLayout = finder.castView(finder.findRequiredView(
                source,R.id.top_layout,"field 'topLayout'"), R.id.top_layout,"field 'topLayout'");
        target.searchList = finder.castView(finder.findRequiredView(
                source,R.id.search_list,"field 'searchList'"), R.id.search_list,"field 'searchList'");
        target.progressBar = finder.castView(finder.findRequiredView(
                source,R.id.progress_bar,"field 'progressBar'"), R.id.progress_bar,"field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(
                source,R.id.hint_image,"field 'hintImage'"), R.id.hint_image,"field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(
                source,R.id.hint_text,"field 'hintText'"), R.id.hint_text,"field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(
                source,R.id.refresh_button,"field 'refreshButton'"), R.id.refresh_button,"field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(
                source,R.id.no_layout,"field 'noLayout'"), R.id.no_layout,"field 'noLayout'");
        target.needScoreText = finder.castView(finder.findRequiredView(
                source,R.id.need_score_text,"field 'needScoreText'"), R.id.need_score_text,"field 'needScoreText'");
        target.confirmText = finder.castView(finder.findRequiredView(
                source,R.id.confirm_text,"field 'confirmText'"), R.id.confirm_text,"field 'confirmText'");
        target.confirmLayout = finder.castView(finder.findRequiredView(
                source,R.id.confirm_layout,"field 'confirmLayout'"), R.id.confirm_layout,"field 'confirmLayout'");

        target.closeButton = finder.castView(finder.findRequiredView(
                source,R.id.close_button,"field 'closeButton'"), R.id.close_button,"field 'closeButton'");
        target.userNameText = finder.castView(finder.findRequiredView(
                source,R.id.user_name_text,"field 'userNameText'"), R.id.user_name_text,"field 'userNameText'");
        target.logoImage = finder.castView(finder.findRequiredView(
                source,R.id.logo_image,"field 'logoImage'"), R.id.logo_image,"field 'logoImage'");
        target.oneLayout = finder.castView(finder.findRequiredView(
                source,R.id.one_layout,"field 'oneLayout'"), R.id.one_layout,"field 'oneLayout'");

        target.answerCountText = finder.castView(finder.findRequiredView(
                source,R.id.answer_count_text,"field 'answerCountText'"), R.id.answer_count_text,"field 'answerCountText'");
        target.commentScoreText = finder.castView(finder.findRequiredView(
                source,R.id.comment_score_text,"field 'commentScoreText'"), R.id.comment_score_text,"field 'commentScoreText'");
        target.twoLayout = finder.castView(finder.findRequiredView(
                source,R.id.two_layout,"field 'twoLayout'"), R.id.two_layout,"field 'twoLayout'");
        target.introText = finder.castView(finder.findRequiredView(
                source,R.id.intro_text,"field 'introText'"), R.id.intro_text,"field 'introText'");
        target.introLayout = finder.castView(finder.findRequiredView(
                source,R.id.intro_layout,"field 'introLayout'"), R.id.intro_layout,"field 'introLayout'");

    }

    /**
     * Clears each of the 24 fields set in inject, in the same order, so the activity keeps no view
     * references after onDestroy. Code that runs after this sees null, which the activity's
     * progress-bar methods check for.
     */
    @Override
    public void reset(T target) {
        target.cancelText = null;
        target.clearImage = null;
        target.search = null;
        target.searchKeyEdit = null;
        target.ViewOne = null;
        target.topLayout = null;
        target.searchList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.needScoreText = null;
        target.confirmText = null;
        target.confirmLayout = null;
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
