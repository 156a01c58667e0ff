/*
 * Binds the ten view fields of a user-search row holder to views found by id in the inflated row.
 * These are the avatar, nickname, club, skill levels, distance, instructor strip and the tappable
 * row. reset clears them again.
 */
package com.calvono.huabei.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserListAdapter$ViewHolder$$ViewInjector<T extends UserListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row without one of these ids fails during inject, with the
   * quoted field name in the error. castView then casts to the field's declared type, for example
   * CircleImageView for the avatar or RecyclerView for the instructor strip. An id bound to a
   * different view class also fails here instead of at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'");
    target.userNickname = finder.castView(view, R.id.user_nickname, "field 'userNickname'");
    view = finder.findRequiredView(source, R.id.rv_instructor, "field 'rvInstructor'");
    target.rvInstructor = finder.castView(view, R.id.rv_instructor, "field 'rvInstructor'");
    view = finder.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout'");
    target.nicknameLayout = finder.castView(view, R.id.nickname_layout, "field 'nicknameLayout'");
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.user_ski_layout, "field 'userSkiLayout'");
    target.userSkiLayout = finder.castView(view, R.id.user_ski_layout, "field 'userSkiLayout'");
    view = finder.findRequiredView(source, R.id.user_ski_distance, "field 'userSkiDistance'");
    target.userSkiDistance = finder.castView(view, R.id.user_ski_distance, "field 'userSkiDistance'");
    view = finder.findRequiredView(source, R.id.user_club_name, "field 'userClubName'");
    target.userClubName = finder.castView(view, R.id.user_club_name, "field 'userClubName'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
  }

  /**
   * Nulls all ten fields, undoing inject.
   */
  @Override public void reset(T target) {
    target.userHead = null;
    target.userNickname = null;
    target.rvInstructor = null;
    target.nicknameLayout = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.userSkiLayout = null;
    target.userSkiDistance = null;
    target.userClubName = null;
    target.userLayout = null;
  }
}
