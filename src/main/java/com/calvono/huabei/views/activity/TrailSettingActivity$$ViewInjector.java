/*
 * Binds the trail settings screen's fields to layout ids and wires six views to the activity's
 * onClick. inject finds each id as a required view and casts it into its field. For
 * left_back_button, my_record_layout, trail_sound_layout, rank_layout, help_layout and
 * keep_app_alive it also installs a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick, where the view id selects the action. reset nulls the nine fields and leaves the
 * listeners on the views.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

public class TrailSettingActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.TrailSettingActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // DebouncingOnClickListener ignores further clicks posted within the same frame, so a
        // rapid double tap triggers the action once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        // The four check boxes get no listener here; the activity attaches its own change
        // listeners in setupCheckBoxes.
        view = finder.findRequiredView(source, R.id.trail_speech_box, "field 'trailSpeechBox'");
        target.trailSpeechBox = finder.castView(view, R.id.trail_speech_box, "field 'trailSpeechBox'");
        view = finder.findRequiredView(source, R.id.mass_speech_box, "field 'massSpeechBox'");
        target.massSpeechBox = finder.castView(view, R.id.mass_speech_box, "field 'massSpeechBox'");
        view = finder.findRequiredView(source, R.id.send_self_location, "field 'sendSelfLocation'");
        target.sendSelfLocation = finder.castView(view, R.id.send_self_location, "field 'sendSelfLocation'");
        view = finder.findRequiredView(source, R.id.no_interrupt_box, "field 'noInterruptBox'");
        target.noInterruptBox = finder.castView(view, R.id.no_interrupt_box, "field 'noInterruptBox'");
        view = finder.findRequiredView(source, R.id.help_image, "field 'helpImage'");
        target.helpImage = finder.castView(view, R.id.help_image, "field 'helpImage'");
        view = finder.findRequiredView(source, R.id.my_record_layout, "field 'myRecordLayout' and method 'onClick'");
        target.myRecordLayout = finder.castView(view, R.id.my_record_layout, "field 'myRecordLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.trail_sound_layout, "field 'trailSoundLayout' and method 'onClick'");
        target.trailSoundLayout = finder.castView(view, R.id.trail_sound_layout, "field 'trailSoundLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // rank_layout, help_layout and keep_app_alive have no field. They are looked up only to
        // attach the listener, and reset does not touch them.
        view = finder.findRequiredView(source, R.id.rank_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.help_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.keep_app_alive, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
     }

    /**
     * Only the nine views that have fields are cleared; views looked up only for click wiring keep
     * no reference in the target.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.trailSpeechBox = null;
        target.massSpeechBox = null;
        target.sendSelfLocation = null;
        target.noInterruptBox = null;
        target.helpImage = null;
        target.myRecordLayout = null;
        target.trailSoundLayout = null;
    }
}
