/*
 * Holds a response for one video entry and its recommendations: DataBean stores a single
 * HuabeiTvBean as huabei_tv and a list of the same type as recommend_list. Each HuabeiTvBean nests
 * a VideoBean, which in turn nests an AttachmentBean with a url and a CoverBean with two strings.
 * Data flows only through getters and setters, so a reader walks getData(), getHuabei_tv(),
 * getVideo() and then getAttachment() or getCover(), and any step may return null when unset.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TvDetailModel implements Serializable {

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

        private HuabeiTvBean huabei_tv;
        /**
         * Sharing HuabeiTvBean between the main item and the recommendations lets the same code
         * read both, and any change to the type affects both at once.
         */
        private List<HuabeiTvBean> recommend_list;

        public HuabeiTvBean getHuabei_tv() {
            return huabei_tv;
        }

        public void setHuabei_tv(HuabeiTvBean huabei_tv) {
            this.huabei_tv = huabei_tv;
        }

        public List<HuabeiTvBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<HuabeiTvBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        /**
         * Not the same class as TvListModel's HuabeiTvsBean, even though both have id, title and
         * video; values have to be copied field by field to move from one to the other.
         */
        public static class HuabeiTvBean implements Serializable {

            private int id;
            /**
             * The three counters are ints stored as given; nothing here increments them, so a new
             * count shows only after a caller sets it.
             */
            private int comments_count;
            private int share_count;
            private int visitor_count;
            /**
             * Held as a long, unlike the int counters; the unit is not defined here.
             */
            private long created_at_time;
            private String uuid;
            private String title;
            private String desc;
            private String share_url;
            /**
             * Null until set, so getVideo() has to be checked before going deeper to the
             * attachment or cover.
             */
            private VideoBean video;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getComments_count() {
                return comments_count;
            }

            public void setComments_count(int comments_count) {
                this.comments_count = comments_count;
            }

            public int getShare_count() {
                return share_count;
            }

            public void setShare_count(int share_count) {
                this.share_count = share_count;
            }

            public int getVisitor_count() {
                return visitor_count;
            }

            public void setVisitor_count(int visitor_count) {
                this.visitor_count = visitor_count;
            }

            public long getCreated_at_time() {
                return created_at_time;
            }

            public void setCreated_at_time(long created_at_time) {
                this.created_at_time = created_at_time;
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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public static class VideoBean implements Serializable {

                /**
                 * An int whose unit this class does not define.
                 */
                private int duration;
                private AttachmentBean attachment;
                private CoverBean cover;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public AttachmentBean getAttachment() {
                    return attachment;
                }

                public void setAttachment(AttachmentBean attachment) {
                    this.attachment = attachment;
                }

                public CoverBean getCover() {
                    return cover;
                }

                public void setCover(CoverBean cover) {
                    this.cover = cover;
                }

                /**
                 * Wraps a single url string, reached through getVideo().getAttachment().getUrl().
                 */
                public static class AttachmentBean implements Serializable {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * x300 and x600 are independent strings; either may be null while the other is
                 * set.
                 */
                public static class CoverBean implements Serializable {

                    private String x300;
                    private String x600;

                    public String getX300() {
                        return x300;
                    }

                    public void setX300(String x300) {
                        this.x300 = x300;
                    }

                    public String getX600() {
                        return x600;
                    }

                    public void setX600(String x600) {
                        this.x600 = x600;
                    }
                }
            }
        }
    }
}
