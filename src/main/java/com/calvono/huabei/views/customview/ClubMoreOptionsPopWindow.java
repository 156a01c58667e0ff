/*
 * Shows a bottom popup of club options whose five buttons all report to one click listener
 * supplied by the caller, which tells them apart by view id. Button clicks do not dismiss the
 * popup on their own; only a touch released above pop_layout, or a caller calling dismiss, closes
 * it. showEditButton reveals the edit, upload cover and update logo buttons, whose starting
 * visibility comes from the layout. Showing dims the activity to 0.7 alpha and dismissing restores
 * full opacity.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ViewUtils;

/**
 * 功能：更多选项
 */

public class ClubMoreOptionsPopWindow extends PopupWindow {

    private View contentView;
    private Activity activity;
    private final Button cancelButton;
    private Button exitButton;
    private final Button editButton;
    private final Button uploadCoverButton;
    private final Button updateLogoButton;

    public ClubMoreOptionsPopWindow(Activity context, View.OnClickListener clickListener) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.club_more_option_pop_window, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_appear));

        exitButton = (Button) contentView.findViewById(R.id.exit_club);//退出
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);//取消
        editButton = (Button) contentView.findViewById(R.id.edit_club);//编辑
        uploadCoverButton = (Button) contentView.findViewById(R.id.upload_cover);
        updateLogoButton = (Button) contentView.findViewById(R.id.update_logo);

        // The same listener receives every button's clicks.
        exitButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        uploadCoverButton.setOnClickListener(clickListener);
        updateLogoButton.setOnClickListener(clickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x00000000));//去除背景色
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is in contentView coordinates, so a release above it lands in
                // the transparent area over the panel and closes the popup. Returning true
                // consumes every touch on contentView.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 展示编辑按钮
     */
    public void showEditButton(){
        // Only makes these buttons visible; nothing here hides them again.
        editButton.setVisibility(View.VISIBLE);
        uploadCoverButton.setVisibility(View.VISIBLE);
        updateLogoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The dismiss override resets this alpha, so every close path undoes the dimming.
        ViewUtils.backgroundAlpha(activity, 0.7f);//0.0-1.0
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        ViewUtils.backgroundAlpha(activity, 1.0f);
        super.dismiss();
    }
}
