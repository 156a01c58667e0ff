/*
 * Bundles a delete flag, an up flag, an int position and a PublishStoryModel. The constructor
 * stores each one unchecked, so position may be negative and model may be null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ItemChangePositionEveBus implements Serializable{

    public boolean isDelete;
    public boolean isUp;
    public int position;
    public PublishStoryModel model;

    public ItemChangePositionEveBus(boolean isDelete, boolean isUp, int position, PublishStoryModel model) {
        this.isDelete = isDelete;
        this.isUp = isUp;
        this.position = position;
        this.model = model;
    }
}
