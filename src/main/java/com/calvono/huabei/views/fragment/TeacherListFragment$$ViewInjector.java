/*
 * Binds the fifteen views of TeacherListFragment's layout to its fields and nulls them again in
 * reset. Each view is found by id in source with findRequiredView, then castView casts it to the
 * field's declared type, so teacherList comes back as a PullToRefreshListView. The first six ids
 * are the list, the progress bar and the empty-state views. The rest, from close_button on, form
 * the detail panel that showDetailDatas fills.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TeacherListFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.TeacherListFragment> implements ButterKnife.Injector<T> {

    /**
     * Called through ButterKnife.inject(this, rootView) in onCreateView. Any missing id, or a view
     * of another type, ends injection with an error that quotes the field description.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The list id here is teacher_list, while the five ids after it match the ones
        // TeacherFragment binds.
        view = finder.findRequiredView(source, R.id.teacher_list, "field 'teacherList'");
        target.teacherList = finder.castView(view, R.id.teacher_list, "field 'teacherList'");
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
        // close_button through intro_layout belong to the detail panel, and introLayout is the
        // panel that gets shown and hidden.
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
        view = finder.findRequiredView(source, R.id.intro_layout, "field 'introLayout'");
        target.introLayout = finder.castView(view, R.id.intro_layout, "field 'introLayout'");
    }

    /**
     * Called through ButterKnife.reset in onDestroyView. All fifteen fields set in inject are
     * nulled, so no view outlives the fragment's view.
     */
    @Override
    public void reset(T target) {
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
