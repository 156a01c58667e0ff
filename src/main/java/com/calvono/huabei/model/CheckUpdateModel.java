/*
 * Envelope of code, msg and data carrying update-check details: a status, an integer version
 * number, a display version string and a file path.
 */
package com.calvono.huabei.model;

import java.io.Serializable;

public class CheckUpdateModel implements Serializable {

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
         * status is a raw int; this class gives its values no meaning.
         */
        private int status;
        /**
         * interior_number compares numerically, so 12 > 9, whereas the show_number text "1.10"
         * sorts before "1.9" as a string.
         */
        private int interior_number;
        private String show_number;
        private String file_path;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getInterior_number() {
            return interior_number;
        }

        public void setInterior_number(int interior_number) {
            this.interior_number = interior_number;
        }

        public String getShow_number() {
            return show_number;
        }

        public void setShow_number(String show_number) {
            this.show_number = show_number;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }
    }
}
