/*
 * Connects a SchoolListAdapter row holder to its four views: inject finds each required view by id
 * and casts it into the matching field, and reset nulls all four fields.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class SchoolListAdapter$ViewHolder$$ViewInjector<T extends SchoolListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover_image, "field 'coverImage'");
    target.coverImage = finder.castView(view, R.id.cover_image, "field 'coverImage'");
    view = finder.findRequiredView(source, R.id.radio_button, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radio_button, "field 'radioButton'");
    view = finder.findRequiredView(source, R.id.school_name_text, "field 'schoolNameText'");
    target.schoolNameText = finder.castView(view, R.id.school_name_text, "field 'schoolNameText'");
    // schoolListItem is the clickable row layout that gets the adapter's selection listener, and
    // radioButton is the mark that listener checks.
    view = finder.findRequiredView(source, R.id.school_list_item, "field 'schoolListItem'");
    target.schoolListItem = finder.castView(view, R.id.school_list_item, "field 'schoolListItem'");
  }

  @Override public void reset(T target) {
    target.coverImage = null;
    target.radioButton = null;
    target.schoolNameText = null;
    target.schoolListItem = null;
  }
}
