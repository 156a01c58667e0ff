// Stand-in for tkrefreshlayout's TwinklingRefreshLayout (no registry serves it): pulling the content down from its top
// past half the head height calls onRefresh, pulling it up from its bottom calls onLoadMore; finishRefreshing and
// finishLoadmore put the content back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private View headerView;
    private View targetView;
    private float maxHeadHeight;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean overScrollBottomShow = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxHeadHeight = 120 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    /** @param height in dp */
    public void setMaxHeadHeight(float height) {
        maxHeadHeight = height * getResources().getDisplayMetrics().density;
    }

    public void setTargetView(View target) {
        targetView = target;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    public void setOverScrollBottomShow(boolean show) {
        overScrollBottomShow = show;
    }

    /**
     * The content and header snap straight back to zero here, with no animation, whereas the
     * library animates them back; finishLoadmore below does the same.
     */
    public void finishRefreshing() {
        refreshing = false;
        moveContent(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        moveContent(0);
    }

    private View content() {
        if (targetView != null) {
            return targetView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveContent(float y) {
        offset = y;
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.getLayoutParams().height = y > 0 ? (int) y : 0;
            headerView.requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            pulling = startsPull(ev.getY() - downY);
        }
        return pulling != 0;
    }

    private int startsPull(float dy) {
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return enableRefresh || enableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !refreshing && !loadingMore) {
                    pulling = startsPull(ev.getY() - downY);
                }
                float dy = (ev.getY() - downY) / 2;
                if (pulling > 0) {
                    moveContent(Math.max(0, Math.min(dy, maxHeadHeight)));
                } else if (pulling < 0) {
                    float y = Math.min(0, Math.max(dy, -maxHeadHeight));
                    moveContent(enableOverScroll && overScrollBottomShow ? y : 0);
                    offset = y;
                }
                return pulling != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return false;
    }

    private void release(boolean up) {
        float threshold = maxHeadHeight / 2;
        if (up && pulling > 0 && offset >= threshold) {
            refreshing = true;
            moveContent(threshold);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (up && pulling < 0 && -offset >= threshold) {
            loadingMore = true;
            moveContent(0);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else if (!refreshing && !loadingMore) {
            moveContent(0);
        }
        pulling = 0;
    }
}
