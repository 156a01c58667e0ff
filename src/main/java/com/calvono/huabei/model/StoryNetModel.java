/*
 * Holds one story entry: an id, a pos, a title, a resource_able_id and resource_able_type, and a
 * nested resource_able object. ResourceAbleBean groups track fields, an id, a width, a height and
 * two ImageBean values, attachment and cover, and ImageBean holds a url plus seven strings named
 * x100 to x700. No method computes anything: each getter returns the field as stored, so unset
 * ints read 0 and unset references read null. All three classes are Serializable without a
 * declared serialVersionUID, so the runtime derives one from the class shape, and adding or
 * removing fields changes it.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

/**
 * 故事Model
 */

public class StoryNetModel implements Serializable {

    private int id;
    /**
     * resource_able_id and resource_able_type sit beside the nested resource_able object; no code
     * here keeps them consistent with it, so a caller setting one must set the others.
     */
    private int resource_able_id;
    private String resource_able_type;
    private int pos;
    private String title;

    /**
     * Null until set, so callers reading track or image data through it must check for null first.
     */
    private ResourceAbleBean resource_able;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResource_able_id() {
        return resource_able_id;
    }

    public void setResource_able_id(int resource_able_id) {
        this.resource_able_id = resource_able_id;
    }

    public String getResource_able_type() {
        return resource_able_type;
    }

    public void setResource_able_type(String resource_able_type) {
        this.resource_able_type = resource_able_type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ResourceAbleBean getResource_able() {
        return resource_able;
    }

    public void setResource_able(ResourceAbleBean resource_able) {
        this.resource_able = resource_able;
    }

    /**
     * Static nested, so it needs no StoryNetModel instance and can be built or deserialized on its
     * own.
     */
    public static class ResourceAbleBean implements Serializable {
        /*视频轨迹 id*/
        private int track_id;
        /*视频轨迹图*/
        private String track_image_url;


        public int getTrack_id() {
            return track_id;
        }

        public void setTrack_id(int track_id) {
            this.track_id = track_id;
        }

        public String getTrack_image_url() {
            return track_image_url;
        }

        public void setTrack_image_url(String track_image_url) {
            this.track_image_url = track_image_url;
        }

        /**
         * attachment and cover are separate ImageBean references; either may be null while the
         * other is set, and width and height are stored without any link to them.
         */
        private ImageBean attachment;
        private int id;
        private int width;
        private int height;

        private ImageBean cover;

        public ImageBean getAttachment() {
            return attachment;
        }

        public void setAttachment(ImageBean attachment) {
            this.attachment = attachment;
        }

        public ImageBean getCover() {
            return cover;
        }

        public void setCover(ImageBean cover) {
            this.cover = cover;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Has the same url and x100–x700 shape as the image holders in SystemMessModel and
         * TeacherModel, but it is a separate type, so a value of one cannot be assigned to another
         * without copying each string.
         */
        public static class ImageBean implements Serializable {
            private String url;
            private String x100;
            private String x200;
            private String x300;
            private String x400;
            private String x500;
            private String x600;
            private String x700;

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
}
