/*
 * Connects a STNearbyAdapter row holder to the seven views of its layout. inject looks up each
 * required view by id and casts it into the matching field, taking the type from the field's
 * declaration. The order is portrait, name, the two level labels, the two follow buttons and the
 * whole-row layout. reset sets all seven fields back to null, so the holder no longer points at
 * the views.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class STNearbyAdapter$ViewHolder$$ViewInjector<T extends STNearbyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The portrait arrives as a CircleImageView, which the holder later uses for its border colour
    // as well as for the picture.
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

  @Override public void reset(T target) {
    target.portraitImageview = null;
    target.userNameText = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.caredButton = null;
    target.careButton = null;
    target.allInfoLayout = null;
  }
}
