/*
 * Binds the eight view fields of AgreementListActivity to views found by id in a layout source,
 * and clears them again. inject looks up each id through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. reset sets the same eight fields back to
 * null so the activity stops holding its views. inject has to run before the activity reads any of
 * these fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AgreementListActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.AgreementListActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing from
        // source, so a layout without any of these views stops injection instead of leaving a null
        // field behind.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.agreement_list, "field 'agreementList'");
        target.agreementList = finder.castView(view, R.id.agreement_list, "field 'agreementList'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
        target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
        target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    }

    @Override
    public void reset(T target) {
        // This must clear the same fields that inject assigns; a field left out here would keep
        // its view after reset.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.agreementList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
