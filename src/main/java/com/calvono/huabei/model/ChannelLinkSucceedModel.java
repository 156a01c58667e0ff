/*
 * Carries just a channel string, assigned in the constructor and publicly readable.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ChannelLinkSucceedModel implements Serializable {

    public String channel;

    public ChannelLinkSucceedModel(String channel) {
        this.channel = channel;
    }
}
