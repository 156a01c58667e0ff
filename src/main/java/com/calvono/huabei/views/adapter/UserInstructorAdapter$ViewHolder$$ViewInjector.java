/*
 * Binds the single instructor-logo ImageView of UserInstructorAdapter's holder to the row view
 * with id user_instructor_image, failing if the row lacks it, and nulls the field on reset.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class UserInstructorAdapter$ViewHolder$$ViewInjector<T extends UserInstructorAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_instructor_image, "field 'userInstructorImage'");
    target.userInstructorImage = finder.castView(view, R.id.user_instructor_image, "field 'userInstructorImage'");
  }

  @Override public void reset(T target) {
    target.userInstructorImage = null;
  }
}
