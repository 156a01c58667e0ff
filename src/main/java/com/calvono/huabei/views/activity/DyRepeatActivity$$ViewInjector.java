package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Binds each annotated field of DyRepeatActivity to its view in the given source. reset undoes the
 * binding.
 */
public class DyRepeatActivity$$ViewInjector<T extends DyRepeatActivity>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject)
  {
    // findRequiredView throws if the id is absent and names the field in the message. castView
    // throws if the view is not of the field's type.
    paramT.leftBackButton = ((ImageButton)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'"));
    paramT.themeNameText = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'"));
    paramT.filterNameText = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'"));
    paramT.repeatEdit = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.repeat_edit, "field 'repeatEdit'"), R.id.repeat_edit, "field 'repeatEdit'"));
    paramT.textSizeLimit = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.text_size_limit, "field 'textSizeLimit'"), R.id.text_size_limit, "field 'textSizeLimit'"));
    paramT.coverImage = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.cover_image, "field 'coverImage'"), R.id.cover_image, "field 'coverImage'"));
    paramT.userNameText = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'"));
    paramT.contentText = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'"));
    paramT.progressBar = ((ProgressBar)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'"));
  }

  /**
   * Nulls every field that inject sets. A field added to one method must be added to the other.
   */
  public void reset(T paramT)
  {
    paramT.leftBackButton = null;
    paramT.themeNameText = null;
    paramT.filterNameText = null;
    paramT.repeatEdit = null;
    paramT.textSizeLimit = null;
    paramT.coverImage = null;
    paramT.userNameText = null;
    paramT.contentText = null;
    paramT.progressBar = null;
  }
}
