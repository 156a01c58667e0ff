/*
 * Binds the six view fields of a StoryDetailActivity to the views with matching ids through the
 * given finder, and clears them again on reset. Every lookup is required, so inject must run after
 * the layout holding these ids has been set. reset nulls the same fields so the activity stops
 * holding those views after teardown.
 */
package com.calvono.huabei.views.activity;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryDetailActivity$$ViewInjector<T extends StoryDetailActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Each binding pairs findRequiredView, which fails with the quoted field description when
        // the id is absent, with castView, which casts to the field's declared type; both get the
        // same description so either failure names the field.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");


        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");


        target.rightButton = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");


        target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");


        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");


        target.storyDetailLayout = finder.castView(finder.findRequiredView(source, R.id.story_detail_layout, "field 'storyDetailLayout'"), R.id.story_detail_layout, "field 'storyDetailLayout'");


    }

    @Override
    public void reset(final T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.webView = null;
        target.progressBar = null;
        target.storyDetailLayout = null;
    }
}
