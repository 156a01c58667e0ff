/*
 * Binds the activity's back button, title text and map view by resource id. It gives the button a
 * debounced click listener that forwards to the activity's onClick, and clears the three fields
 * again on reset.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.calvono.huabei.R;

public class SnowResortMapActivity$$ViewInjector<T extends SnowResortMapActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the inflated layout, and the description
        // string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // DebouncingOnClickListener drops rapid repeat taps, so onClick is not called twice for
        // one quick double tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.ski_map, "field 'skiMap'");
        target.skiMap = finder.castView(view, R.id.ski_map, "field 'skiMap'");
    }

    @Override
    public void reset(T target) {
        // Clearing these references is what ButterKnife.reset in the activity's onDestroy
        // triggers, so the views must not be used after it.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.skiMap = null;
    }
}
