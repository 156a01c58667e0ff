/*
 * Envelope of code, msg and data in which data lists entries that each carry only a name string.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {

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
         * datas stays null until set; each DatasBean holds one name, and duplicate names are not
         * filtered here.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * Serializable like its parents, so a CityModel with entries can be serialized without
         * NotSerializableException.
         */
        public static class DatasBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
