package com.calvono.huabei.views.customview.chat;

import java.io.Serializable;

/**
 * A chat room event from ChatWebsocket: a message, or a member joining ("new") or leaving ("destroy").
 */
public class ReceiveMessEveBus implements Serializable {
    public ReceiveMessageModel messageModel;

    public ReceiveMessEveBus(ReceiveMessageModel messageModel) {
        this.messageModel = messageModel;
    }
}
