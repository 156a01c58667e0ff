/*
 * Copies views from a member row into the fields of RemoveMemberAdapter.ViewHolder, each looked up
 * in the source by its layout id. inject fills all six fields, and reset sets them back to null.
 * findRequiredView fails, with the field name in its message, if an id is absent from the inflated
 * row layout.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class RemoveMemberAdapter$ViewHolder$$ViewInjector<T extends RemoveMemberAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup checks that the view exists, and castView then casts it to the field's
        // declared type (CheckBox, CircleImageView, TextView or RelativeLayout).
        target.selectRemind = finder.castView(finder.findRequiredView(source, R.id.select_remind, "field 'selectRemind'"), R.id.select_remind, "field 'selectRemind'");
        target.portraitImageview = finder.castView(finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'"), R.id.portrait_imageview, "field 'portraitImageview'");
        target.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
        target.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        target.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'"), R.id.item_layout, "field 'itemLayout'");
    }

    @Override
    public void reset(T target) {
        // Clearing the fields drops the holder's references to the row's views once they are no
        // longer needed.
        target.selectRemind = null;
        target.portraitImageview = null;
        target.userNameText = null;
        target.twoBoardText = null;
        target.oneBoardText = null;
        target.itemLayout = null;
    }
}
