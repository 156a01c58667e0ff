/*
 * Binds six views of a publish_remind row to a PublishRemindAdapter.ViewHolder: the checkbox, the
 * portrait, the name, the two level labels and the clickable item layout. inject looks up each id
 * in the source view and casts the result to the field's type, and reset nulls the same six
 * fields. The order of lookups does not matter, since each pair only reads source and writes one
 * field.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishRemindAdapter$ViewHolder$$ViewInjector<T extends PublishRemindAdapter.ViewHolder>
  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is absent from the row
    // layout.
    view = finder.findRequiredView(source, R.id.select_remind, "field 'selectRemind'");
    target.selectRemind = finder.castView(view, R.id.select_remind, "field 'selectRemind'");
    view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
    target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
  }

  @Override public void reset(T target) {
    target.selectRemind = null;
    target.portraitImageview = null;
    target.userNameText = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.itemLayout = null;
  }
}
