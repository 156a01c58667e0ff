/*
 * A vertical picker. The adapter's item views are built once into a private vertical LinearLayout,
 * which this view measures, lays out and draws itself, shifted so that currentItem sits in the
 * centre band, offset by scrollingOffset. Drags go through doScroll, which turns the accumulated
 * pixel offset into whole-item steps of currentItem. Flings and the final settle drive the
 * Scroller frame by frame through scrollerAction, and justify snaps the leftover offset to a whole
 * item. Change listeners hear every change of currentItem, and scroll listeners hear one start and
 * one finish per gesture.
 */
package com.calvono.huabei.views.customview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows around the current item, turns with drags and
 * flings, and settles on a whole item.
 */
public class WheelView extends View {
    /**
     * Length in milliseconds of the settle animation that justify starts.
     */
    private static final int SETTLE_MS = 300;
    /**
     * Never added as a child: onMeasure, onLayout and onDraw measure, place and draw it by hand.
     */
    private final LinearLayout itemsLayout;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    /** Pixels the wheel is turned past the current item. */
    private int scrollingOffset;
    /**
     * The Scroller's position at the previous frame, so each frame applies only the difference.
     * Every fling and settle starts at 0, so this is reset to 0 before each one.
     */
    private int lastScrollerY;
    /**
     * Makes the scroll listeners hear one start and one finish per gesture, however many drag
     * events arrive.
     */
    private boolean isScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(Color.parseColor("#dddddd"));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or settle in progress, so a finger catches the
                // moving wheel.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so negating it gives a
                // positive delta when the finger moves down, which turns towards earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollerY = 0;
                // Bounds the fling to the height of the whole list in either direction; for
                // example, 40 px items and 10 items allow ±400 px. doScroll still clamps at the
                // ends.
                int range = getItemHeight() * (viewAdapter == null ? 0 : viewAdapter.getItemsCount());
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -range, range);
                post(scrollerAction);
                return true;
            }
        });
    }

    private final Runnable scrollerAction = new Runnable() {
        @Override
        public void run() {
            // Each run applies the scroller's movement since the last frame and reposts itself. It
            // stops once the scroller has finished and the offset is 0. If the scroller stops with
            // an offset left over, the next run finds computeScrollOffset false and calls justify,
            // whose settle posts this runnable again.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollerY);
                lastScrollerY = y;
                if (scroller.isFinished() && scrollingOffset == 0) {
                    finishScrolling();
                } else {
                    post(this);
                }
            } else if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    /**
     * Every item view is built here once, with no recycling, and the adapter records each text
     * view. currentItem is clamped into the new range, so it becomes 0 for an empty adapter, and
     * any partial turn is dropped.
     */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemsLayout.removeAllViews();
        for (int i = 0; i < viewAdapter.getItemsCount(); i++) {
            itemsLayout.addView(viewAdapter.getItem(i, null, itemsLayout));
        }
        currentItem = Math.min(currentItem, Math.max(0, viewAdapter.getItemsCount() - 1));
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * count must be positive, because getItemHeight divides the view height by it until a row has
     * been measured.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes are clamped to the ends, and listeners are told only on an actual
        // change, with the old and new index.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Every row is taken to be as tall as the first measured child. Before measuring, it uses an
     * even share of the view height, or 1 when the view has no height yet, so the divisions in
     * doScroll and justify never divide by zero.
     */
    private int getItemHeight() {
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            return itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        return getHeight() > 0 ? getHeight() / visibleItems : 1;
    }

    private void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Turns by delta pixels (positive = towards earlier items), moving whole items into currentItem.
     */
    private void doScroll(int delta) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole items move and the remainder stays
        // in the offset with its sign. With 40 px items, an offset of 95 steps back 2 items and
        // leaves 15; an offset of -95 steps forward 2 and leaves -15.
        int count = scrollingOffset / itemHeight;
        int target = currentItem - count;
        int max = viewAdapter.getItemsCount() - 1;
        // At either end the step count is reduced to the steps actually possible, so only those
        // are taken off the offset.
        if (target < 0) {
            count = currentItem;
            target = 0;
        } else if (target > max) {
            count = currentItem - max;
            target = max;
        }
        setCurrentItem(target);
        scrollingOffset -= count * itemHeight;
        // No turning past the ends.
        if ((target == 0 && scrollingOffset > 0) || (target == max && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Rounds to the nearest item. An offset within half an item scrolls back to 0; beyond half, it
     * scrolls on to the next item boundary, which doScroll turns into one step. With 40 px items,
     * an offset of 30 becomes -10, the scroller moves +10 to reach 40, and the wheel steps one
     * item back with offset 0. An offset of 15 simply scrolls back by 15.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset > 0 ? -itemHeight : itemHeight;
        }
        lastScrollerY = 0;
        // The scroll starts at 0 to match the reset lastScrollerY, so each frame of scrollerAction
        // applies a relative step.
        scroller.startScroll(0, 0, 0, -offset, SETTLE_MS);
        post(scrollerAction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        // The detector reports an up event as handled only when it ends a fling, which
        // scrollerAction then carries on. After a slow drag or a tap the wheel settles here, or
        // reports the end if nothing is left to settle, provided no fling is running.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            if (scroller.isFinished()) {
                if (scrollingOffset != 0) {
                    justify();
                } else {
                    finishScrolling();
                }
            }
            performClick();
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The list is measured at the full width with unbounded height, so each row takes its
        // natural height. The wheel asks for visibleItems rows of the first row's height, for
        // example 5 rows of 40 px giving 200 px, and resolveSize fits that to the parent's limits.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = itemsLayout.getChildCount() > 0 ? getItemHeight() * visibleItems : getSuggestedMinimumHeight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The list is placed at full height from the top; onDraw's shift and clip decide which
        // rows show.
        itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemsLayout.getChildCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int center = getHeight() / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Row currentItem starts at currentItem*itemHeight, so subtracting that and adding the
        // centre minus half a row centres it, and scrollingOffset adds the partial turn. With a
        // height of 200, rows of 40 and item 3, the shift is 100-20-120=-40, which puts row 3 at
        // 80–120, centred on 100.
        canvas.translate(0, center - itemHeight / 2f - currentItem * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two lines frame the centre row that holds the current item.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }
}
