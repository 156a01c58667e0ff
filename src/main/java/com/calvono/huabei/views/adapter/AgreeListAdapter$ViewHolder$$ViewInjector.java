/*
 * Binds the seven views of one row in the agreement user list to an AgreeListAdapter.ViewHolder.
 * inject finds each id in the row view with findRequiredView, so a row layout missing any of them
 * fails at once with a message naming the field. Each view is cast to its field's type. No click
 * listeners are set here, because the holder's bind attaches them itself. reset nulls the same
 * seven fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class AgreeListAdapter$ViewHolder$$ViewInjector<T extends AgreeListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
        target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
        target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
        view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
        target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
        view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
        target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
        view = finder.findRequiredView(source, R.id.cared_button, "field 'caredButton'");
        target.caredButton = finder.castView(view, R.id.cared_button, "field 'caredButton'");
        view = finder.findRequiredView(source, R.id.care_button, "field 'careButton'");
        target.careButton = finder.castView(view, R.id.care_button, "field 'careButton'");
        view = finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'");
        target.allInfoLayout = finder.castView(view, R.id.all_info_layout, "field 'allInfoLayout'");
    }

    /**
     * Clears the holder's view references, so bind must not be called on this holder afterwards.
     */
    public void reset(T target) {
        target.portraitImageview = null;
        target.userNameText = null;
        target.twoBoardText = null;
        target.oneBoardText = null;
        target.caredButton = null;
        target.careButton = null;
        target.allInfoLayout = null;
    }
}
