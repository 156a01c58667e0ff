/*
 * Wraps a status code, a message and a DataBean payload that splits medals into two lists, obtain
 * and un_obtain, both of MedalsBean. Each MedalsBean carries ids, text, a long date_of_award, two
 * flags and two ImageBean values, image and image_gray, each holding a single url string. All are
 * plain Serializable beans with getters and setters. Nothing moves a medal between the lists or
 * checks that one appears in only one of them.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class MedalModel implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both lists are returned as stored, not copied, and are null rather than empty when never
         * set, so iterate only after a null check.
         */
        private List<MedalsBean> obtain;
        private List<MedalsBean> un_obtain;

        public List<MedalsBean> getObtain() {
            return obtain;
        }

        public void setObtain(List<MedalsBean> obtain) {
            this.obtain = obtain;
        }

        public List<MedalsBean> getUn_obtain() {
            return un_obtain;
        }

        public void setUn_obtain(List<MedalsBean> un_obtain) {
            this.un_obtain = un_obtain;
        }

        public static class MedalsBean implements Serializable {

            private int id;
            private String uuid;
            private String name;
            private String description;
            private String share_url;
            /**
             * A long with no unit fixed here; on a medal where it was never set it stays 0.
             */
            private long date_of_award;
            /**
             * mine and is_new default to false and are independent of which list holds the bean;
             * nothing here keeps mine true for entries of obtain.
             */
            private boolean mine;
            private boolean is_new;
            private ImageBean image;
            private ImageBean image_gray;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public long getDate_of_award() {
                return date_of_award;
            }

            public void setDate_of_award(long date_of_award) {
                this.date_of_award = date_of_award;
            }

            public boolean isMine() {
                return mine;
            }

            public void setMine(boolean mine) {
                this.mine = mine;
            }

            /**
             * Named after the field rather than with the isIs_ prefix, while the setter is
             * setIs_new, so code that finds accessors by name has to use both forms.
             */
            public boolean is_new() {
                return is_new;
            }

            public void setIs_new(boolean is_new) {
                this.is_new = is_new;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public ImageBean getImage_gray() {
                return image_gray;
            }

            public void setImage_gray(ImageBean image_gray) {
                this.image_gray = image_gray;
            }

            /**
             * One url string, used by both image and image_gray; either reference may be null even
             * when the other is set.
             */
            public static class ImageBean implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
