/*
 * Single-method callback asking for expansion, taking and returning nothing.
 */
package com.calvono.huabei.views.behavior;

public interface NeedExpandListener {
    void needExpand();
}
