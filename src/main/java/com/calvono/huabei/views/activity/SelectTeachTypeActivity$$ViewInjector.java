/*
 * Binds the views of the teach-type screen onto the fields of a SelectTeachTypeActivity and routes
 * their clicks to it. inject looks up each id in source through the ButterKnife finder, casts the
 * view to the field's type and stores it on target. For the back button, the six option rows and
 * the next-step view, it also attaches a click listener that calls target.onViewClicked with the
 * clicked view, and that method tells the cases apart by id. reset clears the same fifteen fields.
 * inject needs the content view to be set already, since every lookup expects the view to exist.
 */
package com.calvono.huabei.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * T lets the same binder serve SelectTeachTypeActivity and any subclass of it, with the fields
 * reached through target.
 */
public class SelectTeachTypeActivity$$ViewInjector<T extends SelectTeachTypeActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final because each anonymous listener below captures it and calls back into it on
     * every later click.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused so that the same found instance is both stored in the field and given the
        // click listener.
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so binding stops here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onViewClicked'");
        // castView checks the found view against the field's declared type, which is ImageButton
        // for this field.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap does
        // not reach onViewClicked twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        // Each listener forwards to the same onViewClicked, which uses the view's
                        // id to decide what the tap means.
                        target.onViewClicked(v);
                    }
                });
        // Views with no click binding, such as the title text and the six radio buttons, are found
        // and cast in one expression because nothing else needs the raw view. The radio buttons
        // get no listener, so a choice is made by tapping the surrounding row.
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.radioOne = finder.castView(finder.findRequiredView(source, R.id.radio_one, "field 'radioOne'"), R.id.radio_one, "field 'radioOne'");
        // Option rows ll_one through ll_six each get the same listener shape, and the row is what
        // triggers a selection in onViewClicked.
        view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
        target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.radioTwo = finder.castView(finder.findRequiredView(source, R.id.radio_two, "field 'radioTwo'"), R.id.radio_two, "field 'radioTwo'");
        view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
        target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.radioThree = finder.castView(finder.findRequiredView(source, R.id.radio_three, "field 'radioThree'"), R.id.radio_three, "field 'radioThree'");
        view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
        target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.radioFour = finder.castView(finder.findRequiredView(source, R.id.radio_four, "field 'radioFour'"), R.id.radio_four, "field 'radioFour'");
        view = finder.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
        target.llFour = finder.castView(view, R.id.ll_four, "field 'llFour'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.radioFive = finder.castView(finder.findRequiredView(source, R.id.radio_five, "field 'radioFive'"), R.id.radio_five, "field 'radioFive'");
        view = finder.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onViewClicked'");
        target.llFive = finder.castView(view, R.id.ll_five, "field 'llFive'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.radioSix = finder.castView(finder.findRequiredView(source, R.id.radio_six, "field 'radioSix'"), R.id.radio_six, "field 'radioSix'");
        view = finder.findRequiredView(source, R.id.ll_six, "field 'llSix' and method 'onViewClicked'");
        target.llSix = finder.castView(view, R.id.ll_six, "field 'llSix'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // next_step is stored as the TextView field nextStep, and its taps go to the same
        // onViewClicked, which opens the next screen.
        view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * reset nulls every field that inject set, in the same order, so the activity keeps no view
     * references after teardown. It does not remove the click listeners.
     */
    @Override
    public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.radioOne = null;
        target.llOne = null;
        target.radioTwo = null;
        target.llTwo = null;
        target.radioThree = null;
        target.llThree = null;
        target.radioFour = null;
        target.llFour = null;
        target.radioFive = null;
        target.llFive = null;
        target.radioSix = null;
        target.llSix = null;
        target.nextStep = null;
    }
}
