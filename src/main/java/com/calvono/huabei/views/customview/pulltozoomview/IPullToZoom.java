package com.calvono.huabei.views.customview.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 *
 * Interface for pull-Push zoom-In or zoom-out view
 *
 */
public interface IPullToZoom<T extends View> {

    /**
     * Return Header View
     *
     * @return The Header View
     */
    public View getHeaderView();

    /**
     * Return the Root View, which store in mRootView
     * @return The Root View
     */
    public T getPullRootView();

    /**
     * Return Zoom View
     *
     * @return Return Zoom View
     */
    public View getZoomView();

    /**
     * Handle Others Style from Let User use XML
     *
     * @param typedArray
     *            Wrapper for accessing an array of Objects, intended for use with attributes
     */
    public void handleStyledAttributes(TypedArray typedArray);

    /**
     * Returns whether the header is hidden or not
     *
     * @return true if the header is hidden, false otherwise
     */
    public boolean isHideHeader();

    /**
     * Returns whether parallax scrolling is enabled or not
     *
     * @return true if parallax scrolling is enabled, false otherwise
     */
    public boolean isParallax();

    /**
     * Returns PullToZoom is enabled or not.
     *
     * @return true if PullToZoom is enabled, false otherwise
     */
    public boolean isPullToZoomEnabled();

    /**
     * Returns the view is Zoomable or not.
     *
     * @return true if the view is Zoomable, false otherwise
     */
    public boolean isZoomEnabled();

    /**
     * If the View is Zooming or not
     *
     * @return true if the View is Zooming, false otherwise
     */
    public boolean isZooming();

}
