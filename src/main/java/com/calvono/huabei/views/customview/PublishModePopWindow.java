/*
 * Bottom pop-up whose take, select and cancel buttons all report to the caller's one listener,
 * which tells them apart by view id. mode changes only the two button labels.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvono.huabei.R;

public class PublishModePopWindow extends BottomPopWindow {

    public PublishModePopWindow(Activity activity, View.OnClickListener onClickListener, int mode) {
        super(activity, R.layout.publish_mode_pop_window);
        // Listeners are attached before the labels change; relabelling doesn't affect the ids the
        // listener relies on.
        setOnClickListener(onClickListener, R.id.btn_take_photo, R.id.btn_select_photo, R.id.btn_cancel);
        // Mode 2 picks a photo; any other mode a video.
        ((TextView) rootView.findViewById(R.id.btn_take_photo)).setText(mode == 2 ? "拍照" : "拍摄");
        ((TextView) rootView.findViewById(R.id.btn_select_photo)).setText(mode == 2 ? "从相册选择" : "从本地选择");
    }
}
