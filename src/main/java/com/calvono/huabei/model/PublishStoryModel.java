/*
 * Mutable, serializable holder for one item of a story being published. It keeps numeric ids,
 * size, position and destroy values; a type and title; an image path and a video path; and a draft
 * flag. No setter checks its input or ties fields together, so whether path or videoPath is filled
 * in does not depend on type. pos and destroy have setters only, so their values leave the object
 * only through serialization.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PublishStoryModel implements Serializable {

    /**
     * id and track_id default to 0, so 0 also stands for never set.
     */
    private int id;
    private int track_id;
    /**
     * Width and height are stored as given, with no check that they are positive.
     */
    private int width;
    private int height;
    private int pos;
    private int destroy;
    private String type;
    private String title;
    private String path;
    private String videoPath;
    /**
     * draft defaults to false, so an item is treated as not a draft unless setDraft(true) is
     * called.
     */
    private boolean draft;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTrack_id() {
        return track_id;
    }

    public void setTrack_id(int track_id) {
        this.track_id = track_id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setDestroy(int destroy) {
        this.destroy = destroy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }
}
