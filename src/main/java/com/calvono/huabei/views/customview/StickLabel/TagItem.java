package com.calvono.huabei.views.customview.StickLabel;

import java.io.Serializable;

/**
 * A label on a photo: its type (0 tag, 1 place), text, position on a 1242-wide image and which
 * side of its point the text is on.
 */
public class TagItem implements Serializable {
    private int type;
    private String name;
    private int x;
    private int y;
    private boolean left = true;

    public TagItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }
}
