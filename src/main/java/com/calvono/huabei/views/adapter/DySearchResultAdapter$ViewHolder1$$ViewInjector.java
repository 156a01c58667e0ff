/*
 * Fills the ten view fields of the user-result holder from a row view and clears them again.
 * inject looks each field up by its id through the finder, then casts the result to the field's
 * declared type. reset sets the same ten fields back to null so the holder stops referencing the
 * row's views.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class DySearchResultAdapter$ViewHolder1$$ViewInjector<T extends DySearchResultAdapter.ViewHolder1> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source) {
    // findRequiredView fails if the id is missing from the source, and the quoted field name goes
    // into the error message. castView checks the found view against the field's type, so changing
    // a field's type in the holder needs a matching widget in the layout.
    holder.userHead = finder.castView(finder.findRequiredView(source, R.id.user_head, "field 'userHead'"), R.id.user_head, "field 'userHead'");
    holder.userNickname = finder.castView(finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'"), R.id.user_nickname, "field 'userNickname'");
    holder.rvInstructor = finder.castView(finder.findRequiredView(source, R.id.rv_instructor, "field 'rvInstructor'"), R.id.rv_instructor, "field 'rvInstructor'");
    holder.nicknameLayout = finder.castView(finder.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout'"), R.id.nickname_layout, "field 'nicknameLayout'");
    holder.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
    holder.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
    holder.userSkiLayout = finder.castView(finder.findRequiredView(source, R.id.user_ski_layout, "field 'userSkiLayout'"), R.id.user_ski_layout, "field 'userSkiLayout'");
    holder.userSkiDistance = finder.castView(finder.findRequiredView(source, R.id.user_ski_distance, "field 'userSkiDistance'"), R.id.user_ski_distance, "field 'userSkiDistance'");
    holder.userClubName = finder.castView(finder.findRequiredView(source, R.id.user_club_name, "field 'userClubName'"), R.id.user_club_name, "field 'userClubName'");
    holder.userLayout = finder.castView(finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'"), R.id.user_layout, "field 'userLayout'");
  }

  @Override
  public void reset(T holder) {
    // Every field that inject assigns is cleared here, so a field added to inject also needs its
    // own line in reset.
    holder.userHead = null;
    holder.userNickname = null;
    holder.rvInstructor = null;
    holder.nicknameLayout = null;
    holder.twoBoardText = null;
    holder.oneBoardText = null;
    holder.userSkiLayout = null;
    holder.userSkiDistance = null;
    holder.userClubName = null;
    holder.userLayout = null;
  }
}
