/*
 * Holds one boolean isRecover flag, passed to the only constructor and stored without change.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class HideTrackFragmentEveBus implements Serializable {
    public boolean isRecover;

    public HideTrackFragmentEveBus(boolean isRecover) {
        this.isRecover = isRecover;
    }
}
