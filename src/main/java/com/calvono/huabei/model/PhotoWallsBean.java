/*
 * Plain Serializable record for one photo wall: id, name and short name, a cover and an icon
 * holding string variants, two groups of start and end coordinates, an update time, type fields,
 * counts and a uuid. It holds no logic: setters store arguments as given and getters hand back the
 * same references, so nested beans are shared with callers. Its nested CoverBean and IconBean are
 * separate types from those in PhotoWallModel even where the fields match, so values move between
 * them only by copying each field.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PhotoWallsBean implements Serializable{

    private int id;
    private String name;
    private CoverBean cover;
    private IconBean icon;
    /**
     * All eight coordinates are boxed Double and stay null until set, and unboxing an unset one
     * throws NullPointerException.
     */
    private Double end_lat;
    private Double end_lng;
    private Double start_lat;
    private Double start_lng;
    private Double end_lat_wgs8;
    private Double end_lng_wgs8;
    private Double start_lat_wgs8;
    private Double start_lng_wgs8;
    /**
     * Declared long here, unlike the int updated_at in PhotoWallModel's current-ranch record, so
     * values above 2147483647 fit.
     */
    private long updated_at;
    /**
     * The string photo_wall_able_type pairs with the int photo_wall_able_type_id, and neither is
     * checked against the other.
     */
    private String photo_wall_able_type;
    private int photo_wall_able_type_id;
    private int category;
    private int last_update_count;
    /**
     * Primitive int, so an unset count reads 0.
     */
    private int photos_count;
    private String short_name;
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Double getStart_lat_wgs8() {
        return start_lat_wgs8;
    }

    public void setStart_lat_wgs8(Double start_lat_wgs8) {
        this.start_lat_wgs8 = start_lat_wgs8;
    }

    public Double getStart_lng_wgs8() {
        return start_lng_wgs8;
    }

    public void setStart_lng_wgs8(Double start_lng_wgs8) {
        this.start_lng_wgs8 = start_lng_wgs8;
    }

    public Double getEnd_lat_wgs8() {
        return end_lat_wgs8;
    }

    public void setEnd_lat_wgs8(Double end_lat_wgs8) {
        this.end_lat_wgs8 = end_lat_wgs8;
    }

    public Double getEnd_lng_wgs8() {
        return end_lng_wgs8;
    }

    public void setEnd_lng_wgs8(Double end_lng_wgs8) {
        this.end_lng_wgs8 = end_lng_wgs8;
    }

    public Double getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(Double start_lng) {
        this.start_lng = start_lng;
    }

    public Double getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(Double start_lat) {
        this.start_lat = start_lat;
    }

    public Double getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(Double end_lng) {
        this.end_lng = end_lng;
    }

    public Double getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(Double end_lat) {
        this.end_lat = end_lat;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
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

    public int getLast_update_count() {
        return last_update_count;
    }

    public void setLast_update_count(int last_update_count) {
        this.last_update_count = last_update_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPhotos_count() {
        return photos_count;
    }

    public void setPhotos_count(int photos_count) {
        this.photos_count = photos_count;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored CoverBean itself, or null if it was never set, so changes made through it
     * show up in this bean.
     */
    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public IconBean getIcon() {
        return icon;
    }

    public void setIcon(IconBean icon) {
        this.icon = icon;
    }

    /**
     * Six strings from x100 to x600; unlike PhotoWallModel's CoverBean it has no url or x700.
     */
    public static class CoverBean implements Serializable{

        private String x100;
        private String x200;
        private String x300;
        private String x400;
        private String x500;
        private String x600;

        public String getX600() {
            return x600;
        }

        public void setX600(String x600) {
            this.x600 = x600;
        }



        public String getX400() {
            return x400;
        }

        public void setX400(String x400) {
            this.x400 = x400;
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

        public String getX500() {
            return x500;
        }

        public void setX500(String x500) {
            this.x500 = x500;
        }



        public String getX300() {
            return x300;
        }

        public void setX300(String x300) {
            this.x300 = x300;
        }



    }

    /**
     * Has the same four fields as the IconBean in PhotoWallModel, yet is a distinct class, so an
     * instance of one cannot be assigned to the other.
     */
    public static class IconBean implements Serializable{

        private String url;
        private String x100;
        private String x200;
        private String x50;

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
    }
}
