/*
 * Holds a response whose DataBean carries a voices list. Each VoicesBean stores an id, a useStatus
 * value, a byte size, a name, a description, an attachment string and a CoverBean with one x400
 * string. Classes here only store and return values, and every level is Serializable so the full
 * list can be kept or passed as one object.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TrailSoundModel implements Serializable {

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
         * The getter returns the stored list itself; this is null until setVoices runs.
         */
        private List<VoicesBean> voices;

        public List<VoicesBean> getVoices() {
            return voices;
        }

        public void setVoices(List<VoicesBean> voices) {
            this.voices = voices;
        }

        public static class VoicesBean implements Serializable {

            private int id;
            /**
             * An int with no constants defined here, so what each value means is decided by the
             * code that reads it; it defaults to 0.
             */
            private int useStatus;
            /**
             * A long, unlike the int fields, so sizes above 2147483647 bytes (about 2 GB) still
             * fit.
             */
            private long bytes;
            private String name;
            private String description;
            /**
             * Kept as a plain String, not a nested object like cover, so it is read directly with
             * getAttachment().
             */
            private String attachment;
            /**
             * Null until set; callers reach the image through getCover() and then getX400().
             */
            private CoverBean cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(int useStatus) {
                this.useStatus = useStatus;
            }

            public long getBytes() {
                return bytes;
            }

            public void setBytes(long bytes) {
                this.bytes = bytes;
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

            public String getAttachment() {
                return attachment;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public static class CoverBean implements Serializable {

                private String x400;

                public String getX400() {
                    return x400;
                }

                public void setX400(String x400) {
                    this.x400 = x400;
                }
            }
        }
    }
}
