/*
 * Response envelope whose data holds a list of game entries. It reuses the nested type
 * MatchDetailModel.DataBean.PhotographGamesBean instead of declaring its own.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class PhotoMatchModel implements Serializable {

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
         * Serializing this object also serializes every list element, which only succeeds if that
         * element class is Serializable. A null list is written as null.
         */
        private List<MatchDetailModel.DataBean.PhotographGamesBean> photograph_games;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries changes this
         * model.
         */
        public List<MatchDetailModel.DataBean.PhotographGamesBean> getPhotograph_games() {
            return photograph_games;
        }

        public void setPhotograph_games(List<MatchDetailModel.DataBean.PhotographGamesBean> photograph_games) {
            this.photograph_games = photograph_games;
        }
    }
}
