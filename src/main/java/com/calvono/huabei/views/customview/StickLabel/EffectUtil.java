/*
 * Attaches a LabelView to a container at a given position and forwards its click and long click to
 * whatever listener the DrawableOverlay holds at the moment of the tap. Removing a label only
 * detaches it from the container.
 */
package com.calvono.huabei.views.customview.StickLabel;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts labels on and off the photo being edited and routes their taps to the overlay's listener.
 */
public class EffectUtil {

    public static void addLabelEditable(final DrawableOverlay overlay, ViewGroup container, final LabelView label,
                                        int left, int top) {
        // draw must come first: it adds the label to the container, and updateLocation needs that
        // parent to convert the position into stored coordinates.
        label.draw(container, left, top, label.getTagInfo().isLeft());
        label.updateLocation(left, top);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched at tap time, so one set after the label is added still
                // receives taps; while it is null, taps do nothing.
                if (overlay.getOnDrawableEventListener() != null) {
                    overlay.getOnDrawableEventListener().onClick(label);
                }
            }
        });
        label.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (overlay.getOnDrawableEventListener() != null) {
                    overlay.getOnDrawableEventListener().onLongClick(label);
                }
                // Returning true consumes the long press, so a click doesn't also fire when the
                // finger lifts.
                return true;
            }
        });
    }

    public static void removeLabelEditable(DrawableOverlay overlay, ViewGroup container, LabelView label) {
        container.removeView(label);
    }
}
