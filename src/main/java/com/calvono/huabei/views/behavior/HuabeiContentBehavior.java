/*
 * Sizes and places a content view directly below the TabLayout it depends on, then moves it with
 * the tab. Measuring shrinks a MATCH_PARENT or WRAP_CONTENT child by the tab's measured height.
 * Layout builds a bounding box that starts at the tab's bottom edge and aligns the child inside it
 * by gravity. After that, every tab movement is copied into the child's translationY, so the
 * content stays attached under the tab. When no TabLayout is among the dependencies, both measure
 * and layout fall back to CoordinatorLayout's default handling.
 */
package com.calvono.huabei.views.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HuabeiContentBehavior extends CoordinatorLayout.Behavior {

    /**
     * Scratch rectangles reused on every layout pass to avoid allocation; their contents are only
     * meaningful inside onLayoutChild.
     */
    final Rect childRect = new Rect();
    final Rect parentRect = new Rect();

    public HuabeiContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childHeightMeasureSpec;
        // Only match/wrap heights are resized here; a fixed height returns false so the parent
        // measures the child normally.
        if (lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT || lp.height == CoordinatorLayout.LayoutParams.WRAP_CONTENT) {
            final View dependency = findDependency(parent.getDependencies(child));
            if (dependency != null) {
                // The child is switched to fit system windows and a fresh layout is requested;
                // returning true ends this pass without measuring the child.
                if (ViewCompat.getFitsSystemWindows(dependency) && !ViewCompat.getFitsSystemWindows(child)) {
                    // If we're set to handle insets but this child isn't, then it has been measured as
                    // if there are no insets. We need to lay it out to match horizontally.
                    // Indeed we need to re-measure it with the whole width.
                    ViewCompat.setFitsSystemWindows(child, true);

                    if (ViewCompat.getFitsSystemWindows(child)) {
                        child.requestLayout();
                        return true;
                    }
                }
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A spec that carries no size, as with UNSPECIFIED, falls back to the parent's
                // current height.
                if (availableHeight == 0) {
                    availableHeight = parent.getHeight();
                }
                // Example: available 1920 and tab height 150 give 1770, made EXACTLY 1770 for
                // MATCH_PARENT and AT_MOST 1770 for WRAP_CONTENT.
                int height = availableHeight - dependency.getMeasuredHeight();
                childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT ?
                        View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
                // Width spec and used amounts pass through unchanged; only the height spec is
                // replaced.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, childHeightMeasureSpec, heightUsed);
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

        View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect parentRect = this.parentRect;
            // The box starts at the tab's bottom plus top margin, and its bottom is pushed down by
            // the same tab bottom. Its height therefore equals the parent height minus bottom
            // padding and both vertical margins.
            parentRect.set(parent.getPaddingLeft() + lp.leftMargin, dependency.getBottom() + lp.topMargin, parent.getWidth() - parent.getPaddingRight() - lp.rightMargin, parent.getHeight() + dependency.getBottom() - parent.getPaddingBottom() - lp.bottomMargin);
            Rect childRect = this.childRect;
            // Places the child's measured size inside parentRect according to gravity and writes
            // the result into childRect, resolving start/end from layoutDirection.
            GravityCompat.apply(resolveGravity(lp.gravity), child.getMeasuredWidth(), child.getMeasuredHeight(), parentRect, childRect, layoutDirection);
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        } else {
            // The default Behavior returns false here, which lets CoordinatorLayout lay the child
            // out itself.
            return super.onLayoutChild(parent, child, layoutDirection);
        }

        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isTabLayout(dependency);
    }

    private View findDependency(List<View> dependencies) {
        for (View view : dependencies) {
            if (isTabLayout(view)) {
                return view;
            }
        }
        return null;
    }

    private boolean isTabLayout(View view) {
        return view instanceof TabLayout;
    }

    private static int resolveGravity(int gravity) {
        // Zero means no gravity was given, so the child is pinned to the top-start corner of the
        // box.
        if (gravity == 0) {
            // We use the Start gravity instead
            return GravityCompat.START | Gravity.TOP;
        }
        return gravity;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Copying the tab's offset one-to-one keeps the content's top edge glued to the tab's
        // bottom while the tab moves.
        child.setTranslationY(dependency.getTranslationY());
        return true;
    }

}
