/*
 * Getter and setter pair for holding one NeedExpandListener on an implementer.
 */
package com.calvono.huabei.views.behavior;

public interface SupportNeedExpendListener {
    NeedExpandListener getNeedExpendListener();

    void setNeedExpendListener(NeedExpandListener needExpandListener);
}
