/*
 * Binds fifteen view fields of a ManitoListFragment to views found by resource id in a source, and
 * clears them again. Three groups of views are covered: the pull-to-refresh list and its progress
 * bar, the empty/no-network panel with its hint image, text and refresh button, and the instructor
 * detail panel with its close button, name, logo, counts and intro. inject finds each required
 * view with findRequiredView and casts it to the field's declared type with castView, passing the
 * field name so a failure can point to it. reset nulls the same fifteen fields, so the pair
 * brackets the lifetime of one inflated layout.
 */
package com.calvono.huabei.views.fragment;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ManitoListFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.ManitoListFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Every binding below follows the same pattern: the id is used to find the view and again
        // for the cast, and the quoted field name is used only in failure messages.
        target.teacherList = finder.castView(finder.findRequiredView(source, R.id.teacher_list, "field 'teacherList'"), R.id.teacher_list, "field 'teacherList'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");
        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");
        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
        target.closeButton = finder.castView(finder.findRequiredView(source, R.id.close_button, "field 'closeButton'"), R.id.close_button, "field 'closeButton'");
        target.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
        target.logoImage = finder.castView(finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'"), R.id.logo_image, "field 'logoImage'");
        target.oneLayout = finder.castView(finder.findRequiredView(source, R.id.one_layout, "field 'oneLayout'"), R.id.one_layout, "field 'oneLayout'");
        target.answerCountText = finder.castView(finder.findRequiredView(source, R.id.answer_count_text, "field 'answerCountText'"), R.id.answer_count_text, "field 'answerCountText'");
        target.commentScoreText = finder.castView(finder.findRequiredView(source, R.id.comment_score_text, "field 'commentScoreText'"), R.id.comment_score_text, "field 'commentScoreText'");
        target.twoLayout = finder.castView(finder.findRequiredView(source, R.id.two_layout, "field 'twoLayout'"), R.id.two_layout, "field 'twoLayout'");
        target.introText = finder.castView(finder.findRequiredView(source, R.id.intro_text, "field 'introText'"), R.id.intro_text, "field 'introText'");
        target.introLayout = finder.castView(finder.findRequiredView(source, R.id.intro_layout, "field 'introLayout'"), R.id.intro_layout, "field 'introLayout'");
    }

    @Override
    public void reset(T target) {
        // Reached through ButterKnife.reset in the fragment's onDestroyView. After it runs, every
        // bound field is null until inject runs again for a new layout, so any code that touches
        // these fields in between must check for null first.
        target.teacherList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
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
