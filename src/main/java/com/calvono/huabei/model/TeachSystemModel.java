/*
 * Holds a response whose DataBean carries one list, instructor_levels, of InstructorLevelsBean
 * elements, a type declared outside this class; values are only stored and returned through
 * getters and setters.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class TeachSystemModel implements Serializable {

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
         * The getter returns this same list object, so adding to it or clearing it changes what
         * this bean holds.
         */
        private List<InstructorLevelsBean> instructor_levels;

        public List<InstructorLevelsBean> getInstructor_levels() {
            return instructor_levels;
        }

        public void setInstructor_levels(List<InstructorLevelsBean> instructor_levels) {
            this.instructor_levels = instructor_levels;
        }
    }
}
