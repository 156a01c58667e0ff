/*
 * Binds each of PerfectPersonalInfoActivity's twelve @InjectView fields to its view, and clears
 * them again. inject looks up every view by resource id with the Finder's findRequiredView, then
 * passes it through castView to give the field its declared type. The quoted field name in each
 * call labels ButterKnife's error if a view is missing or has the wrong type. reset nulls the same
 * twelve fields, so the field list here must stay in step with the activity's annotated fields.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.CircleImageView;

/**
 * T is bounded by PerfectPersonalInfoActivity so the assignments can reach its package-private
 * view fields, which this class can see because it sits in the same package.
 */
public class PerfectPersonalInfoActivity$$ViewInjector<T extends PerfectPersonalInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * One local view is reused for every lookup. Each field takes two steps, a required lookup and
     * then a cast, so a layout without one of these ids fails here rather than later through a
     * null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'");
        target.portraitImageview = finder.castView(view, R.id.portrait_imageview, "field 'portraitImageview'");
        view = finder.findRequiredView(source, R.id.portrait_layout, "field 'portraitLayout'");
        target.portraitLayout = finder.castView(view, R.id.portrait_layout, "field 'portraitLayout'");
        view = finder.findRequiredView(source, R.id.man_portrait_button, "field 'manPortraitButton'");
        target.manPortraitButton = finder.castView(view, R.id.man_portrait_button, "field 'manPortraitButton'");
        view = finder.findRequiredView(source, R.id.woman_portrait_button, "field 'womanPortraitButton'");
        target.womanPortraitButton = finder.castView(view, R.id.woman_portrait_button, "field 'womanPortraitButton'");
        view = finder.findRequiredView(source, R.id.nick_name_edit, "field 'nickNameEdit'");
        target.nickNameEdit = finder.castView(view, R.id.nick_name_edit, "field 'nickNameEdit'");
        view = finder.findRequiredView(source, R.id.two_board_button, "field 'twoBoardButton'");
        target.twoBoardButton = finder.castView(view, R.id.two_board_button, "field 'twoBoardButton'");
        view = finder.findRequiredView(source, R.id.one_board_button, "field 'oneBoardButton'");
        target.oneBoardButton = finder.castView(view, R.id.one_board_button, "field 'oneBoardButton'");
        view = finder.findRequiredView(source, R.id.ok_button, "field 'okButton'");
        target.okButton = finder.castView(view, R.id.ok_button, "field 'okButton'");
        view = finder.findRequiredView(source, R.id.perfect_layout, "field 'perfectLayout'");
        target.perfectLayout = finder.castView(view, R.id.perfect_layout, "field 'perfectLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    /**
     * Nulls exactly the fields that inject set, letting the activity drop its view references
     * after it unbinds.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.portraitImageview = null;
        target.portraitLayout = null;
        target.manPortraitButton = null;
        target.womanPortraitButton = null;
        target.nickNameEdit = null;
        target.twoBoardButton = null;
        target.oneBoardButton = null;
        target.okButton = null;
        target.perfectLayout = null;
        target.progressBar = null;
    }
}
