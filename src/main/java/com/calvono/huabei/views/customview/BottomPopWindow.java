/*
 * Builds a full-width bottom sheet popup from a layout id and dims the activity while it is open,
 * restoring full brightness on dismiss. Subclasses wire buttons through setOnClickListener by view
 * id, or call popList to get the list of a list layout with its cancel button bound to dismiss. A
 * touch listener on the root closes the window when a finger lifts above the view with id
 * pop_layout. Every layout passed in therefore needs a view with that id.
 */
package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ViewUtils;

@SuppressLint("ResourceAsColor")
public class BottomPopWindow extends PopupWindow {
    protected View rootView;
    protected Activity activity;

    public BottomPopWindow(Activity activity, int layoutId) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params from the file are dropped; the
        // size comes from setWidth and setHeight below.
        rootView = inflater.inflate(layoutId, null);
        rootView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.footer_appear));

        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        // Colour 0 is fully transparent, so only the inflated layout itself is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // A release above the sheet closes it.
                int height = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, not only the closing release, so none
                // reaches views below.
                return true;
            }
        });
    }

    protected void setOnClickListener(View.OnClickListener onClickListener, int... ids) {
        for (int id : ids) {
            // Each id must exist in the inflated layout; a missing view makes findViewById return
            // null and this call throws.
            rootView.findViewById(id).setOnClickListener(onClickListener);
        }
    }

    /**
     * The list of a list_pop_window layout; its cancel button closes the window.
     */
    protected ListView popList() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, R.id.btn_cancel);
        return (ListView) rootView.findViewById(R.id.pop_list);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity to 70% before showing; dismiss sets it back to 1, so the two overrides
        // must stay paired.
        ViewUtils.backgroundAlpha(activity, 0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        ViewUtils.backgroundAlpha(activity, 1f);
        super.dismiss();
    }
}
