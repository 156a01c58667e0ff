/*
 * Mutable data holder for one ad record: identifiers, a priority, text, several URL and path
 * strings, timing and type labels, and a nested cover. It has no logic beyond getters and setters.
 * Every field reads as 0 or null until set, and the type and timing values are free strings that
 * this class does not validate. Priority is a plain int, and nothing here orders ads by it.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class AdModel implements Serializable {

    private int id;
    private int priority;
    private String uuid;
    private String title;
    private String description;
    private String url;
    private String tmp_url;
    private String share_url;
    private String detail_url;
    private String video_path;
    /**
     * show_timing is a String, so any comparison or parsing of it is left to the code that reads
     * it.
     */
    private String show_timing;
    private String advertsement_type;
    private String banner_type;
    /**
     * cover may be null, so a chain such as getCover().getX300() needs a null check first.
     */
    private CoverBean cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTmp_url() {
        return tmp_url;
    }

    public void setTmp_url(String tmp_url) {
        this.tmp_url = tmp_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getShow_timing() {
        return show_timing;
    }

    public void setShow_timing(String show_timing) {
        this.show_timing = show_timing;
    }

    public String getAdvertsement_type() {
        return advertsement_type;
    }

    public void setAdvertsement_type(String advertsement_type) {
        this.advertsement_type = advertsement_type;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    /**
     * Must stay Serializable itself, because Java serialization of an AdModel with a non-null
     * cover walks into this object and would otherwise throw NotSerializableException.
     */
    public static class CoverBean implements Serializable {

        /**
         * x300 and x700 are independent strings; nothing here falls back from one to the other
         * when either is null.
         */
        private String x300;
        private String x700;

        public String getX300() {
            return x300;
        }

        public void setX300(String x300) {
            this.x300 = x300;
        }

        public String getX700() {
            return x700;
        }

        public void setX700(String x700) {
            this.x700 = x700;
        }
    }
}
