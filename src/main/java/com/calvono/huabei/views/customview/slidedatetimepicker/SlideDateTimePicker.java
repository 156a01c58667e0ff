/*
 * Collects a listener, an initial date and a theme through a Builder, then shows them as a
 * DatePickerDialog inside a DialogFragment. The fragment reaches the picker only through a field
 * set in show, and through it reads the date and theme and reports the result to the listener.
 * Only the date is picked; the time of day comes from the initial date. build() returns the picker
 * whose show() displays the dialog.
 */
package com.calvono.huabei.views.customview.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog built with a Builder: new Builder(fm).setListener(l).setInitialDate(d).build().show().
 */
public class SlideDateTimePicker {
    public static final int HOLO_DARK = 1;
    public static final int HOLO_LIGHT = 2;
    private static final String TAG = "SlideDateTimePicker";

    private final FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    /**
     * Defaults to the moment of construction, so the dialog opens on today when setInitialDate is
     * never called.
     */
    private Date initialDate = new Date();
    /**
     * Any value other than HOLO_DARK gives the light dialog style.
     */
    private int theme = HOLO_LIGHT;

    private SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        // The picker is handed over as a plain field, not as arguments, so a fragment the system
        // recreates has none; onCreateDialog checks for that.
        fragment.picker = this;
        fragment.show(fragmentManager, TAG);
    }

    public static class Builder {
        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        public Builder setTheme(int theme) {
            picker.theme = theme;
            return this;
        }

        /**
         * Returns the same instance every time, so setters called after build still change the
         * built picker.
         */
        public SlideDateTimePicker build() {
            return picker;
        }
    }

    public static class PickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        SlideDateTimePicker picker;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                // Recreated by the system without its picker: nothing to report to.
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.initialDate);
            int style = picker.theme == HOLO_DARK ? android.R.style.Theme_Holo_Dialog : android.R.style.Theme_Holo_Light_Dialog;
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so no
            // conversion is needed here or in onDateSet.
            return new DatePickerDialog(getActivity(), style, this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            // Starting from the initial date keeps its hours, minutes and seconds, because set
            // replaces only the year, month and day. For example, an initial 14:30 and a pick of 2
            // March give 2 March at 14:30.
            calendar.setTime(picker.initialDate);
            calendar.set(year, month, dayOfMonth);
            if (picker.listener != null) {
                picker.listener.onDateTimeSet(calendar.getTime());
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling tells the listener only when both the picker and the listener are
            // present.
            super.onCancel(dialog);
            if (picker != null && picker.listener != null) {
                picker.listener.onDateTimeCancel();
            }
        }
    }
}
