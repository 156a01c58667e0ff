/*
 * Binds the club editing screen's views into the activity's fields and routes its two buttons'
 * clicks to the activity. inject looks up each required view by id, casts it to the field type and
 * stores it. For the back and save buttons it also sets a debouncing click listener that calls
 * target.onClick. reset sets the twelve fields back to null but leaves the listeners on the views.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class EditClubIntroActivity$$ViewInjector<T extends EditClubIntroActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * target is final so the anonymous listeners can call back into it.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // A single lookup serves both the field and the click binding, so the error text names both.
    View view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // DebouncingOnClickListener drops rapid repeat clicks and then forwards the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.callBoardText = finder.castView(finder.findRequiredView(source, R.id.call_board_text, "field 'callBoardText'"), R.id.call_board_text, "field 'callBoardText'");
    target.callBoardEdit = finder.castView(finder.findRequiredView(source, R.id.call_board_edit, "field 'callBoardEdit'"), R.id.call_board_edit, "field 'callBoardEdit'");
    target.editLayout = finder.castView(finder.findRequiredView(source, R.id.edit_layout, "field 'editLayout'"), R.id.edit_layout, "field 'editLayout'");
    target.callBoardCount = finder.castView(finder.findRequiredView(source, R.id.call_board_count, "field 'callBoardCount'"), R.id.call_board_count, "field 'callBoardCount'");
    // Declared as a plain View, so the found view is stored without a cast.
    target.divider = (finder.findRequiredView(source, R.id.divider, "field 'divider'"));
    target.clubDescText = finder.castView(finder.findRequiredView(source, R.id.club_desc_text, "field 'clubDescText'"), R.id.club_desc_text, "field 'clubDescText'");
    target.descEdit = finder.castView(finder.findRequiredView(source, R.id.desc_edit, "field 'descEdit'"), R.id.desc_edit, "field 'descEdit'");
    target.clubDescLayout = finder.castView(finder.findRequiredView(source, R.id.club_desc_layout, "field 'clubDescLayout'"), R.id.club_desc_layout, "field 'clubDescLayout'");
    target.clubDescCount = finder.castView(finder.findRequiredView(source, R.id.club_desc_count, "field 'clubDescCount'"), R.id.club_desc_count, "field 'clubDescCount'");
    // The view variable is reused for the save button, which gets the same field-plus-listener
    // binding.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  public void reset(T target)
  {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.callBoardText = null;
    target.callBoardEdit = null;
    target.editLayout = null;
    target.callBoardCount = null;
    target.divider = null;
    target.clubDescText = null;
    target.descEdit = null;
    target.clubDescLayout = null;
    target.clubDescCount = null;
    target.saveButton = null;
  }
}
