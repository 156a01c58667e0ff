/*
 * Holds a response made of an int code, a String msg and a DataBean payload, where the payload
 * carries two lists, topics and ski_ranches, of one shared element type, TempBean. Every class
 * here only stores and returns values through plain getters and setters, and nothing validates,
 * copies or derives anything. All nested classes implement Serializable, so the whole tree can go
 * through Java serialization as one object graph.
 */
package com.calvono.huabei.model;

import java.io.Serializable;
import java.util.List;

public class StorySubModel implements Serializable {

    /**
     * Defaults to 0, and msg and data default to null, when nothing sets them, so this class alone
     * cannot tell an unset code from a real 0.
     */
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
         * Both lists share TempBean, so an element from either list has the same fields and can be
         * handled by the same code; the getters return the stored list itself, so changes made to
         * it show up in this bean.
         */
        private List<TempBean> topics;
        private List<TempBean> ski_ranches;

        public List<TempBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TempBean> topics) {
            this.topics = topics;
        }

        public List<TempBean> getSki_ranches() {
            return ski_ranches;
        }

        public void setSki_ranches(List<TempBean> ski_ranches) {
            this.ski_ranches = ski_ranches;
        }

        public static class TempBean implements Serializable {

            private int id;
            private String name;
            private String title;
            /**
             * The three flags are independent booleans and default to false when unset.
             */
            private boolean hot;
            private boolean newAdd;
            private boolean notCanDel;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isHot() {
                return hot;
            }

            public void setHot(boolean hot) {
                this.hot = hot;
            }

            public boolean isNewAdd() {
                return newAdd;
            }

            public void setNewAdd(boolean newAdd) {
                this.newAdd = newAdd;
            }

            public boolean isNotCanDel() {
                return notCanDel;
            }

            public void setNotCanDel(boolean notCanDel) {
                this.notCanDel = notCanDel;
            }
        }
    }
}
