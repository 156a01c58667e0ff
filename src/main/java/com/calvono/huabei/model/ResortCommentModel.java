/*
 * One comment on a resort, as a mutable, serializable holder. It has a numeric id, like count,
 * user score, uuid, text, a creation time, a liked flag and the author. It also has the users who
 * liked it, replies as CommentModel entries, and attached images. Each image is wrapped twice,
 * ImagesBean then ImageBean, and the inner one holds a url and an x400 string. No setter checks
 * its input or keeps related fields in step.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class ResortCommentModel implements Serializable {

    private int id;
    /**
     * like_count and like_users are set separately, and nothing keeps the count equal to the list
     * size.
     */
    private int like_count;
    private int user_score;
    private String uuid;
    private String content;
    /**
     * Kept as a long, so values beyond the int range, such as 3,000,000,000, fit without overflow.
     */
    private long created_at_time;
    /**
     * Defaults to false, so a comment is read as not liked until setIs_like(true) is called.
     */
    private boolean is_like;
    private UserBean user;
    /**
     * like_users and replies are stored and returned as the same list objects, and each is null
     * until set.
     */
    private List<UserBean> like_users;
    private List<CommentModel> replies;
    private List<ImagesBean> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_at_time() {
        return created_at_time;
    }

    public void setCreated_at_time(long created_at_time) {
        this.created_at_time = created_at_time;
    }

    /**
     * The getter is is_like() while the setter is setIs_like(), so accessor-pairing by the
     * isX/setX pattern does not match them.
     */
    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<UserBean> getLike_users() {
        return like_users;
    }

    public void setLike_users(List<UserBean> like_users) {
        this.like_users = like_users;
    }

    public List<CommentModel> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentModel> replies) {
        this.replies = replies;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public static class ImagesBean implements Serializable {

        /**
         * Reading a url takes three steps, getImages().get(i).getImage().getUrl(), and the list,
         * the ImagesBean and the ImageBean may each be null.
         */
        private ImageBean image;

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        /**
         * This ImageBean is distinct from ResortDetailModel.DataBean.ImageBean, which holds x400
         * but no url.
         */
        public static class ImageBean implements Serializable {

            private String url;
            private String x400;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getX400() {
                return x400;
            }

            public void setX400(String x400) {
                this.x400 = x400;
            }
        }
    }
}
