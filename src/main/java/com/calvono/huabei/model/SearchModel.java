/*
 * Describes one search result as a single flat bean whose fields cover several kinds of result at
 * once, so a given instance may fill only some of them and leave the rest null or 0. Image links
 * sit in small nested holders for avatar, cover and poster. The video holder reuses this class's
 * CoverBean rather than a type of its own. All nested parts implement Serializable so an instance
 * can go through Java serialization whole.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class SearchModel implements Serializable {

    /**
     * The int id defaults to 0 and uuid defaults to null; the two identifiers are stored
     * independently and nothing here keeps them in step.
     */
    private int id;
    private String uuid;
    private String name;
    private String title;
    private String nickname;
    private String photo_wall_able_type_uuid;
    private AvatarBean avatar;
    private CoverBean cover;
    private PosterBean poster;
    private UserBean user;
    /**
     * Typed as DynamicModel, which must itself be Serializable for an instance with a non-null
     * activity to serialize; otherwise writeObject throws NotSerializableException. The same holds
     * for the user field.
     */
    private DynamicModel activity;
    private VideoBean video;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto_wall_able_type_uuid() {
        return photo_wall_able_type_uuid;
    }

    public void setPhoto_wall_able_type_uuid(String photo_wall_able_type_uuid) {
        this.photo_wall_able_type_uuid = photo_wall_able_type_uuid;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public PosterBean getPoster() {
        return poster;
    }

    public void setPoster(PosterBean poster) {
        this.poster = poster;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public DynamicModel getActivity() {
        return activity;
    }

    public void setActivity(DynamicModel activity) {
        this.activity = activity;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * AvatarBean, CoverBean and PosterBean each hold one x200 string but are distinct types, so
     * one cannot be assigned where another is expected.
     */
    public static class AvatarBean implements Serializable {

        private String x200;

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }
    }

    public static class CoverBean implements Serializable {

        private String x200;

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }
    }

    public static class PosterBean implements Serializable {

        private String x200;

        public String getX200() {
            return x200;
        }

        public void setX200(String x200) {
            this.x200 = x200;
        }
    }

    /**
     * Holds its cover through SearchModel.CoverBean, so any change to that class also changes the
     * shape of video covers.
     */
    public static class VideoBean implements Serializable {

        private CoverBean cover;

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }
    }
}
