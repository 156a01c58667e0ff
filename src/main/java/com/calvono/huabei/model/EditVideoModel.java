/*
 * Holds the details of one video edit as flat fields: an id, a title, an image, a path, an audio,
 * a comment and a float duration. Setters store whatever they get, null or negative values
 * included, with no checks, and duration is 0.0f until set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class EditVideoModel implements Serializable {

    private String uuid;
    private String title;
    private String image;
    private String path;
    private String audio;
    private String comment;
    /**
     * duration is a float, so a value that a double could hold exactly may lose precision once
     * stored here.
     */
    private float duration;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
