/*
 * Binds each view field of the member list row holder to its view inside one row, and clears those
 * fields again. inject looks up each id with findRequiredView, which fails with the quoted field
 * description when the id is absent, then castView casts the view to the field's declared type.
 * reset sets the same fields to null. The holder's constructor calls ButterKnife.inject, which
 * runs inject here, so all nineteen fields are set before bind reads any of them.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound T lets one injector serve ViewHolder or any subclass of it, since only fields
 * declared on ViewHolder are touched.
 */
public class MemberListAdapter$ViewHolder$$ViewInjector<T extends MemberListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each line does two steps: the required lookup throws if the row layout has no view with
        // this id, and the cast throws if the view found is not the widget class the field
        // declares. A layout edit that renames an id or swaps a widget type therefore fails while
        // the row is being created rather than later, at first use inside bind.
        target.nineLevelText = finder.castView(finder.findRequiredView(source, R.id.nine_level_text, "field 'nineLevelText'"), R.id.nine_level_text, "field 'nineLevelText'");
        target.eightLevelText = finder.castView(finder.findRequiredView(source, R.id.eight_level_text, "field 'eightLevelText'"), R.id.eight_level_text, "field 'eightLevelText'");
        target.sevenLevelText = finder.castView(finder.findRequiredView(source, R.id.seven_level_text, "field 'sevenLevelText'"), R.id.seven_level_text, "field 'sevenLevelText'");
        target.levelLayout = finder.castView(finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout'"), R.id.level_layout, "field 'levelLayout'");
        target.portraitImageview = finder.castView(finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'"), R.id.portrait_imageview, "field 'portraitImageview'");
        target.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
        target.identityImage = finder.castView(finder.findRequiredView(source, R.id.identity_image, "field 'identityImage'"), R.id.identity_image, "field 'identityImage'");
        target.removeIdentityIamge = finder.castView(finder.findRequiredView(source, R.id.remove_identity_iamge, "field 'removeIdentityIamge'"), R.id.remove_identity_iamge, "field 'removeIdentityIamge'");
        target.userSexImage = finder.castView(finder.findRequiredView(source, R.id.user_sex_image, "field 'userSexImage'"), R.id.user_sex_image, "field 'userSexImage'");
        target.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        target.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        target.gradeLayout = finder.castView(finder.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout'"), R.id.grade_layout, "field 'gradeLayout'");
        target.defriendButton = finder.castView(finder.findRequiredView(source, R.id.defriend_button, "field 'defriendButton'"), R.id.defriend_button, "field 'defriendButton'");
        target.removeButton = finder.castView(finder.findRequiredView(source, R.id.remove_button, "field 'removeButton'"), R.id.remove_button, "field 'removeButton'");
        target.careButton = finder.castView(finder.findRequiredView(source, R.id.care_button, "field 'careButton'"), R.id.care_button, "field 'careButton'");
        target.caredButton = finder.castView(finder.findRequiredView(source, R.id.cared_button, "field 'caredButton'"), R.id.cared_button, "field 'caredButton'");
        // lineLayout is declared as a plain View, so the found view is assigned directly with no
        // cast step.
        target.lineLayout = finder.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
        target.allInfoLayout = finder.castView(finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'"), R.id.all_info_layout, "field 'allInfoLayout'");
        target.joinTimeText = finder.castView(finder.findRequiredView(source, R.id.join_time_text, "field 'joinTimeText'"), R.id.join_time_text, "field 'joinTimeText'");
    }

    @Override
    public void reset(T target) {
        // reset nulls exactly the nineteen fields that inject set, dropping the holder's
        // references to the row's views; bind would fail on these null fields if it ran after
        // reset without a new inject.
        target.nineLevelText = null;
        target.eightLevelText = null;
        target.sevenLevelText = null;
        target.levelLayout = null;
        target.portraitImageview = null;
        target.userNameText = null;
        target.identityImage = null;
        target.removeIdentityIamge = null;
        target.userSexImage = null;
        target.twoBoardText = null;
        target.oneBoardText = null;
        target.gradeLayout = null;
        target.defriendButton = null;
        target.removeButton = null;
        target.careButton = null;
        target.caredButton = null;
        target.lineLayout = null;
        target.allInfoLayout = null;
        target.joinTimeText = null;
    }
}
