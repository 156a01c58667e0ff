/*
 * Binds the two row views of TextViewAdapter.ViewHolder by resource id when ButterKnife.inject
 * runs in the holder's constructor, and clears them again in reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class TextViewAdapter$ViewHolder$$ViewInjector<T extends TextViewAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting this field description if the inflated row
    // lacks the id, so the row layout must contain both views.
    view = finder.findRequiredView(source, R.id.remind_text, "field 'remindText'");
    target.remindText = finder.castView(view, R.id.remind_text, "field 'remindText'");
    view = finder.findRequiredView(source, R.id.auto_complete_layout, "field 'autoCompleteLayout'");
    target.autoCompleteLayout = finder.castView(view, R.id.auto_complete_layout, "field 'autoCompleteLayout'");
  }

  @Override public void reset(T target) {
    target.remindText = null;
    target.autoCompleteLayout = null;
  }
}
