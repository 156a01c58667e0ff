/*
 * Describes one photo by an int id, a uuid string, an int shot_at and an ImageBean of url
 * variants; it is a plain Serializable bean whose getters and setters add no checks, so unset
 * numbers read 0 and unset references read null.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {

    private int id;
    private String uuid;
    private ImageBean image;
    /**
     * An int, so it holds values only up to Integer.MAX_VALUE, unlike the long birthday in
     * PersonalCenterInfo; nothing here fixes its unit.
     */
    private int shot_at;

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

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public int getShot_at() {
        return shot_at;
    }

    public void setShot_at(int shot_at) {
        this.shot_at = shot_at;
    }

    /**
     * Not the ImageBean nested in PersonalCenterInfo's UserBean: this one has url plus nine
     * variants from x1000 down to x50 and no x30, so the two types cannot be assigned to each
     * other.
     */
    public static class ImageBean implements Serializable {

        private String url;
        /**
         * x50 is declared before the larger sizes; field order does not affect access, and default
         * Java serialization orders these string fields by name, not by declaration.
         */
        private String x50;
        private String x1000;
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

        public String getX50() {
            return x50;
        }

        public void setX50(String x50) {
            this.x50 = x50;
        }

        public String getX1000() {
            return x1000;
        }

        public void setX1000(String x1000) {
            this.x1000 = x1000;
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
