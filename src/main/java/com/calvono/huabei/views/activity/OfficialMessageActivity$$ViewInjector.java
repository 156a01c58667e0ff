/*
 * Wires the nine views of OfficialMessageActivity for ButterKnife. inject finds each id in the
 * source with findRequiredView, casts the view to the field's type and stores it on the target.
 * reset sets the same nine fields back to null.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OfficialMessageActivity$$ViewInjector<T extends OfficialMessageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails at this point
        // instead of leaving a null field. The quoted text names the field in that failure's
        // message.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        // castView checks the found view against the field's declared type, so an id that points
        // to a different widget class also fails at this step.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
        target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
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
        // The owning activity calls this through ButterKnife.reset in onDestroy, so it stops
        // holding references to its views.
        target.leftBackButton = null;
        target.themeNameText = null;
        target.messageList = null;
        target.refresh = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
    }
}
