/*
 * Carries one TrackViewModel reference; the receiver sees the same object the sender passed in.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UpdateKeepLiveEveBus implements Serializable {

    public TrackViewModel model;

    public UpdateKeepLiveEveBus(TrackViewModel model) {
        this.model = model;
    }
}
