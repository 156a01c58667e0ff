/*
 * Stores one record as a flat Serializable bean. It holds identifiers, titles, a type string, two
 * ImageBean images, counters, a created_at long, user ids, a nickname, several link strings and
 * two boolean flags. Each field is read and written through its own accessor, and no logic or
 * validation runs. The nested ImageBean only stores a url and a set of x-named strings. Every
 * field holds its Java default until a setter runs.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the computed one and breaks reading
 * instances serialized before the change.
 */
public class ResortStrategyModel implements Serializable {

    private int id;
    private String uuid;
    private String title;
    private String sub_title;
    private String type;
    /**
     * cover and picture are separate fields of the same ImageBean type. Either may be null, and
     * both may hold the same object if set that way.
     */
    private ImageBean cover;
    private ImageBean picture;
    private int likes_count;
    private int visit_count;
    /**
     * Held as a long, so values beyond the int range fit. It reads 0 until set.
     */
    private long created_at;
    private String nickname;
    private String detail_url;
    /**
     * Both flags default to false, so an unset flag can't be told apart from an explicit false.
     */
    private boolean is_favorite;
    private boolean is_followed;
    private int story_id;
    private int user_id;
    private String user_uuid;
    private String track_image;
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    /**
     * The accessor is named after the field itself rather than with a get or is prefix, while its
     * setter is setIs_followed. Code that looks these up by name must use exactly these names.
     */
    public boolean is_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    public int getStory_id() {
        return story_id;
    }

    public void setStory_id(int story_id) {
        this.story_id = story_id;
    }

    /**
     * Uses the same naming as is_followed(): the reader is is_favorite() and the writer is
     * setIs_favorite.
     */
    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public ImageBean getCover() {
        return cover;
    }

    public void setCover(ImageBean cover) {
        this.cover = cover;
    }

    public ImageBean getPicture() {
        return picture;
    }

    public void setPicture(ImageBean picture) {
        this.picture = picture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrack_image() {
        return track_image;
    }

    public void setTrack_image(String track_image) {
        this.track_image = track_image;
    }

    /**
     * A separate class from ResortListModel's ImageBean, with x600, x500 and x400 in place of
     * x700. It must stay Serializable, because cover and picture are serialized with the outer
     * object.
     */
    public static class ImageBean implements Serializable {

        private String x600;
        private String x500;
        private String x400;
        private String x300;
        private String x200;
        private String x100;
        private String x50;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getX600() {
            return x600;
        }

        public void setX600(String x600) {
            this.x600 = x600;
        }

        public String getX500() {
            return x500;
        }

        public void setX500(String x500) {
            this.x500 = x500;
        }

        public String getX400() {
            return x400;
        }

        public void setX400(String x400) {
            this.x400 = x400;
        }

        public String getX300() {
            return x300;
        }

        public void setX300(String x300) {
            this.x300 = x300;
        }

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }

        public String getX100() {
            return x100;
        }

        public void setX100(String x100) {
            this.x100 = x100;
        }

        public String getX50() {
            return x50;
        }

        public void setX50(String x50) {
            this.x50 = x50;
        }
    }
}
