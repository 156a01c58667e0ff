/*
 * Fills and clears the nine view fields of ClubBlackListAdapter.ViewHolder: inject finds each view
 * by id in the source and, for all but lineLayout, casts it to its field's type. reset nulls those
 * nine fields and leaves the holder's adapter field as it is.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import com.calvono.huabei.R;

public class ClubBlackListAdapter$ViewHolder$$ViewInjector<T extends ClubBlackListAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout lacking any of these ids fails during
        // injection, with the quoted field name in the error.
        view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
        target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
        target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
        view = finder.findRequiredView(source, R.id.user_sex_image, "field 'userSexImage'");
        target.userSexImage = finder.castView(view, R.id.user_sex_image, "field 'userSexImage'");
        view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
        target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
        view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
        target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
        view = finder.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout'");
        target.gradeLayout = finder.castView(view, R.id.grade_layout, "field 'gradeLayout'");
        view = finder.findRequiredView(source, R.id.cancel_blcak_button, "field 'cancelBlcakButton'");
        target.cancelBlcakButton = finder.castView(view, R.id.cancel_blcak_button, "field 'cancelBlcakButton'");
        view = finder.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        // There is no cast here: the field is declared as a plain View, so the found view is
        // stored as returned.
        target.lineLayout = view;
        view = finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'");
        target.allInfoLayout = finder.castView(view, R.id.all_info_layout, "field 'allInfoLayout'");
    }

    @Override
    public void reset(T target) {
        // Setting these to null drops the holder's references to the row's views, and bind cannot
        // run again until inject refills them.
        target.portraitImageview = null;
        target.userNameText = null;
        target.userSexImage = null;
        target.twoBoardText = null;
        target.oneBoardText = null;
        target.gradeLayout = null;
        target.cancelBlcakButton = null;
        target.lineLayout = null;
        target.allInfoLayout = null;
    }
}
