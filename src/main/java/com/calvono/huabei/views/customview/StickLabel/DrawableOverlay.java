package com.calvono.huabei.views.customview.StickLabel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The touch layer over a photo that labels are pinned on: remembers where it was last touched and
 * reports taps on its labels.
 */
public class DrawableOverlay extends ImageViewTouch {
    private float mLastMotionScrollX;
    private float mLastMotionScrollY;
    private OnDrawableEventListener drawableEventListener;

    public interface OnDrawableEventListener {
        void onClick(LabelView label);

        void onLongClick(LabelView label);
    }

    public DrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawableEventListener(OnDrawableEventListener listener) {
        this.drawableEventListener = listener;
    }

    OnDrawableEventListener getOnDrawableEventListener() {
        return drawableEventListener;
    }

    public float getmLastMotionScrollX() {
        return mLastMotionScrollX;
    }

    public float getmLastMotionScrollY() {
        return mLastMotionScrollY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Position within the label container, which this overlay fills from its top left.
            mLastMotionScrollX = event.getX() + getLeft();
            mLastMotionScrollY = event.getY() + getTop();
        }
        return super.onTouchEvent(event);
    }
}
