/*
 * Mutable, serializable holder for a video's publishing settings. It holds an assignment id, type,
 * points and amount; ski type and style; a published type; a memo; two payment strings; and a
 * nested VideoAttributesBean with a path and duration. Every field stays at its Java default until
 * set. No setter checks its input or links one field to another, so keeping assign_type consistent
 * with assign_points or assign_amounts is up to the caller.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class NativeVideoModel implements Serializable {

    /**
     * All ints default to 0, so a videoId of 0 is indistinguishable from one that was never
     * assigned.
     */
    private int videoId;
    private int assign_id;
    private int assign_type;
    private int assign_points;
    private int assign_amounts;
    private int ski_type;
    private int ski_style;
    private int published_type;
    private String memo;
    /**
     * The payment fields are free strings, and nothing here limits them to a fixed set of values.
     */
    private String pay_cate;
    private String pay_type;
    private VideoAttributesBean video_attributes;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getAssign_id() {
        return assign_id;
    }

    public void setAssign_id(int assign_id) {
        this.assign_id = assign_id;
    }

    public int getAssign_type() {
        return assign_type;
    }

    public void setAssign_type(int assign_type) {
        this.assign_type = assign_type;
    }

    public int getAssign_points() {
        return assign_points;
    }

    public void setAssign_points(int assign_points) {
        this.assign_points = assign_points;
    }

    public int getAssign_amounts() {
        return assign_amounts;
    }

    public void setAssign_amounts(int assign_amounts) {
        this.assign_amounts = assign_amounts;
    }

    public int getSki_type() {
        return ski_type;
    }

    public void setSki_type(int ski_type) {
        this.ski_type = ski_type;
    }

    public int getSki_style() {
        return ski_style;
    }

    public void setSki_style(int ski_style) {
        this.ski_style = ski_style;
    }

    public int getPublished_type() {
        return published_type;
    }

    public void setPublished_type(int published_type) {
        this.published_type = published_type;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPay_cate() {
        return pay_cate;
    }

    public void setPay_cate(String pay_cate) {
        this.pay_cate = pay_cate;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public VideoAttributesBean getVideo_attributes() {
        return video_attributes;
    }

    public void setVideo_attributes(VideoAttributesBean video_attributes) {
        this.video_attributes = video_attributes;
    }

    public static class VideoAttributesBean implements Serializable {

        /**
         * VideoAttributesBean has the same two fields as NativePhotoModel.SourceVideoBean, but it
         * is a separate class, so one cannot be passed where the other is expected without copying
         * fields.
         */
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
