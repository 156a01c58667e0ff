/*
 * Lays out one scrolling child from createRootView and watches touches for a downward pull that
 * begins while isReadyForPullStart allows it. onInterceptTouchEvent decides when to take the
 * gesture from the child. onTouchEvent then turns the finger's distance below its starting point
 * into a negative offset for pullHeaderToZoom and, on release, calls smoothScrollToTop. Subclasses
 * supply the child, the header and zoom views, and the drawing of the stretch. The zoom-enabled
 * and hide-header flags gate all touch handling.
 */
package com.calvono.huabei.views.customview.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A scrolling view (made by createRootView) whose header zoom view stretches when pulled down at
 * the top, and springs back on release.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements IPullToZoom<T> {
    /**
     * Divides the finger's travel, so the header stretches half as far as the finger moves.
     */
    private static final float FRICTION = 2.0f;
    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;
    /**
     * Minimum travel in pixels before a move counts as a drag, taken from the platform's scaled
     * touch slop.
     */
    private final int mTouchSlop;
    private boolean isZoomEnabled = true;
    private boolean isParallax = true;
    /**
     * True from the first zooming move until the release that starts the spring-back.
     */
    private boolean isZooming;
    private boolean isHideHeader;
    private boolean mIsBeingDragged;
    private float mLastMotionY;
    private float mLastMotionX;
    /**
     * Y where the press began; the pull is measured from here, not from the previous move.
     */
    private float mInitialMotionY;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRootView = createRootView(context, attrs);
        // No styled attributes: header and zoom views are set from code.
        handleStyledAttributes(null);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public T getPullRootView() {
        return mRootView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public boolean isParallax() {
        return isParallax;
    }

    @Override
    public boolean isHideHeader() {
        return isHideHeader;
    }

    /**
     * Reads the same flag as isPullToZoomEnabled, so setZoomEnabled changes both.
     */
    @Override
    public boolean isZoomEnabled() {
        return isZoomEnabled;
    }

    public void setZoomEnabled(boolean isZoomEnabled) {
        this.isZoomEnabled = isZoomEnabled;
    }

    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setHideHeader(boolean isHideHeader) {
        this.isHideHeader = isHideHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With zoom disabled or the header hidden, the child keeps every touch.
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, later moves go straight to onTouchEvent without being
        // rechecked.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && isReadyForPullStart()) {
            float diff = event.getY() - mLastMotionY;
            float oppositeDiff = event.getX() - mLastMotionX;
            // A downward pull, mostly vertical and past the touch slop, starts zooming.
            if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff) && diff >= 1f) {
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                mIsBeingDragged = true;
            }
        } else if (action == MotionEvent.ACTION_DOWN && isReadyForPullStart()) {
            // A new press resets the drag state and records its start point, but only while the
            // content is ready for a pull.
            mLastMotionY = mInitialMotionY = event.getY();
            mLastMotionX = event.getX();
            mIsBeingDragged = false;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // Example: a start y of 200 with the finger at 300 gives min(-100, 0) / 2 =
                    // -50, so pullHeaderToZoom(-50); moving back above 200 clamps the value to 0.
                    pullHeaderToZoom(Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION));
                    isZooming = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // Claims the press so that later moves are delivered here when no child took
                    // it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Springs back only if at least one zooming move happened.
                    if (isZooming) {
                        smoothScrollToTop();
                        isZooming = false;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    protected abstract T createRootView(Context context, AttributeSet attrs);

    protected abstract void smoothScrollToTop();

    /**
     * Receives 0 or a negative value: half the downward pull, in pixels.
     */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    /**
     * Checked on press and on move; a pull can only begin while it returns true.
     */
    protected abstract boolean isReadyForPullStart();
}
