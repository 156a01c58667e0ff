/*
 * Response envelope carrying one page of PhotoWallModelInfo entries together with the paging
 * numbers total_pages and pageSize.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class PhotosWallModel implements Serializable {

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
         * Null until set, and the getter hands back the same list object, so appending the next
         * page to it grows this page in place.
         */
        private List<PhotoWallModelInfo> photos;
        /**
         * Both paging values default to 0 when never set, so a total_pages of 0 cannot be told
         * apart from a missing value. Note the mixed naming: the accessors are getTotal_pages and
         * getPageSize.
         */
        private int total_pages;
        private int pageSize;

        public List<PhotoWallModelInfo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<PhotoWallModelInfo> photos) {
            this.photos = photos;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
