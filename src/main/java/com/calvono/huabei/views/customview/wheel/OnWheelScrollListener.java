package com.calvono.huabei.views.customview.wheel;

/**
 * Told when the user starts and stops turning the wheel.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
