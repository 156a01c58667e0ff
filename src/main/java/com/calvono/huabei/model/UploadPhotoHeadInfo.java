/*
 * Holds a reply of an int code, a String msg and a DataBean that wraps one UploadUrlWithTokenBean,
 * whose bucket, policy, signature and ski_ranch_id fields are read through plain getters and
 * setters. Reaching any of those four values takes two hops, getData then
 * getUpload_url_with_token, and either hop returns null when that level was never set.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class UploadPhotoHeadInfo implements Serializable {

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
         * Null until setUpload_url_with_token is called, so callers must check it before reading
         * bucket, policy or signature.
         */
        private UploadUrlWithTokenBean upload_url_with_token;

        public UploadUrlWithTokenBean getUpload_url_with_token() {
            return upload_url_with_token;
        }

        public void setUpload_url_with_token(UploadUrlWithTokenBean upload_url_with_token) {
            this.upload_url_with_token = upload_url_with_token;
        }

        public static class UploadUrlWithTokenBean implements Serializable {

            private String bucket;
            private String policy;
            private String signature;
            /**
             * The only numeric member of the group; it defaults to 0 while the three String fields
             * default to null.
             */
            private int ski_ranch_id;

            public String getBucket() {
                return bucket;
            }

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public String getPolicy() {
                return policy;
            }

            public void setPolicy(String policy) {
                this.policy = policy;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getSki_ranch_id() {
                return ski_ranch_id;
            }

            public void setSki_ranch_id(int ski_ranch_id) {
                this.ski_ranch_id = ski_ranch_id;
            }
        }
    }
}
