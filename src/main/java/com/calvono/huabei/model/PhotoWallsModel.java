/*
 * Response envelope whose data holds a list of photo walls. Each wall reuses the nested type
 * HomePageModel.DataBean.HomePagesBean.HomePageAbleBean.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class PhotoWallsModel implements Serializable {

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
         * Elements are serialized along with this object, so their class must be Serializable for
         * that to succeed. The list is null until set.
         */
        private List<HomePageModel.DataBean.HomePagesBean.HomePageAbleBean> photo_walls;

        /**
         * Returns the stored list reference, so callers that modify it modify this model's data.
         */
        public List<HomePageModel.DataBean.HomePagesBean.HomePageAbleBean> getPhoto_walls() {
            return photo_walls;
        }

        public void setPhoto_walls(List<HomePageModel.DataBean.HomePagesBean.HomePageAbleBean> photo_walls) {
            this.photo_walls = photo_walls;
        }
    }
}
