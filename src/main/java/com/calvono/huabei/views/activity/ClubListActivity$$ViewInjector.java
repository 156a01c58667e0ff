/*
 * Binds the club list screen's back button, title text and fragment container from the inflated
 * layout into the activity's fields, and sets them back to null on reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ClubListActivity$$ViewInjector<T extends ClubListActivity> implements ButterKnife.Injector<T> {
   
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // and castView fails the same way on a type mismatch, so a layout change shows up when the
        // screen binds.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.containerClub, "field 'containerClub'");
        target.containerClub = finder.castView(view, R.id.containerClub, "field 'containerClub'");
    }

    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.containerClub = null;
    }
}
