package com.calvono.huabei.views.customview.slidedatetimepicker;

import java.util.Date;

/**
 * Gets the date the user set in a SlideDateTimePicker.
 */
public abstract class SlideDateTimeListener {
    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
