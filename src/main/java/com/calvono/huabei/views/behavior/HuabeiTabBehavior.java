/*
 * Controls the TabLayout's vertical offset, which the sibling behaviors read to move their own
 * views. The first layout caches the tab, its background FrameLayout and the ViewPager, and places
 * the tab at translationMin. A vertical nested pre-scroll can be handed to the pager's pages, but
 * only at a stop position and when the adapter agrees. Otherwise the scroll is consumed, moving
 * the tab by half the finger distance, clamped to translationMedian..translationMax, and light or
 * dark tab colors are swapped near 0. When the scroll stops, the tab snaps to 0, translationMin or
 * translationMax. Public methods animate to fixed positions. One shared ValueAnimator serves every
 * animation, so starts check isRunning and end handlers strip listeners.
 */
package com.calvono.huabei.views.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calvono.huabei.R;

public class HuabeiTabBehavior extends CoordinatorLayout.Behavior {

    /**
     * Kept so colors and dimensions can be resolved later, in the color swaps and the translation
     * setters.
     */
    private Context context;
    private int translationMax;
    private int translationMin;
    private int tabHeight;
    private TabLayout tabLayout;
    private FrameLayout tabContainer;
    private ViewPager viewPager;
    /**
     * True between the start and stop of a vertical nested scroll; needExpand, showSearchLong and
     * showSearchAll refuse to animate while it is set.
     */
    private boolean nestedScrolling;
    /**
     * Direction of the latest pre-scroll, from dy > 0. It decides whether the page may scroll and
     * which snap target is chosen.
     */
    private boolean scrollingDown;
    //半屏
    private int translationMedian;
    private final int dp60DimenRes;

    public HuabeiTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Resources resources = context.getResources();
        translationMax = resources.getDimensionPixelOffset(R.dimen.homepage_translation_max);
        translationMin = resources.getDimensionPixelOffset(R.dimen.homepage_translation_min);

