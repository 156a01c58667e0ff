/*
 * Lets a pager adapter decide whether a stopped tab hands scrolling to its pages.
 */
package com.calvono.huabei.views.behavior;

public interface IsChildRequestScrollListener {
    boolean requestScroll(boolean isScrollingDown, boolean isExpanding);
}
