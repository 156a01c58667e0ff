/*
 * Binds the nine view fields of a StoryDraftActivity, covering the title bar, the draft list, the
 * progress bar and the empty-state image, text, button and container, to views with matching ids,
 * and nulls them all on reset. Every lookup is required, so inject fails, naming the field, when
 * an id is missing from the inflated layout, and it has to be called after the content view is
 * set. reset clears the same fields inject set, letting the activity drop its view references when
 * destroyed.
 */
package com.calvono.huabei.views.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class StoryDraftActivity$$ViewInjector<T extends StoryDraftActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");


        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");


        target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");


        target.storyDraftList = finder.castView(finder.findRequiredView(source, R.id.story_draft_list, "field 'storyDraftList'"), R.id.story_draft_list, "field 'storyDraftList'");


        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");


        target.hintImage = finder.castView(finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'"), R.id.hint_image, "field 'hintImage'");


        target.hintText = finder.castView(finder.findRequiredView(source, R.id.hint_text, "field 'hintText'"), R.id.hint_text, "field 'hintText'");


        target.refreshButton = finder.castView(finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'"), R.id.refresh_button, "field 'refreshButton'");


        // noLayout is the container shown or hidden as a whole for the empty state; its image,
        // text and button are bound separately above so their content can be changed.
        target.noLayout = finder.castView(finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");


    }

    @Override
    public void reset(final T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.storyDraftList = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
