/*
 * Mutable, serializable holder for one local photo or video item. It keeps a name, path, size,
 * time and coordinates as strings; dimensions, offsets and ids as ints; a few flags; and an
 * optional nested SourceVideoBean. Each field keeps Java's default (null, 0 or false) until its
 * setter runs. No setter checks or converts its input, so callers parse the number-like strings
 * themselves. Some fields, such as duration, sourcePath, mediaType and videoId, have a setter but
 * no getter here, so their values leave the object only through serialization.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes it, and reading back an instance serialized before the
 * change then fails with InvalidClassException.
 */
public class NativePhotoModel implements Serializable {

    private String id;
    private String name;
    private String path;
    /**
     * Size is kept as text, not a number, so comparing or adding sizes needs a parse first. A null
     * here means it was never set.
     */
    private String size;
    private String takeTime;
    /**
     * Unlike the double pair in MySelfLocationModel, lat and lng are strings. Double.parseDouble
     * on them throws NumberFormatException for malformed text and NullPointerException for null.
     */
    private String lat;
    private String lng;
    private String duration;
    private String md5;
    private String description;
    private String photo_type;
    private String photo_wall_uuid;
    private String topics;
    private String ski_ranch_ids;
    private String sourcePath;
    /**
     * width/height and pre_width/pre_height are two independent pairs, and setting one pair leaves
     * the other at whatever it held before.
     */
    private int width;
    private int height;
    private int pre_width;
    private int pre_height;
    /**
     * Offsets default to 0, so an unset position cannot be told apart from a real position of 0.
     */
    private int xLocation;
    private int yLocation;
    private int track_id;
    private int uploadStatus;
    private int mediaType;
    private int videoId;
    private int board_type;
    private int skill_level;
    /**
     * All four flags start false, so an item nobody marks counts as unchecked, not deleted, not
     * from the camera and not upgraded.
     */
    private boolean checkStatus;
    private boolean delete;
    private boolean fromCamera;
    private boolean is_upgrade;
    /**
     * Null unless set. SourceVideoBean implements Serializable, so serializing a photo with a
     * non-null source_video does not throw NotSerializableException.
     */
    private SourceVideoBean source_video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public String getPhoto_wall_uuid() {
        return photo_wall_uuid;
    }

    public void setPhoto_wall_uuid(String photo_wall_uuid) {
        this.photo_wall_uuid = photo_wall_uuid;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public String getSki_ranch_ids() {
        return ski_ranch_ids;
    }

    public void setSki_ranch_ids(String ski_ranch_ids) {
        this.ski_ranch_ids = ski_ranch_ids;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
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

    public int getPre_width() {
        return pre_width;
    }

    public void setPre_width(int pre_width) {
        this.pre_width = pre_width;
    }

    public int getPre_height() {
        return pre_height;
    }

    public void setPre_height(int pre_height) {
        this.pre_height = pre_height;
    }

    public int getxLocation() {
        return xLocation;
    }

    public void setxLocation(int xLocation) {
        this.xLocation = xLocation;
    }

    public int getyLocation() {
        return yLocation;
    }

    public void setyLocation(int yLocation) {
        this.yLocation = yLocation;
    }

    public int getTrack_id() {
        return track_id;
    }

    public void setTrack_id(int track_id) {
        this.track_id = track_id;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getBoard_type() {
        return board_type;
    }

    public void setBoard_type(int board_type) {
        this.board_type = board_type;
    }

    public int getSkill_level() {
        return skill_level;
    }

    public void setSkill_level(int skill_level) {
        this.skill_level = skill_level;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isFromCamera() {
        return fromCamera;
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    /**
     * The getter is named is_upgrade() while the setter is setIs_upgrade(), so code that pairs
     * accessors by the isX/setX pattern will not match these two.
     */
    public boolean is_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(boolean is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public SourceVideoBean getSource_video() {
        return source_video;
    }

    public void setSource_video(SourceVideoBean source_video) {
        this.source_video = source_video;
    }

    /**
     * Here duration is an int, while the outer class keeps its own duration as a String.
     * attachment_path can be read back, but this duration has only a setter.
     */
    public static class SourceVideoBean implements Serializable {

        private String attachment_path;
        private int duration;

        public String getAttachment_path() {
            return attachment_path;
        }

        public void setAttachment_path(String attachment_path) {
            this.attachment_path = attachment_path;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
