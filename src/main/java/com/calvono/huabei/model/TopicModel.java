/*
 * Holds the fields of one topic record as a plain mutable bean: a share link, a statistics switch,
 * description, title, numeric id, a usage count, an owning UserBean, a list of UserBean entries
 * and an icon held in the nested ImageBean. Every method is a getter or setter that reads or
 * writes a single field. There is no validation, copying or derived value, so whatever is set is
 * exactly what is returned. Both classes implement Serializable, and default Java serialization
 * walks the whole object graph, so the user, the users list and the icon must themselves be
 * serializable whenever they are non-null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TopicModel implements Serializable {
    private String share_url;
    /**
     * Defaults to false until setOpen_statistics is called, so an object built without that value
     * reads as statistics off.
     */
    private boolean open_statistics;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean isOpen_statistics() {
        return open_statistics;
    }

    public void setOpen_statistics(boolean open_statistics) {
        this.open_statistics = open_statistics;
    }

    private String description;
    private UserBean user;
    private String title;
    /**
     * Primitive int, so an unset id reads as 0 rather than null, and callers cannot tell a missing
     * id from a real 0.
     */
    private int id;
    private ImageBean icon;
    private int used_count;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getUsers, and changes made through getUsers show in the caller's list.
     */
    private List<UserBean> users;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public int getUsed_count() {
        return used_count;
    }

    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

    /**
     * Each field is a plain String set on its own, and nothing ties url to the x-named entries or
     * fills one from another.
     */
    public static class ImageBean implements Serializable {

        private String x700;
        private String x600;
        private String x100;
        private String x500;
        private String x200;
        private String x400;
        private String x50;
        private String x300;
        private String x30;
        private String url;

        public String getX700() {
            return x700;
        }

        public void setX700(String x700) {
            this.x700 = x700;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public String getX30() {
            return x30;
        }

        public void setX30(String x30) {
            this.x30 = x30;
        }

    }


}
