/*
 * Bottom pop window with six choice buttons and a cancel button, all routed to the one click
 * listener given, which tells them apart by view id.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;

import com.calvono.huabei.R;

public class StoryClassifyPopWindow extends BottomPopWindow {

    public StoryClassifyPopWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity, R.layout.story_classify_pop_window);
        setOnClickListener(onClickListener, R.id.one_button, R.id.two_button, R.id.three_button, R.id.four_button, R.id.five_button, R.id.six_button, R.id.btn_cancel);
    }
}
