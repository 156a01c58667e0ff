/*
 * Describes one photo: its id, a bundle of image variant strings, display and share URLs,
 * ownership, purchase and favorite state, four parallel point and price pairs, three float sizes,
 * shooter and shot time, and a checkStatus flag. Equality and hashing look only at id, image,
 * has_displayable_track and show_url, so two instances that differ only in, say, favorite or
 * checkStatus are equal and hash alike. Flipping those other fields therefore leaves an instance
 * findable in a HashSet or as a HashMap key, while changing any of the four compared fields after
 * insertion does not.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PhotoWallModelInfo implements Serializable {

    private int id;
    private ImageBean image;
    /**
     * One of the four fields that equals and hashCode compare, so changing it on an instance
     * already stored in a hashed collection moves its hash.
     */
    private boolean has_displayable_track;
    private String show_url;
    private int category;
    private String share_url;
    private int ownership;
    private int place_category;
    private String user_uuid;
    private String uuid;
    private int purchase;
    private boolean favorite;
    /**
     * a_points through d_points and a_price through d_price form four parallel int pairs, and each
     * reads 0 until set.
     */
    private int a_points;
    private int b_points;
    private int c_points;
    private int d_points;
    private int a_price;
    private int b_price;
    private int c_price;
    private int d_price;

    /**
     * Reads image_size, which is declared further down; field order does not matter to methods in
     * Java.
     */
    public float getImage_size() {
        return image_size;
    }

    public void setImage_size(float image_size) {
        this.image_size = image_size;
    }

    public float getImagex1000_size() {
        return imagex1000_size;
    }

    public void setImagex1000_size(float imagex1000_size) {
        this.imagex1000_size = imagex1000_size;
    }

    public float getImagex3000_size() {
        return imagex3000_size;
    }

    public void setImagex3000_size(float imagex3000_size) {
        this.imagex3000_size = imagex3000_size;
    }

    private float image_size;
    private float imagex1000_size;
    private float imagex3000_size;

    public int getD_points() {
        return d_points;
    }

    public void setD_points(int d_points) {
        this.d_points = d_points;
    }

    public int getD_price() {
        return d_price;
    }

    public void setD_price(int d_price) {
        this.d_price = d_price;
    }

    public int getC_points() {
        return c_points;
    }

    public void setC_points(int c_points) {
        this.c_points = c_points;
    }

    public int getC_price() {
        return c_price;
    }

    public void setC_price(int c_price) {
        this.c_price = c_price;
    }

    public int getA_price() {
        return a_price;
    }

    public void setA_price(int a_price) {
        this.a_price = a_price;
    }

    public int getB_price() {
        return b_price;
    }

    public void setB_price(int b_price) {
        this.b_price = b_price;
    }

    private String shooter_name;
    private int user_id;

    private long shot_at;

    /**
     * Not transient, so the selection state is written out with the rest of the object on
     * serialization and comes back on deserialization.
     */
    private boolean checkStatus;//是否选中状态


    public int getPlace_category() {
        return place_category;
    }

    public void setPlace_category(int place_category) {
        this.place_category = place_category;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    /**
     * favorite, like purchase and checkStatus, is ignored by equals, so toggling it never makes
     * two otherwise matching instances unequal.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getOwnership() {
        return ownership;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public int getA_points() {
        return a_points;
    }

    public void setA_points(int a_points) {
        this.a_points = a_points;
    }

    public int getB_points() {
        return b_points;
    }

    public void setB_points(int b_points) {
        this.b_points = b_points;
    }

    public String getShooter_name() {
        return shooter_name;
    }

    public void setShooter_name(String shooter_name) {
        this.shooter_name = shooter_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getShot_at() {
        return shot_at;
    }

    public void setShot_at(long shot_at) {
        this.shot_at = shot_at;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public boolean isHas_displayable_track() {
        return has_displayable_track;
    }

    public void setHas_displayable_track(boolean has_displayable_track) {
        this.has_displayable_track = has_displayable_track;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }


    /**
     * A null image or show_url matches only a null value in the other instance. ImageBean has
     * no equals of its own, so images compare by reference: two objects
     * built from identical data are unequal unless they share one ImageBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
        // base instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        PhotoWallModelInfo dataBean = (PhotoWallModelInfo) o;

        // id is compared first as a cheap early exit before the reference and string comparisons.
        if (id != dataBean.id) return false;
        return has_displayable_track == dataBean.has_displayable_track &&
                (image != null ? image.equals(dataBean.image) : dataBean.image == null) &&
                (show_url != null ? show_url.equals(dataBean.show_url) : dataBean.show_url == null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in a fixed order. For example, with id 5, image hash h,
        // track true and show_url hash s, the result is ((5*31+h)*31+1)*31+s, wrapping on int
        // overflow. A null image or show_url contributes 0.
        int result = id;
        // ImageBean does not override hashCode, so this is its identity hash, consistent with the
        // reference comparison in equals.
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (has_displayable_track ? 1 : 0);
        result = 31 * result + (show_url != null ? show_url.hashCode() : 0);
        return result;
    }

    /**
     * Seven independent strings, x50 through x600, with no url field. x50 is declared among the
     * accessors but is an ordinary field like the rest.
     */
    public static class ImageBean implements Serializable {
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

        private String x50;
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