        tabHeight = resources.getDimensionPixelOffset(R.dimen.tab_height);
        translationMedian = resources.getDimensionPixelOffset(R.dimen.homepage_translation_zero);
        dp60DimenRes = R.dimen.dp60;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        // Runs only on the first layout. The child must be a TabLayout and the two ids must
        // resolve to a FrameLayout and a ViewPager. Later layouts keep the tab's current offset.
        if (tabLayout == null) {
            tabLayout = (TabLayout) child;
            tabContainer = (FrameLayout) parent.findViewById(R.id.background_color);
            viewPager = (ViewPager) parent.findViewById(R.id.view_pager_content);
            tabLayout.setTranslationY(translationMin);
        }
        return true;
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Horizontal-only scrolls, such as pager swipes, return false, so this behavior gets no
        // further callbacks for them.
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }
        nestedScrolling = true;
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        scrollingDown = dy > 0;
        // A new drag cancels any snap or programmatic animation. Cancel also fires the end
        // listeners, so a cancelled programmatic run jumps to its final position.
        if (animator.isRunning()) {
            animator.cancel();
        }
        if (shouldChildScroll(child.getTranslationY())) {
            // 交给子控件滚动
            consumed[1] = 0;
        } else {
            // 全部由本控件消费
            consumed[1] = dy;
            // The tab moves half the finger distance in the opposite sign. Example: dy 40 gives
            // -20. Starting 10 above translationMedian, the result would be median − 10, which is
            // clamped to median.
            int distance = -dy / 2;
            int newTranslationY;
            if (child.getTranslationY() + distance > translationMax) {
                newTranslationY = translationMax;
            } else if (child.getTranslationY() + distance < translationMedian) {
                newTranslationY = translationMedian;
            } else {
                // The int cast truncates the fractional offset toward zero.
                newTranslationY = (int) (distance + child.getTranslationY());
            }

            // Colors flip only when crossing 3 px in the matching direction. The lightTheme flag
            // stops the same colors being reapplied on every event.
            if (scrollingDown && newTranslationY < 3 && !lightTheme) {
                applyLightColors();
            } else if (!scrollingDown && newTranslationY > 3 && lightTheme) {
                applyDarkColors();
            }
            child.setTranslationY(newTranslationY);
        }
    }
    /**
     * Needs tabContainer and tabLayout from the first layout; the flag is updated before the
     * colors.
     */
    private void applyDarkColors() {
        lightTheme = false;
        tabContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1a2c38));
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.b3dce1), ContextCompat.getColor(context, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.white));
    }

    private void applyLightColors() {
        lightTheme = true;
        tabContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.gray_normal), ContextCompat.getColor(context, R.color.color_124b5f));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.color_124b5f));
    }
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        nestedScrolling = false;
        float translationY = child.getTranslationY();
        // Snaps only when resting between stops; at 0, translationMin or translationMax nothing
        // moves.
        if (translationY != translationMax && translationY != translationMin&& translationY != 0) {
            animateTabTo(child, translationY);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // A velocityY below -1000 with the tab at 0 starts showSearchAll. Returning false still
        // lets the scrolling view fling.
        if (velocityY < -1000 && child.getTranslationY() == 0) { //fliking up
            nestedScrolling = false;
            showSearchAll();
        }
        return false;
    }

    private void animateTabTo(final View view, float fromValue) {
        final float distance;
        // Snap choice, with h = tabHeight / 2 (integer). Below h the tab goes to 0. Between h and
        // translationMin + h, or while scrolling down below translationMax − tabHeight, it goes to
        // translationMin. Everything else goes to translationMax.
        if (fromValue < tabHeight / 2) {
            distance = -fromValue;
        } else if (fromValue > tabHeight / 2 && fromValue < translationMin + tabHeight / 2
                || scrollingDown && fromValue < translationMax - tabHeight) {
            distance = translationMin - fromValue;
        } else {
            distance = translationMax - fromValue;
        }

        // Duration scales with distance: moving the full translationMax takes 500 ms, and half of
        // it takes 250 ms.
        animator.setDuration((long) (500 * (Math.abs(distance) / translationMax)));
        // The animator is shared, so update listeners from earlier runs must go before adding this
        // one.
        animator.removeAllUpdateListeners();
        final float startValue = fromValue;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                view.setTranslationY(startValue + animation.getAnimatedFraction() * distance);
            }
        });
        animator.start();
    }

    /**
     * Animates 0 to 1; each user maps the animated fraction onto its own start and target offsets.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);

    /**
     * The page scrolls only at a stop: at translationMedian in either direction, or at
     * translationMax, translationMin or 0 when not scrolling down. Even then, the adapter must be
     * non-empty, implement IsChildRequestScrollListener and return true. pullToCollapse is passed
     * as its second argument.
     */
    private boolean shouldChildScroll(float translationY) {
        PagerAdapter adapter = viewPager.getAdapter();
        boolean pullToCollapse = translationY == translationMin || translationY == 0;
        boolean atStop = translationY == translationMedian
                || (translationY == translationMax || pullToCollapse) && !scrollingDown;
        if (atStop) {
            return adapter != null && adapter.getCount() > 0 && adapter instanceof IsChildRequestScrollListener
                    && ((IsChildRequestScrollListener) adapter).requestScroll(scrollingDown, pullToCollapse);
        }
        return false;
    }
    /**
     * Animates from offset 0 to translationMin over 500 ms with dark colors applied. It only runs
     * with no nested scroll, the tab at 0 and the animator idle.
     */
    public void showSearchAll() {
        if (!nestedScrolling && tabLayout.getTranslationY() == 0 && !animator.isRunning()) {
            applyDarkColors();

            animator.setDuration(500);
            final float startY = tabLayout.getTranslationY();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    tabLayout.setTranslationY(startY + animation.getAnimatedFraction()*
                            (translationMin - startY));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Pins the exact end value, then strips the listeners so later runs of the
                    // shared animator start clean.
                    tabLayout.setTranslationY(translationMin);
                    animator.removeAllListeners();
                    animator.removeAllUpdateListeners();
                }


            });
            animator.start();
        }
    }



    /**
     * Always animates from translationMax down to translationMin, whatever the current offset.
     * Example: halfway through, the tab sits at translationMin plus half the range. This does not
     * check nestedScrolling.
     */
    public void hideItem() {
        if (!animator.isRunning()) {
            animator.setDuration(500);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    if (tabLayout != null) {
                        float trans = (1 - animation.getAnimatedFraction()) * (translationMax - translationMin);
                        tabLayout.setTranslationY(translationMin + trans);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (tabLayout != null) {
                        tabLayout.setTranslationY(translationMin);
                        animator.removeAllListeners();
                        animator.removeAllUpdateListeners();
                    }
                }
            });
            animator.start();

        }
    }

    /**
     * Tracks which color set is applied, so the scroll and animation paths switch colors only on a
     * real change.
     */
    private boolean lightTheme = false;

    @Override
    public void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
        // Stops the shared animator when the behavior leaves its view, so updates no longer reach
        // the detached tab.
        animator.cancel();
    }

    /**
     * 当子content需要箭头上移至半屏时，直接上移至半屏
     */
    public void needExpand() {
        // Requires no nested scroll, a laid-out tab that is not already at translationMax, and an
        // idle animator. Dark colors are applied once the offset passes 3 px.
        if (!nestedScrolling&&tabLayout != null&& tabLayout.getTranslationY() != translationMax && !animator.isRunning()) {
            animator.setDuration(500);

            final float startY = tabLayout.getTranslationY();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    // The int cast truncates, so intermediate offsets are whole pixels.
                    int y = (int) (startY + animation.getAnimatedFraction() * (translationMax - startY));
                    tabLayout.setTranslationY(y);
                    if (lightTheme && y > 3) {
                        lightTheme = false;
                        applyDarkColors();
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tabLayout.setTranslationY(translationMax);
                    animator.removeAllListeners();
                    animator.removeAllUpdateListeners();
                }

            });
            animator.start();
        }
    }

    /**
     * Animates to translationMin with the same guard as needExpand, so it does nothing while the
     * tab sits at translationMax.
     */
    public void showSearchLong() {
        if (!nestedScrolling&&tabLayout != null&& tabLayout.getTranslationY() != translationMax && !animator.isRunning()) {
            animator.setDuration(500);

            final float startY = tabLayout.getTranslationY();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    int y = (int) (startY + animation.getAnimatedFraction()*
                            (translationMin - startY));
                    tabLayout.setTranslationY(y);
                    if (lightTheme && y > 3) {
                        lightTheme = false;
                        applyDarkColors();
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tabLayout.setTranslationY(translationMin);
                    animator.removeAllListeners();
                    animator.removeAllUpdateListeners();
                }

            });
            animator.start();

        }
    }

    /**
     * Sets the upper limit to the translationMin dimension. Scroll clamping, snapping, animation
     * durations and needExpand's target then all use that lower value. The sibling behaviors still
     * read their own resource value.
     */
    public void setmTranslationMaxMin(){
        translationMax = context.getResources().getDimensionPixelOffset(R.dimen.homepage_translation_min);
    }
    //setmTranslationMedian 1：上移 0：半屏
    public void setmTranslationMedian(int type) {
        // Zero selects the translation_zero dimension; any other value selects translation_min.
        if (0==type){
            translationMedian = context.getResources().getDimensionPixelOffset(R.dimen.homepage_translation_zero);
        }else {
            translationMedian = context.getResources().getDimensionPixelOffset(R.dimen.homepage_translation_min);
        }
    }
    public void setmTranslationMaxMax(){
        // Restores the upper limit from resources, undoing setmTranslationMaxMin.
        translationMax = context.getResources().getDimensionPixelOffset(R.dimen.homepage_translation_max);
    }
}
