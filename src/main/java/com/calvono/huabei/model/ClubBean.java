/*
 * Plain data holder for one club summary: ids, a name, counters, a category, a photo-wall
 * reference and a nested cover object of image address strings. Every member is a private field
 * with a matching getter and setter and no logic, so an unset int reads 0 and an unset reference
 * reads null. Both classes implement Serializable without a serialVersionUID, so the JVM computes
 * one from the class shape, and adding, removing or renaming a field breaks reading objects
 * serialized before the change. CoverBean is also used by DayRankModel for club logos and online
 * game covers, so changing it affects that model too.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class ClubBean implements Serializable {

    private String uuid;
    private String name;
    private int last_update_count;
    private int id;
    /**
     * Null until setCover is called, so callers must check it before reading any of its strings.
     */
    private CoverBean cover;
    /**
     * The photo wall is referenced by a type string and a separate int id, and the two setters are
     * independent, so nothing here keeps them consistent.
     */
    private String photo_wall_able_type;
    private int photo_wall_able_type_id;
    private int category;
    /**
     * Held as an int, unlike the long time fields in ClubDetailModel; widening it to long changes
     * the getter, the setter and the serialized form.
     */
    private int updated_at;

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

    public int getLast_update_count() {
        return last_update_count;
    }

    public void setLast_update_count(int last_update_count) {
        this.last_update_count = last_update_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public String getPhoto_wall_able_type() {
        return photo_wall_able_type;
    }

    public void setPhoto_wall_able_type(String photo_wall_able_type) {
        this.photo_wall_able_type = photo_wall_able_type;
    }

    public int getPhoto_wall_able_type_id() {
        return photo_wall_able_type_id;
    }

    public void setPhoto_wall_able_type_id(int photo_wall_able_type_id) {
        this.photo_wall_able_type_id = photo_wall_able_type_id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ClubBean;
     * DayRankModel.DataBean holds instances of it directly.
     */
    public static class CoverBean implements Serializable{

        /**
         * url plus seven x-prefixed strings, each set on its own and each null when never
         * supplied.
         */
        private String url;
        private String x700;
        private String x600;
        private String x500;
        private String x400;
        private String x300;
        private String x200;
        private String x100;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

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
    }
}
