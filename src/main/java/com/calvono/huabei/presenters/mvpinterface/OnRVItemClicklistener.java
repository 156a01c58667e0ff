/*
 * Single click callback that passes the clicked item's int position.
 */
package com.calvono.huabei.presenters.mvpinterface;

public interface OnRVItemClicklistener {
    void onClick(int position);
}
