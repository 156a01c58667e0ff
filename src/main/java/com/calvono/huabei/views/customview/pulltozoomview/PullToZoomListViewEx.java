/*
 * Wraps a ListView whose first list header is a FrameLayout holding a zoom view under a header
 * view. Pulling down while the list is at its top stretches that container. On release,
 * ScalingRunnable eases its height back to headerHeight over 200 ms, posting itself once per
 * frame. While the list scrolls, onScroll shifts the container's content to give a parallax
 * effect. headerContainer is only created in handleStyledAttributes, and headerHeight, the base
 * height for every scale, comes from setHeaderViewSize, setHeaderLayoutParams or the first layout.
 */
package com.calvono.huabei.views.customview.pulltozoomview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calvono.huabei.utils.LogCus;

public class PullToZoomListViewEx extends PullToZoomBase<ListView> implements AbsListView.OnScrollListener {
    private static final String TAG = PullToZoomListViewEx.class.getSimpleName();
    /**
     * Quintic ease-out: at input 0 it returns 0, at 1 it returns 1, and it rises fast early and
     * flattens near the end.
     */
    private static final Interpolator ZOOM_INTERPOLATOR = new Interpolator() {
        public float getInterpolation(float f) {
            f -= 1.0f;
            return f * (f * f * f * f) + 1.0f;
        }
    };
    /**
     * The FrameLayout added as the list header. It holds the zoom view first and the header view
     * on top.
     */
    private FrameLayout headerContainer;
    /**
     * Unzoomed header height in pixels. Zoom heights are derived from it, and it stays 0 until a
     * size is set or a layout measures the container.
     */
    private int headerHeight;
    private ScalingRunnable scalingRunnable;
    private OnListViewHeaderViewInvisible headerInvisibleListener;
    private OnListViewMovingListener movingListener;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The root view exists here, so the base constructor must already have created it.
        mRootView.setOnScrollListener(this);
        scalingRunnable = new ScalingRunnable();
    }

    @Override
    public void setHideHeader(boolean hideHeader) {
        // Acts only on a real change, so repeated calls do not remove or re-add the list header.
        if (hideHeader != isHideHeader()) {
            super.setHideHeader(hideHeader);
            if (hideHeader) {
                removeHeader();
            } else {
                refreshHeader();
            }
        }
    }

    @Override
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            mHeaderView = headerView;
            refreshHeader();
        }
    }

    @Override
    public void setZoomView(View zoomView) {
        if (zoomView != null) {
            mZoomView = zoomView;
            refreshHeader();
        }
    }

    private void removeHeader() {
        if (headerContainer != null) {
            mRootView.removeHeaderView(headerContainer);
        }
    }

    /**
     * Removes the container from the list and adds it back after refilling it, keeping the zoom
     * view under the header view. Before the first layout getHeight returns 0, and onLayout then
     * fills in headerHeight.
     */
    private void refreshHeader() {
        if (headerContainer != null) {
            mRootView.removeHeaderView(headerContainer);
            headerContainer.removeAllViews();
            if (mZoomView != null) {
                headerContainer.addView(mZoomView);
            }
            if (mHeaderView != null) {
                headerContainer.addView(mHeaderView);
            }
            headerHeight = headerContainer.getHeight();
            mRootView.addHeaderView(headerContainer);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener) {
        mRootView.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void smoothScrollToTop() {
        Log.d(TAG, "smoothScrollToTop --> ");
        // 200 ms for the header to spring back to its base height.
        scalingRunnable.startScaling(200L);
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        // Cancels any spring-back in progress so the running animation and the finger do not set
        // the height against each other.
        if (scalingRunnable != null && !scalingRunnable.isFinished()) {
            scalingRunnable.stopScaling();
        }

        ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();

        // Height grows by the pull distance. A pull value of -150 with headerHeight 700 gives 850.
        layoutParams.height = (Math.abs(newScrollValue) + headerHeight);
        headerContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isListAtTop();
    }

    private boolean isListAtTop() {
        boolean result = false;
        Adapter adapter = mRootView.getAdapter();
        if (adapter != null && !adapter.isEmpty()) {
            // Position 0 is the header container, so the first item at position 0 or 1 still
            // counts as the top if its view starts at or below the list's top.
            if (mRootView.getFirstVisiblePosition() <= 1) {
                View firstVisibleChild = mRootView.getChildAt(0);
                if (firstVisibleChild != null) {
                    result = firstVisibleChild.getTop() >= mRootView.getTop();
                }
            }
        } else {
            // A list with no adapter, or an empty one, is treated as at its top, so pulling is
            // allowed.
            result = true;
        }
        return result;
    }

    @Override
    public void handleStyledAttributes(TypedArray typedArray) {
        // headerContainer is created only here. Until then the header refresh, removal and sizing
        // methods do nothing, while onScroll and pullHeaderToZoom read it directly.
        headerContainer = new FrameLayout(getContext());
        if (mZoomView != null) {
            headerContainer.addView(mZoomView);
        }
        if (mHeaderView != null) {
            headerContainer.addView(mHeaderView);
        }
        mRootView.addHeaderView(headerContainer);
    }

    /**
     * 设置下拉HeaderView的大小
     *
     * @param width  HeaderView的宽度
     * @param height HeaderView的高度
     */
    public void setHeaderViewSize(int width, int height) {
        if (headerContainer != null) {
            ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(width, height);
            }

            layoutParams.width = width;
            layoutParams.height = height;
            headerContainer.setLayoutParams(layoutParams);
            headerHeight = height;
        }
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        if (headerContainer != null) {
            headerContainer.setLayoutParams(layoutParams);
            // The params' height becomes the base height that zoom and spring-back scale from.
            headerHeight = layoutParams.height;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Fills headerHeight from the first laid-out height when nothing set it, and never
        // overwrites a value already set.
        if (headerHeight == 0 && headerContainer != null) {
            headerHeight = headerContainer.getHeight();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mZoomView != null && !isHideHeader() && isPullToZoomEnabled()) {
            // f is how far the header has scrolled above its base bottom. With headerHeight 700
            // and bottom 500, f is 200, i is 130, and the content shifts down 130 inside the
            // container, so it appears to move up only 70 pixels.
            float f = headerHeight - headerContainer.getBottom();
            LogCus.d("onScroll --> f = " + f + "mHeaderHeight >>> " + headerHeight);
            if (isParallax()) {
                if (f > 0.0F && f < headerHeight) {
                    int i = (int) (f * 0.65);
                    headerContainer.scrollTo(0, -i);
                } else if (headerContainer.getScrollY() != 0) {
                    headerContainer.scrollTo(0, 0);
                }

            }
        }
    }


    public void setup(Activity context, int headerId, int zoomId) {
        if (context != null) {
            View header = LayoutInflater.from(context).inflate(headerId, null, false);
            View zoomView = LayoutInflater.from(context).inflate(zoomId, null, false);

            setHeaderView(header);
            setZoomView(zoomView);
            setZoomEnabled(true);
            setParallax(true);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int mScreenWidth = displayMetrics.widthPixels;
            // The header is 7/6 of the screen width tall. A 1080-pixel-wide screen gives a height
            // of 1260.
            setHeaderLayoutParams(new AbsListView.LayoutParams(mScreenWidth, (int) (mScreenWidth / 6.0F * 7.0F)));
        }

    }

    class ScalingRunnable implements Runnable {
        protected long duration;
        protected boolean finished = true;
        protected float startScale;
        protected long startTime;

        public void stopScaling() {
            finished = true;
        }

        public boolean isFinished() {
            return finished;
        }

        public void run() {
            // Runs only while a spring-back is active and the header started taller than its base,
            // so a header at base height stops immediately.
            if (mZoomView != null && !finished && this.startScale > 1.0D) {
                // Both timestamps use uptimeMillis, which counts elapsed time since boot excluding
                // deep sleep. progress can pass 1, which drives the scale to or below 1 and ends the
                // loop.
                float progress = ((float) SystemClock.uptimeMillis() - this.startTime)
                        / (float) this.duration;
                // With startScale 1.5 and progress 0.5, the scale is 1.5 - 0.5 * 0.96875, which is about
                // 1.016.
                float scale = this.startScale - (this.startScale - 1.0F) * PullToZoomListViewEx.ZOOM_INTERPOLATOR.getInterpolation(progress);
                ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
                if (scale > 1.0F) {
                    // Re-posts itself to run again on the next frame until the scale drops to 1 or
                    // below. finished is then set, which also lets pullHeaderToZoom skip
                    // stopScaling.
                    layoutParams.height = ((int) (scale * PullToZoomListViewEx.this.headerHeight));
                    headerContainer.setLayoutParams(layoutParams);
                    PullToZoomListViewEx.this.post(this);
                    return;
                }
                this.finished = true;
            }
        }

        public void startScaling(long duration) {
            if (mZoomView != null) {
                startTime = SystemClock.uptimeMillis();
                this.duration = duration;
                // The start scale is the header's current bottom over its base height. A bottom of
                // 1050 with headerHeight 700 gives 1.5.
                this.startScale = ((float) headerContainer.getBottom() / PullToZoomListViewEx.this.headerHeight);
                this.finished = false;
                PullToZoomListViewEx.this.post(this);
            }
        }
    }

    public interface OnListViewMovingListener {
        void onScrollViewMoving();
    }

    public interface OnListViewHeaderViewInvisible {
        void onHeaderViewInvisible();
    }
}
