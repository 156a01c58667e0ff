/*
 * Pairs a stop flag with an int fromWhere in public, non-final fields filled by the constructor.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class StopTrailEveBus implements Serializable {
    public boolean isStop;
    public int fromWhere;
    public StopTrailEveBus(boolean isStop, int fromWhere) {
        this.isStop = isStop;
        this.fromWhere = fromWhere;
    }
}
