/*
 * Pairs an int position with a String title in one serializable object that its constructor fills.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 故事编辑返回title界面eventBus
 */
public class StoryContentEveBus implements Serializable {

    public int position;
    public String title;

    public StoryContentEveBus(int position, String title) {
        this.position = position;
        this.title = title;
    }
}
