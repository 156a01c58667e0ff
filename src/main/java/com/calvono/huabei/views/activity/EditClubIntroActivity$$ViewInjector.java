package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * Binds the fields of EditClubIntroActivity and routes the back and save buttons to its onClick.
 */
public class EditClubIntroActivity$$ViewInjector<T extends EditClubIntroActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    // The description names both the field and the method, so a missing view reports both uses.
    View localView = paramFinder.findRequiredView(paramObject, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    paramT.leftBackButton = ((ImageButton)paramFinder.castView(localView, R.id.left_back_button, "field 'leftBackButton'"));
    // DebouncingOnClickListener drops clicks that follow one it has just handled in quick
    // succession. setListeners later replaces this listener with the activity itself.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.onClick(paramAnonymousView);
      }
    });
    paramT.themeNameText = ((TextView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'"));
    paramT.callBoardText = ((TextView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.call_board_text, "field 'callBoardText'"), R.id.call_board_text, "field 'callBoardText'"));
    paramT.callBoardEdit = ((EditText)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.call_board_edit, "field 'callBoardEdit'"), R.id.call_board_edit, "field 'callBoardEdit'"));
    paramT.editLayout = ((LinearLayout)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.edit_layout, "field 'editLayout'"), R.id.edit_layout, "field 'editLayout'"));
    paramT.callBoardCount = ((TextView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.call_board_count, "field 'callBoardCount'"), R.id.call_board_count, "field 'callBoardCount'"));
    // divider is declared as a plain View, so it needs no cast.
    paramT.divider = (paramFinder.findRequiredView(paramObject, R.id.divider, "field 'divider'"));
    paramT.clubDescText = ((TextView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.club_desc_text, "field 'clubDescText'"), R.id.club_desc_text, "field 'clubDescText'"));
    paramT.descEdit = ((EditText)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.desc_edit, "field 'descEdit'"), R.id.desc_edit, "field 'descEdit'"));
    paramT.clubDescLayout = ((LinearLayout)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.club_desc_layout, "field 'clubDescLayout'"), R.id.club_desc_layout, "field 'clubDescLayout'"));
    paramT.clubDescCount = ((TextView)paramFinder.castView(paramFinder.findRequiredView(paramObject, R.id.club_desc_count, "field 'clubDescCount'"), R.id.club_desc_count, "field 'clubDescCount'"));
    View localView1 = paramFinder.findRequiredView(paramObject, R.id.save_button, "field 'saveButton' and method 'onClick'");
    paramT.saveButton = ((Button)paramFinder.castView(localView1, R.id.save_button, "field 'saveButton'"));
    localView1.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.onClick(paramAnonymousView);
      }
    });
  }

  /**
   * Clears only the fields. The click listeners stay attached to the views.
   */
  public void reset(T paramT)
  {
    paramT.leftBackButton = null;
    paramT.themeNameText = null;
    paramT.callBoardText = null;
    paramT.callBoardEdit = null;
    paramT.editLayout = null;
    paramT.callBoardCount = null;
    paramT.divider = null;
    paramT.clubDescText = null;
    paramT.descEdit = null;
    paramT.clubDescLayout = null;
    paramT.clubDescCount = null;
    paramT.saveButton = null;
  }
}
