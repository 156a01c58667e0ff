/*
 * Turns the raw vertical offsets that AppBarLayout reports into three coarse states, calling the
 * subclass only when the state changes. An offset of 0 means expanded, a magnitude at or past the
 * total scroll range means collapsed, and anything between means idle; the last state is kept in a
 * field, so repeated offsets in the same band produce no callback.
 */
package com.calvono.huabei.views.customview;

import android.support.design.widget.AppBarLayout;

/**
 * 功能：AppBarLayout 监听
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so a first report of 0 or of the full range fires a callback, but a first
     * report in the middle range does not.
     */
    private State currentState = State.IDLE;

    //三种状态枚举
    public enum State {
        EXPANDED,//展开
        COLLAPSED,//折叠
        IDLE//中间状态
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * 子类实现此方法来监听及处理状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
