package com.calvono.huabei.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * `ButterKnife.inject` on `ViewHolder1` uses this class to fill each annotated field from the view
 * with the matching id.
 */
public class DySearchResultAdapter$ViewHolder1$$ViewInjector<T extends DySearchResultAdapter.ViewHolder1> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source) {
    // `findRequiredView` fails when the id is missing from the layout. The field-name string
    // appears in that error and in the cast error.
    holder.userHead = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.user_head, "field 'userHead'"), R.id.user_head, "field 'userHead'"));
    holder.userNickname = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'"), R.id.user_nickname, "field 'userNickname'"));
    holder.rvInstructor = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_instructor, "field 'rvInstructor'"), R.id.rv_instructor, "field 'rvInstructor'"));
    holder.nicknameLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout'"), R.id.nickname_layout, "field 'nicknameLayout'"));
    holder.twoBoardText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'"));
    holder.oneBoardText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'"));
    holder.userSkiLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.user_ski_layout, "field 'userSkiLayout'"), R.id.user_ski_layout, "field 'userSkiLayout'"));
    holder.userSkiDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_ski_distance, "field 'userSkiDistance'"), R.id.user_ski_distance, "field 'userSkiDistance'"));
    holder.userClubName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_club_name, "field 'userClubName'"), R.id.user_club_name, "field 'userClubName'"));
    holder.userLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'"), R.id.user_layout, "field 'userLayout'"));
  }

  /**
   * Clears every injected field so the holder stops referring to the row's views.
   */
  @Override
  public void reset(T holder) {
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
