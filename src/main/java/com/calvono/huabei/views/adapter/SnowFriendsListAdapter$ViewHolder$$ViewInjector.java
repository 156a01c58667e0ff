/*
 * Binds each view field of SnowFriendsListAdapter.ViewHolder to the view with the matching id
 * inside a row inflated from snow_friends_list_item, and clears those fields again. The holder's
 * constructor calls ButterKnife.inject, which runs inject here once per new row; reset sets all
 * thirteen fields back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SnowFriendsListAdapter$ViewHolder$$ViewInjector<T extends com.calvono.huabei.views.adapter.SnowFriendsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field declaration order. The quoted description passed with each id is what
   * ButterKnife puts in its error message when a view is absent or has the wrong type, so a bad
   * layout fails at the first such field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so every field holds a view once inject
    // returns normally.
    view = finder.findRequiredView(source, R.id.select_check, "field 'selectCheck'");
    // castView casts to the field's declared type, so selectCheck's view must be a CheckBox in the
    // layout.
    target.selectCheck = finder.castView(view, R.id.select_check, "field 'selectCheck'");
    view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
    target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.personal_info_layout, "field 'personalInfoLayout'");
    target.personalInfoLayout = finder.castView(view, R.id.personal_info_layout, "field 'personalInfoLayout'");
    view = finder.findRequiredView(source, R.id.each_care_text, "field 'eachCareText'");
    target.eachCareText = finder.castView(view, R.id.each_care_text, "field 'eachCareText'");
    view = finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'");
    target.clubNameText = finder.castView(view, R.id.club_name_text, "field 'clubNameText'");
    view = finder.findRequiredView(source, R.id.relation_layout, "field 'relationLayout'");
    target.relationLayout = finder.castView(view, R.id.relation_layout, "field 'relationLayout'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    // lineLayout is declared as a plain View, so the found view is assigned directly with no cast
    // step.
    target.lineLayout = view;
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  /**
   * After this, bind would touch null fields, so inject has to run again before the holder is
   * reused.
   */
  @Override public void reset(T target) {
    target.selectCheck = null;
    target.portraitImageview = null;
    target.userNameText = null;
    target.sexImage = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.personalInfoLayout = null;
    target.eachCareText = null;
    target.clubNameText = null;
    target.relationLayout = null;
    target.hintText = null;
    target.lineLayout = null;
    target.itemLayout = null;
  }
}
