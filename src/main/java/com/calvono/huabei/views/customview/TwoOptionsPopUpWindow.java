/*
 * Bottom pop window with two option buttons, labelled by the caller, and a cancel button; every
 * click goes to the one listener given.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;

public class TwoOptionsPopUpWindow extends BottomPopWindow {

    public TwoOptionsPopUpWindow(Activity activity, View.OnClickListener onClickListener, String firstText, String secondText) {
        super(activity, R.layout.dy_other_option_popwindow);
        // The listener tells the buttons apart by view id; the ids stay fixed while the labels
        // come from firstText and secondText.
        setOnClickListener(onClickListener, R.id.share_button, R.id.repeat_button, R.id.btn_cancel);
        ((TextView) rootView.findViewById(R.id.share_button)).setText(firstText);
        ((TextView) rootView.findViewById(R.id.repeat_button)).setText(secondText);
    }
}
