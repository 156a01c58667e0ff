/*
 * Binds five views of PublishCommentActivity's layout to its fields and clears them in reset,
 * which the activity's onDestroy reaches through ButterKnife.reset. Each required lookup fails
 * with an error that names the field if the id is missing, and castView returns the declared type,
 * so filterNameText is a TextView that serves as the send button.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class PublishCommentActivity$$ViewInjector<T extends PublishCommentActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.filterNameText = finder.castView(finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'"), R.id.filter_name_text, "field 'filterNameText'");
        target.commentEdit = finder.castView(finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'"), R.id.comment_edit, "field 'commentEdit'");
        target.textSizeLimit = finder.castView(finder.findRequiredView(source, R.id.text_size_limit, "field 'textSizeLimit'"), R.id.text_size_limit, "field 'textSizeLimit'");
    }

    /**
     * Nulls the same five fields that inject assigned, so destroyed views are not retained.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.commentEdit = null;
        target.textSizeLimit = null;
    }
}
