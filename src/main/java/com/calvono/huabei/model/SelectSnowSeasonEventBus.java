/*
 * Carries one seasonName string, set by the only constructor, in a Serializable object.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SelectSnowSeasonEventBus implements Serializable {
    public String seasonName;

    public SelectSnowSeasonEventBus(String seasonName) {
        this.seasonName = seasonName;
    }
}
